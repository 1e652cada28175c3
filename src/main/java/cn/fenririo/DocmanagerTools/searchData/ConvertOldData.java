/*
 * Reads every row of table ttt in id order, splices an image JSON entry built from its filepath
 * and imagepath onto its stored searchcontent, and prints one UPDATE statement per row for table
 * doc without executing it. The private constructor must run first, since it loads
 * breadthframework.xml from the classpath root and obtains the database provider that convertData
 * queries with. main only constructs the instance and calls convertData.
 */
package cn.fenririo.DocmanagerTools.searchData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.dbp.util.DataRow;
import com.breadth.dbp.util.DataTable;
import com.breadth.log.Log;
import com.breadth.tools.ConvertString;

import java.util.ArrayList;

public class ConvertOldData {
	private ArrayList keys = new ArrayList(1000);
	private GeneralDataBaseProvide dbp = null;
	private String separator = "<breadth>";
	
	private ConvertOldData() {
		Log.infoMessage("init system.");
		String root = ConvertOldData.class.getResource("/").getPath();
		// getPath of the classpath root ends with a slash, which is stripped here, e.g.
		// "/x/classes/" becomes "/x/classes".
		root = root.substring(0, root.length()-1);
		XMLConfigManager.initConfigManager(root, new String[] { "/breadthframework.xml" });
		dbp = (GeneralDataBaseProvide) DataBaseProvide.getNewInstance();
	}
	
	public void convertData(){
		DataTable dt = dbp.executeQuery("select id,filepath,imagepath,searchcontent from ttt order by id", null);
		// An empty result prints only the closing message.
		for(int i=0;i<dt.size();i++){
			DataRow dr = dt.getRow(i);
			String result = cd(dr.getString("filepath"),
			dr.getString("imagepath"),
			dr.getString("searchcontent"));
			// Both values go through convertSingleQuotes before being wrapped in quotes, and the
			// statement is only printed.
			String statement = new StringBuffer().append("UPDATE `doc` SET `searchcontent`='")
			.append(ConvertString.convertSingleQuotes(result))
			.append("' WHERE `id`='")
			.append(ConvertString.convertSingleQuotes(dr.getString("id")))
			.append("' ;").toString();
			
			System.out.println(statement);
		}
		System.out.println("All Finished ~!");
	}
	
	private String cd(String filepath, String imagepath, String searchContent){
		String result = searchContent;
		String srcRoot = "/D:/testlog/images/filedata/";
		String sql = "";
		String[] filename = new String[2];
		// Only the first two dot-separated pieces are kept, so "a/b.jpg" gives "a/b" and "jpg",
		// while a path with no dot throws ArrayIndexOutOfBoundsException at the next line.
		filename[0] = filepath.split("\\.")[0];
		filename[1] = filepath.split("\\.")[1];
		String imageJson = ",\"image\":[{\"thumbnail\":\"<thumbnail>\",\"original\":\"<original>\",\"big\":\"<big>\",\"large\":\"<large>\",\"tiny\":\"<tiny>\"}]}";
		// replace takes the paths literally, "$" and "\" included.
		imageJson = imageJson.replace("<thumbnail>", imagepath);
		imageJson = imageJson.replace("<original>", filepath);
		// With "x.jpg" the three sizes become "x_big.jpg", "x_large.jpg" and "x_tiny.jpg".
		imageJson = imageJson.replace("<big>", new StringBuffer().append(filename[0]).append("_big.").append(filename[1]).toString());
		imageJson = imageJson.replace("<large>", new StringBuffer().append(filename[0]).append("_large.").append(filename[1]).toString());
		imageJson = imageJson.replace("<tiny>", new StringBuffer().append(filename[0]).append("_tiny.").append(filename[1]).toString());
		String[] imageFiles = new String[3];
		imageFiles[0] = new StringBuffer().append(srcRoot).append(filename[0]).append("_big.").append(filename[1]).toString();
		imageFiles[1] = new StringBuffer().append(srcRoot).append(filename[0]).append("_large.").append(filename[1]).toString();
		imageFiles[2] = new StringBuffer().append(srcRoot).append(filename[0]).append("_tiny.").append(filename[1]).toString();
		// drop the closing brace of the content and append the image entry in its place
		result = result.substring(0, result.length()-1);
		// imageJson starts with a comma and ends with the removed brace, so "{\"a\":1}" becomes
		// {"a":1,"image":[{...}]}. An empty searchContent throws StringIndexOutOfBoundsException
		// one line earlier.
		result = new StringBuffer().append(result).append(imageJson).toString();
		return result;
	}
	
	
	public static void main(String[] args) {
		ConvertOldData cod = new ConvertOldData();
		cod.convertData();
	}
}
