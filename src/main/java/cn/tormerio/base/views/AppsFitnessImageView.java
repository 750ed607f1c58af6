/*
 * An ImageView that tags itself with a position and asks ImageUtils for a size-limited image. The
 * image is set only if the tag still matches when loading finishes.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageUtils;

/**
 * 按限定尺寸加载网络图片的 ImageView
 */
public class AppsFitnessImageView extends ImageView {

	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param size 限定的宽和高（像素）
	 */
	public void startLoadImage(String url, int position, boolean cache, int[] size) {
		// Tagging before loading lets a later call for another position discard this call's late
		// result.
		setTag(Integer.valueOf(position));
		new ImageUtils().synLimitedSizeImage(getContext(), url, size[0], size[1], position, this, cache, null);
	}
}
