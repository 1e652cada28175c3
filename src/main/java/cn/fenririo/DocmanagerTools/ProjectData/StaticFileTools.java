/*
 * Builds the statistics file for one staticfile_list row, chosen by its targetname. init reads the
 * row's keyword ids and loads a map from keyword text to keyword type. The update step first finds
 * the docs indexed under every one of those ids, counts the terms in their statistics files and
 * stores the counts, grouped by type, as JSON in the row's result column. It then reads that
 * result back, joins each matching doc's decrypted JSON file into a "data" array, encrypts the
 * whole object and queues it under /searchIndex/ plus the targetname. The private steps depend on
 * the fields that init sets, so every run goes through the public updateStatisticsFile(String).
 */
package cn.fenririo.DocmanagerTools.ProjectData;

import cn.fenririo.DocmanagerTools.indexFile.OutputFile;

import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.util.DataTable;
import com.breadth.tools.En_Decryption.CBCDESedeCoder;
import com.breadth.vfs.VFS;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 
 * 项目数据表的统计表生成类（staticfile_list）
 * 表名：staticfile_list
 * 生成类：StaticFileTools.java
 *         StaticFileTools sft = new StaticFileTools();
 *         sft.updateStatisticsFile("23/752/23_752.json");
 */

public class StaticFileTools {
	
	//项目表相对路径
	private String head="/data/base/";
	
	/**
	 * The output path is this prefix plus targetname, e.g. "23/752/23_752.json" gives
	 * "/searchIndex/23/752/23_752.json".
	 */
	private String pre="/searchIndex/";//相对路径
	
	//项目文件路径
	private String targetname;
	
	//statisfile文件相对路径
	private String filePath;
	
	//项目id
	private String id;
	
	private String[] doc_path;//初始搜索获得的项目doc路径
	/**
	 * Set by init; a doc is selected only if searchindex lists it under each of these ids.
	 */
	private String[] keywords_id;//项目对应的标签
	
	/**
	 * Used for the staticfile_list queries; getIntersectionData and keywordsList create their own
	 * instances.
	 */
	private DataBaseProvide dbp = DataBaseProvide.getNewInstance();
	
	/**
	 * One coder decrypts the doc files that are read and encrypts the output.
	 */
	private CBCDESedeCoder coder = new CBCDESedeCoder();
	
	/**
	 * Holds only keywords with a non-empty type; terms missing from it are left out of the result
	 * arrays.
	 */
	private Hashtable keywordList = null;//标签列表Hashtable(keywords,type)
	
	/**
	 * 获得keywords_id[],id,targetname,filePath,keywordList
	 */
	private void init(String targetname){
		// Only row 0 is read, so if several rows share a targetname, the first one returned wins.
		String sql = "select id,params from staticfile_list where targetname=?";
		DataTable dt = dbp.executeQueryWithOutCache(sql, new Object[]{targetname});
		// Takes the part of params before the first ';' and splits it on ','; e.g. "12,34;x" gives
		// ids "12" and "34".
		keywords_id = dt.getRow(0).getString("params").split(";")[0].split(",");
		this.id = dt.getRow(0).getString("id");
		this.targetname=targetname;
		this.filePath = new StringBuffer(pre).append(targetname).toString();
		// The keyword map is reloaded on every init, so a reused instance sees current keyword
		// types.
		keywordList = keywordsList();
	}
	
    /**
     * init overwrites every per-target field, so one instance can process several targets in turn.
     */
    public void updateStatisticsFile(String targetname){
       this.init(targetname);
	   updateStatisticsFile();
    }
	
