/*
 * Checks SpriteW frame stepping and its collision tests against the results it is expected to
 * give. Every sprite is cut from one 90×30 sheet into three 30×30 frames and placed with
 * setPostion.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteWTest {
	Bitmap sheet = Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888);
	/**
	 * Each row is one frame's x, y, width and height on the sheet.
	 */
	int[][] frames = {{0, 0, 30, 30}, {30, 0, 30, 30}, {60, 0, 30, 30}};

	SpriteW at(int x, int y) {
		SpriteW sprite = new SpriteW(sheet, null, frames);
		sprite.setPostion(x, y);
		return sprite;
	}

	/**
	 * Three steps from frame 0 wrap back to frame 0.
	 */
	@Test
	public void framesStepThroughTheFrameArrayWrapAndRejectWhatItDoesNotHold() {
		SpriteW sprite = at(0, 0);
		sprite.nextFrame();
		sprite.nextFrame();
		assertEquals(2, sprite.getFrameNow());
		sprite.nextFrame();
		assertEquals(0, sprite.getFrameNow());
		sprite.nextFrame();
		// After the new array is set, two more steps give 1. This fits a walk through {2, 2, 1}
		// that starts at its first entry.
		sprite.setframeArray(new int[] {2, 2, 1});
		assertEquals(2, sprite.getFrameNow());
		sprite.nextFrame();
		sprite.nextFrame();
		assertEquals(1, sprite.getFrameNow());
		// Frame indices outside 0..2 and a null sheet are all expected to fail.
		assertThrows(NullPointerException.class, () -> sprite.setFrame(3));
		assertThrows(NullPointerException.class, () -> sprite.setFrame(-1));
		assertThrows(NullPointerException.class, () -> new SpriteW(null, null, frames));
	}

	@Test
	public void collisionsCompareTheUpperBodyWithTheOtherSpritesBoxStrictly() {
		SpriteW sprite = at(100, 200);
		// The bounds are exclusive on each side. Horizontally, a sprite 27 to the right still
		// overlaps and one 28 to the right does not. Vertically, a sprite may be up to 14 above or
		// 34 below.
		assertTrue(sprite.isColl(at(127, 200)));
		assertFalse(sprite.isColl(at(128, 200)));
		assertTrue(sprite.isColl(at(100, 186)));
		assertFalse(sprite.isColl(at(100, 185)));
		assertTrue(sprite.isColl(at(100, 234)));
		assertFalse(sprite.isColl(at(100, 235)));
		SpriteW hidden = at(100, 200);
		hidden.setVisible(false);
		// Only the calling sprite's visibility counts: a visible sprite still hits a hidden one,
		// but a hidden one hits nothing.
		assertTrue(sprite.isColl(hidden));
		assertFalse(hidden.isColl(sprite));

		assertTrue(sprite.isCollRect(105, 170, 20, 30));
		assertFalse(sprite.isCollRect(110, 170, 20, 30));
		// Two 10×10 boxes overlap at a 9-pixel offset but not when they only touch at 10.
		assertTrue(sprite.coll(at(0, 0), at(9, 9), 10, 10));
		assertFalse(sprite.coll(at(0, 0), at(10, 0), 10, 10));
	}
}
