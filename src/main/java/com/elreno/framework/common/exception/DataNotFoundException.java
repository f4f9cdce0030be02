package com.elreno.framework.common.exception;

/**
 * <p>Title: 数据未发现异常</p>
 * <p>Description: 数据未在数据库中发现时抛出</p>
 */
public class DataNotFoundException extends BusinessException{
}
