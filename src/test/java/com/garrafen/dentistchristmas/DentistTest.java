/*
 * Robolectric tests that start the Dentist game activity from the package's launch intent and
 * check its views and dialogs. They also check what it asks of the ad services, read back from the
 * messages the ad stubs log under the tags "Chartboost" and "AdView". Static Dentist entry points
 * post their work to the main looper, so each test idles that looper before looking at views or
 * dialogs. ShadowLog collects messages across the whole test, so tests that care about one action
 * clear it first.
 */
package com.garrafen.dentistchristmas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DentistTest {
	/**
	 * Asserts that the manifest's launcher is Dentist, then setup() runs create, start and resume
	 * so the activity is visible.
	 */
	private ActivityController<Dentist> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Dentist.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Dentist.class, intent).setup();
	}

	private static List<String> chartboostCalls() {
		List<String> calls = new ArrayList<>();
		// Keeps the messages in logging order, which is the order of the calls.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) calls.add(item.msg);
		return calls;
	}

	/**
	 * Runs everything queued on the main looper, so UI work posted by a Dentist call is done
	 * before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Needs the idle first, or a dialog posted by the last call would not have been created yet.
	 */
	private static AlertDialog idleForDialog() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void startShowsGameViewStartsChartboostAndTopBanner() {
		Dentist dentist = launch().get();
		ViewGroup content = dentist.findViewById(android.R.id.content);
		View banner = content.findViewWithTag("TOP_AD_BANNER");
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((RelativeLayout) banner.getParent()).getGravity());
		assertEquals("loadAd YOUR_ADMOB_AD_UNIT_ID", ShadowLog.getLogsForTag("AdView").get(0).msg);
		// Only the first three calls are fixed: start with the IDs, then the delegate, then
		// onCreate.
		assertEquals(List.of("startWithAppId YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE", "setDelegate", "onCreate"),
				chartboostCalls().subList(0, 3));
	}

	@Test
	public void lifecycleReachesChartboostAndResumeAsksForInterstitial() {
		ActivityController<Dentist> controller = launch();
		controller.pause().stop().destroy();
		List<String> calls = chartboostCalls();
		// Indexes 3 to 5 follow onCreate, so resuming asks for an interstitial right after
		// Chartboost's onResume. The last three show that pause, stop and destroy each reach
		// Chartboost.
		assertEquals(List.of("onStart", "onResume", "showInterstitial Default"), calls.subList(3, 6));
		assertEquals(List.of("onPause", "onStop", "onDestroy"), calls.subList(calls.size() - 3, calls.size()));
	}

	@Test
	public void backAndNativeBackKeyAskBeforeLeaving() {
		Dentist dentist = launch().get();
		dentist.onBackPressed();
		AlertDialog fromBack = idleForDialog();
		assertTrue(fromBack.isShowing());
		Dentist.onKeyBackClicked();
		AlertDialog dialog = idleForDialog();
		// The back key builds a new dialog each time rather than reusing the one already showing.
		assertNotSame(fromBack, dialog);
		assertEquals("Exit the Game", shadowOf(dialog).getTitle());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannersShowHideAndReuseTheirAdView() {
		Dentist dentist = launch().get();
		View content = dentist.findViewById(android.R.id.content);
		// Hiding before any bottom banner exists creates nothing.
		Dentist.hideAdBannerAtTopSide(false);
		idle();
		assertNull(content.findViewWithTag("BOTTOM_AD_BANNER"));
		// With false the banner goes into a RelativeLayout pinned to the bottom.
		Dentist.showAdBannerAtTopSide(false);
		idle();
		View banner = content.findViewWithTag("BOTTOM_AD_BANNER");
		RelativeLayout bottom = (RelativeLayout) banner.getParent();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bottom.getGravity());
		// Hiding only sets the wrapper to GONE and keeps the view, which the next show makes
		// VISIBLE again.
		Dentist.hideAdBannerAtTopSide(false);
		idle();
		assertEquals(View.GONE, bottom.getVisibility());
		Dentist.showAdBannerAtTopSide(false);
		idle();
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertSame(banner, content.findViewWithTag("BOTTOM_AD_BANNER"));
		// Two loads: the top banner at launch and the first bottom banner; showing it again does
		// not reload.
		assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
	}

	@Test
	public void bannerHeightIsLargerOnLargeScreens() {
		launch();
		// bannerHeight() follows the most recently launched activity: 50 on a normal screen, 90
		// after relaunching with the "+large" qualifier.
		assertEquals(50, Dentist.bannerHeight());
		RuntimeEnvironment.setQualifiers("+large");
		launch();
		assertEquals(90, Dentist.bannerHeight());
	}

	@Test
	public void showAdAsksForInterstitialThatIsCachedAgainOnceDismissed() {
		launch();
		// Clearing leaves only showAd's calls. The stub dismisses at once, so the delegate's
		// dismiss callback caches again straight after the show.
		ShadowLog.clear();
		Dentist.showAd();
		assertEquals(List.of("showInterstitial Default", "cacheInterstitial Default"), chartboostCalls());
	}

	@Test
	public void showCBMoreAppAsksForMoreAppsThatAreCachedAgainOnceDismissed() {
		Dentist dentist = launch().get();
		// Cleared for the same reason; the stub's instant dismissal makes the delegate cache More
		// Apps right after showing it.
		ShadowLog.clear();
		dentist.showCBMoreApp();
		assertEquals(List.of("showMoreApps Default", "cacheMoreApps Default"), chartboostCalls());
	}

	@Test
	public void completeDialogOkReachesNativeHideDialog() {
		launch();
		Dentist.showCompleteDialog();
		AlertDialog dialog = idleForDialog();
		assertEquals("Congratulations!", shadowOf(dialog).getTitle());
		assertEquals("You healed the patient successfully!", shadowOf(dialog).getMessage());
		// Touching outside does not close this dialog; the positive button does.
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}
}
