/*
 * Runs iBATIS mapped statements, looked up by id in the SqlMap that DBHandler supplies, in three
 * layers for each operation. The Connection overloads do the work on a connection the caller owns,
 * and they neither commit nor close it. The catalogId overloads and the shorter overloads get a
 * connection from DBHandler, for a named catalog or the default one, delegate to the Connection
 * overloads and close the connection in finally. The executeUpdate variants that own their
 * connection also wrap the statement in a transaction.
 */
package com.zentezo.comp.commons.utils;

import com.ibatis.db.sqlmap.MappedStatement;
import com.ibatis.db.sqlmap.SqlMap;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 *  增、删、改、查源码分析
 * </p>
 * <p>
 * Description:查询单条数据是： 此功能使用一个查询只返回一个对象，其中的所以属性都将被填充，
 * 不论是否创建了结果图，都被自动调用。如果查询集的结果比预期的多得多，将导致SQLException。 还有，此方法通常用于查询单行数据。
 * executeQueryForObject可以根据不同的参数类型来应用不同的替换,可以被传入JavaBean，Map，AttributeList，结对对象以及XML字符串。
 * 此方法将query操作的结果表格中返回的第一列和第一行返回，忽略其他所有的行数据与列数据。 它一般应用于对update语句的返回数据的处理。 查询全表数据是：
 * 返回一个集合，这里需要注意的是，返回的结果不一定就是typeHandler指定的结果类型，这是因为ibatis会根据查询语句得到的
 * 结果中的列值，或者通过查询返回的结果对象的反射，自动将查询结果转换成合适的类型！
 * 此功能使用一个查询，并返回它们生成的数据对象。所有的行数据都被填充，不论创建了结果图。 分页的结果也可以使用另外一个方法executeQueryForList来产生。
 * </p>
 * 
 */
public class CommDAO
{

	public static Object queryForObject(String catalogId, String sqlId,
			Object object) throws Exception
	{
		Connection cnn = null;

		try
		{
			// 获取数据链接
			cnn = DBHandler.getConnection(catalogId);
			// A three-argument call whose first argument is a String reaches this catalog form; a
			// call passing a Connection first reaches the worker form.
			return queryForObject(cnn, sqlId, object);
		}
		catch (Exception es)
		{
			// The exception is rethrown unchanged, and finally still closes the connection.
			throw es;
		}
		finally
		{
			DBHandler.close(cnn);
		}
	}

	public static List queryForList(String catalogId, String sqlId,
			Object object) throws Exception
	{
		Connection cnn = null;

		try
		{
			// 获取数据链接
			cnn = DBHandler.getConnection(catalogId);
			return queryForList(cnn, sqlId, object);
		}
		catch (Exception es)
		{
			throw es;
		}
		finally
		{
			DBHandler.close(cnn);
		}

	}

	public static int executeUpdate(String catalogId, String sqlId,
			Object object) throws Exception
	{
		Connection cnn = null;
		int flag = 0;
		try
		{
			// 获取数据链接
			cnn = DBHandler.getConnection(catalogId);

			// 开始事务
			cnn.setAutoCommit(false);

			flag = executeUpdate(cnn, sqlId, object);

			// 提交事务
			cnn.commit();
		}
		catch (Exception es)
		{
			// 回滚事务
			DBHandler.rollback(cnn);
			// The original exception reaches the caller after the rollback.
			throw es;
		}
		finally
		{
			// 关闭事务
			try
			{
				// Autocommit is restored before close so the connection leaves in its default
				// mode. A failure here is only printed, so close still runs. The null check covers
				// the case where getConnection failed.
				if (cnn != null)
					cnn.setAutoCommit(true);
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
			DBHandler.close(cnn);
		}

		return flag;

	}

	public static Object queryForObject(String sqlId, Object object)
			throws Exception
	{
		Connection cnn = null;

		try
		{
			// 获取数据链接
			cnn = DBHandler.getConnection();
			return queryForObject(cnn, sqlId, object);
		}
		catch (Exception es)
		{
			throw es;
		}
		finally
		{
			DBHandler.close(cnn);
		}
	}

	public static List queryForList(String sqlId, Object object)
			throws Exception
	{
		Connection cnn = null;

		try
		{
			// 获取数据链接
			cnn = DBHandler.getConnection();
			return queryForList(cnn, sqlId, object);
		}
		catch (Exception es)
		{
			throw es;
		}
		finally
		{
			DBHandler.close(cnn);
		}

	}

	public static int executeUpdate(String sqlId, Object object)
			throws Exception
	{
		Connection cnn = null;
		int flag = 0;
		try
		{
			// 获取数据链接
			cnn = DBHandler.getConnection();

			// 开始事务
			cnn.setAutoCommit(false);

			// Transaction handling is the same as in the catalog form, here on the default
			// connection.
			flag = executeUpdate(cnn, sqlId, object);

			// 提交事务
			cnn.commit();
		}
		catch (Exception es)
		{
			// 回滚事务
			DBHandler.rollback(cnn);
			throw es;
		}
		finally
		{
			// 关闭事务
			try
			{
				if (cnn != null)
					cnn.setAutoCommit(true);
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
			DBHandler.close(cnn);
		}

		return flag;
	}

	/**
	 * Does not close or commit cnn; the caller keeps ownership of it.
	 */
	public static Object queryForObject(Connection cnn, String sqlId,
			Object object) throws Exception
	{

		try
		{
			// 创建sqlMap工厂
			SqlMap sqlMap = DBHandler.getSqlMap();

			MappedStatement ms = sqlMap.getMappedStatement(sqlId); // 获得映射

			return ms.executeQueryForObject(cnn, object);
		}
		catch (Exception es)
		{
			throw es;
		}
	}

	public static List queryForList(Connection cnn, String sqlId, Object object)
			throws Exception
	{
		try
		{
			// 创建sqlMap工厂
			SqlMap sqlMap = DBHandler.getSqlMap();

			// 获得查询
			MappedStatement state = sqlMap.getMappedStatement(sqlId);
			return state.executeQueryForList(cnn, object);
		}
		catch (Exception es)
		{
			throw es;
		}

	}

	/**
	 * Runs inside whatever transaction cnn is in, so with autocommit off nothing is saved until
	 * the caller commits.
	 */
	public static int executeUpdate(Connection cnn, String sqlId, Object object)
			throws Exception
	{
		int flag = 0;
		try
		{
			// 创建sqlMap工厂
			SqlMap sqlMap = DBHandler.getSqlMap();
			// 处理map映射
			MappedStatement state = sqlMap.getMappedStatement(sqlId);
			// 执行语句,返回值为影响的数据库条数
			flag = state.executeUpdate(cnn, object);

			return flag;
		}
		catch (Exception es)
		{
			throw es;
		}

	}

}