	/**
	 * 更新写入统计文件
	 */
	private void updateStatisticsFile(){
		
		//更新统计结果
		updateStatisticsResult();
		
		// The result column has already been rewritten at this point, so getResult below reads the
		// fresh counts; the intersection query runs again here.
		String[] docids = getDocids(this.keywords_id);
		// No doc matches all ids; this empty skeleton is queued without going through
		// coder.encrypt.
		if(docids==null)//空结果
		  {OutputFile.addOutputFileIntoQueue(filePath,"{\"result\":[],\"data\":[]}");return;}
		
		//doc file head
		StringBuffer data = new StringBuffer(10000);
		for(int i=0;i<docids.length;i++) {
			  String path = docids[i];
			  // Each docid needs at least one '/'; its second segment names the file inside that
			  // folder, e.g. "23/752" is read as "23/752/752".
			  String docid = path.split("/")[1];
			  String docFile = getDocFile(new StringBuffer(path).append("/").append(docid).toString());
			  // A doc file that cannot be read is left out.
			  if(!docFile.equals(""))
				  data.append(new StringBuffer(docFile).append(",").toString());
		  }
		  
		//删除最后的逗号
		String _data = data.toString();
		// Drops the trailing comma, if any doc file was read.
		if(_data.length()>0)
			_data = _data.substring(0,_data.length()-1);
		//"data":[{...},{...},...,{...}]
		String _s = new StringBuffer("{\"result\":").append(getResult()).append(",\"data\":[")
		               .append(_data).append("]}").toString();
		  
		// If encryption throws, the stack trace is printed and the unencrypted JSON is queued.
		try{//加密
			_s = coder.encrypt(_s);
		}catch(Exception e){
			e.printStackTrace();
		}
		OutputFile.addOutputFileIntoQueue(filePath,_s);
	}
	
	/**
	 * 更新result统计结果，表名：staticfile_list
	 */
	private void updateStatisticsResult(){
		updateResult(this.id,this.keywords_id);
	}
	
