/*
 * Fixes how MirNumberUtil pulls numbers out of mixed text and formats byte counts.
 */
package evnotra.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MirNumberUtilTest {

	@Test
	void numbersFromText() {
		// Only digits are kept, so a-1b2 gives 12 without its minus sign; null gives 0.
		assertEquals(12, MirNumberUtil.getIntOnly("a-1b2"));
		assertEquals(0, MirNumberUtil.getIntOnly(null));
		assertEquals(12345678901L, MirNumberUtil.getLongOnly("12,345,678,901원"));
		// Digits that overflow the type give 0: 11 digits for int, 20 for long.
		assertEquals(0, MirNumberUtil.getIntOnly("123-4567-8901"));
		assertEquals(0, MirNumberUtil.getLongOnly("1234-5678-9012-3456-7890"));
		assertEquals(1.5, MirNumberUtil.getDoubleOnly("약 1.5m"));
		assertEquals(0, MirNumberUtil.getDoubleOnly("1.2.3"));
	}

	@Test
	void fileSizes() {
		assertEquals("0 bytes", MirNumberUtil.getFileSize("0"));
		assertEquals("1.5 KB", MirNumberUtil.getFileSize("1536"));
		assertEquals("2 MB", MirNumberUtil.getFileSize("2097152"));
		assertEquals(10240, MirNumberUtil.getFileSizeToLong("10KB"));
		assertEquals(5, MirNumberUtil.getFileSizeToLong("5bytes"));
		// Only whole numbers with a unit are read; 1.5MB and empty text give 0.
		assertEquals(0, MirNumberUtil.getFileSizeToLong("1.5MB"));
		assertEquals(0, MirNumberUtil.getFileSizeToLong(""));
	}
}
