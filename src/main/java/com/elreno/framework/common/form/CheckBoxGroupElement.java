/*
 * Pairs a CheckBoxElement, which holds the selected values, validation and error message, with a
 * CheckBoxGroup tag that renders them. Value, validation and allowNull calls are passed on to the
 * inner element, and the name goes to both. toHtml turns each pair in the value set into one
 * CheckBox: index 0 is the label, index 1 is the value, and the box is checked when
 * contains(value) is true.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.CheckBox;
import com.elreno.framework.common.form.htmtags.CheckBoxGroup;

import java.util.Map;
import java.util.Vector;

/**
 * <p>Title: CheckBoxGroupElement</p>
 * <p>Description: 针对CheckBoxGroup的Element</p>
 */
public class CheckBoxGroupElement extends BasicGroupElement
{
  private CheckBoxElement checkBoxElement=null;
  private CheckBoxGroup htmlCheckBoxGroup=new CheckBoxGroup();
  public CheckBoxGroupElement() {
    checkBoxElement=new CheckBoxElement();
  }

  public CheckBoxGroupElement(boolean allowNull) {
    checkBoxElement=new CheckBoxElement(allowNull);
  }

  public void initHtmlTag(Map properties)
  {
    htmlCheckBoxGroup.init(properties);
  }
  /**
   * Keeps the inner element's name in step with the group's; BasicForm calls setName before
   * handing the element to FormUtils.
   */
  public void setName(String nameValue)
  {
    super.setName(nameValue);
    checkBoxElement.setName(nameValue);
  }

  public String toHtml()
  {
    // The name is applied at render time, so a tag swapped in through setHtmlCheckBoxGroup still
    // gets the current name.
    htmlCheckBoxGroup.setName(getName());
    if(getValueSet()!=null)
    {
      Vector checkboxes=new Vector();
      // For the pairs ["Red","r"] and ["Blue","b"] with values {"b"}, Red is rendered unchecked
      // and Blue checked.
      for (int i=0;i<getValueSet().size();i++)
      {
        String label=((String [])getValueSet().get(i))[0];
        String value=((String [])getValueSet().get(i))[1];
        CheckBox checkbox=new CheckBox();
        checkbox.setValue(value);
        checkbox.setLabel(label);
        checkbox.setName(getName());
        if(this.contains(value))
          checkbox.setChecked(true);
        else
          checkbox.setChecked(false);
        checkboxes.add(checkbox);
      }
      // When the value set is null, any check boxes the tag already holds are rendered as they
      // are.
      htmlCheckBoxGroup.setCheckboxes(checkboxes);
    }
    return htmlCheckBoxGroup.toHtml();
  }

  public CheckBoxGroup getHtmlCheckBoxGroup()
  {
    return htmlCheckBoxGroup;
  }
  public void setHtmlCheckBoxGroup(CheckBoxGroup htmlCheckBox)
  {
    htmlCheckBoxGroup=htmlCheckBox;
  }

  public boolean validate()
  {
    return checkBoxElement.validate();
  }
  public String getErrorMessage(){
    return checkBoxElement.getErrorMessage();
  }
  public String[] getValues()
  {
    return checkBoxElement.getValues();
  }
  public void setValues(String[] value)
  {
    checkBoxElement.setValues(value);
  }
  public void setValue(String value)
  {
    checkBoxElement.setValue(value);
  }
  public String getValue()
  {
    return checkBoxElement.getValue();
  }
    
  public void setAllowNull(boolean allowNull)
  {
    // allowNull is set on both the group and the inner element, because validate is passed on to
    // the inner one.
    super.setAllowNull(allowNull);
    checkBoxElement.setAllowNull(allowNull);
  }
}
