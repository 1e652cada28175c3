/*
 * Checks StaticFileBuilder against image docs, keywords, searchindex rows with frequencies, and
 * staticfile_list menus whose params hold keyword ids, with an optional part after a semicolon.
 * Each menu file wraps the row's stored result together with the jdata of the matching image docs
 * in a set order. updateResult recounts the other keywords in those docs' statistics by type.
 */
package cn.fenririo.DocmanagerTools.indexFile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.fenririo.DocmanagerTools.Fixture;

import com.breadth.vfs.VFS;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class StaticFileBuilderTest {
	private static final String RESULT = "[{\"country\":[],\"function\":[],\"building\":[{\"keyword\":\"木\",\"count\":\"1\"}],\"architect\":[],\"author\":[]}]";

	/**
	 * Keyword 1 is in d1, d2, d3 (in rising frequency), 2 in d1, 3 in d2. Menu "sorted" lists
	 * keyword 1 sorted by keywords 3 then 2, "both" keywords 1 and 2, "none" keyword 9.
	 */
	@BeforeEach
	public void rows() {
		Fixture.clear("doc", "keywords", "searchindex", "staticfile_list");
		Fixture.delete(new File(VFS.getFile("/searchIndex").realPath()));
		Fixture.keyword(1, "红色", "红色", "country");
		Fixture.keyword(2, "门", "门", "function");
		Fixture.keyword(3, "木", "木", "building");
		for (int i = 1; i <= 3; i++) {
			Fixture.exec("insert into doc(id,type) values(?,'image')", "d" + i);
			Fixture.exec("update doc set jdata=?, statistics=? where id=?", "{\"id\":\"d" + i + "\"}", "红色\n\r门\n\r木\n\r", "d" + i);
		}
		// Keyword 1's frequencies of 10, 20 and 30 give the order d3, d2, d1 expected below,
		// highest first.
		Fixture.exec("insert into searchindex(keywords_id,docid,frequency) values(1,'d1',10),(1,'d2',20),(1,'d3',30),(2,'d1',5),(3,'d2',5)");
		Fixture.exec("insert into staticfile_list(name,targetname,params,type,result) values"
				+ "('sorted','s.json','1;3,2','sys_doclist','[1]'),('both','b.json','1,2','sys_doclist','[2]'),('none','n.json','9','sys_doclist','[3]')");
	}

	@Test
	public void mainWritesEveryMenuFile() throws Exception {
		// d4 is no image; no doc of menu "unsorted" carries its sort keyword 3
		Fixture.exec("insert into doc(id,type,jdata) values('d4','text','{}')");
		Fixture.exec("insert into searchindex(keywords_id,docid,frequency) values(4,'d4',1)");
		Fixture.exec("insert into staticfile_list(name,targetname,params,type,result) values"
				+ "('text','t.json','4','sys_doclist','[4]'),('unsorted','u.json','2;3','sys_doclist','[5]')");
		StaticFileBuilder.main(null);
		// d4 carries keyword 4 but has the type text, so the file lists no doc yet keeps the
		// stored result [4].
		assertEquals("{\"result\":[4],\"data\":[]}", Fixture.readVfs("/searchIndex/t.json"));
		assertEquals("{\"result\":[5],\"data\":[{\"id\":\"d1\"}]}", Fixture.readVfs("/searchIndex/u.json"));
		assertEquals("{\"result\":[1],\"data\":[{\"id\":\"d3\"},{\"id\":\"d2\"},{\"id\":\"d1\"}]}", Fixture.readVfs("/searchIndex/s.json"));
		// Menu both needs both ids, and only d1 has 1 and 2.
		assertEquals("{\"result\":[2],\"data\":[{\"id\":\"d1\"}]}", Fixture.readVfs("/searchIndex/b.json"));
		// Menu none matches no doc, so its file is plain text with an empty result, and its stored
		// [3] is dropped.
		assertEquals("{\"result\":[],\"data\":[]}", VFS.getFile("/searchIndex/n.json").readAllText());
	}

	@Test
	public void createSingleFileKeepsTheSortOrder() throws Exception {
		new StaticFileBuilder().createSingleFile("sorted");
		assertEquals("{\"result\":[1],\"data\":[{\"id\":\"d3\"},{\"id\":\"d2\"},{\"id\":\"d1\"}]}", Fixture.readVfs("/searchIndex/s.json"));
	}

	@Test
	public void updateResultCountsTheOtherTagsOfTheMenusDocs() {
		// Only the named row changes. For both, d1's statistics minus keywords 1 and 2 leave 木
		// once.
		new StaticFileBuilder().updateResult("both");
		assertEquals(RESULT, Fixture.value("result", "select result from staticfile_list where name='both'"));
		assertEquals("[1]", Fixture.value("result", "select result from staticfile_list where name='sorted'"));
		// With no name, every menu is recounted. none gets [], and sorted counts d1 to d3 without
		// keyword 1, finding 门 and 木 three times each.
		new StaticFileBuilder().updateResult();
		assertEquals("[]", Fixture.value("result", "select result from staticfile_list where name='none'"));
		assertEquals("[{\"country\":[],\"function\":[{\"keyword\":\"门\",\"count\":\"3\"}],\"building\":[{\"keyword\":\"木\",\"count\":\"3\"}],"
				+ "\"architect\":[],\"author\":[]}]", Fixture.value("result", "select result from staticfile_list where name='sorted'"));
	}
}
