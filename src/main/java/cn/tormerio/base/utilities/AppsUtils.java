/*
 * Static helpers shared across screens: unwrapping JSONP text into JSON, mapping currency codes to
 * symbols through two parallel string-array resources, stripping HTML tags, rounding bitmap
 * corners, building a three-column share dialog, and finding tab descriptions by system tab name.
 * Some helpers return fixed answers, such as the bar flag and the login check. The static
 * jumpTabId and isJumpFromTabHost fields hold navigation state that screens share.
 */
package cn.tormerio.base.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsUtils {

	/** 解密微信 AppId 的私钥（PKCS#8, Base64） */
	public static final String decryptKey = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgQLBiTYWEqdDBf7NLJp+4I3eyuI4E0YdP9jHd0qOpRN/u+Uk0Z9v9Nu5p8ClcyY0Cg65sht9F85KD5Cg1sexJ7Rtzew63G8DErjdzFkJ74fLvPdccjvfXhVBRP5u/4s/ofPibua5DWxMRoDkO6BXSJO/eXV2VKWq7PhJu3pGJ8B8cT9yhnvGtTUBJKAbKD2lVa7LqH83SYX+bedwMH1huCEfaiOEOcQfJQEjz6bC/pFWXPdOBrzRyFT1sdpZ5dJFV9Xow7GEvAXRrfwZFWopJ0VBaoNn7qgesrtnKAAuWB3mQ87h1ZCBOWxS1mNQUgcEY/OTyxifu3Iy8ooU5qKcdUG7qRzVhKyA+SQEW3uUDWEYTbXkfHYi9oF6lNkqIokE21owb4ZKkKqIQCD/6mhte3HWrrDRK0bKGjHIjA3gm6wUGEfJbBK8bqYreAxlxZECHUFSDL7Ou8GNAK4Z1pwV1HjeeOz2qyzD35TVQtMsXTKUhX5pr5bfkJvnGaeYLvgzAyHYgxUMTP2trEhOczSW6jiX0w/TeUj/ezerM3IQTIhC1bn5v7P60y36JtXDLVkdNBfvbrb8q0nDCzXPR4O7ay9DEwb90gluOdZWK7bOJJ27lXkUJRQLxRX4IFVwZk7jY37syIsQ9OeDUDx3Za8qI9KThVUqybVqVLwC+2XqKXFEpptoH1hYIunJkdR/dq3nFkr35R/gg6dDmXX6yhgavQGhh0ROTkpCEchKimZeoXWiNtUwZnadS1zim8edaYeCt6cs2GKSfT12G/bW6add9+B3SoksK6lZ5Df";

	/** 取出 JSONP 回调括号内的 JSON 文本 */
	public static String subString(String response) {
		// Takes the text between the first '(' and the last ')'. Example: cb({"a":1}) gives
		// {"a":1}. With no parentheses, or a ')' that comes before the '(', the input is returned
		// unchanged, so plain JSON passes through.
		int start = response.indexOf('(');
		int end = response.lastIndexOf(')');
		if (start < 0 || end <= start) {
			return response;
		}
		return response.substring(start + 1, end);
	}

	public static JSONObject subStringToJSONObject(String response) {
		try {
			return new JSONObject(subString(response));
		} catch (JSONException e) {
			// Text that is not a JSON object yields null instead of an exception, so callers must
			// check for null.
			return null;
		}
	}

	/** 本应用显示底部栏目栏，请求时以 hasBar=1 告知服务器 */
	public static String getHasBar(Context context) {
		// The context is not consulted; the answer is always "1".
		return "1";
	}

	/** 币种代码转为货币符号，未知代码原样返回 */
	public static String filterCurrency(String currency, Context context) {
		// Both a null reference and the literal text "null" map to an empty symbol.
		if (currency == null || "null".equals(currency)) {
			return "";
		}
		String[] codes = context.getResources().getStringArray(R.array.currency_codes);
		String[] symbols = context.getResources().getStringArray(R.array.currency_symbols);
		// The two resource arrays are parallel: the symbol at index i belongs to the code at index
		// i. Codes are matched ignoring case, so usd and USD give the same symbol.
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equalsIgnoreCase(currency)) {
				return symbols[i];
			}
		}
		return currency;
	}

	/** 分享宫格对话框：微信好友、朋友圈、新浪微博、短信、腾讯微博、邮件，选中项交给 listener */
	public static Dialog showGridDialog1(Context context, final GridDialogListener listener) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.share_title);
		GridView grid = new GridView(context);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.share_items)));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position is handed on unchanged, so the order of the share_items
				// resource decides which index means which target.
				listener.Back(position);
			}
		});
		dialog.setContentView(grid);
		dialog.show();
		// The dialog is already showing when returned; the caller keeps it to dismiss it.
		return dialog;
	}

	/** 去掉 HTML 标签（连同 script、style 的内容），只留文字 */
	public static String delHTMLTag(String html) {
		if (html == null) {
			return "";
		}
		// The first pattern removes script and style elements together with their content. (?is)
		// makes it ignore case and span lines, and \1 requires the matching closing tag name. The
		// second pattern removes every remaining tag; entities such as &nbsp; are left as they
		// are. Example: <p>Hi<script>x</script></p> gives Hi.
		return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "").replaceAll("<[^>]*>", "").trim();
	}

	/** 圆角图片：四角半径为短边的十分之一；bitmap 为空时返回 null */
	public static android.graphics.Bitmap getRoundedCornerBitmap(android.graphics.Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		android.graphics.Bitmap output = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(output);
		android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		// The radius is a tenth of the shorter side: a 200x100 bitmap gets 10 px corners.
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
		canvas.drawRoundRect(new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		// SRC_IN keeps the source only where the rounded rectangle was already drawn, so the
		// corners outside it stay transparent. Drawing the rectangle first is what makes the mask
		// work.
		paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/** 店铺列表栏目的信息（标题），店铺图片页以它为标题 */
	public static cn.tormerio.base.vo.AppsFragmentInfo getLynxShopNameListFragmentInfo(Context context) {
		// A new object is made on each call, carrying only the system tab name and the localized
		// title.
		cn.tormerio.base.vo.AppsFragmentInfo info = new cn.tormerio.base.vo.AppsFragmentInfo();
		info.setSysTabName("LynxShopNameList");
		info.setTitle(context.getString(R.string.shop_name_list_title));
		return info;
	}

	/** 要跳转到的栏目 ID：底部栏回到前台时打开该栏目，然后清空 */
	public static String jumpTabId;

	/** 页面是由底部栏的跳转打开的 */
	public static boolean isJumpFromTabHost;

	/**
	 * 打开栏目前的会员登录拦截：需登录的栏目在未登录时转去登录并返回 true。本应用的栏目都不需登录，
	 * 所以从不拦截
	 */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo fragmentInfo) {
		// Always false, so callers always go on to open the tab.
		return false;
	}

	/** 商品栏目（系统栏目名 LynxProductList）的栏目信息，没有时为 null */
	public static AppsFragmentInfo getLynxProductListFragmentInfo(Context context) {
		// Walks all tabs, including those under "more", and returns the first whose system tab
		// name is LynxProductList.
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(context).getAllTabWithMoreList()) {
			if ("LynxProductList".equals(info.getSysTabName())) {
				return info;
			}
		}
		return null;
	}
}
