/*
 * Shows a centred spinner above a line of text in a themed dialog. show(String) sets the text and
 * then shows the dialog. A cancel, such as one from the back key, is passed on to an optional
 * listener.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载进度框：转圈和一行文字，取消时通知监听器
 */
public class LoadingDialog extends Dialog {

	TextView messageView;

	public LoadingDialog(Context context, int theme, final LoadingDialogListener listener) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		layout.addView(messageView);
		setContentView(layout);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// With a null listener, cancelling only dismisses the dialog.
				if (listener != null) {
					listener.onCancelLoadingDialog();
				}
			}
		});
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}
}
