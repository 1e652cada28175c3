/*
 * Scales one source image to several target heights while keeping its aspect ratio, and writes
 * each result to the matching output file through JMagick. When the source is already no taller
 * than a target, it is copied unchanged instead.
 */
package cn.fenririo.DocmanagerTools.convertPicture;

import com.breadth.tools.copyfile.CopyFile;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import magick.ImageInfo;
import magick.MagickApiException;
import magick.MagickException;
import magick.MagickImage;

public class ConvertPicture {
	static{
		// Set in a static initializer so the JMagick setting is in place before resize creates any
		// Magick object.
		System.setProperty("jmagick.systemclassloader", "no");
	}
	public void resize(String sourceFileName,String[] destFile,int[] heights)
	{
		if(destFile.length!=heights.length)
		{
			System.out.println("输出文件与尺寸总算不一致.");
			return ;
		}
		File _file=new File(sourceFileName);
		Image src=null;
		try {
			src=ImageIO.read(_file);
		}catch(Exception e){System.out.println(sourceFileName);e.printStackTrace();}
		// unreadable or unsupported source image
		if(src==null)
			return;
		float width;
		float height;
		width=src.getWidth(null);
		height=src.getHeight(null);
		float  _width=width;
		// p is height over width. For a 2000x1500 image p is 0.75, so a target height of 150 gives
		// a width of (int)(150/0.75) = 200.
		float p=height/width;
		int h=0;
		for(int i=0;i<heights.length;i++)
		{
			// source already small enough: copy it unchanged
			if(height<=heights[i])
			{
				CopyFile.copy(sourceFileName, destFile[i]);
			}
			else{
				h=heights[i];
				_width=(int)(h/p);
				// The source file is reread and decoded for every target size. Any failure is only
				// printed, and the loop carries on with the next size.
				try {
					FileInputStream fis=new FileInputStream(sourceFileName);
					byte[] blob=new byte[fis.available()];
					fis.read(blob);
					fis.close();
					ImageInfo info = new ImageInfo();
					MagickImage image = new MagickImage(info,blob);
					MagickImage scaled = image.scaleImage((int)_width,h);
					scaled.setFileName(destFile[i]);
					scaled.writeImage(info);
					scaled.destroyImages();
					image.destroyImages();
					src=null;
					System.gc();
				}
				catch ( MagickApiException mae )
				{
					System.out.println( mae );
				}
				catch ( MagickException me )
				{
					System.out.println( me );
				}
				catch(Exception e)
				{ System.out.println( e );	}
			}
		}
		
	}
	

	
}
