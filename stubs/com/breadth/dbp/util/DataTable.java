/*
 * Stand-in for the com.breadth framework's DataTable, which no registry serves: the rows of a
 * query.
 */
package com.breadth.dbp.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataTable {
	private ArrayList rows = new ArrayList();

	public void add(DataRow row) {
		rows.add(row);
	}

	public int size() {
		return rows.size();
	}

	public DataRow getRow(int i) {
		return (DataRow) rows.get(i);
	}

	/**
	 * The rows as a JSON array of objects.
	 */
	public String toString() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < rows.size(); i++) {
			array.put(new JSONObject(getRow(i).values));
		}
		return array.toString();
	}
}
