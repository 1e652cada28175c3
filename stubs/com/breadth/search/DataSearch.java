/*
 * Stand-in for the com.breadth framework's DataSearch, which no registry serves: finds the
 * keywords whose text occurs in a text. The table and its id and text columns come from the
 * settings (search/table, search/id, search/text).
 */
package com.breadth.search;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.util.DataTable;

import java.util.ArrayList;

public class DataSearch {
	private static DataSearch instance = new DataSearch();

	public static DataSearch getInstance() {
		return instance;
	}

	/**
	 * The ids of the keywords whose text occurs in text, in id order.
	 */
	public String[] search(String text) throws Exception {
		String id = XMLConfigManager.getValue("search/id");
		String column = XMLConfigManager.getValue("search/text");
		DataTable dt = DataBaseProvide.getNewInstance().executeQuery(new StringBuffer("select ").append(id).append(",").append(column)
				.append(" from ").append(XMLConfigManager.getValue("search/table")).append(" order by ").append(id).toString(), null);
		ArrayList ids = new ArrayList();
		for (int i = 0; i < dt.size(); i++) {
			String word = dt.getRow(i).getString(column);
			if (word != null && word.length() > 0 && text.indexOf(word) > -1) ids.add(dt.getRow(i).getString(id));
		}
		return (String[]) ids.toArray(new String[ids.size()]);
	}
}
