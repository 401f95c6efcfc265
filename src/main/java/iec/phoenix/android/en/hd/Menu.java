/*
 * Runs the game's front-end screens: two logo reveals, a six-entry main menu carousel, a
 * twelve-stage level map, a volume bar, scrolling help and about text, an exit prompt and a score
 * screen, chosen by the int field status. A host calls Logic each tick and draws with drawBack,
 * drawOther and drawSoftkey. It passes keys to menuKey and touches to pointerPressed,
 * pointerReleased and pointerDragged, which mostly turn taps into menuKey codes. Starting a stage
 * hands control to the game by setting MC.status to MC.Loading. The static methods keep best
 * points and per-stage times in two RecordStore records and share them through MC.Points and
 * MainCanvas.Pointstime, so the constructor must have set con and MC first.
 */
package iec.phoenix.android.en.hd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import iec.phoenix.android.en.hd.lite.R;

import java.util.Vector;

public class Menu {
	/**
	 * Created on first use by saveScore, readScore or Challengeread; holds the record keyed
	 * iecphoenixRMS0, whose position 1 is read back as points and positions 3 to 5 into
	 * ChallengeFruitindex, ChallengeGemindex and ChallengeWoodindex.
	 */
	public static RecordStore rms; // 记录本地分数
	/**
	 * Created on first use by gamesave or gameread; holds the record keyed iecphoenixRMS11 with
	 * one value per Pointstime entry.
	 */
	public static RecordStore gamerms; // 记录游戏存关
	/**
	 * Copied from Set when the class loads; when true the left and right softkeys swap corners,
	 * both in drawSoftkey and in the touch zones.
	 */
	static boolean RComfirm = Set.RComfirm;

	static Typeface f = Set.f;
	/**
	 * Besides the stored points, the Continue branch of menuKey uses this as the count of stages
	 * already open on the level map.
	 */
	static int ChallengePoints = 0; // 记录最高分数
	static int ChallengeFruitindex = 0; // 记录最高水果的个数
	static int ChallengeGemindex = 0; // 记录最高宝石的个数
	static int ChallengeWoodindex = 0; // 记录最高木材的个数
	/**
	 * Only indices 0 to 11 get a screen position in loadRes, and key navigation and touch
	 * hit-testing cover only those; the paint loop covers all thirteen.
	 */
	static SpriteW[] stagelightS = new SpriteW[13]; // 关卡精灵
	static int gametime = 0;

	static MainCanvas MC;

	static Context con;

	/**
	 * Several are strips cut by clipping: menuStr has six rows, title five, volume two, select two
	 * halves, stagelightimg four cells, and both digit images eleven cells, where levelnumimg2
	 * cell 10 is the mark drawn between minutes and seconds.
	 */
	Bitmap back, mainback, softL, softR, logo1, logo2, select, volume,
			menuStr, title, exit, stageback, stagelightimg, itemimg, levelimg,
			levelnumimg, levelnumimg2;

	/**
	 * Wrapped to textW into s by Func.getSubsection when About is opened from the main menu.
	 */
	String aboutStr = "Phoenix v" + Phoenix.VersionName
			+ "\n"
			+ "Mobile Application\n"
			+ "Copyright, 2011\n"
			+ "Northwind Games Studio\n"
			+ "www.northwind.example\n"
			+ "All rights reserved.\n"
			+ "For feedback:\n"
			+ "feedback@northwind.example";

	/**
	 * Handled like aboutStr, for the Help screen.
	 */
	String helpStr = "Welcome to the breathtaking world of Lush. Partake in the genesis of its local inhabitant – the Lushlite - as you help and watch one of its younglings blossom into a full adult that is as beautiful as its world, and as beautiful as the Phoenix of our own planet’s legends.\n \n"
			+ "Help the young Lushlite secure its footing as it learns to take flight and soar to greater heights. Make sure to gather fruits to gain strength, and avoid the poisonous food that will reduce its strength. Watch out for the occasional high winds, and falling hail and lushstones (a form of naturally occurring solid precipitation that forms from the high mineral content in Lush’s atmosphere).\n \n"
			+ "Instructions:\n \n"
			+ "Use the left/right keys to control direction of the young Lushlite. Watch the strength meter at the bottom of the screen. The right food shall increase the meter, poisonous ones shall decrease it. Being hit by hail and lushstones shall also cause the strength meter to decrease. Some fruits shall give the Lushlite momentary protection against the poisonous food and falling hail and lushstones.\n \n"
			+ "Special moves:\n \n"
			+ "(1) Holding down the Fire button will cause the Lushlite to rise upwards by itself in full protection against poisonous food, falling hail and lushstones. However, use this move wisely, as it uses up energy, causing the strength meter to decrease.  For touch phones, swipe finger upwards continuously to use this move.\n \n"
			+ "(2) While falling hail and lushstones will hit and harm the Lushlite, if the Lushlite lands ON these, the Lushlite can actually gain a footing to jump upwards. This maneuver is not easy to execute, but can come in handy at times.\n \n"
			+ "Touch Phones.\n \n"
			+ "For Touch phones, slide finger left/right to control direction. For phones with move sensor, just tilt phone to control direction.\n";

	/**
	 * Holds the wrapped lines of whichever text was opened last; drawOther spaces them 3/2 of
	 * rect.height() apart and pointerDragged uses the count to bound the scroll.
	 */
	Vector s = new Vector(); // help 字符

	/**
	 * Grows as the finger drags upward; pointerDragged keeps it between 0 and the text height
	 * minus textH.
	 */
	int stringYOff = 0; // 滚动文字的Y 偏移
	int stringRate = Set.stringRate; // 滚动文字的速度

	final int textW = Set.textW;
	final int textH = Set.textH;
	final int width = Set.width;
	final int height = Set.height;

	/**
	 * Codes 1 to 6 equal the carousel entries, so a confirmed menuId becomes the new status
	 * directly; drawOther picks title rows as status minus 2 for Music through Exit.
	 */
	final int MainMenu = 0;
	final int Newgame = 1;
	final int Continue = 2;
	final int ScoreBoard = 400;
	final int Music = 3;
	final int Help = 4;
	final int About = 5;
	final int Exit = 6;

