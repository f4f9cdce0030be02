/*
 * Base for form inputs. It holds a field's name, its submitted values and its error message, plus
 * the rules that subclasses' validate() and toHtml() read. The rules start as optional with no
 * length limits. They change through the setters or through init, which reads them from a string
 * map.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.HtmlItem;

import java.util.Map;

/**
 * <p>Title: BasicElement</p>
 * <p>Description: 表单元素基类，保存名称、值、错误信息和校验规则</p>
 */
public abstract class BasicElement implements HtmlItem
{
  private String name;
  private String[] values;
  private String errorMessage;
  /** Only the constructors that say so make a field required. */
  private boolean allowNull = true;
  /** 0 means no limit. */
  private int maxLength = 0;
  private int minLength = 0;
  private int scale = 0;

  /** 检查用户输入的内容是否符合规则 */
  public abstract boolean validate();

  public abstract String toHtml();

  /**
   * Sets the rules from the keys allownull, maxlength, minlength and scale where they are given.
   */
  public void init(Map properties)
  {
    String allowNullStr = (String)properties.get("allownull");
    // new Boolean gives true only for "true" in any case, so "yes" or "1" makes the field
    // required.
    if (allowNullStr != null) setAllowNull(new Boolean(allowNullStr).booleanValue());
    String maxLengthStr = (String)properties.get("maxlength");
    // A non-numeric value throws NumberFormatException, and the keys above it stay applied.
    if (maxLengthStr != null) setMaxLength(Integer.parseInt(maxLengthStr));
    String minLengthStr = (String)properties.get("minlength");
    if (minLengthStr != null) setMinLength(Integer.parseInt(minLengthStr));
    String scaleStr = (String)properties.get("scale");
    if (scaleStr != null) setScale(Integer.parseInt(scaleStr));
  }

  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  /** 第一个值，没有值时为null */
  public String getValue() {
    // With several submitted values, such as {"a","b"}, this gives "a".
    return values == null || values.length == 0 ? null : values[0];
  }
  public void setValue(String value) {
    // null clears the values rather than storing a one-element array holding null.
    this.values = value == null ? null : new String[]{value};
  }
  public String[] getValues() {
    return values;
  }
  public void setValues(String[] values) {
    // The array is kept as passed, so any later change the caller makes to it shows here.
    this.values = values;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
  public boolean isAllowNull() {
    return allowNull;
  }
  public void setAllowNull(boolean allowNull) {
    this.allowNull = allowNull;
  }
  public int getMaxLength() {
    return maxLength;
  }
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }
  public int getMinLength() {
    return minLength;
  }
  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }
  public int getScale() {
    return scale;
  }
  public void setScale(int scale) {
    this.scale = scale;
  }
}
