package cn.fenririo.DocmanagerTools.addDoc;

import com.breadth.tools.MakeBeanClass;

public class Yingshe {

	public static void main(String[] args) {
		MakeBeanClass mbc = new MakeBeanClass();
	    // The settings yingshe.dburl, yingshe.dbuser and yingshe.dbpass (system properties) point it at another database.
	    mbc.setDburl(System.getProperty("yingshe.dburl", "jdbc:mysql://203.0.113.10:3307/bk709_doc?useUnicode=true&characterEncoding=UTF-8"));
	    mbc.setDbuser(System.getProperty("yingshe.dbuser", "root"));
	    mbc.setDbpass(System.getProperty("yingshe.dbpass", "YOUR_DB_PASSWORD"));
	    // Run by hand; takes table name, target package and class name.
	    mbc.buildContent("doc", "cn.fenririo.DocmanagerTools.addDoc", "DocDao");

	}

}
