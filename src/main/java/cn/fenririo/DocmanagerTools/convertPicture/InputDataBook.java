/*
 * Turns each subfolder of the root into one doc insert statement printed to the console. Its JSON
 * searchContent lists the page number and five upload paths of every qualifying .jpg inside.
 * Output names come from CodeBuilder codes, and all docs share one base code suffixed with their
 * position in the root listing. No image files are written.
 */
package cn.fenririo.DocmanagerTools.convertPicture;

import java.io.File;

public class InputDataBook {
	public static void main(String args[]){
		System.setProperty("jmagick.systemclassloader", "no");
		ConvertPicture cp=new ConvertPicture();
		CodeBuilder cb=CodeBuilder.getInstance();
		String root="E:\\aaaaaaaa\\a\\";
		String outputPath="E:\\aaaaaaaa\\output\\";
		String projectid="19dbFhyVJ1_81";
		String projectName="建筑细部集合2";
		File f=new File(root);
		String[] s=f.list();
		String docid=cb.buildCode();
		for(int i=0;i<s.length;i++){
			// The suffix i+1 follows the root listing, so plain files that are skipped leave gaps
			// in the numbering.
			String _docid=docid+"_"+(i+1);
			String sql="insert into doc(id,projectid,projectname,searchcontent,imagepath,filepath,`addtime`,modifytime,isdel,`type`) ";
			File sub_f=new File(root+s[i]);
			String[] sub_s=sub_f.list();
			// a plain file is no book
			if(sub_s==null)continue;
			String pn="";
			String files="";
			String tf="";
			String of="";
			for(int j=0;j<sub_s.length;j++){
				String targetFilename="";
				String bigFile="";
				String thumbnailFile="";
				String originalFile="";
				String largeFile="";
				String tinyFile="";
				// name is the text before the first dot and exName the text after it. "a.b.jpg"
				// gives exName "b" and is skipped, and a name with no dot gives "".
				String name=sub_s[j].split("\\.")[0];
				String exName=(sub_s[j]+".").split("\\.",-1)[1];
				// Names containing "_thumbnail" are left out of both the page list and the image
				// list.
				if(exName.toLowerCase().equals("jpg")&&name.indexOf("_thumbnail")<=-1){
					targetFilename=cb.buildCode()+"_"+cb.getDocId(5);
					bigFile=outputPath+targetFilename+"_big."+exName;
					thumbnailFile=outputPath+targetFilename+"_thumbnail."+exName;
					originalFile=outputPath+targetFilename+"_original."+exName;
					largeFile=outputPath+targetFilename+"_large."+exName;
					tinyFile=outputPath+targetFilename+"_tiny."+exName;
					tf="filedata/upload/"+targetFilename+"_thumbnail."+exName;
					of="filedata/upload/"+targetFilename+"_original."+exName;
					if(!pn.equals("")){pn+=",";files+=",";}
					// The page number is the name up to its first underscore, so "12_a.jpg" adds
					// "12". The check above joins entries with commas.
					pn=pn+"\""+name.split("_")[0]+"\"";
					files=files+
					"{\"thumbnail\":\""+"filedata/upload/"+targetFilename+"_thumbnail."+exName+
					"\",\"original\":\""+"filedata/upload/"+targetFilename+"_original."+exName+
					"\",\"big\":\""+"filedata/upload/"+targetFilename+"_big."+exName+
					"\",\"large\":\""+"filedata/upload/"+targetFilename+"_large."+exName+
					"\",\"tiny\":\""+"filedata/upload/"+targetFilename+"_tiny."+exName+"\"}";
					String[] destFiles={thumbnailFile,bigFile,largeFile,tinyFile};
					int[] s1={150,938,1875,60};
				}
			}
			String searchContent="{\"projectname\":\""+projectName+"\","+
			"\"group\":\""+s[i]+"\","+
			"\"pageNo\":["+pn+"],"+
			"\"image\":["+files+"],"+
			"\"otherparam\":[]}";
			// tf and of hold the paths of the last listed image, and are empty when the folder has
			// no qualifying .jpg.
			sql+="values('"+_docid+"','"+projectid+"','"+projectName+"','"+searchContent+"','"+tf+"','"+of+"',now(),now(),'0','image');";
			System.out.println(sql);
		}
		System.out.println("All Finished. ");
	}
}
