/*
 * Robolectric tests, with native graphics so real pixels can be read, for three Func helpers: an
 * inclusive random range, an arc filled at an offset, and word wrapping measured with stringWidth.
 */
package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuncTest {

	@Test
	public void getRandomStaysWithinItsRangeAndReachesBothEnds() {
		TreeSet<Integer> seen = new TreeSet<>();
		for (int i = 0; i < 400; i++) {
			seen.add(Func.getRandom(3, 6));
		}
		// 400 draws over four values make a missed value very unlikely, and the sorted TreeSet
		// prints exactly 3 to 6, both ends included.
		assertEquals("[3, 4, 5, 6]", seen.toString());
		assertEquals(5, Func.getRandom(5, 5));
		// With min above max the expected result is 0, outside both bounds.
		assertEquals(0, Func.getRandom(6, 3));
	}

	@Test
	public void anArcAtAnOffsetFillsItsOwnBox() {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The arc's box starts at (60, 60) and is 30 wide and high, so it spans 60 to 90 on each
		// axis: (75, 75) is inside and takes the default Paint's black, while (40, 40) stays
		// transparent 0.
		Func.fillArc(new Canvas(bitmap), new Paint(), 60, 60, 30, 30, 0, 360);
		assertEquals(Color.BLACK, bitmap.getPixel(75, 75));
		assertEquals(0, bitmap.getPixel(40, 40));
	}

	@Test
	public void textWrapsAfterASpaceWithinTheWidthAndBreaksAtANewline() {
		Set.textSize = 30;
		String text = "one two three four five six seven eight nine ten eleven\nshort";
		Func.getSubsection("", Set.f, 0, " ");
		// The wrap width is that of the first three words, so no line can hold much more than
		// three words.
		int width = Func.stringWidth("one two three");
		Vector lines = Func.getSubsection(text, Set.f, width, " ");
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			assertTrue(line, Func.stringWidth(line) <= width);
			// Only the last two lines may end without a space: the one cut by the newline and
			// "short".
			assertTrue(line, i >= lines.size() - 2 || line.endsWith(" "));
			joined.append(line);
		}
		assertTrue(lines.size() > 3);
		assertEquals("short", lines.lastElement());
		// Joining the lines gives the text back minus the newline, so wrapping loses no other
		// character.
		assertEquals(text.replace("\n", ""), joined.toString());
	}
}
