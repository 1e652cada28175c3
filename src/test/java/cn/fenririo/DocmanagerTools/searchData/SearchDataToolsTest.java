/*
 * Checks the searchData tools. ConvertOldData prints UPDATE statements for doc that add an image
 * entry built from the ttt table's paths. ConvertOldSearchContentData builds keywords, searchindex
 * rows and one menu per keyword. CreateKeywordsMapping writes the path_image rows to
 * /keywordsmapping.json in the VFS.
 */
package cn.fenririo.DocmanagerTools.searchData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.fenririo.DocmanagerTools.Fixture;

import com.breadth.vfs.VFS;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class SearchDataToolsTest {

	@Test
	public void convertOldDataPrintsUpdatesWithImagePaths() {
		Fixture.clear("ttt");
		Fixture.exec("insert into ttt(id,filepath,imagepath,searchcontent) values(?,?,?,?)", "t1", "filedata/a.jpg",
				"filedata/a_small.jpg", "{\"projectname\":\"p\"}");
		String out = Fixture.stdout(() -> ConvertOldData.main(null));
		// thumbnail is imagepath as given; big, large and tiny replace .jpg in filepath, so a.jpg
		// gives a_big.jpg, a_large.jpg and a_tiny.jpg.
		assertTrue(out.contains("UPDATE `doc` SET `searchcontent`='{\"projectname\":\"p\",\"image\":[{\"thumbnail\":\"filedata/a_small.jpg\","
				+ "\"original\":\"filedata/a.jpg\",\"big\":\"filedata/a_big.jpg\",\"large\":\"filedata/a_large.jpg\","
				+ "\"tiny\":\"filedata/a_tiny.jpg\"}]}' WHERE `id`='t1' ;"), out);
		// a quote in the content: the printed statement still runs and stores it
		Fixture.clear("doc");
		// ttt still holds t1, so its printed UPDATE also runs; it matches no doc row and changes
		// nothing.
		Fixture.exec("insert into doc(id) values('t2')");
		Fixture.exec("insert into ttt(id,filepath,imagepath,searchcontent) values(?,?,?,?)", "t2", "b.jpg", "b_small.jpg", "{\"name\":\"MACY'S\"}");
		Fixture.execPrinted(Fixture.stdout(() -> ConvertOldData.main(null)), "UPDATE");
		assertEquals("MACY'S", new JSONObject(Fixture.value("searchcontent", "select searchcontent from doc where id='t2'")).getString("name"));
	}

	@Test
	public void convertOldSearchContentDataRebuildsKeywordsIndexAndMenus() {
		Fixture.clear("doc", "keywords");
		// The second word of the name holds a quote; it is stored as a keyword with the quote
		// escaped by a backslash.
		Fixture.exec("insert into doc(id,searchcontent,type) values(?,?,?)", "c1", "{\"name\":\"商场 BLOOMINGDALE'S\"}", "image");
		// A name of just a dash yields no keyword, so c2 gets no searchindex row.
		Fixture.exec("insert into doc(id,searchcontent,type) values(?,?,?)", "c2", "{\"name\":\"-\"}", "image");
		ConvertOldSearchContentData.main(null);

		int count = Integer.parseInt(Fixture.value("n", "select count(*) as n from keywords"));
		// ids run from 1 with no gap: no insert failed, those with a quote included
		assertEquals(String.valueOf(count), Fixture.value("n", "select max(id) as n from keywords"));
		// These keywords appear in no doc name, so the tool stores keywords of its own besides
		// those it finds.
		assertEquals("室内", Fixture.value("path_content", "select path_content from keywords where id=1"));
		assertEquals("商场", Fixture.value("content", "select content from keywords where path_content=?", "建筑类型.商场"));
		assertEquals("building", Fixture.value("type", "select type from keywords where path_content=?", "其它.海湾"));
		String shop = Fixture.value("id", "select id from keywords where path_content=?", "建筑类型.商场");
		String quoted = Fixture.value("id", "select id from keywords where content=?", "BLOOMINGDALE\\'S");

		assertEquals("1", Fixture.value("n", "select count(*) as n from searchindex where keywords_id=? and docid='c1'", shop));
		assertEquals("1", Fixture.value("n", "select count(*) as n from searchindex where keywords_id=? and docid='c1'", quoted));
		assertEquals("0", Fixture.value("n", "select count(*) as n from searchindex where docid='c2'"));

		// One staticfile_list row per keyword, named SYS_DOC_LIST_<id>, with params <id> and
		// target <id>/<id>.json.
		assertEquals(String.valueOf(count), Fixture.value("n", "select count(*) as n from staticfile_list"));
		assertEquals(shop + "/" + shop + ".json",
				Fixture.value("targetname", "select targetname from staticfile_list where name=? and params=?", "SYS_DOC_LIST_" + shop, shop));
	}

	@Test
	public void createKeywordsMappingWritesPathImageRows() throws Exception {
		Fixture.clear("path_image");
		Fixture.exec("insert into path_image(path_content,image) values(?,?),(?,?)", "建筑类型.商场", "a.jpg", "立面", "b.jpg");
		CreateKeywordsMapping.main(null);
		// Read without decryption, so the mapping file is plain text, with rows in insert order.
		JSONArray rows = new JSONArray(VFS.getFile("/keywordsmapping.json").readAllText());
		assertEquals(2, rows.length());
		assertEquals("建筑类型.商场", rows.getJSONObject(0).getString("path_content"));
		assertEquals("b.jpg", rows.getJSONObject(1).getString("image"));
	}
}
