package com.elreno.framework.common.dao;

import java.io.Serializable;

/**
 * <p>Title: 数据Bean基类</p>
 * <p>Description: 通过get方法读取属性的数据Bean都继承于此类</p>
 */
public abstract class BasicBean implements Serializable {
}
