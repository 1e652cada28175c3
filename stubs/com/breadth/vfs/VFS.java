/*
 * Stand-in for the com.breadth framework's virtual file system, which no registry serves:
 * VFS paths are files under the folder the settings name in vfs/root.
 */
package com.breadth.vfs;

public class VFS {
	public static File getFile(String path) {
		return new File(path);
	}
}
