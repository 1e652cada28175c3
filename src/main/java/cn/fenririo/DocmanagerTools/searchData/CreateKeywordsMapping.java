/*
 * Loads breadthframework.xml from the classpath root the same way ConvertOldData does, reads all
 * of path_image, and writes the table's toString text to /keywordsmapping.json through VFS.
 */
package cn.fenririo.DocmanagerTools.searchData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.dbp.util.DataTable;
import com.breadth.vfs.VFS;

public class CreateKeywordsMapping {
	public static void main(String args[]){
		// ConvertOldData is named only to locate the classpath root; any class on the same root
		// would serve.
		String root = ConvertOldData.class.getResource("/").getPath();
		root = root.substring(0, root.length()-1);
		XMLConfigManager.initConfigManager(root, new String[] { "/breadthframework.xml" });
		GeneralDataBaseProvide dbp = (GeneralDataBaseProvide) DataBaseProvide
		.getNewInstance();
		DataTable dt = dbp.executeQuery("select * from path_image", null);
		// The file receives exactly this text, so its format is whatever DataTable.toString
		// produces.
		String tableText = dt.toString();
		try {
			// Any write failure is printed and main then returns normally.
			VFS.getFile("/keywordsmapping.json").writeAllText(tableText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
