/*
 * Loads the framework configuration from the classpath root, then rebuilds the statistics file for
 * one target.
 */
package cn.fenririo.DocmanagerTools.ProjectData;

import com.breadth.XMLConfigManager;

public class TestA {

	public static void main(String[] args) {
		String root = TestA.class.getResource("/").getPath();
		// Drops the trailing '/' of the classpath root before it is passed on.
		root = root.substring(0,root.length()-1);
		XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
		StaticFileTools sft = new StaticFileTools();
		sft.updateStatisticsFile("23/752/23_752.json");
	}
}
