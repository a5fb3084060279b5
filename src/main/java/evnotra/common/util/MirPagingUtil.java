/*
 * Adds row-range keys to a parameter map only when it has "page", using 1-based inclusive bounds
 * plus a 0-based offset.
 */
package evnotra.common.util;

import java.util.Map;

public class MirPagingUtil {

	public static final int PAGING_ROW_COUNT = 10;

	public static void setPaging(Map<String, String> param) {
		if (param.get("page") != null) {					// page 가 있으면 paging 처리
			if (!param.containsKey("pageRowCnt")) {			// 1Page당 데이터 수 기본 10개
				param.put("pageRowCnt", String.valueOf(PAGING_ROW_COUNT));
			}

			int pageRowCnt = Integer.parseInt(param.get("pageRowCnt"));
			int page = Integer.parseInt(param.get("page"));
			// Page 3 with 10 rows gives pageStart 21, pageEnd 30 and pageLimitStart 20.
			int pageStart = ((page - 1) * pageRowCnt) + 1;
			param.put("pageStart",  String.valueOf(pageStart));
			param.put("pageEnd", 	String.valueOf(pageStart + pageRowCnt -1 ));
			param.put("pageLimitStart", String.valueOf(pageStart -1));
		}
	}
}
