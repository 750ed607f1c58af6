/*
 * Sets the status-bar tint through the activity's static statusBarHelper, using a color carried in
 * the broadcast Intent.
 */
package cn.tormerio.shell.home_page.layout17;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

//状态栏背景颜色
final class StatusColorReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent){
        // A null Intent or an Intent without extras clears the tint with an empty ColorDrawable.
        if (intent == null || intent.getExtras() == null) {
        	Home_PageLayout17FragmentActivity.statusBarHelper.setStatusBarTintDrawable(new ColorDrawable());
            return;
        }
        // If COLOR_VALUE is missing, the given default is used.
        int color = intent.getExtras().getInt("COLOR_VALUE",0xffffff);
        Home_PageLayout17FragmentActivity.statusBarHelper.setStatusBarTintDrawable(new ColorDrawable(color));
	}
}
