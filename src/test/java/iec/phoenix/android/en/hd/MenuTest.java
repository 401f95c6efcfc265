/*
 * Menu screens driven as a player drives them: key presses, taps and drags move through the main
 * menu carousel, the Continue stage lights, the sound bar, the Help and About text and the exit
 * screen. The same RecordStore records that stage clears write are prepared here and read back by
 * the menus, and saveProgress is also used by the play tests to set up progress before a stage.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The front-end screens, as a player reaches them from the main menu. */
public class MenuTest extends Player {

	/** Cleared stages and best times, as stage clears leave them in the RecordStore files (13 time slots). */
	static void saveProgress(int cleared, int... times) {
		// RMS0 gets the cleared count as record 1; RMS11 gets a 0 first and then twelve times, so
		// stage n's time lands in record n + 1.
		RecordStore store = new RecordStore(RuntimeEnvironment.getApplication());
		store.writeInt("iecphoenixRMS0", cleared);
		store.writeInt("iecphoenixRMS11", 0);
		for (int i = 0; i < 12; i++) {
			store.addInt("iecphoenixRMS11", i < times.length ? times[i] : 0);
		}
		// The Menu statics are cleared so nothing read by an earlier test carries over.
		Menu.rms = null;
		Menu.gamerms = null;
		Menu.ChallengePoints = 0;
	}

	float level() {
		// The left volume the shadow records for the menu's MediaPlayer.
		return shadowOf(sc.menu.mp.mp).getLeftVolume();
	}

	@Test
	public void progressIsSavedOnlyWhenItGrowsAndStageTimesReadBackPastSlotZero() throws Exception {
		saveProgress(0);
		toMenu();
		for (int i = 0; i < MainCanvas.Pointstime.length; i++) {
			// Distinct values 1, 11, 21 and so on show which slot each read lands in.
			MainCanvas.Pointstime[i] = 10 * i + 1;
		}
		int[] saved = MainCanvas.Pointstime.clone();
		Menu.gamesave();
		Arrays.fill(MainCanvas.Pointstime, 0);
		Menu.gameread();
		// Slot 0 is not read back, so [1, 11, 21, ...] returns as [0, 11, 21, ...].
		saved[0] = 0;
		assertEquals(Arrays.toString(saved), Arrays.toString(MainCanvas.Pointstime));

		// 4 stages against 5 held in memory is not written, so the file still holds the 0 from
		// saveProgress.
		sc.Points = 4;
		Menu.ChallengePoints = 5;
		Menu.saveScore();
		Menu.Challengeread();
		assertEquals("fewer stages than saved are not written", 0, Menu.ChallengePoints);
		sc.Points = 6;
		sc.elapsedtime = 20;
		Menu.saveScore();
		Menu.Challengeread();
		assertEquals(6, Menu.ChallengePoints);
		// Record 2 of RMS0 holds the time saved with the stage count.
		assertEquals(20, Menu.rms.readInt("iecphoenixRMS0", 2));
		// With the file gone the read changes nothing, so the 6 stays.
		RecordStore.deleteFile(game.getFileStreamPath("iecphoenixRMS0").getPath());
		Menu.Challengeread();
		assertEquals("no record keeps what was read", 6, Menu.ChallengePoints);
	}

	@Test
	public void logosDissolveInAndOutThenProgressIsReadThenTheMainMenu() throws Exception {
		// Three cleared stages must be read while the logos play.
		saveProgress(3);
		open();
		Menu menu = sc.menu;
		assertEquals(menu.Logo1, menu.status);
		until("the first logo shown whole", () -> menu.top == 15);
		until("the second logo", () -> menu.status == menu.Logo2);
		assertEquals(3, Menu.ChallengePoints);
		until("the main menu", () -> menu.status == menu.MainMenu);
	}

