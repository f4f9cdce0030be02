/*
 * Checked exception that wraps failures. The cause-only constructor takes its message from the
 * cause's toString().
 */
package com.elreno.framework.common.exception;

/**
 * <p>Title: 系统异常</p>
 * <p>Description: 系统运行出错时抛出，可包装引起它的异常</p>
 */
public class SystemException extends Exception {
  public SystemException(String message) {
    super(message);
  }

  public SystemException(String message, Throwable cause) {
    super(message, cause);
  }

  public SystemException(Throwable cause) {
    super(cause);
  }
}
