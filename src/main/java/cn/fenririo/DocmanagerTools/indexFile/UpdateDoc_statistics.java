/*
 * Fills doc.statistics for every doc whose statistics is empty, and clears its jdata at the same
 * time. For each doc, the searchcontent text before "otherparam" goes to DataSearch, which returns
 * keyword ids. Their keyword contents, plus the param1 and param2 values from the otherparam JSON
 * array, are joined with "\n\r". StaticFileBuilder later splits and counts those entries.
 * Configuration is loaded first, because the database provider depends on it.
 */
package cn.fenririo.DocmanagerTools.indexFile;

import cn.fenririo.DocmanagerTools.searchData.ConvertOldData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.dbp.util.DataRow;
import com.breadth.dbp.util.DataTable;
import com.breadth.search.DataSearch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDoc_statistics  {
	public static void main(String[] args){
		String root = ConvertOldData.class.getResource("/").getPath();
		root = root.substring(0,root.length()-1);
		XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
		
		GeneralDataBaseProvide dbp = null;
		dbp = (GeneralDataBaseProvide)DataBaseProvide.getNewInstance();
		
		long s = System.currentTimeMillis(); 
		System.out.println(new StringBuffer("==start==").append(s).toString());
		int docCount = 0;
		// One document per pass. A row leaves this query once its statistics is written
		// non-empty; the rows that stay (no statistics, a failed search or update) are skipped.
		// The loop ends when no row is left.
		int skipped = 0;
		String sqla = "select id,name,projectid,projectname,content,searchcontent,originalPath,thumbnailPath,`addtime`,modifytime,`type`,`status` from doc where statistics='' limit ?,1";
		while(true){
			// The skipped counter is the offset, so rows that keep an empty statistics are stepped
			// over on the next pass.
			DataTable dt = dbp.executeQueryWithOutCache(sqla,new Object[]{Integer.valueOf(skipped)});
			
			if(dt.size()==0) {
				long e = System.currentTimeMillis();
				System.out.println(new StringBuffer("all time: ").append((e-s)/1000).toString());
				return;
			}

			for(int i = 0;i<dt.size();i++){
				docCount++;
				DataRow dr = dt.getRow(i);
				String searchcontent = dr.getString("searchcontent");
				// Only the text before the first "otherparam" key is searched. The otherparam
				// values are added separately below.
				String pre = searchcontent.split("\"otherparam\"")[0];
				String[] arr = new String[0];
				try {
					// Single quotes are escaped as \' before the search text is passed on.
					arr = DataSearch.getInstance().search(pre.replaceAll("'", "\\\\'"));
				} catch (Exception e1) {
					System.out.println(pre);
					e1.printStackTrace();
					skipped++;
					continue;
				}
				StringBuffer _ids = new StringBuffer();
				for(int j = 0;j<arr.length;j++){
					_ids.append(new StringBuffer(String.valueOf(arr[j])).append(",").toString());
				}
				if(_ids.toString().equals("")) {
					// With no ids, the placeholder "00" is trimmed to "0" below and gives the
					// query "in(0)". Example: ids ["3","7"] give "3,7," and then "3,7".
					_ids.append("00");
				}
				
				String idList = _ids.toString().substring(0,_ids.length()-1);
				
				
				dbp = (GeneralDataBaseProvide)DataBaseProvide.getNewInstance();
				String sql = new StringBuffer("select content from keywords where id in(").append(idList).append(")").toString();
				DataTable dt2 = dbp.executeQueryWithOutCache(sql,null);
				StringBuffer statistics = new StringBuffer();
				
				for(int k = 0;k<dt2.size();k++){
					// Each keyword content is followed by "\n\r", including the last one.
					statistics.append(new StringBuffer(String.valueOf(dt2.getRow(k).getString("content"))).append("\n\r").toString());
				}
				
				//循环处理searchcontent中的otherparams参数
				try {
					// If searchcontent is not JSON or has no otherparam array, the exception is
					// printed and statistics keeps only the keyword contents.
					JSONObject jo = new JSONObject(searchcontent);
					JSONArray otherparam = jo.getJSONArray("otherparam");
					for(int j = 0;j<otherparam.length();j++){
						// Reads param1 and param2 of each otherparam object. Blank or missing
						// values are skipped.
						for(int k = 1;k<3;k++){
							JSONObject data = (JSONObject)otherparam.get(j);
							String param = data.optString(new StringBuffer("param").append(k).toString()).trim();
							
							if(!param.equals("")){
								statistics.append(new StringBuffer(String.valueOf(param)).append("\n\r").toString());
							}
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// 转义反斜杠和单引号后写入SQL
				String escapedStatistics = statistics.toString().replace("\\", "\\\\").replace("'", "\\'");
				String escapedId = dt.getRow(i).getString("id").replace("\\", "\\\\").replace("'", "\\'");
				// jdata is cleared in the same update that writes statistics.
				String updateSQL = new StringBuffer("update doc set statistics='").append(escapedStatistics).append("',jdata='' where id='").append(escapedId).append("'").toString();
				// executeUpdate's return value is checked below. A negative value is treated as a
				// failure.
				int count = dbp.executeUpdate(updateSQL,null);
				System.out.println(new StringBuffer("____count:").append(docCount).toString());
				// A failed update, or no statistics, logs the id and moves on.
				if(count<0 || statistics.length()==0) {
					skipped++;
					System.out.println(new StringBuffer("id:").append(dt.getRow(i).getString("id")).toString());
				}
			}
		}
	}
}
