/*
 * Click handler for a comment picture that pushes a zoom page with the picture URL onto the
 * hosting activity's root fragment.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentContainerActivity;

/**
 * 点击评论图片：在本栏目中打开原图的大图页
 */
final class ImageClickListener implements View.OnClickListener {
	final CommentViewBuilder builder;
	final Context context;
	final String url;

	ImageClickListener(CommentViewBuilder builder, Context context, String url) {
		this.builder = builder;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// The context must be an AppsFragmentContainerActivity; any other Context makes the cast
		// below throw ClassCastException.
		Home_PageLayaoutBaseLynxFragmentZoomIormation fragment = new Home_PageLayaoutBaseLynxFragmentZoomIormation();
		fragment.setArguments(bundle);
		((AppsFragmentContainerActivity) context).rootFragment.pushNext(fragment, true);
	}
}
