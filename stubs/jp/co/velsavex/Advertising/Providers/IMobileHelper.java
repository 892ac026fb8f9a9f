// Stand-in for the i-mobile ad SDK: showWallAd only logs.
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

public class IMobileHelper {
	public static void showWallAd(Activity activity) {
		Log.d("IMobileHelper", "showWallAd");
	}
}
