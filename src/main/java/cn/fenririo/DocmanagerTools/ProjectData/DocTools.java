/*
 * Reads and rewrites the encrypted per-doc files under /data/base/<projectId>/<docId>/: the data
 * file named after the doc id and the statistics file. updataDocFileAndStatisticsFile backs up the
 * data file, replaces its keyword list with the given statistics, regenerates the statistics file
 * through updateStatistics and then writes the new data file. updateStatistics turns search
 * content into keyword ids via DataSearch, resolves them to path_content values and stores each
 * followed by "\n\r", which readStatisticsFile splits back into an array. Errors are printed
 * rather than thrown.
 */
package cn.fenririo.DocmanagerTools.ProjectData;

import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.dbp.util.DataTable;
import com.breadth.search.DataSearch;
import com.breadth.tools.En_Decryption.CBCDESedeCoder;
import com.breadth.vfs.File;
import com.breadth.vfs.VFS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocTools {
	
	private String baseDataFileRoot = "/data/base/";
	/**
	 * 根据 项目和文档的 ID 更新文档文件 内的 统计文件内容
	 * @param userId
	 * @param projectId
	 * @param docId
	 * @param statistics
	 */
	public void updataDocFileAndStatisticsFile(String userId,String projectId,  String docId, String[] statistics){
		String path_head = baseDataFileRoot + projectId +"/"+docId+"/";
		JSONObject jo;
		String searchcontent_new = "";
		String statisticsText = "";
		CBCDESedeCoder coder = new CBCDESedeCoder();
		try {
			//读取资源库 搜索信息
			File f = VFS.getFile(path_head+docId);
			
			String oldText = f.readAllText();
			
			String searchcontent_old = coder.decrypt(oldText);
			
			//备份: 原文件留到新内容写入为止.
			//文件名: (docid)_(userid)_(时间[秒])
			String time = new StringBuffer().append(System.currentTimeMillis()).toString();
			// Dropping the last three digits of the millisecond time gives seconds, e.g.
			// "12345678" becomes "12345"; the backup holds the still-encrypted text.
			String path = path_head+docId+"_"+userId+"_"+time.substring(0, time.length()-3);
			VFS.getFile(path).writeAllText(oldText);
			
			jo = new JSONObject(searchcontent_old);
			// The data file is a JSON object whose searchcontent field holds another JSON object
			// as a string, so it is parsed on its own, edited and stored back as a string.
			String s = jo.get("searchcontent").toString();
			
			jo.remove("searchcontent");
			
			
			JSONObject sc = new JSONObject(s);
			
			sc.remove("otherparam");
			
			JSONArray ja = new JSONArray();
			for(int i = 0; i < statistics.length; i++){
				JSONObject j = new JSONObject();
				j.put("param1",statistics[i]);
				j.put("param2","");
				ja.put(j);
			}
			sc.put("otherparam",ja);	
			
			jo.put("searchcontent",sc.toString());
			
			searchcontent_new = jo.toString();
			
			//更新统计文件
			updateStatistics(path_head,searchcontent_new);
			
			//更新文档资源库 内容
			VFS.getFile(path_head+docId).writeAllText(coder.encrypt(searchcontent_new));
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public String[] readStatisticsFile(String projectId, String docId){
		String path = projectId +"/" + docId;
		return readStatisticsFile(path);
	}
	
	public String[] readStatisticsFile(String path){
		File f = VFS.getFile(baseDataFileRoot+path +"/statistics");			
		f.exists();
		//字符分割 成 数组
		CBCDESedeCoder coder = new CBCDESedeCoder();
		String s = "";
		try {
			s = f.readAllText();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			s = coder.decrypt(s);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		// Each entry was written followed by "\n\r", and split drops trailing empty strings, so
		// "a\n\rb\n\r" gives ["a","b"].
		String[] ss = s.split("\n\r");
		
		return ss;
	}
	

	
	public void updateStatistics(String path,String searchcontent){

		CBCDESedeCoder coder = new CBCDESedeCoder();
		
	     DataBaseProvide dbp = DataBaseProvide.getNewInstance();  
	     //搜索信息
		String[] arr = new String[0];
		try {
			arr = DataSearch.getInstance().search(searchcontent);
		} catch (Exception e) {
			e.printStackTrace();
			return;//保留原统计文件
		}
		StringBuffer ids = new StringBuffer();

		for(int j=0;j<arr.length;j++){
			ids.append(new StringBuffer().append(arr[j]).append(",").toString());
		}
		if(ids.toString().equals("")){
			// With no ids, "00" minus its last character leaves "0", so the query reads id in(0)
			// instead of an empty list; with ids 5 and 9, "5,9," becomes "5,9".
			ids.append("00");
		}
		String idList = ids.toString().substring(0,ids.length()-1);
		
    	GeneralDataBaseProvide dbp2=null;

		dbp2=(GeneralDataBaseProvide)DataBaseProvide.getNewInstance();
		String sql = "select path_content from keywords where id in("+idList+")";
		DataTable dt2 = dbp2.executeQueryWithOutCache(sql,null);
		StringBuffer statistics = new StringBuffer();
		for(int k=0;k<dt2.size();k++){
			statistics.append(new StringBuffer().append(dt2.getRow(k).getString("path_content")).append("\n\r").toString());
		}
		
		try {
			VFS.getFile(path+"/statistics").writeAllText(coder.encrypt(statistics.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * 根据文档数据文件重新生成统计文件
	 */
	public void auto_updateStatistics(String projectId, String docId){
		CBCDESedeCoder coder = new CBCDESedeCoder();
		
		String path_head = baseDataFileRoot + projectId+"/" + docId;
		try {
			//搜索信息
			String encryptedSearchcontent = VFS.getFile(path_head+"/"+docId).readAllText();

			String searchcontent = coder.decrypt(encryptedSearchcontent);
			updateStatistics(path_head,searchcontent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
