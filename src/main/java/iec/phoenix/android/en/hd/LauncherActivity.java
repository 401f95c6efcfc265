/*
 * Start screen that shows a full-screen ad before the game and keeps another ready for when the
 * player returns from it. The static adStatus drives everything: the ad listener, a 5000 ms
 * timeout, the Back key and onResume each check it before acting. loadStartAD and loadEndAD set it
 * before posting a load. A stored full-version flag skips the opening ad. On return from the game,
 * a loaded ad is shown, otherwise the activity finishes, and onDestroy then ends the whole
 * process.
 */
package iec.phoenix.android.en.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import iec.phoenix.android.en.hd.lite.R;

public class LauncherActivity extends Activity {
	public static final String sPrefName = "wordart_ad";
	InterstitialAd interstitial;
	String[] AdmobContries = { "CN", "HK", "JP", "KR", "MO", "US", "UK", "RU",
			"TH", "ES", "MX", "CA", "TW" };
	/**
	 * States of adStatus: LOADING_START is the opening ad loading, SHOWING_START is that ad on
	 * screen, LOADING_END is an ad loading for the return from the game, and FAIL means no ad on
	 * return.
	 */
	final int AD_STATUS_INIT = 0;
	final int AD_STATUS_LOADING_START = 1;
	final int AD_STATUS_SHOWING_START = 2;
	final int AD_STATUS_LOADING_END = 3;
	final int AD_STATUS_READY_END = 4;
	final int AD_STATUS_SHOWING_END = 5;
	final int AD_STATUS_FAIL = 6;

	Handler hr = new Handler();

	/**
	 * Set in onPause; while true, jumpToNextActivity starts nothing.
	 */
	boolean isHide = false;

	static int adStatus = 0;

