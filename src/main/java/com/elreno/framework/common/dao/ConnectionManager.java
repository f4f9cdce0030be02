/*
 * Opens a new JDBC connection for data source n on every call and rereads connection.properties
 * each time. The caller owns the connection and must close it, as Startup and SyscodeBase do.
 */
package com.elreno.framework.common.dao;

import com.elreno.framework.common.exception.SystemException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * <p>Title: 数据库连接管理</p>
 * <p>Description: 按classpath中connection.properties的url.n、user.n、password.n取得第n个数据源的连接</p>
 */
public class ConnectionManager {

	public static Connection getConnection(int n) throws SystemException {
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("connection.properties");
		if (in == null) {
			throw new SystemException("没有找到connection.properties");
		}
		Properties properties = new Properties();
		try {
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			// For n = 1 the keys are url.1, user.1 and password.1. A missing url key passes null,
			// and the driver's error comes back as SystemException.
			return DriverManager.getConnection(properties.getProperty("url." + n),
					properties.getProperty("user." + n), properties.getProperty("password." + n));
		} catch (IOException e) {
			throw new SystemException(e);
		} catch (SQLException e) {
			throw new SystemException(e);
		}
	}
}