	@Test
	public void mainMenuCarouselMovesByKeysAndArrowsOpensByFireOrLabelAndBackAsksToExit() throws Exception {
		toMenu();
		Menu menu = sc.menu;
		assertEquals(menu.Newgame, menu.menuId);
		// Left from the first entry wraps to Exit at the end of the carousel.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(menu.Exit, menu.menuId);
		// The tap at (440, 720) is the right arrow: two taps go Newgame, Continue, Music, and the
		// left arrow at x 40 goes back one.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		tap(440, 720);
		tap(440, 720);
		assertEquals(menu.Music, menu.menuId);
		tap(40, 720);
		assertEquals(menu.Continue, menu.menuId);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.Help, menu.status);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(menu.MainMenu, menu.status);
		// A tap on the label in the middle opens the selected entry, as fire does.
		tap(240, 720);
		assertEquals(menu.Help, menu.status);
		key(KeyEvent.KEYCODE_BACK);

		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Back on the main menu asks to exit and leaves the selection where it was.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("Back replays no key", menu.About, menu.menuId);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		// The positive button runs through the main looper before the game finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void continueLightsTheProgressSelectsByKeysOrTapsAndLoadsOnlyAnOpenStage() throws Exception {
		// Two stages cleared, in 75 and 130.
		saveProgress(2, 75, 130);
		toMenu();
		Menu menu = sc.menu;
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.Continue, menu.status);
		int[] frames = new int[12];
		for (int i = 0; i < 12; i++) {
			frames[i] = Menu.stagelightS[i].getFrame();
		}
		// Frame 0 for the two cleared stages, 1 for the next one, 2 for the stages that are still
		// locked.
		assertEquals("[0, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2]", Arrays.toString(frames));
		assertEquals(0, menu.stagelightindex);
		// The selection starts at index 0, which shows stage 1's time from Pointstime[1].
		assertEquals(75, MainCanvas.Pointstime[menu.stagelightindex + 1]);

		// Left from index 0 wraps to 11, a locked stage.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(11, menu.stagelightindex);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("a locked stage does not open", sc.MainMenu, sc.status);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(menu.MainMenu, menu.status);

		// Fire reopens Continue, still the selected entry.
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		SpriteW light = Menu.stagelightS[1];
		// A tap 25 pixels above a light hits it: the first tap selects, the second loads stage
		// index + 1.
		tap(light.getx(), light.gety() - 25);
		assertEquals(1, menu.stagelightindex);
		assertEquals(130, MainCanvas.Pointstime[menu.stagelightindex + 1]);
		assertEquals(sc.MainMenu, sc.status);
		tap(light.getx(), light.gety() - 25);
		assertEquals(sc.Loading, sc.status);
		until("stage 2", () -> sc.status == sc.Newgame);
		assertEquals(2, sc.Points);
	}

	@Test
	public void soundKeysAndSegmentTapsSetTheVolumeAndTheMusicFollows() throws Exception {
		toMenu();
		Menu menu = sc.menu;
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.Music, menu.status);
		// The volume starts at 3 of 8.
		assertEquals(3, menu.Vol);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(4, menu.Vol);
		// The expected levels match Vol / 8 cut to two decimals: 4 gives 0.5, 1 gives 0.125 and so
		// 0.12.
		assertEquals(0.5f, level(), 0.001f);
		// The segment under x 380 is the top one, 8.
		tap(380, 427);
		assertEquals(8, menu.Vol);
		float tapped = level();
		// Left then right ends on 8 with the same level, so keys and taps agree.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(8, menu.Vol);
		assertEquals(level(), tapped, 0.001f);
		assertEquals(1f, tapped, 0.001f);
		tap(100, 427);
		assertEquals(1, menu.Vol);
		assertEquals(0.12f, level(), 0.001f);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.MainMenu, menu.status);
	}

	@Test
	public void helpAndAboutWrapTheirTextScrollByDraggingAndGoBack() throws Exception {
		toMenu();
		Menu menu = sc.menu;
		// Two lefts from Newgame pass Exit and reach About.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.About, menu.status);
		assertEquals("Phoenix v1.0", menu.s.elementAt(0));
		key(KeyEvent.KEYCODE_BACK);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.Help, menu.status);
		StringBuilder text = new StringBuilder();
		for (Object line : menu.s) {
			// Each wrapped line must fit textW, and the joined lines give helpStr back minus its
			// newlines.
			assertTrue(line + " is wider than the text", Func.stringWidth((String) line) <= menu.textW);
			text.append(line);
		}
		assertEquals(menu.helpStr.replace("\n", ""), text.toString());

		// Dragging up 200 pixels scrolls by 200 and another 100 scrolls to 300, so the offset
		// follows the drag from the touch down.
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_MOVE, 240, 400);
		assertEquals(200, menu.stringYOff);
		touch(MotionEvent.ACTION_MOVE, 240, 300);
		assertEquals(300, menu.stringYOff);
		// A huge drag is held at the text's end: the line count times one and a half line heights,
		// less textH.
		touch(MotionEvent.ACTION_MOVE, 240, -100000);
		assertEquals(menu.s.size() * menu.rect.height() * 3 / 2 - menu.textH, menu.stringYOff);
		touch(MotionEvent.ACTION_UP, 240, -100000);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(menu.MainMenu, menu.status);
	}

	@Test
	public void exitScreenGoesBackOnTheRightSoftKeyAndEndsTheGameOnALeftSoftKeyRelease() throws Exception {
		toMenu();
		Menu menu = sc.menu;
		// Left from Newgame selects Exit.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(menu.Exit, menu.status);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(menu.MainMenu, menu.status);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// A touch down on the bottom-left soft key does nothing yet; the release ends the game.
		touch(MotionEvent.ACTION_DOWN, 30, 830);
		assertFalse(game.isFinishing());
		touch(MotionEvent.ACTION_UP, 30, 830);
		assertTrue(game.isFinishing());
	}

	@Test
	public void withTheSoftKeysSwappedTheirTouchZonesSwapToo() throws Exception {
		toMenu();
		Menu menu = sc.menu;
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// RComfirm is static, so the finally puts it back for the tests that follow.
		Menu.RComfirm = true;
		try {
			tap(30, 830);
			assertEquals("the key drawn bottom left goes back", menu.MainMenu, menu.status);
			assertFalse(game.isFinishing());
			key(KeyEvent.KEYCODE_DPAD_CENTER);
			tap(450, 830);
			assertTrue("a release on the key drawn bottom right ends the game", game.isFinishing());
		} finally {
			Menu.RComfirm = false;
		}
	}
}
