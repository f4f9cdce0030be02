package com.elreno.framework.common.exception;

/**
 * <p>Title: 校验异常</p>
 * <p>Description: 输入数据校验不通过时由Action抛出</p>
 */
public class ValidateException extends Exception {
}
