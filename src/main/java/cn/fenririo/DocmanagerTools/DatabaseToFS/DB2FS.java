/*
 * Copies doc rows from the database into encrypted files on the virtual file system, repeating the
 * pass every hour. outputDataFile selects rows that have statistics but no jdata mark, writes the
 * row's text form to /data/base/<projectid>/<id>/<id> and the statistics column to a statistics
 * file in the same folder, then sets jdata to 'b' so later passes skip the row. DocTools and
 * AutoRun read these same paths and decrypt them with CBCDESedeCoder, so both sides must stay in
 * step.
 */
package cn.fenririo.DocmanagerTools.DatabaseToFS;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.dbp.util.DataRow;
import com.breadth.dbp.util.DataTable;
import com.breadth.log.Log;
import com.breadth.tools.En_Decryption.CBCDESedeCoder;
import com.breadth.vfs.File;
import com.breadth.vfs.VFS;

/**
 * 从数据库 中把数据写入到虚拟文件系统中
 */
public class DB2FS {
	// 数据文件位置
	private final String dataFileRoot = "/data/";
	// 基本数据文件位置
	private final String basedataFileRoot = dataFileRoot+"base/";
	// 统计数据文件位置
	private final String statisticalDataFileRoot = dataFileRoot+"statistical/";
	
	// 索引（倒排表 ）数据文件位置
	private final String indexFileRoot = dataFileRoot+"indexFile/";
	private final String SYS_DOC_LIST = "SYS_DOC_LIST";
	private CBCDESedeCoder coder = new CBCDESedeCoder();
	
	public static void main(String[] args) {
		
		String root = DB2FS.class.getResource("/").getPath();
        root = root.substring(0, root.length()-1);
        XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
        
		DB2FS df = new DB2FS();
		while(true){
			df.outputDataFile();//输出数据
			try {
				Thread.sleep(3600000);//停顿1小时
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//生成原始资源数据
	public void outputDataFile(){
		
		Log.infoMessage("Create Base Data.");
         
    	GeneralDataBaseProvide dbp=null;

		dbp=(GeneralDataBaseProvide)DataBaseProvide.getNewInstance();  //连接数据库

		DataTable dt = dbp.executeQuery("select id,name,projectid,projectname,content,searchcontent,originalPath,thumbnailPath,addtime,modifytime,type,status from doc" +
				" where statistics != '' and jdata=''", null); 
		//投入到文件中
		for(int i = 0; i < dt.size(); i++ ){
			DataRow dr = dt.getRow(i);
			String projectid = dr.getString("projectid");
			String id = dr.getString("id");
			String path = this.basedataFileRoot+projectid+"/"+id;//连接path
			try{
				// The base file is written before the statistics file; if either write throws, the
				// update below is skipped, the row keeps an empty jdata and is selected again on
				// the next hourly pass.
				outputFile(path, id, dr.toString());//基本数据文件
				outputStatisticsDataFile(id);
			}catch(Exception e){
				continue;//写入失败: 不标记, 下次再输出
			}
			String updateSQL = new StringBuffer("UPDATE `doc` SET `jdata`='b' WHERE `id`='").append(id).append("'").toString();
            dbp.executeUpdate(updateSQL, null);
            System.out.println("Base Data: "+i);
		}
		
		Log.infoMessage("Create Base Data Finished.");
	}
	
	/**
	 * 生成 statistics 数据文件
	 */
	public void outputStatisticsDataFile(String id) throws Exception{
		
    	GeneralDataBaseProvide dbp=null;

		dbp=(GeneralDataBaseProvide)DataBaseProvide.getNewInstance();
		// The row is queried again by id so the statistics text comes straight from the column and
		// is stored as-is apart from encryption.
		DataTable dt = dbp.executeQuery("select projectid,id,statistics from doc where id='"+id+"'", null); 
		//投入到文件中
		for(int i = 0; i < dt.size(); i++ ){
			DataRow dr = dt.getRow(i);
			String projectid = dr.getString("projectid");
			String path = this.basedataFileRoot +projectid+"/"+id;
			outputFile(path, "statistics", dr.getString("statistics"));
		}
	}
	
	private void outputFile(String path,String filename,String data) throws Exception{//输出basedata文件
		VFS.getFile(path).mkdir();//创建文件夹
		writeFile(path+"/"+filename, data);
	}
	
	/**
	 * 根据文件路径 将 文件写入相应的文件夹 用CBC方法加密
	 * @param filepath  文件路径 
	 * @param data    写入文件的内容
	 */
	private void writeFile(String filepath,String data) throws Exception{
		File f = VFS.getFile(filepath);
		try{
			String encrypted = coder.encrypt(data);//加密
			f.writeAllText(encrypted);
		}catch(Exception e){
			e.printStackTrace();
			// Rethrowing after printing lets outputDataFile see the failure and leave the row
			// unmarked.
			throw e;
		}
	}
}
