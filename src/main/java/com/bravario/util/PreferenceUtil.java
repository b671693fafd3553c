/*
 * Stores strings in three private SharedPreferences files, "LcdUser", "bank" and "Guest",
 * encrypting each value with DesCipher under Validator.key and decrypting on read. The LcdUser
 * readers return "" for an absent or empty entry; the bank and Guest readers pass the stored text
 * straight to decrypt. Writes use commit, which saves before returning.
 */
package com.bravario.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

	public static String getLcdUser(Context preferenceContext, String key){
		SharedPreferences sp = preferenceContext.getSharedPreferences("LcdUser",
				Context.MODE_PRIVATE);
		
		// Reads the raw entry twice; only non-empty stored text is decrypted, and if decrypt fails
		// the stored hex text comes back unchanged.
		return sp.getString(key, "").equals("") ? "" : DesCipher.decrypt(Validator.key, sp.getString(key, ""));
	}
	
	public static void putLcdUser(Context preferenceContext, String key, String value) {
		SharedPreferences sp = preferenceContext
				.getSharedPreferences("LcdUser", Context.MODE_PRIVATE);
		// If encryption fails, DesCipher returns the plain value, and that is what gets stored.
		sp.edit().putString(key, DesCipher.encrypt(Validator.key, value)).commit();
	}
	
	
	public static void saveLcdUser(Context preferenceContext, String key, String value) {
		SharedPreferences sp = preferenceContext
				.getSharedPreferences("LcdUser", Context.MODE_PRIVATE);
		// Same steps as putLcdUser.
		sp.edit().putString(key, DesCipher.encrypt(Validator.key, value)).commit();
	}

	public static String readLcdUser(Context preferenceContext, String key){
		SharedPreferences sp = preferenceContext.getSharedPreferences("LcdUser",
				Context.MODE_PRIVATE);
		
		return sp.getString(key, "").equals("") ? "" : DesCipher.decrypt(Validator.key, sp.getString(key, ""));
	}
	public static String getBankValue(Context preferenceContext, String key){
		SharedPreferences sp = preferenceContext.getSharedPreferences("bank",
				Context.MODE_PRIVATE);
		
		// With no entry, decrypt receives "" instead of being skipped.
		return DesCipher.decrypt(Validator.key, sp.getString(key, ""));
	}

	public static void putBankValue(Context preferenceContext, String key, String value) {
		SharedPreferences sp = preferenceContext
				.getSharedPreferences("bank", Context.MODE_PRIVATE);
		sp.edit().putString(key, DesCipher.encrypt(Validator.key, value)).commit();
	}
	
	public static String getGuestValue(Context preferenceContext, String key){
		SharedPreferences sp = preferenceContext.getSharedPreferences("Guest",
				Context.MODE_PRIVATE);
		
		return DesCipher.decrypt(Validator.key, sp.getString(key, ""));
	}

	public static void putGuestValue(Context preferenceContext, String key, String value) {
		SharedPreferences sp = preferenceContext
				.getSharedPreferences("Guest", Context.MODE_PRIVATE);
		sp.edit().putString(key, DesCipher.encrypt(Validator.key, value)).commit();
	}
	
	/**
	 * 清除指定SharePreferences的内容
	 */
	public static void clearPrefs(Context preferenceContext,String preferenceName) {
		SharedPreferences.Editor editor = preferenceContext
		        .getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit();
		// Removes every key in whichever file is named, through one editor that is then committed.
		editor.clear();
		editor.commit();
	}

	/**
	 * Same behaviour as saveLcdUser: the value goes encrypted into the "LcdUser" file.
	 */
	public static void saveUserValue(Context preferenceContext, String key, String value) {
		saveLcdUser(preferenceContext, key, value);
	}

	/**
	 * Same behaviour as readLcdUser.
	 */
	public static String readUserValue(Context preferenceContext, String key) {
		return readLcdUser(preferenceContext, key);
	}

	/**
	 * Same behaviour as readLcdUser.
	 */
	public static String readUser(Context preferenceContext, String key) {
		return readLcdUser(preferenceContext, key);
	}

	
}