	/**
	 * These states run the start-up: Logo1 to Logo2 to Loading in showLogo, then Loading to
	 * MainMenu in Logic.
	 */
	final int Loading = 20;
	final int Logo1 = 21;
	final int Logo2 = 22;

	final int LogoCol = Set.LogoCol;
	final int LogoRow = Set.LogoRow;
	/**
	 * Each cell gets a random level at construction; a logo cell stays covered in white while its
	 * level is above top, so raising top uncovers the logo cell by cell and lowering it covers it
	 * again.
	 */
	int[][] LogoArray = new int[LogoRow][LogoCol];
	/**
	 * top runs between 0 and 15 in showLogo; show says whether it is rising.
	 */
	int top = 1;
	boolean show = true;

	final int menuV = 0;
	/**
	 * Current carousel entry, kept in 1..6 with wrap-around by menuKey.
	 */
	int menuId = 1;
	final int maxHl = 2;
	/**
	 * menuH is one row of menuStr (a sixth of its height), menuW its width, and menuLH a quarter
	 * of its height, used only by drawMenuStr.
	 */
	int menuH;
	int menuW;
	int menuLH;
	/**
	 * Pixel offset of the sliding carousel; menuKey sets it to plus or minus the strip width and
	 * Logic moves it toward 0 by menuRate each tick, so a 200-pixel strip slides for 20 ticks.
	 */
	int menuOff = 0;
	int menuRate = 10;
	int status;
	final int menuStrY = Set.menuStrY;

	// help about
	int startY;

	int hlId = 0;

	// sound
	int Vol = 3;
	/**
	 * Vol runs from 0 to maxVol and the player level is Vol * 100 / maxVol, so Vol 3 gives 37.
	 */
	int maxVol = 8;

	/**
	 * Loaded with the phoenix track in the constructor; this class changes only its level.
	 */
	MusicPlayer mp = new MusicPlayer();

	/**
	 * Selected stage light, 0 to 11; the level shown is this plus one, and its time is read from
	 * MainCanvas.Pointstime at that plus-one index.
	 */
	int stagelightindex = 0;

	/**
	 * Assigns the static MC and con used by the static storage methods, so those must not run
	 * before a Menu is built. pa and rect are field initializers, which run before this body
	 * although declared further down, so they are ready here.
	 */
	Menu(Context con, MainCanvas MC) {
		this.MC = MC;
		Menu.con = con;
		pa.setTypeface(Set.f);
		pa.setTextSize(Set.textSize);

		// The height of a capital Q at the menu text size becomes the line unit for help and about
		// layout and scrolling.
		pa.getTextBounds("Q", 0, 1, rect);

		for (int i = LogoCol - 1; i >= 0; i--) {
			for (int j = LogoRow - 1; j >= 0; j--) {
				LogoArray[j][i] = Func.getRandom(0, 15);
			}
		}
		// Must come before anything that reads bitmap sizes, including menuH and the stage light
		// sprites it builds.
		loadRes();
		System.out.println("aaaaaaaaaaaa");
		mp.load(con, R.raw.phoenix);
		System.out.println("bbbbbbbbbb");
		// Sets half volume, independently of Vol.
		mp.setLevel(50);
		System.out.println("cccccccccc");

		status = MainMenu;
		System.out.println("ddddddd");
	}

	/**
	 * Fills the screen with the background for the current screen; Newgame and the logo and
	 * loading states get none here.
	 */
	void drawBack(Canvas g) {
		Func.setClip(g, 0, 0, width, height);
		switch (status) {
		case MainMenu:
			Func.drawImage(g, pa, mainback, 0, 0, 0);
			break;
		case Continue:
			Func.drawImage(g, pa, stageback, 0, 0, 0);
			break;

		case Music:
		case Help:
		case About:
		case Exit:
		case ScoreBoard:
			Func.drawImage(g, pa, back, 0, 0, 0);
			break;
		}
	}

	/**
	 * Draws softL and softR in the bottom corners, each shifted by an eighth of its width: without
	 * RComfirm softL sits at x = -w/8, partly off the left edge, and softR at width - w - w/8;
	 * RComfirm mirrors both. For w = 80 that is x = -10 and x = width - 90.
	 */
	void drawSoftkey(Canvas g) {
		int x, y, w, h;
		w = softR.getWidth();
		h = softR.getHeight();
		y = height - h;

		if (RComfirm) {
			x = (width - w) + (w / 4) / 2;
		} else {
			x = -(w / 4) / 2;
		}
		Func.setClip(g, x, y, w, h);
		// The two switches list the screens showing each key; Help and About get softR again from
		// drawOther.
		switch (status) {
		case Continue:
		case Music:
		case Exit:
		case ScoreBoard:
			Func.drawImage(g, pa, softL, x, y, 0);
			break;
		}

		if (RComfirm) {
			x = (w / 4) / 2;
		} else {
			x = (width - w) - (w / 4) / 2;
		}
		Func.setClip(g, x, y, w, h);
		switch (status) {
		case Newgame:
		case Continue:
		case Help:
		case About:
		case Exit:
		case ScoreBoard:
			Func.drawImage(g, pa, softR, x, y, 0);
			break;
		}
	}

