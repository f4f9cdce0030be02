package com.elreno.framework.common.dao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Title: Dao</p>
 * <p>Description: 把java值转换为SQL语句中的文字</p>
 */
public class Dao {

	/**
	 * null gives NULL, a Number its digits, a java.sql.Date 'yyyy-MM-dd', another Date
	 * 'yyyy-MM-dd HH:mm:ss'; anything else is quoted with each ' doubled.
	 */
	public String formatForSQL(Object value) {
		if (value == null) {
			return "NULL";
		} else if (value instanceof Number) {
			return value.toString();
		} else if (value instanceof java.sql.Date) {
			return "'" + new SimpleDateFormat("yyyy-MM-dd").format((Date) value) + "'";
		} else if (value instanceof Date) {
			return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) + "'";
		}
		return "'" + value.toString().replace("'", "''") + "'";
	}
}
