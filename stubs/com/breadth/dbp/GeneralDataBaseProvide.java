/*
 * Stand-in for the com.breadth framework's GeneralDataBaseProvide, which no registry serves.
 */
package com.breadth.dbp;

import java.sql.SQLException;
import java.sql.Statement;

public class GeneralDataBaseProvide extends DataBaseProvide {

	/**
	 * Runs a statement that gives no rows, such as TRUNCATE.
	 */
	public void executeRaw(String sql) {
		try (Statement st = getConnection().createStatement()) {
			st.execute(sql);
		} catch (SQLException e) {
			System.out.println("failed: " + sql);
			e.printStackTrace();
		}
	}
}
