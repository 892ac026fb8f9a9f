// Stand-in for the Fello notification SDK: each call only logs its arguments.
package jp.co.velsavex.Advertising.Providers;

import android.util.Log;

public class FelloHelper {
	private static final String TAG = "FelloHelper";

	public static void showFelloLocalNotification(String msg, int interval, String label) {
		Log.d(TAG, "showFelloLocalNotification " + msg + " " + interval + " " + label);
	}

	public static void cancelFelloLocalNotification(String label) {
		Log.d(TAG, "cancelFelloLocalNotification " + label);
	}
}
