/*
 * Provides MD5 hex digests and string encryption and decryption with a cipher transformation
 * chosen by the caller. encrypt turns UTF-8 text into a hex string through StringUtils, and
 * decrypt reverses that path. Both sides must therefore use the same key and cipher name.
 * getDESKey builds a DES key from raw bytes for use with those two methods.
 */
package com.fenronex.app.utils;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class XCipherUtils {

	/**
	 * MD5加密
	 *
	 * @param text
	 *            要加密的文本
	 * @return 加密后的字串
	 */
	public static String md5(String text) {

		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			digest = md.digest(text.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		StringBuilder hexString = new StringBuilder(2 * digest.length);

		for (byte b : digest) {
			// Pads bytes below 0x10 with a leading zero so that each byte becomes exactly two hex
			// characters, for example 0x0a gives "0a" rather than "a". The 16-byte digest
			// therefore always yields 32 characters.
			if ((b & 0xff) < 0x10) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(0xff & b));
		}

		return hexString.toString();
	}

	public static Key getDESKey(byte[] key) throws Exception {
		// DESKeySpec uses the first 8 bytes of key and throws InvalidKeyException if fewer than 8
		// bytes are given.
		DESKeySpec desKeySpec = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory
				.getInstance("DES");
		SecretKey desKey = keyFactory.generateSecret(desKeySpec);
		return desKey;
	}

	public static String decrypt(String string, Key key, String cipherName)
			throws Exception {
		final Cipher cipher = Cipher.getInstance(cipherName);
		cipher.init(Cipher.DECRYPT_MODE, key);
		final byte[] cleartext = cipher.doFinal(StringUtils
				.hexStringToByteArray(string));
		final String clear = new String(cleartext, "utf8");
		return clear;
	}

	public static String encrypt(String string, Key key, String cipherName)
			throws Exception {
		final Cipher cipher = Cipher.getInstance(cipherName);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		final byte[] ciphertext = cipher.doFinal(string.getBytes("utf8"));
		return StringUtils.byteArrayToHexString(ciphertext);
	}
}
