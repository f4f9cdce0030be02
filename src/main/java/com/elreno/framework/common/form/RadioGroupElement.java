/*
 * Renders a radio button group from the value set and hands value storage, validation and error
 * messages to an inner RadioElement, so the group keeps at most one value. setName and
 * setAllowNull update both the group and the inner element to keep them in step. toHtml rebuilds
 * one Radio per value-set entry on each call and checks those for which contains reports true.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.Radio;
import com.elreno.framework.common.form.htmtags.RadioGroup;

import java.util.Map;
import java.util.Vector;

public class RadioGroupElement extends BasicGroupElement {
	RadioElement radioElement = null;
	RadioGroup htmlRadioGroup = new RadioGroup();

	public void initHtmlTag(Map properties) {
		htmlRadioGroup.init(properties);
	}

	public RadioGroupElement() {
		radioElement = new RadioElement();
	}

	public RadioGroupElement(boolean allowNull) {
		radioElement = new RadioElement(allowNull);
	}

	public void setName(String nameValue) {
		super.setName(nameValue);
		radioElement.setName(nameValue);
	}

	public String toHtml() {
		htmlRadioGroup.setName(getName());
		// With no value set, the radios already given to htmlRadioGroup are left as they were.
		if (getValueSet() != null) {
			Vector radios = new Vector();
			for (int i = 0; i < getValueSet().size(); i++) {
				// 选择项的显示值
				String label = ((String[]) (getValueSet().get(i)))[0];
				// 选择项隐藏值
				String value = ((String[]) (getValueSet().get(i)))[1];

				// 建立对象
				Radio radio = new Radio();
				radio.setValue(value);
				radio.setLabel(label);
				radio.setName(getName());
				// 是否需要选中
				if (contains(value)) {
					radio.setChecked(true);
				} else {
					radio.setChecked(false);
				}
				radios.add(radio);
			}
			htmlRadioGroup.setRadios(radios);
		}
		return htmlRadioGroup.toHtml();
	}

	public RadioGroup getHtmlRadioGroup() {
		return htmlRadioGroup;
	}

	public void setHtmlRadioGroup(RadioGroup htmlRadioGroupValue) {
		htmlRadioGroup = htmlRadioGroupValue;
	}

    public boolean validate() {
        return radioElement.validate();
    }
    public String getErrorMessage() {
        return radioElement.getErrorMessage();
    }
    public String[] getValues(){
        // Always a one-element array, holding null when nothing is chosen.
        return new String[]{radioElement.getValue()};
    }
	public void setValues(String[] value){
		// Only the first submitted value is kept; a null or empty array clears the choice.
		if (value != null && value.length != 0){
			radioElement.setValue(value[0]);
		}
		else {
			radioElement.setValue(null);
		}
	}
	
	public void setValue(String value) {
		radioElement.setValue(value);
	}
	
	public String getValue() {
		return radioElement.getValue();
	}
	public void setAllowNull(boolean allowNull) {
		super.setAllowNull(allowNull);
		radioElement.setAllowNull(allowNull);
	}
}
