/*
 * Sends a URL-encoded form POST on a new thread and reports the outcome to an HttpRequestListener
 * on the main thread. send builds the body, writes it, rejects any status other than 200, and
 * reads the whole response as UTF-8 text. Any exception along the way becomes a failure callback
 * carrying the exception message.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单 POST 请求：在后台线程发送，在主线程回调监听器
 */
public class HttpRequest {

	/**
	 * Milliseconds, used for both connecting and reading.
	 */
	private static final int TIMEOUT = 15000;

	Context context;

	/**
	 * Bound to the main looper so listener callbacks run on the main thread and can touch views,
	 * whichever thread created this object.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public HttpRequest(Context context) {
		this.context = context;
	}

	public void post(final HttpRequestListener listener, final String url,
			final Map<String, String> params) {
		new Thread() {
			@Override
			public void run() {
				try {
					final String body = send(url, params);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.httpRequestDidFinish(HttpRequest.this, url, body);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns a null message into the text "null", so the
							// listener never receives a null error.
							listener.httpRequestDidFail(HttpRequest.this, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}.start();
	}

	static String send(String url, Map<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Pairs are joined with &, keys and values are URL-encoded, and a null value
				// becomes empty: {a=1, b=null} gives a=1&b=.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any code other than 200, even 201 or 204, becomes an exception with text such as
			// HTTP 404.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// disconnect runs on success and on failure alike.
			connection.disconnect();
		}
	}
}
