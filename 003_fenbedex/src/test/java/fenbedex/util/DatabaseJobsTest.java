/*
 * Runs DBConn and DBUtil against the live database named in the part's config. One test creates,
 * fills, empties and drops the retweet tables; the other makes a table, counts its rows and reads
 * the log of a failed create. Results are checked through a separate connection, and tables made
 * here are dropped again.
 */
package fenbedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

import testsupport.Console;

/** Needs the MariaDB server prepared as the README says; reads webconfig.xml of this part. */
public class DatabaseJobsTest {
	/**
	 * Runs a query with one string parameter and returns the first column of its first row, so the
	 * query must yield a count row.
	 */
	private static int count(Connection conn, String sql, String value) throws Exception {
		PreparedStatement statement = conn.prepareStatement(sql);
		statement.setString(1, value);
		ResultSet rs = statement.executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	private static final String RETWEET_TABLES =
			"select count(*) from information_schema.tables where table_schema = 'microblog2' and table_name like ?";

	@Test
	public void dbConnCreatesEmptiesAndDropsTheRetweetTables() throws Exception {
		Console.capture(() -> DBConn.main(new String[0]));
		DBConn dbc = new DBConn();
		Connection conn = dbc.getConnection();
		assertFalse(conn.isClosed());
		Console.capture(DBConn::addTbl);
		// 2 times 12 times 31 gives 744: the count assumes 31 day tables for each of 12 months
		// over 2 years.
		assertEquals(2 * 12 * 31, count(conn, RETWEET_TABLES, "tblretweets%"));
		for (String table : Arrays.asList("tblretweets20110131", "tblretweets20120229")) {
			PreparedStatement insert = conn.prepareStatement("insert into " + table
					+ " (tweetid, retweetuserid, retweettime) values (?, ?, now())");
			insert.setString(1, "t1");
			insert.setString(2, "u1");
			insert.execute();
		}
		Console.capture(DBConn::deleteTbl);
		// deleteTbl empties the 2011 table but leaves the 2012 one holding its row.
		assertEquals(0, count(conn, "select count(*) from tblretweets20110131 where tweetid = ?", "t1"));
		assertEquals(1, count(conn, "select count(*) from tblretweets20120229 where tweetid = ?", "t1"));
		Console.capture(DBConn::dropTbl);
		assertEquals(0, count(conn, RETWEET_TABLES, "tblretweets%"));
		dbc.close();
	}

	@Test
	public void dbUtilMakesTablesAndCountsTheirRows() throws Exception {
		assertTrue(DBUtil.createTable("create table dbutil_test (id int)"));
		String logged = Console.capture(() -> {
			LogUtil.initialize("log4j.properties");
			// A misspelt statement must return false and, once logging is set up, write the
			// driver's syntax error to standard output.
			assertFalse(DBUtil.createTable("create tabel dbutil_test"));
		});
		assertTrue(logged, logged.contains("SyntaxErrorException"));
		DBConn dbc = new DBConn();
		try {
			// main prints one number, which must rise by exactly the two rows inserted below.
			int before = Integer.parseInt(Console.capture(() -> DBUtil.main(new String[0])).trim());
			PreparedStatement insert = dbc.getConnection().prepareStatement("insert into dbutil_test values (?), (?)");
			insert.setInt(1, 1);
			insert.setInt(2, 2);
			insert.execute();
			assertTrue(Arrays.asList(DBUtil.showTables()).contains("dbutil_test"));
			assertEquals(2, DBUtil.getRowCount("dbutil_test"));
			assertEquals(before + 2 + "\n", Console.capture(() -> DBUtil.main(new String[0])));
		} finally {
			dbc.getConnection().prepareStatement("drop table dbutil_test").execute();
			dbc.close();
		}
	}
}
