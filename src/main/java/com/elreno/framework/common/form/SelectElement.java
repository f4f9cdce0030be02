/*
 * Renders an HTML select from the value set and keeps the selected values in an inner
 * OptionsElement, which validates them and supplies error messages. Unlike the radio group it
 * passes whole value arrays through, so several options can be selected. setName and setAllowNull
 * update both this element and the inner one. toHtml rebuilds the option list on every call and
 * marks each option for which contains returns true.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.Option;
import com.elreno.framework.common.form.htmtags.Select;

import java.util.Map;
import java.util.Vector;

/**
 * 选择按钮元素
 */

public class SelectElement extends BasicGroupElement {

	
	private Select htmlSelect = new Select();
	private OptionsElement optionsElement = null;

	public void initHtmlTag(Map properties) {
		htmlSelect.init(properties);
	}

	public SelectElement(boolean allowNull) {
		optionsElement = new OptionsElement(allowNull);
	}
	public SelectElement() {
		optionsElement = new OptionsElement();
	}


	/**
	 * @return Returns the htmlSelect.
	 */
	public Select getHtmlSelect() {
		return htmlSelect;
	}
	/**
	 * @param htmlSelect The htmlSelect to set.
	 */
	public void setHtmlSelect(Select htmlSelect) {
		this.htmlSelect = htmlSelect;
	}
	public void setName(String nameValue){
		 super.setName(nameValue);
		 optionsElement.setName(nameValue);
	}
	
	public String toHtml(){
		htmlSelect.setName(getName());
		// With no value set the select keeps whatever options it already had, such as those on a
		// Select given through setHtmlSelect.
		if (getValueSet() != null){
			Vector options = new Vector();
			for ( int i = 0;i < getValueSet().size(); i++) {
				// 选择项的显示值
				String label = ((String[])(getValueSet().get(i)))[0];
				// 选择项隐藏值
				String value = ((String[])(getValueSet().get(i)))[1];
			
				// 建立对象
				Option option = new Option();
				option.setValue(value);
				option.setLabel(label);
				if (contains(value)){
					option.setSelected(true);
				}
				else {
					option.setSelected(false);
				}
				options.add(option);
			}
		htmlSelect.setOptions(options);
		}
		return htmlSelect.toHtml();
	}
	public boolean validate(){
		return optionsElement.validate();
	}

	public String getErrorMessage(){
		return optionsElement.getErrorMessage();
	}
	public String[] getValues(){
		return optionsElement.getValues();
	}
	public void setValues(String[] value ){
			optionsElement.setValues(value);
	}
	public void setValue(String value){
		optionsElement.setValue(value);
	} 
	public String getValue(){
		return optionsElement.getValue();
	}
	public void setAllowNull(boolean allowNull){
		super.setAllowNull(allowNull);
		optionsElement.setAllowNull(allowNull);
	}
	public OptionsElement getOptionsElement(){
		return optionsElement;
	}
}
