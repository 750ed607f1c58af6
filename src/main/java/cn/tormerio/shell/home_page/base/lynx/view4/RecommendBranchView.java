/*
 * Lays out the recommended branches three per row. Each cell has a 64-high image showing the
 * branch's first picture, with its title below, and opens that branch's shop detail through
 * ShopClickListener.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;

/**
 * 推荐分支馆：每行三个，图片和名称
 */
public class RecommendBranchView extends LynxBaseViewLynx3 {

	public RecommendBranchView(Context context, AppsRootFragment fragment) {
		super(context, fragment);
	}

	@Override
	public void showUi() {
		removeAllViews();
		addTitle(R.string.home_lynx4_recommend_branch);
		LinearLayout row = null;
		for (int i = 0; i < mHomeModel.getRecommendBranchInfoList().size(); i++) {
			SQPageInfo branch = mHomeModel.getRecommendBranchInfoList().get(i);
			// Rows begin at indices 0, 3, 6 and so on; seven branches give rows of 3, 3 and 1.
			if (i % 3 == 0) {
				row = addRow(3);
			}
			addCell(row, branch.getPicture1(), 64, branch.getTitle(), new ShopClickListener(fragment, branch.getId()));
		}
	}
}
