/*
 * Checks that MirCamelVO camel-cases snake and upper-snake keys as they are put, leaves keys
 * without underscores alone, and keeps no second copy under the raw key.
 */
package evnotra.common.vo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MirCamelVOTest {

	@Test
	@SuppressWarnings("unchecked")
	void keysAreCamelCase() {
		Map<String, Object> vo = new MirCamelVO();
		vo.put("sample_name", "a");
		vo.put("REG_IP", "b");
		vo.put("resultCode", "c");
		assertEquals("a", vo.get("sampleName"));
		assertEquals("b", vo.get("regIp"));
		assertEquals("c", vo.get("resultCode"));
		assertEquals(3, vo.size());
	}
}
