// Stand-in for the interstitial ad SDKs: each call logs; the exit ads show a plain exit dialog.
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Locale;

public class SplashAdManager {
	private static final String TAG = "SplashAdManager";

	public static void showExitAd(Activity activity) {
		showExitDialog(activity, "showExitAd");
	}

	public static void showIMobileExitAd(Activity activity) {
		showExitDialog(activity, "showIMobileExitAd");
	}

	public static void showOptionalAdRank(Activity activity) {
		Log.d(TAG, "showOptionalAdRank");
	}

	public static void showOptionalAd(Activity activity, int adCount) {
		Log.d(TAG, "showOptionalAd " + adCount);
	}

	public static void showIMobileOptionalAd(Activity activity) {
		Log.d(TAG, "showIMobileOptionalAd");
	}

	private static void showExitDialog(final Activity activity, String ad) {
		Log.d(TAG, ad);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				boolean ja = Locale.getDefault().equals(Locale.JAPAN);
				new AlertDialog.Builder(activity).setMessage(ja ? "終了しますか？" : "Quit?")
						.setPositiveButton(ja ? "はい" : "YES", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).setNegativeButton(ja ? "いいえ" : "NO", null).show();
			}
		});
	}
}
