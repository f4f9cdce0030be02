/*
 * Runs once at application start. It loads the code table through data source 1, the same source
 * SyscodeBase queries, then publishes an empty Vector as the shared entries list that
 * RegisterAction appends to.
 */
package example;

import com.elreno.framework.common.dao.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Creates the code table DMB from the library's sql/dmb.sql with the cities of code type 1, and
 * the application's list of entries.
 */
public class Startup implements ServletContextListener {

	public void contextInitialized(ServletContextEvent event) {
		try {
			Connection con = ConnectionManager.getConnection(1);
			try {
				con.createStatement().execute("RUNSCRIPT FROM 'classpath:/sql/dmb.sql'");
				// One prepared statement is reused, and each row's three parameters are set again
				// before every executeUpdate.
				PreparedStatement insert = con.prepareStatement("INSERT INTO DMB (DMLX, DM, HZ, PYZT) VALUES (1, ?, ?, ?)");
				String[][] cities = {{"01", "北京", "BJ"}, {"02", "上海", "SH"}, {"03", "广州", "GZ"}, {"04", "深圳", "SZ"}};
				for (int i = 0; i < cities.length; i++) {
					insert.setString(1, cities[i][0]);
					insert.setString(2, cities[i][1]);
					insert.setString(3, cities[i][2]);
					insert.executeUpdate();
				}
			} finally {
				con.close();
			}
		} catch (Exception e) {
			// Any failure, including a missing script or connection, leaves entries unset and
			// propagates out of the listener.
			throw new IllegalStateException("the code table could not be loaded", e);
		}
		event.getServletContext().setAttribute("entries", new Vector());
	}

	public void contextDestroyed(ServletContextEvent event) {
	}
}
