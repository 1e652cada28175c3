/*
 * Fills the searchindex table from the statistics files kept under /data/base, then refreshes the
 * listed static files. run first walks every <projectid>/<docid> folder; for a doc with no
 * searchindex rows yet, each line of its statistics file is trimmed and looked up in keywords, and
 * a row pairing that keyword id with "projectid/docid" is inserted. The number of doc folders seen
 * is stored in information._doc_count, after which StaticFileTools updates each staticfile_list
 * target whose type is not 'skip'.
 */
package cn.fenririo.DocmanagerTools.ProjectData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.util.DataTable;
import com.breadth.log.Log;
import com.breadth.vfs.File;
import com.breadth.vfs.VFS;

public class AutoRun {

	public static void main(String[] args) {
		
		String root = AutoRun.class.getResource("/").getPath();
        root = root.substring(0, root.length()-1);
        XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
        AutoRun autorun = new AutoRun();
        autorun.run();
	}

	public void run(){
		
		//SearchIndex
		updateSearchindex();
		
		updateStaticFile();
		
		Log.infoMessage("All Finished~~");
		
	}

	//生成或更新计算 索引
	private void updateSearchindex(){
		Log.infoMessage("[Updata Table]: searchindex");
		
		String baseDataFileRoot = "/data/base/";
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		//为 ProjectData 中的所有文档生成 关键字索引
		DocTools docTool = new DocTools();
		SearchIndexTools sitTools = new SearchIndexTools();
		
		//设置生成基本数据的根目录
		File f = VFS.getFile(baseDataFileRoot);
		
		//读出项目目录
		File[] projectDirs = f.listFile();
		// Every doc folder is counted, including ones already indexed, so the stored total covers
		// all docs on disk.
		int count = 0;
		for(int i = 0; i < projectDirs.length ; i ++){
			String projectid = projectDirs[i].getFileName();
			
			//读出文档目录
			File[] docDirs = projectDirs[i].listFile();
			for(int j = 0; j < docDirs.length ; j ++){
				count ++;
				String docid = docDirs[j].getFileName();
				//插入到数据库
				if(!checkTable_Searchindex(projectid,docid)){
					//读取 统计文件中的项
					String[] keys = docTool.readStatisticsFile(projectid, docid);
					//查表 
					for(int k = 0; k < keys.length; k ++){
						int keyid = getKeywordIdFromTable(keys[k].trim());
						// Keys with no matching keyword row come back as -1 and get no index row.
						if(keyid != -1){
							//插入另一表
							String sql = "insert into `searchindex`(keywords_id,docid) values("+keyid+",'"+projectid+"/"+docid+"')";
							dbp.executeUpdate(sql, null);
						}
					}
				}
			}
		}
		
		//更新 doc_count 信息
		String sql = "UPDATE `information` SET `_doc_count`="+count ;
		dbp.executeUpdate(sql, null);
		
		Log.infoMessage("[Updata Table Finished]: searchindex. the count of doc is: "+count);
		
	}
	
	private void updateStaticFile(){
		
		Log.infoMessage("[Updata Static File]");
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		String sql = "select targetname from staticfile_list where type != 'skip'";
		DataTable dt = dbp.executeQueryWithOutCache(sql, null);
		
		StaticFileTools sft = new StaticFileTools();
		for(int i = 0; i < dt.size(); i++){
			System.out.println(i);
			String path = dt.getRow(i).getString("targetname");
			//更新到具体文件
			sft.updateStatisticsFile(path);
		}
		
		Log.infoMessage("[Updata Static File Finished]");
	}
	
	
	/**
	 * 从数据库中提取出索引id 如果没有 返回 -1
	 * @param key
	 * @return
	 */
	private int getKeywordIdFromTable(String key){
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		String sql = "select id from keywords where path_content = ?";
		DataTable dt = dbp.executeQuery(sql, new Object[]{key});
		if(dt.size()<1)return -1;
		int id = dt.getRow(0).getInt("id");
		return id;
	}
	
	/**
	 * 检查一个doc是否在表中出现
	 * @param projectid
	 * @param docid
	 * @return
	 */
	private boolean checkTable_Searchindex(String projectid, String docid) {
		
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		String sql = "select count(0) as `count` from searchindex where docid='"+projectid+"/"+docid+"'";
		DataTable dt = dbp.executeQuery(sql, null);
		// count(0) always returns exactly one row, so row 0 exists even for an unindexed doc; the
		// "projectid/docid" form matches what updateSearchindex inserts.
		int count = dt.getRow(0).getInt("count");
		if(count>0)return true;
		return false;
	}
}
