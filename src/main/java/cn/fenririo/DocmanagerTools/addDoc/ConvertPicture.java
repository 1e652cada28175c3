/*
 * Writes a thumbnail whose longer side is scaled to tagsize pixels, keeping the aspect ratio.
 * ImageIO reads the source size, JMagick does the scaling and writing, and the native images are
 * destroyed in finally even when a step fails.
 */
package cn.fenririo.DocmanagerTools.addDoc;

import java.awt.Image;
import java.io.File;

import javax.imageio.ImageIO;

import magick.ImageInfo;
import magick.MagickException;
import magick.MagickImage;

public class ConvertPicture {
	static {
	    // Set when the class loads, before changeSize creates any JMagick objects.
	    System.setProperty("jmagick.systemclassloader", "no");
	  }
    public static void changeSize(String filePath, String toPath, float tagsize) throws MagickException {
        ImageInfo info = null;
        MagickImage image = null;
        MagickImage scaled = null;
        try {
            File _file = new File(filePath); // 读入文件
            info = new ImageInfo(filePath);

            image = new MagickImage(info);

            // 计算缩放后尺寸
            Image srcImage = null;
            try {
                srcImage = ImageIO.read(_file);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // 读不出的图片: 交给调用者, 不中断整批
            if (srcImage == null) throw new MagickException("cannot read " + filePath);
            float srcWidth = srcImage.getWidth(null);
            float srcHeight = srcImage.getHeight(null);

            // 计算原始尺寸与目标尺寸的比例系数
            int new_w = 0;
            int new_h = 0;
            float ratio;
            // The longer side sets the ratio: 1000x500 with tagsize 200 gives ratio 5 and a
            // 200x100 result; a square image uses its height.
            if (srcWidth > srcHeight)
                ratio = srcWidth / tagsize;
            else 
                ratio = srcHeight / tagsize;

            // 缩放
            new_w = Math.round(srcWidth / ratio);
            new_h = Math.round(srcHeight / ratio);
            scaled = image.scaleImage(new_w, new_h);
            scaled.setFileName(toPath);

            // 保存
            scaled.writeImage(info);
            srcImage = null;
            System.gc();
        }
        finally {
            // JMagick images hold native memory, so both are destroyed here, including when
            // writing fails.
            if (scaled != null) {
                scaled.destroyImages();
            }
            if (image != null) {
                image.destroyImages();
            }
        }
    }
}
