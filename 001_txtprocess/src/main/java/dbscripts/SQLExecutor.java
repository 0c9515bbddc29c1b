/*
 * Wraps one JDBC connection to a MySQL database on port 3306; the constructors open it and every
 * query method reuses it until close. Results either come back as lists of string rows
 * (executeQuery) or are printed tab-separated to a PrintStream (query). queryBig pages a select by
 * first counting its rows through getSize and then issuing limit offset,batch queries. The static
 * process, executeUpdate and executeUpdateByBatch helpers each open an executor, run one statement
 * and close it. Errors are printed and swallowed, so callers get empty, zero or null results
 * instead of exceptions.
 */
package dbscripts;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * this class only does these things: 
 * 1.set the connection parameters; 
 * 2.execute the sql
 * 3.output the result to a PrintStream
 * 
 * 
 * The general method to use it: 
 * 1.call the constructor
 * 2.execute the sql by the methods in terms of different config
 * 
 * it can deal with the big sql
 */

public class SQLExecutor {
	
	private Connection conn = null;
	
	private String host = "";
	
	private String user = "";
	
	private String passwd = "";
	
	private String db = "";
	
	private String charset = "";
	
	/**
	 * Rows per page in queryBig; the five-argument constructor keeps this default of 30.
	 */
	private int batch = 30;
		
	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getDb() {
		return db;
	}

