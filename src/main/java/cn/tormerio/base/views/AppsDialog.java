package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：一行提示和一个按钮，按钮交给监听器的 DialogOneButton
 */
public class AppsDialog extends Dialog {

	AppsDialogListener listener;

	public AppsDialog(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 32, 32, 16);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		layout.addView(messageView);
		Button button = new Button(context);
		button.setText(android.R.string.ok);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.DialogOneButton();
				}
			}
		});
		layout.addView(button);
		setContentView(layout);
	}

	public void setAppsDialogListener(AppsDialogListener listener) {
		this.listener = listener;
	}

	public void DialgCancel() {
		cancel();
	}
}
