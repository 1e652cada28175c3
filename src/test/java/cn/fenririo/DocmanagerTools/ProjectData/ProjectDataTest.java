/*
 * Checks the ProjectData tools on one fixture: the keywords and two docs of project p1 stored
 * encrypted in the VFS, whose statistics list keyword texts ended by \n\r. The tests cover
 * AutoRun's indexing, doc count and file rebuild; TestA and StaticFileTools writing a menu's JSON
 * file and its per-type counts; DocTools retagging a doc; and SearchIndexTools replacing one doc's
 * searchindex rows.
 */
package cn.fenririo.DocmanagerTools.ProjectData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.fenririo.DocmanagerTools.Fixture;

import com.breadth.vfs.VFS;

import java.io.File;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ProjectDataTest {
	/** Keywords 1-4, MACY'S (6, no type) and two docs of project p1: d1 holds 红色, 门 and MACY'S, d2 红色. */
	@BeforeEach
	public void rows() throws Exception {
		// Both VFS trees are removed on disk, so each test starts from only the files written
		// below.
		Fixture.clear("keywords", "searchindex", "staticfile_list");
		Fixture.delete(new File(VFS.getFile("/data").realPath()));
		Fixture.delete(new File(VFS.getFile("/searchIndex").realPath()));
		Fixture.keyword(1, "红色", "红色", "country");
		Fixture.keyword(2, "门", "门", "function");
		Fixture.keyword(3, "木", "木", "building");
		Fixture.keyword(4, "张三", "张三", "author");
		Fixture.keyword(6, "MACY'S", "MACY'S", "");
		// searchcontent is a JSON string inside the JSON, hence the double escaping; DocTools
		// parses it a second time.
		Fixture.writeVfs("/data/base/p1/d1/d1", "{\"id\":\"d1\",\"searchcontent\":\"{\\\"name\\\":\\\"红色\\\",\\\"otherparam\\\":[]}\"}");
		// 无类 matches no keyword row, so it adds no index row and no count in the tests below.
		Fixture.writeVfs("/data/base/p1/d1/statistics", "红色\n\r门\n\r木\n\r张三\n\r无类\n\rMACY'S\n\r");
		Fixture.writeVfs("/data/base/p1/d2/d2", "{\"id\":\"d2\"}");
		Fixture.writeVfs("/data/base/p1/d2/statistics", "红色\n\r木\n\r");
	}

	private String rows(String docid) {
		// Ordered by keywords_id so the expected row strings stay stable.
		return Fixture.query("select keywords_id from searchindex where docid=? order by keywords_id", docid).toString();
	}

	@Test
	public void autoRunIndexesCountsAndRewritesStaticFiles() throws Exception {
		// d2 already has a row, so AutoRun treats it as indexed and leaves it with just keyword 4.
		Fixture.exec("insert into searchindex(keywords_id,docid) values(4,'p1/d2')");
		Fixture.exec("insert into staticfile_list(name,targetname,params,type) values('m','1/1.json','1','sys_doclist'),('s','s.json','1','skip')");
		AutoRun.main(null);
		// Ids 1, 2, 3, 4 and 6 are the statistics entries that match a keyword's content,
		// including the typeless one.
		assertEquals("[{\"keywords_id\":1},{\"keywords_id\":2},{\"keywords_id\":3},{\"keywords_id\":4},{\"keywords_id\":6}]", rows("p1/d1"));
		// already indexed: skipped
		assertEquals("[{\"keywords_id\":4}]", rows("p1/d2"));
		assertEquals("2", Fixture.value("_doc_count", "select _doc_count from information"));
		JSONObject file = new JSONObject(Fixture.readVfs("/searchIndex/1/1.json"));
		// Keyword 1's list holds only d1, because d2's rows were not rebuilt and carry only
		// keyword 4.
		assertEquals(1, file.getJSONArray("data").length());
		assertFalse(VFS.getFile("/searchIndex/s.json").exists());
	}

	@Test
	public void testAWritesTheFileOfDocsHoldingEveryKeyword() throws Exception {
		// Only d1 carries both keywords 1 and 2, so the menu with params 1,2 lists d1 alone.
		Fixture.exec("insert into searchindex(keywords_id,docid) values(1,'p1/d1'),(2,'p1/d1'),(1,'p1/d2')");
		Fixture.exec("insert into staticfile_list(name,targetname,params,type) values('m','23/752/23_752.json','1,2','sys_doclist')");
		TestA.main(null);
		// d1's other keywords are counted by type: building and author once each. Country and
		// function stay empty because their keywords are the menu's own params, and the typeless
		// keyword is not counted.
		String result = "[{\"country\":[],\"function\":[],\"building\":[{\"keyword\":\"木\",\"count\":\"1\"}],\"architect\":[],"
				+ "\"author\":[{\"keyword\":\"张三\",\"count\":\"1\"}]}]";
		assertEquals(result, Fixture.value("result", "select result from staticfile_list"));
		assertEquals("{\"result\":" + result + ",\"data\":[" + Fixture.readVfs("/data/base/p1/d1/d1") + "]}",
				Fixture.readVfs("/searchIndex/23/752/23_752.json"));
	}

	@Test
	public void staticFileCountsTagsOfAllDocsByType() throws Exception {
		// p1/d3 has no data file: left out of data
		Fixture.exec("insert into searchindex(keywords_id,docid) values(1,'p1/d1'),(1,'p1/d2'),(1,'p1/d3')");
		Fixture.exec("insert into staticfile_list(name,targetname,params,type) values('m','m.json','1','sys_doclist')");
		new StaticFileTools().updateStatisticsFile("m.json");
		// With param 1, counts add up over d1 and d2. 木 is in both, so its count is "2"; 门 and the
		// author keyword appear only in d1. Counts are strings.
		assertEquals("[{\"country\":[],\"function\":[{\"keyword\":\"门\",\"count\":\"1\"}],\"building\":[{\"keyword\":\"木\",\"count\":\"2\"}],"
				+ "\"architect\":[],\"author\":[{\"keyword\":\"张三\",\"count\":\"1\"}]}]", Fixture.value("result", "select result from staticfile_list"));
		String file = Fixture.readVfs("/searchIndex/m.json");
		assertEquals("1", Fixture.value("v", "select json_valid(?) as v", file));
		assertEquals(2, new JSONObject(file).getJSONArray("data").length());
	}

	@Test
	public void staticFileWithoutDocsIsPlainAndEmpty() throws Exception {
		Fixture.exec("insert into searchindex(keywords_id,docid) values(1,'p1/d1')");
		// No doc holds both keywords 1 and 3, so nothing is listed or counted.
		Fixture.exec("insert into staticfile_list(name,targetname,params,type) values('m','e.json','1,3','sys_doclist')");
		new StaticFileTools().updateStatisticsFile("e.json");
		// Read without decryption: an empty menu file is stored as plain text.
		assertEquals("{\"result\":[],\"data\":[]}", VFS.getFile("/searchIndex/e.json").readAllText());
		assertEquals("[]", Fixture.value("result", "select result from staticfile_list"));
	}

	@Test
	public void docToolsRetagsAndRebuildsStatistics() throws Exception {
		// Keyword 5's path_content differs from its content, which shows statistics are written as
		// path_content.
		Fixture.keyword(5, "蓝", "颜色.蓝", "");
		String before = Fixture.readVfs("/data/base/p1/d1/d1");
		// The backup name starts with d1_u1_, the doc id and then the user id, and holds the data
		// file as it was before the change.
		new DocTools().updataDocFileAndStatisticsFile("u1", "p1", "d1", new String[] { "门", "蓝" });
		File[] backups = new File(VFS.getFile("/data/base/p1/d1").realPath()).listFiles((dir, name) -> name.startsWith("d1_u1_"));
		assertEquals(1, backups.length);
		assertEquals(before, Fixture.readVfs("/data/base/p1/d1/" + backups[0].getName()));
		JSONObject searchcontent = new JSONObject(new JSONObject(Fixture.readVfs("/data/base/p1/d1/d1")).getString("searchcontent"));
		assertEquals("[{\"param1\":\"门\",\"param2\":\"\"},{\"param1\":\"蓝\",\"param2\":\"\"}]", searchcontent.getJSONArray("otherparam").toString());
		// Rebuilt from the name 红色 and the new tags, so the old entries such as 木 are gone.
		assertEquals("红色\n\r门\n\r颜色.蓝\n\r", Fixture.readVfs("/data/base/p1/d1/statistics"));

		// no searchcontent to retag: the data file stays
		new DocTools().updataDocFileAndStatisticsFile("u1", "p1", "d2", new String[] { "门" });
		assertEquals("{\"id\":\"d2\"}", Fixture.readVfs("/data/base/p1/d2/d2"));

		Fixture.writeVfs("/data/base/p1/d2/d2", "{\"id\":\"d2\",\"searchcontent\":\"木\"}");
		new DocTools().auto_updateStatistics("p1", "d2");
		assertEquals("木\n\r", Fixture.readVfs("/data/base/p1/d2/statistics"));
	}

	@Test
	public void searchIndexToolsReplacesTheRowsOfOneDoc() {
		Fixture.exec("insert into searchindex(keywords_id,docid) values(4,'p1/d1'),(4,'p1/d2')");
		// 无 matches no keyword and is dropped; only p1/d1's rows are replaced.
		new SearchIndexTools().updataSearchIndex("p1", "d1", new String[] { "红色", "木", "无", "MACY'S" });
		assertEquals("[{\"keywords_id\":1},{\"keywords_id\":3},{\"keywords_id\":6}]", rows("p1/d1"));
		// New rows get the type general, whatever the keyword's own type is.
		assertEquals("general", Fixture.value("type", "select type from searchindex where docid='p1/d1' limit 1"));
		assertEquals("[{\"keywords_id\":4}]", rows("p1/d2"));
	}
}
