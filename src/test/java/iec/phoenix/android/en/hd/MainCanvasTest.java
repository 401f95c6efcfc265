/*
 * Play rules of MainCanvas checked by calling PhoenixSLogic, Update, Barrierinit and gameovertime
 * directly, so every tick is stepped by the test. alone clears the field and places the phoenix,
 * fallOnto and pickUp build on it to stage one landing or one pickup per tick, and the asserts
 * read the canvas fields those calls change.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import java.util.Random;
import java.util.TreeSet;

import org.junit.Test;

/** The play rules, driven tick by tick on a stage whose thread is frozen. */
public class MainCanvasTest extends Player {

	/** Clears the stage around the phoenix, which stands at (240, y) and starts a tick falling. */
	void alone(int y) {
		// Barriers are moved off screen rather than hidden, so their kinds and counters survive
		// while nothing lies under the phoenix.
		for (Barriers barrier : sc.barriers) {
			barrier.setPostion(-1000, -1000);
		}
		for (Item item : sc.item) {
			item.setVisible(false);
		}
		// Falling items are parked far above with speed 0 so none can reach the phoenix during the
		// tick.
		for (Item falling : sc.zhadanS) {
			falling.setPostion(-1000, -10000);
			falling.speed = 0;
		}
		for (Item falling : sc.snowS) {
			falling.setPostion(-1000, -10000);
			falling.speed = 0;
		}
		sc.PhoenixSstatus = sc.Start;
		sc.phoenixs.setPostion(240, y);
		// Start status with the Down action is normal falling play, the state in which landings
		// are checked.
		sc.ActionStatus = sc.Down;
	}

	/** Lets the phoenix fall one tick onto barrier 0 of the given kind, reaching y barrierY + dy. */
	void fallOnto(int kind, int dy) {
		// Starting speedy above the target makes one fall step end at 400 + dy; with dy 0 and
		// speedy s the phoenix starts at 400 - s.
		alone(400 + dy - sc.speedy);
		Barriers barrier = sc.barriers[0];
		// Kind, counter and visibility are reset only when the kind changes, so repeated falls on
		// one kind keep its state; that is how the stone's second landing is counted.
		if (barrier.getFrame() != kind) {
			barrier.setFrame(kind);
			barrier.index = 0;
			barrier.setVisible(true);
		}
		barrier.setPostion(240, 400);
		sc.PhoenixSLogic();
		assertEquals(400 + dy, sc.phoenixs.gety());
	}

	boolean bounced(int high) {
		// A bounce is a Jump action aimed at the given height.
		return sc.ActionStatus == sc.Jump && sc.HighY == high;
	}

	/** The phoenix stands still for one tick while item 0, of the given frame, lies on it. */
	void pickUp(int frame) {
		alone(500);
		// A Jump with HighY 1 keeps the phoenix from falling or landing, so the tick only tries
		// the pickup.
		sc.ActionStatus = sc.Jump;
		sc.HighY = 1;
		Item item = sc.item[0];
		item.setFrame(frame);
		item.setPostion(240, 500);
		item.setVisible(true);
		sc.PhoenixSLogic();
		assertFalse(item.isVisble);
	}

	@Test
	public void barrierKindsFollowTheStage() {
		frozenStage(1);
		// A fixed seed makes the 300 draws per stage repeatable, so the sets of kinds can be
		// compared exactly.
		sc.rd = new Random(7);
		// Expected barrier frames for stages 1 to 12 in order; from stage 10 on only kind 4 is
		// drawn.
		String[] kinds = {"[1, 3]", "[0, 1, 3]", "[0, 3]", "[0, 2, 3, 4]", "[0, 3, 4]", "[2, 3, 4]",
				"[1, 3, 4]", "[3, 4]", "[0, 1, 3, 4]", "[4]", "[4]", "[4]"};
		for (int points = 1; points <= 12; points++) {
			sc.Points = points;
			TreeSet<Integer> seen = new TreeSet<>();
			for (int i = 0; i < 300; i++) {
				sc.Barrierinit(0);
				seen.add(sc.barriers[0].getFrame());
			}
			assertEquals("stage " + points, kinds[points - 1], seen.toString());
		}
	}

