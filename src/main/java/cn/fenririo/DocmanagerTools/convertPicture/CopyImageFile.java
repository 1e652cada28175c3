/*
 * Copies every file under the root folder, except thumbs.db, into output folders named after each
 * source directory's flattened path. main seeds the output path for the root. The recursive walk
 * then switches the path field to each subfolder's output folder and restores it on return, so
 * files always land in their own directory's folder.
 */
package cn.fenririo.DocmanagerTools.convertPicture;

import com.breadth.tools.copyfile.CopyFile;

import java.io.File;

public class CopyImageFile {
	private static final int prefixLength=3;
	private static final String front="德国 ";
	private static final String outputPath="/y:/";
	private String path="";
	private int counter=0;
	public static void main(String[] args){
		CopyImageFile cif=new CopyImageFile();
		System.out.println("start....");
		// files of the root folder go to the root's own output folder
		cif.path=cif.createDirectory(new File("/z:/"));
		cif.createAndCopyFile(new File("/z:/"));
	}
	public void createAndCopyFile(File f)
	{
		File[] ff=f.listFiles();
		for(int i=0;i<ff.length;i++){
			String t="F";
			if(ff[i].isDirectory())
			{t="D";
			// Saving and restoring path keeps the later siblings of this folder copying into the
			// parent's output folder.
			String parentPath=path;
			path=this.createDirectory(ff[i]);
			createAndCopyFile(ff[i]);
			path=parentPath;
			}
			
			if(ff[i].isFile())
			{
				if(!ff[i].getName().toLowerCase().equals("thumbs.db")){
					counter++;
					System.out.println(counter+": "+ff[i].toString()+" --> "+path+"/"+ff[i].getName());
					CopyFile.copy(ff[i].toString(), path+"/"+ff[i].getName());
				}
			}
		}
	}
	public String createDirectory(File f)
	{
		String path=f.toString();
		// Drops the first prefixLength characters (the drive prefix) and turns backslashes into
		// spaces, so "X:\a\b" becomes "a b".
		path=path.substring(prefixLength);
		path=path.replaceAll("\\\\", " ");
		boolean isEmpty=true;
		String[] names=f.list();
		/**
		 * 检问目录中是否是空目录。
		 */
		for(int i=0;i<names.length;i++){
			if(names[i].toLowerCase().lastIndexOf(".jpg")>-1)
			{
				isEmpty=false;
				break;
			}
		}
		String outputFolder=outputPath+front+path;
		// The folder is created only when some entry name contains ".jpg" in any case, but its
		// path is returned either way.
		if(!isEmpty)com.breadth.tools.io.File.mkdir(outputFolder);
		return outputFolder;
	}

}
