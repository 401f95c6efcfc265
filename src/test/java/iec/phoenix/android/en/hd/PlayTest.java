/*
 * A stage in play while the game's thread runs in real time: each test drives input by keys,
 * touches and accelerometer events sent through the shadow SensorManager, then waits with until or
 * waitTicks for the thread to reach the expected state instead of stepping it. The level-up and
 * win tests also save progress and check that Continue reads it back on a new activity.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

/** A stage in play, driven as a player drives it while the game's thread plays in real time. */
public class PlayTest extends Player {

	/** Stage 1 has no clouds, so barrier 0's counter counts every play tick. */
	int ticks() {
		return sc.Barrierstemp[0];
	}

	void waitTicks(int n) throws InterruptedException {
		int start = ticks();
		// The start count is taken before waiting, so n ticks are counted from this call.
		until(n + " ticks", () -> ticks() >= start + n);
	}

	float level() {
		return shadowOf(sc.menu.mp.mp).getLeftVolume();
	}

	@Test
	public void newGameFillsTheLoadingBarThenStageOneStartsWithMusic() throws Exception {
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(sc.Loading, sc.status);
		until("the bar filling", () -> sc.loadindex >= 30);
		until("stage 1", () -> sc.status == sc.Newgame);
		assertEquals(1, sc.Points);
		assertEquals(sc.Preface, sc.PhoenixSstatus);
		assertTrue(sc.menu.mp.mp.isPlaying());
		// Volume 3 gives a level of 0.37.
		assertEquals(0.37f, level(), 0.001f);
	}

	@Test
	public void thePhoenixDropsInWaitsTwoSecondsThenJumpsAndSteersWhileAKeyIsHeld() throws Exception {
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		until("the drop", () -> sc.status == sc.Newgame);
		until("the wait", () -> sc.PhoenixSstatus == sc.Suspended);
		// While it waits, the phoenix stands at the screen's height.
		assertEquals(sc.height, sc.phoenixs.gety());
		until("the jumps", () -> sc.PhoenixSstatus == sc.Start);
		// At least 2000 ms pass between the drop and the jumps.
		assertTrue(sc.Starttime - sc.Prefacetime >= 2000);

		int x = sc.phoenixs.getx();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		until("a move", () -> sc.phoenixs.getx() != x);
		int moved = sc.phoenixs.getx() - x;
		// Each tick moves by speedx, so any distance covered while the key is held is a multiple
		// of it.
		assertTrue(moved > 0 && moved % sc.speedx == 0);
		release(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Two ticks after the release let a step already under way finish before the position is
		// read.
		waitTicks(2);
		int stopped = sc.phoenixs.getx();
		waitTicks(3);
		assertEquals("releasing the key stops the phoenix", stopped, sc.phoenixs.getx());
	}

	@Test
	public void tiltingThePhoneSteersAndNoReadingArrivesWhileTheGameIsPaused() throws Exception {
		toPlay();
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		int x = sc.phoenixs.getx();
		// A reading of -3 on x moves the phoenix 18 to the right, +3 moves it back, and 0.5 is too
		// small to move it.
		tilt(sensors, accelerometer, -3);
		assertEquals(x + 18, sc.phoenixs.getx());
		tilt(sensors, accelerometer, 3);
		assertEquals(x, sc.phoenixs.getx());
		tilt(sensors, accelerometer, 0.5f);
		assertEquals(x, sc.phoenixs.getx());
		tilt(sensors, accelerometer, -9);
		// Width 480 / 20 is 24, so -9 moves no further than 24.
		assertEquals("capped at width/20", x + 24, sc.phoenixs.getx());

		controller.pause();
		tilt(sensors, accelerometer, 3);
		// While paused no reading reaches the detector, so mLastX still holds the -9 sent before.
		assertEquals(-9f, sc.mShakeDetector.mLastX, 0f);
		controller.resume();
		tilt(sensors, accelerometer, 3);
		assertEquals(3f, sc.mShakeDetector.mLastX, 0f);
		// The resume opens the pause menu, so the new reading moves nothing.
		assertEquals("the pause menu is open", x + 24, sc.phoenixs.getx());
	}

	static void tilt(SensorManager sensors, Sensor accelerometer, float x) {
		// x carries the tilt, z holds gravity at 9.8 and the timestamp is fixed.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).setTimestamp(1).build());
	}

	@Test
	public void touchesSteerByHalfAndByDraggingAndAnUpwardSwipeSpendsAFruitOnAHighJump() throws Exception {
		toPlay();
		// A touch in the left half steers left; moving it into the right half switches to right.
		touch(MotionEvent.ACTION_DOWN, 100, 400);
		assertTrue(sc.boolLeft);
		touch(MotionEvent.ACTION_MOVE, 400, 400);
		assertTrue(sc.boolRight);
		assertFalse(sc.boolLeft);
		touch(MotionEvent.ACTION_UP, 400, 400);
		assertFalse(sc.boolRight || sc.boolLeft);

		pauseMenu();
		// The bar is set while paused, so play goes on with 5 fruit.
		sc.Fruitindex = 5;
		key(KeyEvent.KEYCODE_BACK);
		int fruit = sc.Fruitindex;
		// A 100-pixel upward swipe sets boolwudihuojian and spends one fruit.
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_UP, 240, 500);
		assertTrue(sc.boolwudihuojian);
		assertEquals(fruit - 1, sc.Fruitindex);

		pauseMenu(() -> tap(20, 830));
		key(KeyEvent.KEYCODE_BACK);
		// With the soft keys swapped the pause menu is reached by the bottom-right tap; finally
		// restores the static.
		MainCanvas.RComfirm = true;
		try {
			pauseMenu(() -> tap(460, 830));
		} finally {
			MainCanvas.RComfirm = false;
		}
	}