	@Test
	public void landingsBounceByTheBarrierKindOnlyWhileFallingOntoIt() {
		frozenStage(1);
		fallOnto(sc.Branches, 0);
		assertTrue(bounced(sc.BoardHighjump));
		fallOnto(sc.Springboard, 0);
		assertTrue(bounced(sc.BoardHighjump));
		// Landing 5 above the leaves gives no bounce yet; the next tick reaches them and bounces.
		fallOnto(sc.Leaves, -5);
		assertEquals("leaves hold off until the phoenix reaches them", sc.Down, sc.ActionStatus);
		sc.PhoenixSLogic();
		assertTrue(bounced(sc.BoardHighjump));
		fallOnto(sc.Branches, sc.speedy + 1);
		assertEquals("more than one fall step below, it drops through", sc.Down, sc.ActionStatus);

		fallOnto(sc.Stone, 0);
		assertTrue(bounced(sc.BoardHighjump));
		assertTrue(sc.barriers[0].isVisble);
		fallOnto(sc.Stone, 0);
		assertTrue(bounced(sc.BoardHighjump));
		assertFalse("the stone crumbles on the second landing", sc.barriers[0].isVisble);
		// The stone's place is taken by ShixiaoS[0], shown as the barrier disappears.
		assertTrue(sc.ShixiaoS[0].isVisble);
		// The stone is now hidden, so the third fall goes through it.
		fallOnto(sc.Stone, 0);
		assertEquals(sc.Down, sc.ActionStatus);

		// A cloud bounces to CloudHighjump instead of BoardHighjump and vanishes at once, leaving
		// YunxiaoS[0] visible.
		fallOnto(sc.Cloud, 0);
		assertTrue(bounced(sc.CloudHighjump));
		assertFalse(sc.barriers[0].isVisble);
		assertTrue(sc.YunxiaoS[0].isVisble);
		// 29 more ticks keep it hidden and the 30th brings it back, so it returns 30 ticks after
		// the landing.
		for (int tick = 0; tick < 29; tick++) {
			sc.PhoenixSLogic();
		}
		assertFalse(sc.barriers[0].isVisble);
		sc.PhoenixSLogic();
		assertTrue("the cloud returns", sc.barriers[0].isVisble);
	}

	@Test
	public void fruitFillsTheBarPoisonEmptiesItUnlessShieldedAndIdlenessCostsAFruit() {
		frozenStage(1);
		// Frames 3 and 8 each add one fruit to the bar, and tempx ends at 240, the x where the
		// pickup happened.
		pickUp(3);
		pickUp(8);
		assertEquals(2, sc.Fruitindex);
		assertEquals(240, sc.tempx);
		// Frame 14 takes a fruit away and sets effectindex to 8.
		pickUp(14);
		assertEquals(1, sc.Fruitindex);
		assertEquals(8, sc.effectindex);
		pickUp(12);
		assertTrue(sc.boolwudi);
		pickUp(15);
		assertEquals("the gold item shields", 1, sc.Fruitindex);
		sc.boolwudi = false;
		// longUpdatetime is zeroed so its restart by the emptied bar can be seen.
		sc.longUpdatetime = 0;
		pickUp(16);
		assertEquals(0, sc.Fruitindex);
		assertTrue("an emptied bar restarts the countdown", System.currentTimeMillis() - sc.longUpdatetime < 5000);
		// Frame 13 on an empty bar leaves it at 0 rather than going below.
		pickUp(13);
		assertEquals(0, sc.Fruitindex);

		sc.Fruitindex = 3;
		alone(500);
		// tempFruit starts one short of maxindex * 10; one tick without a pickup reaches the
		// limit, costs a fruit and sets the counter back to 0.
		sc.tempFruit = sc.maxindex * 10 - 1;
		sc.PhoenixSLogic();
		assertEquals(2, sc.Fruitindex);
		assertEquals(0, sc.tempFruit);
	}

