/*
 * Robolectric tests that drive the HardHitofude activity and its static entry points, checking
 * results through shadows and the log tags the helper classes write. A local HTTP server on port
 * 18080 plays the ad config server. Before each test, serveConfig refills the static served map
 * from the stubs/server files, and a test may then replace an entry before launching.
 * AdvertisingManager applies a download only on a later launch, so tests that depend on ad
 * settings go through launchTwice.
 */
package jp.co.velsavex.HardHitofude;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HardHitofudeTest {
	// the ad config server: stubs/server's files, or what a test serves instead
	private static final Map<String, String> served = new HashMap<>();
	/**
	 * The server is created once and kept for the whole run because the static field survives
	 * between tests; later serveConfig calls only reset served.
	 */
	private static HttpServer server;

	@Before
	public void serveConfig() throws IOException {
		for (String name : new String[] { "splspf.json", "recom.json" }) {
			// The files are reread on every call, which undoes any change a previous test, or an
			// earlier step of the same test, made.
			served.put(name, Files.readString(Paths.get("stubs/server", name)));
		}
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					byte[] body = served.get(exchange.getRequestURI().getPath().substring(1)).getBytes("UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
					exchange.close();
				}
			});
			server.start();
		}
	}

	private static SharedPreferences prefs(String name) {
		// Reads the same preferences the activity writes, through the application context.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	// a launch that downloads what is served, then the launch that uses it
	private static HardHitofude launchTwice() throws InterruptedException {
		Robolectric.setupActivity(HardHitofude.class);
		// Waits up to 100 × 50 ms, about five seconds, for the background download to store the
		// served recom.json. If it never matches, the second launch runs with whatever was cached.
		for (int i = 0; i < 100 && !served.get("recom.json").equals(prefs("AdConfig").getString("recom.json", null)); i++) {
			Thread.sleep(50);
		}
		return Robolectric.setupActivity(HardHitofude.class);
	}

	private static String logs(String tag) {
		String messages = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Each message is followed by a semicolon, so logs "a" and "b" give "a;b;", and a tag
			// with no logs gives an empty string.
			messages += item.msg + ";";
		}
		return messages;
	}

	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Runs what the click posted to the main looper before the caller asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static String viewed(HardHitofude activity) {
		// Takes the next started activity off the shadow's queue, so each call checks a different
		// launch.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void firstLaunchCountsAndLaterRecommendsAppWhoseYesOpensIt() throws Exception {
		HardHitofude activity = launchTwice();
		// After both launches the count is expected to be 1; the dialog clicked below is the
		// recommendation built from the served recom.json.
		assertEquals(1, prefs("NewsPopUp").getInt("LaunchCount", 0));
		AlertDialog dialog = click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Hot News!", shadowOf(dialog).getTitle());
		assertEquals("「Sample」はいかが？", shadowOf(dialog).getMessage());
		assertEquals("http://localhost:18080/sample.html", viewed(activity));
		// The recommendation is expected to log its showing and its YES tap to Flurry with the app
		// title.
		assertEquals("POPUP_SHOW:Sample;POPUP_TAP_YES:Sample;", logs("FlurryAgent"));
	}

	@Test
	public void japaneseDialogNoClosesIt() throws Exception {
		// The locale is set before launching so the dialogs are built in Japanese.
		Locale.setDefault(Locale.JAPAN);
		HardHitofude activity = launchTwice();
		AlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("お知らせ", shadowOf(dialog).getTitle());
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noRecommendationWhenFlagOffOrInstalled() throws Exception {
		// Turns every quoted "1", flg among them, into "0", so the flag check fails.
		served.put("recom.json", served.get("recom.json").replace("\"1\"", "\"0\""));
		launchTwice();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Restores the served files with the flag on. The package installed below is expected to
		// be the scheme in the served recom.json, so again no dialog may appear.
		serveConfig();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "jp.co.example.sample";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		launchTwice();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newsType2ShowsOnDemandAd() throws Exception {
		// With news_type "2", the launch is expected to call LiveAidHelper instead of showing a
		// dialog.
		served.put("splspf.json", "{\"news_type\": \"2\"}");
		launchTwice();
		assertEquals("showOnDemandAd;", logs("LiveAidHelper"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineLaunchesShowNothing() throws Exception {
		// With no active network, the launches must neither count nor show anything.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		launchTwice();
		assertFalse(prefs("NewsPopUp").contains("LaunchCount"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void wallAdFollowsDownloadedType() throws Exception {
		// Each pair is a served wall_type and the expected log from the three wall ad helpers. The
		// empty type serves "{}", so the key is absent, and an unknown type like "X" logs nothing.
		String[][] cases = { { "", "" }, { "X", "" }, { "P", "showAppliPromotion;" }, { "C", "showAd;" }, { "I", "showWallAd;" } };
		for (String[] c : cases) {
			served.put("splspf.json", c[0].isEmpty() ? "{}" : "{\"wall_type\": \"" + c[0] + "\"}");
			launchTwice();
			// Clears the launches' logs so only showWallAd's calls are compared.
			ShadowLog.clear();
			HardHitofude.showWallAd();
			assertEquals(c[1], logs("AMoAdHelper") + logs("AdCropsHelper") + logs("IMobileHelper"));
		}
	}

	@Test
	public void lifecycleBackKeyAndResultReachAdManagerAndPlayGames() {
		// setup() runs create, start and resume. The back key, the result and the later pause,
		// stop and destroy must each reach the managers in that order.
		ActivityController<HardHitofude> controller = Robolectric.buildActivity(HardHitofude.class).setup();
		controller.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		controller.get().onActivityResult(9001, 1, null);
		controller.pause().stop().destroy();
		assertEquals("doOnCreate;doOnStart;doOnResume;doOnBackPressed;doOnPause;doOnStop;doOnDestroy;", logs("AdvertisingManager"));
		// GooglePlayServicesManager is expected to receive only create, start, the result and
		// stop, not resume, pause or destroy.
		assertEquals("doOnCreate;doOnStart;doOnActivityResult 9001 1;doOnStop;", logs("GooglePlayServicesManager"));
	}

	@Test
	public void exitAdYesFinishesActivity() {
		HardHitofude activity = Robolectric.setupActivity(HardHitofude.class);
		HardHitofude.showExitAd();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launchWebViewAndTwitterOpenTheirUrls() {
		HardHitofude activity = Robolectric.setupActivity(HardHitofude.class);
		HardHitofude.launchWebView("http://localhost:18080/");
		assertEquals("http://localhost:18080/", viewed(activity));
		HardHitofude.launchTwitter(1, 120, "点 #Hitofude");
		// Uri.encode percent-encodes the score and suffix: 点 becomes %E7%82%B9, the space becomes
		// %20 and # becomes %23.
		assertEquals("https://twitter.com/intent/tweet?text=120%E7%82%B9%20%23Hitofude", viewed(activity));
		HardHitofude.launchTwitter(1, 80, "点");
		assertEquals("https://twitter.com/intent/tweet?text=80%E7%82%B9", viewed(activity));
	}

	@Test
	public void shareToSnsSendsScoreAndSuffix() {
		HardHitofude activity = Robolectric.setupActivity(HardHitofude.class);
		HardHitofude.shareToSNS(120, "点");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// createChooser wraps the SEND intent in an ACTION_CHOOSER intent under EXTRA_INTENT, so
		// both intents are checked.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND + "text/plain120点",
				chooser.getAction() + send.getAction() + send.getType() + send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reviewOpensMarketAndPopupAsksFirst() {
		HardHitofude activity = Robolectric.setupActivity(HardHitofude.class);
		// The package name is the test app's own, because RateApp.rate builds the market URI from
		// getPackageName.
		String market = "market://details?id=jp.co.velsavex.HardHitofude";
		HardHitofude.showReview();
		assertEquals(market, viewed(activity));
		HardHitofude.showReviewPopup();
		click(AlertDialog.BUTTON_NEGATIVE);
		// NO starts nothing, so the queue of started activities stays empty.
		assertNull(shadowOf(activity).getNextStartedActivity());
		HardHitofude.showReviewPopup();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(market, viewed(activity));
	}

	@Test
	public void flurryReportsReachFlurryAgent() {
		HardHitofude.reportFlurryWithGameCount(3);
		HardHitofude.reportFlurryWithEvent("STAGE_CLEAR");
		// GAME_COUNT:3 comes from FlurryHelper prefixing the count before the event reaches
		// FlurryAgent.
		assertEquals("GAME_COUNT:3;STAGE_CLEAR;", logs("FlurryAgent"));
	}
}
