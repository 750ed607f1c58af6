package cn.tormerio.shell.home_page.layout17;

import cn.tormerio.base.AppsRootFragment;

/**
 * 版式 15、17 的首页：被触摸时由 Home_PageLayout17FragmentActivity.homePageLayout15DidTouch 切换底部栏的显示。
 * 本应用的首页为 Home_PageLayoutBaseLynxkFragment4，这一版式没有自己的内容
 */
public class Home_PageLayout17Fragment extends AppsRootFragment {
}
