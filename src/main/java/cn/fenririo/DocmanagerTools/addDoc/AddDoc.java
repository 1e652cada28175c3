/*
 * Imports a folder of images as doc records. For each entry in a source directory, fileCopy makes
 * a random numeric id, names the copy id plus extension and the thumbnail id_small plus extension,
 * and copies the file by calling itself. It then writes a thumbnail through ConvertPicture, fills
 * the shared docDao through setDao and inserts a row through execSql. docDao is state shared
 * across these calls, so setDao must run before execSql, which reads it through getObjects. main
 * runs one timed import from a fixed source folder.
 */
package cn.fenririo.DocmanagerTools.addDoc;

import cn.fenririo.DocmanagerTools.searchData.ConvertOldSearchContentData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.tools.ConvertString;
import com.breadth.vfs.VFS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Random;

import magick.MagickException;

public class AddDoc {
	
	private DocDao docDao = new DocDao();
	private GeneralDataBaseProvide dbp = (GeneralDataBaseProvide)DataBaseProvide.getNewInstance();
	
	/**
	 * Digits only, so ids may start with '0'; a length of 8 gives 10^8 possible values.
	 */
	public String getDocId(int randomLength){
		String randoms[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		Random random = new Random();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < randomLength; i++) {
			sb.append(randoms[random.nextInt(randoms.length)]);
		}
		random =null;
		return sb.toString();
	}
	
	/**
	 * Overwrites docDao on each call; apart from the id, the two paths and the times, every value
	 * is a constant.
	 */
	public void setDao(String docId, String filePath, String imagePath){
		// doc
		docDao.setId(docId);
		docDao.setDoc_no("建A-28");
		docDao.setName("墙身节点详图三");
		docDao.setProjectid("146gP5NFhx_27");
		docDao.setProjectname("世纪东方城");
		docDao.setScale("1:20");
		docDao.setEdition("02");
		docDao.setBuildid("146hk2MknJ_40");
		docDao.setBuildname("A建筑");
		docDao.setDeptid(Integer.valueOf("1"));
		docDao.setDeptname("建筑");
		docDao.setDoctypeid(Integer.valueOf("4"));
		docDao.setDoctypename("详图");
		docDao.setStageid(Integer.valueOf("1"));
		docDao.setStagename("施工图");
		docDao.setContent("a");// 图片的文字内容
		docDao.setSearchcontent("a");
		docDao.setFilepath(filePath);
		docDao.setImagepath(imagePath);
		docDao.setAddtime(new Date());
		docDao.setModifytime(new Date());
		docDao.setIsdel("0");
		docDao.setType("image");
		docDao.setStatus("waiting_edit");

	
	}
	
	/**
	 * The order must match the 24 positional placeholders of the insert in execSql.
	 */
	public Object[] getObjects(){
		Object[] obj = new Object[]{docDao.getId(),docDao.getDoc_no(),docDao.getName(),
				docDao.getProjectid(),docDao.getProjectname(),docDao.getScale(),docDao.getEdition(),
				docDao.getBuildid(),docDao.getBuildname(),docDao.getDeptid(),docDao.getDeptname(),
				docDao.getDoctypeid(),docDao.getDoctypename(),docDao.getStageid(),docDao.getStagename(),
				docDao.getContent(),docDao.getSearchcontent(),docDao.getFilepath(),docDao.getImagepath(),
				docDao.getAddtime(),docDao.getModifytime(),docDao.getIsdel(),docDao.getType(),
				docDao.getStatus()};
		return obj;
	}
	
