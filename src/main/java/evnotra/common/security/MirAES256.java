/*
 * Encrypts and decrypts text for SecurityAbst callers. setKey derives the key and IV once and
 * keeps them in the two fields, and each encode or decode builds a fresh cipher from those fields,
 * so whichever key was set last applies to later calls. Ciphertext travels as Base64 text and
 * plaintext as UTF-8.
 */
package evnotra.common.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import evnotra.common.security.abst.SecurityAbst;

/**
 * AES256 (CBC, PKCS5) with a 256-bit key from the SHA-256 of the key text; the IV is the key's first 16 bytes.
 */
public class MirAES256 extends SecurityAbst {
	private SecretKeySpec keySpec;
	private IvParameterSpec ivSpec;

	public MirAES256() throws Exception {
		// KEY comes from SecurityAbst, so the instance can encode and decode right after
		// construction.
		setKey(KEY);
	}

	@Override
	public void setKey(String key) throws Exception {
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		keySpec = new SecretKeySpec(keyBytes, "AES");
		// The IV is fixed by the key text, so one key always turns the same plaintext into the
		// same ciphertext.
		ivSpec = new IvParameterSpec(Arrays.copyOf(keyBytes, 16));
	}

	@Override
	public String encode(String orgText) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(orgText.getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public String decode(String encText) throws Exception {
		// Malformed Base64 makes the decoder throw IllegalArgumentException, and a wrong key
		// usually makes doFinal throw on the padding check.
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encText)), StandardCharsets.UTF_8);
	}

	private Cipher cipher(int mode) throws Exception {
		// A new Cipher is built on every call, so no cipher state is carried between calls or
		// shared between threads.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, keySpec, ivSpec);
		return cipher;
	}
}
