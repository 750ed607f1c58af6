/*
 * Builds a bottom tab bar in which each tab runs an AppsFragmentContainerActivity inside a TabHost
 * backed by a LocalActivityManager. onCreate loads the tab list from AppsDataInfo, initViews binds
 * the five buttons and their icons, and initLayout adds one tab per list entry with that entry's
 * fields as Intent extras. Button clicks and pending jump IDs restyle the buttons through
 * reFreshView and highlightTab, then switch the content. Bar visibility is kept in tabBarHidden
 * and tabBarIdle, which the show/hide methods and the animation callbacks share. The static
 * statusBarHelper is also used by StatusColorReceiver.
 */
package cn.tormerio.shell.home_page.layout17;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.lynx.product.LynxProductListLayoutConditionFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.StatusBarTintManager;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout17FragmentActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener, Animation.AnimationListener, TabHost.OnTabChangeListener{
	/**
	 * Static so that StatusColorReceiver can reach it. It is replaced in each onCreate and must
	 * exist before any onReceive call.
	 */
	static StatusBarTintManager statusBarHelper;
    
    /**
     * Unselected icon bitmaps, one per entry of the home-page icon list. Its size bounds the loops
     * in highlightTab and reFreshView.
     */
    private ArrayList<Bitmap> normalTabIcons;
    
    private ArrayList<ImageView> tabIconViews;
    
    private ArrayList<TextView> tabTitleViews;
    
    /**
     * Buttons that are enabled or disabled together when the bar hides or shows. The list is
     * filled in initListeners, so the show/hide methods see an empty list before that runs.
     */
    private ArrayList<LinearLayout> tabButtonLayouts;
    
    /**
     * Background that highlightTab draws behind the selected tab's button; every other button gets
     * null.
     */
    private Bitmap selectedTabBackground;
    
    /**
     * Selected-state icon bitmaps, matched to normalTabIcons by index. A null entry leaves the
     * selected button's current icon in place.
     */
    private ArrayList<Bitmap> selectedTabIcons;
    
    /**
     * Button layouts in tab order 0 to 4, used as the targets of the highlightTab backgrounds.
     */
    private ArrayList<LinearLayout> tabBackgroundLayouts;
    
    /**
     * 是否空闲，动画进行中为false
     **/
    protected boolean tabBarIdle = true;
    
    /**
     * 底部ActionBar是否隐藏
     **/
    public boolean tabBarHidden = true;
    
    /**
     * 各菜单的信息
     */
    protected List<AppsFragmentInfo> tabFragmentInfos = new ArrayList<AppsFragmentInfo>();
    
    /**
     * Stays -1 until select first runs. onTabChanged uses this to select tab 0 once, and select
     * skips pausing the previous container while it is -1.
     */
    private int selectedTabIndex = -1;
    private int currentTabIndex  = 0;
    
    /**
     * Set the first time select visits tabs 0 to 3, so later visits resume the container. Index 4
     * has no flag.
     */
    private boolean tab0Loaded = false;
    private boolean tab1Loaded = false;
    private boolean tab2Loaded = false;
    private boolean tab3Loaded = false;
    
    /**
     * Root fragment of the first tab's container, set at the end of onCreate. The home button
     * sends it back to its root page.
     */
    private Home_PageLayoutBaseLynxkFragment4 rootLynxFragment;
    

    private ImageView homeTabIcon, twoInfoTabIcon, threeInfoTabIcon, fourInfoTabIcon, moreTabIcon;
    private TextView homeTabText,  twoInfoTabText, threeInfoTabText, fourInfoTabText, moreTabText;
    private LinearLayout homeTabLayout, twoInfoTabLayout, threeInfoTabLayout, fourInfoTabLayout, moreTabLayout;

  //状态栏颜色广播接收器
	private StatusColorReceiver statusColorReceiver;
    
    /**
     * Gives the selected background only to the button at index and clears the rest. An index
     * outside 0 to size-1 clears them all.
     */
    private void highlightTab(int index) {
        for (int i = 0; i < normalTabIcons.size(); i++) {
            if (i != index) {
                setBackground(tabBackgroundLayouts.get(i), null);
            } else {
                setBackground(tabBackgroundLayouts.get(i), selectedTabBackground);
            }
        }
    }
	
	/**
     * 隐藏底部ActionBar
     */
    public void hideTabBar() {
        // Moves the bar 49dp down when tabBarHidden is already true, otherwise 49dp up, and leaves
        // the flag unchanged. onAnimationEnd then sets the bottom margin from that same flag.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DensityUtils.dip2px(this, tabBarHidden ? 49 : -49));

        animation.setAnimationListener(this);
        animation.setFillEnabled(true);
        animation.setDuration(200);
        tabLayout.startAnimation(animation);
    } 

    /**
     * Layout15触摸时的回调，切换tabBar的显示状态（无动画）
     * 
     * @param homePageFragment17
     */
    public void homePageLayout15DidTouch(Home_PageLayout17Fragment homePageFragment17) {
        // Non-animated toggle, so the bar jumps to its new position at once. The call is ignored
        // while an animated toggle is still running.
        showOrHideTabBar(false);
    

     }

     public void initLayout() {
    	
         try {
             // 取得栏目列表条目数量
             for (int i = 0; i < tabFragmentInfos.size(); i++) {
                 AppsFragmentInfo item = tabFragmentInfos.get(i);
                 // The container class is loaded by name. If it cannot be found, the loop stops
                 // and any tabs added before that remain.
                 Class containerClass = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
                 Intent intent = new Intent(this, containerClass);

                 // tabFragmentInfos must already be filled by loadFragmetList, or no tabs are
                 // added.
                 intent.putExtra("fragment", item.getClassName());
                 intent.putExtra("customizedTabId", item.getCustomizeTabId());
                 intent.putExtra("sysTabName", item.getSysTabName());
                 intent.putExtra("homePage", item.getHomePage());
                 intent.putExtra("title", item.getTitle());
                 intent.putExtra("index", item.getIndex());
                 
                 // The tab tag and the indicator are the position as a string, e.g. "2" for the
                 // third entry. showTab and showTabOnline switch on these tags.
                 mHost.addTab(mHost.newTabSpec("" + i).setIndicator("" + i).setContent(intent));
             }
         } catch (ClassNotFoundException e) {
             e.printStackTrace();
         }
     }

     public void initListeners() {
         mHost.setOnTabChangedListener(this);

         homeTabLayout.setOnClickListener(this);
         twoInfoTabLayout.setOnClickListener(this);
         threeInfoTabLayout.setOnClickListener(this);
         fourInfoTabLayout.setOnClickListener(this);
         // The fifth button reacts to clicks only when at least five icon pairs were configured.
         // It is still added to tabButtonLayouts below, so the show/hide methods still enable and
         // disable it.
         if (normalTabIcons.size() >= 5) {
             moreTabLayout.setOnClickListener(this);
         }

         tabButtonLayouts.add(homeTabLayout);
         tabButtonLayouts.add(twoInfoTabLayout);
         tabButtonLayouts.add(threeInfoTabLayout);
         tabButtonLayouts.add(fourInfoTabLayout);
         tabButtonLayouts.add(moreTabLayout);
     }

     @SuppressWarnings("unused")
     public void initViews(Bundle savedInstanceState) {
         // These lookups fill the superclass fields mHost, widget, tabLayout and tabContentLayout,
         // which the rest of the class reuses.
         mHost = (TabHost) super.findViewById(android.R.id.tabhost);
         widget = (TabWidget) super.findViewById(android.R.id.tabs);
         tabLayout = (LinearLayout) super.findViewById(R.id.layout14_tabLayout);
         tabContentLayout = (FrameLayout) super.findViewById(android.R.id.tabcontent);
         // dispatchCreate runs with savedInstanceState before mHost.setup receives the manager.
         lam = new LocalActivityManager(this, false);
         lam.dispatchCreate(savedInstanceState);
         mHost.setup(lam);

         normalTabIcons = new ArrayList<Bitmap>();
         selectedTabIcons = new ArrayList<Bitmap>();
         tabIconViews = new ArrayList<ImageView>();
         tabTitleViews = new ArrayList<TextView>();
         tabButtonLayouts = new ArrayList<LinearLayout>();
         tabBackgroundLayouts = new ArrayList<LinearLayout>();

         homeTabLayout = (LinearLayout) findViewById(R.id.layout14_home_page_layout);
         tabBackgroundLayouts.add(homeTabLayout);
         twoInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_two_information_layout);
         tabBackgroundLayouts.add(twoInfoTabLayout);
         threeInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_three_information_layout);
         tabBackgroundLayouts.add(threeInfoTabLayout);
         fourInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_four_information_layout);
         tabBackgroundLayouts.add(fourInfoTabLayout);
         moreTabLayout = (LinearLayout) findViewById(R.id.layout14_more_information_layout);
         tabBackgroundLayouts.add(moreTabLayout);

         homeTabIcon = (ImageView) findViewById(R.id.layout14_home_page_image);
         tabIconViews.add(homeTabIcon);
         twoInfoTabIcon = (ImageView) findViewById(R.id.layout14_two_information_image);
         tabIconViews.add(twoInfoTabIcon);
         threeInfoTabIcon = (ImageView) findViewById(R.id.layout14_three_information_image);
         tabIconViews.add(threeInfoTabIcon);
         fourInfoTabIcon = (ImageView) findViewById(R.id.layout14_four_information_image);
         tabIconViews.add(fourInfoTabIcon);
         moreTabIcon = (ImageView) findViewById(R.id.layout14_more_information_image);
         tabIconViews.add(moreTabIcon);

         homeTabText = (TextView) findViewById(R.id.layout14_home_page_text);
         tabTitleViews.add(homeTabText);
         twoInfoTabText = (TextView) findViewById(R.id.layout14_two_information_textview);
         tabTitleViews.add(twoInfoTabText);
         threeInfoTabText = (TextView) findViewById(R.id.layout14_three_information_textview);
         tabTitleViews.add(threeInfoTabText);
         fourInfoTabText = (TextView) findViewById(R.id.layout14_four_information_textview);
         tabTitleViews.add(fourInfoTabText);
         moreTabText = (TextView) findViewById(R.id.layout14_more_information_textview);
         tabTitleViews.add(moreTabText);
   
         // Each entry is a pair of icon references: index 0 is the normal state and index 1 the
         // selected state.
         List<List<String>> iconsList = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
         // tab背景颜色
         AppsDataInfo.getInstance(this).initTabBar(tabLayout, this);

         for (int i = 0; i < iconsList.size(); i++) {
             normalTabIcons.add(initTabButton(iconsList.get(i).get(0)));
             selectedTabIcons.add(initTabButton(iconsList.get(i).get(1)));
         }
         String font = ResourceUtils.getTextColor(AppsDataInfo.getInstance(this).getTabBarFont());
         // 改变底部按钮的图片及文字颜色
         for (int i = 0; i < iconsList.size(); i++) {
             // This loop runs once per icon pair, so tabFragmentInfos and the five view lists must
             // hold at least that many entries, or get throws.
             setBackground(tabIconViews.get(i), initTabButton(iconsList.get(i).get(0)));
             tabTitleViews.get(i).setText(tabFragmentInfos.get(i).getTitle());

             tabTitleViews.get(i).setTextColor(Color.parseColor(font));
         }

         selectedTabBackground = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
         // Tab 0 starts styled as selected. initListeners comes last because it also fills
         // tabButtonLayouts from the views bound above.
         reFreshView(0);
         highlightTab(0);
         initListeners();
         LogUtils.e("iconsList", iconsList + "");
     }

     public void loadFragmetList() {
         // Clearing first means a repeat call replaces the list instead of appending duplicates.
         tabFragmentInfos.clear();

         // 加装栏目
         List<AppsFragmentInfo> fragmentInfos = AppsDataInfo.getInstance(this).getHomePageTabList();

         tabFragmentInfos.addAll(fragmentInfos);
     }

     @Override
     public void onAnimationEnd(Animation animation) {
         // Runs after both hideTabBar and an animated showOrHideTabBar. The buttons are re-enabled
         // here even if the bar ended hidden.
         for (LinearLayout layout : tabButtonLayouts) {
             layout.setEnabled(true);
         }

         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
         // Fixes the bar in place with its margin: -49dp when hidden, 0 when shown. Another toggle
         // can start only after tabBarIdle turns true below.
         params.bottomMargin = DensityUtils.dip2px(this, tabBarHidden ? -49 : 0);

         tabLayout.setLayoutParams(params);

         tabBarIdle = true;
     }

     @Override
     public void onAnimationRepeat(Animation animation) {
     }

     @Override
     public void onAnimationStart(Animation animation) {
     }

     @Override
     public void onClick(View v) {
         super.onClick(v);
         // Any other view keeps index 0 and switches to the first tab.
         int index = 0;

         if (v == homeTabLayout) {
             index = 0;
             // Every tab is switched only by the call below, after the login check.
         } else if (v == twoInfoTabLayout) {
        	 // Non-home tabs reset the status-bar tint to an empty ColorDrawable before switching.
        	 statusBarHelper.setStatusBarTintDrawable(new ColorDrawable());
             index = 1;
         } else if (v == threeInfoTabLayout) {
        	 statusBarHelper.setStatusBarTintDrawable(new ColorDrawable());
             index = 2;
         } else if (v == fourInfoTabLayout) {
        	 statusBarHelper.setStatusBarTintDrawable(new ColorDrawable());
             index = 3;
         } else if (v == moreTabLayout) {
        	 statusBarHelper.setStatusBarTintDrawable(new ColorDrawable());
             index = 4;
         }

         // 排除登录拦截
         if (index < tabFragmentInfos.size()) {
             // When the check returns true, the method stops and leaves the buttons and the
             // current tab as they were. Indexes past the list length skip the check.
             if (AppsUtils.LogOutJumpToMember(this, tabFragmentInfos.get(index))) {
                 return;
             }
         }
         reFreshView(index);
         highlightTab(index);

         mHost.setCurrentTab(index);

         // Tapping home also resets the product list page counter to 1 and sends the first tab's
         // lynx fragment back to its root.
         if (v == homeTabLayout) {
             if (rootLynxFragment != null) {
                 LynxProductListLayoutConditionFragment.currentPage = 1;
                 rootLynxFragment.popToRoot();
             }
         }
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
    	 Log.i("gg", "onCreate");
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.activity_home_page_layout17);
         // 状态栏
         if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
	           Window win = getWindow();
	           WindowManager.LayoutParams winParams = win.getAttributes();
	           final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	                winParams.flags |= bits;
	                win.setAttributes(winParams);
          }
          statusBarHelper = new StatusBarTintManager(this);
	      // 状态栏背景颜色
	      statusBarHelper.setStatusBarTintEnabled(true);
	      // 注册状态栏颜色广播接收器
	      statusColorReceiver = new StatusColorReceiver();
	      // Called directly with an action-only Intent, so the receiver finds no extras and sets
	      // an empty tint at start. Registration follows so that later broadcasts are received.
	      statusColorReceiver.onReceive(this, new Intent("STATUCOLOR_ACTION"));
	      this.registerReceiver(statusColorReceiver, new IntentFilter("STATUCOLOR_ACTION"));
         
         // Order matters here. initViews reads tab titles from the loaded list, and initLayout
         // needs the TabHost set up in initViews.
         loadFragmetList();
         initViews(savedInstanceState);
         initLayout();
         test();
         getVersion();
         // After setup, the current tab is the first one, so its container's rootFragment becomes
         // rootLynxFragment. The cast assumes that fragment type.
         Activity current = lam.getActivity(mHost.getCurrentTabTag());
         AppsFragmentContainerActivity activity = (AppsFragmentContainerActivity) current;
         if (current != null) {
             rootLynxFragment = (Home_PageLayoutBaseLynxkFragment4) activity.rootFragment;
         }
     }

     @Override
     public void onDestroy() {
         // Drops the icon backgrounds and list references. The receiver is unregistered here
         // because onCreate registered it.
         if (tabIconViews != null && tabIconViews.size() > 0) {
             for (int i = 0; i < tabIconViews.size(); i++) {
                 tabIconViews.get(i).setBackgroundDrawable(null);
             }
             tabIconViews.clear();
             tabIconViews = null;
         }
         if (tabTitleViews != null && tabTitleViews.size() > 0) {
             tabTitleViews.clear();
             tabTitleViews = null;
         }
         this.unregisterReceiver(statusColorReceiver);
         super.onDestroy();
     }

     @Override
     public void onResume() {
         String tabID = null;
         // A pending tab ID in AppsUtils.jumpTabId is handled before super.onResume.
         // sendDirectFromTabHost sets it back to null, so each jump runs once.
         tabID = AppsUtils.jumpTabId;
         if (!TextUtils.isEmpty(tabID)) {

             AppsUtils.isJumpFromTabHost = true;

             sendDirectFromTabHost(tabID);
         }

         super.onResume();
     }

     @Override
     public void onTabChanged(String tabID) {
         // Every tab change reapplies the content margin. The first change also selects tab 0
         // because selectedTabIndex is still -1.
         showTab(tabID);
         if (selectedTabIndex == -1) {
             select(0);
         }
     }

     public void reFreshView(int index) {
         // Non-selected buttons get their normal icon and the selected one gets its selected icon.
         for (int i = 0; i < normalTabIcons.size(); i++) {
             if (i != index) {
                 setBackground(tabIconViews.get(i), normalTabIcons.get(i));
             } else {
                 if (selectedTabIcons.get(i) != null) {
                     setBackground(tabIconViews.get(i), selectedTabIcons.get(i));
                 }
             }
         }
     }

     public void select(int index) {

         currentTabIndex = index;

         // The current tab is looked up before setCurrentTab, so the container being left is the
         // one paused. This happens only if a tab was selected before.
         if (selectedTabIndex != -1) {
             ((AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag())).onContainerPause();
         }
         mHost.setCurrentTab(currentTabIndex);
         selectedTabIndex = currentTabIndex;

         boolean loaded = false;

         if (currentTabIndex == 0) {
             loaded = tab0Loaded;
         } else if (currentTabIndex == 1) {
             loaded = tab1Loaded;
         } else if (currentTabIndex == 2) {
             loaded = tab2Loaded;
         } else if (currentTabIndex == 3) {
             loaded = tab3Loaded;
         }
         // A tab seen before gets onContainerResume. On its first visit only the flag below is
         // set.
         if (loaded) {
             ((AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag())).onContainerResume();
         }

         if (currentTabIndex == 0) {
             tab0Loaded = true;
         } else if (currentTabIndex == 1) {
             tab1Loaded = true;
         } else if (currentTabIndex == 2) {
             tab2Loaded = true;
         } else if (currentTabIndex == 3) {
             tab3Loaded = true;
         }
     }

     @Override
     public void sendDirectFromTabHost(String customizeTabId) {

         // 获取所有的栏目
         List<AppsFragmentInfo> fragmentInfos = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
         // The list includes entries beyond the five buttons; positions 5 and above are shown
         // under the fifth button.
         boolean isHasMore = AppsDataInfo.getInstance(this).hasMore();
         for (int i = 0; i < fragmentInfos.size(); i++) {
             if (fragmentInfos.get(i).getCustomizeTabId().equals(customizeTabId)) {
                 // For example, a match at i = 7 restyles button 4, and a match at i = 2 restyles
                 // button 2.
                 if (i >= 5) {
                     reFreshView(4);
                     highlightTab(4);
                 } else {
                     reFreshView(i);
                     highlightTab(i);
                 }

                 int index = 0;
                 // When a "more" entry exists, positions above 4 map to tab 4: i = 6 gives index 4
                 // and i = 3 gives 3. Without it, the position is used as it is.
                 if (isHasMore) {
                     if (i > 4) {
                         index = 4;
                     } else {
                         index = i;
                     }
                 } else {
                     index = i;
                 }
                 // Applies the content margin, forces the bar visible, and then selects the tab.
                 // select pauses the old container and resumes the new one if it was seen before.
                 showTab("" + index);

                 showTabBar();

                 select(index);
                 final Activity current = lam.getActivity(mHost.getCurrentTabTag());
                 // The layout name picks the task. Either task runs 500 ms later with the
                 // container that is now current, the position in the full list, and the tab ID.
                 if (AppsDataInfo.getInstance(this).getHomePageLayout().equals("layout14")) {

                     Handler handler = new Handler();
                     handler.postDelayed(new Layout14JumpTask(this, current, i, customizeTabId), 500);
                 } else {
                     Handler handler = new Handler();
                     handler.postDelayed(new DefaultJumpTask(this, current, i, customizeTabId), 500);
                 }
                 break;
             }
         }
         // The ID is cleared whether or not an entry matched, so the next resume does not handle
         // it again.
         AppsUtils.jumpTabId = null;
     }

     public void showOrHideTabBar(boolean animated) {
    	 Log.i("gg", "showOrHideTabBar---animated"+animated);
         // Ignored while an animated toggle is in progress. tabBarIdle turns true again in
         // onAnimationEnd, or at once on the non-animated path.
         if (tabBarIdle) {
             tabBarIdle = false;

             tabBarHidden = !tabBarHidden;
             if (animated) {
                 // Uses the same 49dp translation as hideTabBar. Buttons are disabled right away
                 // when hiding and re-enabled when the animation ends.
                 TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                                 DensityUtils.dip2px(this, tabBarHidden ? 49 : -49));

                 animation.setAnimationListener(this);
                 animation.setFillEnabled(true);
                 animation.setDuration(200);
                 tabLayout.startAnimation(animation);

                 for (LinearLayout layout : tabButtonLayouts) {
                     layout.setEnabled(!tabBarHidden);
                 }
             } else {

                 LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                 // Hiding gives the bar a -49dp bottom margin and the content 0. Showing gives the
                 // bar 0 and the content 49dp, so the content sits above the bar.
                 params.bottomMargin = DensityUtils.dip2px(this, tabBarHidden ? -49 : 0);

                 RelativeLayout.LayoutParams paramsFrame = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
                 paramsFrame.bottomMargin = DensityUtils.dip2px(this, tabBarHidden ? 0 : 49);
                 tabContentLayout.setLayoutParams(paramsFrame);
                 tabLayout.setLayoutParams(params);
                 tabBarIdle = true;

                 for (LinearLayout layout : tabButtonLayouts) {
                     layout.setEnabled(!tabBarHidden);
                 }
             }
         }
     }

     public void showTab(String tabID) {
         // Layout17：所有界面显示底部Tab条
         int margin = 0;

         // Tag "0" forces tabBarHidden to true and then toggles it without animation, so the bar
         // always ends up shown.
         if (tabID.equals("0")) {
             tabBarHidden = true;
             showOrHideTabBar(false);
             // Tags "0" to "4" leave 49dp under the content for the bar; any other tag gets 0.
             margin = 49;
         } else if (tabID.equals("1")) {

             margin = 49;
         } else if (tabID.equals("2")) {
             margin = 49;
         } else if (tabID.equals("3")) {
             margin = 49;
         } else if (tabID.equals("4")) {
             margin = 49;
         }

         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
         params.bottomMargin = DensityUtils.dip2px(this, margin);

         tabContentLayout.setLayoutParams(params);
     }

     public void showTabBar() {
         // Puts the bar back at margin 0, re-enables the buttons and marks the bar idle.
         // tabBarHidden and the content margin are left unchanged.
         for (LinearLayout layout : tabButtonLayouts) {
             layout.setEnabled(true);
         }

         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
         params.bottomMargin = DensityUtils.dip2px(this, 0);

         tabLayout.setLayoutParams(params);

         tabBarIdle = true;
     }

     public void showTabBar_TM() {

         // Works like showTabBar but also sets the content margin back to 49dp. tabBarHidden and
         // tabBarIdle stay as they are.
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
         params.bottomMargin = DensityUtils.dip2px(this, 0);
         RelativeLayout.LayoutParams paramsFrame = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
         paramsFrame.bottomMargin = DensityUtils.dip2px(this, 49);
         tabContentLayout.setLayoutParams(paramsFrame);
         tabLayout.setLayoutParams(params);

         for (LinearLayout layout : tabButtonLayouts) {
             layout.setEnabled(true);
         }
     }

     public void showTabOnline(String tabID) {
         // Tag "0" shows the bar the same way showTab does. The layout params are then set back
         // unchanged, so the content margin stays where it was.
         if (tabID.equals("0")) {
             tabBarHidden = true;
             showOrHideTabBar(false);
         } else if (tabID.equals("1")) {

         }
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();

         tabContentLayout.setLayoutParams(params);
     }
    
}
