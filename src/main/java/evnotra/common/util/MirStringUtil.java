package evnotra.common.util;

import java.util.UUID;

public class MirStringUtil {

	/**
	 * False for null, empty text and "@null", the default text that stands for an unset setting.
	 */
	public static boolean isNotNull(String value) {
		return value != null && !value.isEmpty() && !"@null".equals(value);
	}

	/**
	 * sample_name, SAMPLE_NAME -> sampleName; text without "_" stays as it is.
	 */
	public static String toCamelCase(String value) {
		if (value == null || value.indexOf("_") < 0) {
			return value;
		}
		StringBuilder result = new StringBuilder();
		boolean nextUpper = false;
		for (char c : value.toLowerCase().toCharArray()) {
			if (c == '_') {
				nextUpper = result.length() > 0;
			} else if (nextUpper) {
				result.append(Character.toUpperCase(c));
				nextUpper = false;
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
