package com.elreno.framework.common.actions;

import com.elreno.framework.common.dao.ConnectionManager;
import com.elreno.framework.common.exception.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 代码表(DMB)中代码与名称的互查，多项以","分隔
 */
public class SyscodeBase {

	/**
	 * 名称转代码；有一项查不到时返回null
	 */
	public String getMultDms(int dmlx, String hzs) {
		return translate("SELECT DM FROM DMB WHERE DMLX = ? AND HZ = ?", dmlx, hzs);
	}

	/**
	 * 代码转名称；有一项查不到时返回null
	 */
	public String getMultHzs(int dmlx, String dms) {
		return translate("SELECT HZ FROM DMB WHERE DMLX = ? AND DM = ?", dmlx, dms);
	}

	/**
	 * Looks up each ","-separated item in turn and joins the answers in the same order. A failed
	 * query is logged and answers null, as an item with no row does.
	 */
	private String translate(String sql, int dmlx, String items) {
		if (items == null) return null;
		Connection con = null;
		try {
			con = ConnectionManager.getConnection(1);
			PreparedStatement stmt = con.prepareStatement(sql);
			String[] item = items.split(",", -1);
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < item.length; i++) {
				stmt.setInt(1, dmlx);
				stmt.setString(2, item[i]);
				ResultSet rs = stmt.executeQuery();
				if (!rs.next()) return null;
				if (i > 0) result.append(",");
				result.append(rs.getString(1));
				rs.close();
			}
			stmt.close();
			return result.toString();
		} catch (Exception e) {
			Log.print(e);
			return null;
		} finally {
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	}
}