	@Test
	public void aFullBarLevelsUpDrainsIntoStageTwoAndItsTimeAndProgressAreSavedForContinue() throws Exception {
		MenuTest.saveProgress(0);
		toPlay();
		pauseMenu();
		// Filling the bar while paused lets the thread start the level-up once Back resumes play.
		sc.Fruitindex = sc.maxindex;
		key(KeyEvent.KEYCODE_BACK);
		until("the level-up", () -> sc.boolUpdate);
		until("stage 2", () -> sc.Points == 2 && !sc.boolUpdate);
		assertEquals(3, sc.Itemindexcha);
		int time = MainCanvas.Pointstime[1];
		assertTrue(time > 0);
		RecordStore store = new RecordStore(game);
		// One cleared stage is on file, and stage 1's time is in record 2.
		assertEquals(1, store.readInt("iecphoenixRMS0", 1));
		assertEquals(time, store.readInt("iecphoenixRMS11", 2));

		park();
		controller.pause().stop().destroy();
		toMenu();
		// The new activity has no stage times until Continue reads them.
		assertEquals(0, MainCanvas.Pointstime[1]);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(time, MainCanvas.Pointstime[1]);
		// Stage 1 is cleared, stage 2 is open and stage 3 is locked.
		assertEquals(0, Menu.stagelightS[0].getFrame());
		assertEquals(1, Menu.stagelightS[1].getFrame());
		assertEquals(2, Menu.stagelightS[2].getFrame());
	}

