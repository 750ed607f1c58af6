/*
 * Fills the branch carousel. The pictures are the branches' first pictures and the titles are
 * their titles, both built from getBranchInfoList in one order, so page i matches branch i. A page
 * click reuses ShopClickListener to push that branch's shop detail.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.content.Context;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.home_page.base.lynx.view4.ShopClickListener;
import cn.tormerio.shell.home_page.base.lynx3.base.AutoPlayViewpageLynx3;

import java.util.ArrayList;
import java.util.List;

/**
 * 分支馆轮播：各分支馆的图片和名称
 */
public class BranchAutoPlayViewpage3 extends AutoPlayViewpageLynx3 {

	public BranchAutoPlayViewpage3(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	protected List<String> pictures() {
		List<String> pictures = new ArrayList<String>();
		for (SQPageInfo branch : mHomeModel.getBranchInfoList()) {
			pictures.add(branch.getPicture1());
		}
		return pictures;
	}

	@Override
	protected List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (SQPageInfo branch : mHomeModel.getBranchInfoList()) {
			titles.add(branch.getTitle());
		}
		return titles;
	}

	@Override
	protected void onPageClick(int position) {
		// The carousel is passed as the clicked view, and ShopClickListener ignores it.
		new ShopClickListener(fragment, mHomeModel.getBranchInfoList().get(position).getId()).onClick(this);
	}
}
