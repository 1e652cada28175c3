package cn.fenririo.DocmanagerTools.ProjectData;

import com.breadth.dbp.DataBaseProvide;

public class SearchIndexTools {
	
	DataBaseProvide dbp = DataBaseProvide.getNewInstance();
	
	/**
	 * 根据 projectid 和 docid 更新 存档表 内的 相关 数据
	 * @param projectId
	 * @param docId
	 * @param statistics key[]
	 */
	public void updataSearchIndex(String projectId,String docId, String[] statistics){
		deleteRecord(projectId,docId);
		insertRecord(projectId,docId, statistics);
	}
	/**
	 * 根据 projectid和docid 删除存档表内的相关数据(倒排表)
	 * @param projectId
	 * @param docId
	 */
	private void deleteRecord(String projectId,String docId){
		
		String docid = new StringBuffer(String.valueOf(projectId)).append("/").append(docId).toString();
		String sql = new StringBuffer("delete from searchindex where docid='").append(docid).append("'").toString();
		dbp.executeUpdate(sql, null);
	}
	/**
	 * 将统计数据 插入到存档表 中
	 * @param projectId
	 * @param docId
	 * @param data
	 */
	private void insertRecord(String projectId,String docId, Object[] data){
		//没有统计项: 无需插入
		if(data.length == 0) return;
		String _docid = new StringBuffer(String.valueOf(projectId)).append("/").append(docId).toString();
		String sql = new StringBuffer("insert into searchindex(keywords_id,docid,type) select id,?,'general' ").append("from keywords where path_content in(").toString();
		String k = "";
		Object[] params = new Object[data.length + 1];
		params[0] = _docid;
		for(int i = 0; i < data.length; i++){
			k = new StringBuffer(k).append("?").toString();
			params[i + 1] = data[i];
			if(i<data.length-1){
				k = new StringBuffer(k).append(",").toString();
			}
		}
		sql = new StringBuffer(sql).append(k).append(")").toString();
		dbp.executeUpdate(sql, params);
	}
}
