/*
 * A dialog built in code: a vertical white layout with a message and an OK button. show(message,
 * listener) sets the text and wires the button and cancel events to the listener, then shows the
 * dialog.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单按钮提示框：一行提示和一个确定按钮；按钮和取消分别交给监听器的 DialogOneButton 和 callBack
 */
public class AppsDialog extends Dialog {

	TextView messageView;

	Button button;

	public AppsDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// Padding is in raw pixels, so it looks smaller on denser screens.
		layout.setPadding(32, 32, 32, 32);
		messageView = new TextView(context);
		messageView.setTextColor(Color.BLACK);
		layout.addView(messageView);
		button = new Button(context);
		button.setText(android.R.string.ok);
		layout.addView(button);
		setContentView(layout);
	}

	public void show(String message, final AppsDialogListener listener) {
		messageView.setText(message);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button does not close the dialog; the listener must call DialgCancel or
				// dismiss it.
				listener.DialogOneButton();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Runs when the dialog is cancelled, for example with the back key; closing it
				// through DialgCancel does not trigger this.
				listener.callBack();
			}
		});
		show();
	}

	public void DialgCancel() {
		dismiss();
	}
}
