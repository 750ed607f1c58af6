/*
 * Launch screen that stores the screen height in a static field and initialises image loading.
 * After about one second it replaces itself with the home activity.
 */
package cn.tormerio.shell.guangzhoujiazhengwangTM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.shell.home_page.layout17.Home_PageLayout17FragmentActivity;

/**
 * 启动页：记下屏幕高度，初始化图片加载，片刻后打开底部栏
 */
public class AppsSplashActivity extends Activity implements Runnable {

	/** 屏幕高度（像素） */
	public static int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apps_splash);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		ImageUtils.init(this);
		// The Handler is created on the main thread and posts this Runnable back to it, so run
		// executes on the UI thread 1000 ms later.
		new Handler().postDelayed(this, 1000);
	}

	@Override
	public void run() {
		startActivity(new Intent(this, Home_PageLayout17FragmentActivity.class));
		// Finishing the splash keeps it off the back stack, so Back from the home screen does not
		// return here.
		finish();
	}
}
