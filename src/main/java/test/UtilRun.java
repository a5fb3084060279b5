/*
 * Encodes a Korean sample string with AES256 MirSecurity, then prints the encoded text and its
 * decoded form.
 */
package test;

import evnotra.common.security.MirSecurity;

public class UtilRun {

	public static void main(String[] args) throws Exception {
		MirSecurity security = new MirSecurity(MirSecurity.TYPE.AES256);
		String encoded = security.encode("아아아 한글");
		System.out.println(encoded);
		System.out.println(security.decode(encoded));
	}
}
