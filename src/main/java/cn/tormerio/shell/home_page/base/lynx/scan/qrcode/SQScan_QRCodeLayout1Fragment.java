/*
 * QR scan screen. A button starts the camera with ACTION_IMAGE_CAPTURE, and onActivityResult
 * decodes the returned picture with ZXing's QRCodeReader. The decoded text is shown in resultView,
 * and http or https text is also opened with ACTION_VIEW.
 */
package cn.tormerio.shell.home_page.base.lynx.scan.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描二维码：交给相机拍照，识别照片中的二维码，是网址时打开它；照片中没有二维码时提示
 */
public class SQScan_QRCodeLayout1Fragment extends AppsNormalFragment implements View.OnClickListener {

	/**
	 * The request code that links the camera result back to this page.
	 */
	static final int REQUEST_CAMERA = 1;

	TextView resultView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_scan_qrcode, container, false);
		resultView = (TextView) view.findViewById(R.id.qrcode_result);
		view.findViewById(R.id.qrcode_scan).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 在底部栏中时由底部栏发起，结果经它交回本页
		if (getActivity().getParent() == null) {
			getActivity().startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			getActivity().getParent().startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	/** 相机返回的照片（extra "data"） */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, a cancelled capture or a missing result intent are ignored.
		if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the extra
		// "data".
		String text = decode((Bitmap) data.getParcelableExtra("data"));
		if (text == null) {
			resultView.setText(R.string.home_lynx4_qrcode_none);
			return;
		}
		resultView.setText(text);
		if (URLUtil.isNetworkUrl(text)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
		}
	}

	/** 照片中二维码的文字，没有二维码时为 null */
	static String decode(Bitmap picture) {
		int width = picture.getWidth();
		int height = picture.getHeight();
		// One ARGB int per pixel, e.g. 160x120 needs 19200 entries.
		int[] pixels = new int[width * height];
		// The stride equals the width, so rows are packed without gaps.
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))))
					.getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
