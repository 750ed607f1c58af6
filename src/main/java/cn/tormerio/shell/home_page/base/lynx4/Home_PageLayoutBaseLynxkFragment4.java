/*
 * Shows a home page as a pull-to-refresh list of section views, filled from a server index request
 * and extended by paged product requests from loadProductPage. onCreate reads the tab id, server
 * address and search bar color, then builds the section views and the adapter that shares
 * viewList. onResume rebinds a cached HomeModel or, with none yet, calls loadIndexDetail.
 * httpRequestDidFinish tells the two replies apart by comparing the url with requestUrl. The
 * scroll callbacks fade the search bar from transparent to opaque and broadcast each color as an
 * "STATUCOLOR_ACTION" intent.
 */
package cn.tormerio.shell.home_page.base.lynx4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.guangzhoujiazhengwangTM.AppsSplashActivity;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;
import cn.tormerio.shell.home_page.base.lynx.LynxBaseViewAdapter;
import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view4.BottomAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx.view4.HotSaleMoreView;
import cn.tormerio.shell.home_page.base.lynx.view4.HotSaleView;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductClassView;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductListView;
import cn.tormerio.shell.home_page.base.lynx.view4.RecommendBranchView;
import cn.tormerio.shell.home_page.base.lynx.view4.TOPAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx3.BranchAutoPlayViewpage3;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.HomeModel;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own listener for clicks, list scrolling, HTTP results and loading dialog
 * cancellation, so each callback below works on the same fields.
 */
public class Home_PageLayoutBaseLynxkFragment4 extends AppsRootFragment implements View.OnClickListener, AbsListView.OnScrollListener, HttpRequestListener, LoadingDialogListener
{

	private LinearLayout searchBar;
	private AppsEmptyView emptyView;
	private PullToRefreshListView pullToRefreshListView; // 刷新列表控件
	private ListView listView;

	TOPAutoPlayViewpage4 topAutoPlayView;
	BottomAutoPlayViewpage4 bottomAutoPlayView;
	BranchAutoPlayViewpage3 branchAutoPlayView;
	private ProductClassView productClassView;
	private HotSaleView hotSaleView;
	private HotSaleMoreView hotSaleMoreView;
	private RecommendBranchView recommendBranchView;

	private Intent statusColorIntent;
	LoadingDialog loadingDialog;
	private ArrayList<LynxBaseView> viewList;

	private LynxBaseViewAdapter adapter;
	private String requestUrl;
	HomeModel homeModel;
	protected Boolean hasLoaded = false;
	String customizeTabId;
	String serverUrl;
	int pageIndex = 1;
	private int scrollOffset = 0; // 顶部视图向上滚动的距离
	private int scrollAlpha; // 搜索栏背景的透明度
	FragmentActivity activity;
	/**
	 * Held as six hex digits without '#', because the scroll code puts an alpha prefix in front of
	 * it to build an eight-digit color string.
	 */
	private String searchBarColorHex = "f06a2a";
	HttpRequest requestHelper;

