/*
 * Checks DB2FS.outputDataFile. For each doc row with statistics and an empty jdata, it writes the
 * row as JSON to /data/base/<projectid>/<id>/<id> and the statistics text to a statistics file
 * beside it. Both are read back through the VFS decryption, and the row's jdata is then set to b.
 * Rows without statistics, or already marked, are skipped.
 */
package cn.fenririo.DocmanagerTools.DatabaseToFS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import cn.fenririo.DocmanagerTools.Fixture;

import com.breadth.vfs.VFS;

import java.io.File;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class DB2FSTest {

	@Test
	public void exportsDocsWithStatisticsAndMarksThem() throws Exception {
		Fixture.clear("doc");
		// The VFS /data folder is removed on disk so that files from earlier runs cannot satisfy
		// the exists checks below.
		Fixture.delete(new File(VFS.getFile("/data").realPath()));
		Fixture.exec("insert into doc(id,projectid,name,searchcontent) values(?,?,?,?),(?,?,?,?),(?,?,?,?)", "x1", "p9", "名", "{}",
				"x2", "p9", "", "{}", "x3", "p9", "", "{}");
		// Each statistics entry ends in \n\r; the assertion on x1 shows the text is written back
		// unchanged, separators included.
		Fixture.exec("update doc set statistics=? where id in('x1','x3')", "红色\n\r");
		Fixture.exec("update doc set jdata='b' where id='x3'");
		// x4's data file cannot be written: a folder stands in its place
		Fixture.exec("insert into doc(id,projectid,statistics) values('x4','p9','木')");
		VFS.getFile("/data/base/p9/x4/x4").mkdir();
		new DB2FS().outputDataFile();

		JSONObject data = new JSONObject(Fixture.readVfs("/data/base/p9/x1/x1"));
		assertEquals("x1", data.getString("id"));
		assertEquals("名", data.getString("name"));
		assertEquals("{}", data.getString("searchcontent"));
		assertEquals("红色\n\r", Fixture.readVfs("/data/base/p9/x1/statistics"));
		assertEquals("b", Fixture.value("jdata", "select jdata from doc where id='x1'"));
		// no statistics, or already exported: left alone
		assertFalse(VFS.getFile("/data/base/p9/x2").exists());
		assertFalse(VFS.getFile("/data/base/p9/x3").exists());
		assertEquals("", Fixture.value("jdata", "select jdata from doc where id='x2'"));
		// not written: left for the next pass
		assertEquals("", Fixture.value("jdata", "select jdata from doc where id='x4'"));
	}
}
