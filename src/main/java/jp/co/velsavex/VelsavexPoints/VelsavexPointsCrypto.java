/*
 * Base64-decodes the value, then XORs each byte with the key's UTF-8 bytes.
 */
package jp.co.velsavex.VelsavexPoints;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * GoodiaPointsの値の復号
 * 値はポイントの10進数字の各バイトをキー (アプリ名) のバイトと繰り返し XOR し、Base64 にしたもの。
 */
public class VelsavexPointsCrypto {
	public static String decode(String key, String value) {
		byte[] data = Base64.decode(value, Base64.DEFAULT);
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < data.length; i++) {
			// The key repeats every k.length bytes; an empty key makes this modulo throw
			// ArithmeticException.
			data[i] ^= k[i % k.length];
		}
		return new String(data, StandardCharsets.UTF_8);
	}
}
