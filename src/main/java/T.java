/*
 * Makes resized copies of each image in a fixed list of local directories using ConvertPicture.
 * main calls convertDirectory once per directory, and each file yields four outputs beside it,
 * named from the text before "_original" plus a size suffix and the original extension.
 */
import cn.fenririo.DocmanagerTools.convertPicture.ConvertPicture;

import java.io.File;

public class T {

	public static void main(String[] args) {
		
		T t = new T();
		t.convertDirectory("D:\\a\\测试数据重新生成\\24reVIcSbo_1\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rf01e8yu_2\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rf3xcV3z_3\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rf4m56L5_4\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rf6Jk7QF_5\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rf9lK9ef_6\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rfcrDp3i_7\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rffLhHl0_8\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rfgpxkcq_9\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rfgHyUyx_10\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rfizJst0_11\\");
		t.convertDirectory("D:\\a\\测试数据重新生成\\24rfjFuF4O_12\\");

	}
	
	/**
	 * path must end with a separator because output names are built by plain concatenation; the
	 * directory is listed once, so files created during the pass are not revisited in it.
	 */
	public void convertDirectory(String path){
		
		System.out.println("---------- "+path+" ---------");
		
		String  inputPath = path;
		ConvertPicture cp = new ConvertPicture();//图象对象
		
		File f = new File(inputPath);
		String[] fs = f.list();
		for(int i=0;i < fs.length;i++){
			String filename = fs[i];
			String ex = filename.substring(filename.lastIndexOf("."));
			if(ex.toLowerCase().equals(".db")){
				continue;
			}
			// For example "p1_original.jpg" gives "p1", while "x.jpg", lacking "_original", stays
			// whole and yields "x.jpg_thumbnail.jpg".
			String mainFilename = filename.split("_original")[0];
			String exName = filename.substring(filename.lastIndexOf("."));
			String thumbnailFile = inputPath + mainFilename +"_thumbnail" + exName;
			String bigFile = inputPath + mainFilename +"_big" + exName;
			String largeFile = inputPath + mainFilename +"_large" + exName;
			String tinyFile = inputPath + mainFilename +"_tiny" + exName;
			
			String[] destFiles = {thumbnailFile, bigFile, largeFile, tinyFile};
			// Sizes pair with destFiles by index: thumbnail 200, big 800, large 1024, tiny 60.
			int[] size = {200, 800, 1024, 60};
			cp.resize(inputPath + filename, destFiles, size);
			System.out.println((i+1) + " of " + fs.length +" finished.");
		}
		
	}

}
