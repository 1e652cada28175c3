/*
 * Shared test helpers. The static block loads the framework config from the classpath root before
 * any database or VFS call. exec and query run SQL through a fresh DataBaseProvide instance,
 * readVfs and writeVfs pass VFS text through CBCDESedeCoder, and delete, image, size and stdout
 * handle files, JPEG images and captured output.
 */
package cn.fenririo.DocmanagerTools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.util.DataTable;
import com.breadth.tools.En_Decryption.CBCDESedeCoder;
import com.breadth.vfs.VFS;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Test helpers: the test settings, rows, VFS files, images and printed output.
 */
public class Fixture {
	static {
		// getResource("/") gives the classpath root ending in a slash; the slash is cut off before
		// initConfigManager gets it, because the config name passed beside it starts with one.
		String root = Fixture.class.getResource("/").getPath();
		XMLConfigManager.initConfigManager(root.substring(0, root.length() - 1), new String[] { "/breadthframework.xml" });
	}

	public static void exec(String sql, Object... params) {
		// Only a negative count fails, with the SQL as the message; a count of 0 passes, so an
		// update that matched no row goes unnoticed.
		assertTrue(DataBaseProvide.getNewInstance().executeUpdate(sql, params) >= 0, sql);
	}

	/** Runs each line of out that starts with prefix. */
	public static void execPrinted(String out, String prefix) {
		// Splits on \n alone, so a line ending in \r keeps it. Each matching line runs as SQL with
		// no parameters.
		for (String line : out.split("\n")) {
			if (line.startsWith(prefix)) exec(line);
		}
	}

	public static DataTable query(String sql, Object... params) {
		return DataBaseProvide.getNewInstance().executeQuery(sql, params);
	}

	/** column of the first row that sql gives. */
	public static String value(String column, String sql, Object... params) {
		// Reads the first row only; any further rows are ignored.
		return query(sql, params).getRow(0).getString(column);
	}

	public static void clear(String... tables) {
		for (String table : tables) exec("delete from `" + table + "`");
	}

	public static void keyword(int id, String content, String pathContent, String type) {
		exec("insert into keywords(id,content,path_content,type) values(?,?,?,?)", id, content, pathContent, type);
	}

	public static String readVfs(String path) throws Exception {
		return new CBCDESedeCoder().decrypt(VFS.getFile(path).readAllText());
	}

	public static void writeVfs(String path, String text) throws Exception {
		VFS.getFile(path).writeAllText(new CBCDESedeCoder().encrypt(text));
	}

	public static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		// Children go first because File.delete does not remove a non-empty folder; failed deletes
		// are ignored.
		File[] children = f.listFiles();
		if (children != null) for (File child : children) delete(child);
		f.delete();
	}

	public static void image(String path, int width, int height) throws Exception {
		// Parent folders are made first. A new TYPE_INT_RGB image is all black, and only its size
		// matters to the tests.
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
	}

	/** {width, height} of an image file. */
	public static int[] size(String path) throws Exception {
		BufferedImage image = ImageIO.read(new File(path));
		return new int[] { image.getWidth(), image.getHeight() };
	}

	/** What run prints. */
	public static String stdout(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is restored in finally even if run throws. Writing and reading the buffer as
		// UTF-8 keeps Chinese text intact.
		System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString(StandardCharsets.UTF_8);
	}
}
