/*
 * Builds the encrypted search files under /searchIndex/ and the keyword-count "result" JSON stored
 * in staticfile_list. Each staticfile_list row has a params value of the form
 * "keywordIds;sortKeywordIds". getDocids and getIntersectionData turn the ids before the semicolon
 * into the quoted ids of docs that carry every one of those keywords. createGeneralFile writes
 * those docs' jdata, ordered by getOrderString, as one file. updateResult counts the statistics
 * keywords of the same docs, grouped by the types held in keywordList. The constructor must run
 * first, because it loads the configuration and that keyword map.
 */
package cn.fenririo.DocmanagerTools.indexFile;

import cn.fenririo.DocmanagerTools.searchData.ConvertOldData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.util.DataRow;
import com.breadth.dbp.util.DataTable;
import com.breadth.tools.En_Decryption.CBCDESedeCoder;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 生成搜索项静态文件
 */
public class StaticFileBuilder {
	/**
	 * Encrypts every non-empty search file before it is written.
	 */
	private CBCDESedeCoder coder = new CBCDESedeCoder();
	public static void main(String argv[]){
		StaticFileBuilder s = new StaticFileBuilder();
		s.autoCreateFile();
	}
	
	/**
	 * Maps keyword content to its type (country, function, building, architect or author).
	 * updateResult uses it to pick the JSON array a keyword goes into.
	 */
	private Hashtable keywordList = null;
	
	/**
	 * 生成静态文件
	 */
	public StaticFileBuilder(){
		// Takes the classpath root and drops its trailing slash before loading
		// breadthframework.xml. The database calls below depend on that configuration.
		String root = ConvertOldData.class.getResource("/").getPath();
		root = root.substring(0,root.length()-1);
		XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
		keywordList = keywordsList();
	}
	
	/**
	 * 转义SQL字符串中的反斜杠和单引号
	 */
	private static String escapeSql(String s){
		if(s == null) return null;
		// Backslashes are doubled before quotes are escaped, so a quote's new backslash is not
		// doubled again. Example: a'b\ becomes a\'b\\.
		return s.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * 将逗号分隔的值列表转换为带引号的SQL值列表
	 */
	private static String quoteList(String list){
		String[] items = list.split(",");
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i<items.length;i++){
			String item = items[i].trim();
			// Quotes already around an item are removed before it is escaped and quoted again.
			// Example: "12, '34'" becomes "'12','34'".
			if(item.length()>1 && item.startsWith("'") && item.endsWith("'")) item = item.substring(1,item.length()-1);
			if(i>0) sb.append(",");
			sb.append("'").append(escapeSql(item)).append("'");
		}
		return sb.toString();
	}
	
	/**
	 * 自动创建静态文件
	 */
	public void autoCreateFile(){
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		// Rows of type 'skip' are left out, and rows are built in mark order.
		DataTable dt = dbp.executeQueryWithOutCache("select name,targetname,params,type,result from staticfile_list where type!='skip' order by mark",null);
		for(int i = 0;i<dt.size();i++){
			DataRow dr = dt.getRow(i);
			String type = dr.getString("type");
			// Splitting on ";" gives the keyword ids at index 0 and, when present, the sort
			// keyword ids at index 1.
			String[] _p1 = dr.getString("params").split(";");
			String result = dr.getString("result");
			
			String sortString = null;
			if(_p1.length>1) {
				sortString = _p1[1];
			}
			
			// The targetname column becomes the file name under /searchIndex/.
			createGeneralFile(_p1[0].split(","),dr.getString("targetname"),result,sortString);
		}
	}
	
	/**
	 * 创建单个菜单,name：创建设置的名称
	 * @param name
	 */
	public void createSingleFile(String name){
		String sql = new StringBuffer("select targetname,params,type,result from staticfile_list where type!='skip' and `name`='").append(escapeSql(name)).append("' order by mark").toString();
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable dt = dbp.executeQueryWithOutCache(sql,null);
		for(int i = 0;i<dt.size();i++){
			DataRow dr = dt.getRow(i);
			String[] _p1 = dr.getString("params").split(";");
			String result = dr.getString("result");
			// The sort part of params orders the documents, as in autoCreateFile.
			String sortString = "";
			if(_p1.length>1) {
				sortString = _p1[1];
			}
			createGeneralFile(_p1[0].split(","),dr.getString("targetname"),result,sortString);
		}
	}
	
