/*
 * Seed-keyed text encryption: encrypt and decrypt derive the same cipher through getCipher.
 * encrypt places its fresh IV in front of the output so that decrypt can read it back from the
 * first 16 bytes.
 */
package msm.utilities;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a 128-bit key taken from the SHA-256 of the seed. The result is Base64 on one line:
 * a random 16-byte IV followed by the cipher text.
 */
public class SimpleCrypto {

	public static String encrypt(String seed, String text) throws Exception {
		byte[] iv = new byte[16];
		// A new random IV is made on every call, so encrypting the same text twice gives different
		// output.
		new SecureRandom().nextBytes(iv);
		byte[] encrypted = getCipher(seed, Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes("UTF-8"));
		byte[] result = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, result, 0, iv.length);
		System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
		// Example: a 5-byte text pads to one 16-byte block, so the result is 32 bytes, or 44
		// Base64 characters.
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public static String decrypt(String seed, String data) throws Exception {
		byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
		Cipher cipher = getCipher(seed, Cipher.DECRYPT_MODE, Arrays.copyOf(bytes, 16));
		// Input that decodes to fewer than 16 bytes makes the length negative and the call throws.
		// A different seed gives another key, so decryption fails at the padding check or returns
		// other text.
		return new String(cipher.doFinal(bytes, 16, bytes.length - 16), "UTF-8");
	}

	private static Cipher getCipher(String seed, int mode, byte[] iv) throws Exception {
		// Only the first 16 of the 32 digest bytes are kept, which gives an AES-128 key.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 16);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