	AdListener adListener = new AdListener() {

		@Override
		public void onAdLoaded() {
			// Only the opening ad is shown at once; an ad loaded in LOADING_END waits for
			// onResume.
			if (adStatus == AD_STATUS_LOADING_START) {
				interstitial.show();
				adStatus = AD_STATUS_SHOWING_START;
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			if (adStatus == AD_STATUS_LOADING_START) {
				cancelAndGoMainActivity();
			}
		}

		@Override
		public void onAdClosed() {
			// Closing the opening ad preloads the next one and starts the game; closing the ad
			// shown on return ends the launcher.
			if (adStatus == AD_STATUS_SHOWING_START) {
				loadEndAD();
				startActivity(new Intent(LauncherActivity.this, Phoenix.class));
				
				System.out.print("GameMID-----------------------2");
			} else {
				finish();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println("begin");
		adStatus = AD_STATUS_INIT;
		SharedPreferences pref = getSharedPreferences("fullversion", 0);
		boolean fullversion = pref.getBoolean("full", false);
		if (!fullversion) {

		tryToShowAdMobFullAd();
		
		} else {

		cancelAndGoMainActivity();
		
		}
	}

	public void tryToShowAdMobFullAd() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_id));
		
		interstitial.setAdListener(adListener);

		// Online, the ad loads behind a spinner. Offline, the game starts at once, and a thread
		// polls every 300 ms until a network appears or the activity finishes, then preloads the
		// return ad.
		if (isNetworkAvailable(this)) {
			loadStartAD();
			// 广告加载超时后直接进入游戏
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (adStatus == AD_STATUS_LOADING_START) {
						adStatus = AD_STATUS_LOADING_END;
						jumpToNextActivity();
						System.out.println("GameMID-----------------------7");
					}
				}
			}, 5000);
			LinearLayout loadLayout = new LinearLayout(this);
			loadLayout.setGravity(Gravity.CENTER);
			loadLayout.setBackgroundColor(Color.BLACK);
			loadLayout.addView(new ProgressBar(this),
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			setContentView(loadLayout);
		} else {

			adStatus = AD_STATUS_LOADING_END;
			new Thread(new Runnable() {

				@Override
				public void run() {
					jumpToNextActivity();
					System.out.print("GameMID-----------------------5");
					while (!isFinishing()) {

						if (!isNetworkAvailable(LauncherActivity.this)) {
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else {
							loadEndAD();
							break;
						}
					}
				}
			}).start();
		}
	}

	@SuppressLint("WorldReadableFiles")
	public void cancelVserv() {
		SharedPreferences prefSettings = getSharedPreferences("showAds",
				Activity.MODE_WORLD_READABLE);
		prefSettings.edit().putBoolean("stopPreAd", true)
				.putBoolean("stopPostAd", true).commit();
	}

	@SuppressLint("WorldReadableFiles")
	public void enableVserv() {
		SharedPreferences prefSettings = getSharedPreferences("showAds",
				Activity.MODE_WORLD_READABLE);
		prefSettings.edit().putBoolean("stopPreAd", false)
				.putBoolean("stopPostAd", false).commit();
	}

	void jumpToNextActivity() {
		// While the game covers this activity, a late callback starts no second copy.
		if (!isHide) {

		startActivity(new Intent(this, Phoenix.class));
		System.out.println("GameMID-----------------------1");
				
		}
	}

	void loadStartAD() {
		adStatus = AD_STATUS_LOADING_START;
		loadAD();
	}

	void loadEndAD() {
		adStatus = AD_STATUS_LOADING_END;
		loadAD();
	}

	void loadAD() {
		hr.post(new Runnable() {

			@Override
			public void run() {

				if (interstitial == null) {
					tryToShowAdMobFullAd();
				} else {
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	void cancelAndGoMainActivity() {

		// Starts the game, then sets up the return: FAIL for the full version, otherwise an ad
		// preload in LOADING_END.
		jumpToNextActivity();

		System.out.print("GameMID-----------------------3");

		SharedPreferences pref = getSharedPreferences("fullversion", 0);
		boolean fullversion = pref.getBoolean("full", false);
		// Finishing now would kill the process with the game; onResume does it on return.
		if (fullversion)
			adStatus = AD_STATUS_FAIL;
		else
			loadEndAD();

	}

	void failAD() {

		adStatus = AD_STATUS_FAIL;
		finish();
	}

	@Override
	protected void onPause() {

		isHide = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("adStatus----------------" + adStatus);
		// The first resume follows onCreate and is no return from the game: offline, adStatus is
		// already LOADING_END there while the thread still waits for a network to preload an ad.
		if (!isHide)
			return;
		// Reached only on return from the game. A loaded ad is shown; since adStatus is not
		// SHOWING_START, its onAdClosed finishes the activity.
		if (adStatus == AD_STATUS_LOADING_END
				|| adStatus == AD_STATUS_READY_END) {
			SharedPreferences pref = getSharedPreferences("fullversion", 0);
			boolean fullversion = pref.getBoolean("full", false);
			if (fullversion)
				finish();
			else if (interstitial.isLoaded())
				interstitial.show();
			else
				finish();
		} else if (adStatus == AD_STATUS_FAIL || adStatus == AD_STATUS_LOADING_END) {
			// FAIL, as set for the full version, ends the launcher on return.
			failAD();
		}

		isHide = false;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Back during the opening ad's load skips it and starts the game; other keys and states
		// get default handling.
		if (adStatus == AD_STATUS_LOADING_START && KeyEvent.KEYCODE_BACK == keyCode) {
			adStatus = AD_STATUS_LOADING_END;
			jumpToNextActivity();
			System.out.print("GameMID-----------------------4");
		} else
			consumed = super.onKeyDown(keyCode, event);
		return consumed;
	}

	/**
	 * 查询网络
	 */
	public static boolean isNetworkAvailable(Context mActivity) {
		ConnectivityManager connectivity = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// True if any network reports CONNECTED; a missing manager or list counts as offline.
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {

		// Killing the process here also ends the game activity running in it.
		Process.killProcess(Process.myPid());
		super.onDestroy();
	}

	public static String getVersionName(Context context) {
		// Returns an empty name if the package lookup throws.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
