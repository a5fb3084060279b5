/*
 * Pulls digits out of free text as int, long or double, formats doubles to at most two decimals,
 * and converts byte counts to and from readable sizes in 1024-based units. Each extract method
 * strips unwanted characters, checks the rest with isNumber, then parses. getFileSizeToLong reuses
 * getLongOnly for its numeric part.
 */
package evnotra.common.util;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class MirNumberUtil {

	/**
	 * 숫자만 추출
	 * 
	 * @param value
	 * @return
	 */
	public static int getIntOnly(String value) {
		int result = 0;
		if (value == null) {
			return result;
		}
		// Every non-digit is dropped, including a minus sign, so "a-1b2" gives 12; null,
		// digit-free text or digits beyond the int range give 0.
		value = value.replaceAll("[^0-9]", "");
		// The Double comparison catches digit strings too long for an int before Integer.parseInt
		// would throw; an empty string fails isNumber.
		if (isNumber(value) && Double.parseDouble(value) <= Integer.MAX_VALUE) {
			result = Integer.parseInt(value);
		}
		return result;
	}

	public static long getLongOnly(String value) {
		long result = 0;
		if (value == null) {
			return result;
		}
		value = value.replaceAll("[^0-9]", "");
		if (isNumber(value) && Double.parseDouble(value) < Long.MAX_VALUE) {
			result = Long.parseLong(value);
		}
		return result;
	}

	public static double getDoubleOnly(String value) {
		double result = 0;
		if (value == null) {
			return result;
		}
		// Dots are kept, so "v1.2.3" becomes "1.2.3", which fails isNumber and gives 0.
		value = value.replaceAll("[^0-9.]", "");
		if (isNumber(value)) {
			result = Double.parseDouble(value);
		}
		return result;
	}

	public static boolean isNumber(String s) {
		// Only NumberFormatException is caught, so a null argument still throws.
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String getPointFormat(double d) {
		// "#.##" drops trailing zeros: 3.14159 gives "3.14" and 2.0 gives "2".
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(d);
	}

	public static String getFileSize(String value) {
		String retFormat = "0";
		double size = Double.parseDouble(value);
		String[] units = { "bytes", "KB", "MB", "GB", "TB", "PB" };
		if (!"0".equals(value)) {
			// idx is the whole base-1024 exponent; for "1536" it is 1, so 1536/1024 prints as "1.5
			// KB".
			int idx = (int) Math.floor(Math.log(size) / Math.log(1024));
			DecimalFormat df = new DecimalFormat("#,###.##");
			double ret = size / Math.pow(1024, idx);
			retFormat = df.format(ret) + " " + units[idx];
		} else {
			retFormat += " " + units[0];
		}

		return retFormat;
	}
	
	public static long getFileSizeToLong(String value) {
		long result = 0;
		List<String> unitList = Arrays.asList("BYTES", "KB", "MB", "GB", "TB", "PB");
		if (MirStringUtil.isNotNull(value)) {
			// The unit is whatever is left after removing digits: "10KB" gives "KB", idx 1, so 10
			// × 1024 = 10240. A space or dot stays in the unit, fails the lookup and gives 0.
			String unit = value.replaceAll("[0-9]", "");
			int idx = unitList.indexOf(unit.toUpperCase());
			if (idx > -1) {
				return (long) (getLongOnly(value) * Math.pow(1024, idx));
			}
		}
		return result;
	}
}
