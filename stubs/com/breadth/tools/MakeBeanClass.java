/*
 * Stand-in for the com.breadth framework's MakeBeanClass, which no registry serves: prints the
 * Java source of a bean class for the columns of a table.
 */
package com.breadth.tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

public class MakeBeanClass {
	private String dburl;
	private String dbuser;
	private String dbpass;

	public void setDburl(String dburl) {
		this.dburl = dburl;
	}

	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}

	public void setDbpass(String dbpass) {
		this.dbpass = dbpass;
	}

	/**
	 * Text types give String, integer types Integer, date and time types java.util.Date.
	 */
	private String javaType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			return "Integer";
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
			return "java.util.Date";
		default:
			return "String";
		}
	}

	/**
	 * Prints a class with a private field, a getter and a setter for each column of table.
	 */
	public void buildContent(String table, String pkg, String className) {
		StringBuffer fields = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		try (Connection conn = DriverManager.getConnection(dburl, dbuser, dbpass);
				ResultSet rs = conn.createStatement().executeQuery("select * from `" + table + "` where 1=0")) {
			ResultSetMetaData md = rs.getMetaData();
			for (int c = 1; c <= md.getColumnCount(); c++) {
				String name = md.getColumnName(c);
				String type = javaType(md.getColumnType(c));
				String suffix = name.substring(0, 1).toUpperCase() + name.substring(1);
				fields.append("\tprivate ").append(type).append(" ").append(name).append(";\n");
				methods.append("\n\tpublic ").append(type).append(" get").append(suffix).append("() {\n\t\treturn ")
						.append(name).append(";\n\t}\n");
				methods.append("\n\tpublic void set").append(suffix).append("(").append(type).append(" ").append(name)
						.append(") {\n\t\tthis.").append(name).append(" = ").append(name).append(";\n\t}\n");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}
		System.out.print(new StringBuffer("package ").append(pkg).append(";\n\npublic class ").append(className)
				.append(" {\n\n").append(fields).append(methods).append("}\n").toString());
	}
}
