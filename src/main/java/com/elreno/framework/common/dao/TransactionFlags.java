package com.elreno.framework.common.dao;

/**
 * <p>Title: 数据库事务</p>
 */
public class TransactionFlags {
  /** 数据插入事务 */
  public static final short INSERT = 1;

  /** 数据删除事务 */
  public static final short DELETE = 2;

  /** 数据查询事务 */
  public static final short FIND = 3;

  /** 数据更新事务 */
  public static final short UPDATE = 4;

  /** 数据保存事务 */
  public static final short SAVE = 5;
}
