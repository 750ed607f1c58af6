/*
 * One ormlite-mapped row of the shopping_cart table: product id, product name, price as text and
 * quantity, with an id generated by the database.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 购物车中的一件商品（订单表的一行）
 */
@DatabaseTable(tableName = "shopping_cart")
public class ShoppingCart {

	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String productId;
	@DatabaseField
	String productName;
	@DatabaseField
	String price;
	@DatabaseField
	int count;
}
