/*
 * Reflective base for forms whose properties are read through get/set pairs. Each method gets the
 * property names from BeanUtils.getProperties and builds the getter name from each one. For
 * request, session-save and validation work, it gives each BasicElement value its property name
 * and hands it to FormUtils. Property values that are not elements are skipped. Loading from the
 * session is different: it copies raw session attributes straight into the setters.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.exception.SystemException;
import com.elreno.framework.common.utils.BeanUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: BasicForm</p>
 */
public abstract class BasicForm
{
  /**
   * Values for the forWhat argument, which is passed on unchanged to FormUtils.setValues.
   */
  public static final int SAVE_NONE=0;
  public static final int SAVE_TO_REQUEST=1;
  public static final int SAVE_TO_SESSION=2;

  /** 从Http的Request中获取数据填充于相应的元素中 */
  public void setValues(HttpServletRequest request)throws SystemException
  {
    // The one-argument request overload always uses SAVE_TO_REQUEST.
    setValues(request,SAVE_TO_REQUEST);
  }

  /** 移除Request中Form的数据 */
  public void removeRequestValues(HttpServletRequest request)throws SystemException
  {
    //清除request中的数据
    FormUtils.removeRequestValues(this.getClass(),request);
  }

  /** 移除Session中Form的数据 */
  public void removeSessionValues(HttpSession session)throws SystemException
  {
    //清除session中的数据
    FormUtils.removeSessionValues(this.getClass(),session);
  }

  /** 从Session中获取数据 */
  public void setValues(HttpSession session) throws SystemException
  {
    Vector formElements = BeanUtils.getProperties(this.getClass());
    String propertyName=null;
    for (int i=0; i<formElements.size(); i++){
      propertyName=(String)formElements.get(i);
      // The first letter is upper-cased, so "userName" becomes getUserName and setUserName.
      String methodName=(propertyName.substring(0,1)).toUpperCase() + propertyName.substring(1);
      try {
        Method getMethod=this.getClass().getMethod("get"+methodName);
        Class returnType=getMethod.getReturnType();
        // The setter must take exactly the getter's return type; otherwise NoSuchMethodException
        // stops the whole load as a SystemException.
        Method setMethod=this.getClass().getMethod("set"+methodName, new Class[]{returnType});
        // The attribute is looked up under the bare property name.
        Object value=session.getAttribute(propertyName);
        // A value is copied only if its class equals the return type exactly, so a null value, a
        // subclass instance or another type leaves the property as it was.
        if(value!=null&&value.getClass().equals(returnType))
          setMethod.invoke(this, new Object[]{value});
      }catch(NoSuchMethodException nme) {
        throw new SystemException(propertyName+"\u76f8\u5173\u7684get/set\u65b9\u6cd5\u6ca1\u53d1\u73b0\u3002",nme);
      }catch(IllegalAccessException iae){
        throw new SystemException(iae);
      }catch(InvocationTargetException ite){
        throw new SystemException(ite);
      }
    }//end for(int i=0;i<formElements.size();i++){
  }

  /** 从Http的Request中获取数据填充于相应的元素中 */
  public void setValues(HttpServletRequest request, int forWhat) throws SystemException
  {
    Vector formElements = BeanUtils.getProperties(this.getClass());
    String propertyName=null;
    // The try wraps the whole loop, so a missing getter stops the remaining properties as well.
    try{
      for (int i=0; i<formElements.size(); i++){
        propertyName=(String)formElements.get(i);
        String methodName=(propertyName.substring(0,1)).toUpperCase() + propertyName.substring(1);
        Method getMethod=this.getClass().getMethod("get"+methodName);
        try
        {
          // A getter that returns a non-element throws ClassCastException here, which is caught
          // below, so that property is skipped.
          BasicElement element=(BasicElement)getMethod.invoke(this);
          // The name is set before FormUtils is called, so the element carries its property name
          // when its values are read.
          element.setName(propertyName);
          FormUtils.setValues(element,request,forWhat);
        }catch(ClassCastException cce)
        {
        }
      }
    }catch(NoSuchMethodException nme)
    {
      throw new SystemException(propertyName+"\u76f8\u5173\u7684get/set\u65b9\u6cd5\u6ca1\u53d1\u73b0\u3002",nme);
    }catch(IllegalAccessException iae)
    {
      throw new SystemException(iae);
    }catch(InvocationTargetException ite)
    {
      throw new SystemException(ite);
    }
  }

  /** 保存数据到Session中相应的属性中 */
  public void saveToSession(HttpSession session) throws SystemException
  {
    Vector formElements = BeanUtils.getProperties(this.getClass());
    String propertyName=null;
    try
    {
      for(int i=0;i<formElements.size();i++){
        propertyName=(String)formElements.get(i);
        String methodName=(propertyName.substring(0,1)).toUpperCase()+propertyName.substring(1);
        Method getMethod=this.getClass().getMethod("get"+methodName);
        try
        {
          // Same skip-on-ClassCastException pattern as setValues: only BasicElement values are
          // named and saved.
          Object element=getMethod.invoke(this);
          ((BasicElement)element).setName(propertyName);
          FormUtils.saveToSession((BasicElement)element,session);
        }catch(ClassCastException cce)
        {
        }
      }
    }catch(NoSuchMethodException nme)
    {
      throw new SystemException(propertyName+"\u76f8\u5173\u7684get/set\u65b9\u6cd5\u6ca1\u53d1\u73b0\u3002",nme);
    }catch(IllegalAccessException iae)
    {
      throw new SystemException(iae);
    }catch(InvocationTargetException ite)
    {
      throw new SystemException(ite);
    }
  }

  /** 保存数据到Request中相应的属性中 */
  public void saveToRequest(HttpServletRequest request) throws SystemException
  {
    Vector formElements = BeanUtils.getProperties(this.getClass());
    String propertyName=null;
    try
    {
      for(int i=0;i<formElements.size();i++){
        propertyName=(String)formElements.get(i);
        String methodName=(propertyName.substring(0,1)).toUpperCase()+propertyName.substring(1);
        Method getMethod=this.getClass().getMethod("get"+methodName);
        try
        {
          // As in saveToSession, a non-element value is skipped through the caught
          // ClassCastException.
          Object element=getMethod.invoke(this);
          ((BasicElement)element).setName(propertyName);
          FormUtils.saveToRequest((BasicElement)element,request);
        }catch(ClassCastException cce)
        {
        }
      }
    }catch(NoSuchMethodException nme){
      throw new SystemException(propertyName+"\u76f8\u5173\u7684get/set\u65b9\u6cd5\u6ca1\u53d1\u73b0\u3002",nme);
    }catch(IllegalAccessException iae){
      throw new SystemException(iae);
    }catch(InvocationTargetException ite){
      throw new SystemException(ite);
    }
  }

  /** 调用Form中所包含元素的有效性检查 */
  public boolean validate(HttpServletRequest request)throws SystemException
  {
    // The flag only goes from true to false, and the loop goes on after a failure, so every
    // element is checked in one pass.
    boolean flag=true;
    Vector elementNames=BeanUtils.getProperties(this.getClass());
    for(int i=0;i<elementNames.size();i++)
    {
      String elementName=(String)elementNames.get(i);
      // A property that is not a form element is skipped, as the save methods skip it.
      Object element=BeanUtils.getPropertyValue(this,elementName);
      // A null property value is not skipped here; it is passed to FormUtils.validateElement as a
      // null element.
      if(element!=null&&!(element instanceof BasicElement)) continue;
      if(!FormUtils.validateElement((BasicElement)element,request))
      {
        flag=false;
      }
    }
    return flag;
  }
}
