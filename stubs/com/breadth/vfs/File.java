/*
 * Stand-in for the com.breadth framework's VFS file, which no registry serves: a UTF-8 text
 * file or a folder under the VFS root folder of the settings.
 */
package com.breadth.vfs;

import com.breadth.XMLConfigManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class File {
	private java.io.File file;

	File(String path) {
		this(new java.io.File(XMLConfigManager.getValue("vfs/root"), path));
	}

	private File(java.io.File file) {
		this.file = file;
	}

	public boolean exists() {
		return file.exists();
	}

	/**
	 * Makes the folder and its missing parents.
	 */
	public boolean mkdir() {
		return file.mkdirs();
	}

	public String readAllText() throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Writes the file, making its missing folders first.
	 */
	public void writeAllText(String text) throws Exception {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The entries of this folder; none when it is missing.
	 */
	public File[] listFile() {
		String[] names = file.list();
		if (names == null) names = new String[0];
		File[] files = new File[names.length];
		for (int i = 0; i < names.length; i++) {
			files[i] = new File(new java.io.File(file, names[i]));
		}
		return files;
	}

	public String getFileName() {
		return file.getName();
	}

	public String realPath() {
		return file.getAbsolutePath();
	}
}
