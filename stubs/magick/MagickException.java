/*
 * Stand-in for JMagick's MagickException: Debian's JMagick aborts the JVM here, so the magick
 * package is replaced by a small javax.imageio version.
 */
package magick;

public class MagickException extends Exception {
	public MagickException(String message) {
		super(message);
	}
}
