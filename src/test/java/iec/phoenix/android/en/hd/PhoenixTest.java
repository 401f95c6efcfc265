/*
 * Checks the screen Phoenix.onCreate builds: at 480x854 the layout sizes come straight from the
 * screen and the game view, banner and ad are stacked in order, while on a larger screen the game
 * keeps 480x854 and scales its drawing.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The game screen that Phoenix.onCreate builds. */
public class PhoenixTest extends Player {

	@Test
	public void theScreenSetsTheLayoutForItsSizeStacksCanvasBannerAndAdAndTheBannerOpensTheStore() {
		open();
		assertEquals(480, Set.width);
		assertEquals(854, Set.height);
		assertEquals(610, Set.textH);
		assertEquals(780, Set.menuStrY);
		// The layout holds the game canvas, then the banner, then the ad view.
		assertSame(sc, game.layout.getChildAt(0));
		assertSame(game.localIECBanner, game.layout.getChildAt(1));
		assertSame(game.adView, game.layout.getChildAt(2));

		// A tap near the top hits the banner; idling lets its click run, which starts a VIEW
		// intent for the store page.
		tap(240, 30);
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=iec.moodplay.free", store.getDataString());
	}

	@Test
	@Config(qualifiers = "w540dp-h960dp-mdpi")
	public void anyOtherWidthIsScaledFromBack854() {
		try {
			open();
			assertEquals(480, Set.width);
			assertEquals(854, Set.height);
			assertEquals(30f, Set.textSize, 0f);
			assertEquals(540 / 480f, Phoenix.scaleDrawX, 0.0001f);
			assertEquals(960 / 854f, Phoenix.scaleDrawY, 0.0001f);
		} finally {
			// The scales are static and are set back so later tests draw unscaled.
			Phoenix.scaleDrawX = 1;
			Phoenix.scaleDrawY = 1;
		}
	}
}
