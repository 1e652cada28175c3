/*
 * Stand-in for the com.breadth framework's DataRow, which no registry serves: one row of a
 * query by column label.
 */
package com.breadth.dbp.util;

import java.util.HashMap;

import org.json.JSONObject;

public class DataRow {
	HashMap values = new HashMap();

	public void put(String column, Object value) {
		values.put(column, value);
	}

	public String getString(String column) {
		Object value = values.get(column);
		return value == null ? null : value.toString();
	}

	public int getInt(String column) {
		return Integer.parseInt(getString(column));
	}

	/**
	 * The row as a JSON object of column to value.
	 */
	public String toString() {
		return new JSONObject(values).toString();
	}
}
