/*
 * Reads and writes JavaBean properties by reflection. Each call asks Introspector for the class's
 * property descriptors, with Object as the stop class so getClass is not a property, and matches
 * the property by exact name. Every failure, from a missing property or accessor to an exception
 * inside the invoked method, surfaces as SystemException.
 */
package com.elreno.framework.common.utils;

import com.elreno.framework.common.exception.SystemException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * 通过get/set方法读写Bean的属性
 */
public class BeanUtils {

	/**
	 * Names of the properties that have a get method; Object's own class is left out.
	 */
	public static Vector getProperties(Class beanClass) throws SystemException {
		Vector names = new Vector();
		PropertyDescriptor[] descriptors = getDescriptors(beanClass);
		for (int i = 0; i < descriptors.length; i++) {
			Method read = descriptors[i].getReadMethod();
			// Boolean is-getters are left out; for Entry this yields name, email, sex, city and
			// registered.
			if (read != null && read.getName().startsWith("get")) {
				names.add(descriptors[i].getName());
			}
		}
		return names;
	}

	public static Object getPropertyValue(Object bean, String property) throws SystemException {
		return invoke(bean, getDescriptor(bean.getClass(), property).getReadMethod(), new Object[0], property);
	}

	public static void setPropertyValue(Object bean, String property, Object value) throws SystemException {
		invoke(bean, getDescriptor(bean.getClass(), property).getWriteMethod(), new Object[]{value}, property);
	}

	private static Object invoke(Object bean, Method method, Object[] args, String property) throws SystemException {
		if (method == null) {
			// Reached when setPropertyValue targets a read-only property, such as any Entry
			// property.
			throw new SystemException(property + "相关的get/set方法没发现。");
		}
		try {
			return method.invoke(bean, args);
		} catch (Exception e) {
			// This covers a wrong argument type as well as an exception thrown by the getter or
			// setter itself.
			throw new SystemException(property, e);
		}
	}

	private static PropertyDescriptor getDescriptor(Class beanClass, String property) throws SystemException {
		PropertyDescriptor[] descriptors = getDescriptors(beanClass);
		for (int i = 0; i < descriptors.length; i++) {
			if (descriptors[i].getName().equals(property)) {
				return descriptors[i];
			}
		}
		throw new SystemException(beanClass.getName() + "没有属性" + property);
	}

	private static PropertyDescriptor[] getDescriptors(Class beanClass) throws SystemException {
		try {
			return Introspector.getBeanInfo(beanClass, Object.class).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new SystemException(e);
		}
	}
}
