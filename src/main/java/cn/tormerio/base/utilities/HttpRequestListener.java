/*
 * Callbacks for HttpRequest.post, both called on the main thread: the response body on success,
 * the error message on failure.
 */
package cn.tormerio.base.utilities;

/**
 * 网络请求回调
 */
public interface HttpRequestListener {

	public void httpRequestDidFinish(HttpRequest request, String requestURL, String response);

	public void httpRequestDidFail(HttpRequest request, String error);
}