	/**
	 * 创建单个菜单result,name：创建设置的名称
	 * @param name
	 */
	public void updateResult(String name){
		// Same rows as createSingleFile, but only the first params part is used, to rebuild the
		// stored result for each row id.
		String sql = new StringBuffer("select id,targetname,params,type,result from staticfile_list where type!='skip' and `name`='").append(escapeSql(name)).append("' order by mark").toString();
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable dt = dbp.executeQueryWithOutCache(sql,null);
		for(int i = 0;i<dt.size();i++){
			DataRow dr = dt.getRow(i);
			String[] _p1 = dr.getString("params").split(";");
			String id = dr.getString("id");
			updateResult(id,_p1[0].split(","));
		}
	}
	
	/**
	 * 更新所有菜单的result
	 */
	public void updateResult(){
		// Each non-skip name is passed to updateResult(name), which again processes every row with
		// that name.
		String sql = new StringBuffer("select name from staticfile_list where type!='skip'").toString();
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable dt = dbp.executeQueryWithOutCache(sql,null);
		for(int i = 0;i<dt.size();i++){
			DataRow dr = dt.getRow(i);
			updateResult(dr.getString("name"));
		}
	}
	
	
	/**
	 * 判断keywords_id是不是在指定表里
	 * @param one
	 * @param dt
	 */
	private boolean isExist(String one,DataTable dt){
		for(int i = 0;i<dt.size();i++){
			String path_content = dt.getRow(i).getString("path_content");
			// A path_content such as "3.15" becomes "3,15" before it is compared with a statistics
			// entry.
			path_content = path_content.replace('.', ',');
			if(path_content.equals(one)) return true;
		}
		return false;
	}
	
	/**
	 * 更新result使其内部多余的搜索项不再显示
	 * @param id
	 * @param pathCode
	 */
	private void updateResult(String id,String[] pathCode){
		String keys_ids = "";
		for(int k = 0;k<pathCode.length;k++){
			// Example: pathCode ["5","9"] builds "'5','9',", and the final comma is then cut off.
			keys_ids = new StringBuffer(keys_ids).append("'").append(escapeSql(pathCode[k])).append("',").toString();
		}
		keys_ids = keys_ids.substring(0,keys_ids.length()-1);
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		//-----=============获取已选项的keywords_id
		String keysSQL = new StringBuffer("select path_content from keywords where id in(").append(keys_ids).append(")").toString();
		DataTable keysDT = dbp.executeQueryWithOutCache(keysSQL,null);

		String docids = getDocids(pathCode);
		
		String res = "";
		//----------------处理doc表的statistics 字段------------------------
		Hashtable ht = new Hashtable();
		String sql = new StringBuffer("select statistics from doc where id in(").append(docids).append(") and `type`='image'").toString();
		if(!docids.equals("")) {
			DataTable dt = dbp.executeQueryWithOutCache(sql,null);
			for(int i = 0;i<dt.size();i++){
				String keywords = dt.getRow(i).getString("statistics");
				if(!keywords.equals("")) {
					// The "\n\r" separator matches the one UpdateDoc_statistics uses when it
					// writes statistics.
					String[] arr = keywords.split("\n\r");
					
					for(int j = 0;j<arr.length;j++){
						String _arr = arr[j];
						// Counts how many matching image docs list each keyword that was not
						// selected. A keyword listed twice in one doc is counted twice.
						if(!isExist(_arr,keysDT)) {
							if(ht.get(_arr)!=null) {
								Integer n = (Integer)ht.get(_arr);
								ht.put(_arr, new Integer(n.intValue()+1));
							}else {
								ht.put(_arr, new Integer(1));
							}
						}
					}
				}
			}
			
			StringBuffer country = new StringBuffer();
			StringBuffer function = new StringBuffer();
			StringBuffer building = new StringBuffer();
			StringBuffer architect = new StringBuffer();
			StringBuffer author = new StringBuffer();
			


			country.append("\"country\":[");
			function.append("\"function\":[");
			building.append("\"building\":[");
			architect.append("\"architect\":[");
			author.append("\"author\":[");
			Enumeration en = ht.keys();
			int keywordCount = 0;
			while(en.hasMoreElements()){
				keywordCount++;
				String keyword = (String)en.nextElement();
				String count = ht.get(keyword).toString();
				// JSONObject.quote escapes the keyword. The count is written as a JSON string, not
				// as a number.
				res = new StringBuffer("{\"keyword\":").append(JSONObject.quote(keyword)).append(",\"count\":\"").append(count).append("\"},").toString();
				Object type = keywordList.get(keyword);
				// Keywords with no type, or with a type other than the five arrays, are counted in
				// keywordCount but left out of the output.
				if(type!=null){
					if(type.equals("country")){
						country.append(res);
					}else if(type.equals("function")){
						function.append(res);
					}else if(type.equals("building")){
						building.append(res);
					}else if(type.equals("architect")){
						architect.append(res);
					}else if(type.equals("author")){
						author.append(res);
					}
				}
			}
			System.out.println(new StringBuffer("gg==:").append(keywordCount).toString());
			String co = country.toString();
			String f = function.toString();
			String b = building.toString();
			String ar = architect.toString();
			String au = author.toString();
			

			
			// The trailing comma of the last entry is cut off. An empty array ends in "[" and is
			// left as is, so it becomes "\"country\":[]".
			if(co.charAt(country.length()-1)==',') co = co.substring(0,co.length()-1);
			if(f.charAt(f.length()-1)==',') f = f.substring(0,f.length()-1);
			if(b.charAt(b.length()-1)==',') b = b.substring(0,b.length()-1);
			if(ar.charAt(ar.length()-1)==',') ar = ar.substring(0,ar.length()-1);
			if(au.charAt(au.length()-1)==',') au = au.substring(0,au.length()-1);

			co = new StringBuffer(co).append("]").toString();
			f = new StringBuffer(f).append("]").toString();
			b = new StringBuffer(b).append("]").toString();
			ar = new StringBuffer(ar).append("]").toString();
			au = new StringBuffer(au).append("]").toString();
			// Result form:
			// [{"country":[...],"function":[...],"building":[...],"architect":[...],"author":[...]}].
			res = new StringBuffer("[{").append(co).append(",").append(f).append(",").append(b).append(",").append(ar).append(",").append(au).append("}]").toString();
			
		}else {
			// No doc carries all the selected keywords, so the stored result is an empty JSON
			// array.
			res = "[]";
		}
		
   		 // The result JSON is escaped so that its quotes and backslashes survive the SQL string
   		 // literal.
   		 String updateSQL = new StringBuffer("update staticfile_list set result='").append(escapeSql(res)).append("' where id='").append(escapeSql(id)).append("'").toString();

   		 dbp.executeUpdate(updateSQL,null);
	}
	
