/*
 * Stand-in for JMagick's MagickApiException (see MagickException).
 */
package magick;

public class MagickApiException extends MagickException {
	public MagickApiException(String message) {
		super(message);
	}
}
