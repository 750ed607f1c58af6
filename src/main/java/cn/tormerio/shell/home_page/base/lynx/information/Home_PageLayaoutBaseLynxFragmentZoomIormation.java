/*
 * Full-screen view of one comment picture. onCreateView starts BitmapLoadTask with the "url"
 * argument, and refreshImage draws a bitmap scaled to the screen width through the ImageView's
 * matrix. Once zoomBitmap is set, each tap redraws it at the other scale.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 评论图片的大图（参数 "url"）：按屏幕宽度显示，点击在一倍和两倍之间切换
 */
public class Home_PageLayaoutBaseLynxFragmentZoomIormation extends AppsNormalFragment implements LoadingDialogListener, View.OnClickListener {

	/** 下载图片的缓存目录 */
	static String cacheDir;
	Context context;
	LoadingDialog loadingDialog;
	/** 图片在本地保存时的键，即图片地址 */
	String imageKey;
	Bitmap zoomBitmap;
	boolean zoomed;
	ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// Static and reassigned on every onCreate, so all instances share one path under the app
		// cache directory.
		cacheDir = context.getCacheDir().getPath() + "/information_zoom";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_information_zoom, container, false);
		imageView = (ImageView) view.findViewById(R.id.information_zoom_image);
		imageView.setOnClickListener(this);
		imageKey = getArguments().getString("url");
		new BitmapLoadTask(this, imageView).execute(imageKey);
		return view;
	}

	/** 显示 bitmap：宽度与屏幕同宽，zoom 时放大一倍，竖直居中 */
	void refreshImage(ImageView view, Bitmap bitmap, boolean zoom) {
		zoomed = zoom;
		// Example: a bitmap 360 pixels wide on a screen 1080 pixels wide gives a scale of 3, or 6
		// when zoomed.
		float scale = context.getResources().getDisplayMetrics().widthPixels / (float) bitmap.getWidth() * (zoom ? 2 : 1);
		view.setImageBitmap(bitmap);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// Centres the scaled height in the view; a taller image gets a negative offset and is cut
		// at top and bottom. getHeight is 0 before layout, which moves the image up by half its
		// scaled height.
		matrix.postTranslate(0, (view.getHeight() - bitmap.getHeight() * scale) / 2);
		view.setImageMatrix(matrix);
	}

	@Override
	public void onClick(View v) {
		// Taps before zoomBitmap is set do nothing.
		if (zoomBitmap != null) {
			refreshImage(imageView, zoomBitmap, !zoomed);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
