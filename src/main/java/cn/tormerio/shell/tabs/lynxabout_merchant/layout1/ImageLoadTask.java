/*
 * Loads one image by URL off the main thread for the zoom fragment and shows the fragment's
 * loading dialog while it runs. The background step reads the image from a file cache under
 * imageCachePath; if that fails, it downloads the image and writes it there as PNG. The result
 * step closes the dialog, keeps the bitmap in zoomBitmap and scales it to the screen width,
 * centred vertically.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.guangzhoujiazhengwangTM.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoadTask extends AsyncTask {

	final LynxAbout_MerchantLayout1_Zoom_Fragment fragment;
	ImageView imageView;

	public ImageLoadTask(LynxAbout_MerchantLayout1_Zoom_Fragment fragment, ImageView imageView) {
		super();
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;

		fragment.onCancelLoadingDialog();

		if (bitmap != null) {

			fragment.zoomBitmap = bitmap;

			// 按屏幕宽度缩放图片
			float scaleSize = (float) fragment.screenWidth / (float) bitmap.getWidth();

			imageView.setImageBitmap(bitmap);

			Matrix matrix = new Matrix();
			// Starts from the view's current matrix, so the scale and shift are added on top of
			// it.
			matrix.set(imageView.getImageMatrix());
			// Example: a screenWidth of 1080 and a 540×800 bitmap give a scale of 2.0 and a height
			// of 1600. In an 1800-pixel-high view the image is then shifted down by (1800 − 1600)
			// / 2 = 100.
			int height = (int) (bitmap.getHeight() * scaleSize);

			matrix.postScale(scaleSize, scaleSize, 0, 0);

			// 垂直居中
			matrix.postTranslate(0, (imageView.getHeight() - height) / 2);
			imageView.setImageMatrix(matrix);

		}

		super.onPostExecute(bitmap);
	}

	@Override
	protected void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ResourceUtils.getString(fragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Expects the params array to be a String[] whose first entry is the image URL.
		return loadBitmap((String[]) params);
	}

	private static Bitmap loadBitmap(String... path) {
		Bitmap bitmap = null;

		try {
			if (null == path[0]) {
				return null;
			}
			// 根据uri加载本地存在图片
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;

			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// 降低图片内存占用
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = 1;

			String fn = null;

			// 获取图片的uri
			String _uri = path[0];

			if (_uri != null && _uri.length() != 0) {
				String _id = _uri;
				// 去除/，因为uri均来自下载的相对路径，所以如果url中有/，则均截取到/后面的字符串
				if (_id.lastIndexOf("/") != -1) {
					_id = _id.substring(_id.lastIndexOf("/") + 1); // 做uri转换
				}
				// The cache name is the last path segment, e.g. img/a.jpg becomes a.jpg, so two
				// URLs ending in the same name share one file. An empty URL leaves fn null; new
				// File(folder, null) then throws NullPointerException, which is caught below, so
				// null is returned.
				fn = _id;
			}
			// 文件
			File folder = new File(LynxAbout_MerchantLayout1_Zoom_Fragment.imageCachePath);
			if (!folder.exists()) {
				folder.mkdir();// 文件夹不存在，故创建
			}

			// 图片文件的名称
			File file = new File(folder, fn);
			if (file.exists()) {// 如果已经下载过这个图片，则直接从本地进行加载显示
				// 加载本地文件
				FileInputStream fis = new FileInputStream(file.getPath());
				bitmap = BitmapFactory.decodeStream(fis, null, options);
				fis.close();
				if (bitmap != null) {// 如果存在缓存图片
					return bitmap;
				} else {
					// A cached file that does not decode is deleted, and the image is fetched
					// again.
					file.delete();
				}
			}
			if (!file.exists()) {
				// 文件不存在，则网络下载并存储在文件夹内
				try {
					// An empty file is created before the download and filled only if the body
					// decodes. If the download fails, the empty file stays, and the next load
					// finds it undecodable, deletes it and downloads again.
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 根据图片网络路径得到流
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(path[0]);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int code = httpResponse.getStatusLine().getStatusCode();
			if (code == HttpStatus.SC_OK) {
				bitmap = BitmapFactory.decodeStream(httpResponse.getEntity().getContent(), null, options);
				// Cached as PNG whatever the source format; a body that does not decode is not
				// written, and null is returned.
				if (bitmap != null) {
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				}
			} else {
				// Any status other than 200 gives null and leaves the file empty.
				bitmap = null;
			}
			// Releases the connection of this download, its content stream with it.
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			// Any network or file exception ends here, and the bitmap decoded so far, or null, is
			// returned.
			e.printStackTrace();
		}
		return bitmap;
	}
}
