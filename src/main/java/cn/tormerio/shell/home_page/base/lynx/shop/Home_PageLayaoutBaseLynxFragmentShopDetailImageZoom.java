/*
 * Shows one shop picture enlarged. onCreate captures the activity, builds a loading dialog with
 * this fragment as its listener, reads the screen width and sets the cache directory path.
 * onCreateView then starts an ImageZoomLoadTask with this fragment, the image view and the
 * "imageUrl" argument, so onCreate must run before it.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.io.File;

/**
 * 店铺图片放大：按 "imageUrl" 参数从缓存目录或网络加载图片，按屏幕宽度缩放显示
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom extends AppsNormalFragment implements
		LoadingDialogListener {

	/** 下载过的图片存放的目录 */
	static String imageCacheDir;
	FragmentActivity context;
	LoadingDialog loadingDialog;
	int screenWidth;
	Bitmap bitmap;

	public Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// The field is static, so all instances share it and the latest onCreate sets its value;
		// the path is a "shop_images" folder inside the app's cache directory.
		imageCacheDir = new File(context.getCacheDir(), "shop_images").getPath();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_shop_detail_image_zoom, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.shop_zoom_image);
		new ImageZoomLoadTask(this, imageView).execute(new String[] { getArguments().getString("imageUrl") });
		return view;
	}

	@Override
	public void onCancelLoadingDialog() {
		// Called when the loading dialog is cancelled; all it does is dismiss the dialog.
		loadingDialog.dismiss();
	}
}
