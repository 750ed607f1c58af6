/*
 * Receives the tapped index from the share grid dialog and sends the title, content, link, bitmap
 * and image URL fixed at construction to the matching channel of the fragment's shareUtils. After
 * any index, known or not, the fragment's share_dialog is dismissed.
 */
package cn.tormerio.base.lynx.product;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.GridDialogListener;

final class ShareDialogItemListener implements GridDialogListener {
	final LynxProductListLayout1FragmentDetail detailFragment;
	final String shareTitle;
	final String shareContent;
	final String shareUrl;
	final Bitmap shareBitmap;
	final String shareImageUrl;
	ShareDialogItemListener(LynxProductListLayout1FragmentDetail detailFragment, String title,
			String content, String url, Bitmap bitmap, String imageUrl) {
		this.detailFragment = detailFragment;
		shareTitle = title;
		shareContent = content;
		shareUrl = url;
		shareBitmap = bitmap;
		this.shareImageUrl = imageUrl;
	}

	@Override
	public final void Back(int position) {
		// The index order must match the order of items in the grid. Indexes 0 and 1 both go to
		// shareToWX and differ only in its first argument. Index 2 goes to sharConSina, 3 to
		// sendSMS with the content alone, 4 to shareTencentContext and 5 to ShareEmail. Only the
		// shareToWX calls take the bitmap, and the others take the image URL.
		switch (position) {
		case 0:
			detailFragment.shareUtils.shareToWX(0,detailFragment.mContext, shareTitle,
					shareContent, shareUrl, shareBitmap);
			break;
		case 1:
			detailFragment.shareUtils.shareToWX(1,detailFragment.mContext, shareTitle, shareContent,
					shareUrl, shareBitmap);
			break;
		case 2:
			detailFragment.shareUtils.sharConSina(shareTitle,detailFragment.mContext,
					shareContent, shareUrl,shareImageUrl);
			break;
		case 3:
			detailFragment.shareUtils.sendSMS(detailFragment.mContext, shareContent);
			break;
		case 4:
			detailFragment.shareUtils.shareTencentContext(shareTitle, detailFragment.mContext,
					shareContent, shareUrl,shareImageUrl);
			break;
		case 5:
			detailFragment.shareUtils.ShareEmail(shareTitle, detailFragment.mContext, shareContent,
					shareUrl,shareImageUrl);
			break;

		default:
			break;
		}
		detailFragment.share_dialog.dismiss();
	}

}
