/*
 * Starts other apps to show a URL, to post a score through Twitter's web intent, or to share the
 * score as plain text through the system chooser.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtils {
	public static void launchUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void launchTwitter(Activity activity, int scene, int score, String suffix) {
		// The text is the score followed by the suffix, percent-encoded: 80 and "点" give
		// text=80%E7%82%B9.
		launchUrl(activity, "https://twitter.com/intent/tweet?text=" + Uri.encode(score + suffix));
	}

	public static void shareToSNS(Activity activity, int score, String suffix) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, score + suffix);
		// A null title lets the chooser use its default heading.
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
