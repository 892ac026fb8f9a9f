/*
 * Forwards events to FlurryAgent; a game count becomes "GAME_COUNT:" plus the number, e.g.
 * "GAME_COUNT:3".
 */
package jp.co.velsavex.Advertising.Providers;

import com.flurry.android.FlurryAgent;

public class FlurryHelper {
	public static void reportFlurryWithGameCount(int value) {
		FlurryAgent.logEvent("GAME_COUNT:" + value);
	}

	public static void reportFlurryWithEvent(String event) {
		FlurryAgent.logEvent(event);
	}
}
