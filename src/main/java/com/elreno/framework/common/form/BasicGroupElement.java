/*
 * Base for elements that offer label/value choices, stored as two-element String arrays, and keep
 * their own name and label. contains tests whether a choice value is among the selected values
 * from getValues.
 */
package com.elreno.framework.common.form;

import java.util.Vector;

/**
 * <p>Title: BasicGroupElement</p>
 * <p>Description: 组合类元素</p>
 */
public abstract class BasicGroupElement extends BasicElement
{
  private Vector valueSet=new Vector();
  private String name;
  private String label;
  
  public String getLabel()
  {
  	return this.label;
  }
  public void setLabel(String labelValue)
  {
  	this.label=labelValue;
  }
  public String getName(){
    return name;
  }
  public void setName(String nameValue){
    this.name=nameValue;
  }
  public Vector getValueSet()
  {
    return valueSet;
  }
  public void setValueMap(Vector set)
  {
    valueSet=set;
  }
  public void addValueMap(String key,String value)
  {
    valueSet.add(new String[]{key,value});
  }
  public boolean contains(String value)
  {
    // With no selected values, nothing is reported as chosen.
    if (this.getValues()==null)
      return false;
    else
    {
      for (int i=0;i<this.getValues().length;i++)
      {
        // Matching uses exact, case-sensitive equals.
        if (this.getValues()[i].equals(value))
          return true;
      }
      return false;
    }
  }
}
