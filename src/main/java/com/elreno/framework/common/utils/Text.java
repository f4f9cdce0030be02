/*
 * Static helpers that strip non-numeric characters, parse the rest to a double, and format numbers
 * and dates as strings. Number formatting goes through formatNumber, which applies a DecimalFormat
 * pattern to a fresh currency formatter on each call. The date helpers read fields from a default
 * Calendar and zero-pad them with an add-then-substring step.
 */
package com.elreno.framework.common.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
 *提供一系列字符格式转化功能
 */
public class Text {
  /**
   * 从一个字符串中获取数值性部分
   */
  public static String getNumberString(String s) {
	  String num = "0123456789-.";
	  String ret = "";
	  if (s != null) {
                for (int i = 0; i < s.length(); i++) {
                      String ch = String.valueOf(s.charAt(i));
                      // Keeps digits, minus signs and dots in their original order and drops
                      // everything else, so "-1,234.50 yuan" gives "-1234.50".
                      if (num.indexOf(ch) >= 0) ret = ret + ch;
                }  // end-for
                return ret;
          }
	  return ret;
  }  // end-method

  /**
   * 从一个字符串中提取数值部分并解析为double，解析失败返回0
   */
  public static double parseDouble(String numberString) {
          try {
                // An empty or malformed result such as "" or "1-2" makes Double.parseDouble throw,
                // and the method then returns 0.0.
                return Double.parseDouble(getNumberString(numberString));
          } catch (Exception e) {
                return 0.0;
          }
  }

  /**
   * 8位整数
   */
  public static String formatInteger(int n) {
	  // 42 becomes "00000042". Values with more than eight digits are printed in full.
	  return formatNumber(n, "00000000");
  }

  /**
   *  指定格式的整数，不带小数和分组
   */
  public static String formatInteger(int n, String pattern) {
	  NumberFormat nf = NumberFormat.getCurrencyInstance();
	  ((DecimalFormat) nf).applyPattern(pattern);
	  nf.setParseIntegerOnly(true);
	  // These settings come after applyPattern and override it: there are no fraction digits and
	  // no grouping. So formatInteger(1234567, "#,##0") gives "1234567".
	  nf.setMaximumFractionDigits(0);
	  nf.setGroupingUsed(false);
          return nf.format(n);
  }

  /**
   * 指定格式的浮点数
   */
  public static String formatNumber(double amount, String pattern) {
          NumberFormat nf = NumberFormat.getCurrencyInstance();
          DecimalFormat df = (DecimalFormat) nf;
          df.setDecimalSeparatorAlwaysShown(true);
          // The pattern decides the digits and the grouping. With formatCurrency0, 1234567.891
          // gives "1,234,567.89".
          df.applyPattern(pattern);
          return df.format(amount);
  }

  public static String formatCurrency(double amount) {
	  String ret = formatCurrency0(amount);
	  // Zero renders as an empty string; every other value keeps the grouped two-decimal form.
	  if (ret.equals("0.00")) ret = "";
	  return ret;
  }
  
  /**
   * 2位小数
   */
  public static String formatCurrency0(double amount) {
	  String pattern = "#,###,###,###,##0.00";
          return formatNumber(amount, pattern);
  }
  
  public static String formatPlainCurrency(double amount) {
	  // Same two decimals but without grouping, so 1234567.5 gives "1234567.50".
	  String pattern = "############0.00";
          return formatNumber(amount, pattern);
  }

  public static String formatDate(Date date, String delimiter) {
	  if (date == null) return null;
	  Calendar cl = Calendar.getInstance();
	  cl.setTime(date);
	  String year = String.valueOf(cl.get(Calendar.YEAR));
	  // Calendar months start at 0, so adding 101 both shifts to 1-based and pads: March is 2,
	  // giving 103 and then "03". Days add 100 only, so day 5 gives "05". The year is not padded.
	  String month = String.valueOf(101 + cl.get(Calendar.MONTH)).substring(1);
	  String day = String.valueOf(100 + cl.get(Calendar.DATE)).substring(1);
	  return year + delimiter + month + delimiter + day;
  }

  public static String formatDate(Date date) {
         return formatDate(date, "-");
  }

  public static String formatDateTime(Date date) {
	  if (date == null) return null;
	  Calendar cl = Calendar.getInstance();
	  cl.setTime(date);
	  String year = String.valueOf(cl.get(Calendar.YEAR));
	  String month = String.valueOf(101 + cl.get(Calendar.MONTH)).substring(1);
	  String day = String.valueOf(100 + cl.get(Calendar.DATE)).substring(1);
	  // HOUR_OF_DAY gives 24-hour time, padded like the date parts, so 2:07:09 PM gives
	  // "14:07:09".
	  String h = String.valueOf(100 + cl.get(Calendar.HOUR_OF_DAY)).substring(1);
	  String m = String.valueOf(100 + cl.get(Calendar.MINUTE)).substring(1);
	  String s = String.valueOf(100 + cl.get(Calendar.SECOND)).substring(1);
	  return year + "-" + month + "-" + day + " " + h + ":" + m + ":" + s;
  }
  
}  // end-class
