package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单按钮提示框：一行提示和一个按钮，按钮交给 DialogOneButton，返回键交给 callBack
 */
public class AppsDialog extends Dialog {

	TextView messageView;

	Button button;

	AppsDialogListener listener;

	public AppsDialog(Context context, String message, String buttonText) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		messageView = new TextView(context);
		messageView.setText(message);
		messageView.setPadding(24, 24, 24, 24);
		button = new Button(context);
		button.setText(buttonText);
		layout.addView(messageView);
		layout.addView(button);
		setContentView(layout);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.DialogOneButton();
				}
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.callBack();
				}
			}
		});
	}

	public void setAppsDialogListener(AppsDialogListener listener) {
		this.listener = listener;
	}

	public void DialgCancel() {
		dismiss();
	}
}
