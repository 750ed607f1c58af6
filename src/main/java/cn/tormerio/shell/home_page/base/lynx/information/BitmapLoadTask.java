/*
 * Loads one image off the UI thread for the zoom fragment and tries three sources in order. First
 * comes the fragment's local image store under imageKey, then a file in cacheDir named after the
 * URL's last path segment, then an HTTP GET of the URL. onPreExecute shows the loading dialog and
 * doInBackground fetches. onPostExecute closes the dialog and, when a bitmap came back, stores it
 * in zoomBitmap, redraws the given ImageView and saves it under imageKey.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步加载图片
 */
public final class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

	final Home_PageLayaoutBaseLynxFragmentZoomIormation fragment;
	ImageView imageView;

	public BitmapLoadTask(Home_PageLayaoutBaseLynxFragmentZoomIormation fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	/**
	 * Only path[0] is read, and a null URL skips every source and returns null. Exceptions and
	 * OutOfMemoryError are printed and turn into a null result, so the background thread does not
	 * crash.
	 */
	private Bitmap loadBitmap(String... path) {
		Bitmap bitmap = null;
		try {
			if (path[0] != null) {
				// The local store is looked up by fragment.imageKey, not by the URL, so every URL
				// loaded for the same key shares one entry.
				Bitmap localImage = ImageUtils.getImageFromLocal(fragment.context, fragment.imageKey);
				if (localImage != null) {
					bitmap = localImage;
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inSampleSize = 1;

					String fileName = null;
					if (path[0] != null && path[0].length() != 0) {
						fileName = path[0].substring(path[0].lastIndexOf("/") + 1);
					}

					File file = new File(Home_PageLayaoutBaseLynxFragmentZoomIormation.cacheDir);

					if (!file.exists()) {
						// mkdir creates only the last directory of cacheDir, so its parents must
						// already exist.
						file.mkdir();
					}
					File img = new File(file, fileName);
					try {
						if (img.exists()) {
							FileInputStream fis = new FileInputStream(img.getPath());
							try {
								bitmap = BitmapFactory.decodeStream(fis, null, options);
							} finally {
								fis.close();
							}
						} else {
							HttpClient httpClient = new DefaultHttpClient();
							try {
								HttpGet httpGet = new HttpGet(path[0]);
								HttpResponse response = httpClient.execute(httpGet);
								// Any status other than 200 leaves bitmap null, and onPostExecute
								// then only closes the dialog.
								if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
									bitmap = BitmapFactory.decodeStream(response.getEntity().getContent(), null, options);
								}
							} finally {
								// Shutting the client down closes its connection and the response stream.
								httpClient.getConnectionManager().shutdown();
							}
						}
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		fragment.onCancelLoadingDialog();
		if (result != null) {
			// zoomBitmap is set before the redraw so the fragment keeps the bitmap that is shown.
			fragment.zoomBitmap = result;
			fragment.refreshImage(imageView, fragment.zoomBitmap, false);
			// Saving under imageKey lets the next load return from the local store without
			// touching the file cache or the network.
			ImageUtils.saveImageToLocal(fragment.context, fragment.zoomBitmap, fragment.imageKey);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ResourceUtils.getString(fragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}
}
