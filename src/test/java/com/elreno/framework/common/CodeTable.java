package com.elreno.framework.common;

import com.elreno.framework.common.dao.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Creates the code table DMB from sql/dmb.sql in the in-memory database of data source 1, with a
 * few cities of code type 1.
 */
public class CodeTable {
	private static boolean loaded = false;

	public static synchronized void load() throws Exception {
		if (loaded) return;
		Connection con = ConnectionManager.getConnection(1);
		try {
			con.createStatement().execute("RUNSCRIPT FROM 'classpath:/sql/dmb.sql'");
			PreparedStatement insert = con.prepareStatement("INSERT INTO DMB (DMLX, DM, HZ, PYZT) VALUES (1, ?, ?, ?)");
			String[][] rows = {{"01", "北京", "BJ"}, {"02", "上海", "SH"}, {"03", "广州", "GZ"}, {"11", "天津", "TJ"}};
			for (int i = 0; i < rows.length; i++) {
				insert.setString(1, rows[i][0]);
				insert.setString(2, rows[i][1]);
				insert.setString(3, rows[i][2]);
				insert.executeUpdate();
			}
		} finally {
			con.close();
		}
		loaded = true;
	}
}
