/*
 * Base for home-page blocks drawn from a HomeModel. Subclasses read mHomeModel, which stays null
 * until setmHomeModel is called.
 */
package cn.tormerio.shell.home_page.base.lynx3.base;

import android.content.Context;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx3.model.HomeModel;

/**
 * 按首页数据 HomeModel 画出的区块
 */
public abstract class LynxBaseViewLynx3 extends LynxBaseView {

	protected HomeModel mHomeModel;

	public LynxBaseViewLynx3(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	/**
	 * Keeps the given reference, so later changes to that model are seen by the block.
	 */
	public void setmHomeModel(HomeModel homeModel) {
		mHomeModel = homeModel;
	}
}
