/*
 * Base for single-string elements shown as an HTML text input: each setValue or setValues also
 * pushes the resulting value into the Text tag, and toHtml sets the tag's name before rendering.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.Text;

import java.util.Map;

/**
 * 字符串元素类
 */

public abstract class StringElement extends BasicElement {
	private Text htmlText = new Text();
	
	public StringElement() {
		
	}
	/**
	 * 字符串元素
	 * @param allownull boolean 
	 */
	public StringElement(boolean allownull) {
		setAllowNull(allownull);
	}
	
	/**
	 * 字符串元素
	 * @param maxLength int 最大长度
	 * @param allownull boolean 是否空元素
	 */
	public StringElement(int maxLength, boolean allownull) {
		setMaxLength(maxLength);
		setAllowNull(allownull);
	}
	
	public void initHtmlTag(Map properties){
		htmlText.init(properties);
	} 

    public void setValue(String value){
    	super.setValue(value);
    	htmlText.setValue(value);
    }
    
    public void setValues(String[] values){
    	super.setValues(values);
    	htmlText.setValue(this.getValue()); 	
    }
	/**
	 * 检查用户输入的内容是否符合规则
	 * @return boolean 
	 */
	public boolean validate() {
		if (!isAllowNull() && getValue() == null) {
			setErrorMessage("内容不能为空");
			return false;
		}else if (getValue() != null && getMaxLength() > 0 && getValue().getBytes().length > getMaxLength()){
				setErrorMessage("内容输入长度超长");
				return false;		
		}
		// Clearing the message on success keeps a stale error from an earlier failed check from
		// lingering.
		setErrorMessage("");
		return true;
	}
	public String toHtml(){
		htmlText.setName(getName());
		return htmlText.toHtml();
	}
	/**
	 * @return Returns the htmlText.
	 */
	public Text getHtmlText() {
		return htmlText;
	}
	/**
	 * @param htmlText The htmlText to set.
	 */
	public void setHtmlText(Text htmlText) {
		this.htmlText = htmlText;
	}
}
