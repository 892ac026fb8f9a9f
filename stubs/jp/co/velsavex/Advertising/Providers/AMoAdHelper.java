// Stand-in for the AMoAd ad SDK: each call only logs its arguments.
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

public class AMoAdHelper {
	private static final String TAG = "AMoAdHelper";

	public static void setAmoadButton(Activity activity, int type, boolean visible, float x, float y, float width, float height) {
		Log.d(TAG, "setAmoadButton " + type + " " + visible + " " + x + "," + y + " " + width + "x" + height);
	}

	public static void showAppliPromotion(Activity activity) {
		Log.d(TAG, "showAppliPromotion");
	}
}
