/*
 * Static helpers that move form elements between HTTP request parameters, request and session
 * attributes, beans and DataObjects. An element recognized as a BasicCombinedElement is handed to
 * its own save, remove or setValues method. Any other BasicElement is stored or removed as one
 * attribute under its name. A typical flow fills an element from the request with setValues, which
 * can also store it, then checks it with validateElement, which leaves any error text as a request
 * attribute.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.dao.BasicBean;
import com.elreno.framework.common.dao.DataObject;
import com.elreno.framework.common.exception.SystemException;
import com.elreno.framework.common.utils.BeanUtils;
import com.elreno.framework.common.utils.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class FormUtils {
	public FormUtils() {
	}

	
	/**
	 * 删除一个formBean的所有元素在session中的对象.
	 * @param formClass Class
	 * @param session HttpSession
	 * @throws SystemException
	 */
	public static void removeSessionValues(Class formClass, HttpSession session) throws SystemException{
		// Each property name of the form class is used as a session attribute name, so only
		// attributes named like form properties are touched.
		Vector elements = BeanUtils.getProperties(formClass);
		String elementName = null;
		for (int i =0; i < elements.size(); i++) {
			elementName = (String)elements.get(i);
			removeElementFromSession(elementName, session);
		}
	}
	
	/**
	 * 删除一个formBean的所有元素在request中的对象.
	 * @param formClass Class
	 * @param request HttpServletRequest
	 * @throws SystemException
	 */
	public static void removeRequestValues(Class formClass, HttpServletRequest request) throws SystemException{
		Vector elements = BeanUtils.getProperties(formClass);
		String elementName = null;
		for (int i =0; i < elements.size(); i++) {
			elementName = (String)elements.get(i);
			removeElementFromRequest(elementName, request);
		}
	}
	
	/**
	 * 删除一个元素在session中的对象.
	 * @param elementName String
	 * @param session HttpSession
	 * @throws SystemException
	 */
	public static void removeElementFromSession(String elementName, HttpSession session) throws SystemException{
	
		try {
			Object obj = session.getAttribute(elementName);
			if (obj != null ) {
				// The combined check comes first, so a combined element goes to its own
				// removeSessionValues instead of being removed directly; an attribute of neither
				// kind is left in place.
				if (Class.forName("com.elreno.framework.common.form.BasicCombinedElement").isAssignableFrom(obj.getClass())) {
					((BasicCombinedElement)obj).removeSessionValues(session);
				}else if (Class.forName("com.elreno.framework.common.form.BasicElement").isAssignableFrom(obj.getClass())) {
						session.removeAttribute(elementName);
					}
			}
		}catch (ClassNotFoundException e) {
			throw new SystemException(e);
		}
	}
	
	/**
	 * Request-attribute counterpart of removeElementFromSession, with the same type checks and the
	 * same treatment of attributes of other types.
	 */
	public static void removeElementFromRequest(String elementName, HttpServletRequest request) throws SystemException{
	
		try {
			Object obj = request.getAttribute(elementName);
			if (obj != null ) {
				if (Class.forName("com.elreno.framework.common.form.BasicCombinedElement").isAssignableFrom(obj.getClass())) {
					((BasicCombinedElement)obj).removeRequestValues(request);
				}else if (Class.forName("com.elreno.framework.common.form.BasicElement").isAssignableFrom(obj.getClass())) {
						request.removeAttribute(elementName);
					}
			}
		}catch (ClassNotFoundException e) {
			throw new SystemException(e);
		}
	}
	
	/**
	 * 将元素保存在session中
	 * @param element BasicElement
	 * @param session HttpSession
	 * @throws SystemException
	 */
	public static void saveToSession(BasicElement element, HttpSession session) throws SystemException{
		try {
			// A combined element saves itself given its name; any other element is stored whole as
			// one session attribute keyed by getName(), replacing an earlier value under that
			// name.
			if (Class.forName("com.elreno.framework.common.form.BasicCombinedElement").isAssignableFrom(element.getClass())) {
				((BasicCombinedElement)element).saveToSession(element.getName(), session);
			}else if (Class.forName("com.elreno.framework.common.form.BasicElement").isAssignableFrom(element.getClass())) {
				session.setAttribute(element.getName(), element);
			}
		}catch (ClassNotFoundException cnfe) {
			throw new SystemException(cnfe);
		}
	}
	
	/**
	 * 将元素保存在request中
	 * @param element BasicElement
	 * @param request HttpServletRequest
	 * @throws SystemException
	 */
	public static void saveToRequest(BasicElement element, HttpServletRequest request) throws SystemException{
		try {
			if (Class.forName("com.elreno.framework.common.form.BasicCombinedElement").isAssignableFrom(element.getClass())) {
				((BasicCombinedElement)element).saveToRequest(element.getName(), request);
			}else if (Class.forName("com.elreno.framework.common.form.BasicElement").isAssignableFrom(element.getClass())) {
				request.setAttribute(element.getName(), element);
			}
		}catch (ClassNotFoundException cnfe) {
			throw new SystemException(cnfe);
		}
	}
	
	/**
	 * 设置元素的值
	 * @param element BasicElement
	 * @param request HttpServletRequest
	 * @param saveType int	保存属性 1-在request中设置,2-在session中设置,0不保存
	 * @throws SystemException
	 */
	public static void setValues(BasicElement element, HttpServletRequest request, int saveType) throws SystemException{
		try {
			// A combined element reads and stores its own parts, given its name and saveType; the
			// switch below still runs for it afterwards.
			if (Class.forName("com.elreno.framework.common.form.BasicCombinedElement").isAssignableFrom(element.getClass())) {
				((BasicCombinedElement)element).setValues(element.getName(), request, saveType);
			}else if (Class.forName("com.elreno.framework.common.form.BasicElement").isAssignableFrom(element.getClass())) {
				// getParameterValues yields null when the parameter is absent and several entries
				// when it is repeated, as with a multi-select.
				String[] values = request.getParameterValues(element.getName());
				// A lone blank field is stored as null: {""} becomes null, while {"", "a"} is
				// passed on as sent.
				if (values != null && values.length ==1 && values[0].equalsIgnoreCase("")) {
					element.setValues(null);
				}else {
					element.setValues(values);
				}
			}	
			// SAVE_TO_REQUEST stores the element in the request, SAVE_TO_SESSION stores it in the
			// session, and any other value stores nothing.
			switch (saveType) {
			case BasicForm.SAVE_TO_REQUEST :
				request.setAttribute(element.getName(), element);
				saveToRequest(element, request);
				break;
			case BasicForm.SAVE_TO_SESSION :
				saveToSession(element, request.getSession());
				break;
			default : 
				break;
			}	
			
		}catch (ClassNotFoundException cnfe) {
			throw new SystemException(cnfe);
		}		
	}
	
	/**
	 * 检查元素是否符合规则
	 * @param element BasicElement
	 * @param request HttpServletRequest
	 * @return boolean
	 * @throws SystemException
	 */
	public static boolean validateElement(BasicElement element, HttpServletRequest request) throws SystemException{
		// On failure the element's message is copied into the request under validate_message_ plus
		// the name, e.g. "validate_message_age" for an element named age.
		if (!element.validate()) {
			saveErrorMessage(element.getName(), element.getErrorMessage(), request);
			return false;
		}	
		return true;
	}
	
	/**
	 * 保存错误信息
	 * @param name String
	 * @param errorMessage String
	 * @param request HttpServletRequest
	 */
	public static void saveErrorMessage(String name, String errorMessage, HttpServletRequest request) {
		request.setAttribute(new StringBuffer().append("validate_message_").append(name).toString(), errorMessage);
	}
	
	/**
	 * 取得属性对象,如果有则返回相应类型的:request>session>null
	 * @param session HttpSession
	 * @param request ServletRequest
	 * @param name String
	 * @return Object
	 */
	public static Object getAttribute(HttpSession session, ServletRequest request, String name, Class requestedClass) {
		// Request wins over session, but a request attribute of the wrong type is passed over.
		// Example: with a String in the request and a BasicElement in the session under one name,
		// asking for BasicElement returns the session one.
		Object obj = request.getAttribute(name);
		if (obj != null && requestedClass.isAssignableFrom(obj.getClass())) 
			return obj;
		obj = session.getAttribute(name);
		if (obj != null && requestedClass.isAssignableFrom(obj.getClass()))
			return obj;
		return null;
		
	}
	
	
	/**
	 * 将bean的属性值复制到表单中同名的元素
	 * @param bean BasicBean
	 * @param frombean BasicForm
	 * @return BasicForm
	 * @throws SystemException
	 */
	public static BasicForm converBeanToFormBean(BasicBean bean,BasicForm frombean)
			throws SystemException {
		// Properties come from the bean's class and are matched by name on the form; each value
		// goes through StringUtils.converObjectToString before setValue.
		Vector elements = BeanUtils.getProperties(bean.getClass());
		String elementName = null;
		Object obj;
		BasicElement element;
		String sObj = "";

		for (int i = 0; i < elements.size(); i++) {
			elementName = (String) elements.get(i);
			obj = BeanUtils.getPropertyValue(bean, elementName);
			sObj = StringUtils.converObjectToString(obj);
			try {
				element = (BasicElement) BeanUtils.getPropertyValue(frombean,
						elementName);
				element.setValue(sObj);
				BeanUtils.setPropertyValue(frombean, elementName, element);
			} catch (SystemException ex) {
				continue;
			}
		}

		return frombean;
	}
	
	/**
	 * 根据DataObject的内容来为一个表单复值
	 * 该函数优先进行CodeElement的键值复值，视为CodeElement有key须设置
	 * @param dataObject DataObject
	 * @param frombean BasicForm
	 * @throws SystemException
	 */
	public static void converDataObjectToForm(DataObject dataObject,BasicForm frombean)
	throws SystemException {
		// A null form or DataObject returns at once and leaves everything unchanged.
		if (frombean == null || dataObject ==null)
			return;
		Set set = dataObject.keySet();
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			String key = iter.next().toString();
			try {
				Object obj = dataObject.getObject(key);
				String sObj = "";
				// Dates become yyyy-MM-dd text read through getDate(key), with a new
				// SimpleDateFormat built for each key.
				if ((obj instanceof Date) || (obj instanceof java.util.Date)) {
					sObj = (new SimpleDateFormat("yyyy-MM-dd").format(dataObject
							.getDate(key)))
							+ "";
				} else if ((obj instanceof Double)) {
					// Double values keep their fraction and lose only trailing zeros: 41.0 is "41",
					// 41.70 is "41.7".
					sObj = java.math.BigDecimal.valueOf(dataObject.getDouble(key)).stripTrailingZeros().toPlainString();
				} else {
					sObj = dataObject.getObject(key) + "";
				}
				// Needed because concatenation turns null into "null"; this resets it to an empty
				// string.
				if (obj == null) {
					sObj = "";
				}
				// A SystemException from these BeanUtils calls is swallowed, so only that key is
				// skipped.
				try {
					Object eleobj =BeanUtils.getPropertyValue(frombean, key);
					// A CodeElement gets the text as its code and is changed in place; other
					// elements get it through setValue and are written back through the form
					// property.
					if ((eleobj instanceof CodeElement)) {
						CodeElement element = (CodeElement) eleobj;
						element.setCode(sObj);
					} else {
						BasicElement element = (BasicElement) eleobj;
						element.setValue(sObj);
						BeanUtils.setPropertyValue(frombean, key, element);
					}
				} catch (SystemException ex) {

				}
			} catch (Exception sysexception) {
				// Any other exception, including a ClassCastException when the form property is
				// not an element, is wrapped and stops the remaining keys.
				throw new SystemException(sysexception);
			}

		}
	}
}
