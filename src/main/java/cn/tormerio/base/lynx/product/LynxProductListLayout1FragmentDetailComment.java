/*
 * Shows a product's comments in a list and lets the user post a new comment with an optional photo
 * from the album or camera. onCreate builds the list and post URLs and the first-page parameters
 * from the product ID argument. onCreateView wires the views and hands the project ID to
 * CommentMessageHandler. Replies given to this fragment as HttpRequestListener replace the shown
 * comments and, when caching is on, are stored under cacheKey(). Posting goes through
 * CommentPostListener, and onCommentPosted then clears the form and reloads the first page with
 * CommentListLoadTask, while a picked photo waits in commentBitmap until it is sent.
 */
package cn.tormerio.base.lynx.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.DataCacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.GlobalConfig;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品的评论列表和发表评论（可带一张相册或相机的图片）；参数 "id" 为商品 ID
 */
public class LynxProductListLayout1FragmentDetailComment extends AppsNormalFragment implements HttpRequestListener,
		LoadingDialogListener, View.OnClickListener {

	Context mContext;
	String id;
	String listUrl;
	String addUrl;
	/**
	 * Read once in onCreate from the cache.data config and defaults to false; it decides whether
	 * list responses are saved.
	 */
	boolean cacheOpen;
	/** 评论第一页的请求参数，交给 CommentListLoadTask */
	Map<String, String> loadTaskParam;
	CommentMessageHandler handler;
	/**
	 * Backing list of CommentAdapter; it is cleared and refilled in place, so the adapter keeps
	 * seeing the same list object.
	 */
	List<CommentVO> comments = new ArrayList<CommentVO>();
	/** 将随评论发出的图片 */
	Bitmap commentBitmap;

	CommentAdapter adapter;
	AppsEmptyView emptyView;
	EditText input;
	ImageView pictureView;
	LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		String server = AppsDataInfo.getInstance(mContext).getServer();
		listUrl = server + "/Apps123/tabs_getCommentList.action";
		addUrl = server + "/Apps123/tabs_addComment.action";
		cacheOpen = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
		// Needs arguments with an "id" entry, because getArguments() is not null-checked here.
		id = getArguments().getString("id");
		// Built once here; onClick calls params() again for a fresh map, so the comment and image
		// keys never end up in this list request.
		loadTaskParam = params();
		handler = new CommentMessageHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_product_comment, container, false);
		ListView listView = (ListView) view.findViewById(R.id.product_comment_list);
		adapter = new CommentAdapter(mContext, comments);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.product_comment_empty);
		input = (EditText) view.findViewById(R.id.product_comment_input);
		pictureView = (ImageView) view.findViewById(R.id.product_comment_picture);
		view.findViewById(R.id.product_comment_photo).setOnClickListener(this);
		view.findViewById(R.id.product_comment_send).setOnClickListener(this);
		// 带上项目 ID 后由 CommentMessageHandler 开始加载
		handler.obtainMessage(1, AppsProjectInfo.getInstance(mContext).appID).sendToTarget();
		return view;
	}

	/** 评论第一页（最新的评论）的请求参数 */
	Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("current", "1");
		params.put("jsoncallback", "apps123callback");
		return params;
	}

	String cacheKey() {
		// For example, custom tab 5 and product 42 give "5:42", so the same product under
		// different tabs is cached apart.
		return fragmentInfo.getCustomizeTabId() + ":" + id;
	}

	/** 相册、相机请求码的基数：页面标签 */
	String getUniqueTag() {
		// Index 0 gives "1", so the camera request code is 11 and an album pick is expected back
		// as 12.
		return String.valueOf(fragmentInfo.getIndex() + 1);
	}

	void startCarema() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The code is tag * 10 + 1, the value onActivityResult matches for a camera result.
		int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
		// When the activity is nested in a parent activity, the parent starts the camera, so the
		// result is delivered to that parent.
		if (getActivity().getParent() == null) {
			getActivity().startActivityForResult(intent, requestCode);
		} else {
			getActivity().getParent().startActivityForResult(intent, requestCode);
		}
	}

	/** 相机带回缩略图，相册带回图片地址 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty result leaves any earlier picture in place.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		int tag = Integer.parseInt(getUniqueTag()) * 10;
		Bitmap bitmap = null;
		try {
			// A camera result carries a small bitmap under the "data" extra, while an album result
			// carries a content URI that is decoded through the content resolver.
			if (requestCode == tag + 1 && data.getExtras() != null) {
				bitmap = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == tag + 2 && data.getData() != null) {
				bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(data.getData()));
			}
		} catch (Exception e) {
			// A failed decode is only logged; bitmap stays null and the preview is not changed.
			e.printStackTrace();
		}
		if (bitmap != null) {
			// A new pick replaces the previous one, so at most one picture goes with a comment.
			commentBitmap = bitmap;
			pictureView.setImageBitmap(bitmap);
			pictureView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the photo and send buttons get this listener, so any id other than the photo button
		// is treated as send.
		if (v.getId() == R.id.product_comment_photo) {
			ItemsDialog dialog = new ItemsDialog(mContext, getString(R.string.product_comment_album),
					getString(R.string.product_comment_camera), getString(R.string.product_cancel));
			dialog.setItemsDialogListener(new CommentPhotoDialogListener(this, dialog));
			dialog.show();
			return;
		}
		String text = input.getText().toString().trim();
		// Blank or whitespace-only input is refused with a notice and nothing is posted.
		if (text.length() == 0) {
			AppsDialog dialog = new AppsDialog(mContext, R.style.LoadingDialog);
			dialog.show(getString(R.string.product_comment_empty), new CommentNoticeDialogListener(this, dialog));
			return;
		}
		Map<String, String> params = params();
		params.put("comment", text);
		params.put("projectId", GlobalConfig.appId);
		if (commentBitmap != null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The picture is sent as JPEG at quality 80, Base64-encoded with NO_WRAP so the
			// parameter has no line breaks.
			commentBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
			params.put("imgData", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		}
		loadingDialog.show();
		// The reply goes to CommentPostListener, not to this fragment's httpRequestDidFinish.
		new HttpRequest(mContext).post(new CommentPostListener(this), addUrl, params);
	}

	void showNotice(int message) {
		AppsDialog dialog = new AppsDialog(mContext, R.style.LoadingDialog);
		dialog.show(mContext.getString(message), new CommentNoticeDialogOneListener(this, dialog));
	}

	void showComments(String response) {
		try {
			AppsCommentInfors infors = AppsCommentInfors.createFromJSON(AppsUtils.subStringToJSONObject(response));
			// The list is cleared only once parsing succeeds; a failure before this keeps the old
			// comments, and the adapter is refreshed either way.
			comments.clear();
			comments.addAll(infors.getPageList());
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		// The empty view is shown only when no comment is left after the update.
		emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
		emptyView.setEmptyContentShow();
	}

	/** 评论已发出：清空输入，提示，重新加载列表 */
	void onCommentPosted() {
		input.setText("");
		// Dropping the bitmap keeps the next comment from reusing this picture.
		commentBitmap = null;
		pictureView.setVisibility(View.GONE);
		showNotice(R.string.product_comment_done);
		// Reloads with the stored first-page parameters, so the list is fetched again from page 1.
		new CommentListLoadTask(this, loadTaskParam).execute();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		// An empty response, or one that yields no JSON object, is ignored and leaves both the
		// list and the cache untouched.
		JSONObject json = TextUtils.isEmpty(response) ? null : AppsUtils.subStringToJSONObject(response);
		if (json != null) {
			if (cacheOpen) {
				// The raw response string is cached, not the parsed list.
				DataCacheManager.defaultManager().saveAndClear(mContext, listUrl, cacheKey(), response, 1);
			}
			showComments(response);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// On failure the current comments stay; the no-network state appears only when nothing is
		// shown.
		if (comments.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
