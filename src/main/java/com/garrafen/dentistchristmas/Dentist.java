/*
 * Hosts a Cocos2d-x game in an Android activity and adds ads and dialogs on top of the native
 * renderer. Static entry points post messages to a main-thread Handler, or call runOnUiThread, so
 * UI work always runs on the UI thread. Those entry points use the static selfRef and _handler,
 * which onCreate sets, so they must not be called before onCreate runs. Banners are AdMob views
 * inside full-screen overlay layouts that are created once and then shown or hidden. Chartboost
 * gets every lifecycle callback and shows an interstitial on each resume.
 */
package com.garrafen.dentistchristmas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Dentist extends Cocos2dxActivity {
	private static final String kADMOB_UNITID = "YOUR_ADMOB_AD_UNIT_ID";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selfRef= this;
		// The no-argument Handler binds to the looper of the thread that runs onCreate, which is
		// the main thread. Messages sent from any thread are therefore handled on the UI thread.
		_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HANDLER_SHOW_AD:
					// arg1 carries the side: 1 means top and 0 means bottom, matching the encoding
					// in the static senders.
					_showAdBannerAtTopSide(msg.arg1 == 1);
					break;
				case HANDLER_HIDE_AD:
					_hideAdBannerAtTopSide(msg.arg1 == 1);
					break;
				case HANDLER_KEY_BACK:
					showExitGameConfirmDialog();
					break;
				default:
				}
			}
		};
		// The Chartboost delegate is set right after start, so dismissals from the first
		// interstitial already trigger re-caching.
		Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
		Chartboost.setDelegate(_chartboostDelegate);
		Chartboost.onCreate(this);
		isFirstAdRequest = true;
		// Shows the top banner at launch, which creates its overlay and starts the first ad load.
		_showAdBannerAtTopSide(true);
	}
	/**
	 * Implemented in the cocos2dcpp library and called after the completion dialog is confirmed.
	 */
	final native void hideDialog();
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Dentist should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	static {
		// Loaded in the static initializer so the native methods are bound before any instance
		// exists.
		System.loadLibrary("cocos2dcpp");
	}
	static Dentist selfRef = null;
	/**
	 * Uses the same path as onBackPressed, so the native side can ask for the exit dialog from a
	 * non-UI thread.
	 */
	public static void onKeyBackClicked(){
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
		return;
	}
	
	private static final int HANDLER_RATE_APP			= 1;
	private static final int HANDLER_SHOW_AD			= 2;
	private static final int HANDLER_HIDE_AD			= 3;
	private static final int HANDLER_KEY_BACK = 4;
	private static Handler _handler				= null;
	private void showExitGameConfirmDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
          .setIcon(R.drawable.ic_launcher)
          .setTitle("Exit the Game")
          .setMessage("Are you sure?")    
          .setNegativeButton("No", new DialogInterface.OnClickListener() 
          {    
              @Override
              public void onClick(DialogInterface dialog, int whichButton)
              {
              }
          }
          )
          .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
          {    
                @Override    
                public void onClick(DialogInterface dialog, int whichButton)
                {  
                	// Killing the process on "Yes" ends the game at once, without the usual finish
                	// and destroy path.
                	android.os.Process.killProcess(android.os.Process.myPid());
            		System.exit(1);
                }  
          });    
		
		builder.create().show();
	}
	
	private static final String kCB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String kCB_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";
	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		// Runs on every resume, including the first one after onCreate, so an interstitial is
		// requested each time the activity comes to the foreground.
		showAd();
	}
	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}
	@Override
	public void onBackPressed() {
			Message msg = new Message();
			msg.what = HANDLER_KEY_BACK;
			_handler.sendMessage(msg);
	}
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
	}
	
	/**
	 * Posts to the UI thread through selfRef, so it fails if no activity has been created yet.
	 */
	public static void showAd(){
		selfRef.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				selfRef.showCBInterstitial();
			}
		});
		
	}
	
	public static void showAdBannerAtTopSide(boolean atTopSide){
		Message msg = new Message();
		msg.what = HANDLER_SHOW_AD;
		// Packs the boolean into arg1, so true becomes 1 and false becomes 0.
		msg.arg1 = atTopSide ? 1: 0;
		_handler.sendMessage(msg);
	}
	
	public static void hideAdBannerAtTopSide(boolean atTopSide){
		Message msg = new Message();
		msg.what = HANDLER_HIDE_AD;
		msg.arg1 = atTopSide ? 1 : 0;
		_handler.sendMessage(msg);
		
	}
	
	public static  int bannerHeight(){
		// The mask takes the size bits of screenLayout. A normal phone (SIZE_NORMAL, 2) is below
		// SIZE_LARGE (3) and gets 50, while large and xlarge screens get 90.
		boolean isTablet = (selfRef.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		return (isTablet ? 90 : 50);
	}
	
	private static final String TOP_AD_BANNER_ID 		= "TOP_AD_BANNER";
	private static final String BOTTOM_AD_BANNER_ID 	= "BOTTOM_AD_BANNER";

	private RelativeLayout		_topAdLayout 	= null;
	private RelativeLayout		_bottomAdLayout = null;
	private AdListener  		_topAdListener 	= new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
		}
		@Override
		public void onAdLoaded() {
			// The banner is WRAP_CONTENT, so once it has content a new layout pass lets it measure
			// its real size.
			_topAdLayout.requestLayout();
		}
		
	};
	private AdListener  		_bottomAdListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
		}
		@Override
		public void onAdLoaded() {
			_bottomAdLayout.requestLayout();
		}
	};
	private static final String TOP_REVMOB_BANNER_ID 	= "TOP_REVMOB_BANNER";
	private static final String BOTTOM_REVMOB_BANNER_ID = "BOTTOM_REVMOB_BANNER";
	private void _showAdBannerAtTopSide(boolean atTopSide){

		// Each side keeps its own overlay. A null layout means this side has never been shown, so
		// it must be built.
		RelativeLayout adlayout = (atTopSide ? _topAdLayout : _bottomAdLayout);

		if (adlayout == null){
			adlayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Adds a full-screen transparent layer above the GL view. The gravity then pins the
			// banner to the top or bottom centre.
			addContentView(adlayout, params);
			if (atTopSide){
				_topAdLayout 	= adlayout;
				adlayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
			}
			else{
				_bottomAdLayout	= adlayout;
				adlayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			}
			// Keeps the banner layer above the GL surface view added earlier.
			adlayout.bringToFront();
			if (atTopSide){
				AdView topAdBanner 	= new AdView(this);
				topAdBanner.setAdUnitId(kADMOB_UNITID);
				topAdBanner.setAdSize(AdSize.SMART_BANNER);
				topAdBanner.setTag(TOP_AD_BANNER_ID);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				topAdBanner.setLayoutParams(params);
				// The field was assigned just above, so it refers to the new layout.
				_topAdLayout.addView(topAdBanner);
				topAdBanner.setAdListener(_topAdListener);
				topAdBanner.loadAd(new AdRequest.Builder().build());
			}
			else{
				AdView bottomAdBanner = new AdView(this);
				bottomAdBanner.setAdUnitId(kADMOB_UNITID);
				bottomAdBanner.setAdSize(AdSize.SMART_BANNER);
				bottomAdBanner.setTag(BOTTOM_AD_BANNER_ID);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				bottomAdBanner.setLayoutParams(params);
				_bottomAdLayout.addView(bottomAdBanner);
				bottomAdBanner.setAdListener(_bottomAdListener);
				bottomAdBanner.loadAd(new AdRequest.Builder().build());
			}
		}
		else{
			// Later calls only reveal the existing overlay, so the already loaded AdView is reused
			// without a new request.
			adlayout.setVisibility(View.VISIBLE);
		}
	}

	private void _hideAdBannerAtTopSide(boolean atTopSide){
		RelativeLayout layout = (atTopSide ? _topAdLayout : _bottomAdLayout);
		// GONE keeps the AdView attached, so a later show is instant. Hiding a side that was never
		// shown is a no-op.
		if (layout != null) layout.setVisibility(View.GONE);
	}

	public boolean isFirstAdRequest;
	private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate() {
		@Override
		public void didDismissInterstitial(String location) {
			// Re-caches the location after each dismissal so the next show for that location has
			// content ready.
			Chartboost.cacheInterstitial(location); 
		}
		@Override
		public void didDismissMoreApps(String location) {
			Chartboost.cacheMoreApps(location);
		}
		@Override
		public void didDismissRewardedVideo(String location) {
			Chartboost.cacheRewardedVideo(location); 
		}
	};

	
	public void showCBMoreApp() {
		Chartboost.showMoreApps("Default");
	}
	public void showCBInterstitial(){
		Chartboost.showInterstitial("Default");
	}

	public static void showCompleteDialog(){
		selfRef.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built on the UI thread and tied to selfRef as its context.
				new AlertDialog.Builder(selfRef)
				    .setTitle("Congratulations!")
				    .setMessage("You healed the patient successfully!")
				    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				        	Log.e("hide dialog called ----------","hehehehe");
				        	selfRef.hideDialog();
				        }
				     })
				     .show().setCanceledOnTouchOutside(false);
	        }
		});
	}
}
