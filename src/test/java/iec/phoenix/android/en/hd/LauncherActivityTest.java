/*
 * Robolectric tests of LauncherActivity's gate before the game: a progress view while an
 * interstitial ad loads, a five-second timeout, Back or a failed load as shortcuts, a loaded ad
 * that holds the game until closed, no ad for the full version, and an offline path that starts
 * the game at once. Main-looper time is advanced by hand, and each test checks that exactly one
 * Phoenix start is recorded.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The launch and its ad gate; no ad ever loads on the stand-in, so the listener is driven as the SDK would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherActivityTest {

	/**
	 * idleFor moves the paused main looper's clock forward and runs everything that falls due, so
	 * delayed posts fire without a real wait.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void assertStartsTheGame(LauncherActivity launcher) {
		// getNextStartedActivity takes the oldest recorded start off the list, so a second call
		// returning null proves the game was started once only.
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Phoenix.class.getName(), started.getComponent().getClassName());
		assertNull("the game starts once", shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void onlineItWaitsFiveSecondsForAnAdThenStartsTheGameAndFinishesOnReturn() {
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity launcher = controller.get();
		ViewGroup content = launcher.findViewById(android.R.id.content);
		// The content's first child is a LinearLayout whose first child is the loading
		// ProgressBar.
		assertTrue(((LinearLayout) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
		assertEquals(launcher.AD_STATUS_LOADING_START, LauncherActivity.adStatus);
		// 4900 ms and then 200 more straddle the 5000 ms timeout: nothing is started before it,
		// the game just after.
		idle(4900);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		idle(200);
		assertStartsTheGame(launcher);
		assertFalse(launcher.isFinishing());

		// Going through pause, stop, restart and resume is what the launcher sees when the player
		// comes back from the game.
		controller.pause().stop().restart().resume();
		assertTrue("no ad was loaded, so the launcher finishes", launcher.isFinishing());
	}

	@Test
	public void backOrAFailedAdStartsTheGameAtOnceAndTheTimeoutThenStartsNone() {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		// Back returns true, so the key is consumed instead of closing the launcher; the 6000 ms
		// idle then passes the timeout, and assertStartsTheGame shows the timeout adds no second
		// start.
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(6000);
		assertStartsTheGame(launcher);

		launcher = Robolectric.setupActivity(LauncherActivity.class);
		// The error code is handed straight to the listener; its value plays no part in what is
		// checked.
		launcher.adListener.onAdFailedToLoad(3);
		idle(6000);
		assertStartsTheGame(launcher);
	}

	@Test
	public void aLoadedAdIsShownAndItsCloseStartsTheGameAndPreloadsAnother() {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		launcher.adListener.onAdLoaded();
		assertEquals(launcher.AD_STATUS_SHOWING_START, LauncherActivity.adStatus);
		// Idling past the timeout shows the timeout starts nothing while the ad is shown.
		idle(6000);
		assertNull("the shown ad holds the game back", shadowOf(launcher).getNextStartedActivity());
		launcher.adListener.onAdClosed();
		assertStartsTheGame(launcher);
		// After the close the launcher is loading the next ad, not waiting to show one.
		assertEquals(launcher.AD_STATUS_LOADING_END, LauncherActivity.adStatus);
		launcher.adListener.onAdClosed();
		assertTrue("a later ad's close finishes the launcher", launcher.isFinishing());
	}

	@Test
	public void theFullVersionAsksForNoAd() {
		// commit writes synchronously, so the flag is in place before setup runs the launcher's
		// onCreate.
		RuntimeEnvironment.getApplication().getSharedPreferences("fullversion", 0).edit().putBoolean("full", true).commit();
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity launcher = controller.get();
		assertNull(launcher.interstitial);
		assertStartsTheGame(launcher);
		assertFalse("finishing would kill the process with the game", launcher.isFinishing());
		controller.pause().stop().restart().resume();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void offlineTheGameStartsAtOnceAndAThreadWaitsForANetworkToPreloadAnAd() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active default network the launcher takes the offline path.
		shadowOf(connectivity).setDefaultNetworkActive(false);
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		long end = System.currentTimeMillis() + 10000;
		// The start comes from another thread, so this polls in real time for up to ten seconds;
		// peek leaves the start for assertStartsTheGame to take.
		while (shadowOf(launcher).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertStartsTheGame(launcher);
		assertFalse("the launcher stays to preload an ad", launcher.isFinishing());
		// Draining what is already queued lets the isIdle check below see only what the network
		// change brings.
		shadowOf(Looper.getMainLooper()).idle();

		shadowOf(connectivity).setDefaultNetworkActive(true);
		// The shared end deadline bounds both real-time waits together.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertFalse("the ad load is posted once a network is there", shadowOf(Looper.getMainLooper()).isIdle());
		launcher.finish();
	}
}
