package com.welvodor.vehiclespeedalarm;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric text cipher shared by the route export/import codes and the web-service values.
 * AES-GCM under SHA-256 of the key; the nonce is an HMAC of the text, so the same text and key
 * always give the same code (ExportFormActivity encrypts twice and needs both to agree).
 * The code is Base64 of nonce + sealed text. Decrypt of a wrong key or a damaged code throws.
 */
public class EncryptDecrypt {

	public String Encrypt(String text, String key) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		SecretKeySpec k = secret(key);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(k);
		byte[] nonce = Arrays.copyOf(mac.doFinal(data), 12);
		byte[] sealed = cipher(Cipher.ENCRYPT_MODE, k, nonce).doFinal(data);
		byte[] out = Arrays.copyOf(nonce, 12 + sealed.length);
		System.arraycopy(sealed, 0, out, 12, sealed.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public String Decrypt(String code, String key) throws Exception {
		byte[] in = Base64.decode(code, Base64.NO_WRAP);
		if (in.length < 28) {
			throw new IllegalArgumentException("Code too short");
		}
		Cipher c = cipher(Cipher.DECRYPT_MODE, secret(key), Arrays.copyOf(in, 12));
		return new String(c.doFinal(in, 12, in.length - 12), "UTF-8");
	}

	private static SecretKeySpec secret(String key) throws Exception {
		return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), "AES");
	}

	private static Cipher cipher(int mode, SecretKeySpec k, byte[] nonce) throws Exception {
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(mode, k, new GCMParameterSpec(128, nonce));
		return c;
	}
}
