/*
 * Stand-in for the com.breadth framework's CopyFile, which no registry serves.
 */
package com.breadth.tools.copyfile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CopyFile {

	/**
	 * Copies one file on disk, replacing the target; a failure is printed.
	 */
	public static void copy(String from, String to) {
		try {
			Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
