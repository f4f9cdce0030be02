/*
 * String element that holds a date as text in a SimpleDateFormat pattern. The pattern is given
 * directly or chosen from a dateType constant. validate parses the text strictly, getDateValue
 * turns it into a Date, and setDateValue formats a Date back into text.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.exception.SystemException;

import java.text.ParseException;
import java.util.Date;

/**
 * <p>Title: DateElement</p>
 * <p>Description: 自动转换string形为java.util.Date的转换器</p>
 */
public class DateElement extends StringElement
{
  /**
   * Selectors for the constructor's switch, which maps each one to a pattern.
   */
  public static final int YEAR_MONTH_DAY=0;
  public static final int YEAR_MONTH=1;
  public static final int YEAR=2;
  public static final int YEAR_MONTH_DATE_HH_MM=3;

  private int dateType=YEAR_MONTH_DAY;
  /**
   * The pattern-string constructor changes only this field and leaves dateType at its default.
   */
  private String pattern="yyyy-MM-dd";

  public DateElement() {
  }

  public DateElement(boolean allowNull) {
    this.setAllowNull(allowNull);
  }

  public DateElement(String pattern,boolean allowNull) {
    this.setAllowNull(allowNull);
    this.pattern=pattern;
  }

  public DateElement(int dateType,boolean allowNull) {
    this.setAllowNull(allowNull);
    this.dateType=dateType;
    // An unknown dateType keeps the pattern "yyyy-MM-dd" while dateType holds the unknown number.
    switch(dateType)
    {
      case YEAR_MONTH_DAY:
        this.pattern = "yyyy-MM-dd";
        break;
      case YEAR_MONTH:
        this.pattern = "yyyy-MM";
        break;
      case YEAR:
        this.pattern = "yyyy";
        break;
      case YEAR_MONTH_DATE_HH_MM:
        this.pattern = "yyyy-MM-dd HH:mm";
        break;
    }
  }

  public boolean validate() {
    if(!this.isAllowNull()) {
      if(this.getValue()==null||this.getValue().trim().equals("")){
        this.setErrorMessage("\u65e5\u671f\u4e0d\u80fd\u4e3a\u7a7a");
        return false;
      }
    }
    if(this.getValue()!=null && !this.getValue().trim().equals("")){
      try {
        // The parse is strict and must take the whole text, so "2020-13-45" and "2020-01-01x" fail.
        java.text.DateFormat formatter=new java.text.SimpleDateFormat(this.pattern);
        formatter.setLenient(false);
        java.text.ParsePosition position=new java.text.ParsePosition(0);
        // The ParsePosition form returns null instead of throwing, so a null result and leftover
        // text are both turned into ParseException to share one error path.
        if(formatter.parse(this.getValue(),position)==null||position.getIndex()<this.getValue().length())
          throw new ParseException(this.getValue(),position.getIndex());
      }catch (ParseException ex) {
        this.setErrorMessage("\u65e5\u671f\u586b\u5199\u4e0d\u6b63\u786e");
        return false;

      }
    }
    // A valid value clears any earlier error message.
    this.setErrorMessage("");
    return true;
  }

  /**
   * 根据用户自定义的日期格式化方式得到一个java.util.Date.
   * @return java.util.Date 解析得到的日期,值为空时返回null
   */
  public Date getDateValue() throws SystemException
  {
    if(this.getValue()!=null&&!this.getValue().trim().equals(""))
    {
      try
      {
        java.text.DateFormat formatter=new java.text.SimpleDateFormat(this.pattern);
        // This parse is lenient and does not require the whole text, so call validate first; a
        // month of 13 here rolls into the next year instead of failing.
        return formatter.parse(this.getValue());
      }catch (ParseException ex)
      {
        throw new SystemException(ex);
      }
    }else{
      return null;
    }
  }

  /**
   * 根据用户自定义的日期格式化方式将一个java.util.Date设置成一个String类型的值
   * @param date java.util.Date 类
   */
  public void setDateValue(Date date) throws SystemException
  {
    java.text.DateFormat formatter = new java.text.SimpleDateFormat(this.pattern);
    // The same pattern is used for reading, so with "yyyy-MM" the day is dropped and reads back as
    // the first of that month.
    this.setValue(formatter.format(date));
  }
}
