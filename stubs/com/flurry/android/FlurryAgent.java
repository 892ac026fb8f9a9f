// Stand-in for the Flurry analytics SDK: logEvent only logs the event.
package com.flurry.android;

import android.util.Log;

public class FlurryAgent {
	public static void logEvent(String event) {
		Log.i("FlurryAgent", event);
	}
}
