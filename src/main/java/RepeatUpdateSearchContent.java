/*
 * Removes duplicate keyword entries from the JSON held in each doc row's searchcontent column.
 * Every row is read, its otherparam array is collapsed to the distinct trimmed param1 values
 * through a Hashtable, and the rebuilt JSON is written back with a parameterized update keyed by
 * id. A row whose JSON does not parse, or that lacks otherparam or a param1, raises JSONException
 * and is skipped unchanged.
 */
import cn.fenririo.DocmanagerTools.searchData.ConvertOldData;
import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.util.DataTable;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修复 旧数据 中的重复关键字 
 */
public class RepeatUpdateSearchContent {
	
	//程序入口
	public static void main(String[] args) {
		
		//初始化配置信息
        String root = ConvertOldData.class.getResource("/").getPath();
        // getResource("/") gives the classpath root with a trailing slash, so the last character
        // is cut before the config is loaded, e.g. "/app/classes/" becomes "/app/classes".
        root = root.substring(0, root.length()-1);
        XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
        System.out.println("===start==");
        int count = 0;
        String sql = "select id,searchcontent from doc";
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();  
        DataTable dt = dbp.executeQuery(sql, null);
        for(int i = 0; i < dt.size(); i++ ){
        	
        	System.out.println("==i==:"+i + "==id: "+ dt.getRow(i).getString("id"));
        	
        	Hashtable ht = new Hashtable();
        	String searchcontent = dt.getRow(i).getString("searchcontent");
        	JSONObject jo = new JSONObject();
        	try {
        		
				jo = new JSONObject(searchcontent);
				JSONArray otherparam = jo.getJSONArray("otherparam");
				for (int j = 0; j < otherparam.length(); j++) {
					JSONObject data = (JSONObject) otherparam.get(j);
					String param1 = data.getString("param1");
					param1 = param1.trim();
					// Keys are trimmed values, so " a " and "a" collapse into one entry; the
					// rebuilt array follows Hashtable enumeration order rather than the original
					// order, and every param2 is reset to empty.
					ht.put(param1, param1);
				
					// 每加入一项后按去重结果重建 otherparam
					JSONArray newOtherparam = new JSONArray();
					Enumeration en = ht.keys();
					while (en.hasMoreElements()) {
						Object key = en.nextElement();
						JSONObject item = new JSONObject();
						item.put("param1", ht.get(key));
						item.put("param2", "");
						
						newOtherparam.put(item);
					}
					// Replacing the array inside the loop does not disturb iteration, because
					// otherparam still refers to the original array, and after the last pass jo
					// holds every distinct value.
					jo.remove("otherparam");
					jo.put("otherparam", newOtherparam);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// 无法读取: 保留原内容
				continue;
			}
            String updateSQL = "update doc set searchcontent=? where id=?";
            
            int updated = dbp.executeUpdate(updateSQL, new Object[]{jo.toString(), dt.getRow(i).getString("id")});
            
            if(updated < 0){
            	System.out.println("==id==: " + dt.getRow(i).getString("id"));
            }
        }
        
        System.out.println("===end==");
	}

}
