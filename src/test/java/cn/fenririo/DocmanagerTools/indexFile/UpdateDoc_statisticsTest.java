/*
 * Checks UpdateDoc_statistics. It lists the keyword contents found in the searchcontent name, then
 * each otherparam param1, trimmed, and each non-empty param2, ends every entry with \n\r, and
 * clears jdata.
 */
package cn.fenririo.DocmanagerTools.indexFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import cn.fenririo.DocmanagerTools.Fixture;

import java.time.Duration;

import org.junit.jupiter.api.Test;

public class UpdateDoc_statisticsTest {

	@Test
	public void statisticsAreKeywordsBeforeOtherparamThenParams() {
		Fixture.clear("doc", "keywords");
		Fixture.keyword(1, "红色", "颜色.红色", "");
		Fixture.keyword(2, "大门", "大门", "");
		Fixture.keyword(3, "窗", "窗", "");
		Fixture.exec("insert into doc(id,searchcontent) values(?,?)", "u1",
				"{\"name\":\"红色的大门\",\"otherparam\":[{\"param1\":\"窗 \",\"param2\":\"\"},{\"param1\":\"x\",\"param2\":\"y\"}]}");
		Fixture.exec("update doc set jdata='b' where id='u1'");
		// u0 yields no statistics: passed over, and the run ends
		Fixture.exec("insert into doc(id,searchcontent) values('u0','{\"otherparam\":[]}')");
		// Preemptive so that a run that never ends fails within 10 seconds instead of blocking the
		// suite.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> UpdateDoc_statistics.main(null));
		assertEquals("红色\n\r大门\n\r窗\n\rx\n\ry\n\r", Fixture.value("statistics", "select statistics from doc where id='u1'"));
		assertEquals("", Fixture.value("jdata", "select jdata from doc where id='u1'"));
	}
}
