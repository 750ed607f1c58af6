/*
 * Shows the result of the freight cost request in the detail fragment's shoppingCostManager view.
 * A failed request, an answer that is HTML or does not parse, and code 0 all show the
 * not-supported notice in txt_no_data and hide textTransport. Code 1 fills txt_city with the city
 * given at construction and txt_cost with the fee, then shows the costs row.
 */
package cn.tormerio.base.lynx.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 获取运费请求结果回调
 * 
 * 
 */
final class TransportCostRequestListener implements HttpRequestListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final String cityName;
	TransportCostRequestListener(LynxProductListLayout1FragmentDetail detailFragment, String cityName) {
		this.detailFragment = detailFragment;
		this.cityName = cityName;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		// On failure the layout must contain txt_no_data, since the cast result is used without a
		// null check.
		TextView noDataView = (TextView) detailFragment.shoppingCostManager
				.findViewById(R.id.txt_no_data);
		noDataView.setText(R.string.sorry_transport_not_support);
		noDataView.setVisibility(View.VISIBLE);
		detailFragment.textTransport.setVisibility(View.GONE);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		JSONObject jsonObject = null;
		// An empty or null answer leaves every view as it was.
		if (!TextUtils.isEmpty(result)) {
			// An answer containing DOCTYPE, such as an HTML error page, is handled like an answer
			// that does not parse.
			if (result.contains("DOCTYPE")) {
				jsonObject = null;
			} else {
				jsonObject = AppsUtils.subStringToJSONObject(result);
			}
			if (null != jsonObject) {
				String code = jsonObject.optString("code");// 状态 0表示不支持，1表示支持
				double costs = jsonObject.optDouble("fee");// 运费

				// optString gives an empty string when code is missing, so a missing code and any
				// code other than 0 or 1 change nothing on screen.
				if (code.equals("0")) {
					TextView textView = (TextView) detailFragment.shoppingCostManager
							.findViewById(R.id.txt_no_data);
					textView.setText(R.string.sorry_transport_not_support);
					textView.setVisibility(View.VISIBLE);
					detailFragment.textTransport.setVisibility(View.GONE);
				} else if (code.equals("1")) {
					TextView txt_city = (TextView) detailFragment.shoppingCostManager
							.findViewById(R.id.txt_city);
					txt_city.setText(cityName);
					TextView txt_costs = (TextView) detailFragment.shoppingCostManager
							.findViewById(R.id.txt_cost);

					// Two decimals are always shown, so 12.5 becomes "12.50元" and 8 becomes
					// "8.00元". A missing fee makes optDouble return NaN, which DecimalFormat
					// prints as its NaN symbol.
					DecimalFormat df = new DecimalFormat("0.00");
					txt_costs.setText(df.format(costs)
							+ "元");
					// This branch does not hide txt_no_data or touch textTransport, so a notice
					// shown earlier stays visible.
					detailFragment.shoppingCostManager.findViewById(
							R.id.linear_shopping_costs).setVisibility(
							View.VISIBLE);
				}
			} else {
				TextView textView = (TextView) detailFragment.shoppingCostManager
						.findViewById(R.id.txt_no_data);
				textView.setText(detailFragment.mContext.getString(R.string.sorry_transport_not_support));
				textView.setVisibility(View.VISIBLE);
				detailFragment.textTransport.setVisibility(View.GONE);
			}
		}
	}
}
