/*
 * Checks RepeatUpdateSearchContent against three doc rows. In otherparam it keeps one entry per
 * trimmed param1, sets every param2 to an empty string, and adds param2 where it is missing. Other
 * keys such as name stay as they are, and a row whose searchcontent is not JSON is left untouched.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.fenririo.DocmanagerTools.Fixture;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class RepeatUpdateSearchContentTest {

	@Test
	public void keepsEachTrimmedParam1Once() {
		Fixture.clear("doc");
		Fixture.exec("insert into doc(id,searchcontent) values(?,?)", "r1",
				"{\"name\":\"n\",\"otherparam\":[{\"param1\":\"a\"},{\"param1\":\" a\"},{\"param1\":\"b\",\"param2\":\"x\"}]}");
		// r2's param1 holds a single quote, so the assertion below also shows that the rewritten
		// JSON stores quoted text intact.
		Fixture.exec("insert into doc(id,searchcontent) values(?,?),(?,?)", "r2", "{\"otherparam\":[{\"param1\":\"MACY'S\"}]}", "r3", "not json");
		RepeatUpdateSearchContent.main(null);
		assertEquals("[{\"param1\":\"MACY'S\",\"param2\":\"\"}]",
				new JSONObject(Fixture.value("searchcontent", "select searchcontent from doc where id=?", "r2")).getJSONArray("otherparam").toString());
		// unreadable content is left as it is
		assertEquals("not json", Fixture.value("searchcontent", "select searchcontent from doc where id=?", "r3"));
		JSONObject jo = new JSONObject(Fixture.value("searchcontent", "select searchcontent from doc where id=?", "r1"));
		JSONArray otherparam = jo.getJSONArray("otherparam");
		// A set is used because only the surviving values matter: one of "a" and " a" is kept, and
		// no entry keeps a non-empty param2.
		Set params = new HashSet();
		for (int i = 0; i < otherparam.length(); i++) {
			params.add(otherparam.getJSONObject(i).getString("param1"));
			assertEquals("", otherparam.getJSONObject(i).getString("param2"));
		}
		assertEquals(Set.of("a", "b"), params);
		assertEquals(2, otherparam.length());
		assertEquals("n", jo.getString("name"));
	}
}