	/**
	 * 关键字列表
	 * @return
	 */
	private Hashtable keywordsList(){
		// Only keywords with a non-empty type are loaded. The gb2312 ordering is lost once the
		// rows go into the Hashtable, and a content that appears twice keeps the type of its last
		// row.
		String sql = "select content,type from keywords where `type` !='' order by convert(content using gb2312) asc";
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable kl = dbp.executeQuery(sql,null);
		Hashtable hs = new Hashtable();
		for(int i = 0;i<kl.size();i++){
			String content = kl.getRow(i).getString("content");
			String type = kl.getRow(i).getString("type");
			hs.put(content, type);
		}
		return hs;
	}
	
	/**
	 * create static file
	 * @param keywords_id
	 * @param filename
	 * @param result
	 * @param sortString
	 */
	private void createGeneralFile(String[] keywords_id,String filename,String result,String sortString){
		final String root = "/searchIndex/";
		String _filename = filename;
		
		String fileContent = "";
		String docids = getDocids(keywords_id);
		// With no matching docs, the empty JSON is written unencrypted and sortString is not used.
		if(docids.equals("")) {
			OutputFile.addOutputFileIntoQueue(new StringBuffer(root).append(_filename).toString(),"{\"result\":[],\"data\":[]}");
			return;
		}
		
		String orderString = docids;
		// autoCreateFile passes null and createSingleFile passes "" when params has no sort part.
		// Both cases keep the docids order from getDocids.
		if(sortString!=null && sortString.length()>0) {
			orderString = getOrderString(docids,sortString);
		}

		// MySQL FIELD gives 0 to an id missing from orderString, so docs without a sort keyword
		// come before the listed ones.
		String sql = new StringBuffer("select jdata from doc where id in(").append(docids).append(") and `type`='image' order by field(id,").append(orderString).append(")").toString();
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable dt = dbp.executeQueryWithOutCache(sql,null);
		StringBuffer data = new StringBuffer(10000);
		for(int i = 0;i<dt.size();i++){
			// Each jdata is appended as a raw JSON value followed by a comma. A null jdata becomes
			// the text "null".
			data.append(new StringBuffer(String.valueOf(dt.getRow(i).getString("jdata"))).append(",").toString());
		}
		
		String s = data.toString();
		// no image among the docs: data stays empty
		if(s.length()>0) s = s.substring(0, data.length()-1);
		
		// The stored result column is inserted as raw JSON. It is expected to be the array that
		// updateResult writes, or other valid JSON.
		String _s = new StringBuffer("{\"result\":").append(result).append(",\"data\":[").append(s).append("]}").toString();
		try {
			// If encryption throws, the plain JSON is written instead.
			_s = coder.encrypt(_s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		OutputFile.addOutputFileIntoQueue(new StringBuffer(root).append(_filename).toString(),_s);
	}
	
	/**
	 * 获取排序过的字符串
	 * @param docid
	 * @param sortString
	 * @return
	 */
	private String getOrderString(String docid,String sortString){
		String selectPrefix = "select docid from searchindex where docid in (";
		String middle = ") and keywords_id in (";
		String suffix = ") order by field(keywords_id,";
		String sortList = quoteList(sortString);
		// Picks the docs that carry any sort keyword, ordered by where that keyword sits in the
		// sort list. Example: with sort "7,8", docs tagged 7 come before docs tagged 8, and a doc
		// tagged with both appears twice.
		String sql = new StringBuffer(selectPrefix).append(docid).append(middle).append(sortList).append(suffix).append(sortList).append(")").toString();
		
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable dt = dbp.executeQueryWithOutCache(sql,null);
		StringBuffer sb = new StringBuffer(dt.size()*4);
		for(int i = 0;i<dt.size();i++){
			DataRow dr = dt.getRow(i);
			sb.append("'");
			sb.append(escapeSql(dr.getString("docid")));
			sb.append("'");
			if(i<dt.size()-1) sb.append(",");	
		}
		
		// No doc carries a sort keyword: the docids keep their own order.
		return sb.length()>0 ? sb.toString() : docid;
	}
	
	/**
	 * 获取符合查询条件的文件列表
	 * @param keywords_id
	 * @return
	 */
	private String getDocids(String[] keywords_id){
		//根据keywords_id搜索
		String[] sqlIndex = new String[keywords_id.length];
		for(int i = 0;i<sqlIndex.length;i++){
			// Each query groups by docid, so a doc appears at most once per keyword.
			// getIntersectionData relies on this when it counts.
			sqlIndex[i] = new StringBuffer("select docid,frequency from searchindex where keywords_id='").append(escapeSql(keywords_id[i])).append("' group by docid order by frequency").toString();
		}
		
		//从关键字列表中取出交叉出现的文档编号
		DataTable indexDt = getIntersectionData(sqlIndex);
		// The returned docids are quoted and comma-separated, ready for an SQL "in(...)" list.
		if(indexDt.size()==0) return ""; //如果交叉文档为空，则直接返回
		
		StringBuffer docids = new StringBuffer();
		for(int i = 0;i<indexDt.size();i++){
			DataRow dr = indexDt.getRow(i);
			docids.append(new StringBuffer("\'").append(escapeSql(dr.getString("docid"))).append("'").toString());
			if(i<indexDt.size()-1)docids.append(",");
		}
		return docids.toString();
	}
	
	/**
	 * 获取交叉的数据行
	 * @param sql !sql !!!!每个sql组必须是以frequency生序排列
	 * @return
	 */
	private DataTable getIntersectionData(String[] sql){
		// A split always returns at least one element, so getDocids never reaches this branch with
		// an empty array.
		if(sql.length<1)return new DataTable();
		if(sql.length==1) {
			DataBaseProvide dbp = DataBaseProvide.getNewInstance();
			// With a single keyword, that query's rows are returned as they are, ordered by
			// ascending frequency.
			DataTable dtIndex = dbp.executeQuery(sql[0],null);
			return dtIndex;
		}
		
		String sql1 = "select docid from (select docid,frequency,count(*) as `count` from(";
		String sql2 = "";
		// A docid reaches count n only if it appears in all n per-keyword queries. Example: three
		// keywords need count=3. The rows that remain are then ordered by their frequency column
		// in descending order.
		String sql3 = new StringBuffer(")as a group by docid) as sss where `count`=").append(sql.length).append(" order by frequency desc").toString();
		
		//组合成SQL命令
		for(int i = 0;i<sql.length;i++){
			if(sql[i] == null) return new DataTable();
			sql2 = new StringBuffer(sql2).append("(").append(sql[i]).append(")").toString();
			if(i<sql.length-1) sql2 = new StringBuffer(sql2).append(" union all ").toString();
		}
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		return dbp.executeQuery(new StringBuffer(sql1).append(sql2).append(sql3).toString(),null);
	}
}
