/*
 * Shares text, and for WeChat optionally an image, by starting other apps with intents. WeChat,
 * Sina Weibo and Tencent Weibo get ACTION_SEND aimed at fixed package or component names; SMS and
 * mail use ACTION_SENDTO. One shared instance keeps the WeChat app id, which initWXShare must set
 * before shareToWX does anything. Every share goes through start, which adds the new-task flag and
 * logs instead of crashing when no app handles the intent.
 */
package cn.tormerio.base.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 分享：把内容交给微信（好友、朋友圈）、新浪微博、腾讯微博、短信和邮件应用
 */
public class ShareHelper {

	private static ShareHelper instance;

	/** 解密后的微信 AppId；未初始化时不能分享到微信 */
	String wxAppId;

	public static synchronized ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	public void initWXShare(Context context, String appId) {
		wxAppId = appId;
	}

	/**
	 * @param scene 0 微信好友，1 朋友圈
	 */
	public void shareToWX(int scene, Context context, String title, String content, String url,
			Bitmap bitmap) {
		// Without initWXShare the call returns silently and nothing is opened.
		if (wxAppId == null) {
			return;
		}
		Intent intent = textIntent(title, content, url);
		intent.setComponent(new ComponentName("com.tencent.mm", scene == 0
				? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
		intent.putExtra("appId", wxAppId);
		if (bitmap != null) {
			// The bitmap is written into the shared media store so the receiving app can read it
			// by URI. If that returns null, the share goes on as text only.
			String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, content);
			if (path != null) {
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
			}
		}
		start(context, intent);
	}

	public void sharConSina(String title, Context context, String content, String url, String picUrl) {
		// The URL is already in the text, so textIntent finds it there and does not add it a
		// second time.
		start(context, textIntent(title, content + " " + url + picture(" ", picUrl), url).setPackage("com.sina.weibo"));
	}

	public void shareTencentContext(String title, Context context, String content, String url,
			String picUrl) {
		start(context, textIntent(title, content + " " + url + picture(" ", picUrl), url).setPackage("com.tencent.WBlog"));
	}

	public void sendSMS(Context context, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		start(context, intent);
	}

	public void ShareEmail(String title, Context context, String content, String url, String picUrl) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content + "\n" + url + picture("\n", picUrl));
		start(context, intent);
	}

	/** 图片地址前加上分隔；没有图片时为空 */
	private static String picture(String separator, String picUrl) {
		return TextUtils.isEmpty(picUrl) ? "" : separator + picUrl;
	}

	private static Intent textIntent(String title, String content, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, url == null || content.contains(url) ? content : content + " " + url);
		return intent;
	}

	private static void start(Context context, Intent intent) {
		// Needed because the context may not be an activity, and starting an activity from a
		// non-activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			LogUtils.e("ShareHelper", "no app for " + intent);
		}
	}
}
