/*
 * Treats each subfolder of the input path as a project and prints a project insert for it. For
 * every .jpg inside, it copies the original, writes four resized versions through
 * ConvertPicture.resize into an output folder named by the project id, and prints one doc insert.
 * Ids are CodeBuilder codes with a running suffix, and the file names on disk reappear under
 * servicePath in the JSON.
 */
package cn.fenririo.DocmanagerTools.convertPicture;

import com.breadth.tools.copyfile.CopyFile;

import java.io.File;

public class InputDataSingleImage {
	public static void main(String args[]){
		ConvertPicture cp=new ConvertPicture();
		CodeBuilder cb=CodeBuilder.getInstance();
		String inputPath="G:\\李明_设计院工作室图片库\\boa图片20110422\\";
		String outputPath="D:\\a\\liming_boa\\";
		String projectid="_project_id_";
		String projectName="_project_name_";
		String servicePathRoot="filedata/upload/";
		File f=new File(inputPath);
		String[] s=f.list();

		for(int i=0;i<s.length;i++){
			// The placeholder id and name are replaced for each entry, so every project gets its
			// own code with suffix i+1 and takes the folder name as its name.
			projectid=cb.buildCode()+"_"+(i+1);
			projectName=s[i];
			String _insProject="INSERT INTO `project` SET `id`='"+projectid+"',`project_no`='',`name`='"+projectName+"',`starttime`=now(),`totalarea`=0,`ogarea`=0,`ugarea`=0,`addtime`=now(),`modifytime`=now(),`isdel`='0',`size`=0,`projecttype`='imageProject';";
			File dirF=new File(inputPath+s[i]);
			String[] dirS=dirF.list();
			// a plain file is no project
			if(dirS==null)continue;
			// This is printed only once the entry is known to be a directory, so plain files
			// produce no project row.
			System.out.println(_insProject);
			for(int j=0;j<dirS.length;j++){
				String sql="insert into doc(id,projectid,projectname,searchcontent,imagepath,filepath,`addtime`,modifytime,isdel,`type`) ";
				String docid=cb.buildCode();
				String _docid=docid+"_"+(j+1);
				String servicePath=servicePathRoot+projectid+"/";
				String _outputPath=outputPath+"/"+projectid+"/";
				File dir=new File(_outputPath);
				// This runs for every file. mkdir returns false once the folder exists, so repeat
				// calls leave it as it is.
				dir.mkdir();
				String targetFilename="";
				String bigFile="";
				String thumbnailFile="";
				String originalFile="";
				String largeFile="";
				String tinyFile="";
				// Splits at dots; a file name without a dot gives exName "".
				String name=dirS[j].split("\\.")[0];
				String exName=(dirS[j]+".").split("\\.",-1)[1];
				String files="";
				String tf="";
				String of="";
				if(exName.toLowerCase().equals("jpg")){
					targetFilename=_docid+"_"+cb.getDocId(5);
					bigFile=_outputPath+targetFilename+"_big."+exName;
					thumbnailFile=_outputPath+targetFilename+"_thumbnail."+exName;
					originalFile=_outputPath+targetFilename+"_original."+exName;
					largeFile=_outputPath+targetFilename+"_large."+exName;
					tinyFile=_outputPath+targetFilename+"_tiny."+exName;
					tf=servicePath+targetFilename+"_thumbnail."+exName;
					of=servicePath+targetFilename+"_original."+exName;
					files=files+
					"{\"thumbnail\":\""+servicePath+targetFilename+"_thumbnail."+exName+
					"\",\"original\":\""+servicePath+targetFilename+"_original."+exName+
					"\",\"big\":\""+servicePath+targetFilename+"_big."+exName+
					"\",\"large\":\""+servicePath+targetFilename+"_large."+exName+
					"\",\"tiny\":\""+servicePath+targetFilename+"_tiny."+exName+"\"}";
					String[] destFiles={thumbnailFile,bigFile,largeFile,tinyFile};
					// The heights pair with destFiles by index: thumbnail 200, big 800, large
					// 1024, tiny 60. A 700-pixel-high source is scaled for thumbnail and tiny, but
					// copied as is for big and large.
					int[] size={200,800,1024,60};
					String _sourcePath=inputPath+s[i]+"\\"+dirS[j];
					CopyFile.copy(_sourcePath, originalFile);
					cp.resize(_sourcePath, destFiles, size);
					String searchContent="{\"projectname\":\""+projectName+"\","+
					"\"image\":["+files+"],"+
					"\"otherparam\":[]}";
					sql+="values('"+_docid+"','"+projectid+"','"+projectName+"','"+searchContent+"','"+tf+"','"+of+"',now(),now(),'0','image');";
					System.out.println(sql);
				}
			}
		}
		System.out.println("All Finished. ");
	}
}
