/*
 * A vertical, centred image-and-text placeholder with two states, empty content and no network,
 * switched by the two setters. Each setter replaces both the picture and the text.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

/**
 * 空页面：内容为空或网络不可用时的图片和提示
 */
public class AppsEmptyView extends LinearLayout {

	private ImageView imageView;

	private TextView textView;

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		imageView = new ImageView(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(imageView);
		addView(textView);
		// Called in the constructor so the view shows the empty-content state even if no setter is
		// ever called.
		setEmptyContentShow();
	}

	public void setEmptyContentShow() {
		imageView.setImageResource(R.drawable.empty_content);
		textView.setText(R.string.empty_content);
	}

	public void setNotNetShow() {
		imageView.setImageResource(R.drawable.empty_no_network);
		textView.setText(R.string.empty_no_network);
	}
}