	public void setDb(String db) {
		this.db = db;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * Reuses the current connection while it is open and opens a new one otherwise. If loading the
	 * driver class or connecting fails, the error is printed and the old value, possibly null, is
	 * returned.
	 */
	private Connection getConnection(){
		String url = "jdbc:mysql://" + this.host + ":3306/" + this.db;
		String  classforname="com.mysql.jdbc.Driver";

		try {
			Class.forName(classforname);
			if(this.conn == null || this.conn.isClosed())
			{
				this.conn=DriverManager.getConnection(url, this.user, this.passwd);
			}
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return this.conn;
	}
	
	public void close(){
		try
		{
			if(this.conn!=null)
				this.conn.close();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public SQLExecutor(String host, String user, String passwd, 
			String db, String charset, int batch)
	{
		this.host = host;
		this.user = user;
		this.passwd = passwd;
		this.db = db;
		this.charset = charset;
		this.conn = getConnection();
		this.batch = batch;
	}
	
	public SQLExecutor(String host, String user, String passwd, 
			String db, String charset)
	{
		this.host = host;
		this.user = user;
		this.passwd = passwd;
		this.db = db;
		this.charset = charset;
		this.conn = getConnection();
	}
	
	/**
	 * Example: "select id, name from t where x>1" becomes "select count(*) from t where x>1".
	 * Returns 0 when the result has no row or the query throws.
	 */
	public int getSize(String sql) {
		int size = 0;
		// rewrite the select list, up to the first from, into count(*) to get the number of rows
		Pattern p = Pattern.compile("(select )(.*?)(\\bfrom\\b.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		Matcher m = p.matcher(sql);
		if (m.find()) {
			sql = m.replaceAll("$1count(*) $3");
		}
		PreparedStatement pstmt = null;
		try {				
			pstmt = this.conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()) {
				size = rs.getInt(1);
			}
			rs.close();
			pstmt.close();		
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}
	
	/**
	 * Runs size/batch+1 pages. With 65 rows and batch 30 that is three pages, limit 0,30 then
	 * 30,30 then 60,30. With exactly 60 rows the third page comes back empty. The sql must not
	 * already end in a limit clause, since one is appended.
	 */
	public void queryBig(String sql, PrintStream ps)
	{
		int size = this.getSize(sql);
		int runTimes = size / this.batch + 1;
		for (int run = 0; run < runTimes; ++run) {
			String limitCond = " limit " + (run * this.batch);
			String sqlNew = sql + limitCond + "," + this.batch;
			query(sqlNew, ps);
		}
	}
	
	public void execute(String sql)
	{
		PreparedStatement pstmt = null;
		try {				
			pstmt = this.conn.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();		
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Each row holds the columns' trimmed string values in column order.
	 */
	public ArrayList<ArrayList<String>> executeQuery(String sql)
	{
		ArrayList<ArrayList<String>> result =
			new ArrayList<ArrayList<String>>();
		PreparedStatement pstmt = null;
		try {				
			pstmt = this.conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();		
			int columnNum = rs.getMetaData().getColumnCount();
			while(rs.next())
			{
				ArrayList<String> row = new ArrayList<String>();
				for (int i = 1; i <= columnNum; ++i) {
					if (rs.getString(i) != null) {
						String item = rs.getString(i).trim();
						// A trimmed value of "null" or empty ends this row, so that column and
						// every later one are left out and the row may be empty. SQL NULL is added
						// as null instead.
						if (item.equals("null") || item.equals("")) {
							break;
						}
						row.add(rs.getString(i).trim());
					}
					else {
						row.add(rs.getString(i));
					}
				}
				result.add(row);
			}
			rs.close();
			pstmt.close();		
			return result;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}		
		// Reached after a failure; rows already read are returned, so the list may be partial or
		// empty.
		return result;
	}
	
	/**
	 * Prints each row as its trimmed values, each followed by a tab, with SQL NULL printed as
	 * null.
	 */
	public void query(String sql, PrintStream ps)
	{
		PreparedStatement pstmt = null;
		try {				
			pstmt = this.conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();		
			int columnNum = rs.getMetaData().getColumnCount();
			while(rs.next())
			{
				String strRow = "";
				for (int i = 1; i <= columnNum; ++i) {
					if (rs.getString(i) != null) {
						strRow += rs.getString(i).trim() + "\t";
					}
					else {
						strRow += rs.getString(i) + "\t";
					}
				}
				// A row prints as empty only when the result has no columns.
				if (!strRow.equals("")) {
					ps.println(strRow);
				}
			}
			rs.close();
			pstmt.close();		
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Closes the connection if the executor is garbage-collected without close being called.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}
	
	/**
	 * Opens a connection, prints the select to ps, either paged or in one query, and then closes
	 * the connection.
	 */
	public static void process(String host, String user, String passwd, 
			String db, String charset, String sql, boolean bigOrNot,
			PrintStream ps)
	{
		SQLExecutor executor = new SQLExecutor(host, user, passwd, db, charset);
		if (bigOrNot) {
			executor.queryBig(sql, ps);
		}
		else {
			executor.query(sql, ps);
		}
		executor.close();
	}
	
	public static void process(String host, String user, String passwd, 
			String db, String charset, String sql, boolean bigOrNot,
			PrintStream ps, int batch)
	{
		SQLExecutor executor = new SQLExecutor(host, user, passwd, db, charset, batch);
		if (bigOrNot) {
			executor.queryBig(sql, ps);
		}
		else {
			executor.query(sql, ps);
		}
		executor.close();
	}
	
	public static void executeUpdate(String host, String user, String passwd, 
			String db, String charset, String sql)
	{
		SQLExecutor executor = new SQLExecutor(host, user, passwd, db, charset);
		executor.execute(sql);
		executor.close();
	}
	
	/**
	 * Binds each String[] tuple to parameters 1..length of one prepared statement and queues them
	 * as a batch. With auto-commit off, the whole batch is committed together. Returns the update
	 * count for each tuple, or null after any failure.
	 */
	public static int[] executeUpdateByBatch(String host, String user, String passwd, 
			String db, String charset, String sql, ArrayList<String[]> list)
	{
		SQLExecutor executor = new SQLExecutor(host, user, passwd, db, charset);
		try
		{
			executor.conn.setAutoCommit(false);
			PreparedStatement pstmt = executor.conn.prepareStatement(sql);
			for (int i = 0; i < list.size(); ++i) {				
				String[] tuple = list.get(i);
				for (int j = 1; j <= tuple.length; ++j) {
					pstmt.setString(j, tuple[j - 1]);
				}
				pstmt.addBatch();
			}
			int[] affectedResults = pstmt.executeBatch();
			executor.conn.commit();		
			pstmt.close();
			return affectedResults;
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		finally {
			// Closing also rolls back a transaction that was not committed.
			executor.close();
		}
	}
	

	/**
	 * Expects host, user, passwd, db, charset, sql and bigornot, plus an optional batch.
	 * Boolean.parseBoolean treats anything but true, in any case, as false, which selects the
	 * single unpaged query.
	 */
	public static void main(String[] args) {
		if (args.length != 8 && args.length != 7) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("executesql host user passwd db charset sql " +
					"bigornot [batch]");
		}
		else {
			String host = args[0];
			String user = args[1];
			String passwd = args[2];
			String db = args[3];
			String charset = args[4];
			String sql = args[5];
			
			boolean bigOrNot = Boolean.parseBoolean(args[6]);
			int batch = 30;
			if (args.length == 8) {
				batch = Integer.parseInt(args[7]);
			}
			
			if (bigOrNot) {
				SQLExecutor executor = new SQLExecutor(host, user, passwd, 
						db, charset, batch);
				executor.queryBig(sql, System.out);
			}
			else {
				SQLExecutor executor = new SQLExecutor(host, user, passwd, 
						db, charset);
				executor.query(sql, System.out);
			}
		}		
	}
}
