/*
 * Builds a dialog of three stacked buttons in code and routes each tap to an ItemsDialogListener
 * that is set after construction; the dialog itself handles clicks for all three buttons.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 两项选择框（如“相册”“拍照”）和取消按钮，选择交给 ItemsDialogListener
 */
public class ItemsDialog extends Dialog implements View.OnClickListener {

	Button item1;

	Button item2;

	Button cancelButton;

	ItemsDialogListener listener;

	public ItemsDialog(Context context, String item1Text, String item2Text, String cancelText) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		item1 = addButton(layout, item1Text);
		item2 = addButton(layout, item2Text);
		cancelButton = addButton(layout, cancelText);
		setContentView(layout);
	}

	/**
	 * Buttons are added in call order, so the order of calls in the constructor fixes the
	 * top-to-bottom layout.
	 */
	private Button addButton(LinearLayout layout, String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		layout.addView(button);
		return button;
	}

	public void setItemsDialogListener(ItemsDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == item1) {
			listener.DialogItems1OnClick();
		} else if (v == item2) {
			listener.DialogItems2OnClick();
		} else {
			// Only the three buttons register this handler, so any view that is neither item is
			// the cancel button, and it reports callBack.
			listener.callBack();
		}
	}
}
