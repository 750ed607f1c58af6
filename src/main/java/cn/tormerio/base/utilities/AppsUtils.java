package cn.tormerio.base.utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsUtils {

	/** 解密微信 AppId 的私钥（PKCS#8, Base64） */
	public static final String decryptKey = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAOfaJIz5EZWm+9N7ljuZ1C6KgA5mQe5uVdMF/t+Mb5L1u9Vn9f7WfybD4Uj23yfl3L39GY8Qi6wcvH0Zmptz66H1CEayzdRsU64nVvAaqsyahTmAODC1f/1b/ynIumln9WIaPDaLxP7VZYOW/hVV1WWDd8EcBi3pCV3K5bL6zxubAgMBAAECgYA6nWc9LqC39WHX+vgltEO0ynYKbebAOSvAcFUZvh7dB/wHPUOvPBokOkRD1onfQ9kVPR4Pka7GAfPTKrxwDZPlwE4ODsiRw0rxvcqdgJFHpBF4vX48e8GBLOYkY2pWCUfxJU/EFjtime9Nd0leX2mMszFQ7gOzSzHaD+NITF3cXQJBAOpRtaMKa8fC8oLqcZtsV11fvx5TQkElOFSF/3nmat0DSzwUUB5hPBiCUxG6bn1mFAIoVsGN1xbPtuCcfqVXWOUCQQD9Tf8RSIS6J6plM1QerbWv9gnoR54OKWuRwUFWNdC8hz0wqmSliAbbPBajhReOYxhLRSN9bwZwXynAJ0leO9p/AkBv/cudeE6ZNFCqR5ky2q5K34c93DdPYZWxuDWpsnoi1f8wYNkGHB0X7bn8QCms34vymAsXCU7jBTX31nQlXEENAkBT5SNXzBb5uO18uzVfO9VzRCAf6Kh2tE1GZyWGsihCaOBhX+4ZzSXIMuykmA4nQLbpJysL/lu5mCsx01E/fr9tAkBV9aepltVQfl0BBGtoCVojGnnLvuJYkDlGmDzwuZ7kpl4mlwXbYt2nt0RLLnX68N/mN3ptl1+U5CkfwU7xX0Lz";

	/** 取出 JSONP 回调括号内的 JSON 文本 */
	public static String subString(String response) {
		int start = response.indexOf('(');
		int end = response.lastIndexOf(')');
		if (start < 0 || end <= start) {
			return response;
		}
		return response.substring(start + 1, end);
	}

	public static JSONObject subStringToJSONObject(String response) {
		try {
			return new JSONObject(subString(response));
		} catch (JSONException e) {
			return null;
		}
	}
}
