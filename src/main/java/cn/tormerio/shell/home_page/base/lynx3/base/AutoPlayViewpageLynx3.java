/*
 * Base class for a carousel block. The constructor adds a zero-height ViewPager, and configHW
 * gives it a height. showUi builds an AutoPlayPagerAdapter from the subclass's pictures() and
 * titles(). next() then moves one page forward and wraps from the last page back to the first.
 */
package cn.tormerio.shell.home_page.base.lynx3.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;

import java.util.List;

/**
 * 轮播区块：每页一张图片和标题，next 翻到下一页（末页后回到第一页），点中的页交给 onPageClick
 */
public abstract class AutoPlayViewpageLynx3 extends LynxBaseViewLynx3 {

	/**
	 * Its adapter stays null until showUi runs, and next() checks for that.
	 */
	final ViewPager viewPager;

	public AutoPlayViewpageLynx3(Context context, AppsRootFragment fragment) {
		super(context, fragment);
		viewPager = new ViewPager(context);
		// The height starts at 0, so the pager takes no space until configHW sets a real height.
		addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** 按设计稿的宽 width、高 height 定高：占满屏宽，保持宽高比 */
	public void configHW(int width, int height) {
		// Example: a 640x320 design on a 1080-pixel-wide screen gives 1080*320/640 = 540.
		// Multiplying before dividing keeps the integer result exact here. width must not be 0.
		viewPager.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * height / width;
	}

	/** 各页的图片地址 */
	protected abstract List<String> pictures();

	/** 各页的标题 */
	protected abstract List<String> titles();

	/** 点中第 position 页；默认不做什么 */
	protected void onPageClick(int position) {
	}

	@Override
	public void showUi() {
		viewPager.setAdapter(new AutoPlayPagerAdapter(this, pictures(), titles()));
	}

	public void next() {
		if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
			// With 3 pages, page 2 moves to (2+1)%3 = 0. With no adapter, or only one page, the
			// pager is left as it is.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount(), true);
		}
	}
}
