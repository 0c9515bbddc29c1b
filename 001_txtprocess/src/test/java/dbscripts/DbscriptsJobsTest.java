/*
 * Runs the database jobs against a live server: createTable builds a four-row table before each
 * test and dropTable removes it after, so no test sees another's rows. The rows cover a non-ASCII
 * name, an empty string, the text null and an SQL NULL. Printed output is taken through
 * Console.capture and compared as text.
 */
package dbscripts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.Console;

/** Needs the MariaDB server prepared as the README says. */
public class DbscriptsJobsTest {
	/**
	 * Host, user, password, database and character set, in the order the SQLExecutor calls take
	 * them.
	 */
	private static final String[] SERVER = {"127.0.0.1", "root", "PASSWORD", "microblog2", "utf8"};

	private static final String SELECT = "select id, name, note from sqlexecutor_test order by id";

	@Before
	public void createTable() {
		SQLExecutor.executeUpdate(SERVER[0], SERVER[1], SERVER[2], SERVER[3], SERVER[4],
				"create table sqlexecutor_test (id int, name varchar(20), note varchar(20))");
		ArrayList<String[]> tuples = new ArrayList<String[]>();
		tuples.add(new String[] {"1", "甲", "x"});
		tuples.add(new String[] {"2", "", "y"});
		tuples.add(new String[] {"3", "null", "z"});
		tuples.add(new String[] {"4", null, "w"});
		int[] inserted = SQLExecutor.executeUpdateByBatch(SERVER[0], SERVER[1], SERVER[2], SERVER[3], SERVER[4],
				"insert into sqlexecutor_test (id, name, note) values (?, ?, ?)", tuples);
		// One update count of 1 per tuple, so a failed insert fails here rather than as a wrong
		// result in a later check.
		assertArrayEquals(new int[] {1, 1, 1, 1}, inserted);
	}

	@After
	public void dropTable() {
		SQLExecutor.executeUpdate(SERVER[0], SERVER[1], SERVER[2], SERVER[3], SERVER[4],
				"drop table sqlexecutor_test");
	}

	/**
	 * Puts the five server settings first, so arguments(SELECT, "false") gives seven strings.
	 */
	private String[] arguments(String... more) {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(SERVER));
		list.addAll(Arrays.asList(more));
		return list.toArray(new String[0]);
	}

	@Test
	public void mainPrintsTheRowsAtOnceOrPaged() {
		// Each value ends with a tab; the empty name prints nothing between tabs, and the SQL NULL
		// prints as null, the same as row 3's text.
		String rows = "1\t甲\tx\t\n2\t\ty\t\n3\tnull\tz\t\n4\tnull\tw\t\n";
		assertEquals(rows, Console.capture(() -> SQLExecutor.main(arguments(SELECT, "false"))));
		// With paging on and 3 rows a page, the four rows span two pages, yet the text must match
		// the unpaged run.
		assertEquals(rows, Console.capture(() -> SQLExecutor.main(arguments(SELECT, "TRUE", "3"))));
		assertTrue(Console.capture(() -> SQLExecutor.main(arguments(SELECT))).contains("bigornot [batch]"));
	}

	@Test
	public void processPagesTheRowsIntoTheGivenStream() {
		// the page count comes from the count form of the query, whatever its case or subqueries
		for (String sql : new String[] {"select id from sqlexecutor_test order by id",
				"SELECT id FROM sqlexecutor_test ORDER BY id",
				"select id from sqlexecutor_test where id in (select id from sqlexecutor_test) order by id"}) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			SQLExecutor.process(SERVER[0], SERVER[1], SERVER[2], SERVER[3], SERVER[4],
					sql, true, new PrintStream(buffer, true), 2);
			assertEquals(sql, "1\t\n2\t\n3\t\n4\t\n", buffer.toString());
		}
	}

	@Test
	public void executeQueryStopsARowAtABlankOrNullTextButKeepsSqlNull() {
		SQLExecutor executor = new SQLExecutor(SERVER[0], SERVER[1], SERVER[2], SERVER[3], SERVER[4]);
		ArrayList<ArrayList<String>> rows = executor.executeQuery(SELECT);
		executor.close();
		assertEquals(Arrays.asList("1", "甲", "x"), rows.get(0));
		// Rows 2 and 3 stop after the id, at the empty name and at the text null; row 4 keeps a
		// Java null and goes on to w.
		assertEquals(Arrays.asList("2"), rows.get(1));
		assertEquals(Arrays.asList("3"), rows.get(2));
		assertEquals(Arrays.asList("4", null, "w"), rows.get(3));
	}

	@Test
	public void compareTwoDBListsEveryTableWithItsRowCount() {
		System.setProperty("db.host", "127.0.0.1");
		String listed = Console.capture(() -> CompareTwoDB.main(new String[0]));
		assertTrue(listed, listed.contains("sqlexecutor_test 4\n"));
	}

	@Test
	public void jsonCasePrintsAnObjectThenAnArrayOfTwo() {
		// Each line is parsed back as JSON, so the key order of the printed text does not matter.
		String[] lines = Console.capture(() -> JSONCase.main(new String[0])).split("\n");
		assertEquals(5000, new JSONObject(lines[0]).getInt("value"));
		JSONArray array = new JSONArray(lines[1]);
		assertEquals(2, array.length());
		assertEquals("knuth", array.getJSONObject(1).getString("name"));
		assertEquals(30, array.getJSONObject(1).getInt("value"));
	}
}
