package com.elreno.framework.common.dao;

import com.elreno.framework.common.exception.SystemException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * <p>Title: 数据对象</p>
 * <p>Description: 一行数据，字段名对应字段值；类型读取方法按保存的Number、Boolean或String值转换</p>
 */
public class DataObject extends HashMap {

	public Object getObject(String key) {
		return get(key);
	}

	/**
	 * A Date is returned as is, a Number is read as milliseconds and a String as yyyy-MM-dd.
	 */
	public Date getDate(String key) throws SystemException {
		Object value = get(key);
		if (value == null || value instanceof Date) {
			return (Date) value;
		} else if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(value.toString().trim());
		} catch (ParseException e) {
			throw new SystemException(key + "不是日期: " + value, e);
		}
	}

	public int getInt(String key) throws SystemException {
		return getNumber(key).intValue();
	}

	public double getDouble(String key) throws SystemException {
		return getNumber(key).doubleValue();
	}

	/**
	 * A Number is true when it is not 0, a String when it reads "true" or "1".
	 */
	public boolean getBoolean(String key) {
		Object value = get(key);
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		} else if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0;
		}
		String text = value == null ? "" : value.toString().trim();
		return text.equalsIgnoreCase("true") || text.equals("1");
	}

	/**
	 * null reads as 0 and a Boolean as 1 or 0.
	 */
	private Number getNumber(String key) throws SystemException {
		Object value = get(key);
		if (value == null) {
			return new Integer(0);
		} else if (value instanceof Number) {
			return (Number) value;
		} else if (value instanceof Boolean) {
			return new Integer(((Boolean) value).booleanValue() ? 1 : 0);
		}
		try {
			return new BigDecimal(value.toString().trim());
		} catch (NumberFormatException e) {
			throw new SystemException(key + "不是数值: " + value, e);
		}
	}
}
