/*
 * Reads the recommended-app settings from the recom.json that AdvertisingManager cached on an
 * earlier launch. With nothing cached, the flag is off, getScheme gives null and the other getters
 * give empty strings.
 */
package jp.co.velsavex.Advertising;

import android.content.Context;

import org.json.JSONObject;

/**
 * おすすめアプリ recom.json ({"flg": "1", "scheme": "パッケージ名", "title": "...「アプリ名」...", "url": "..."}) の内容
 */
public class CheckRecomJson {
	private final JSONObject json;

	public CheckRecomJson(Context context) {
		json = AdvertisingManager.cached(context, "recom.json");
	}

	public boolean checkFlg() {
		return json.optString("flg").equals("1");
	}

	public String getScheme() {
		return json.optString("scheme", null);
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getUrl() {
		return json.optString("url");
	}
}