	@Test
	public void anEmptyBarEndsTheRoundAfterFifteenSecondsLessPausedTime() {
		frozenStage(1);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888));
		canvas.save();
		sc.PhoenixSstatus = sc.Start;
		sc.Fruitindex = 0;
		sc.gameovertime = 0;
		// 14.5 s since the last update is under the 15 s limit.
		sc.longUpdatetime = System.currentTimeMillis() - 14500;
		sc.gameovertime(canvas);
		assertFalse(sc.boolgameover);
		sc.gameovertime = 5000;
		// 15.5 s elapsed less 5 s paused is 10.5 s, still under the limit.
		sc.longUpdatetime = System.currentTimeMillis() - 15500;
		sc.gameovertime(canvas);
		assertFalse("paused time is added back", sc.boolgameover);
		// With one fruit left even 15.5 s with nothing paused ends nothing; emptying the bar then
		// ends the round.
		sc.Fruitindex = 1;
		sc.gameovertime = 0;
		sc.gameovertime(canvas);
		assertFalse(sc.boolgameover);
		sc.Fruitindex = 0;
		sc.gameovertime(canvas);
		assertTrue(sc.boolgameover);
	}

	@Test
	public void theLevelUpWaitsForAPlayingEffectDrainsTheBarAndAppliesTheNextStage() {
		// Nothing cleared is on file, so clearing stage 5 must write 5.
		MenuTest.saveProgress(0);
		frozenStage(5);
		sc.maxindex = 30;
		sc.Fruitindex = 30;
		sc.booleffect = true;
		sc.effectindex = 0;
		sc.Update();
		assertFalse("a fruit effect still plays", sc.boolUpdate);
		sc.booleffect = false;
		// elapsedtime is the time that the level-up saves for the stage.
		sc.elapsedtime = 42;
		sc.Update();
		assertTrue(sc.boolUpdate);
		int ticks = 1;
		for (; ticks < 100 && sc.boolUpdate; ticks++) {
			sc.Update();
		}
		// 30 fruit at two ticks each is 60 ticks, with a slack of 2.
		assertEquals("two ticks a fruit", 2 * sc.maxindex, ticks, 2);
		assertEquals(6, sc.Points);
		assertEquals(0, sc.Fruitindex);
		assertArrayEquals(sc.phoenixAction2, sc.phoenixs.frameArray);
		// The stage 6 speeds are offsets from Set.setspeedy.
		assertEquals(Set.setspeedy + 9, sc.speedx);
		assertEquals(Set.setspeedy + 17, sc.BoardHighjump);
		assertEquals(Set.setspeedy + 13, sc.CloudHighjump);
		assertEquals(42, MainCanvas.Pointstime[5]);
		RecordStore store = new RecordStore(game);
		// Record 1 of RMS0 holds the cleared count, and stage n's time is record n + 1 of RMS11,
		// so stage 5's 42 is record 6.
		assertEquals(5, store.readInt("iecphoenixRMS0", 1));
		assertEquals(42, store.readInt("iecphoenixRMS11", 6));

		// Points 9 with an empty bar and the level-up running moves to stage 10 in one Update.
		sc.Points = 9;
		sc.Fruitindex = 0;
		sc.boolUpdate = true;
		sc.Update();
		assertEquals(10, sc.Points);
		assertEquals("stage 10 spaces barriers wider", sc.barriersimg.getHeight() / 5, sc.BarriersYZeng);
		assertEquals(0, sc.Itemindexcha);
	}

	@Test
	public void aRestartSetsTheStageUpAsItsLoadDid() {
		frozenStage(8);
		// Values the stage 8 load set, to be compared after the restart.
		int[] loaded = {sc.speedx, sc.speedy, sc.BoardHighjump, sc.CloudHighjump, sc.Itemindexcha, sc.BarriersYZeng};
		Bitmap back = MainCanvas.back;
		sc.Fruitindex = 7;
		sc.PhoenixSstatus = sc.Start;
		sc.gamemenuindex = 0;
		// With the cursor on entry 0, the left soft key restarts the stage.
		sc.keyPressed(MainCanvas.SOFT_L);
		assertFalse(sc.boolgamemenu);
		assertEquals(8, sc.Points);
		assertEquals(0, sc.Fruitindex);
		assertEquals(sc.Preface, sc.PhoenixSstatus);
		assertArrayEquals(loaded, new int[] {sc.speedx, sc.speedy, sc.BoardHighjump, sc.CloudHighjump, sc.Itemindexcha, sc.BarriersYZeng});
		// sameAs compares pixels, so the background bitmap must look the same after the restart.
		assertTrue(back.sameAs(MainCanvas.back));
		sc.hideNotify();
	}

	@Test
	public void androidKeysMapToGameKeysAndAnyOtherKeyToNone() {
		open();
		int[][] map = {
				{KeyEvent.KEYCODE_DPAD_UP, MainCanvas.KEY_UP}, {KeyEvent.KEYCODE_DPAD_DOWN, MainCanvas.KEY_DOWN},
				{KeyEvent.KEYCODE_DPAD_LEFT, MainCanvas.KEY_LEFT}, {KeyEvent.KEYCODE_DPAD_RIGHT, MainCanvas.KEY_RIGHT},
				{KeyEvent.KEYCODE_DPAD_CENTER, MainCanvas.KEY_FIRE}, {KeyEvent.KEYCODE_0, '0'}, {KeyEvent.KEYCODE_5, '5'},
				{KeyEvent.KEYCODE_9, '9'}, {KeyEvent.KEYCODE_BACK, 0}, {KeyEvent.KEYCODE_MENU, 0},
				{KeyEvent.KEYCODE_VOLUME_UP, 0}};
		for (int[] pair : map) {
			// A known key is set first, so a 0 result shows the call cleared keyCode4J2me instead
			// of leaving the old value.
			sc.changeToJ2meKey(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			sc.changeToJ2meKey(pair[0], null);
			assertEquals(KeyEvent.keyCodeToString(pair[0]), pair[1], sc.keyCode4J2me);
		}
	}
}
