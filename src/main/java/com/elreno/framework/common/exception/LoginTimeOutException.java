/*
 * SystemException for an expired login: the no-argument constructor gives a fixed message, and the
 * other passes one through.
 */
package com.elreno.framework.common.exception;

/**
 * <p>Title: LoginTimeOutException</p>
 */
public class LoginTimeOutException extends SystemException {
  public LoginTimeOutException() {
    super("\u767b\u5f55\u65f6\u95f4\u8d85\u5e38!\u8bf7\u91cd\u65b0\u767b\u5f55!");
  }

  public LoginTimeOutException(String message) {
    super(message);
  }
}
