// Stand-in for the ad SDKs' scene handling: each call only logs its arguments.
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;

public class SceneManager {
	private static final String TAG = "SceneManager";

	public static void setWindowSize(Activity activity, float width, float height) {
		Log.d(TAG, "setWindowSize " + width + "x" + height);
	}

	public static void setScene(Activity activity, int value) {
		Log.d(TAG, "setScene " + value);
	}
}
