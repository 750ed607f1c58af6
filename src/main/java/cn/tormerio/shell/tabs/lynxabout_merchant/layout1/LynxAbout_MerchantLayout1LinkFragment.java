/*
 * Web page for a merchant URL. onCreateView loads the "url" argument into the WebView through a
 * LinkWebViewClient. The two buttons move through the WebView's history, and onDestroyView hides
 * the navigation-bar progress indicator.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 商户网址：在页内的 WebView 中打开 "url" 参数，带后退、前进按钮；加载时导航栏显示进度
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1LinkFragment extends AppsNormalFragment implements View.OnClickListener {

	WebView webView;
	Button backButton;
	Button forwardButton;

	public LynxAbout_MerchantLayout1LinkFragment() {
	}

	public LynxAbout_MerchantLayout1LinkFragment(AppsRootFragment parent, int requestCode) {
		super(parent, requestCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_link, container, false);
		webView = (WebView) view.findViewById(R.id.merchant_link_webview);
		backButton = (Button) view.findViewById(R.id.merchant_link_back);
		forwardButton = (Button) view.findViewById(R.id.merchant_link_forward);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		// The client is set before loadUrl, so the first page already goes through it.
		webView.setWebViewClient(new LinkWebViewClient(this));
		// "url" must be in the arguments. The detail page pushes this page only with a non-empty
		// URL.
		webView.loadUrl(getArguments().getString("url"));
		return view;
	}

	@Override
	public void onClick(View v) {
		// At either end of the history, the matching button does nothing.
		if (v == backButton && webView.canGoBack()) {
			webView.goBack();
		} else if (v == forwardButton && webView.canGoForward()) {
			webView.goForward();
		}
	}

	@Override
	public void onDestroyView() {
		// Hides the progress indicator in case the page is left before loading ends.
		appsFragmentProgressBartINVISIBLE();
		super.onDestroyView();
	}
}
