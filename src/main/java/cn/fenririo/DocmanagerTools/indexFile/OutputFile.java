/*
 * Writes text content to a VFS path after making the folders below the top-level one. Both public
 * methods call the same private writeFile on one shared instance, so each write runs at once on
 * the caller's thread.
 */
package cn.fenririo.DocmanagerTools.indexFile;

import com.breadth.vfs.File;
import com.breadth.vfs.VFS;

/**
 * 输出文件 
 */
public class OutputFile {
	private OutputFile(){}
	private static OutputFile osf = new OutputFile();
	/**
	 * 写入文件
	 * @param path
	 * @param content
	 */
	public static void addOutputFileIntoQueue(String path,String content) {
		osf.writeFile(path, content);
	}
	
	/**
	 * 立即写入文件
	 * @param path
	 * @param content
	 */
	public static void writeFileNow(String path,String content) {
		osf.writeFile(path, content);
	}
	
	/**
	 * 逐级创建，一般第一次目录会不存在 
	 * @param path
	 */
	private void createPath(String path){
		// Example: "/searchIndex/a/b.json" splits into ["", "searchIndex", "a", "b.json"]. The top
		// folder is assumed to exist, only "/searchIndex/a/" is made, and the last part is taken
		// as the file name.
		String[] folders = path.split("/");
		StringBuffer folder = new StringBuffer(5);
		folder.append("/");
		folder.append(folders[1]);
		folder.append("/");
		for(int i = 2;i<folders.length-1;i++) {
			folder.append(folders[i]);
			folder.append("/");
			File f = VFS.getFile(folder.toString());
		    f.mkdir();
		    
		}
	}
	
	/**
	 * 写入文件
	 * @param path
	 * @param content
	 */
	private void writeFile(String path,String content){
		File f = VFS.getFile(path);
		createPath(path);
		try {
			f.writeAllText(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
