// Stand-in for Google Play Games sign-in and leaderboards: each call only logs its arguments.
package jp.co.velsavex.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GooglePlayServicesManager {
	private static final String TAG = "GooglePlayServicesManager";

	public static void doOnCreate(Activity activity) {
		Log.d(TAG, "doOnCreate");
	}

	public static void doOnStart(Activity activity) {
		Log.d(TAG, "doOnStart");
	}

	public static void doOnStop(Activity activity) {
		Log.d(TAG, "doOnStop");
	}

	public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "doOnActivityResult " + requestCode + " " + resultCode);
	}

	public static void showWorldLeaderboard(Activity activity) {
		Log.d(TAG, "showWorldLeaderboard");
	}

	public static void pushAcomplishements(Activity activity, int value) {
		Log.d(TAG, "pushAcomplishements " + value);
	}
}