	void drawOther(Canvas g) {
		int x, y, w, h;

		switch (status) {
		case MainMenu:
			// The carousel draws the previous, current and next rows of menuStr side by side, all
			// clipped to one slot in the centre, so only what menuOff slides into the slot shows.
			w = menuStr.getWidth();
			h = menuStr.getHeight() / 6;
			x = (width - w) / 2;
			y = menuStrY;
			Func.setClip(g, x, y, w, h);
			// Row id-1 holds entry id; entry 1 wraps its previous neighbour to row 5, and entry 6
			// wraps its next one to row 0.
			if (menuId - 2 >= 0) {

				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, menuStr, x - w - menuOff, y - h
						* (menuId - 2), 0);

			} else {

				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, menuStr, x - w - menuOff, y - h * 5, 0);
			}
			Func.setClip(g, x, y, w, h);
			// After a right press menuOff is minus the strip width, so the current row starts one
			// slot to the right and slides left as menuOff climbs to 0.
			Func.drawImage(g, pa, menuStr, x - menuOff, y - h * (menuId - 1), 0);
			if (menuId < 6) {

				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, menuStr, x + w - menuOff, y - h * menuId,
						0);
			} else {

				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, menuStr, x + w - menuOff, y, 0);
			}

			// select holds a left and a right arrow side by side; each is drawn through a clip one
			// half wide, two halves left of the strip and one half right of it, centred in the row
			// height.
			w = select.getWidth() / 2;
			h = select.getHeight();
			x -= w * 2;
			Func.setClip(g, x, ((menuStr.getHeight() / 6) - select.getHeight())
					/ 2 + y, w, h);
			Func.drawImage(g, pa, select, x, y + ((menuStr.getHeight() / 6) - select.getHeight())
					/ 2 , 0);
			x += menuStr.getWidth() + w * 3;

			Func.setClip(g, x, ((menuStr.getHeight() / 6) - select.getHeight())
					/ 2 + y, w, h);
			Func.drawImage(g, pa, select, x - w, y + ((menuStr.getHeight() / 6) - select.getHeight())
					/ 2, 0);

			break;
		case Continue:
		case Music:
		case Help:
		case About:
		case Exit:
		case ScoreBoard:
			w = title.getWidth();
			h = title.getHeight() / 5;
			x = (width - w) / 2;

			// Continue uses title row 0 near the top; other screens sit lower, one row height down
			// on 240-pixel-wide screens and one and a half elsewhere.
			if (status == Continue) {
				y = h / 2;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, title, x, y - h * 0, 0);
			} else {
				if (Phoenix.gm.screenWidth == 240) {
					y = h;
				} else {
					y = h * 3 / 2;
				}
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, title, x, y - h * (status - 2), 0);
			}

			if (status == Continue) {
				// Select Levels
				Func.setColor(pa, 0xfcd622);
				int a = 0;
				for (a = 0; a < 6; a++) {
					Func.setClip(g, 0, 0, width, height);
					Func.drawLine(g, pa,
							stagelightS[a].getx(),
							stagelightS[a].gety() - stagelightimg.getHeight()
									/ 2,
							stagelightS[a + 1].getx(),
							stagelightS[a + 1].gety() - stagelightimg.getHeight()
									/ 2);
				}
				Func.setClip(g, 0, 0, width, height);
				Func.drawLine(
						g,
						pa,
						stagelightS[4].getx(),
						stagelightS[4].gety() - stagelightimg.getHeight() / 2,
						stagelightS[7].getx(),
						stagelightS[7].gety() - stagelightimg.getHeight() / 2);
				Func.setClip(g, 0, 0, width, height);
				Func.drawLine(
						g,
						pa,
						stagelightS[7].getx(),
						stagelightS[7].gety() - stagelightimg.getHeight() / 2,
						stagelightS[8].getx(),
						stagelightS[8].gety() - stagelightimg.getHeight() / 2);
				Func.setClip(g, 0, 0, width, height);
				Func.drawLine(
						g,
						pa,
						stagelightS[4].getx(),
						stagelightS[4].gety() - stagelightimg.getHeight() / 2,
						stagelightS[9].getx(),
						stagelightS[9].gety() - stagelightimg.getHeight() / 2);
				Func.setClip(g, 0, 0, width, height);
				Func.drawLine(
						g,
						pa,
						stagelightS[9].getx(),
						stagelightS[9].gety() - stagelightimg.getHeight() / 2,
						stagelightS[10].getx(),
						stagelightS[10].gety()- stagelightimg.getHeight() / 2);
				Func.setClip(g, 0, 0, width, height);
				Func.drawLine(
						g,
						pa,
						stagelightS[10].getx(),
						stagelightS[10].gety()
								- stagelightimg.getHeight() / 2,
						stagelightS[11].getx(),
						stagelightS[11].gety() - stagelightimg.getHeight() / 2);

				for (int i = 0; i < stagelightS.length; i++) {
					stagelightS[i].paint(g);
				}
				w = levelimg.getWidth();
				h = levelimg.getHeight();
				x = width / 3;
				y = height / 4 * 3 + Set.selectlevely;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelimg, x, y, 0);

				// The level number stagelightindex + 1 fills two digit cells: index 11 shows level
				// 12 as tens cell 1 and units cell 2.
				x += w;
				y += (h - levelnumimg.getHeight()) / 2;
				w = levelnumimg.getWidth() / 11;
				h = levelnumimg.getHeight();
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelnumimg,
						x - Math.abs((stagelightindex + 1) / 10) * w, y, 0);
				x += w;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(
						g,
						pa,
						levelnumimg,
						x
								- Math.abs(stagelightindex + 1
										- (stagelightindex + 1) / 10 * 10) * w,
						y, 0);

				// The stage time shows as two minute digits, the cell 10 mark, then two second
				// digits, so 125 gives 0, 2, mark, 0, 5. The last digit can use % 10 directly
				// because 60 is a multiple of 10.
				w = levelnumimg2.getWidth() / 11;
				h = levelnumimg2.getHeight();
				y += levelimg.getHeight() / 2 * 3 + Set.selecttimey;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelnumimg2, x
						- MainCanvas.Pointstime[stagelightindex + 1] / 60 / 10
						* w, y, 0);
				x += w;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelnumimg2, x
						- MainCanvas.Pointstime[stagelightindex + 1] / 60 % 10
						* w, y, 0);

				x += w;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelnumimg2, x - w * 10, y, 0);

				x += w;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelnumimg2, x
						- MainCanvas.Pointstime[stagelightindex + 1] % 60 / 10
						* w, y, 0);

				x += w;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, levelnumimg2, x
						- MainCanvas.Pointstime[stagelightindex + 1] % 10 * w,
						y, 0);

				// The fourth quarter of stagelightimg marks the selected light just above it,
				// drawn by clipping a quarter-wide window and shifting the image three quarters
				// left.
				Func.setClip(
						g,
						stagelightS[stagelightindex].getx()
								- stagelightimg.getWidth() / 5,
						stagelightS[stagelightindex].gety()
								- stagelightimg.getHeight()
								+ stagelightimg.getHeight() / 8
								- stagelightimg.getHeight() / 2,
						stagelightimg.getWidth() / 4,
						stagelightimg.getHeight());
				Func.drawImage(
						g,
						pa,
						stagelightimg,
						stagelightS[stagelightindex].getx()
								- stagelightimg.getWidth()
								/ 5
								- stagelightimg.getWidth() / 4 * 3,
						stagelightS[stagelightindex].gety()
								- stagelightimg.getHeight()
								+ stagelightimg.getHeight() / 8
								- stagelightimg.getHeight() / 2, 0);
			}
			// Row 0 of volume is the empty bar and row 1 the full one, clipped to Vol eighths of
			// the width: with a 160-pixel bar and Vol 3, 60 pixels show full.
			if (status == Music) {
				w = volume.getWidth();
				h = volume.getHeight() / 2;
				x = (width - volume.getWidth()) / 2;
				y = (height - h) / 2;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, volume, x, y, 0);
				Func.setClip(g, x, y, volume.getWidth() / 8 * Vol, h);
				Func.drawImage(g, pa, volume, x, y - h, 0);

				w = select.getWidth() / 2;
				h = select.getHeight();
				x -= w * 2;
				y += (volume.getHeight() / 2 - h) / 2;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, select, x, y, 0);
				x += volume.getWidth() + (w * 3);

				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, select, x - w, y, 0);
			}
			if (status == About || status == Help) {
				Func.setClip(g, width - softR.getWidth() - softR.getWidth() / 4
						/ 2, height - softR.getHeight(), softR.getWidth(),
						softR.getHeight());
				Func.drawImage(g, pa, softR, width - softR.getWidth()
						- softR.getWidth() / 4 / 2, height - softR.getHeight(),
						0);

				// y still holds the title position and h the title row height here, so the text
				// band starts one and a half title rows below the title; after this h is the line
				// height.
				x = (width - textW) / 2;
				y = y + 3 * h / 2;
				h = rect.height();
				Func.setClip(g, 0, y, width, textH);
				// Lines are laid out from the scroll offset and clipped to a band textH tall, each
				// centred on its own width.
				y -= stringYOff;
				for (int i = 0; i < s.size(); i++) {
					Func.drawOutLineString((String) s.elementAt(i),
							(width - Func.stringWidth((String) s.elementAt(i)))
									/ 2, y + h, 0, g);
					y += 3 * h / 2;
				}
			}

			if (status == Exit) {
				w = exit.getWidth();
				h = exit.getHeight();
				x = (width - w) / 2;
				y = (height - h) / 2;
				Func.setClip(g, x, y, w, h);
				Func.drawImage(g, pa, exit, x, y, 0);
			}
			break;
		// White screen, then the logo, then a white block over each cell still above top; blocks
		// are one pixel larger than a cell so integer division leaves no gaps.
		case Logo1:
			Func.setColor(pa, 255, 255, 255);
			Func.fillRect(g, pa, 0, 0, width, height);
			x = (width - logo1.getWidth()) / 2;
			y = (height - logo1.getHeight()) / 2;
			Func.drawImage(g, pa, logo1, x, y, 0);

			for (int i = LogoCol - 1; i >= 0; i--) {
				for (int j = LogoRow - 1; j >= 0; j--) {
					if (LogoArray[j][i] > top)
						Func.fillRect(g, pa, x + logo1.getWidth() * i
								/ LogoCol, y + logo1.getHeight() * j / LogoRow,
								logo1.getWidth() / LogoCol + 1,
								logo1.getHeight() / LogoRow + 1);
				}
			}
			break;
		case Logo2:
			Func.setColor(pa, 255, 255, 255);
			Func.fillRect(g, pa, 0, 0, width, height);
			x = (width - logo2.getWidth()) / 2;
			y = (height - logo2.getHeight()) / 2;
			Func.drawImage(g, pa, logo2, x, y, 0);

			for (int i = LogoCol - 1; i >= 0; i--) {
				for (int j = LogoRow - 1; j >= 0; j--) {
					if (LogoArray[j][i] > top)
						Func.fillRect(g, pa, x + logo2.getWidth() * i
								/ LogoCol, y + logo2.getHeight() * j / LogoRow,
								logo2.getWidth() / LogoCol + 1,
								logo2.getHeight() / LogoRow + 1);
				}
			}
			break;
		}
	}

	/**
	 * Writes only when MC.Points is at least ChallengePoints: the points go to position 1, then
	 * MC.elapsedtime is appended as position 2.
	 */
	public static void saveScore() {
		if (rms == null) {
			rms = new RecordStore(con);
		}
		System.out.println("MC.Points: " + MC.Points + "  ChallengePoints: "
				+ ChallengePoints);
		if (MC.Points >= ChallengePoints) {
			System.out.println("ChallengePointsChallengePointsChallengePoints");
			rms.writeInt("iecphoenixRMS" + 0, MC.Points);

			// readScore and Challengeread read position 1 of this key back as the points.
			rms.addInt("iecphoenixRMS" + 0, MC.elapsedtime);
		}

	}

	/**
	 * Loads position 1 of the score record into MC.Points; without the record MC.Points keeps its
	 * value.
	 */
	public static void readScore() {
		if (rms == null) {
			rms = new RecordStore(con);
		}
		if (rms.isHaveRMS("iecphoenixRMS0")) {

			int points = rms.readInt("iecphoenixRMS" + 0, 1);
			MC.Points = points;

		}

	}

	/**
	 * Writes Pointstime[0] with writeInt and appends each later entry, so entry k sits at position
	 * k + 1 of the record.
	 */
	public static void gamesave() {
		if (gamerms == null) {
			gamerms = new RecordStore(con);
		}
		for (int i = 0; i < MainCanvas.Pointstime.length; i++) {
			if (i == 0) {
				gamerms.writeInt("iecphoenixRMS" + 11, MainCanvas.Pointstime[i]);
			} else {
				gamerms.addInt("iecphoenixRMS" + 11, MainCanvas.Pointstime[i]);
			}
		}

	}

	/**
	 * Reads positions 2 onward back into Pointstime[1] onward; Pointstime[0], and the whole array
	 * when the record is absent, keep their values.
	 */
	public static void gameread() {
		if (gamerms == null) {
			gamerms = new RecordStore(con);
		}
		if (gamerms.isHaveRMS("iecphoenixRMS" + 11)) {
			for (int i = 1; i < MainCanvas.Pointstime.length; i++) {
				MainCanvas.Pointstime[i] = gamerms.readInt("iecphoenixRMS" + 11,
						i + 1);
			}
		}
	}

	/**
	 * Fills the best points and the three item counts from positions 1, 3, 4 and 5 of the score
	 * record; each field keeps its value if the record is absent. Runs when the first logo ends
	 * and when the map opens through Continue.
	 */
	public static void Challengeread() {
		if (rms == null) {
			rms = new RecordStore(con);
		}
		if (rms.isHaveRMS("iecphoenixRMS0")) {
			ChallengePoints = rms.readInt("iecphoenixRMS" + 0, 1);
		}
		if (rms.isHaveRMS("iecphoenixRMS0")) {
			ChallengeFruitindex = rms.readInt("iecphoenixRMS" + 0, 3);
		}
		if (rms.isHaveRMS("iecphoenixRMS0")) {
			ChallengeGemindex = rms.readInt("iecphoenixRMS" + 0, 4);
		}
		if (rms.isHaveRMS("iecphoenixRMS0")) {
			ChallengeWoodindex = rms.readInt("iecphoenixRMS" + 0, 5);
		}
	}

	/**
	 * Filled by getTextBounds in the constructor; only its height is used.
	 */
	Rect rect = new Rect();

	/**
	 * Acts on a key for the current screen; the pointer handlers reuse it by passing KEY_FIRE,
	 * KEY_LEFT, KEY_RIGHT, SOFT_L or SOFT_R. Digit keys '4', '5' and '6' act as left, fire and
	 * right.
	 */
	void menuKey(int key) {
		switch (status) {
		case MainMenu:
			switch (key) {
			case KEY_RIGHT:
			case '6':
				menuId++;
				if (menuId == 7)
					menuId = 1;
				// A negative offset slides the new entry in from the right; the left key below
				// uses a positive one for the other direction.
				menuOff = -menuStr.getWidth();
				break;

			case KEY_LEFT:
			case '4':
				menuId--;
				if (menuId == 0)
					menuId = 6;
				menuOff = menuStr.getWidth();
				break;

			case KEY_FIRE:
			case '5':
				// status becomes the chosen entry, so menuId 3 opens Music; the branches below add
				// setup for the entries that need it.
				status = menuId;

				if (menuId == Newgame) {
					// Setting MC.status to MC.Loading starts the game; tempstatus 0 marks the New
					// Game path so a later stage choice maps back to Newgame.
					MC.status = MC.Loading;
					tempstatus = 0;
					gameread();
					stagelightindex = ChallengePoints;
					if (stagelightindex <= 0) {
						stagelightindex = 0;
					}

					status = menuId;
				} else if (menuId == Continue) {
					// Clearing ChallengePoints first means an absent record leaves zero open
					// stages.
					ChallengePoints = 0;
					tempstatus = 1;
					Challengeread();
					gameread();
					// Negative stored times are clamped to 0 so the time digits never pick a cell
					// before 0.
					for (int i = 0; i < MainCanvas.Pointstime.length; i++) {
						if (MainCanvas.Pointstime[i] <= 0) {
							MainCanvas.Pointstime[i] = 0;
						}
					}
					// The cursor starts on the light before MC.Points, never below 0.
					stagelightindex = MC.Points - 1;
					if (stagelightindex <= 0) {
						stagelightindex = 0;
					}
					// Every light starts as frame 2, then the first ChallengePoints lights become
					// frame 0 and the next one frame 1: with ChallengePoints 3, lights 0 to 2 are
					// frame 0 and light 3 frame 1. At 12 the frame 1 light is index 11, the last
					// positioned one.
					for (int i = 0; i < stagelightS.length; i++) {
						stagelightS[i].setFrame(2);
						stagelightS[i].setTran(0);
					}
					System.out.println("bbbbbbbbbbbb");
					for (int i = 0; i < ChallengePoints; i++) {
						stagelightS[i].setFrame(0);
					}
					System.out.println("cccccccccccc");
					if (ChallengePoints == 0) {
						stagelightS[0].setFrame(1);
					} else if (ChallengePoints == 12) {
						stagelightS[ChallengePoints - 1].setFrame(1);
					} else {
						stagelightS[ChallengePoints].setFrame(1);
					}
					System.out.println("ddddddddd");
					status = Continue;
					status = menuId;
				} else if (menuId == About) {
					s = Func.getSubsection(aboutStr, f, textW, " ");
					stringYOff = 0;
					status = menuId;
				} else if (menuId == Help) {
					s = Func.getSubsection(helpStr, f, textW, " ");
					stringYOff = 0;
					status = menuId;
				}
				System.out.println("aaaaaaaaaa");
				break;
			}
			break;
		case Continue:
			switch (key) {
			case KEY_RIGHT:
			case '6':
				// Arrow keys cycle the cursor through lights 0 to 11 with wrap-around.
				stagelightindex++;
				if (stagelightindex > 11) {
					stagelightindex = 0;
				}
				break;

			case KEY_LEFT:
			case '4':
				stagelightindex--;
				if (stagelightindex < 0) {
					stagelightindex = 11;
				}
				break;
			case SOFT_L:
			case KEY_FIRE:
			case '5':

				// Only lights in frame 0 or 1 can be started; a frame 2 light ignores the confirm.
				if (stagelightS[stagelightindex].frame == 0
						|| stagelightS[stagelightindex].frame == 1) {
					MC.status = MC.Loading;
					// tempstatus picks the screen status kept once the game starts, matching the
					// entry that opened the map.
					if (tempstatus == 0) {
						status = Newgame;
					}
					if (tempstatus == 1) {
						status = Continue;
					}
				}
				break;
			case SOFT_R:
				status = MainMenu;
				break;
			}
			break;
		case ScoreBoard:
			switch (key) {
			case SOFT_R:
				// When opened from the in-game menu (MC.status MainMenu with boolgamemenu), leaving
				// also sets MC.status to Newgame.
				if (MC.status == MC.MainMenu && MC.boolgamemenu) {
					MC.status = MC.Newgame;
				}
				status = MainMenu;
				break;
			}
			break;
		case Music:

			switch (key) {
			case KEY_RIGHT:
			case '6':
				// Vol is clamped to 0..maxVol and the level rescaled to a percentage: Vol 8 gives
				// 100, Vol 1 gives 12.
				Vol++;
				if (Vol > maxVol)
					Vol = maxVol;
				mp.setLevel(Vol * 100 / maxVol);
				break;
			case KEY_LEFT:
			case '4':
				Vol--;
				if (Vol < 0)
					Vol = 0;
				mp.setLevel(Vol * 100 / maxVol);
				break;
			case SOFT_L:
			case KEY_FIRE:
			case '5':
				// When reached from in-game menu entry 2, confirming also sets MC.status to
				// MC.Newgame.
				if (MC.status == MC.MainMenu && MC.boolgamemenu) {
					if (MC.gamemenuindex == 2) {
						MC.status = MC.Newgame;

					}
				}
				status = MainMenu;

				break;
			}

			break;
		case Help:
		case About:
			switch (key) {
			case SOFT_R:// 返回主菜单
				// Help and About do the same for in-game menu entries 3 and 4.
				if (MC.status == MC.MainMenu && MC.boolgamemenu) {
					if (MC.gamemenuindex == 4
							|| MC.gamemenuindex == 3) {
						MC.status = MC.Newgame;

					}
				}
				status = MainMenu;
				break;
			}
			break;
		case Exit:
			switch (key) {
			case SOFT_R:

				status = MainMenu;
				break;
			case SOFT_L:

				break;
			}
			break;
		}
	}

	/**
	 * Tests several touch zones in turn without returning, so one press can trigger both a screen
	 * action and a softkey.
	 */
	public void pointerPressed(int x, int y) {
		if (status == MainMenu) {
			// The main menu zone is a band from two rows above menuStrY to the bottom edge; across
			// it the strip confirms, and areas up to six select widths to either side act as left
			// and right.
			if (y > menuStrY - menuH * 2 && y < height) {
				if (x > (width - menuStr.getWidth()) / 2
						&& x < width - (width - menuStr.getWidth()) / 2)
					menuKey(KEY_FIRE);
				if (x < (width - menuStr.getWidth()) / 2
						&& x > (width - menuStr.getWidth()) / 2
								- select.getWidth() * 6 )
					menuKey(KEY_LEFT);
				if (x > (width - menuStr.getWidth()) / 2 + menuStr.getWidth()
						&& x < (width - menuStr.getWidth()) / 2
								+ menuStr.getWidth() + select.getWidth() * 6)
					menuKey(KEY_RIGHT);
			}
		}

		// Softkey zones are 3/2 the size of the softkey image, in the bottom corners, and are
		// checked on every screen. RComfirm swaps them, as drawSoftkey swaps the images.
		if (y > height - softR.getHeight() * 3 / 2 && y < height) {
			if (x > 0 && x < softR.getWidth() * 3 / 2)
				menuKey(RComfirm ? SOFT_R : SOFT_L);
			if (x < width && x > width - softR.getWidth() * 3 / 2)
				menuKey(RComfirm ? SOFT_L : SOFT_R);
		}

		if (status == Continue) {// 选择关卡
			// Each light's hit box is one cell wide, centred on its x, and one image height tall,
			// ending at its y; light 12 is not tested.
			for (int i = 0; i < stagelightS.length - 1; i++) {
				if (x > stagelightS[i].getx() - stagelightimg.getWidth() / 4
						/ 2
						&& x < stagelightS[i].getx() + stagelightimg.getWidth()
								/ 4 / 2
						&& y > stagelightS[i].gety()
								- stagelightimg.getHeight()
								/ 2
								- stagelightimg.getHeight()
								/ 2
						&& y < stagelightS[i].gety()
								+ stagelightimg.getHeight()
								/ 2
								- stagelightimg.getHeight()
								/ 2
						&& stagelightindex != i) {
					// Tapping a different light resets stageTapState, so that tap only selects
					// it. The release then sets stageTapState to 1, and the next tap on the same
					// light confirms.
					stageTapState = 0;
				}

				if (stageTapState == 0
						&& x > stagelightS[i].getx()
								- stagelightimg.getWidth() / 4 / 2
						&& x < stagelightS[i].getx()
								+ stagelightimg.getWidth() / 4 / 2
						&& y > stagelightS[i].gety()
								- stagelightimg.getHeight() / 2
								- stagelightimg.getHeight() / 2
						&& y < stagelightS[i].gety()
								+ stagelightimg.getHeight() / 2
								- stagelightimg.getHeight() / 2) {
					stagelightindex = i;
				}
				if (stageTapState == 1
						&& x > stagelightS[i].getx()
								- stagelightimg.getWidth() / 4 / 2
						&& x < stagelightS[i].getx()
								+ stagelightimg.getWidth() / 4 / 2
						&& y > stagelightS[i].gety()
								- stagelightimg.getHeight() / 2
								- stagelightimg.getHeight() / 2
						&& y < stagelightS[i].gety()
								+ stagelightimg.getHeight() / 2
								- stagelightimg.getHeight() / 2) {
					menuKey(KEY_FIRE);
				}
			}
		}

		if (status == Help || status == About) {
			// Saved so pointerDragged can scroll by the finger's movement.
			startY = y;
		}
		if (status == Music) {

			// The bar is eight equal segments; touching segment i sets Vol to i + 1, so a tap on
			// the bar can't reach 0, and the third segment gives Vol 3 and level 37.
			int w = volume.getWidth() / 8;
			int h = volume.getHeight() / 2;
			int px = (width - volume.getWidth()) / 2;
			int py = (height - h) / 2;
			if (y > py && y < py + h) {
				if (x > px - select.getWidth() * 6 && x < px)
					menuKey(KEY_LEFT);
				if (x > volume.getWidth() + px
						&& x < volume.getWidth() + px + select.getWidth() * 6)
					menuKey(KEY_RIGHT);
			}
			for (int i = 0; i < 8; i++) {
				if (x > i * w + px && x < i * w + px + w && y > py
						&& y < py + h) {
					Vol = i + 1;
					mp.setLevel(Vol * 100 / maxVol);
				}
			}
		}
	}

	/**
	 * stageTapState is toggled by pointerReleased on the level map; helpReleases and aboutReleases
	 * count releases on Help and About.
	 */
	int stageTapState = 0;
	int helpReleases = 0;
	int aboutReleases = 0;

	public void pointerReleased(int x, int y) {
		switch (status) {
		case MainMenu:
			if (menuId == About) {// 显示About
				stringYOff = 0;
			} else if (menuId == Help) {// 显示Help
				stringYOff = 0;
			} else if (menuId == Exit) {// 判断Exit
				// On the main menu with Exit showing, a release over the strip, from one row above
				// menuStrY to two rows below it, confirms Exit.
				if (x > (width - menuStr.getWidth()) / 2
						&& x < (width - menuStr.getWidth()) / 2
								+ menuStr.getWidth()
						&& y > menuStrY - menuStr.getHeight() / 6
						&& y < menuStrY + menuStr.getHeight() / 6 * 2) {
					menuKey(KEY_FIRE);
				}
			}
			break;
		case Continue:
			// Toggles between 0 and 1 on each release; pointerPressed uses this for
			// select-then-confirm.
			stageTapState++;
			if (stageTapState == 2) {
				stageTapState = 0;
			}
			break;

		case Help:
			// helpReleases and aboutReleases are never reset here, so only the first release on
			// each screen clears the scroll.
			if (helpReleases == 0) {
				stringYOff = 0;
			}
			helpReleases++;
			break;

		case About:
			if (aboutReleases == 0) {
				stringYOff = 0;
			}
			aboutReleases++;
			break;

		case Exit:
			// The app is left only on a release over the left softkey zone (the right one with
			// RComfirm); SOFT_L in menuKey does nothing on this screen.
			if (y > height - softR.getHeight() * 3 / 2 && y < height) {
				if (RComfirm ? x < width && x > width - softR.getWidth() * 3 / 2
						: x > 0 && x < softR.getWidth() * 3 / 2)
					Phoenix.gm.notifyDestroyed();
			}
			break;
		default:
		}
	}

	/**
	 * Scrolls the help or about text by the finger's vertical movement since the last event:
	 * dragging up 30 pixels raises stringYOff by 30.
	 */
	protected void pointerDragged(int x, int y) {
		if (status == About || status == Help) {
			stringYOff -= (y - startY);
			startY = y;
			if (stringYOff < 0) {
				stringYOff = 0;
			}
			// The upper bound is the text height (lines times 3/2 of a line) minus the visible
			// band: 20 lines of height 10 with textH 200 give 100, and text that fits gets 0.
			if (stringYOff > s.size() * rect.height() * 3 / 2 - textH) {
				if (s.size() * rect.height() * 3 / 2 > textH) {
					stringYOff = s.size() * rect.height() * 3 / 2 - textH;
				} else {
					stringYOff = 0;
				}
			}
		}

	}

	void Logic() {
		switch (status) {
		case MainMenu:
			// menuOff moves toward 0 by menuRate without overshooting, ending the carousel slide.
			if (menuOff > 0) {
				menuOff -= menuRate;
				if (menuOff < 0)
					menuOff = 0;
			} else if (menuOff < 0) {
				menuOff += menuRate;
				if (menuOff > 0)
					menuOff = 0;
			}
			break;
		// Loading lasts one tick before the main menu shows.
		case Loading:
			status = MainMenu;
			break;
		case Logo1:
		case Logo2:
			showLogo();
			break;

		}
	}

	/**
	 * Draws menuStr row id at y in a column menuW wide, clipped to the band from menuStrY to
	 * menuStrY + 2 * menuLH + menuH, so a row partly outside the band is cut at its edge.
	 */
	void drawMenuStr(Canvas g, int id, int x, int y) {
		if (y < menuStrY)
			Func.setClip(g, x, menuStrY, menuW, menuH - menuStrY + y);
		else if (y + menuH > menuStrY + menuLH * 2 + menuH)
			Func.setClip(g, x, y, menuW, menuStrY + menuLH * 2 + menuH - y);
		else
			Func.setClip(g, x, y, menuW, menuH);
		Func.drawImage(g, pa, menuStr, x, y - (id - 1) * menuH, 0);
	}

	/**
	 * Steps top by one per call up to 15, sleeps 1200 ms there, then steps back down, so each logo
	 * takes about 30 calls.
	 */
	void showLogo() {
		if (top == 15) {
			Func.slp(1200);
			show = false;
		} else if (top == 0) {
			show = true;
		}
		if (show)
			top++;
		else
			top--;

		// At 0 the logo is fully covered and the state moves on: after Logo1 the challenge data is
		// loaded and Logo2 starts; after Logo2 the loading start time is saved and Loading begins.
		if (top == 0) {
			switch (status) {
			case Logo1:
				Challengeread();
				status = Logo2;
				break;
			case Logo2:
				loadingstart = System.currentTimeMillis();
				status = Loading;
				break;
			}
		}
	}

	/**
	 * loadingstart is set only when Logo2 ends. The key codes are negative so they can't clash
	 * with the digit characters menuKey also accepts.
	 */
	long loadingstart = 0;
	static final int KEY_UP = -1; // 上
	static final int KEY_DOWN = -2; // 下
	static final int KEY_LEFT = -3; // 左
	static final int KEY_RIGHT = -4; // 右
	static final int KEY_FIRE = -5; // 确定键
	static final int SOFT_L = -6; // soft left
	static final int SOFT_R = -7; // soft right
	static final int SOFT_C = -8; // soft center
	static final int SOFT_BACK = -11; // back key

	/**
	 * Shared by every draw call; its typeface and text size are set in the constructor.
	 */
	Paint pa = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 0 when the level map was opened through New Game, 1 through Continue.
	 */
	int tempstatus = 0;

	/**
	 * Loads every bitmap and builds the stage lights; must run before any draw or touch handler,
	 * since they all read these sizes.
	 */
	void loadRes() {
		// An exact 240x400 or 480x854 screen gets its own backgrounds; other screens get the 854
		// set at heights of 540 or more and the base set below that.
		if (Phoenix.gm.screenWidth == 240 && Phoenix.gm.screenHeight == 400) {
			back = Func.crtImg(con, R.drawable.back400);
			mainback = Func.crtImg(con, R.drawable.mainback400);
			stageback = Func.crtImg(con, R.drawable.stagebackground400);
		} else if (Phoenix.gm.screenWidth == 480
				&& Phoenix.gm.screenHeight == 854) {
			back = Func.crtImg(con, R.drawable.back854);
			mainback = Func.crtImg(con, R.drawable.mainback854);
			stageback = Func.crtImg(con, R.drawable.stagebackground854);
		} else {
			if (Phoenix.gm.screenHeight >= 540) {
				back = Func.crtImg(con, R.drawable.back854);
				mainback = Func.crtImg(con, R.drawable.mainback854);
				stageback = Func.crtImg(con, R.drawable.stagebackground854);
			} else {
				back = Func.crtImg(con, R.drawable.back);
				mainback = Func.crtImg(con, R.drawable.mainback);
				stageback = Func.crtImg(con, R.drawable.stagebackground);
			}
		}
		logo1 = Func.crtImg(con, R.drawable.logo1);
		logo2 = Func.crtImg(con, R.drawable.logo2);
		select = Func.crtImg(con, R.drawable.select);
		softL = Func.crtImg(con, R.drawable.softl);
		softR = Func.crtImg(con, R.drawable.softr);
		menuStr = Func.crtImg(con, R.drawable.menustr);
		volume = Func.crtImg(con, R.drawable.volume);
		title = Func.crtImg(con, R.drawable.title);
		exit = Func.crtImg(con, R.drawable.exit);
		stagelightimg = Func.crtImg(con, R.drawable.stagelight);
		itemimg = Func.crtImg(con, R.drawable.itemimg);
		levelimg = Func.crtImg(con, R.drawable.levelimg);
		levelnumimg = Func.crtImg(con, R.drawable.levelnummimg);
		// Screens 540 or more wide get a larger image for the time digits.
		if (Set.width >= 540) {
			levelnumimg2 = Func.crtImg(con, R.drawable.alevelnummimg2);// 游戏时间
		} else {
			levelnumimg2 = Func.crtImg(con, R.drawable.levelnummimg2);// 游戏时间

		}
		System.out.println("w=" + levelnumimg2.getWidth());
		System.out.println("h=" + levelnumimg2.getHeight());

		menuH = menuStr.getHeight() / 6;
		menuW = menuStr.getWidth();
		menuLH = menuStr.getHeight() / 4;
		// The three sprite frames are the first three quarter-width cells of stagelightimg; the
		// fourth is the selection marker drawn by drawOther.
		int[][] stagelightarray = { { 0, 0, stagelightimg.getWidth() / 4,
				stagelightimg.getHeight() },
				{ stagelightimg.getWidth() / 4, 0,
						stagelightimg.getWidth() / 4,
						stagelightimg.getHeight() },
				{ stagelightimg.getWidth() / 4 * 2, 0,
						stagelightimg.getWidth() / 4,
						stagelightimg.getHeight() } };
		// Each light starts in frame 2; the Continue branch of menuKey later marks the open ones.
		for (int i = 0; i < stagelightS.length; i++) {
			stagelightS[i] = new SpriteW(stagelightimg, null, stagelightarray);
			stagelightS[i].setFrame(2);// 0--未选中 1--选中 2--无关卡
			stagelightS[i].setTran(0);
		}
		// 12关坐标
		stagelightS[0].setPostion(width / 5, height / 5 * 3 + height / 20);
		// Positions are fractions of the screen, so the map scales with it: on a 480x800 screen
		// light 1 sits at (160, 570).
		stagelightS[1].setPostion(width / 3, height / 7 * 5);
		stagelightS[2].setPostion(width / 3 + width / 8, height / 2
				+ height / 8);
		stagelightS[3].setPostion(width / 3 + width / 5, height / 2 + height
				/ 20);
		stagelightS[4].setPostion(width / 3 + width / 4 + width / 30, height
				/ 2 - height / 40);

		stagelightS[5].setPostion(width / 3 + width / 6, height / 2 - height
				/ 12);
		stagelightS[6].setPostion(width / 3 + width / 14, height / 2 - height
				/ 5);

		stagelightS[7].setPostion(width / 3 * 2 + width / 9, height / 2);
		stagelightS[8].setPostion(width / 3 * 2 + width / 4, height / 2);
		stagelightS[9].setPostion(width / 3 * 2, height / 2 - height / 10);
		stagelightS[10].setPostion(width / 3 * 2 + width / 40, height / 2
				- height / 5);
		stagelightS[11].setPostion(width / 3 * 2 + width / 10, height / 3
				- height / 10);
	}
}
