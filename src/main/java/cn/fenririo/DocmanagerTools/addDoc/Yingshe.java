package cn.fenririo.DocmanagerTools.addDoc;

import com.breadth.tools.MakeBeanClass;

public class Yingshe {

	public static void main(String[] args) {
		MakeBeanClass mbc = new MakeBeanClass();
	    mbc.setDburl("jdbc:mysql://203.0.113.10:3307/bk709_doc?useUnicode=true&characterEncoding=UTF-8");
	    mbc.setDbuser("root");
	    mbc.setDbpass("YOUR_DB_PASSWORD");
	    // Run by hand; takes table name, target package and class name.
	    mbc.buildContent("doc", "cn.fenririo.DocmanagerTools.addDoc", "DocDao");

	}

}
