/*
 * Checks that the AES256 mode round-trips Korean UTF-8 text, and that a new key changes the
 * ciphertext and breaks decoding of the old ciphertext.
 */
package evnotra.common.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.crypto.BadPaddingException;

import org.junit.jupiter.api.Test;

class MirSecurityTest {

	@Test
	void aes256RoundTripDependsOnKey() throws Exception {
		MirSecurity security = new MirSecurity(MirSecurity.TYPE.AES256);
		String encoded = security.encode("아아아 한글");
		assertNotEquals("아아아 한글", encoded);
		assertEquals("아아아 한글", security.decode(encoded));

		security.setKey("another key");
		assertNotEquals(encoded, security.encode("아아아 한글"));
		// Old ciphertext under the new key ends in a padding error.
		assertThrows(BadPaddingException.class, () -> security.decode(encoded));
	}
}
