package com.elreno.framework.common.exception;

/**
 * <p>Title: 业务异常</p>
 * <p>Description: 业务规则不满足时抛出</p>
 */
public class BusinessException extends Exception {
  public BusinessException() {
  }
}
