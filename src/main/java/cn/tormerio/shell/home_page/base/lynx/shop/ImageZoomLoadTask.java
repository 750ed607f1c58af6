/*
 * Loads one long product image off the UI thread and shows it fitted to the screen width.
 * onPreExecute shows the zoom fragment's loading dialog. doInBackground first tries a file in the
 * shared imageCacheDir, named after the last path segment of the URL. If that fails it downloads
 * the image and writes it to the file. onPostExecute closes the dialog, stores the bitmap on the
 * fragment and builds a matrix that scales it to screenWidth and centres it vertically.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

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

/**
 * 长图加载异步类
 */
public final  class ImageZoomLoadTask extends AsyncTask{
	
	ImageView imageView;
	final Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom  imageZoom ;
	
	public ImageZoomLoadTask(final Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom imageZoom,ImageView imageView) {
			this.imageZoom = imageZoom;
			this.imageView = imageView;
	
	}

	
	/**
	 * loadBitmap方法 加载网络图片和本地图片
	 * @param imagePath
	 * @return
	 */
	private static Bitmap loadBitmap(String... imagePath) {
		Bitmap bitmap = null;
		try {
			// 传图路径不为空 加载图片
			if (imagePath[0] != null) {
				String imgpath = imagePath[0];
				// 图片选项
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// 图片是否自动回收
				opts.inPurgeable = true;
				// 图片配置
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = 1;
				// The cache key is only the text after the last "/", so "…/img/p1.jpg" becomes
				// "p1.jpg". Two URLs that end in the same segment share one cache file.
				String fileName = null;
				if (imgpath != null && imgpath.length() != 0) {
					// 取出／之后的字符串 作为文件名
					fileName = imgpath.substring(imgpath.lastIndexOf("/") + 1);
				}
				// 本地缓存文件夹
				File dir = new File( Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom.imageCacheDir );
				// 文件夹不存在则新建文件夹
				if (!dir.exists()) {
					// mkdir creates only the last directory level, so the parent of imageCacheDir
					// must already exist.
					dir.mkdir();
				}
				// 本地缓存图片文件
				File file = new File(dir, fileName);
				// 如果图片存在 则读取
				if (file.exists()) {
					// 以输入流的方式以文件的绝对路径读取
					FileInputStream is = new FileInputStream(file.getPath());
					// 得到位图
					bitmap = BitmapFactory.decodeStream(is, null, opts);
					is.close();
					// 读取成功则直接返回
					if (bitmap != null) {
						return bitmap;
					}
					// 对于不合适的数据直接删除
					else {
						// A cached file that no longer decodes is removed so the image is fetched
						// again below.
						file.delete();
					}
				}
				// An empty placeholder file is created before downloading. If the download then
				// fails, the empty file stays, fails to decode on the next run, is deleted and is
				// fetched again.
				if (!file.exists()) {
					try {
						// 如果不存在文件 则新建文件
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				// 加载网络图片
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(imagePath[0]);
				HttpResponse response = client.execute(get);
				// Any status other than 200 leaves bitmap null, and the view is not changed.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// 解码网络图片并写入本地文件
					Bitmap loadedBitmap = BitmapFactory.decodeStream(response.getEntity()
							.getContent(), null, opts);
					// The file is overwritten with a lossless PNG re-encode whatever the original
					// format was. If decoding returns null, nothing is written and null is returned.
					if (loadedBitmap != null) {
						FileOutputStream out = new FileOutputStream(file);
						loadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
					}
					bitmap = loadedBitmap;
				}


			}
		} catch (Exception e) {
			// Network or file errors are only printed, and the method returns whatever bitmap was
			// set before the failure, usually null.
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Only the first string passed to execute is used as the image path.
		return loadBitmap((String[]) params);
	}

	@Override
	protected void onPreExecute() {
	
		// This runs on the UI thread before the background work starts, so the dialog is visible
		// during the load.
		if (this.imageZoom.loadingDialog != null) {
			this.imageZoom.loadingDialog.show(ResourceUtils.getString(this.imageZoom.context, R.string.str_loading));
		}
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		Bitmap resultBitmap = (Bitmap)result;
		
		// The dialog is closed for both success and failure.
		this.imageZoom.onCancelLoadingDialog();
		
		if(resultBitmap !=null){
			this.imageZoom.bitmap = resultBitmap;
			// The scale makes the bitmap width equal the screen width. For example, a 1080 screen
			// and a 540-wide bitmap give 2.0.
			float scaleSize=  this.imageZoom.screenWidth / (float)resultBitmap.getWidth();		
			imageView.setImageBitmap(resultBitmap);  
      Matrix matrix=new Matrix();   
      // It starts from the view's current matrix, and scaling is about the origin (0,0), so the
      // left edge stays in place.
      matrix.set(imageView.getImageMatrix());   
              
      int yHeight =(int) (resultBitmap.getHeight()*scaleSize);
      matrix.postScale(scaleSize, scaleSize,0,0);   
      // For example, a 3000-high bitmap at scale 2.0 gives yHeight 6000. In a 1920-high view the
      // offset is (1920-6000)/2 = -2040, so the middle band of the image shows first.
      matrix.postTranslate(0, (imageView.getHeight()-yHeight)/2);   
      imageView.setImageMatrix(matrix); 
      
		}
		
		super.onPostExecute(resultBitmap);
	}

	
}
