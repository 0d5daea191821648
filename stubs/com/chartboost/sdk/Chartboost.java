// Stand-in for the Chartboost ad service: logs each call under the tag "Chartboost" and, having
// no ads, reports a shown interstitial or More Apps screen as dismissed at once.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static ChartboostDelegate delegate;

	private static void log(String call) {
		Log.i("Chartboost", call);
	}

	/**
	 * Only logs and keeps nothing; the real call starts the SDK with these credentials.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		log("startWithAppId " + appId + " " + appSignature);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
		log("setDelegate");
	}

	public static void onCreate(Activity activity) {
		log("onCreate");
	}

	public static void onStart(Activity activity) {
		log("onStart");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onStop(Activity activity) {
		log("onStop");
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public static void showInterstitial(String location) {
		log("showInterstitial " + location);
		if (delegate != null) delegate.didDismissInterstitial(location);
	}

	public static void cacheInterstitial(String location) {
		log("cacheInterstitial " + location);
	}

	public static void showMoreApps(String location) {
		log("showMoreApps " + location);
		if (delegate != null) delegate.didDismissMoreApps(location);
	}

	public static void cacheMoreApps(String location) {
		log("cacheMoreApps " + location);
	}

	public static void cacheRewardedVideo(String location) {
		log("cacheRewardedVideo " + location);
	}
}
