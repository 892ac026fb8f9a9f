/*
 * Static holder for splspf.json, which AdvertisingManager.doOnCreate replaces. Before that, or for
 * a missing key, getNewsType gives an empty string and getWallType gives null.
 */
package jp.co.velsavex.Advertising;

import org.json.JSONObject;

/**
 * splspf.json ({"news_type": "...", "wall_type": "..."}) の内容 (AdvertisingManager が読み込む)
 */
public class CheckSplSpfJson {
	static JSONObject json = new JSONObject();

	public static String getNewsType() {
		return json.optString("news_type");
	}

	public static String getWallType() {
		return json.optString("wall_type", null);
	}
}
