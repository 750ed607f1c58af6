/*
 * Keeps the link fragment's progress bar and history buttons in step with its web view's page
 * loads. The bar shows when a page starts and hides when it finishes.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

final class LinkWebViewClient extends WebViewClient {

	final LynxAbout_MerchantLayout1LinkFragment fragment;

	LinkWebViewClient(LynxAbout_MerchantLayout1LinkFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("gg", "onPageFinished");
		super.onPageFinished(view, url);

		fragment.appsFragmentProgressBartINVISIBLE();
		// After every finished page, each button gets its pressed drawable while that direction is
		// available in history, and its normal drawable otherwise.
		if (fragment.webView.canGoForward()) {
			fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_press);
		} else {
			fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_normal);
		}
		if (fragment.webView.canGoBack()) {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
		} else {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.appsFragmentProgressBarVisiable();

		Log.i("gg", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("gg", "shouldOverrideUrlLoading");

		// Returning the default result lets the web view load every link itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
