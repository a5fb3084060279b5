/*
 * Pins down MirConvertUtil's fallbacks. Null becomes the given default, or empty text for
 * ObjectToString without one. ObjcetToList wraps a single value in a one-element list and passes a
 * list through as it is.
 */
package evnotra.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MirConvertUtilTest {

	@Test
	void convertsOrGivesDefault() {
		assertEquals(7, MirConvertUtil.ObjectToInt("7"));
		assertEquals(5, MirConvertUtil.ObjectToInt(null, 5));
		assertEquals("", MirConvertUtil.ObjectToString(null));
		assertEquals("x", MirConvertUtil.ObjectToString(null, "x"));
		assertEquals("3", MirConvertUtil.ObjectToString(3, "x"));

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("one", "a");
		param.put("many", Arrays.asList("a", "b"));
		assertEquals(Arrays.asList("a"), MirConvertUtil.ObjcetToList(param, "one"));
		assertEquals(Arrays.asList("a", "b"), MirConvertUtil.ObjcetToList(param, "many"));
	}
}
