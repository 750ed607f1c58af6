/*
 * Fetches the current project's account settings from the server, keeps the parsed result in one
 * static instance and uses its decrypted app id to set up sharing. createWXShareBean posts the
 * project id and can show a loading dialog while it waits. The success callback parses the reply
 * with fastjson, decrypts appWechatAppId with RsaCrypto and AppsUtils.decryptKey, and passes the
 * result to ShareHelper. getWxShareBean exposes whatever the latest request left behind, so
 * callers should read it only after WXShareComplete fires.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.RsaCrypto;
import cn.tormerio.base.utilities.ShareHelper;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/***
 * 微信信息对象
 * 
 */
public class WXShareBean implements Serializable {

	// 合作者身份ID
	private String appPartner;
	private String appSecret;
	// 加密的微信 AppId
	String appWechatAppId;
	private String appWechatMchId;
	private String createName;
	// 数据ID
	private String id;
	private String md5Key;
	private String modifyName;
	private String private_key;
	private String projectId;

	/**
	 * Written only by the request callbacks. A reply that parses to a JSON object replaces it, a
	 * failed request sets it to null, and an empty reply, or one yielding no JSON object, leaves
	 * the previous value in place.
	 */
	static WXShareBean wxShareBean;

	public static WXShareBean getWxShareBean() {
		return wxShareBean;
	}

	@Override
	public String toString() {
		return "WXShareBean [appPartner=" + appPartner + ", appSecret="
				+ appSecret + ", appWechatAppId=" + appWechatAppId
				+ ", appWechatMchId=" + appWechatMchId + ", createName="
				+ createName + ", id=" + id + ", md5Key=" + md5Key
				+ ", modifyName=" + modifyName + ", private_key=" + private_key
				+ ", projectId=" + projectId + "]";
	}

	/**
	 * 创建微信对象
	 * 
	 * @param context
	 *            上下文
	 * @param isShowLoadingDialog
	 *            是否需要请求进度框
	 */
	public static void createWXShareBean(Context context,
			boolean isShowLoadingDialog) {
		// Passes no listener, so the caller gets no signal when the request ends and can only
		// check getWxShareBean later.
		createWXShareBean(context, isShowLoadingDialog, null);
	}

	/**
	 * 创建微信对象
	 * 
	 * @param context
	 *            上下文
	 * @param isShowLoadingDialog
	 *            是否需要请求进度框
	 */
	public static void createWXShareBean(
			final Context context,
			boolean isShowLoadingDialog,
			final WXShareComplete listener) {
		// 获取支付宝授权帐号
		HttpRequest httpRequest = new HttpRequest(context);

		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		// projectId tells the server which project's settings to return; the value comes from
		// AppsProjectInfo for this context.
		params.put("projectId", AppsProjectInfo.getInstance(context).appID);

		StringBuffer url = new StringBuffer();
		url.append(AppsDataInfo.getInstance(context).getServer()).append(
				"/Apps123/mctab_getAlipayBusinessByProject.action");

		// The dialog is created even when it will not be shown, so both callbacks can check
		// isShowing and dismiss it without knowing the flag. Its cancel hook is empty, so
		// cancelling the dialog does not stop the request and the callbacks still run.
		final LoadingDialog progressDialog = new LoadingDialog(context,
				R.style.LoadingDialog, new LoadingDialogListener() {
					@Override
					public void onCancelLoadingDialog() {

					}
				});
		if (isShowLoadingDialog) {
			progressDialog.show();
		}
		httpRequest.post(new HttpRequestListener() {
			@Override
			public void httpRequestDidFinish(HttpRequest request,
					String requestURL, String response) {
				String result = response;
				// An empty reply skips parsing and share setup but still dismisses the dialog and
				// notifies the listener.
				if (!TextUtils.isEmpty(result)) {
					JSONObject _json = AppsUtils.subStringToJSONObject(result);
					if (_json != null) {
						wxShareBean = JSON.parseObject(_json.toString(),
								WXShareBean.class);
					}

					// Any exception from decryption or share setup is only logged. The assigned
					// bean is kept and the listener is still called afterwards.
					try {
						String appWechatAppId = RsaCrypto.decrypt(
								wxShareBean.appWechatAppId, AppsUtils.decryptKey,
								"UTF-8");
						ShareHelper.getInstance().initWXShare(context,
								appWechatAppId);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (listener != null) {
					listener.onWXShareComplete();
				}

			}

			@Override
			public void httpRequestDidFail(HttpRequest request, String error) {
				// Clears any bean left by an earlier request, so getWxShareBean returns null after
				// a failure.
				wxShareBean = null;
				if (listener != null) {
					listener.onWXShareComplete();
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		}, url.toString(), params);
	}

	public String getAppPartner() {
		return appPartner;
	}

	public String getAppSecret() {
		return appSecret;
	}

	/**
	 * Returns the value exactly as received, still encrypted; the decrypted id goes only to
	 * ShareHelper and is not stored on the bean.
	 */
	public String getAppWechatAppId() {
		return appWechatAppId;
	}

	public String getAppWechatMchId() {
		return appWechatMchId;
	}

	public String getCreateName() {
		return createName;
	}

	public String getId() {
		return id;
	}

	public String getMd5Key() {
		return md5Key;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getPrivate_key() {
		return private_key;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setAppPartner(String appPartner) {
		this.appPartner = appPartner;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setAppWechatAppId(String appWechatAppId) {
		this.appWechatAppId = appWechatAppId;
	}

	public void setAppWechatMchId(String appWechatMchId) {
		this.appWechatMchId = appWechatMchId;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setPrivate_key(String private_key) {
		this.private_key = private_key;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	/**
	 * Called exactly once per request, from either the success or the failure callback, and never
	 * when the caller passed a null listener.
	 */
	public interface WXShareComplete {
		public void onWXShareComplete();
	}
}
