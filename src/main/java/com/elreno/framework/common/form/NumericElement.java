/*
 * Validates text input as a decimal number, optionally bounded by minimum and maximum value,
 * decimal places and length. validate checks in a fixed order and rewrites the stored value along
 * the way. checkPoint trims trailing fractional zeros and, unless startWithZero is set, the value
 * is replaced by its BigDecimal plain form. Later length checks, and any caller, therefore see the
 * normalized text.
 */
package com.elreno.framework.common.form;

import java.math.BigDecimal;
import java.util.Map;

public class NumericElement extends TextElement {
	private BigDecimal minValue = null;
	private BigDecimal maxValue = null;
	private boolean startWithZero = false;
	
	/**
	 * Bounds come from the "minvalue" and "maxvalue" keys and must parse as BigDecimal;
	 * "startwithzero" is true only for "true" in any case, and an absent key resets its field to
	 * null or false.
	 */
	public void init(Map properties) {
		super.init(properties);
		String minValueStr = (String)properties.get("minvalue");
		this.minValue = minValueStr == null ? null : new BigDecimal(minValueStr);
		String maxValueStr = (String)properties.get("maxvalue");
		this.maxValue = maxValueStr == null ? null : new BigDecimal(maxValueStr);
		String startWithZeroStr = (String)properties.get("startwithzero");
		this.startWithZero = startWithZeroStr == null ? false : new Boolean(startWithZeroStr).booleanValue();
	}
	public NumericElement() {
	}
	
	public NumericElement(boolean allowNull, boolean startWithZero) {
		setAllowNull(allowNull);
		setStartWithZero(startWithZero);
		setScale(0);
	}

	public NumericElement(BigDecimal minValue, BigDecimal maxValue, int scale) {
		setAllowNull(false);
		this.minValue = minValue;
		this.maxValue = maxValue;
		setScale(scale);
	}

	public NumericElement(BigDecimal minValue, BigDecimal maxValue, int scale,
			boolean allowNull) {
		setAllowNull(allowNull);
		this.minValue = minValue;
		this.maxValue = maxValue;
		setScale(scale);
	}

	public NumericElement(int maxLength, int scale, boolean allowNull) {
		setMaxLength(maxLength);
		setAllowNull(allowNull);
		setMinLength(1);
		setScale(scale);
	}

	public NumericElement(int minLength, int maxLength, int scale) {
		setMaxLength(maxLength);
		setAllowNull(false);
		setMinLength(minLength);
		setScale(scale);
	}

	public NumericElement(int minLength, int maxLength, int scale,
			boolean allowNull) {
		setMaxLength(maxLength);
		setAllowNull(allowNull);
		setMinLength(minLength);
		setScale(scale);
	}

	/**
	 * An empty or null value passes only when null is allowed; every later check assumes a
	 * non-empty value and returns at the first failure with its message set.
	 */
	public boolean validate() {
		BigDecimal decimal = null;
		if (isAllowNull() && (getValue() == null || getValue().length() == 0)) {
			return true;
		} else if (!isAllowNull() && (getValue() == null || getValue().length() == 0)) {
			setErrorMessage("内容不能为空");
			return false;
		} else if (!checkNumber()) {
			setErrorMessage("不能包含字符");
			return false;
		} else if (getValue().indexOf(" ") > -1) {
			setErrorMessage("不能输入空格");
			return false;
		} else if (getScale() == 0 && getValue().indexOf('.') > -1) {
			setErrorMessage("不能输入小数");
			return false;
		} else if (!checkPoint()) {
			setErrorMessage("输入的小数点格式不正确");
			return false;
		} else {
			decimal = new BigDecimal(getValue());
			// Leading zeros are dropped through setValue: "007" becomes "7".
			if(!isStartWithZero()) {
				setValue(decimal.toPlainString());
			}
			// Scale is measured on the trimmed text, so with scale 2 "1.500" passes as "1.5" while
			// "1.234" fails.
			if (decimal.scale() > getScale()) {
				System.out.println(decimal.toString());
				System.out.println(decimal.scale());
				setErrorMessage("小数位不能大于" + getScale());
				return false;
			} else if (minValue != null && decimal.compareTo(minValue) < 0) {
				setErrorMessage("数值不能小于" + minValue.toString());
				return false;
			} else if (maxValue != null && decimal.compareTo(maxValue) > 0) {
				setErrorMessage("数值不能大于" + maxValue.toString());
				return false;
			}
			// Lengths count every character of the normalized text, including a leading '-' and
			// the '.', and a max length of 0 or less sets no upper limit.
			if (getMaxLength() > 0 && getValue().length() > getMaxLength()) {
				setErrorMessage("数字位数不能大于" + getMaxLength() + "位");
				return false;
			} else if (getValue().length() < getMinLength()) {
				setErrorMessage("数字位数至少为" + getMinLength() + "位");
				return false;
			}
			setErrorMessage("");
			return true;
		}

	}

	/**
	 * Accepts digits and '.' anywhere, plus a '-' only as the first character of a longer value.
	 */
	private boolean checkNumber() {
		for (int i = 0; i < getValue().length(); i++) {
			if (getValue().charAt(i) < '0' || getValue().charAt(i) > '9') {
				if (getValue().charAt(i) != '.') {
					if (i == 0 && getValue().charAt(i) == '-' && getValue().length() > 1) {
						continue;
					}
					return false;
				}
			}
		}
		return true;
	}

	private boolean checkPoint() {
		int i = 0;
		int count = countPoint();
		if (count > 1 || getValue().startsWith(".") || getValue().endsWith(".")) {
			return false;
		}else if (getValue().indexOf(".")>0){
			// 去掉小数部分末尾的0,至少保留一位小数
			for (i = getValue().length() - 1; i > getValue().indexOf(".") + 1; i--) {
				if (getValue().charAt(i) != '0') {
					break;
				}
			}
			setValue(getValue().substring(0, i + 1));
			return true;
		}else {
			return true;
		}

	}

	private int countPoint() {
		int count = 0;
		// Every '.' counts, so "1..2" counts two points.
		for (int i = 0; i < getValue().length(); i++) {
			if (getValue().charAt(i) == '.') count++;
		}
		return count;
	}
	/**
	 * @return Returns the startWithZero.
	 */
	public boolean isStartWithZero() {
		return startWithZero;
	}
	/**
	 * @param startWithZero The startWithZero to set.
	 */
	public void setStartWithZero(boolean startWithZero) {
		this.startWithZero = startWithZero;
	}
}
