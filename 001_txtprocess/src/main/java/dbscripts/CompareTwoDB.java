/*
 * Lists every table of a MySQL database with its row count. main asks the server for the table
 * names, then for each name runs a count(*) query over the same SQLExecutor connection and prints
 * the name and the count.
 */
package dbscripts;

import java.util.ArrayList;

public class CompareTwoDB {
	public static int getRowNumOfTable(SQLExecutor db, String tableName) {
		ArrayList<ArrayList<String>> result =
			db.executeQuery("select count(*) from " + tableName);
		// Returns 0 when the query yields no rows, which is also what executeQuery hands back when
		// the query fails.
		if (!result.isEmpty()) {
			ArrayList<String> row = result.get(0);
			return Integer.parseInt(row.get(0));
		}
		return 0;
	}

	public static void main(String[] args) {
		SQLExecutor dbRemote =
			new SQLExecutor(System.getProperty("db.host", "203.0.113.1"), "root", "PASSWORD", "microblog2", "utf8");
		ArrayList<ArrayList<String>> listOfRows = dbRemote.executeQuery("show tables;");
		for (int r = 0; r < listOfRows.size(); r++) {
			ArrayList<String> row = listOfRows.get(r);
			if (!row.isEmpty()) {
				String tableName = row.get(0);
				int rowNum = getRowNumOfTable(dbRemote, tableName);
				System.out.println(tableName + " " + rowNum);
			}
		}
	}

}
