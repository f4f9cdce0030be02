/*
 * StringArrayElement for check boxes; its constructors only pass allowNull through.
 */
package com.elreno.framework.common.form;

/**
 * <p>Title: CheckBoxElement</p>
 */
public class CheckBoxElement extends StringArrayElement
{

  public CheckBoxElement() {}

  public CheckBoxElement(boolean allowNull) {
    super(allowNull);
  }
}
