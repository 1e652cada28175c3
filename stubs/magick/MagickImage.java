/*
 * Stand-in for JMagick's MagickImage (see MagickException): reads, scales and writes an image
 * with javax.imageio and java.awt.
 */
package magick;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class MagickImage {
	private BufferedImage image;
	private String fileName;

	private MagickImage(BufferedImage image) {
		this.image = image;
	}

	/**
	 * Reads the file that info names.
	 */
	public MagickImage(ImageInfo info) throws MagickException {
		this(info, readFile(info.fileName));
		fileName = info.fileName;
	}

	/**
	 * Reads the image held in blob.
	 */
	public MagickImage(ImageInfo info, byte[] blob) throws MagickException {
		try {
			image = ImageIO.read(new ByteArrayInputStream(blob));
		} catch (IOException e) {
			throw new MagickException(e.getMessage());
		}
		if (image == null) throw new MagickApiException("no image reader for this data");
	}

	private static byte[] readFile(String name) throws MagickException {
		try {
			return Files.readAllBytes(new File(name).toPath());
		} catch (IOException e) {
			throw new MagickException(e.getMessage());
		}
	}

	/**
	 * A new image of width by height pixels.
	 */
	public MagickImage scaleImage(int width, int height) throws MagickException {
		BufferedImage scaled = new BufferedImage(width, height,
				image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return new MagickImage(scaled);
	}

	public void setFileName(String fileName) throws MagickException {
		this.fileName = fileName;
	}

	/**
	 * Writes the image to its file name, in the format of its extension.
	 */
	public boolean writeImage(ImageInfo info) throws MagickException {
		String format = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		try {
			if (!ImageIO.write(image, format, new File(fileName))) throw new MagickException("cannot write " + format + ": " + fileName);
		} catch (IOException e) {
			throw new MagickException(e.getMessage());
		}
		return true;
	}

	public void destroyImages() {
		image = null;
	}
}
