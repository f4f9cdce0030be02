package com.elreno.framework.common.exception;

import com.elreno.framework.common.utils.Text;

import javax.servlet.ServletContext;

/**
 * Save or output the log message.
 * <p>Title: Log</p>
 */
public class Log implements java.io.Serializable {

  public static boolean DEBUG = true;
  public static boolean LOGGING = true;
  public static ServletContext defaultContext = null;

  /**
   * Write a message to the standard output.
   */
  public static void print(String message) {
    if (DEBUG)
      System.out.print(message);
  }

  /**
   * Write a message to the standard output.
   */
  public static void println(String message) {
    if (DEBUG)
      System.out.println(message);
  }

  /**
   * Unlike print(String), this always writes, regardless of DEBUG.
   */
  public static void print(Throwable t) {
	  System.err.println(t.getMessage());
	  t.printStackTrace(System.err);
  }
  
  /**
   * Write a message to the log file.
   */
  public static void log(String message) {
    if (!LOGGING)
      return;
    
    String msg = "<@" + Text.formatDateTime(new java.util.Date()) + "> - ";
    if (message == null) msg += "(null)";
    else msg += "<" + message + ">";
    
    // Nothing is written when no default context has been set.
    log(defaultContext, msg);
  }

  /**
   * Write the throwable message to the log file.
   */
  public static void log(Throwable throwable) {
    // The stack trace goes to standard error as well as to the context log.
    String message = "<@" + Text.formatDateTime(new java.util.Date()) + "> - " + throwable.getMessage();
    
    throwable.printStackTrace(System.err);
    log(message, throwable);
  }

  /**
   * Write a message and the stack trace of throwable into the log file.
   */
  public static void log(String message, Throwable throwable) {
    log(defaultContext, message, throwable);
  }

  public static void log(ServletContext sc, String message) {
    if (sc != null)
      sc.log(message);
  }

  public static void log(ServletContext sc, String message, Throwable throwable) {
    if (sc != null)
      sc.log(message, throwable);
  }
}
