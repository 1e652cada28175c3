/*
 * Checks AddDoc and Yingshe. AddDoc, run on E:/tu holding one 400x300 JPEG, copies it into the VFS
 * filedata folder under an 8-character id, adds a half-size _small copy, and writes a doc row
 * pointing at both, with deptid 1 and type image. Yingshe, given the database settings as system
 * properties, must print the DocDao source exactly.
 */
package cn.fenririo.DocmanagerTools.addDoc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.fenririo.DocmanagerTools.Fixture;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.util.DataRow;
import com.breadth.vfs.VFS;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class AddDocTest {

	@Test
	public void importsImagesWithThumbnailsAndRows() throws Exception {
		Fixture.clear("doc");
		// filedata is emptied first so that the listing holds only this run's two files.
		File filedata = new File(VFS.getFile("/filedata/").realPath());
		Fixture.delete(filedata);
		Fixture.image("E:/tu/plan.jpg", 400, 300);
		try {
			AddDoc.main(null);
		} finally {
			// Removes the whole E: tree; where E: is not a drive, it is a relative folder of that
			// name.
			Fixture.delete(new File("E:"));
		}
		String[] files = filedata.list();
		// After sorting, id.jpg comes before id_small.jpg because '.' sorts below '_', so files[0]
		// yields the id.
		Arrays.sort(files);
		assertEquals(2, files.length);
		String id = files[0].substring(0, 8);
		assertArrayEquals(new String[] { id + ".jpg", id + "_small.jpg" }, files);
		assertArrayEquals(new int[] { 200, 150 }, Fixture.size(new File(filedata, id + "_small.jpg").getPath()));
		DataRow row = Fixture.query("select id,filepath,imagepath,deptid,type from doc").getRow(0);
		assertEquals(id, row.getString("id"));
		assertEquals("filedata/" + id + ".jpg", row.getString("filepath"));
		assertEquals("filedata/" + id + "_small.jpg", row.getString("imagepath"));
		assertEquals(1, row.getInt("deptid"));
		assertEquals("image", row.getString("type"));
	}

	@Test
	public void yingshePrintsTheDocDaoSource() throws Exception {
		System.setProperty("yingshe.dburl", XMLConfigManager.getValue("database/url"));
		System.setProperty("yingshe.dbuser", XMLConfigManager.getValue("database/user"));
		System.setProperty("yingshe.dbpass", XMLConfigManager.getValue("database/password"));
		// basedir comes from a system property. The file is decoded as UTF-8 to match the captured
		// UTF-8 output.
		String source = new String(Files.readAllBytes(new File(System.getProperty("basedir"),
				"src/main/java/cn/fenririo/DocmanagerTools/addDoc/DocDao.java").toPath()), "UTF-8");
		assertEquals(source, Fixture.stdout(() -> Yingshe.main(null)));
	}
}