	Handler handler = new HomePageHandler(this);
	
	
	/**
	 * Creates requestHelper on first use and stores the index URL in requestUrl;
	 * httpRequestDidFinish compares each reply's url against requestUrl to tell an index reply
	 * from a product page.
	 */
	final void loadIndexDetail()
	{
		if (requestHelper == null)
			requestHelper = new HttpRequest(activity);

		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		params.put("jsoncallback", "apps123callback");
		params.put("status", "2");
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getIndexDetail3.action").toString();
		if (loadingDialog != null)
		{
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The reply comes back through httpRequestDidFinish or httpRequestDidFail on this
		// fragment.
		requestHelper.post(this, requestUrl, params);
	}

	// 加载指定页的产品列表
	void loadProductPage(int page)
	{
		if (requestHelper == null)
			requestHelper = new HttpRequest(activity);

		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizeTabId", customizeTabId);
		params.put("current", String.valueOf(page));
		// This URL is kept only locally and not in requestUrl, so its reply falls into the
		// load-more branch of httpRequestDidFinish.
		String url = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getProdPage.action").toString();
		if (loadingDialog != null)
		{
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		requestHelper.post(this, url, params);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url)
	{
		onCancelLoadingDialog();
		pullToRefreshListView.onRefreshComplete();
	}
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseData)
	{
		// An empty body is handled like a network failure.
		if (TextUtils.isEmpty(responseData))
		{
			httpRequestDidFail(request, url);
			return;
		}

		if (url.equalsIgnoreCase(requestUrl))// 第1次请求，或刷新
		{
			try
			{
				// If parsing throws or yields null, homeModel keeps its earlier value, and the
				// sections below are then rebuilt from that older model.
				JSONObject dataJson = AppsUtils.subStringToJSONObject(responseData);
				if (dataJson != null)
					homeModel = JSON.parseObject(dataJson.toString(), HomeModel.class);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (homeModel != null)
			{
				// Sections are rebuilt in a fixed order, and each one is added only when its data
				// list has entries; the hot-sale "more" view needs more than five hot-sale items.
				viewList.clear();

				// Banner
				if (homeModel.getAdvertisements().size() > 0)
					viewList.add(topAutoPlayView);

				// 产品类别
				if (homeModel.getProductClass().size() > 0)
					viewList.add(productClassView);

				// 热卖缩略图
				if (homeModel.getHotSaleList().size() > 0)
					viewList.add(hotSaleView);

				// 热卖更多
				if (homeModel.getHotSaleList().size() > 5)
					viewList.add(hotSaleMoreView);

				// 广告
				if (homeModel.getAdvertiseProducts().size() > 0)
					viewList.add(bottomAutoPlayView);

				// 推荐分支馆
				if (homeModel.getRecommendBranchInfoList().size() > 0)
					viewList.add(recommendBranchView);

				// 分支馆
				if (homeModel.getBranchInfoList().size() > 0)
					viewList.add(branchAutoPlayView);

				// 产品列表
				int count = 0;
				// Half the product count rounded up, for example 7 products give 7 / 2 + 1 = 4 and
				// 6 products give 3.
				if (homeModel.getProductList().size() % 2 == 0)
				{
					count = homeModel.getProductList().size() / 2;
				}
				else
				{
					count = homeModel.getProductList().size() / 2 + 1;
				}
				// The product list view is added last, which the load-more branch relies on when
				// it replaces the final entry.
				if (homeModel.getProductList().size() > 0)
				{
					ProductListView productListView = new ProductListView(activity, this, count);
					viewList.add(productListView);
				}

				// The cast means every entry in viewList must be a LynxBaseViewLynx3; each view
				// gets the model before it renders.
				for (int i = 0; i < viewList.size(); i++)
				{
					((LynxBaseViewLynx3) viewList.get(i)).setmHomeModel(homeModel);
					viewList.get(i).showUi();
				}
				// Views are flagged for refresh before the adapter takes the new list and redraws.
				setViewRefeash(true);
				adapter.setCount(viewList);
				adapter.notifyDataSetChanged();
			}
		}
		else // 加载更多
		{
			List<ProductList> product = new ArrayList<ProductList>();
			JSONObject productObj;
			try
			{
				// If this throws, product stays the empty list created above and the "last page"
				// toast is shown.
				productObj = new JSONObject(AppsUtils.subString(responseData));
				product = JSON.parseArray(productObj.getString("productList"), ProductList.class);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (product != null && product.size() > 0)
			{
				// New products are appended to the model already loaded, so an index reply must
				// have set homeModel before any page reply arrives.
				homeModel.getProductList().addAll(product);
				int count = 0;
				// The count is recomputed over the whole grown list, e.g. 10 loaded plus 5 new
				// gives 15 / 2 + 1 = 8.
				if (homeModel.getProductList().size() % 2 == 0)
				{
					count = homeModel.getProductList().size() / 2;
				}
				else
				{
					count = homeModel.getProductList().size() / 2 + 1;
				}
				ProductListView productListView = new ProductListView(activity, this, count);
				// The last entry is swapped for a new product view built with the larger count,
				// and that new view is rendered on its own.
				viewList.remove(viewList.get(viewList.size() - 1));
				viewList.add(productListView);
				viewList.trimToSize();
				productListView.setmHomeModel(homeModel);
				productListView.showUi();
				adapter.setCount(viewList);
				adapter.notifyDataSetChanged();
			}
			else
			{
				// A null or empty page ends loading with a toast, and the list is left as it is.
				Toast.makeText(activity, "亲！已经是最后一页了", Toast.LENGTH_SHORT).show();
			}
		}
		// The dialog and pull refresh are closed on every response; an empty one closes them
		// above, as a failed request does.
		onCancelLoadingDialog();
		pullToRefreshListView.onRefreshComplete();
	}



	/**
	 * Wires the header and list widgets; it uses the adapter and activity set in onCreate, so
	 * onCreate must run first.
	 */
	public void initView(View view)
	{
		ImageView img_qrcode = (ImageView) view.findViewById(R.id.img_qrcode_17);
		LinearLayout search_content = (LinearLayout) view.findViewById(R.id.search_content);
		img_qrcode.setOnClickListener(this);
		search_content.setOnClickListener(this);
		searchBar = (LinearLayout) view.findViewById(R.id.search_bar_17);

		// Only a screen height of exactly 1920 gets an extra 20dp top margin on the search bar;
		// other heights keep the layout's margins.
		if (AppsSplashActivity.screenHeight == 1920)
		{
			RelativeLayout.LayoutParams pm =(RelativeLayout.LayoutParams) searchBar.getLayoutParams();
			pm.setMargins(0, DensityUtils.dip2px(activity, 20.0F), 0, 0);
			searchBar.setLayoutParams(pm);
		}
		/*----------------------------------------------空界面Start----------------------------------------------*/
		emptyView = (AppsEmptyView) view.findViewById(R.id.homepage15_emtyView);
		/*----------------------------------------------空界面End----------------------------------------------*/
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		listView = pullToRefreshListView.getRefreshableView();
		// The empty view is displayed while the adapter reports no rows.
		listView.setEmptyView(emptyView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// Pull gestures are handed to a RefreshListener built with this fragment.
		pullToRefreshListView.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	public void onCancelLoadingDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
		// The QR icon opens the scanner, and the search box opens the search fragment with the
		// current customizeTabId in its arguments.
		switch (v.getId())
		{
		case R.id.img_qrcode_17:

			SQScan_QRCodeLayout1Fragment scanFragment = new SQScan_QRCodeLayout1Fragment();
			navigationFragment.pushNext(scanFragment, true);
			break;
		case R.id.search_content:
			Home_PageLayoutBaseLynxSearchTextFragment searchFragment = new Home_PageLayoutBaseLynxSearchTextFragment();
			Bundle bundle = new Bundle();
			bundle.putString("customizeTabId", customizeTabId);
			searchFragment.setArguments(bundle);
			navigationFragment.pushNext(searchFragment, true);

			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = getActivity();
		customizeTabId = AppsUtils.getLynxProductListFragmentInfo(activity).getCustomizeTabId();
		searchBarColorHex = AppsDataInfo.getInstance(activity).getHomePage().getSearchBarColor();
		// Null or "default" falls back to f06a2a; any other value loses its first character, so
		// "#f60" becomes "f60".
		searchBarColorHex = searchBarColorHex == null ||searchBarColorHex.equals("default") ? "f06a2a" : AppsDataInfo.getInstance(activity).getHomePage().getSearchBarColor().substring(1,
				AppsDataInfo.getInstance(activity).getHomePage().getSearchBarColor().length());
		// Three-digit shorthand is expanded by doubling each digit, so "f60" becomes "ff6600".
		if (searchBarColorHex.length() < 6)
			searchBarColorHex = new StringBuffer().append(searchBarColorHex.charAt(0)).append(searchBarColorHex.charAt(0)).append(searchBarColorHex.charAt(1)).append(searchBarColorHex.charAt(1))
					.append(searchBarColorHex.charAt(2)).append(searchBarColorHex.charAt(2)).toString();
		serverUrl = AppsDataInfo.getInstance(activity).getServer();

		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		
		topAutoPlayView = new TOPAutoPlayViewpage4(activity, this);
		topAutoPlayView.configHW(750, 400);
		
		bottomAutoPlayView = new BottomAutoPlayViewpage4(activity, this);
		bottomAutoPlayView.configHW(750, 272);
		
		branchAutoPlayView = new BranchAutoPlayViewpage3(activity, this);
		branchAutoPlayView.configHW(750, 264);

		productClassView = new ProductClassView(activity, this);
		hotSaleView = new HotSaleView(activity, this);
		hotSaleMoreView = new HotSaleMoreView(activity, this);
		recommendBranchView = new RecommendBranchView(activity, this);
		// Before any data arrives the list holds six of the sections in display order; the first
		// index reply clears and rebuilds it.
		viewList = new ArrayList<LynxBaseView>();
		adapter = new LynxBaseViewAdapter(viewList, activity);

		viewList.add(topAutoPlayView);
		viewList.add(productClassView);
		viewList.add(hotSaleView);
		viewList.add(hotSaleMoreView);
		viewList.add(bottomAutoPlayView);
		viewList.add(branchAutoPlayView);

		// A single intent is reused, and each broadcast overwrites its COLOR_VALUE extra.
		statusColorIntent = new Intent("STATUCOLOR_ACTION");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_main4, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();


		// With a model already loaded, returning to the fragment rebinds the views without a new
		// request; only a missing model triggers loadIndexDetail.
		if (homeModel != null)
		{
			adapter.setCount(viewList);
			for (int i = 0; i < viewList.size(); i++)
			{
				((LynxBaseViewLynx3) viewList.get(i)).setmHomeModel(homeModel);
			}
			setViewRefeash(true);
			adapter.notifyDataSetChanged();
		}
		else
		{
			loadIndexDetail();
		}
		
		super.showNavigationBar(false);
	}

	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// The offset is the negated Y of the banner view, so it grows as the banner scrolls up
		// above the list top.
		scrollOffset = (int) -topAutoPlayView.getY();
		// Between 1 and 500 pixels the alpha is half the offset, 0 to 250; for example an offset
		// of 200 gives alpha 100, hex "64", color "#64f06a2a" with the default hue.
		if (scrollOffset <= 500 && scrollOffset > 0)
		{

			scrollAlpha = (int)(0.5*scrollOffset);

			// Below 16, toHexString yields a single digit, so a leading 0 keeps the string at
			// eight digits: an offset of 20 gives alpha 10, hex "a", color "#0af06a2a".
			if (scrollAlpha < 16)
			{
				int parseColor = Color.parseColor("#0" + Integer.toHexString(scrollAlpha) + searchBarColorHex);
				searchBar.setBackgroundColor(parseColor);// 修改背景色，
				statusColorIntent.putExtra("COLOR_VALUE", parseColor);

				activity.sendBroadcast(statusColorIntent);
			}
			else
			{
				int parseColor = Color.parseColor("#" + Integer.toHexString(scrollAlpha) + searchBarColorHex);
				searchBar.setBackgroundColor(parseColor);// 修改背景色，

				statusColorIntent.putExtra("COLOR_VALUE", parseColor);

				activity.sendBroadcast(statusColorIntent);
			}
		}
		// Past 500 pixels, or once the first visible item is beyond position 1, the bar is fully
		// opaque.
		if(scrollOffset > 500 || firstVisibleItem > 1)
		{
			int parseColor = Color.parseColor("#ff" + searchBarColorHex);
			searchBar.setBackgroundColor(parseColor);// 修改背景色
			statusColorIntent.putExtra("COLOR_VALUE", parseColor);
			activity.sendBroadcast(statusColorIntent);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// 当不滚动时
		 if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && topAutoPlayView.getY() == 0.0f)
		{ // 判断滚动到顶部
			// Alpha 00 makes this fully transparent, so the fixed hue here does not show.
			int parseColor = Color.parseColor("#00f06a2a");
			searchBar.setBackgroundColor(parseColor);// 修改背景色，
			// A fresh intent replaces the shared field before the transparent color is broadcast.
			statusColorIntent = new Intent("STATUCOLOR_ACTION");
			statusColorIntent.putExtra("COLOR_VALUE", parseColor);
			activity.sendBroadcast(statusColorIntent);

		}
	}

	/**
	 * Every view is set to true whatever isRefeash holds.
	 */
	public void setViewRefeash(boolean isRefeash)
	{
		for (int i = 0; i < viewList.size(); i++)
		{

			viewList.get(i).setRefeash(true);

		}
	}
}
