// Stand-in for the LiveAid ad SDK: showOnDemandAd only logs.
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

public class LiveAidHelper {
	public static void showOnDemandAd(Activity activity) {
		Log.d("LiveAidHelper", "showOnDemandAd");
	}
}
