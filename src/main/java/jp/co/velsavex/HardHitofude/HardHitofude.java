/*
 * Hosts the Cocos2d-x game as its Android activity and passes every lifecycle, back-key and
 * activity-result event to the advertising and Google Play services managers. On create, when a
 * mobile or Wi-Fi network is active, it does one of three things. On the first such launch it
 * records a launch count and shows nothing. On later launches it shows an on-demand ad or a dialog
 * recommending another app. The static methods are bridges for game code and reach the helpers
 * through the activity saved in onCreate, so they only work after onCreate has run.
 */
package jp.co.velsavex.HardHitofude;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.CheckSplSpfJson;
import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.AdCropsHelper;
import jp.co.velsavex.Advertising.Providers.FelloHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.velsavex.Social.RateApp;
import jp.co.velsavex.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HardHitofude extends Cocos2dxActivity {
	private static final String TAG = "HardHitofude";
    /**
     * Set in onCreate and passed by every static bridge below; it stays null until the first
     * onCreate.
     */
    private static FragmentActivity activity = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Assigned before the manager calls below, because they receive it.
        activity = this;
    	// mFrameLayout is the root layout inherited from Cocos2dxActivity, handed to the ad
    	// manager along with the activity.
    	AdvertisingManager.doOnCreate(activity, mFrameLayout);
    	GooglePlayServicesManager.doOnCreate(activity);
        // ここでサウンドボリューム ボタンが、カリブレーション鳴らす音量(通知音量)じゃなくて、
        // メディア音量(音楽音量)をコントロールするようにします。これで大丈夫...なはず・・・
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        
		// ネットワークに接続できている
        if (this.isOnline()) {
        	Log.d("myTag", "online");
        	SharedPreferences sharedPreferences =
        			activity.getSharedPreferences("NewsPopUp", Context.MODE_PRIVATE);
			// The counter lives in the "NewsPopUp" preferences and defaults to 0 when it has never
			// been written.
			int launchCount = sharedPreferences.getInt("LaunchCount", 0);
			// Only a count of 0 enters this branch, and it writes 1, so the counter never goes
			// past 1. The first online launch shows no popup, and every later online launch takes
			// one of the other branches. Offline launches never touch the counter.
			if (launchCount < 1) {
				 //Editorオブジェクトを取得
				  Editor editor = sharedPreferences.edit();
			  
				  //editorのオブジェクトがnullじゃないか判定
				  if(editor != null) {
					  editor.putInt("LaunchCount", launchCount + 1);
					  // editorの変更完了
					  editor.commit();
				  }

			// ニュース種別が"2"の時はオンデマンド広告
			} else if(CheckSplSpfJson.getNewsType().equals("2")) {
				LiveAidHelper.showOnDemandAd(activity);
			// それ以外はおすすめアプリのダイアログ
			} else {
        		CheckRecomJson cr = new CheckRecomJson(this);
            	Log.d("HardHitofude","flg:"+cr.checkFlg());
            	Log.d("HardHitofude","installed:"+checkInstalled(cr.getScheme()));
            	// The scheme value is compared against installed package names, so the dialog
            	// appears only when the recommendation flag is on and that package is not
            	// installed.
            	if (cr.checkFlg() && !checkInstalled(cr.getScheme())) {
		        	createRecomDialog(cr.getTitle(), cr.getUrl());
		        	// The event name carries only the bracketed part of the title, e.g. a title
		        	// 新作「Foo」登場 logs POPUP_SHOW:Foo.
		        	FlurryAgent.logEvent("POPUP_SHOW:"+getAppName(cr.getTitle()));
	        	} 
			}
        }
    }
    
	@Override
	protected void onStart() {
		super.onStart();
    	// Start and resume notify the managers after super, while pause, stop and destroy notify
    	// them before super.
    	AdvertisingManager.doOnStart(activity);
    	GooglePlayServicesManager.doOnStart(activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
    	AdvertisingManager.doOnResume(activity);
	}
	
	@Override
	protected void onPause(){
		AdvertisingManager.doOnPause(activity);
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdvertisingManager.doOnStop(activity);
		GooglePlayServicesManager.doOnStop(activity);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		AdvertisingManager.doOnDestroy(activity);
		super.onDestroy();
	}
	
	@Override
	public void onNewIntent (Intent intent) { 
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one, not the one that
		// first launched the activity.
		setIntent(intent);
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {    	
    	switch (keyCode)
        {
	        case KeyEvent.KEYCODE_BACK:
	        	Log.i("HardHitofude", "Back pressed");
	        	// Fires on key release; super.onKeyUp still runs afterwards, so default back
	        	// handling is kept as well.
	        	AdvertisingManager.doOnBackPressed(activity);
	        	break;
	        
	        default:
	        	// nop
        }
        return super.onKeyUp(keyCode, event);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded whatever its requestCode.
		GooglePlayServicesManager.doOnActivityResult(requestCode,resultCode,data);

	}

	/**
	 * Requires a 「 and then a 」 in the title: with no 「, tmp1 has one element and tmp1[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getAppName(String title) {
		String[] tmp1=title.split("「");
		String[] tmp2=tmp1[1].split("」");
		return tmp2[0];
	}
	/**
	 * Linear scan over all installed applications (flags 0). A null scheme never matches, so it
	 * returns false.
	 */
	private boolean checkInstalled(String scheme) {
		boolean ret = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> infos = pm.getInstalledApplications(0);

		for (ApplicationInfo ai : infos) {
		    if(scheme!=null && scheme.equals(ai.packageName)) {
		        ret = true;
		        break;
		    }
		}
		return ret;
	}
	
	/**
	 * Returns true only when an active network exists and its type is mobile or Wi-Fi. Any other
	 * type, or no active network, gives false.
	 */
	public boolean isOnline( ) {
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo( );
	    if ( networkInfo != null ) {
	        int networkType = networkInfo.getType( );
	        if ( networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIFI ) {
	        	Log.d("myTag", "NetworkInfo:"+networkInfo.getTypeName());
	            return true;
	        }
	    }
	    return false;
	}

	
	private void createRecomDialog(final String title,final String url) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);

		// Locale.JAPAN is ja_JP, so a default locale of plain "ja" or another region takes the
		// English branch.
		if(Locale.getDefault().equals(Locale.JAPAN)) {
			adb.setTitle("お知らせ");
			adb.setMessage(title);
	
			// The same "yes" behaviour as the English branch: log the tap, then open the URL with
			// ACTION_VIEW. The "no" listener does nothing beyond the dialog's own dismissal.
			adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					FlurryAgent.logEvent("POPUP_TAP_YES:"+getAppName(title));
					Uri uri = Uri.parse(url);
		        	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		        	startActivity(intent);
				}
			});
	
			adb.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		} else {
			adb.setTitle("Hot News!");
			adb.setMessage(title);
	
			adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					FlurryAgent.logEvent("POPUP_TAP_YES:"+getAppName(title));
					Uri uri = Uri.parse(url);
		        	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		        	startActivity(intent);
				}
			});
	
			adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}
		// ダイアログの作成
		AlertDialog ad = adb.create();
		// ダイアログの表示
		ad.show();
	}
    
    public static void vibrate() {
    }
    
    /**
     * The static methods from here down are called from game code. Each forwards its arguments
     * with the saved activity.
     */
    public static void setWindowSize(float width, float height) {
    	SceneManager.setWindowSize(activity, width, height);
    }
    
    /**
     * Each scene change is recorded first and is followed by a house ad request with false.
     */
    public static void onSceneEnter(int value) {
    	SceneManager.setScene(activity, value);  
    	
    	HouseAdHelper.showGenuineAd(activity, false);
    }
    
    public static void setAmoadButton(int type, boolean visible, float x, float y, float width, float height) {
    	AMoAdHelper.setAmoadButton(activity, type, visible, x, y, width, height);
    }
    public static void launchWebView(String url) {
    	ShareUtils.launchUrl(activity, url);
    }
    public static void launchTwitter(int scene, int score, String suffix){
    	ShareUtils.launchTwitter(activity, scene, score, suffix);
    }
    public static void shareToSNS(int score, String suffix){
    	ShareUtils.shareToSNS(activity, score, suffix);
    }
    public static void showFelloLocalNotification(String msg, int interval, String label){
    	FelloHelper.showFelloLocalNotification(msg, interval, label);
    }
    public static void cancelFelloLocalNotification(String label){
    	FelloHelper.cancelFelloLocalNotification(label);
    }
    public static void reportFlurryWithGameCount(int value){
    	FlurryHelper.reportFlurryWithGameCount(value);
    }
    public static void reportFlurryWithEvent(String event){
    	FlurryHelper.reportFlurryWithEvent(event);
    }
    public static void rankingShowLeaderBoard(int mode){
    	// Only the activity is passed; mode is not forwarded.
    	GooglePlayServicesManager.showWorldLeaderboard(activity);
    }
    public static void rankingReportScore(int value, int mode){
    	GooglePlayServicesManager.pushAcomplishements(activity,value);
    }
    public static void showExitAd() {
    	SplashAdManager.showExitAd(activity);
    }
    public static void showOptionalAdRank() {
    	SplashAdManager.showOptionalAdRank(activity);
    }
    public static void showOptionalAd(int adCount) {
    	SplashAdManager.showOptionalAd(activity, adCount);
    }
    public static void showIMobileOptionalAd(){
    	SplashAdManager.showIMobileOptionalAd(activity);
    }
    public static void showIMobileExitAd() {
    	SplashAdManager.showIMobileExitAd(activity);
    }
    public static void showReviewPopup() {
    	RateApp.showRateDialog(activity);
    }

    public static void showReview() {
    	RateApp.rate(activity);
    }
    
    /**
     * Wall type codes: "P" selects the app promotion, "C" the wall ad, "I" the i-mobile wall. A
     * null or any other value shows nothing.
     */
    public static void showWallAd() {
    	Log.d(TAG, "showWallAd");
    	String type=CheckSplSpfJson.getWallType();
    	Log.d(TAG, "type:"+type);
    	if(type!=null) {
	    	if(type.equals("P")) {
	    		showAppliPromotion();
	    	} else if(type.equals("C")) {
	    		showAdcropsWallAd();
	    	} else if(type.equals("I")) {
	    		showIMobileWallAd();
	    	}
    	}
    }
    
    // アプリ広告
    public static void showAppliPromotion() {
    	AMoAdHelper.showAppliPromotion(activity);
    }
    
    // WallAd
    public static void showAdcropsWallAd() {
    	AdCropsHelper.showAd(activity);
    }
    
    // i-mobile
    public static void showIMobileWallAd() {
    	IMobileHelper.showWallAd(activity);
    }

    /**
     * Implemented in the game's native library and called from Java.
     */
    static native public int continueToGame(boolean isRetry);
    public static native float windowSizeX();
    public static native float windowSizeY();
}
