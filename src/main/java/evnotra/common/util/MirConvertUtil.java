/*
 * Null-tolerant conversions of loosely typed map values to int, String and string lists.
 */
package evnotra.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MirConvertUtil {

	/**
	 * Throws NullPointerException on null and NumberFormatException on non-integer text such as
	 * 1.5.
	 */
	public static int ObjectToInt(Object obj) {
		return Integer.parseInt(obj.toString());
	}

	/**
	 * Falls back to resultInt only for null; empty or non-numeric text still throws.
	 */
	public static int ObjectToInt(Object obj, int resultInt) {
		if (obj == null) {
			return resultInt;
		} else {
			return Integer.parseInt(obj.toString());
		}
	}

	public static String ObjectToString(Object obj) {
		if (obj == null) {
			return "";
		} else {
			return obj.toString();
		}
	}

	public static String ObjectToString(Object obj, String resultString) {
		if (obj == null) {
			return resultString;
		} else {
			return obj.toString();
		}
	}

	/**
	 * A single String is wrapped, e.g. a gives [a]; any other value is cast unchecked, so null
	 * returns null and a non-List throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> ObjcetToList(Map<String, Object> param, String field) {
		List<String> list = new ArrayList<String>();

		if (param.get(field) instanceof String) {
			list.add(param.get(field).toString());
		} else {
			list = (List<String>) param.get(field);
		}

		return list;
	}
}
