/*
 * Rounds and formats money strings with BigDecimal half-up rounding to two places; formatMoney
 * builds on roundToDouble. Null or empty input yields zero after printing the stack trace of a
 * throwaway exception, and text BigDecimal cannot parse throws NumberFormatException to the
 * caller.
 */
package com.bravario.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Description 格式化金额数字
 */
public class NumberFormatUtil {

	private static DecimalFormat decimalFormat;

	/**
	 * @param doubleVal
	 * @return
	 * @Description 四舍五入，保留两位小数
	 */
	public static Double roundToDouble(String doubleVal) {
		double d = 0;
		if (doubleVal != null && !doubleVal.equals("")) {
			BigDecimal b = new BigDecimal(doubleVal);
			// For example "2.345" rounds to 2.35, and "0.004" rounds to 0.00, which falls through
			// to the return below.
			d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (d != 0) {
				return d;
			}
		} else {
			try {
				throw new Exception("NumberFormatterException");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0.00;
	}

	/**
	 * @param floatVal
	 * @return
	 * @Description 四舍五入，保留两位小数
	 */
	public static Float roundToFloat(String floatVal) {
		float f = 0;
		if (floatVal != null && !floatVal.equals("")) {
			BigDecimal b = new BigDecimal(floatVal);
			f = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			if (f != 0) {
				return f;
			}
		} else {
			try {
				throw new Exception("NumberFormatterException");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0.00f;
	}

	/**
	 * @Description 格式化金额，负数原样返回
	 * @param moneyStr
	 * @return String
	 */
	public static String formatMoney(String moneyStr) {
		String result = "0.00";
		if (moneyStr != null && !moneyStr.equals("")) {
			double money = roundToDouble(moneyStr);
			if (money != 0) {
				if (money > 0 && money < 1) {
					decimalFormat = new DecimalFormat("#.00");
					// DecimalFormat "#.00" writes 0.46 as ".46", so the leading 0 gives "0.46".
					result = 0 + decimalFormat.format(money);
				} else if (money < 0) {
					// Negative amounts skip formatting, so "-3.456" comes back as "-3.456".
					result = moneyStr;
				} else {
					decimalFormat = new DecimalFormat("#.00");
					// No grouping is set, so 1234.5 becomes "1234.50".
					result = decimalFormat.format(money);
				}
			} else {
				result = "0.00";
			}

		} else {
			try {
				throw new Exception("NumberFormatterException");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
