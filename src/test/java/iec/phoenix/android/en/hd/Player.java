package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the game as a player does on Robolectric's phone: the game screen that LauncherActivity
 * starts, keys through Phoenix.onKeyDown/onKeyUp, touches through the window, real time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Player {
	ActivityController<Phoenix> controller;
	Phoenix game;
	MainCanvas sc;

	void open() {
		Launch.phone(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(Phoenix.class).setup();
		game = controller.get();
		sc = Phoenix.sc;
	}

	/** Waits through the logos to the main menu. */
	void toMenu() throws InterruptedException {
		open();
		until("the main menu", () -> sc.menu.status == sc.menu.MainMenu);
	}

	/** New Game from the main menu, then waits until the phoenix has dropped in and jumps. */
	void toPlay() throws InterruptedException {
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		until("play", () -> sc.status == sc.Newgame && sc.PhoenixSstatus == sc.Start);
	}

	/**
	 * Opens the pause menu by the left soft key (the Menu key). A soft key that has slid away
	 * comes back on the first press and opens the menu on the next.
	 */
	void pauseMenu() throws InterruptedException {
		pauseMenu(() -> key(KeyEvent.KEYCODE_MENU));
	}

	void pauseMenu(Runnable leftSoftKey) throws InterruptedException {
		leftSoftKey.run();
		until("the soft key shown", () -> sc.softy == 0 || sc.boolgamemenu);
		if (!sc.boolgamemenu) {
			leftSoftKey.run();
		}
		assertTrue(sc.boolgamemenu);
	}

	/**
	 * Sets up stage points on a canvas that is still on its menu, so that its thread runs no play
	 * logic; the pause menu is open, as the game freezes play, so the test drives the play logic.
	 */
	void frozenStage(int points) {
		open();
		sc.Points = points;
		sc.loadRes();
		sc.init();
		sc.InitUpdate();
		sc.boolgamemenu = true;
		sc.status = sc.Newgame;
	}

	/** Plays on in real time until done holds; fails after 30 s. */
	void until(String what, BooleanSupplier done) throws InterruptedException {
		assertTrue("never reached " + what, Launch.run(game, 30000, done));
	}

	void press(int keyCode) {
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	void release(int keyCode) {
		game.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void key(int keyCode) {
		press(keyCode);
		release(keyCode);
	}

	void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * The canvas's thread is never stopped: the pause menu and a status its loop ignores keep it
	 * from playing on into later tests, whose statics it shares.
	 */
	@After
	public void park() {
		if (sc != null) {
			sc.hideNotify();
			sc.status = sc.StageMode;
		}
	}
}