	@Test
	public void afterStageTwelveTheWinScreenScrollsAndTheLeftSoftKeyReturnsToTheMainMenu() throws Exception {
		MenuTest.saveProgress(11);
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Left from index 0 wraps to stage 12, open after 11 clears.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		until("stage 12", () -> sc.status == sc.Newgame && sc.PhoenixSstatus == sc.Start);
		assertEquals(12, sc.Points);
		pauseMenu();
		sc.Fruitindex = sc.maxindex;
		sc.booleffect = false;
		sc.effectindex = 0;
		// Update is called here directly, so the win comes within a bounded number of ticks.
		for (int tick = 0; tick < 100 && !sc.gameWin; tick++) {
			sc.Update();
		}
		assertTrue(sc.gameWin);
		// MENU acts as the left soft key.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue("the left soft key waits for the scroll", sc.gameWin);
		// The scroll stops when the image's right edge meets the screen's: minus the image width
		// less the screen width.
		int end = -(MainCanvas.gamewinback.getWidth() - sc.width);
		until("the scroll's end", () -> sc.gamewinbackmove == end);
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(sc.gameWin);
		assertEquals(sc.MainMenu, sc.status);
		assertEquals(sc.menu.MainMenu, sc.menu.status);
		assertEquals(sc.menu.Newgame, sc.menu.menuId);
	}

	@Test
	public void thePauseMenuFreezesTheClocksTheCursorMovesByKeysAndBackResumes() throws Exception {
		toPlay();
		pauseMenu();
		assertFalse(sc.menu.mp.mp.isPlaying());
		// While the menu is open pausedtime holds the moment of pausing; on resume it becomes the
		// paused length, at most now - pausedAt.
		long pausedAt = sc.pausedtime;
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(1, sc.gamemenuindex);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_DPAD_UP);
		// Up from entry 0 wraps to entry 4, the last of five.
		assertEquals(4, sc.gamemenuindex);
		controller.pause();
		controller.resume();
		assertEquals("leaving the app with the menu open toggles no clock", pausedAt, sc.pausedtime);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_BACK);
		// Back resumes play and puts the cursor back on entry 0.
		assertEquals(0, sc.gamemenuindex);
		assertFalse(sc.boolgamemenu);
		assertTrue(sc.menu.mp.mp.isPlaying());
		assertTrue(sc.pausedtime >= 0 && sc.pausedtime <= System.currentTimeMillis() - pausedAt);

		pauseMenu();
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		// Entry 1 leaves for the main menu.
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(sc.MainMenu, sc.status);
		assertEquals(sc.menu.MainMenu, sc.menu.status);
	}

	@Test
	public void pauseMenuEntriesOpenSoundAboutAndHelpOverTheGameAndRestartTheStage() throws Exception {
		toPlay();
		pauseMenu();
		// y 402 is entry 2, sound.
		tap(240, 402);
		assertEquals(2, sc.gamemenuindex);
		assertEquals("the first tap only selects", sc.Newgame, sc.status);
		tap(240, 402);
		assertEquals(sc.menu.Music, sc.menu.status);
		assertEquals(sc.MainMenu, sc.status);
		// Fire leaves the sound screen and returns to the game with the pause menu still open.
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(sc.Newgame, sc.status);
		assertTrue(sc.boolgamemenu);

		// Entries 3 and 4 open About and Help, and Back from either returns to the game.
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(sc.menu.About, sc.menu.status);
		assertEquals("Phoenix v1.0", sc.menu.s.elementAt(0));
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(sc.Newgame, sc.status);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(sc.menu.Help, sc.menu.status);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(sc.Newgame, sc.status);

		// y 202 is entry 0; the second tap restarts stage 1.
		tap(240, 202);
		tap(240, 202);
		assertFalse(sc.boolgamemenu);
		assertEquals(1, sc.Points);
		assertEquals(sc.Preface, sc.PhoenixSstatus);
		assertTrue(sc.menu.mp.mp.isPlaying());
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusicDuringPlayAndReplayNoOtherKey() throws Exception {
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		until("stage 1", () -> sc.status == sc.Newgame);
		// The right key is pressed and released first; the volume key must not bring it back.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(4, sc.menu.Vol);
		assertEquals(0.5f, level(), 0.001f);
		assertFalse("the volume key replays no steering", sc.boolRight);
		// Two steps down from 4 gives 2, and a level of 0.25.
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(2, sc.menu.Vol);
		assertEquals(0.25f, level(), 0.001f);
	}
}
