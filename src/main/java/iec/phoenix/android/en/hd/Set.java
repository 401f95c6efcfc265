/*
 * Holds shared, mutable static settings: key codes, a typeface, screen and text sizes, menu
 * positions and flags that any class in the package can read or change.
 */
package iec.phoenix.android.en.hd;

import android.graphics.Typeface;

public class Set {
	/**
	 * Digit keys use their character codes, so KEY_NUM0 is 48; arrow, fire and soft keys are
	 * negative, which no character code can equal.
	 */
	static final int KEY_NUM0 = '0';
	static final int KEY_NUM1 = '1';
	static final int KEY_NUM2 = '2';
	static final int KEY_NUM3 = '3';
	static final int KEY_NUM4 = '4';
	static final int KEY_NUM5 = '5';
	static final int KEY_NUM6 = '6';
	static final int KEY_NUM7 = '7';
	static final int KEY_NUM8 = '8';
	static final int KEY_NUM9 = '9';
	static final int KEY_POUND = ':';
	static final int KEY_UP = -1;
	static final int KEY_DOWN = -2;
	static final int KEY_LEFT = -3;
	static final int KEY_RIGHT = -4;
	static final int KEY_FIRE = -5;
	static final int SOFT_L = -6;
	static final int SOFT_R = -7;
	static final int SOFT_C = -8;
	static final int SOFT_BACK = -11;

	static Typeface f = Typeface.create("Q", Typeface.NORMAL);

	/**
	 * Default screen size in pixels; these fields are not final and can be replaced at run time.
	 */
	static int width = 240;
	static int height = 320;

	static int stringRate = 8;

	static int textW = 150;
	static int textH = 200;

	static int menuStrY = 280;

	static int selectlevely = 0;
	static int selecttimey = 0;

	static int LogoCol = 19;
	static int LogoRow = 15;

	static int setspeedy = 1;

	public static float textSize = 30;
	static boolean lowerVersion = false;
	static boolean midMusic = true;
	static boolean RComfirm = false;

	static int FrameRate = 10;

}
