// Stand-in for the maker's house ad service: showGenuineAd only logs its arguments.
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

public class HouseAdHelper {
	public static void showGenuineAd(Activity activity, boolean visible) {
		Log.d("HouseAdHelper", "showGenuineAd " + visible);
	}
}