	/**
	 * rawPath is a local file-system path and targetPath a VFS path; tagSize is used only for
	 * thumbnails.
	 */
	public void fileCopy(String rawPath,String targetPath,float tagSize){
		File f = new File(rawPath);// 根据传过来的地址获取原文件路径
		if (!f.exists()) {
			System.out.println(rawPath+" not have!!!!!!!!!");
			return;
		}
		// For a single file this is the copy's destination; for a directory it is the folder where
		// the thumbnails are written.
		File fileb = new File(VFS.getFile(targetPath).realPath());//根据传过来的地址获取目标路径
		
		//如果原文件f是一个文件，则执行文件复制操作
		if (f.isFile()) {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(f);
				fos = new FileOutputStream(fileb);
				byte[] bb = new byte[(int) f.length()];// 根据原文件大小构建bb字节数组
				fis.read(bb);// 将原文件读入bb字节数组
				fos.write(bb);// 将读入bb字节数组的内容写入到文件
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {	
					if (fis != null) fis.close();
					if (fos != null) fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else // 如果原文件f是一个目录
		if (f.isDirectory()) {
			String[] fileList = f.list();// 将原件下所有子文件统一放到一个数组里
			for (int i = 0; i < fileList.length; i++) {
				System.out.println(new StringBuffer("正在复制并缩略第").append((i+1)).append("个文件...").toString());
				String id = getDocId(8);//随机获取一个docid
				// The extension runs from the first '.' on; "a.jpg" with id 12345678 gives
				// "12345678.jpg" and, below, "12345678_small.jpg". A name without '.' makes
				// indexOf return -1 and substring throw.
				String  filePathString = new StringBuffer(id).append(fileList[i].substring(fileList[i].indexOf("."), fileList[i].length())).toString();//相对路径+文件名
				String  imagePathString = new StringBuffer(filePathString.split("\\.")[0]).append("_small.").append(filePathString.split("\\.")[1]).toString();//相对路径+小图文件名
				// The stored paths drop the leading '/' of targetPath, e.g.
				// "filedata/12345678.jpg".
				setDao(id,new StringBuffer(targetPath.substring(1, targetPath.length())).append(filePathString).toString(),
						new StringBuffer(targetPath.substring(1, targetPath.length())).append(imagePathString).toString());
				fileCopy(rawPath+"/"+fileList[i],targetPath+filePathString,tagSize);
				// A failed thumbnail is only printed; the row is still inserted below.
				try {
					// The thumbnail goes next to the copy.
					ConvertPicture.changeSize(new StringBuffer(rawPath).append("/").append(fileList[i]).toString(),
							              new StringBuffer(fileb.getAbsolutePath()).append("/").append(imagePathString).toString(), tagSize);
				} catch (MagickException e) {
					e.printStackTrace();
				}
				execSql();
			}
			System.out.println("------------------------------------");
			System.out.println(new StringBuffer("总共复制了").append(fileList.length).append("张图片!").toString());
			return;
		}
	}
	
	/**
	 * Each non-Date value goes through toString and ConvertString.UTF8ToISO8859_1 before the
	 * insert, so the integer ids are sent as strings; a null field would throw at getClass().
	 */
	public void execSql(){
		String sql = "insert into doc values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Object[] obj = this.getObjects();
		for (int i = 0; i < obj.length; i++) {
			if (!obj[i].getClass().equals(Date.class)) {
				obj[i] = ConvertString.UTF8ToISO8859_1(obj[i].toString());
			}
		}
		dbp.executeUpdate(sql, obj);
	}
	public static void main(String args[]) {
		String root = ConvertOldSearchContentData.class.getResource("/").getPath();
		root = root.substring(0,root.length()-1);
		XMLConfigManager.initConfigManager(root, new String[]{"/breadthframework.xml"});
		AddDoc addDoc = new AddDoc();
		String rawPath="E:/tu";//要复制的源路径
		String targetPath="/filedata/";//要复制到的目标路径
		if (!VFS.getFile(targetPath).exists()) VFS.getFile(targetPath).mkdir();
		long beginLong=System.currentTimeMillis();
		addDoc.fileCopy(rawPath, targetPath, 200f);
		long endLong=System.currentTimeMillis();
		// The time is shown in ms under 1 s, in whole seconds under 60 s, and otherwise in whole
		// minutes, e.g. 125000 ms prints 2 minutes.
		if ((endLong-beginLong)>=1000 && (endLong-beginLong)/1000<60){
			long time=(endLong-beginLong)/1000;
			System.out.println(new StringBuffer("共花费了").append(time).append("秒").toString());
		}	else if ((endLong-beginLong)/1000>=60){
			long time=(endLong-beginLong)/1000/60;
			System.out.println(new StringBuffer("共花费了").append(time).append("分钟").toString());
		}	else if ((endLong-beginLong)<1000){
			long time=(endLong-beginLong);
			System.out.println(new StringBuffer("共花费了").append(time).append("毫秒").toString());
		}
		System.out.println("------------------------------------");
	}
}