	/**
	 * Counts how often each term occurs across the statistics files of the docs that match every
	 * id in params, skipping the searched keywords, and stores the grouped counts as JSON.
	 */
	private void updateResult(String id,String[] params){
		  String keys_ids = "";
		  for(int k = 0; k < params.length; k++) {
			  // Builds a quoted list, e.g. "12","34" becomes "'12','34'," before the trailing
			  // comma is removed below.
			  keys_ids = new StringBuffer(keys_ids).append("'").append(params[k]).append("',").toString();
		  }
		  
		  // With an empty params array keys_ids is "", and substring(0, -1) throws
		  // StringIndexOutOfBoundsException.
		  keys_ids = keys_ids.substring(0, keys_ids.length() - 1);
		  String keysSQL = new StringBuffer("select path_content from keywords where id in(")
		   					.append(keys_ids).append(")").toString();
		  // The path_content values of the searched keywords, used by isExist to leave them out of
		  // the counts.
		  DataTable keysDT = dbp.executeQueryWithOutCache(keysSQL, null);
		  
		  String res = "";
		  Hashtable ht = new Hashtable();
		  String[] docids = this.getDocids(params);
		  
		  //直接返回相关结果
		  if(docids==null || docids.length ==0)
		     {res = "[]";}//直接空结果
		  else{//统计结果
				DocTools docTools = new DocTools();
				for(int i = 0; i < docids.length; i++) {
					  String[] arr = docTools.readStatisticsFile(docids[i]);
					  for(int j = 0; j < arr.length; j++) {
						  String data = arr[j].trim();
						  // A term matching a searched keyword is not counted, so tags do not
						  // appear in their own statistics.
						  if(!isExist(data,keysDT))
							  if(ht.get(data) != null) {
							    // The count is the number of occurrences across all arrays read,
							    // e.g. a term found in 3 files gives 3.
							    Integer n = (Integer)ht.get(data);
							    ht.put(data, new Integer(n.intValue() + 1));
							  } else {
							    ht.put(data, new Integer(1));
							  }
					  }
				  }
				
		          // Five JSON arrays, one per known type; a term whose type is missing or
		          // different from all five is dropped.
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

		          //[{"country":[{"keyword":"西班牙","count":"15"},{"keyword":"西班牙","count":"15"}],
		          //"function":[{"keyword":"sdf","count":"15"},{"keyword":"西班牙","count":"15"}],
		          //"building":[{"keyword":"sdf","count":"15"},{"keyword":"西班牙","count":"15"}],
		          //"architect":[{"keyword":"sdf","count":"15"},{"keyword":"西班牙","count":"15"}],
		          //"author":[{"keyword":"sdf","count":"15"},{"keyword":"西班牙","count":"15"}]}]
		          // Hashtable order is unspecified, so entry order inside each type array can
		          // change between runs.
		          while(en.hasMoreElements()) {
		                String keyword = (String)en.nextElement();
		                String count = ht.get(keyword).toString();
		                // JSONObject.quote escapes the keyword; the count is written as a JSON
		                // string.
		                res = new StringBuffer("{\"keyword\":")
		                         .append(JSONObject.quote(keyword)).append(",\"count\":\"").append(count)
		                         .append("\"},").toString();
		                Object type = keywordList.get(keyword);
		                if(type != null)
		                	if(type.equals("country")) {// country
		                		   country.append(res);
		                	} else if(type.equals("function")) {//function
		                		   function.append(res);
		                  	} else if(type.equals("building")) {// building
		                		   building.append(res);
		                	} else if(type.equals("architect")) {// architect
		                		   architect.append(res);
		                	} else if(type.equals("author")) {// author
		        		           author.append(res);
		                      }
		          }
		          String co = country.toString();
		          String f = function.toString();
		          String b = building.toString();
		          String ar = architect.toString();
		          String au = author.toString();
		          // A buffer ends in ',' only if an entry was added; otherwise it still ends in
		          // '[' and the ']' below closes an empty array.
		          if(co.charAt((country.length() - 1)) == ',')
		             co = co.substring(0, co.length() - 1);
		          if(f.charAt((f.length() - 1)) == ',')
		             f = f.substring(0, f.length() - 1);
		          if(b.charAt((b.length() - 1)) == ',')
		             b = b.substring(0, b.length() - 1);
		          if(ar.charAt((ar.length() - 1)) == ',')
		             ar = ar.substring(0, ar.length() - 1);
		          if(au.charAt((au.length() - 1)) == ',')
		             au = au.substring(0, au.length() - 1);
		          co = new StringBuffer(co).append("]").toString();
		          f = new StringBuffer(f).append("]").toString();
		          b = new StringBuffer(b).append("]").toString();
		          ar = new StringBuffer(ar).append("]").toString();
		          au = new StringBuffer(au).append("]").toString();
		          // Final shape:
		          // [{"country":[...],"function":[...],"building":[...],"architect":[...],"author":[...]}];
		          // res stays "[]" when no doc matched.
		          res = new StringBuffer("[{").append(co).append(",").append(f).append(",")
		        		             .append(b).append(",").append(ar).append(",").append(au)
		        		             .append("}]").toString();
		      }
		  String updateSQL = "update staticfile_list set result=? where id=?";
		  dbp.executeUpdate(updateSQL, new Object[]{res, id});
	}
	
	/**
	 * 返回keywords_id所有的docid
	 * @param keywords_id
	 * @return
	 */
	private String[] getDocids(String[] keywords_id){
		// One query per keyword id; each groups by docid, so a docid appears at most once per
		// query.
		String[] sqlIndex = new String[keywords_id.length];//组合sql
		for (int i = 0; i <sqlIndex.length; i++) {
	           sqlIndex[i] = new StringBuffer("select docid,frequency from searchindex where keywords_id='")
                                 .append(keywords_id[i]).append("'").append(new StringBuffer(" group by docid order by frequency").toString()).toString();
		}
		DataTable indexDt = getIntersectionData(sqlIndex);//交集
		// Returns null, not an empty array, when no doc matches.
		if(indexDt==null || indexDt.size()==0)
		   return null;
		String[] docid = new String[indexDt.size()];
		for(int i = 0; i < indexDt.size(); i++){
	    	  docid[i] = indexDt.getRow(i).getString("docid");
	    }
		return docid;
	}
	
