/*
 * Stand-in for the com.breadth framework's database provider, which no registry serves:
 * plain JDBC to the database named in the settings (database/url, user, password).
 */
package com.breadth.dbp;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.util.DataRow;
import com.breadth.dbp.util.DataTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

public class DataBaseProvide {
	private static Connection connection = null;

	public static DataBaseProvide getNewInstance() {
		return new GeneralDataBaseProvide();
	}

	protected Connection getConnection() throws SQLException {
		if (connection == null || !connection.isValid(5)) {
			connection = DriverManager.getConnection(XMLConfigManager.getValue("database/url"),
					XMLConfigManager.getValue("database/user"), XMLConfigManager.getValue("database/password"));
		}
		return connection;
	}

	/**
	 * A statement for sql; params (may be null) fill its '?' in order.
	 */
	private Statement prepare(String sql, Object[] params) throws SQLException {
		if (params == null) return getConnection().createStatement();
		PreparedStatement ps = getConnection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			Object param = params[i];
			if (param instanceof Date && !(param instanceof java.sql.Date)) param = new Timestamp(((Date) param).getTime());
			ps.setObject(i + 1, param);
		}
		return ps;
	}

	public DataTable executeQuery(String sql, Object[] params) {
		return executeQueryWithOutCache(sql, params);
	}

	public DataTable executeQueryWithOutCache(String sql, Object[] params) {
		DataTable dt = new DataTable();
		try (Statement st = prepare(sql, params);
				ResultSet rs = params == null ? st.executeQuery(sql) : ((PreparedStatement) st).executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				DataRow dr = new DataRow();
				for (int c = 1; c <= md.getColumnCount(); c++) {
					Object value = rs.getObject(c);
					dr.put(md.getColumnLabel(c), value instanceof Number ? value : rs.getString(c));
				}
				dt.add(dr);
			}
		} catch (SQLException e) {
			System.out.println("failed: " + sql);
			e.printStackTrace();
		}
		return dt;
	}

	/**
	 * The number of rows changed, or -1 when the statement fails.
	 */
	public int executeUpdate(String sql, Object[] params) {
		try (Statement st = prepare(sql, params)) {
			return params == null ? st.executeUpdate(sql) : ((PreparedStatement) st).executeUpdate();
		} catch (SQLException e) {
			System.out.println("failed: " + sql);
			e.printStackTrace();
			return -1;
		}
	}
}
