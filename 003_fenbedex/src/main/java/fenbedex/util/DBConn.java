/*
 * Builds a MySQL connection from settings in webconfig.xml and keeps one connection per instance
 * for reuse. The constructor reads host, database name, user and password through ConfigReader and
 * assembles the JDBC URL. getConnection opens the connection lazily and reopens it once closed,
 * and close releases it. Each static maintenance method creates its own instance, sends one
 * statement per daily retweet table over that single cached connection, and closes it at the end;
 * a failing statement only prints its stack trace and the loop carries on.
 */
package fenbedex.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.dom4j.Node;

public class DBConn
{
	// 连接对象
    private Connection conn;

	// 地址
	private String url = "";

	// 驱动器
	private String classforname = "com.mysql.jdbc.Driver";

	// 用户名
	private String uid = "";

	// 密码
	private String pwd = "";

    /**
     * 构造方法,设置需要连接的数据库
     */
	public DBConn()
    {
        // The relative name is resolved against the working directory. If the file cannot be read,
        // or the IP or Database element is absent, no node is found and the constructor throws
        // NullPointerException.
        ConfigReader reader = new ConfigReader("webconfig.xml");

        // 读取IP地址
        Node node = reader.findNode("/WebConfig/IP");
        String srcIP = node.valueOf("@address");

        // 读取数据库名称
        node = reader.findNode("/WebConfig/Database");
        String srcDB = node.valueOf("@name");

        // 设置uid
        this.uid = node.valueOf("@user");

        // 设置pwd
        this.pwd = node.valueOf("@password");
        
        // 设置URL
        this.url = "jdbc:mysql://" + srcIP + ":3306/" + srcDB + "?characterEncoding=utf8";
    }

	/**
	 * 得到数据库连接
	 * @return 数据库连接
	 */
	public Connection getConnection()
	{
		// Errors are printed, not thrown, so the caller gets null when the driver cannot be loaded
		// or the first connection attempt fails.
		try
		{
			Class.forName(this.classforname);
			// A new connection is opened only when none exists or the previous one was closed, so
			// repeated calls share one connection.
			if (this.conn == null || this.conn.isClosed())
				this.conn = DriverManager.getConnection(this.url, this.uid, this.pwd);
		}
		catch (ClassNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		return this.conn;
	}

	/**
	 * 关闭数据库连接
	 */
	public void close()
	{
		try
		{
			// The field stays set after closing; the next getConnection sees isClosed() and
			// reconnects.
			if (this.conn != null)
				this.conn.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 测试数据库是否能正常连接
	 * @param args 参数
	 */
	public static void main(String[] args)
	{
		DBConn con = new DBConn();
		con.getConnection();
	}
    
    /**
     * 删除2011至2012年每天的转发表
     */
    public static void dropTbl()
    {
        // One instance serves all 744 drops (2 years × 12 months × 31 days) over the same
        // connection.
        DBConn dbc = new DBConn();
        PreparedStatement pstmt = null;
        String tblNamePre = "tblretweets";
        for (int year = 2011; year <= 2012; year++)
        {
            for (int month = 1; month <= 12; month++)
            {
                String strMonth = "";
                // Zero-padding keeps the date part at eight digits, e.g. year 2011, month 3, day 7
                // gives tblretweets20110307.
                if (month < 10)
                {
                    strMonth = "0" + month;
                }
                else
                {
                    strMonth = Integer.toString(month);
                }
                // The day runs from 1 to 31 in every month, whatever the month's length.
                for (int day = 1; day <= 31; day++)
                {
                    String strDay = "";
                    if (day < 10)
                    {
                        strDay = "0" + day;
                    }
                    else
                    {
                        strDay = Integer.toString(day);
                    }
                    String tblName = tblNamePre + year + strMonth + strDay;
                    String sql = "drop table " + tblName;
                    // Each statement has its own try, so a table that does not exist only prints
                    // its error and the next name is still tried.
                    try
                    {
                        System.out.println(sql);
                        pstmt = dbc.getConnection().prepareStatement(sql);
                        pstmt.execute();
                        pstmt.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        dbc.close();
    }
    
    /**
     * 创建2011至2012年每天的转发表
     */
    public static void addTbl()
    {
        // Uses the same name scheme and loop bounds as dropTbl, so it creates exactly the names
        // dropTbl removes.
        DBConn dbc = new DBConn();
        PreparedStatement pstmt = null;
        String tblNamePre = "tblretweets";
        for (int year = 2011; year <= 2012; year++)
        {
            for (int month = 1; month <= 12; month++)
            {
                String strMonth = "";
                if (month < 10)
                {
                    strMonth = "0" + month;
                }
                else
                {
                    strMonth = Integer.toString(month);
                }
                for (int day = 1; day <= 31; day++)
                {
                    String strDay = "";
                    if (day < 10)
                    {
                        strDay = "0" + day;
                    }
                    else
                    {
                        strDay = Integer.toString(day);
                    }
                    String tblName = tblNamePre + year + strMonth + strDay;
                    // Each table gets an auto-increment id primary key, tweet and retweeting-user
                    // ids, optional content, the retweet time, a siteType defaulting to 1 and a
                    // mid column. Creating a table that already exists fails and is printed like
                    // any other error.
                    String sql = "CREATE TABLE " + tblName +
                            "(`id` int(10) unsigned NOT NULL AUTO_INCREMENT," +
                            "`tweetid` varchar(45) NOT NULL," +
                            "            `retweetuserid` varchar(45) NOT NULL," +
                            "            `content` varchar(500) DEFAULT NULL," +
                            "            `retweettime` datetime NOT NULL," +
                            "            `siteType` int(1) unsigned NOT NULL DEFAULT '1'," +
                            "            `mid` varchar(45) NOT NULL DEFAULT '1'," +
                            "            PRIMARY KEY (`id`)" +
                            "          )DEFAULT CHARSET=utf8";
                    try
                    {
                        System.out.println(sql);
                        pstmt = dbc.getConnection().prepareStatement(sql);
                        pstmt.execute();
                        pstmt.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        dbc.close();
    }
    
    /**
     * 清空2011至2012年每月31日的转发表
     */
    public static void deleteTbl()
    {
        DBConn dbc = new DBConn();
        PreparedStatement pstmt = null;
        String tblNamePre = "tblretweets";
        for (int year = 2011; year <= 2012; year++)
        {
            for (int month = 1; month <= 12; month++)
            {
                String strMonth = "";
                if (month < 10)
                {
                    strMonth = "0" + month;
                }
                else
                {
                    strMonth = Integer.toString(month);
                }
                // The day loop runs only for 31, so this empties the 24 tables named for day 31 of
                // each month.
                for (int day = 31; day <= 31; day++)
                {
                    String strDay = "";
                    if (day < 10)
                    {
                        strDay = "0" + day;
                    }
                    else
                    {
                        strDay = Integer.toString(day);
                    }
                    String tblName = tblNamePre + year + strMonth + strDay;
                    // DELETE removes the rows but keeps the table, unlike dropTbl.
                    String sql = "delete from " + tblName;
                    try
                    {
                        System.out.println(sql);
                        pstmt = dbc.getConnection().prepareStatement(sql);
                        pstmt.execute();
                        pstmt.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        dbc.close();
    }
}
