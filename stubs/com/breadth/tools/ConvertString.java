/*
 * Stand-in for the com.breadth framework's ConvertString, which no registry serves.
 */
package com.breadth.tools;

import java.nio.charset.StandardCharsets;

public class ConvertString {

	/**
	 * The UTF-8 bytes of text read back as ISO-8859-1.
	 */
	public static String UTF8ToISO8859_1(String text) {
		return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
	}

	/**
	 * text made safe inside a single-quoted MariaDB literal: backslashes doubled, then quotes
	 * escaped, so O'B\x becomes O\'B\\x.
	 */
	public static String convertSingleQuotes(String text) {
		return text.replace("\\", "\\\\").replace("'", "\\'");
	}
}
