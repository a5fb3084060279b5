package evnotra.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MirDateUtil {

	/**
	 * 오늘 날짜를 pattern 형식으로 (예: "yyyy", "MM")
	 */
	public static String getToday(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
