/*
 * Checks three picture tools against fixed folders, which each test removes in finally.
 * CopyImageFile copies the images under /z: into a matching tree under /y:. InputDataBook and
 * InputDataSingleImage print SQL inserts; the test runs these, then checks the stored
 * searchcontent and paths, and the resized copies written to the output folder.
 */
package cn.fenririo.DocmanagerTools.convertPicture;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import cn.fenririo.DocmanagerTools.Fixture;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class ConvertPictureToolsTest {

	@Test
	public void copyImageFileCopiesTheTreeIntoOutputFolders() throws Exception {
		// Skipped, not run, when either folder already exists, because both are deleted
		// afterwards.
		assumeFalse(new File("/z:").exists() || new File("/y:").exists(), "/z: or /y: holds data of its own");
		try {
			Fixture.image("/z:/a/p.jpg", 10, 10);
			Fixture.image("/z:/a/b/q.jpg", 10, 10);
			Fixture.image("/z:/r.jpg", 10, 10);
			Files.write(new File("/z:/a/thumbs.db").toPath(), new byte[] { 1 });
			CopyImageFile.main(null);
			// The output root's name ends in a space that is part of the name.
			assertArrayEquals(Files.readAllBytes(new File("/z:/a/p.jpg").toPath()), Files.readAllBytes(new File("/y:/德国 /a/p.jpg").toPath()));
			assertTrue(new File("/y:/德国 /a/b/q.jpg").exists());
			// a file listed after a sub-folder still goes to its own folder's output
			assertFalse(new File("/y:/德国 /a/b/p.jpg").exists());
			assertFalse(new File("/y:/德国 /a/thumbs.db").exists());
			// a file of the root folder goes to the root's output folder
			assertTrue(new File("/y:/德国 /r.jpg").exists());
		} finally {
			Fixture.delete(new File("/z:"));
			Fixture.delete(new File("/y:"));
		}
	}

	@Test
	public void inputDataBookPrintsOneDocPerBook() throws Exception {
		Fixture.clear("doc");
		// the folder E:\aaaaaaaa\a\ lists the book, which is read as the folder E:\aaaaaaaa\a\book1
		File books = new File("E:\\aaaaaaaa\\a\\");
		File book = new File("E:\\aaaaaaaa\\a\\book1");
		try {
			// book1 is made inside books so that the listing names it; on Windows the path book is
			// that same folder.
			new File(books, "book1").mkdirs();
			Fixture.image(book.getPath() + "/1_a.jpg", 10, 10);
			Fixture.image(book.getPath() + "/2_b.jpg", 10, 10);
			// skipped entries, whatever their place in the listing
			Fixture.image(book.getPath() + "/2_b_thumbnail.jpg", 10, 10);
			Fixture.image(book.getPath() + "/b.png", 10, 10);
			Fixture.image(book.getPath() + "/f.png", 10, 10);
			String out = Fixture.stdout(() -> InputDataBook.main(null));
			// Only printed lines starting with insert into doc are run; other output is ignored.
			Fixture.execPrinted(out, "insert into doc");
		} finally {
			Fixture.delete(books);
			Fixture.delete(book);
		}
		// json_valid confirms the database also accepts the printed searchcontent.
		assertEquals("1", Fixture.value("v", "select json_valid(searchcontent) as v from doc where projectid='19dbFhyVJ1_81'"));
		JSONObject searchcontent = new JSONObject(Fixture.value("searchcontent", "select searchcontent from doc where projectid='19dbFhyVJ1_81'"));
		assertEquals("book1", searchcontent.getString("group"));
		// pageNo holds the leading numbers of 1_a.jpg and 2_b.jpg as strings, in either order.
		assertEquals(Set.of("1", "2"), Set.copyOf(searchcontent.getJSONArray("pageNo").toList()));
		JSONArray images = searchcontent.getJSONArray("image");
		assertEquals(2, images.length());
		String thumbnail = images.getJSONObject(0).getString("thumbnail");
		assertEquals(thumbnail.replace("_thumbnail.", "_tiny."), images.getJSONObject(0).getString("tiny"));
	}

	@Test
	public void inputDataSingleImagePrintsProjectsAndDocsAndWritesSizes() throws Exception {
		Fixture.clear("doc", "project");
		// Input and output paths are fixed; the image is written under both separators so the file
		// exists whichever way the system reads a backslash.
		String input = "G:\\李明_设计院工作室图片库\\boa图片20110422\\";
		File output = new File("D:\\a\\liming_boa\\");
		try {
			new File(input + "/proj").mkdirs();
			// the folder lists proj, read as the folder ...\proj; its p.jpg is read as the file ...\proj\p.jpg
			Fixture.image(input + "proj/p.jpg", 300, 1200);
			Fixture.image(input + "proj\\p.jpg", 300, 1200);
			output.mkdirs();
			String out = Fixture.stdout(() -> InputDataSingleImage.main(null));
			// Project inserts run before doc inserts, so the doc's projectid can be found through
			// the project name proj.
			Fixture.execPrinted(out, "INSERT INTO `project`");
			Fixture.execPrinted(out, "insert into doc");
			String projectid = Fixture.value("id", "select id from project where name='proj'");
			String original = Fixture.value("filepath", "select filepath from doc where projectid=?", projectid);
			String name = new File(original).getName().replace("_original.jpg", "");
			File dir = new File(output, projectid);
			// Each size keeps the 1:4 ratio at a set height: thumbnail 200 gives 300*200/1200 = 50
			// wide, big 800 gives 200, large 1024 gives 256, tiny 60 gives 15.
			assertArrayEquals(new int[] { 300, 1200 }, Fixture.size(new File(dir, name + "_original.jpg").getPath()));
			assertArrayEquals(new int[] { 50, 200 }, Fixture.size(new File(dir, name + "_thumbnail.jpg").getPath()));
			assertArrayEquals(new int[] { 200, 800 }, Fixture.size(new File(dir, name + "_big.jpg").getPath()));
			assertArrayEquals(new int[] { 256, 1024 }, Fixture.size(new File(dir, name + "_large.jpg").getPath()));
			assertArrayEquals(new int[] { 15, 60 }, Fixture.size(new File(dir, name + "_tiny.jpg").getPath()));
			// The stored filepath is relative, under filedata/upload/<projectid>, while the files
			// themselves go under the output folder.
			assertEquals("filedata/upload/" + projectid + "/" + name + "_original.jpg", original);
		} finally {
			Fixture.delete(new File(input));
			Fixture.delete(new File(input + "proj"));
			Fixture.delete(new File(input + "proj\\p.jpg"));
			Fixture.delete(output);
		}
	}
}
