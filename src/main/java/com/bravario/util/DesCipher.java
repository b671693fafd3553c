/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex text. Both directions build the key from the key string's bytes and use the same
 * fixed IV, so decryption works only on text encrypt made with the same key. Any failure is
 * printed and the input comes back unchanged, so callers cannot tell a failure from a result.
 */
package com.bravario.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
	
	/**
	 * 进行加密的方法
	 * @param data 要进行加密的内容
	 * @return      被加密后的内容，失败时返回原内容
	 */
	public static String encrypt(String key,String data)  {
		if (data == null)return null;
		try {
			// DESKeySpec uses the first 8 bytes of the key and throws when there are fewer, which
			// ends in the catch below.
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
			// A 5-byte input pads to one 8-byte block and so gives 16 hex characters.
			return bytesToHex(cipher.doFinal(data.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}

	}
	
	/**
	 * 对字符串进行解密的操作
	 * @param data 要进行解密的数据
	 * @return 被解密后的内容，失败时返回原内容
	 */
	public static String decrypt(String key,String data)  {
		if (data == null)return null;
		try {
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
			return new String(cipher.doFinal(hexToBytes(data.getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
	}
	
	/**
	 * 二进制转字符串
	 * @param bytes   二进制
	 * @return 字符串
	 */
	private static String bytesToHex(byte[] bytes) {

		StringBuilder sig = new StringBuilder();
		for (int i = 0; bytes != null && i < bytes.length; i++) {
			// Masking with 0xff keeps negative bytes positive, so byte -1 gives "ff", and 10 gives
			// "a", padded to "0a".
			String hexNumber = Integer.toHexString(0xff & bytes[i]);
			if (hexNumber.length() == 1) {
				sig.append('0');
			}
			sig.append(hexNumber);
		}
		return sig.toString().toUpperCase();

	}
	
	private static byte[] hexToBytes(byte[] src) {

		if (src.length % 2 != 0) {
			throw new IllegalArgumentException();
		}

		byte[] bsRet = new byte[src.length / 2];

		for (int i = 0; i < src.length; i += 2) {
			String sTmp = new String(src, i, 2);
			// Each pair is read in base 16 and cast down, so "FF" gives 255, stored as byte -1.
			bsRet[i / 2] = (byte) Integer.parseInt(sTmp, 16);
		}

		return bsRet;

	}
}
