package fenbedex.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.dom4j.Node;

/**
 * Holds at most one JDBC connection, built from the IP and Database nodes of webconfig.xml in the
 * working directory.
 */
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
        // Requires both /WebConfig/IP and /WebConfig/Database nodes; user and password are
        // attributes of the Database node.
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
        this.url = new StringBuilder("jdbc:mysql://").append(srcIP).append(":3306/").append(srcDB).append("?characterEncoding=utf8").toString();
    }

	/**
	 * 得到数据库连接
	 * @return 数据库连接
	 */
	public Connection getConnection()
	{
		try
		{
			Class.forName(this.classforname);
			// One connection is reused across calls and reopened only when never opened or already
			// closed.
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
		// On a driver or connection error the previous value is returned, so callers can receive
		// null.
		return this.conn;
	}

	/**
	 * 关闭数据库连接
	 */
	public void close()
	{
		try
		{
			// Closing without ever connecting does nothing.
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
        DBConn dbc = new DBConn();
        PreparedStatement pstmt = null;
        String tblNamePre = "tblretweets";
        int year = 2011;
        // Walks 2 years × 12 months × 31 days = 744 names, including dates that do not exist such
        // as 20110231, matching addTbl.
        for (year = 2011; year <= 2012; year++)
        {
            int month = 1;
            for (month = 1; month <= 12; month++)
            {
                String strMonth = "";
                if (month < 10)
                {
                    strMonth = new StringBuilder("0").append(Integer.toString(month)).toString();
                }
                else
                {
                    strMonth = Integer.toString(month);
                }
                int day = 1;
                for (day = 1; day <= 31; day++)
                {
                    String strDay = "";
                    if (day < 10)
                    {
                        strDay = new StringBuilder("0").append(Integer.toString(day)).toString();
                    }
                    else
                    {
                        strDay = Integer.toString(day);
                    }
                    // Month and day are zero-padded to two digits, so 2011-03-05 gives
                    // tblretweets20110305.
                    String tblName = new StringBuilder(tblNamePre).append(year).append(strMonth).append(strDay).toString();
                    String sql = new StringBuilder("drop table ").append(tblName).toString();
                    // A failing statement is printed and the loop moves on, so one error does not
                    // stop the rest.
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
        // All statements share the single connection from dbc, which is closed once after the
        // loops.
        dbc.close();
    }
    
    /**
     * 创建2011至2012年每天的转发表
     */
    public static void addTbl()
    {
        DBConn dbc = new DBConn();
        PreparedStatement pstmt = null;
        String tblNamePre = "tblretweets";
        int year = 2011;
        // Uses the same 744 names as dropTbl. Creating a table that already exists fails and is
        // skipped the same way.
        for (year = 2011; year <= 2012; year++)
        {
            int month = 1;
            for (month = 1; month <= 12; month++)
            {
                String strMonth = "";
                if (month < 10)
                {
                    strMonth = new StringBuilder("0").append(Integer.toString(month)).toString();
                }
                else
                {
                    strMonth = Integer.toString(month);
                }
                int day = 1;
                for (day = 1; day <= 31; day++)
                {
                    String strDay = "";
                    if (day < 10)
                    {
                        strDay = new StringBuilder("0").append(Integer.toString(day)).toString();
                    }
                    else
                    {
                        strDay = Integer.toString(day);
                    }
                    String tblName = new StringBuilder(tblNamePre).append(year).append(strMonth).append(strDay).toString();
                    // Each table gets an auto-increment id as key; siteType and mid default to 1.
                    String sql = new StringBuilder("CREATE TABLE ").append(tblName).
                            append("(`id` int(10) unsigned NOT NULL AUTO_INCREMENT,").
                            append("`tweetid` varchar(45) NOT NULL,").
                            append("            `retweetuserid` varchar(45) NOT NULL,").
                            append("            `content` varchar(500) DEFAULT NULL,").
                            append("            `retweettime` datetime NOT NULL,").
                            append("            `siteType` int(1) unsigned NOT NULL DEFAULT '1',").
                            append("            `mid` varchar(45) NOT NULL DEFAULT '1',").
                            append("            PRIMARY KEY (`id`)").
                            append("          )DEFAULT CHARSET=utf8").toString();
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
        int year = 2011;
        for (year = 2011; year <= 2012; year++)
        {
            int month = 1;
            for (month = 1; month <= 12; month++)
            {
                String strMonth = "";
                if (month < 10)
                {
                    strMonth = new StringBuilder("0").append(Integer.toString(month)).toString();
                }
                else
                {
                    strMonth = Integer.toString(month);
                }
                // Only day 31 is visited, giving 24 statements, one per month; any failure is
                // printed and skipped.
                int day = 31;
                for (day = 31; day <= 31; day++)
                {
                    String strDay = "";
                    if (day < 10)
                    {
                        strDay = new StringBuilder("0").append(Integer.toString(day)).toString();
                    }
                    else
                    {
                        strDay = Integer.toString(day);
                    }
                    String tblName = new StringBuilder(tblNamePre).append(year).append(strMonth).append(strDay).toString();
                    // Removes the rows but keeps the table, unlike dropTbl.
                    String sql = new StringBuilder("delete from ").append(tblName).toString();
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
