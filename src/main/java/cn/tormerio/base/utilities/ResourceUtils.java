/*
 * Small string helpers that treat both empty text and the literal text "null" as absent. They
 * supply defaults for units and text colours and decode a few HTML entities.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

public class ResourceUtils {

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static boolean stringIsEmpty(String text) {
		return TextUtils.isEmpty(text) || "null".equals(text);
	}

	/** 计价单位文字，空值时为空串 */
	public static String filterUnit(String unit) {
		return stringIsEmpty(unit) ? "" : unit;
	}

	/** HTML 字符实体转为文字，如 &nbsp; 转为空格 */
	public static String filterHtmlEncoding(String text) {
		if (text == null) {
			return "";
		}
		// &amp; is replaced last so an escaped entity stays literal: &amp;lt; becomes &lt;, not <.
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}

	/** 计价单位文字：有自定义单位文字 unitText 时用它，否则为 unit */
	public static String filterUnit(String unit, String unitText) {
		return stringIsEmpty(unitText) ? filterUnit(unit) : unitText;
	}

	/** 设置中的文字颜色（#rrggbb 或 rrggbb）转为 Color.parseColor 能读的形式，空值为深灰 */
	public static String getTextColor(String color) {
		if (stringIsEmpty(color)) {
			return "#333333";
		}
		// Example: ff0000 gives #ff0000. The value is not checked to be a valid colour.
		return color.startsWith("#") ? color : "#" + color;
	}
}
