/*
 * Converts dp to pixels, rounded to the nearest pixel: 13 dp at density 1.5 is 19.5 + 0.5, which
 * gives 20 px.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DensityUtils {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
