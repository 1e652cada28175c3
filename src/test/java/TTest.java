/*
 * Checks T.convertDirectory on a folder holding one 300x400 x_original.jpg. It writes a 150x200
 * thumbnail and a 45x60 tiny copy beside it, copies the original byte for byte as big and large,
 * and makes nothing from Thumbs.db.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import cn.fenririo.DocmanagerTools.Fixture;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

public class TTest {

	@Test
	public void writesFourSizesBesideEachOriginal() throws Exception {
		File dir = new File("t-images");
		// Leftovers from an earlier run are removed first, because convertDirectory works on the
		// whole folder.
		Fixture.delete(dir);
		Fixture.image("t-images/x_original.jpg", 300, 400);
		Files.write(new File(dir, "Thumbs.db").toPath(), new byte[] { 1 });
		try {
			new T().convertDirectory("t-images/");
			assertArrayEquals(new int[] { 150, 200 }, Fixture.size("t-images/x_thumbnail.jpg"));
			assertArrayEquals(new int[] { 45, 60 }, Fixture.size("t-images/x_tiny.jpg"));
			// no taller than 800 and 1024: copied unchanged
			byte[] original = Files.readAllBytes(new File(dir, "x_original.jpg").toPath());
			assertArrayEquals(original, Files.readAllBytes(new File(dir, "x_big.jpg").toPath()));
			assertArrayEquals(original, Files.readAllBytes(new File(dir, "x_large.jpg").toPath()));
			assertFalse(new File(dir, "Thumbs_thumbnail.db").exists());
		} finally {
			Fixture.delete(dir);
		}
	}
}