	/**
	 * Quotes and joins the values, e.g. a, b gives "'a','b'".
	 */
	private String convertToString(String[] param){
		StringBuffer data = new StringBuffer();
		for(int i = 0; i < param.length; i++) {
			   data.append(new StringBuffer("'").append(param[i]).append("'").toString());
			   if(i < param.length - 1)
			      data.append(",");
		  }
		return data.toString();
	}
	
	//输入一组sql语句，返回交集的结果
		  private DataTable getIntersectionData(String[] sql) {
		    // Zero queries give an empty table; a single query runs as it is, keeping its own
		    // ordering.
		    if(sql.length < 1)
		      return new DataTable();
		    else 
		    	if (sql.length == 1){
		    	DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		        DataTable dtIndex = dbp.executeQuery(sql[0], null);
		        return dtIndex;
		    }
		    
		    // The queries are joined with union all and grouped by docid; only docids whose row
		    // count equals the number of queries are kept. For 3 ids, a doc in all three
		    // sub-results has count 3 and is kept, one found in two is dropped.
		    String sql1 = "select docid from (select docid,frequency,count(*) as `count` from(";
		    String sql2 = "";
		    String sql3 = new StringBuffer(")as a group by docid) as sss where `count`=")
		                  .append(sql.length).append(" order by frequency desc").toString();
		    for(int i = 0; i < sql.length; i++) {
		      // Any null query gives an empty result.
		      if(sql[i] == null)
		        return new DataTable();
		      sql2 = new StringBuffer(sql2).append("(").append(sql[i]).append(")").toString();
		      if(i < sql.length - 1)
		    	  sql2 = new StringBuffer(sql2).append(" union all ").toString();
		    }
		    DataBaseProvide dbp = DataBaseProvide.getNewInstance();
	        return dbp.executeQuery(new StringBuffer(sql1).append(sql2).append(sql3).toString(), null);
		}
		
		/**
		 * Linear scan; path_content has '.' replaced by ',' before comparing, so "a.b" matches the
		 * term "a,b".
		 */
		private boolean isExist(String one, DataTable dt) {
		    for(int i = 0; i < dt.size(); i++) {
		    	String path_content = dt.getRow(i).getString("path_content");
		    	path_content = path_content.replace('.', ',');
		        if(path_content.equals(one))
		           return true;
		    }
		    return false;
		}
		
		private String getResult(){
			String sql = "select result from staticfile_list where targetname=?";
			DataTable dt = dbp.executeQueryWithOutCache(sql,new Object[]{this.targetname});
			// Reads the value that updateResult just stored; only row 0 is used.
			String result = dt.getRow(0).getString("result");
			return result;
		}
		
		/**
		 * path is relative to head. If reading or decryption fails "" is returned.
		 */
		private String getDocFile(String path){
			// path is relative to head, e.g. "23/752/752" is read from "/data/base/23/752/752".
			String filePath = new StringBuffer(head).append(path).toString();
			String content = "";
			try {
				content = coder.decrypt(VFS.getFile(filePath).readAllText());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return content;
		}
		
		  /**
		   * If the same content appears in more than one typed row, the last row read sets its
		   * type.
		   */
		  private Hashtable keywordsList() {
			  String sql = "select content,type from keywords where `type` !='' order by content asc";
			  DataBaseProvide dbp = DataBaseProvide.getNewInstance();
			  DataTable kl = dbp.executeQuery(sql, null);	  
			  Hashtable hs = new Hashtable();
			  for(int i = 0; i < kl.size(); i++) {
				    String content = kl.getRow(i).getString("content");
				    String type =  kl.getRow(i).getString("type");
			        hs.put(content, type);
			      }
			  return hs;
			}
}
