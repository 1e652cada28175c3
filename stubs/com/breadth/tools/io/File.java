/*
 * Stand-in for the com.breadth framework's io.File, which no registry serves.
 */
package com.breadth.tools.io;

public class File {

	/**
	 * Makes a folder on disk with its missing parents.
	 */
	public static boolean mkdir(String path) {
		return new java.io.File(path).mkdirs();
	}
}
