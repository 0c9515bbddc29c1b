/*
 * Static query helpers over one DBConn created when the class is first loaded, so webconfig.xml is
 * read then and every call shares that cached connection. getAllRowCount totals the rows of all
 * tables by feeding each name from showTables into getRowCount.
 */
package fenbedex.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DBUtil
{
	private static DBConn conn = new DBConn();
    
    /**
	 * 获取所有表的表名
	 * @return 表名
	 */
	public static String[] showTables()
	{
		String[] result = null;
		String sqlString = "show tables";
		try
		{
			PreparedStatement pst = conn.getConnection().prepareStatement(sqlString);
			ResultSet rs = pst.executeQuery();

			// A first pass only counts rows to size the array. first() then rewinds so the
			// do-while can copy each name, and the size check skips copying for an empty database.
			int size = 0;
			while (rs.next())
				size++;
			result = new String[size];
			rs.first();
			if (size > 0)
			{
				int i = 0;
				do
				{
					String tablename = rs.getString(1);
					result[i] = tablename;
					i++;
				} while (rs.next());
			}
			rs.close();
			pst.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached only after an exception; the result is null if that came before the array was
		// allocated.
		return result;
	}

	/**
	 * 获取表格行数
	 * @param tablename 数据库名称
	 * @return 数据行数
	 */
	public static int getRowCount(String tablename)
	{
		int result = 0;
		String sqlString = "select count(*) from " + tablename;
		try
		{
			PreparedStatement pst = conn.getConnection().prepareStatement(sqlString);
			ResultSet rs = pst.executeQuery();

			if (rs.next())
				result = rs.getInt(1);
			rs.close();
			pst.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
    
    /**
	 * 获取所有表格行数
	 * @return 数据行数
	 */
	public static int getAllRowCount()
	{
		int result = 0;
		String[] tables = DBUtil.showTables();
		for (int i = 0; i < tables.length; i++)
			result += DBUtil.getRowCount(tables[i]);
		return result;
	}
    
    /**
	 * 创建表格
	 * @param sqlString 创建SQL命令
	 * @return 创建成功与否
	 */
	public static boolean createTable(String sqlString)
	{
		// Returns true only when execute completes without throwing; failures go to the LogUtil
		// log instead of the console.
		try
		{
			PreparedStatement pst = conn.getConnection().prepareStatement(sqlString);
			pst.execute();
			pst.close();
			return true;
		}
		catch (Exception e)
		{
			LogUtil.getLogger().info(e.toString());
		}
		return false;
	}
    
    /**
     * 测试方法
     * @param args 参数
     */
    public static void main(String[] args)
    {
        System.out.println(DBUtil.getAllRowCount());
    }

}
