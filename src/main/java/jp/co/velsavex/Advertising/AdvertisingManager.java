/*
 * Keeps the ad settings in the AdConfig shared preferences, one entry per file name. Each launch
 * uses what an earlier launch saved and downloads fresh copies in the background for the next one.
 * doOnCreate hands the cached splspf.json to CheckSplSpfJson, and CheckRecomJson reads recom.json
 * through cached, so on a first launch both see empty objects. The other hooks only log.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 広告の管理 (広告設定は前回の起動でダウンロードしたもの)
 */
public class AdvertisingManager {
	private static final String TAG = "AdvertisingManager";
	private static final String PREFS = "AdConfig";
	private static final String[] FILES = { "splspf.json", "recom.json" };

	public static void doOnCreate(final Activity activity, FrameLayout layout) {
		Log.d(TAG, "doOnCreate");
		// This is loaded before the download thread starts, so this launch does not use the files
		// fetched below.
		CheckSplSpfJson.json = cached(activity, "splspf.json");
		new Thread(new Runnable() {
			public void run() {
				try {
					String server = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("ad_config_server");
					for (String name : FILES) {
						InputStream in = new URL(server + name).openStream();
						// The \A delimiter makes next() return the whole body. Any failure here or
						// above ends the loop and leaves files saved earlier untouched; a missing
						// ad_config_server entry is one such failure.
						String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
						in.close();
						activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(name, text).commit();
					}
				} catch (Exception e) {
					Log.w(TAG, "download failed", e);
				}
			}
		}).start();
	}

	static JSONObject cached(Context context, String name) {
		try {
			// A missing entry defaults to "{}", and unparsable text also gives an empty object, so
			// callers never get null.
			return new JSONObject(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, "{}"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public static void doOnStart(Activity activity) {
		Log.d(TAG, "doOnStart");
	}

	public static void doOnResume(Activity activity) {
		Log.d(TAG, "doOnResume");
	}

	public static void doOnPause(Activity activity) {
		Log.d(TAG, "doOnPause");
	}

	public static void doOnStop(Activity activity) {
		Log.d(TAG, "doOnStop");
	}

	public static void doOnDestroy(Activity activity) {
		Log.d(TAG, "doOnDestroy");
	}

	public static void doOnBackPressed(Activity activity) {
		Log.d(TAG, "doOnBackPressed");
	}
}
