/*
 * Zoom page for a merchant picture. onCreate prepares the loading dialog, the screen width and the
 * image directory path. onCreateView then starts an ImageLoadTask with this fragment, the target
 * ImageView and the "imageUrl" argument.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.io.File;

/**
 * 商户图片放大：按 "imageUrl" 参数从缓存目录或网络加载图片，按屏幕宽度缩放显示
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1_Zoom_Fragment extends AppsNormalFragment implements LoadingDialogListener {

	/** 下载过的图片存放的目录 */
	static String imageCachePath;
	FragmentActivity context;
	LoadingDialog loadingDialog;
	int screenWidth;
	Bitmap zoomBitmap;

	public LynxAbout_MerchantLayout1_Zoom_Fragment() {
	}

	public LynxAbout_MerchantLayout1_Zoom_Fragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// Screen width in pixels, read once in onCreate.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// The field is static, so every instance writes the same path: "merchant_images" under the
		// app's cache directory. Building the File does not create the directory.
		imageCachePath = new File(context.getCacheDir(), "merchant_images").getPath();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_zoom, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.merchant_zoom_image);
		// Each new view starts its own task. "imageUrl" must be set before the push, as the detail
		// page does.
		new ImageLoadTask(this, imageView).execute(new String[] { getArguments().getString("imageUrl") });
		return view;
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
