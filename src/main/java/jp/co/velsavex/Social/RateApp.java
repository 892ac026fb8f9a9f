/*
 * Shows a dialog asking for a review and opens the app's store page when YES is chosen; rate can
 * also be called directly without the dialog.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class RateApp {
	public static void showRateDialog(final Activity activity) {
		// The dialog is posted to the UI thread because it must be built and shown there, so
		// callers may be on any thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						rate(activity);
					}
				};
				// Only the exact ja_JP locale gets Japanese text; Japanese without a region, or
				// any other locale, gets English.
				if (Locale.getDefault().equals(Locale.JAPAN)) {
					adb.setTitle("レビュー");
					adb.setMessage("レビューをお願いします");
					adb.setPositiveButton("はい", yes);
					// A null listener lets this button just dismiss the dialog.
					adb.setNegativeButton("いいえ", null);
				} else {
					adb.setTitle("Review");
					adb.setMessage("Please write a review.");
					adb.setPositiveButton("YES", yes);
					adb.setNegativeButton("NO", null);
				}
				adb.create().show();
			}
		});
	}

	public static void rate(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
