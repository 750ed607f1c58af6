/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key using PKCS#1 v1.5 padding, then
 * decodes the plaintext bytes in the given charset. A malformed key, a wrong key or bad padding
 * throws.
 */
package cn.tormerio.base.utilities;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密：密文为 Base64，私钥为 Base64 的 PKCS#8
 */
public class RsaCrypto {

	public static String decrypt(String text, String privateKey, String charset) throws Exception {
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), charset);
	}
}
