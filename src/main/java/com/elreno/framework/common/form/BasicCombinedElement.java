/*
 * Abstract base for form elements that carry a list of key/value pairs, each stored as a
 * two-element String array in a Vector. Subclasses move their values between the request and the
 * session through the abstract methods.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.exception.SystemException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: BasicCombinedElement</p>
 * <p>Description: 组合类元素</p>
 */
public abstract class BasicCombinedElement extends BasicElement
{
  private Vector valueSet=new Vector();

  public void addValueMap(String key,String value)
  {
    // Index 0 holds the key and index 1 holds the value.
    valueSet.add(new String[]{key,value});
  }
  public Vector getValueSet()
  {
    return valueSet;
  }
  public void setValueSet(Vector set)
  {
    // The caller's Vector is kept by reference, so later addValueMap calls append to it.
    valueSet=set;
  }
  /** 从Request中获取数据 */
  public abstract void setValues(String keyName,HttpServletRequest request,int forWhat) throws SystemException;
  /** 保存数据到Session中相应的属性中 */
  public abstract void saveToSession(String keyName,HttpSession session) throws SystemException;
  /** 保存数据到Request中相应的属性中 */
  public abstract void saveToRequest(String keyName,HttpServletRequest request) throws SystemException;
  /** 移除session中的该属性所包含的值 */
  public abstract void removeSessionValues(HttpSession session) throws SystemException;
  /** 移除request中的该属性所包含的值 */
  public abstract void removeRequestValues(HttpServletRequest request) throws SystemException;
}
