/*
 * Stand-in for JMagick's ImageInfo (see MagickException): the name of an image file.
 */
package magick;

public class ImageInfo {
	String fileName;

	public ImageInfo() {
	}

	public ImageInfo(String fileName) {
		this.fileName = fileName;
	}
}
