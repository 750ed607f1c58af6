/*
 * Opens the orders SQLite database through ormlite. It creates the shopping_cart table from
 * ShoppingCart on first use and hands out one cached Dao for that table.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.tormerio.base.database.entity.ShoppingCart;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 订单数据库（ormlite）：购物车表 ShoppingCart
 */
public class AppsDatabaseHelper extends OrmLiteSqliteOpenHelper {

	static final String DATABASE_NAME = "apps_orders.db";
	static final int DATABASE_VERSION = 1;

	private Dao<ShoppingCart, Integer> ordersDao;

	public AppsDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// IfNotExists lets onUpgrade call this again after dropping the table.
			TableUtils.createTableIfNotExists(connectionSource, ShoppingCart.class);
		} catch (SQLException e) {
			// The overridden callback cannot throw the checked SQLException, so it is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// Any version change drops the table, losing the stored cart rows, and then recreates
			// it; true makes a missing table not an error.
			TableUtils.dropTable(connectionSource, ShoppingCart.class, true);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		onCreate(database, connectionSource);
	}

	/** 购物车表的 Dao，第一次调用时创建 */
	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		// Created on the first call and reused afterward.
		if (ordersDao == null) {
			ordersDao = getDao(ShoppingCart.class);
		}
		return ordersDao;
	}
}
