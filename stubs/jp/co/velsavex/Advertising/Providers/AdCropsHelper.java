// Stand-in for the AdCrops ad SDK: showAd only logs.
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

public class AdCropsHelper {
	public static void showAd(Activity activity) {
		Log.d("AdCropsHelper", "showAd");
	}
}
