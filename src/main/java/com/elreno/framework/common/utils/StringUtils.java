/*
 * String checks and conversions; Select uses contains to mark its selected options.
 */
package com.elreno.framework.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串的判断与转换
 */
public class StringUtils {

	/** 没有一个字符是字母或数字 */
	public static boolean isSymbol(String s) {
		// Like isNumber and isLetter, this returns true for an empty string and throws for null.
		for (int i = 0; i < s.length(); i++) {
			if (Character.isLetterOrDigit(s.charAt(i))) return false;
		}
		return true;
	}

	/** 全部是数字 */
	public static boolean isNumber(String s) {
		for (int i = 0; i < s.length(); i++) {
			// Only ASCII 0 to 9 pass, so "-1" and "1.5" give false.
			if (s.charAt(i) < '0' || s.charAt(i) > '9') return false;
		}
		return true;
	}

	/**
	 * 全部是ASCII字母(拼音)；汉字对Java也是字母，这里不算
	 */
	public static boolean isLetter(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) return false;
		}
		return true;
	}

	/** 按字面替换所有出现的from */
	public static String replace(String text, String from, String to) {
		return text.replace(from, to);
	}

	public static boolean contains(String value, String[] values) {
		if (values == null) return false;
		for (int i = 0; i < values.length; i++) {
			// A null value matches only a null element; otherwise equals decides.
			if (value == null ? values[i] == null : value.equals(values[i])) return true;
		}
		return false;
	}

	/** null为""，日期为yyyy-MM-dd，其它取toString() */
	public static String converObjectToString(Object obj) {
		if (obj == null) return "";
		// java.sql.Timestamp is a Date too, so its time of day is dropped here.
		if (obj instanceof Date) return new SimpleDateFormat("yyyy-MM-dd").format((Date) obj);
		return obj.toString();
	}
}
