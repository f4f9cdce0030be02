/*
 * Returns one shared Dao to every caller; Dao keeps no fields.
 */
package com.elreno.framework.common.dao;

/**
 * <p>Title: DAO工厂</p>
 * <p>Description: 返回当前数据库使用的Dao</p>
 */
public class DaoFactory {
	private static final Dao dao = new Dao();

	public static Dao getDao() {
		return dao;
	}
}
