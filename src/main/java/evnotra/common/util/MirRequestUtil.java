package evnotra.common.util;

import javax.servlet.http.HttpServletRequest;

public class MirRequestUtil {

	/**
	 * The first address of X-Forwarded-For when a proxy set it, else the remote address.
	 */
	public static String getClientIp(HttpServletRequest request) {
		String forwardedFor = request.getHeader("X-Forwarded-For");
		if (MirStringUtil.isNotNull(forwardedFor)) {
			return forwardedFor.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}
}
