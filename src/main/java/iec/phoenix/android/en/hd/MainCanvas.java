/*
 * Runs a vertical jumping game on an Android View. The constructor starts a thread that loops
 * logics() and postInvalidate(), and onDraw paints whatever state that step left, so the game
 * thread and the UI thread read and write the same fields. status sends each step to one of three
 * places: a Menu object, a Loading phase that calls loadRes, init and InitUpdate, or play. In
 * play, PhoenixSLogic moves the phoenix, scrolls a ring of 15 barriers and 15 items, and handles
 * landings and pickups, while Update turns a full Fruitindex bar into a climb to the next of 12
 * stages. Key, touch and tilt input arrive on UI callbacks and mostly set flags that the next step
 * acts on. Clocks are wall-clock stamps shifted by paused time, so pausing and resuming must
 * toggle the same pair of fields in step.
 */
package iec.phoenix.android.en.hd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import iec.phoenix.android.en.hd.lite.R;

import java.util.Random;
import java.util.Vector;

public class MainCanvas extends View implements Runnable{
	/**
	 * Negative J2ME-style key codes that all input is reduced to. changeToJ2meKey maps Android
	 * D-pad keys to these, and the touch handlers feed them straight into keyPressed.
	 */
	static final int KEY_DOWN=-2,KEY_FIRE=-5,KEY_LEFT=-3,KEY_RIGHT=-4,KEY_UP=-1;
	/**
	 * Soft key codes. In play, SOFT_L opens the pause menu or confirms an entry, and SOFT_R
	 * resumes. pointerPressed swaps which bottom corner sends which code when RComfirm is set.
	 */
	static final int SOFT_BACK=-11,SOFT_C=-8,SOFT_L=-6,SOFT_R=-7;

	String errStr = "This game doesn\u2019t support horizontal screen mode, please change to vertical screen mode.\n";
	Vector stringList = new Vector();
	
	/**
	 * Logical screen size from Set. onDraw scales the canvas by Phoenix.scaleDrawX/Y and
	 * onTouchEvent divides touch points by the same factors, so every game coordinate here lives
	 * in this space.
	 */
	final int width=Set.width,height=Set.height;
	/**
	 * status picks what logics, onDraw and the input handlers do, and StageMode shares every
	 * Newgame branch. logics moves status from Loading to Newgame once the loading bar fills, and
	 * the pause menu moves it back to MainMenu.
	 */
	int status=0;
	final int MainMenu=0,Newgame=1,StageMode=10,Loading=12;
	/**
	 * Barrier sprite frame numbers. Barrierinit picks one per barrier for the current stage, and
	 * the landing code in PhoenixSLogic treats each one differently.
	 */
	final int Branches =0,Leaves=1,Springboard=2,Stone=3,Cloud=4;


	/**
	 * BoardHighjump and CloudHighjump are the upward speeds a landing writes into HighY, which
	 * then shrinks by one per tick while rising. Points is the current stage, 1 to 12, and also
	 * indexes Pointstime. gamegroundY is the scroll offset of the side strips, kept between 0 and
	 * the strip image height.
	 */
	int loadindex=0,gamegroundY=0,BoardHighjump=16,CloudHighjump=12,HighY=0,Points=1;
	Random rd=new Random();
	/**
	 * Phoenix frame sequences, each frame listed twice so it shows for two ticks. InitUpdate uses
	 * the first for stages 1–5, the second for 6–8 and the third for 9–12.
	 */
	int[] phoenixAction1=new int[]{0,0,1,1};
	int[] phoenixAction2=new int[]{2,2,3,3};
	int[] phoenixAction3=new int[]{4,4,5,5};
	/**
	 * speedx is the horizontal step per tick while steering and speedy the fall step in Down.
	 * maxindex is the number of slots in the progress bar and the Fruitindex value that starts a
	 * climb.
	 */
	int speedx=Set.setspeedy + 8,speedy=Set.setspeedy + 10,maxindex=20;
	/**
	 * Steering flags, set by keys and drags and cleared on release. PhoenixSLogic moves the
	 * phoenix speedx per tick while one is set.
	 */
	boolean boolLeft=false,boolRight=false;
	PhoenixS phoenixs;
	/**
	 * Phoenix phase. Preface drops it to the bottom at half fall speed, Suspended waits two
	 * seconds with the stage number shown, and Start is play.
	 */
	int PhoenixSstatus=0;
	final int Preface=0,Suspended=1,Start=2;

	/**
	 * Within Start, Jump means rising while HighY counts down, and Down means falling until a
	 * landing sets Jump again.
	 */
	int ActionStatus=0;
	final int Jump=0,Down=1;
	/**
	 * Prefacetime marks when Preface ended. Suspended compares Starttime with it in whole seconds
	 * to decide when play begins.
	 */
	long Prefacetime=0,Starttime=0;
	int time=0;

	/**
	 * The barriers form a ring. A barrier that falls off the bottom is placed above barriers[i-1],
	 * and barriers[0] above barriers[14], so index order runs up the screen. Scrolling upward
	 * recycles them the opposite way, keeping the order.
	 */
	Barriers[] barriers=new Barriers[15];
	int BarriersX=0,BarriersY=0;
	/**
	 * Sideways speed of each barrier while it is a Cloud: 2, 3 or 4 pixels per tick. The sign
	 * flips at either screen edge.
	 */
	int[] Barriersspeedx=new int[15];
	int Barriersspeedy=3;
	int[] Barriersindex=new int[]{0,1,2,3,4};
	/**
	 * Extra spacing added to every gap between barriers. Stages 10–12 set it to one fifth of the
	 * barrier sheet height, which widens the climb; other stages use 0.
	 */
	int BarriersYZeng=0;
	/**
	 * Ticks since barrier i was last broken as a cloud. Past 30 a cloud is shown again. The
	 * counter runs for every barrier but only matters for clouds.
	 */
	int[] Barrierstemp=new int[15];
	boolean treeStop=false;
	/**
	 * One break animation per barrier slot. YunxiaoS[i] plays when cloud i is broken and
	 * ShixiaoS[i] when stone i breaks, and drawOther keeps each one on its barrier as the world
	 * scrolls.
	 */
	SpriteW[] YunxiaoS=new SpriteW[15];
	int[] Yunxiaoindex=new int[]{0,0,1,1,2,2,3,3};
	SpriteW[] ShixiaoS=new SpriteW[15];
	int[] Shixiaoindex=new int[]{0,0,1,1,2,2,3,3};
	/**
	 * Items share the barriers' ring layout and index, and item[i] is moved in the same loops as
	 * barriers[i]. Those loops run to barriers.length, so both arrays must stay the same length.
	 */
	Item[] item=new Item[15];
	int Itemx=0,Itemy=0,Itemspeedx=3,Itemspeedy=3;
	/**
	 * Item frames that random draws can reach by index; frame 11 is absent. A draw over the first
	 * length - Itemindexcha entries gives frames 0–10 and 12, and (5 - Itemindexcha) + 11 gives
	 * frames 12 up to 16 - Itemindexcha. For example, Itemindexcha 2 gives frames 12, 13 and 14.
	 */
	int[] Itemindex=new int[]{0,1,2,3,4,5,6,7,8,9,10,12,13,14,15,16};
	int Itemindexcha=4;
	/**
	 * Fruitindex is the filled count of the progress bar. Pickups raise it; hazards, a long gap
	 * with no pickup and boosted swipes lower it, and every decrement clamps at 0. Reaching
	 * maxindex starts a climb, and at 0 a 15-second countdown to game over runs.
	 */
	int Fruitindex=0;
	int Gemindex=0;
	int Woodindex=0;
	/**
	 * boolUpdate marks a stage climb in progress. During it, steering presses are refused and
	 * Update drains Fruitindex. longUpdatetime is when the current countdown started.
	 */
	boolean boolUpdate=false;
	long longUpdatetime=0;
	
	
	/**
	 * gameovertime holds paused milliseconds for the countdown and is toggled like pausedtime. It
	 * is reset to 0, together with a fresh longUpdatetime, whenever Fruitindex drops to 0 from
	 * above, which restarts the 15 seconds.
	 */
	long gameovertime=0;
	/**
	 * effectindex picks the row of effectimg drawn over the phoenix, and effecttemp counts ticks
	 * since that effect began. For normal effects, drawOther shows row effectindex for effecttemp
	 * 0–3 and the next row for 4–6, then clears booleffect.
	 */
	int effectindex=0,effecttemp=0;
	boolean booleffect=false;
	/**
	 * boolgamemenu is the pause menu and gamemenuindex its highlighted entry, 0–4. When
	 * boolobjectkuang is set, SOFT_L clears it instead of opening the menu. boolgameover stops
	 * steering input and the countdown, and makes drawOther show gameoverimg.
	 */
	boolean boolgamemenu=false;
	int gamemenuindex=0;
	boolean boolobjectkuang=false;
	boolean boolgameover=false;
	/**
	 * elapsedtime is the stage time in whole seconds, computed by gametime from gameStart and
	 * pausedtime, and stored into Pointstime when a stage ends.
	 */
	int gametime=60,elapsedtime=60;
	long gameStart=0,pausedtime=0;
	int overtime=0;
	
	/**
	 * boolwudi comes from picking up item frame 12 and lasts until drawOther sees six whole
	 * seconds since wudistart. boolwudihuojian lasts while fire is held, or after an upward swipe,
	 * until release or the next fall. Either flag makes hazard hits and hazard items cost nothing.
	 */
	boolean boolwudi=false;
	boolean boolwudihuojian=false;
	/**
	 * zhadanS are falling hazard sprites. zhadany[i] is each one's start height above the screen,
	 * chained so that each sits up to zhadancha - 1 above the one before. A recycled sprite
	 * returns to its own stored height, so the spacing set at stage start repeats.
	 */
	Item[] zhadanS=new Item[10];
	int[] zhadanindex=new int[]{0,1,2};
	int zhadancha=0;
	int zhadany[]=new int[10];
	Item[] snowS=new Item[10];
	/**
	 * Three snow animation sequences. A recycled snow sprite picks one at random, and each frame
	 * shows for two ticks.
	 */
	int[][] snowAction=new int[][]{
									{0,0,1,1,2,2},
									{3,3,4,4,5,5},
									{6,6,7,7,8,8}
									};
	int[] snowindex=new int[]{0,1,2};
	int snowcha=0;
	int[] snowy=new int[10];
	
	/**
	 * Ticks since the last item pickup. When it reaches maxindex * 10, one Fruitindex is lost and
	 * it restarts; any pickup zeroes it.
	 */
	int tempFruit=0;
	
	/**
	 * Wind state. tempzrfeng times the re-roll and zrfengxiang holds the roll; only 1 or -1 starts
	 * wind. leafzrfeng is the current push on the phoenix and the hazards, and fengtemp counts
	 * ticks of the current gust. fengindex is the animated wind sprite row, advanced by the 3-tick
	 * fengtempindex, and fengx/fengy are the drift of the second wind sprite.
	 */
	int tempzrfeng=0,zrfengxiang=0,leafzrfeng=0,fengtemp=0,fengindex=0,fengtempindex=0,fengx,fengy;
	

	
	
	/**
	 * gameWin switches onDraw to the ending screen. gamewinbackmove is the pan offset of its
	 * background and gamewinindex its two-frame animation.
	 */
	boolean gameWin=false;
	int gamewinindex=0,gamewinbackmove=0;
	
	
	
	
									
	Paint pa = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * The bitmaps are static, so they outlive any one canvas. loadRes replaces most of them on
	 * each load; gamewinimg and gamewinback load only while they are null.
	 */
	static Bitmap back,gameground,phoeniximg,phoeniximg2,barriersimg,itemimg,menuStr,softL,softR,effectimg;
	static Bitmap loadback,loading,loadingimg,loadkuang;
	/**
	 * Best time per stage in seconds, indexed by Points, with slot 0 unused. 0 means no record,
	 * and Update keeps the lower value.
	 */
	static int[] Pointstime=new int[13];
	/**
	 * Copied from Set when the class loads. It decides which bottom corner holds which soft key,
	 * both for drawing and for touch hit zones.
	 */
	static boolean RComfirm=Set.RComfirm;
	static Bitmap levelimg,levelnumimg,zhadan,zhadan2,snowimg,yunxiao,shixiao,gamemenuimg,menubirdimg,gameoverimg,huoimg,jindu1img,jindu2img,
	gamewinimg,gamewinback,fengimgyou,fengimgzuo;
	
	
	/**
	 * Source rectangles into each sprite sheet. init fills them from the screen width or from
	 * image sizes before any sprite is built.
	 */
	int[][] BarriersArray,ItemArray,PhoenixArray,YunxiaoArray,ShixiaoArray,zhadanarray,snowarray;
	
	/**
	 * tempx/tempy hold where the last item of frame 7–10 was picked up, so drawOther can flash a
	 * marker there; -100 means none. temp paces the Fruitindex drain during a climb.
	 */
	int tempx,tempy,temp;
	
	ShakeHandler shakeHandler=new ShakeHandler();
	
	
	
	
	int wintemp=0;
	
	

	/**
	 * A few seconds after softgameStart, the soft key slides off screen. softtime computes
	 * softlefttime, which sets boolmenumove, and logics then grows softy toward the key height.
	 */
	int softtime=3,softlefttime=3;
	long softgameStart=0;
	boolean boolmenumove=false;
	int softy = 0;
	int animCounter=0;

	/**
	 * Start time of boolwudi, stamped by a frame 12 pickup and by each fire press in play.
	 */
	long wudistart=System.currentTimeMillis();
	Menu menu;
	Context con;
	
	/**
	 * Two-tap selection for the pause menu. At 0, a tap on an entry selects it; at 1, a tap on the
	 * highlighted entry confirms it. pointerReleased advances the state, and pointerPressed drops
	 * it to 0 on a tap at a different entry.
	 */
	int menuTapState = 0;

	/**
	 * Y of the last touch down during play. pointerReleased compares against it to detect an
	 * upward swipe.
	 */
	int touchStartY;
	public int keyCode4J2me=0;
	/**
	 * True between touches. It lets only the first ACTION_DOWN of a touch call pointerPressed.
	 */
	boolean booltouch=true;

	/**
	 * Loads only the loading-screen and soft key images, and attaches ShakeHandler to a new
	 * ShakeDetector. It puts the menu at its first logo and starts the game thread at once. The
	 * game sprite sheets wait for loadRes in the Loading phase.
	 */
	protected MainCanvas(Context context) {
		super(context);

		menu=new Menu(context,this);
	

		con=context;
		mShakeDetector = new ShakeDetector(context);
		mShakeDetector.registerOnShakeListener(shakeHandler);
		loadback=Func.crtImg(con,R.drawable.loadbackimg);
		loading=Func.crtImg(con,R.drawable.loadingimg);
		loadkuang=Func.crtImg(con,R.drawable.loadkuang);

		loadingimg=Func.crtImg(con,R.drawable.loading);
		softR=Func.crtImg(con,R.drawable.softr);
		softL=Func.crtImg(con,R.drawable.softl);
		// Clears the best times held in the static array, wiping any values left by an earlier
		// canvas.
		for(int i=0;i<Pointstime.length;i++){
			Pointstime[i]=0;
		}
		System.out.println("e");
		status=MainMenu;
		menu.status=menu.Logo1;

		// The loop thread starts here. run has no exit condition, so the thread runs for the life
		// of the process.
		Thread t=new Thread(this);
		t.start();
	}
	
    /**
     * Resets every per-stage field and rebuilds all sprites. It reads barriersimg, itemimg,
     * yunxiao, shixiao, zhadan and snowimg, so loadRes must have run first, and it places hazards
     * according to Points. Callers follow it with InitUpdate, which sets speeds, backgrounds and
     * hazard spacing for that same stage.
     */
    public void init(){
    	boolgamemenu=false;
    	gamemenuindex=0;
		tempFruit=0;
		boolgameover=false;
		maxindex=20;
		// zhadancha and snowcha cap the random gap between consecutive hazard start heights. Both
		// start at 3/2 of the screen height, and InitUpdate and Update change them per stage.
		zhadancha = height * 3 / 2;
    	for(int i=0;i<zhadanS.length ;i++){
    		zhadany[i]=0;
    	}
    	snowcha = height * 3 / 2;
    	for(int i=0;i<snowS.length ;i++){
    		snowy[i]=0;
    	}
		speedx=Set.setspeedy + 8;
		speedy=Set.setspeedy + 10;
		boolLeft=false;
		boolRight=false;
		PhoenixSstatus=Preface;
		ActionStatus=Jump;
		Prefacetime=0;
		Starttime=0;
		time=0;
		BarriersX=0;BarriersY=0;
		Barriersspeedy=3;
		treeStop=false;
		Itemx=0;Itemy=0;Itemspeedx=3;Itemspeedy=3;
		Itemindexcha=4;
		Fruitindex=0;
		Gemindex=0;
		Woodindex=0;

		boolUpdate=false;
		effectindex=0;effecttemp=0;
		booleffect=false;
		// Stage clock and countdown restart here. elapsedtime is measured from gameStart, less
		// pausedtime.
		gametime=60;elapsedtime=60;gameStart=System.currentTimeMillis();pausedtime=0;overtime=0;
		
		boolwudi=false;
		boolwudihuojian=false;
		
		tempzrfeng=0;
		zrfengxiang=0;
		leafzrfeng=0;
		fengtemp=0;
		fengtempindex=0;
		fengx=0;
		fengy=0;
		
		gameWin=false;
		gamewinindex=0;
		gamewinbackmove=0;
    	// Sprite rectangles depend on screen width. 240, 320 and 480 have exact tables. Wider
    	// screens reuse the 480 table with columns 0 and 2 scaled by scaleWidth and columns 1 and
    	// 3 by scaleHeight; with scaleWidth 1.5, 27 becomes 40 after the int cast. Widths matching
    	// no branch keep the tables from the previous call.
    	if (Phoenix.gm.screenWidth == 240) {
			PhoenixArray = new int[][] {
					{ 25 , 14, 38, 26 },
					{ 25, 67, 40, 28 },
					{ 23 , 117, 43, 27 },
					{ 20, 171, 50, 28 },
					{ 24, 212, 53, 37 },
					{ 22 , 269, 55, 37 } };
			BarriersArray= new int[][] {
					{ 2 , 3, 59, 24 },
					{ 4, 36, 55, 16 },
					{ 6 , 71, 52, 8 },
					{ 7, 101, 50, 9 },
					{ 4 , 127, 57, 17 } };
			ItemArray= new int[][] {
					{ 5 , 5, 16, 17 },
					{ 30 , 5, 18, 17 },
					{ 52, 5, 26, 18 },
					{ 81, 5, 21, 18 },
					{ 105, 1, 22, 25 },
					{ 134, 6, 18, 17 },
					{ 158, 1, 25, 24 },
					{ 186, 5, 18, 19 },
					{ 212, 4, 18, 18 },
					{ 237, 5, 18, 18 },
					{ 264, 4, 17, 18 },
					{ 315, 4, 19, 19 },
					{ 315, 4, 19, 19 },
					{ 341, 5, 20, 19 },
					{ 369, 3, 15, 20 },
					{ 393, 7, 21, 14 },
					{ 419, 2, 19 , 22 }};
			snowarray= new int[][] {
					{ 7 , 8, 21, 21 },
					{ 8, 43, 20, 20 },
					{ 7, 77, 21, 21},
					{ 41, 6, 24, 24 },
					{ 40 , 41, 25, 24 },
					{ 40, 76, 26, 23 },
					{ 74, 4, 27, 27 },
					{ 74 , 40, 27, 25 },
					{ 75, 75, 26, 26 }};
		} 
		
		
		else if (Phoenix.gm.screenWidth == 320) {
			PhoenixArray = new int[][] {
					{ 16 , 7, 51, 34 },
					{ 17 , 66, 53, 35 },
					{ 8 , 116, 58, 36},
					{ 10 , 172, 66, 37 },
					{ 8 , 214, 70, 48},
					{ 6 , 269, 71, 49 }
					};
			BarriersArray= new int[][] {
					{ 2 , 5, 80, 30 },
					{ 7, 48, 71, 20 },
					{ 8 , 95, 69, 11 },
					{ 8, 134, 69, 12 },
					{ 5 , 169, 77, 22 }
					};
			ItemArray= new int[][] {
					{ 7 , 7, 22, 22 },
					{ 40 , 7, 23, 21 },
					{ 68, 8, 34, 22 },
					{ 105, 8, 29, 22 },
					{ 139, 1, 28, 33 },
					{ 175, 8, 24, 21 },
					{ 205, 3, 33, 30 },
					{ 243, 7, 23, 22 },
					{ 277, 5, 24, 24 },
					{ 310, 7, 23, 22 },
					{ 344, 7, 24, 23 },
					{ 376, 2, 32, 32 },
					{ 413, 5, 25, 26 },
					{ 444, 5, 27, 25 },
					{ 482, 4, 19, 27 },
					{ 511, 8, 31, 19 },
					{ 548, 3, 25 , 30 }
					 };
			snowarray= new int[][] {
					{ 8 , 9, 30, 30},
					{ 9, 55, 30, 29 },
					{ 8, 101, 30, 29},
					{ 55, 9, 29, 28 },
					{ 54 , 55, 30, 29 },
					{ 55, 102, 30, 28 },
					{ 99, 7, 33, 32 },
					{ 98 , 53, 33, 32 },
					{ 99, 98, 33, 34 }
					 };
		}
    	//480
    	else if (Phoenix.gm.screenWidth == 480) {
    		 PhoenixArray = new int[][] {
					{ 27 , 13, 75, 49 },
					{ 25 , 101, 81, 52 },
					{ 13 , 176, 87, 54},
					{ 16 , 262, 99, 55 },
					{ 11 , 325, 108, 72},
					{ 9 , 409, 109, 74 }
					};
    		 BarriersArray= new int[][] {
 					{ 4 , 8, 118, 44 },
 					{ 11, 72, 106, 29 },
 					{ 12 , 142, 104, 16 },
 					{ 13, 201, 102, 19 },
 					{ 7 , 254, 116, 33 }
 					};
    		 ItemArray= new int[][] {
 					{ 10 , 11, 34, 32 },
 					{ 61 , 11, 35, 31 },
 					{ 105, 12, 51, 33 },
 					{ 161, 12, 43, 33 },
 					{ 212, 1, 44, 50 },
 					{ 267, 12, 37, 31 },
 					{ 314, 5, 49, 46 },
 					{ 371, 10, 36, 35 },
 					{ 425, 9, 36, 34 },
 					{ 474, 10, 37, 34 },
 					{ 526, 11, 36, 34 },
 					{ 573, 2, 52, 49 },
 					{ 632, 9, 38, 37 },
 					{ 679, 8, 42, 38 },
 					{ 738, 7, 28, 40 },
 					{ 782, 14, 47, 27 },
 					{ 838, 5, 37 , 44 }
 					 };
    		 snowarray= new int[][] {
 					{ 13 , 14, 43, 44},
 					{ 14, 84, 44, 43 },
 					{ 14, 155, 43, 43},
 					{ 84, 14, 43, 42 },
 					{ 83 , 84, 45, 44 },
 					{ 83, 155, 46, 40 },
 					{ 151, 10, 49, 49 },
 					{ 150 , 82, 50, 47 },
 					{ 152, 151, 47, 49 }
 					};
		}
		else if(Phoenix.gm.screenWidth >480){
			PhoenixArray = new int[][] {
					{(int)(27 * Phoenix.scaleWidth), (int)(13 * Phoenix.scaleHeight),(int)(75 * Phoenix.scaleWidth),(int) (49 * Phoenix.scaleHeight) },
					{(int)(25 * Phoenix.scaleWidth), (int)(101 * Phoenix.scaleHeight),(int)(81 * Phoenix.scaleWidth),(int) (52 * Phoenix.scaleHeight) },
					{(int)(13 * Phoenix.scaleWidth), (int)(176 * Phoenix.scaleHeight),(int)(87 * Phoenix.scaleWidth),(int) (54 * Phoenix.scaleHeight)},
					{(int)(16 * Phoenix.scaleWidth), (int)(262 * Phoenix.scaleHeight),(int)(99 * Phoenix.scaleWidth),(int) (55 * Phoenix.scaleHeight)},
					{(int)(11 * Phoenix.scaleWidth), (int)(325 * Phoenix.scaleHeight),(int)(108 * Phoenix.scaleWidth),(int) (72 * Phoenix.scaleHeight)},
					{(int)(9 * Phoenix.scaleWidth), (int)(409 * Phoenix.scaleHeight),(int)(109 * Phoenix.scaleWidth),(int) (74 * Phoenix.scaleHeight) }
			};
			BarriersArray= new int[][] {
						{ (int)(4 * Phoenix.scaleWidth), (int)(8 * Phoenix.scaleHeight),(int)(118 * Phoenix.scaleWidth),(int) (44 * Phoenix.scaleHeight)},
						{ (int)(11 * Phoenix.scaleWidth), (int)(72 * Phoenix.scaleHeight),(int)(106 * Phoenix.scaleWidth),(int) (29 * Phoenix.scaleHeight)},
						{ (int)(12 * Phoenix.scaleWidth), (int)(142 * Phoenix.scaleHeight),(int)(104 * Phoenix.scaleWidth),(int) (16 * Phoenix.scaleHeight)},
						{ (int)(13 * Phoenix.scaleWidth), (int)(201 * Phoenix.scaleHeight),(int)(102 * Phoenix.scaleWidth),(int) (19 * Phoenix.scaleHeight)},
						{ (int)(7 * Phoenix.scaleWidth), (int)(254 * Phoenix.scaleHeight),(int)(116 * Phoenix.scaleWidth),(int) (33 * Phoenix.scaleHeight)}
			};
			ItemArray= new int[][] {
					{ (int)(10 * Phoenix.scaleWidth), (int)(11 * Phoenix.scaleHeight),(int)(34 * Phoenix.scaleWidth),(int) (32 * Phoenix.scaleHeight) },
					{ (int)(61 * Phoenix.scaleWidth), (int)(11 * Phoenix.scaleHeight),(int)(35 * Phoenix.scaleWidth),(int) (31 * Phoenix.scaleHeight) },
					{ (int)(105 * Phoenix.scaleWidth), (int)(12 * Phoenix.scaleHeight),(int)(51 * Phoenix.scaleWidth),(int) (33 * Phoenix.scaleHeight) },
					{ (int)(161 * Phoenix.scaleWidth), (int)(12 * Phoenix.scaleHeight),(int)(43 * Phoenix.scaleWidth),(int) (33 * Phoenix.scaleHeight) },
					{ (int)(212 * Phoenix.scaleWidth), (int)(1 * Phoenix.scaleHeight),(int)(44 * Phoenix.scaleWidth),(int) (50 * Phoenix.scaleHeight) },
					{ (int)(267 * Phoenix.scaleWidth), (int)(12 * Phoenix.scaleHeight),(int)(37 * Phoenix.scaleWidth),(int) (31 * Phoenix.scaleHeight) },
					{ (int)(314 * Phoenix.scaleWidth), (int)(5 * Phoenix.scaleHeight),(int)(49 * Phoenix.scaleWidth),(int) (46 * Phoenix.scaleHeight) },
					{ (int)(371 * Phoenix.scaleWidth), (int)(10 * Phoenix.scaleHeight),(int)(36 * Phoenix.scaleWidth),(int) (35 * Phoenix.scaleHeight) },
					{ (int)(425 * Phoenix.scaleWidth), (int)(9 * Phoenix.scaleHeight),(int)(36 * Phoenix.scaleWidth),(int) (34 * Phoenix.scaleHeight) },
					{ (int)(474 * Phoenix.scaleWidth), (int)(10 * Phoenix.scaleHeight),(int)(37 * Phoenix.scaleWidth),(int) (34 * Phoenix.scaleHeight) },
					{ (int)(526 * Phoenix.scaleWidth), (int)(11 * Phoenix.scaleHeight),(int)(36 * Phoenix.scaleWidth),(int) (34 * Phoenix.scaleHeight) },
					{ (int)(573 * Phoenix.scaleWidth), (int)(2 * Phoenix.scaleHeight),(int)(52 * Phoenix.scaleWidth),(int) (49 * Phoenix.scaleHeight) },
					{ (int)(632 * Phoenix.scaleWidth), (int)(9 * Phoenix.scaleHeight),(int)(38 * Phoenix.scaleWidth),(int) (37 * Phoenix.scaleHeight) },
					{ (int)(679 * Phoenix.scaleWidth), (int)(8 * Phoenix.scaleHeight),(int)(42 * Phoenix.scaleWidth),(int) (38 * Phoenix.scaleHeight) },
					{ (int)(738 * Phoenix.scaleWidth), (int)(7 * Phoenix.scaleHeight),(int)(28 * Phoenix.scaleWidth),(int) (40 * Phoenix.scaleHeight) },
					{ (int)(782 * Phoenix.scaleWidth), (int)(14 * Phoenix.scaleHeight),(int)(47 * Phoenix.scaleWidth),(int) (27 * Phoenix.scaleHeight) },
					{ (int)(838 * Phoenix.scaleWidth), (int)(5 * Phoenix.scaleHeight),(int)(37 * Phoenix.scaleWidth),(int) (44 * Phoenix.scaleHeight) }
			};
			snowarray= new int[][] {
						{ (int)(13 * Phoenix.scaleWidth), (int)(14 * Phoenix.scaleHeight),(int)(43 * Phoenix.scaleWidth),(int) (44 * Phoenix.scaleHeight)},
						{ (int)(14 * Phoenix.scaleWidth), (int)(84 * Phoenix.scaleHeight),(int)(44 * Phoenix.scaleWidth),(int) (43 * Phoenix.scaleHeight)},
						{ (int)(14 * Phoenix.scaleWidth), (int)(155 * Phoenix.scaleHeight),(int)(43 * Phoenix.scaleWidth),(int) (43 * Phoenix.scaleHeight)},
						{ (int)(84 * Phoenix.scaleWidth), (int)(14 * Phoenix.scaleHeight),(int)(43 * Phoenix.scaleWidth),(int) (42 * Phoenix.scaleHeight)},
						{ (int)(83 * Phoenix.scaleWidth), (int)(84 * Phoenix.scaleHeight),(int)(45 * Phoenix.scaleWidth),(int) (44 * Phoenix.scaleHeight)},
						{ (int)(83 * Phoenix.scaleWidth), (int)(155 * Phoenix.scaleHeight),(int)(46 * Phoenix.scaleWidth),(int) (40 * Phoenix.scaleHeight)},
						{ (int)(151 * Phoenix.scaleWidth), (int)(10 * Phoenix.scaleHeight),(int)(49 * Phoenix.scaleWidth),(int) (49 * Phoenix.scaleHeight)},
						{ (int)(150 * Phoenix.scaleWidth), (int)(82 * Phoenix.scaleHeight),(int)(50 * Phoenix.scaleWidth),(int) (47 * Phoenix.scaleHeight)},
						{ (int)(152 * Phoenix.scaleWidth), (int)(151 * Phoenix.scaleHeight),(int)(47 * Phoenix.scaleWidth),(int) (49 * Phoenix.scaleHeight)}
						 };
		}
		// The phoenix starts at the horizontal centre, two thirds down the screen; Preface then
		// drops it to the bottom.
		phoenixs=new PhoenixS(phoeniximg,phoeniximg2,PhoenixArray);
		phoenixs.setPostion(width/2,height/3*2);
		phoenixs.setframeArray(phoenixAction1);
		// Stages 10–12 widen every barrier gap by one fifth of the barrier sheet height, matching
		// what InitUpdate and Update set for those stages.
		if(Points==10||Points==11||Points==12){
			BarriersYZeng=barriersimg.getHeight()/5;
		}
		else{
			BarriersYZeng=0;
		}
		// The first barriers stack upward from the bottom. BarriersY grows by h/5 to 2h/5 - 1,
		// plus BarriersYZeng, with h the barrier sheet height. For example, h = 250 and
		// BarriersYZeng 0 give gaps of 50 to 99.
		for(int i=0;i<barriers.length;i++){
			// The remainder can be negative before the offset is added; Math.abs folds it back, so
			// x lands between 0 and width minus half the sheet width, less one.
			BarriersX=Math.abs(rd.nextInt()%(width-barriersimg.getWidth())+barriersimg.getWidth()/2);
		    BarriersY+=Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5);
			barriers[i]=new Barriers(barriersimg,null,BarriersArray);
			barriers[i].setPostion(BarriersX,height-BarriersY);
			// Cloud sideways speed of 2, 3 or 4, since Math.abs of a remainder by 3 is 0 to 2.
			Barriersspeedx[i]=Math.abs(rd.nextInt()%3)+2;
			Barrierinit(i);
			Barrierstemp[i]=0;
		}
		// Items stack upward the same way, with gaps of twice the item sheet height plus 0 to
		// height/10 - 1. x is built from a remainder over width minus four item cells plus two
		// cells, where one cell is the sheet width / 17.
		for(int i=0;i<item.length;i++){
			Itemx=Math.abs(rd.nextInt()%(width-itemimg.getWidth()/17*4)+itemimg.getWidth()/17*2);
			Itemy+=Math.abs(rd.nextInt()%(height/10))+itemimg.getHeight()*2;
			item[i]=new Item(itemimg,null,ItemArray);
			item[i].setPostion(Itemx,height-Itemy);
			// With Itemindexcha 4 the draw covers indices 0–11, giving frames 0–10 or 12.
			item[i].setFrame(Math.abs(Itemindex[Math.abs(rd.nextInt()%(Itemindex.length-Itemindexcha))]));
		}
		// Any frame 12 from the draw above is replaced: with 13 on stage 2 and with 6 on every
		// other stage.
		if(Points==2){
			for(int g=0;g<item.length;g++){
				if(item[g].frame==12){
					item[g].setFrame(13);
				}
			}
		}
		else{
			for(int g=0;g<item.length;g++){
				if(item[g].frame==12){
					item[g].setFrame(6);
				}
			}
		}
		// YunxiaoArray cuts yunxiao into four stacked quarter-height strips, each {x, y, width,
		// height}. ShixiaoArray below does the same for shixiao.
		YunxiaoArray=new int[][]{
				{ 0 , 0, yunxiao.getWidth(), yunxiao.getHeight() / 4 },
				{ 0, yunxiao.getHeight() / 4, yunxiao.getWidth(), yunxiao.getHeight() / 4 },
				{ 0 , yunxiao.getHeight() / 4 * 2, yunxiao.getWidth(), yunxiao.getHeight() / 4},
				{ 0, yunxiao.getHeight() / 4 * 3, yunxiao.getWidth(), yunxiao.getHeight() / 4}
				};
		// Break animations start hidden off-screen; the landing code shows and places them.
		for(int i=0;i<YunxiaoS.length;i++){
			YunxiaoS[i]=new SpriteW(yunxiao,null,YunxiaoArray);
			YunxiaoS[i].setframeArray(Yunxiaoindex);
			YunxiaoS[i].setPostion(-100,-100);
			YunxiaoS[i].setVisible(false);
		}
		
		ShixiaoArray=new int[][]{
				{ 0 , 0, shixiao.getWidth(), shixiao.getHeight() / 4 },
				{ 0, shixiao.getHeight() / 4, shixiao.getWidth(), shixiao.getHeight() / 4 },
				{ 0 , shixiao.getHeight() / 4 * 2, shixiao.getWidth(), shixiao.getHeight() / 4},
				{ 0, shixiao.getHeight() / 4 * 3, shixiao.getWidth(), shixiao.getHeight() / 4}
				};
		for(int i=0;i<ShixiaoS.length;i++){
			ShixiaoS[i]=new SpriteW(shixiao,null,ShixiaoArray);
			ShixiaoS[i].setframeArray(Shixiaoindex);
			ShixiaoS[i].setPostion(-100,-100);
			ShixiaoS[i].setVisible(false);
		}
		
		// Four cells across the top half of zhadan, each an eighth of its width, at x = 0, W/8,
		// W/4 and 3W/8.
		zhadanarray=new int[][]{
				{ 0 , 0, zhadan.getWidth() / 4 / 2, zhadan.getHeight() / 2 },
				{ zhadan.getWidth() / 4 / 2, 0, zhadan.getWidth() / 4 / 2, zhadan.getHeight() / 2 },
				{ zhadan.getWidth() / 4, 0, zhadan.getWidth() / 4 / 2, zhadan.getHeight() / 2},
				{ zhadan.getWidth() / 4 + zhadan.getWidth() / 4 / 2, 0, zhadan.getWidth() / 4 / 2, zhadan.getHeight() / 2}
				};
		for(int i=0;i<zhadanS.length;i++){
			zhadanS[i]=new Item(zhadan,null,zhadanarray);
			zhadanS[i].setFrame(0);
			// Hazards are placed only on stages 3, 6, 7 and 9–12; on other stages this loop leaves
			// their x, y and speed unset.
			if(Points>=3&&Points!=4&&Points!=5&&Points!=8){
				zhadanS[i].setx(Math.abs(rd.nextInt()%(width-zhadanarray[0][2]*2)+zhadanarray[0][2]));
				if(i==0){
					// Start heights chain upward. The first is 0 to zhadancha - 1 above the top
					// edge, and each later one is up to zhadancha - 1 above the previous.
					zhadany[i]=-Math.abs(rd.nextInt()%zhadancha);
				}
				else{
					zhadany[i]=zhadany[i-1]-Math.abs(rd.nextInt()%zhadancha);
				}
				zhadanS[i].sety(zhadany[i]);
				// Fall speed of 5 to 12 pixels per tick.
				zhadanS[i].speed=Math.abs(rd.nextInt()%8)+5;
			}
		}
		for(int i=0;i<snowS.length;i++){
			snowS[i]=new Item(snowimg,null,snowarray);
			// Every snow sprite starts on the first sequence; recycling later picks among all
			// three.
			snowS[i].setframeArray(snowAction[0]);
			if(Points>=3&&Points!=4&&Points!=5&&Points!=8){
				snowS[i].setx(Math.abs(rd.nextInt()%(width-snowarray[0][2]*2)+snowarray[0][2]));
				if(i==0){
					snowy[i]=-Math.abs(rd.nextInt()%snowcha);
				}
				else{
					snowy[i]=snowy[i-1]-Math.abs(rd.nextInt()%snowcha);
				}
				snowS[i].sety(snowy[i]);
				snowS[i].speed=Math.abs(rd.nextInt()%8)+5;
			}
		}
		// Countdown clock reset, so a new stage starts with the full 15 seconds if Fruitindex is
		// 0.
		gameovertime=0;
		longUpdatetime=System.currentTimeMillis();
    }
    
    /**
     * Routes a J2ME-style code by status. In play, gameKey handles menu and fire keys, and
     * PhoenixSkeyP sets steering unless the game is over. On the win screen only SOFT_L is read,
     * and only after the pan has finished; it stops the music and returns to the main menu with
     * New Game selected.
     */
    protected void keyPressed(int keyCode) {
        switch (status) {
        case MainMenu:
            menu.menuKey(keyCode);
            break;
        case Newgame:
        case StageMode:
        	if(!gameWin){
	            gameKey(keyCode);
	            if(!boolgameover ){
	            	PhoenixSkeyP(keyCode);
	            }
        	}
        	else{
        		switch (keyCode) {
				case SOFT_L:
					// The pan is finished when the offset equals -(gamewinback width - width), the
					// same limit onDraw clamps to.
					if(gamewinbackmove==-(gamewinback.getWidth()-width)&&gameWin){
						gamewinbackmove=0;
						gamewinindex=0;
						menu.mp.stop();
						gameWin=false;
						menu.menuId=menu.Newgame;
						menu.status=menu.MainMenu;
						status=MainMenu;
					}
					break;
				default:
					break;
				}
				return;
        	}
            break;
		default:
			break;
        }
    }

    
    /**
     * Only play modes react to releases, which clear steering and the held-fire boost.
     */
    protected void keyReleased(int keyCode) {
        switch (status) {
        case Newgame:
        case StageMode:
            PhoenixSkeyR(keyCode);
            break;
        default:
        	break;
        }
    }

 
    /**
     * Releasing fire ends boolwudihuojian at once. Releasing either direction clears both flags,
     * so letting go of right while left is held also stops movement.
     */
    public void PhoenixSkeyR(int keyCode) {
        switch (keyCode) {
		case Set.KEY_NUM5:
		case KEY_FIRE:
            treeStop = false;
            boolwudihuojian = false;
            break;
        case Set.KEY_NUM4:
		case KEY_LEFT:
            boolLeft = false;
            boolRight = false;
            break;
        case Set.KEY_NUM6:
		case KEY_RIGHT:
            boolLeft = false;
            boolRight = false;
            break;
        default:
            break;
        }
    }
    
    
    /**
     * A direction press sets that flag and clears the other. During a climb only the clearing
     * happens, so steering is refused until boolUpdate ends.
     */
    public void PhoenixSkeyP(int keyCode) {
        switch (keyCode) {
		case Set.KEY_NUM5:
		case KEY_FIRE:
            treeStop = true;
        	break;
		case Set.KEY_NUM6:
		case KEY_RIGHT:
			if(!boolUpdate){
	            boolRight = true;
			}
            boolLeft = false;
            break;
        case Set.KEY_NUM4:
		case KEY_LEFT:
			if(!boolUpdate){
			boolLeft = true;
			}
        	boolRight = false;
        	break;
        default:
            break;
        }
    }
    
	/**
	 * Handles keys that act on the game rather than on the phoenix. Up and down move the
	 * pause-menu cursor and wrap over five entries. SOFT_R resumes from the menu, and SOFT_L opens
	 * the menu or confirms an entry. Fire boosts during play or confirms in the menu; SOFT_L and
	 * fire act only in the Start phase.
	 */
	private void gameKey(int keyCode) {	
		switch (keyCode) {
        case KEY_DOWN:
		case Set.KEY_NUM8:
        	if(boolgamemenu){
        		gamemenuindex++;
        		if(gamemenuindex>4){
        			gamemenuindex=0;
        		}
        	}
			break;
		case KEY_UP:
		case Set.KEY_NUM2:
			if(boolgamemenu){
				gamemenuindex--;
				if(gamemenuindex<0){
					gamemenuindex=4;
				}
			}
			break;
        case SOFT_R:
        	if(boolgamemenu){
					// Pause toggle. While running, pausedtime and gameovertime hold total paused
					// milliseconds. Pausing turns each into now minus that total, and resuming
					// turns it back into now minus that value, the new total. Example: total 0,
					// pause at 100000 stores 100000, resume at 130000 gives 30000. Pause and
					// resume must alternate, or the field is left holding a timestamp.
					pausedtime=System.currentTimeMillis()-pausedtime;
					gameovertime=System.currentTimeMillis()-gameovertime;
					boolgamemenu=false;
					// Music resumes at Vol scaled to 0–100 of maxVol.
					menu.mp.play(menu.Vol*100/menu.maxVol);
			}
			break;
        case SOFT_L:
        	if(PhoenixSstatus==Start){
    			if(!boolgamemenu){
    				if(!boolobjectkuang){
    					// Every SOFT_L press restarts the soft key's timer and clears
    					// boolmenumove, which brings the key back. The menu opens only if the key
    					// was fully shown at that moment (softy 0), so pressing while it is slid
    					// away just brings it back.
    					softtime=3;softlefttime=3;softgameStart=System.currentTimeMillis();
    					boolmenumove=false;
    					if(softy == 0&&!boolmenumove)
    					{	
    						pausedtime=System.currentTimeMillis()-pausedtime;
    						gameovertime=System.currentTimeMillis()-gameovertime;
    						boolgamemenu=true;
    						menu.mp.stop();
    					}
    				}
    				else{
    					// With boolobjectkuang set, SOFT_L clears that flag and shifts only
    					// pausedtime; gameovertime is left as it is.
    					pausedtime=System.currentTimeMillis()-pausedtime;
  					boolobjectkuang=false;
    				}
    			}
    			else{
    				// Entry 0 restarts the stage and 1 goes to the main menu. Entries 2–4 open
    				// the Music, About (aboutStr) and Help (helpStr) screens.
    				if(gamemenuindex==0){
    					// Restart keeps Points, so init and InitUpdate rebuild the same stage. The
    					// countdown clock then restarts and music resumes.
    					boolgameover=false;
    					init();
    					InitUpdate();
    					gameovertime=0;
    					boolgameover=false;
    					longUpdatetime=System.currentTimeMillis();
    					boolgamemenu=false;
    					menu.mp.play(menu.Vol*100/menu.maxVol);
    				}
    				else if(gamemenuindex==1){
    					menu.status=menu.MainMenu;
    					status=MainMenu;
    					boolgamemenu=false;
    				}
    				else if(gamemenuindex==2){
    					menu.status=menu.Music;
    					status=MainMenu;
    				}
    				else if(gamemenuindex==3){
    					menu.stringYOff=0;
    					menu.s=Func.getSubsection(menu.aboutStr,Menu.f,menu.textW," ");
    					menu.status=menu.About;
    					status=MainMenu;
    				}
    				else if(gamemenuindex==4){
    					menu.stringYOff=0;
    					menu.s=Func.getSubsection(menu.helpStr,Menu.f,menu.textW," ");
    					menu.status=menu.Help;
    					status=MainMenu;
    				}
    			}
    		}
			break;
        case KEY_FIRE:
		case Set.KEY_NUM5:
			if(PhoenixSstatus==Start){
				if(!boolgamemenu){
					if(!boolgameover){	
						// Fire in play starts the boost. Stamping wudistart also restarts any
						// boolwudi already running, since drawOther measures that flag from this
						// stamp.
						boolwudihuojian=true;
						wudistart=System.currentTimeMillis();
					}
				}
				else{
					// Same menu actions as SOFT_L, so fire and SOFT_L confirm an entry the same
					// way.
					if(gamemenuindex==0){
						boolgameover=false;
						init();
						InitUpdate();
						gameovertime=0;
						boolgameover=false;
						longUpdatetime=System.currentTimeMillis();
						boolgamemenu=false;
						menu.mp.play(menu.Vol*100/menu.maxVol);
						System.gc();
					}
					else if(gamemenuindex==1){
						menu.status=menu.MainMenu;
						status=MainMenu;
						boolgamemenu=false;
						System.gc();
					}
					else if(gamemenuindex==2){
						menu.status=menu.Music;
						status=MainMenu;
					}
					else if(gamemenuindex==3){
						menu.stringYOff=0;
						menu.s=Func.getSubsection(menu.aboutStr,Menu.f,menu.textW," ");
						menu.status=menu.About;
						status=MainMenu;
					}
					else if(gamemenuindex==4){
						menu.stringYOff=0;
						menu.s=Func.getSubsection(menu.helpStr,Menu.f,menu.textW," ");
						menu.status=menu.Help;
						status=MainMenu;
					}
				}
				
			}
			break;
		default:
			break;
    	}
    
    }
    
    
    /**
     * One game step, called from run. Loading advances the bar and sets up the stage. Newgame,
     * unless paused, runs either the climb branch (boolUpdate) or normal play, then Update.
     * MainMenu delegates to menu.Logic.
     */
    void logics() {
        switch (status) {
        case Loading:
    		// loadindex grows by 3 per tick, so setup runs once, on the third tick, while the bar
    		// keeps filling. loadRes comes before init because init reads the sheet sizes.
    		loadindex+=3;
    		if(loadindex==9){
    			Points=1;
    			// Continuing from the menu resumes at the chosen stage, stagelightindex + 1;
    			// otherwise play starts at stage 1.
    			if(menu.status==menu.Continue){
    				Points=menu.stagelightindex+1;
    			}
    			loadRes();
    			boolgameover=false;
    			init();
    			InitUpdate();
    			boolgameover=false;
    			if(menu.status==menu.Continue){
    				Points=menu.stagelightindex+1;
    			}
    			InitUpdate();
    		}
    		// The bar is drawn clipped to loadindex pixels. Once it reaches the loading image's
    		// width, play begins with fresh clocks, the soft key shown and music on.
    		if(loadindex>=loading.getWidth()){
    			softtime=3;softlefttime=3;softgameStart=System.currentTimeMillis();
    			gameStart=System.currentTimeMillis();pausedtime=0;
    			boolmenumove=false;
    			softy = 0;
    			gameovertime=0;
        		longUpdatetime=System.currentTimeMillis();
        		menu.mp.play(menu.Vol*100/menu.maxVol);
        		loadindex=0;
        		status=Newgame;
    		}
        	break;
        case Newgame:
        		if(!boolgamemenu){
        			softtime();
        			
        			// Soft key slide: softy moves 2 per tick between 0 (shown) and the softR
        			// height (slid away).
        			if(boolmenumove){
    					softy += 2;
    					if (softy >= softR.getHeight())
    						softy = softR.getHeight();
    				}
    				if(!boolmenumove) {
    					softy -= 2;
    					if (softy <= 0)
    						softy = 0;
    				}
        			
					// During a climb, Update drives the phoenix, not this branch. Barriers that
					// drop off the bottom respawn above the ring, and hazards keep falling.
					// barriers[i].index is zeroed every tick, so stone hit counts start fresh
					// after the climb.
					if(boolUpdate){
						for(int i=0;i<barriers.length;i++){
							barriers[i].index=0;
								if(barriers[i].gety()>=height+barriersimg.getHeight()/5){
									if(i==0){
										barriers[i].setPostion(BarriersX,barriers[barriers.length-1].gety()
												-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
									}
									else{
										barriers[i].setPostion(BarriersX,barriers[i-1].gety()
												-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
									}

									Barrierinit(i);
									barriers[i].index=0;
									barriers[i].setVisible(true);
								}
						}
						// Stages 3, 6 and 10–12 recycle zhadanS at the bottom during a climb.
						// Stages 4, 5, 7, 8 and 9 only let them fall and wrap sideways.
						if(Points>=3&&Points!=4&&Points!=5&&Points!=7&&Points!=8&&Points!=9){
							for(int i=0;i<zhadanS.length;i++){
								zhadanS[i].move(leafzrfeng,zhadanS[i].speed);
								// Sideways wrap: a sprite leaving one edge reappears at the other.
								if(zhadanS[i].getx()<0){
									zhadanS[i].x=width;
								}
								if(zhadanS[i].getx()>width){
									zhadanS[i].x=0;
								}
								// Once a sprite is one cell height past the bottom, it returns to
								// its own start height zhadany[i]. It gets a new cell (0, 1 or 2),
								// a new x and a new speed, so the stage's chain spacing repeats.
								if(zhadanS[i].gety()>=height+zhadanarray[0][3]){
									if(i==0){
										zhadanS[i].sety(zhadany[i]);
									}
									else{
										zhadanS[i].sety(zhadany[i]);
									}
									zhadanS[i].setFrame(Math.abs(rd.nextInt()%zhadanindex.length));
									zhadanS[i].setx(Math.abs(rd.nextInt()%(width-zhadanarray[0][2]*2)+zhadanarray[0][2]));
									zhadanS[i].speed=Math.abs(rd.nextInt()%8)+5;
									
								}
							}
						}
						else{
							if(Points>=3){
								for(int i=0;i<zhadanS.length;i++){
									zhadanS[i].move(leafzrfeng,zhadanS[i].speed);
									if(zhadanS[i].getx()<0){
										zhadanS[i].x=width;
									}
									if(zhadanS[i].getx()>width){
										zhadanS[i].x=0;
									}
								}
							}
						}
						// Snow recycles the same way on stages 7, 8 and 10–12, with a new random
						// animation sequence.
						if(Points==7||Points==8||Points==10||Points==11||Points==12){
							for(int i=0;i<snowS.length;i++){
								snowS[i].move(leafzrfeng,snowS[i].speed);
								if(snowS[i].getx()<0){
									snowS[i].x=width;
								}
								if(snowS[i].getx()>width){
									snowS[i].x=0;
								}
								snowS[i].nextFrame();
								if(snowS[i].gety()>=height+snowarray[0][3]){
									if(i==0){
										snowS[i].sety(snowy[i]);
									}
									else{
										snowS[i].sety(snowy[i]);
									}
									snowS[i].setframeArray(snowAction[Math.abs(rd.nextInt()%snowAction.length)]);
									snowS[i].setx(Math.abs(rd.nextInt()%(width-snowarray[0][2]*2)+snowarray[0][2]));
									snowS[i].speed=Math.abs(rd.nextInt()%8)+5;
								}
							}
						}
						else{
							// Other stages from 3 up move and animate snow without recycling it.
							if(Points>=3){
								for(int i=0;i<snowS.length;i++){
									snowS[i].move(leafzrfeng,snowS[i].speed);
									if(snowS[i].getx()<0){
										snowS[i].x=width;
									}
									if(snowS[i].getx()>width){
										snowS[i].x=0;
									}
									snowS[i].nextFrame();
								}
					
							}
						}
					
						
					}
					else{
			        	// Normal play: PhoenixSLogic moves the phoenix and the ring first, then
			        	// this branch moves hazards and tests their hits.
			        	PhoenixSLogic();

				        if (PhoenixSstatus == Start) {
				        	// Stages 1, 2, 4 and 5: zhadanS fall straight down with no wind and no
				        	// recycling. Once hit, a sprite stays invisible, so each can strike at
				        	// most once.
				        	if(Points<3||Points==4||Points==5){
				        	    for(int i=0;i<zhadanS.length;i++){
				        	    	zhadanS[i].move(0,zhadanS[i].speed);
				        	    	// A hit needs a visible sprite and neither invulnerability
				        	    	// flag. If the sprite's y before this move (y - speed) was at
				        	    	// or above the phoenix's y, it struck from above: the phoenix
				        	    	// is pushed down by BoardHighjump and loses one Fruitindex,
				        	    	// with effect row 6. Otherwise the phoenix bounces off it as
				        	    	// it would off a board.
				        	    	if(phoenixs.isColl(zhadanS[i])&&zhadanS[i].isVisble&&!boolwudi&&!boolwudihuojian){
				        	    		int tempfruitindex=Fruitindex;
				        	    		if(zhadanS[i].gety()-zhadanS[i].speed<=phoenixs.gety()){
				        	    			phoenixs.y+=BoardHighjump;Fruitindex--;
														effectindex=6;effecttemp=0;booleffect=true;
				        	    		}
							    	    else{
							    		HighY=BoardHighjump;ActionStatus=Jump;
							    	    }
								    	// tempfruitindex keeps the count from before the hit. The
								    	// countdown restarts only on the step from a positive
								    	// count to zero, not on every hit while already at zero.
								    	if(Fruitindex<=0){
								    		if(tempfruitindex!=0){
						        	    		gameovertime=0;
						        	    		longUpdatetime=System.currentTimeMillis();
						        	    	}
								    		Fruitindex=0;
								    	}
				        	    		zhadanS[i].isVisble=false;
				        	    		

				        	    	}
				        	    }
				        	    if(Points==7||Points==8||Points==10||Points==11||Points==12){
									for(int i=0;i<snowS.length;i++){
										snowS[i].move(0,snowS[i].speed);
										snowS[i].nextFrame();
										if(phoenixs.isColl(snowS[i])&&snowS[i].isVisble&&!boolwudi&&!boolwudihuojian){
											int tempfruitindex=Fruitindex;
											if(snowS[i].gety()-snowS[i].speed<=phoenixs.gety()){
												phoenixs.y+=BoardHighjump;Fruitindex--;
														effectindex=6;effecttemp=0;booleffect=true;
											}
											else{
												HighY=BoardHighjump;ActionStatus=Jump;
											}
											if(Fruitindex<=0){
												if(tempfruitindex!=0){
							        	    		gameovertime=0;
							        	    		longUpdatetime=System.currentTimeMillis();
							        	    	}
												Fruitindex=0;
											}
											snowS[i].isVisble=false;

										}
									}
								}
				        	    // Frame 12 is replaced in the same step it is drawn on these
				        	    // stages, so the boolwudi pickup does not survive a step here.
				        	    if(Points==2){
				        	    	for(int g=0;g<item.length;g++){
				        				if(item[g].frame==12){
				        					item[g].setFrame(13);
				        				}
				        			}
				        	    }
				        	    else{
				        	    	for(int g=0;g<item.length;g++){
				        				if(item[g].frame==12){
				        					item[g].setFrame(6);
				        				}
				        			}
				        	    }

				        	}
				        	else{
				        		// Stages 7, 8 and 9: zhadanS move, drift with the wind and wrap
				        		// only while within one cell of the screen, and are not recycled
				        		// here.
				        		if(Points==7||Points==8||Points==9){
					        	    for(int i=0;i<zhadanS.length;i++){
					        	    	if(
					        	    	(zhadanS[i].getx()-zhadanarray[0][2])<width&&
					        	    	(zhadanS[i].getx()+zhadanarray[0][2])>0&&
					        	    	(zhadanS[i].gety()+zhadanarray[0][3])>0&&
					        	    	(zhadanS[i].gety()-zhadanarray[0][3])<height){
					        	    		zhadanS[i].move(leafzrfeng,zhadanS[i].speed);
					        	    		if(zhadanS[i].getx()<0){
												zhadanS[i].x=width;
											}
											if(zhadanS[i].getx()>width){
												zhadanS[i].x=0;
											}
									    	if(phoenixs.isColl(zhadanS[i])&&zhadanS[i].isVisble&&!boolwudi&&!boolwudihuojian){
									    		int tempfruitindex=Fruitindex;
									    		if(zhadanS[i].gety()-zhadanS[i].speed<=phoenixs.gety()){
									    			phoenixs.y+=BoardHighjump;Fruitindex--;
														effectindex=6;effecttemp=0;booleffect=true;
									    		}
									    		else{
									    			HighY=BoardHighjump;ActionStatus=Jump;
									    		}
									    		if(Fruitindex<=0){
									    			if(tempfruitindex!=0){
							        	    			gameovertime=0;
							        	    			longUpdatetime=System.currentTimeMillis();
							        	    			}
									    			Fruitindex=0;
									    		}
									    		zhadanS[i].isVisble=false;					        	    	
									    	}
					        	    	}
					        	    }
				        		}
				        		else{
									// Stages 3, 6 and 10–12 run the full cycle: move with wind,
									// wrap, recycle past the bottom with visibility restored, then
									// test the hit.
									for(int i=0;i<zhadanS.length;i++){
										zhadanS[i].move(leafzrfeng,zhadanS[i].speed);
										if(zhadanS[i].getx()<0){
											zhadanS[i].x=width;
										}
										if(zhadanS[i].getx()>width){
											zhadanS[i].x=0;
										}
										if(zhadanS[i].gety()>=height+zhadanarray[0][3]){
											if(i==0){
												zhadanS[i].sety(zhadany[i]);
											}
											else{
												zhadanS[i].sety(zhadany[i]);
											}
											zhadanS[i].setFrame(Math.abs(rd.nextInt()%zhadanindex.length));
											zhadanS[i].setx(Math.abs(rd.nextInt()%(width-zhadanarray[0][2]*2)+zhadanarray[0][2]));
											zhadanS[i].speed=Math.abs(rd.nextInt()%8)+5;
											zhadanS[i].isVisble=true;
										}
										if(phoenixs.isColl(zhadanS[i])&&zhadanS[i].isVisble&&!boolwudi&&!boolwudihuojian){
											int tempfruitindex=Fruitindex;
											if(zhadanS[i].gety()-zhadanS[i].speed<=phoenixs.gety()){
												phoenixs.y+=BoardHighjump;Fruitindex--;
														effectindex=6;effecttemp=0;booleffect=true;
											}
											else{
												HighY=BoardHighjump;ActionStatus=Jump;
											}
											if(Fruitindex<=0){
												if(tempfruitindex!=0){
													gameovertime=0;
													longUpdatetime=System.currentTimeMillis();
													}
												Fruitindex=0;
											}
											zhadanS[i].isVisble=false;					        	    	
										}
									}
				        		}
				        		// Snow on stages 7, 8 and 10–12 follows the same full cycle as
				        		// zhadanS above.
				        		if(Points==7||Points==8||Points==10||Points==11||Points==12){
									for(int i=0;i<snowS.length;i++){
										snowS[i].move(leafzrfeng,snowS[i].speed);
										if(snowS[i].getx()<0){
											snowS[i].x=width;
										}
										if(snowS[i].getx()>width){
											snowS[i].x=0;
										}
										snowS[i].nextFrame();
										if(snowS[i].gety()>=height+snowarray[0][3]){
											if(i==0){
												snowS[i].sety(snowy[i]);
											}
											else{
												snowS[i].sety(snowy[i]);
											}
											snowS[i].setframeArray(snowAction[Math.abs(rd.nextInt()%snowAction.length)]);
											snowS[i].setx(Math.abs(rd.nextInt()%(width-snowarray[0][2]*2)+snowarray[0][2]));
											snowS[i].speed=Math.abs(rd.nextInt()%8)+5;
											snowS[i].isVisble=true;
											
										}
										if(phoenixs.isColl(snowS[i])&&snowS[i].isVisble&&!boolwudi&&!boolwudihuojian){
											int tempfruitindex=Fruitindex;
											if(snowS[i].gety()-snowS[i].speed<=phoenixs.gety()){
												phoenixs.y+=BoardHighjump;Fruitindex--;
														effectindex=6;effecttemp=0;booleffect=true;
											}
											else{
												HighY=BoardHighjump;ActionStatus=Jump;
											}
											if(Fruitindex<=0){
												if(tempfruitindex!=0){
							        	    		gameovertime=0;
							        	    		longUpdatetime=System.currentTimeMillis();
							        	    	}
												Fruitindex=0;
											}
											snowS[i].isVisble=false;
										}
									}
								}
								else{
									// On every other stage from 3, snow moves and can hit only
									// while within one cell of the screen.
									for(int i=0;i<snowS.length;i++){
										if(
										(snowS[i].getx()-snowarray[0][2])<width&&
										(snowS[i].getx()+snowarray[0][2])>0&&
										(snowS[i].gety()+snowarray[0][3])>0&&
										(snowS[i].gety()-snowarray[0][3])<height){
											snowS[i].move(leafzrfeng,snowS[i].speed);
											if(snowS[i].getx()<0){
												snowS[i].x=width;
											}
											if(snowS[i].getx()>width){
												snowS[i].x=0;
											}
											snowS[i].nextFrame();
											if(phoenixs.isColl(snowS[i])&&snowS[i].isVisble&&!boolwudi&&!boolwudihuojian){
												int tempfruitindex=Fruitindex;
												if(snowS[i].gety()-snowS[i].speed<=phoenixs.gety()){
													phoenixs.y+=BoardHighjump;Fruitindex--;
														effectindex=6;effecttemp=0;booleffect=true;
												}
												else{
													HighY=BoardHighjump;ActionStatus=Jump;
												}
												if(Fruitindex<=0){
													if(tempfruitindex!=0){
														gameovertime=0;
														longUpdatetime=System.currentTimeMillis();
														}
													Fruitindex=0;
												}
												snowS[i].isVisble=false;					        	    	
											}
										}
									}
								}
				        	}
				        }
					}
	
					// Update runs after every unpaused play step, in both branches above, to start
					// and drive stage climbs.
					Update();
        		}
        	break;
        case MainMenu:
            menu.Logic();

       	 	break;
        default:
        	break;
        }
    }
    /**
     * Advances the phoenix one tick by phase. Preface lowers it to the bottom, and Suspended holds
     * it for two seconds. Start runs the jump and fall cycle with world scrolling, steering and
     * wrap, wind, barrier landings, item pickups and respawns, and the fruit decay timer. logics
     * calls it only outside a climb.
     */
    public void PhoenixSLogic() {

        phoenixs.nextFrame();
        switch (PhoenixSstatus) {
        case Preface:
        	
            phoenixs.move(0, speedy/2);
            // Preface moves at half the fall speed until y reaches height, then clamps there.
            if(phoenixs.gety()>=height){
            	phoenixs.sety(height);
                Prefacetime=System.currentTimeMillis();
                PhoenixSstatus=Suspended;
            }
            break;
        case Suspended:
        	Starttime=System.currentTimeMillis();
        	time=(int)((Starttime-Prefacetime)/1000);
        	// time is whole seconds, so Start begins once 2000 ms have passed. It opens with a
        	// board-strength bounce and restarts the countdown clock.
        	if(time>=2){
        		gameovertime=0;
        		longUpdatetime=System.currentTimeMillis();
        		HighY=BoardHighjump;ActionStatus=Jump;
        		PhoenixSstatus=Start;
        	}

            break;
        case Start:
	            switch (ActionStatus) {
	            case Jump:
	            	// HighY drops by 1 before it is used. A landing with BoardHighjump 16
	            	// therefore rises 15 + 14 + ... + 1 = 120 px over 16 ticks before Down begins.
	            	HighY--;
	            	if(HighY<=0){
	            		HighY=0;
	            		ActionStatus=Down;
	            	}
	            	// Once the phoenix is above two fifths of the screen, it holds still and the
	            	// world scrolls down by HighY instead; this is how the climb advances. Below
	            	// that line the phoenix itself moves up.
	            	if(phoenixs.gety() <= height / 5 * 2){
					    for(int i=0;i<barriers.length;i++){
					    	// item[i] moves with barriers[i]; the loop bound is barriers.length.
					    	barriers[i].move(0,HighY);
					    	item[i].move(0,HighY);
							}

						// Side strips scroll with the world from stage 5 once loaded, wrapping
						// back to 0 at the image height.
						if( Points>4 && gameground != null){
					    	gamegroundY+=HighY;
				    	   	if(gamegroundY>=gameground.getHeight()){
				    	   		gamegroundY=0;	
				    	   	}
						}
	            	}
				    else{
				    	phoenixs.move(0,-HighY);
				    }
	            	break;
	    
				case Down:
					// Any fall ends the boost.
					boolwudihuojian=false;
					// The world scrolls up during a fall at a third of BoardHighjump: 16 gives -5
					// per tick, since integer division truncates.
					HighY=-BoardHighjump/3;
					// At three quarters down, the phoenix stays put and the world scrolls up
					// instead, like a camera following it down. After game over the phoenix simply
					// keeps falling.
					if (phoenixs.gety() >= height / 4 * 3 && boolgameover == false) {
						BarriersY = 0;
						// Find the top-most barrier, the one with the smallest y.
						int highest = 0;
						for (int i = 0; i < barriers.length; i++) {
							if (barriers[i].gety() < barriers[highest].gety()) {
								highest = i;
							}
						}
						// walk backwards through the ring, starting at the highest barrier
						for (int i = highest;; i--) {
							barriers[i].move(0, HighY);
							// A barrier pushed above the top is placed again below its neighbour
							// i+1, or below barriers[0] for the last one, using the same gap rule
							// as upward respawns, so the ring order holds in both directions.
							// Every barrier except the starting one is processed after that
							// neighbour, so its offset is measured from the neighbour's
							// already-moved y.
							if (barriers[i].gety() < 0) {
								BarriersX = Math.abs(rd.nextInt()
										% (width - barriersimg.getWidth())
										+ barriersimg.getWidth() / 2);
								if (i == barriers.length - 1) {
									barriers[i].setPostion(BarriersX,
											barriers[0].gety()
													+ (Math.abs(rd.nextInt() % (barriersimg.getHeight() / 5))
															+ BarriersYZeng + barriersimg.getHeight() / 5));
								} else {
									barriers[i].setPostion(BarriersX,
											barriers[i + 1].gety()
													+ (Math.abs(rd.nextInt() % (barriersimg.getHeight() / 5))
															+ BarriersYZeng + barriersimg.getHeight() / 5));
								}
								Barrierinit(i);
								barriers[i].index = 0;
								barriers[i].setVisible(true);
							}

							// Wrap from 0 back to the end, and stop after the barrier just after
							// highest in index order, so each of the 15 moves once. Example with
							// highest 3: order 3, 2, 1, 0, 14, ..., 4.
							if (i == 0) {
								i = barriers.length;
							}
							if (i - 1 == highest) {
								i = barriers.length;
								break;
							}
						}
						highest = 0;
						for (int i = 0; i < item.length; i++) {
							if (item[i].gety() < item[highest].gety()) {
								highest = i;
							}
						}
						// Items walk the ring the same way. Those respawned below use a larger
						// gap: three item heights plus 0 to height/10 - 1.
						for (int i = highest;; i--) {
							item[i].move(0, HighY);
							if (item[i].gety() < 0) {
								if (i == item.length - 1) {
									item[i].setPostion(
											Math.abs(rd.nextInt()
													% (width - itemimg
															.getWidth()
															/ 17 * 4)
													+ itemimg.getWidth() / 17
													* 2),
											item[0].gety()
													+ (Math.abs(rd.nextInt()
															% (height / 10)) + itemimg
															.getHeight() * 3));
								} else {
									item[i].setPostion(
											Math.abs(rd.nextInt()
													% (width - itemimg
															.getWidth()
															/ 17 * 4)
													+ itemimg.getWidth() / 17
													* 2),
											item[i + 1].gety()
													+ (Math.abs(rd.nextInt()
															% (height / 10)) + itemimg
															.getHeight() * 3));
								}
							}
							if (i == 0) {
								i = item.length;
							}
							if (i - 1 == highest) {
								i = item.length;
								break;
							}
						}
						// When scrolling up, the strip offset wraps from 0 back to the full image
						// height.
						if( Points>4 && gameground != null){
							gamegroundY+=HighY;
							if(gamegroundY<=0){
								gamegroundY=gameground.getHeight();
							}
						}
					} else {
						// Above three quarters, the phoenix itself falls speedy per tick.
						phoenixs.move(0, speedy);
					}
					break;

					
					
				}
        	// Steering flips the sprite (setTran 1 for left, 0 for right) and moves it speedx.
        	if(boolLeft){
        		phoenixs.setTran(1);
        		phoenixs.move(-speedx,0);

        	}
        	if(boolRight){
        		phoenixs.setTran(0);
        		phoenixs.move(speedx,0);
        		
        	}
        	
        	// Horizontal wrap. Landing exactly on 0 or width also clears the wind, because the
        	// wind blocks below run only for 0 < x < width.
        	if(phoenixs.getx()>width){
        		phoenixs.setx(0);
        	}
        	if(phoenixs.getx()<0){
        		phoenixs.setx(width);
        	}

        	// random wind that pushes the phoenix sideways
        	if(Points==4||Points==5||Points==7||Points==8){
        		if(
    				 (phoenixs.getx()>0&&
        	    	(phoenixs.getx())<width)
        	       ){
        		
                	// Every 20th tick re-rolls the direction. rd.nextInt() % n spans -(n-1) to
                	// n-1, with 0 twice as likely as each other value. So wind starts with chance
                	// about 1/8 on stage 7 (n = 8) and about 1/5 on stages 4, 5 and 8 (n = 5).
                	tempzrfeng++;
                	if(tempzrfeng==20){
                		if(Points==7){
                			zrfengxiang=rd.nextInt()%8;
                		}
                		else{
                			zrfengxiang=rd.nextInt()%5;
                		}
            		}
                	// While blowing, the push grows by 1 per tick up to |speedx/3*2|; with speedx
                	// 12 that is 8. The wind sprite row advances every third tick over rows 0–4.
                	// The gust ends at the first row 4 after 30 ticks, clearing the push and the
                	// timer.
                	if(tempzrfeng>20){
                		if(zrfengxiang==1){
                			leafzrfeng++;
                			fengtemp++;
                			fengtempindex++;
                			fengx+=5;fengy+=2;
                			if(fengx>phoeniximg.getWidth()){
                				fengx=0;
                				fengy=0;
                			}
                			if(fengtempindex>2){
                				fengindex++;
                				fengtempindex=0;
                			}
                			if(fengindex>4){
                				fengindex=0;
                			}
                			if(leafzrfeng>=Math.abs(speedx/3*2)){
                				leafzrfeng=Math.abs(speedx/3*2);
                			}
                			if(fengtemp>=30&&fengindex==4){
                				leafzrfeng=0;
                				tempzrfeng=0;
                				fengtemp=0;
                				fengindex=0;
                			}
                		}
                		// A leftward gust mirrors the rightward one: the push goes negative to the
                		// same cap, the row counts down, and the gust ends at row 0 after 30
                		// ticks.
                		if(zrfengxiang==-1){
                			leafzrfeng--;
                			fengtemp++;
                			fengtempindex++;
                			fengx-=5;fengy+=2;
                			if(fengx<-phoeniximg.getWidth()){
                				fengx=0;
                				fengy=0;
                			}
                			if(fengtempindex>2){
                				fengindex--;
                				fengtempindex=0;
                			}
                			if(fengindex<0){
                				fengindex=4;
                			}
                			if(leafzrfeng<=-Math.abs(speedx/3*2)){
                				leafzrfeng=-Math.abs(speedx/3*2);
                			}
                			if(fengtemp>=30&&fengindex==0){
                				leafzrfeng=0;
                				tempzrfeng=0;
                				fengtemp=0;
                				fengindex=0;
                			}
                		}
                		// A roll other than ±1 zeroes the timer on the next tick, so a new roll
                		// comes every 21 ticks.
                		if(zrfengxiang!=1&&zrfengxiang!=-1){
                			if(tempzrfeng>20){
                				tempzrfeng=0;
                			}
                		}
                	}
        		} else {
        			tempzrfeng = 0;
        			zrfengxiang = 0;
        			leafzrfeng = 0;
        			fengtemp = 0;
        			fengindex = 0;
        		}
        		// The push is applied each tick. logics also drifts zhadanS and snowS by
        		// leafzrfeng on their recycling stages.
        		phoenixs.move(leafzrfeng, 0);
        	}

        	// Stages 9 and 12 use the same wind with n = 2. Rolls are then -1, 0 or 1, so wind
        	// starts about half the time, and a leftward gust here lasts until row 0 after 40
        	// ticks.
        	if(Points==9||Points==12){
        		if(
    				 (phoenixs.getx()>0&&
        	    	(phoenixs.getx())<width)
        	       ){
        		
                	tempzrfeng++;
                	if(tempzrfeng==20){
                		if(Points==7){
                			zrfengxiang=rd.nextInt()%2;
                		}
                		else{
                			zrfengxiang=rd.nextInt()%2;
                		}
            		}
                	if(tempzrfeng>20){
                		if(zrfengxiang==1){
                			leafzrfeng++;
                			fengtemp++;
                			fengtempindex++;
                			fengx+=5;fengy+=2;
                			if(fengx>phoeniximg.getWidth()){
                				fengx=0;
                				fengy=0;
                			}
                			if(fengtempindex>2){
                				fengindex++;
                				fengtempindex=0;
                			}
                			if(fengindex>4){
                				fengindex=0;
                			}
                			if(leafzrfeng>=Math.abs(speedx/3*2)){
                				leafzrfeng=Math.abs(speedx/3*2);
                			}
                			if(fengtemp>=30&&fengindex==4){
                				leafzrfeng=0;
                				tempzrfeng=0;
                				fengtemp=0;
                				fengindex=0;
                			}
                		}
                		if(zrfengxiang==-1){
                			leafzrfeng--;
                			fengtemp++;
                			fengtempindex++;
                			fengx-=5;fengy+=2;
                			if(fengx<-phoeniximg.getWidth()){
                				fengx=0;
                				fengy=0;
                			}
                			if(fengtempindex>2){
                				fengindex--;
                				fengtempindex=0;
                			}
                			if(fengindex<0){
                				fengindex=4;
                			}
                			if(leafzrfeng<=-Math.abs(speedx/3*2)){
                				leafzrfeng=-Math.abs(speedx/3*2);
                			}
                			if(fengtemp>=40&&fengindex==0){
                				leafzrfeng=0;
                				tempzrfeng=0;
                				fengtemp=0;
                				fengindex=0;
                			}
                		}
                		if(zrfengxiang!=1&&zrfengxiang!=-1){
                			if(tempzrfeng>20){
                				tempzrfeng=0;
                			}
                		}
                	}
        		} else {
        			tempzrfeng = 0;
        			zrfengxiang = 0;
        			leafzrfeng = 0;
        			fengtemp = 0;
        			fengindex = 0;
        		}
        		phoenixs.move(leafzrfeng, 0);
        	}

            for(int i=0;i<barriers.length;i++){
            	// Clouds glide sideways and reverse once x reaches either edge.
            	if(barriers[i].frame==Cloud){
            		barriers[i].move(Barriersspeedx[i],0);
            		if(barriers[i].getx()<=0||barriers[i].getx()>=width){
            			Barriersspeedx[i]=-Barriersspeedx[i];
            		}
            	}
            	// A fresh x is rolled every tick, but only a respawn uses it.
            	BarriersX=(Math.abs(rd.nextInt()%(width-barriersimg.getWidth())))+barriersimg.getWidth()/2;

				// While rising, barriers that drop off the bottom respawn above the ring. During a
				// fall the backward walk above handles recycling instead.
				if(ActionStatus!=Down){
					if(barriers[i].gety()>=height+barriersimg.getHeight()/5){
						if(i==0){
							barriers[i].setPostion(BarriersX,barriers[barriers.length-1].gety()
									-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
						}
						else{
							barriers[i].setPostion(BarriersX,barriers[i-1].gety()
									-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
						}
						Barrierinit(i);
						barriers[i].index=0;
						barriers[i].setVisible(true);
					}
				}

				// A landing needs a collision while falling, with the phoenix y at most speedy
				// below the barrier y. Contact while rising never lands.
				if (phoenixs.isColl(barriers[i]) && ActionStatus == Down
						&&phoenixs.gety()<=barriers[i].gety()+speedy) {
					// Branches and Springboard always bounce at full BoardHighjump.
					if (barriers[i].getFrame() == Branches) {
									HighY = BoardHighjump;
									ActionStatus = Jump;

					} else if (barriers[i].getFrame() == Leaves) {
            				// Leaves bounce only when the phoenix y is at or below the barrier's
            				// y.
            				if(phoenixs.gety()>=barriers[i].gety()){
            					HighY = BoardHighjump;
            					ActionStatus = Jump;
            				}
					} else if (barriers[i].getFrame() == Springboard) {
						
									HighY = BoardHighjump;
									ActionStatus = Jump;

					} else if (barriers[i].getFrame() == Stone) {
						// Stones count landings in index: the first two bounce, and the second
						// also hides the stone and plays its ShixiaoS break a quarter strip lower.
						// Later landings give no bounce.
						barriers[i].index++;
						if (barriers[i].index <= 2) {
							HighY = BoardHighjump;
							ActionStatus = Jump;
							if (barriers[i].index == 2) {
								barriers[i].setVisible(false);
								ShixiaoS[i].setFrame(0);
								ShixiaoS[i].setVisible(true);
								ShixiaoS[i].setPostion(barriers[i].getx(),
										barriers[i].gety()
												+ (shixiao.getHeight() / 4 / 4));
							}
						}
					}
					else if (barriers[i].getFrame() == Cloud) {
						// A cloud bounces once with the weaker CloudHighjump, vanishes into its
						// YunxiaoS animation, and restarts its 30-tick return timer.
						barriers[i].index++;
						if (barriers[i].index <= 1) {
							HighY = CloudHighjump;
							ActionStatus = Jump;
							barriers[i].setVisible(false);
							YunxiaoS[i].setFrame(0);
							YunxiaoS[i].setVisible(true);
							YunxiaoS[i].setPostion(barriers[i].getx(),
									barriers[i].gety());
							Barrierstemp[i]=0;
						}
					}
				}
				// After 30 ticks a cloud is shown again with its landing count reset.
				Barrierstemp[i]++;
				if(Barrierstemp[i]>30){
					if( barriers[i].getFrame() ==Cloud){
						barriers[i].index=0;
						barriers[i].setVisible(true);
					}
				}
            }           	
            	
			for (int i = 0; i < item.length; i++) {
				if (ActionStatus != Down) {
					if (item[i].gety() >= height + itemimg.getHeight()) {
						// Stages 2 and 10 pack items closer: the gap is one item height plus 0 to
						// height/10 - 1, instead of two item heights.
						if (Points == 2||Points==10) {
							if (i == 0) {
								item[i].setPostion(
										Math.abs(rd.nextInt()
												% (width - itemimg.getWidth()
														/ 17 * 4)
												+ itemimg.getWidth() / 17 * 2),
										item[item.length - 1].gety()
												- (Math.abs(rd.nextInt()
														% (height / 10)) + itemimg
														.getHeight() * 1));
							} else {
								item[i].setPostion(
										Math.abs(rd.nextInt()
												% (width - itemimg.getWidth()
														/ 17 * 4)
												+ itemimg.getWidth() / 17 * 2),
										item[i - 1].gety()
												- (Math.abs(rd.nextInt()
														% (height / 10)) + itemimg
														.getHeight() * 1));
							}
						} else {
							if (i == 0) {
								item[i].setPostion(
										Math.abs(rd.nextInt()
												% (width - itemimg.getWidth()
														/ 17 * 4)
												+ itemimg.getWidth() / 17 * 2),
										item[item.length - 1].gety()
												- (Math.abs(rd.nextInt()
														% (height / 10)) + itemimg
														.getHeight() * 2));
							} else {
								item[i].setPostion(
										Math.abs(rd.nextInt()
												% (width - itemimg.getWidth()
														/ 17 * 4)
												+ itemimg.getWidth() / 17 * 2),
										item[i - 1].gety()
												- (Math.abs(rd.nextInt()
														% (height / 10)) + itemimg
														.getHeight() * 2));
							}
						}
						// The new item frame depends on the stage. Math.abs(rd.nextInt() % 12) is
						// roughly uniform over 0–11, so a test "< 7" takes its first branch about
						// 7 times in 12. Stage 2 thus gives hazard frames about 7 in 12, and draws
						// its other items over Itemindex.length - 5 entries, which are frames
						// 0–10.
						if(Points<=3){
							if (Math.abs(rd.nextInt() % 12) < 7) {
								if (Points == 1) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
								}
								else if (Points == 2) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (5-Itemindexcha)) + 11]));
									System.out.println(item[i].frame);
								}  else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
								}
							} else {
								if (Points == 2) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 5))]));
								}
								else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
								}
							}
						}
						// Stage 4 draws only ordinary frames in both branches. Stage 5 takes the
						// hazard range about 8 times in 12; stages 6 and 7 about 5 in 12; stages 8
						// to 12 about 7 in 12.
						if(Points>3&&Points<5){
							if (Math.abs(rd.nextInt() % 12) < 5) {
								if (Points == 4) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
								}
								else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (5-Itemindexcha)) + 11]));
								}
							} else {
								item[i].setFrame(Math.abs(Itemindex[Math
										.abs(rd.nextInt()
												% (Itemindex.length - 4))]));
							}
						}
						if(Points==5){
							if (Math.abs(rd.nextInt() % 12) < 8) {
								if (Points == 4) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
								}
								else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (5-Itemindexcha)) + 11]));
								}
							} else {
								item[i].setFrame(Math.abs(Itemindex[Math
										.abs(rd.nextInt()
												% (Itemindex.length - 4))]));
							}
						}
						if(Points>5&&Points<=6){
							if (Math.abs(rd.nextInt() % 12) < 5) {
								if (Points == 4) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
								}
								else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (5-Itemindexcha)) + 11]));
								}
							} else {
								item[i].setFrame(Math.abs(Itemindex[Math
										.abs(rd.nextInt()
												% (Itemindex.length - 4))]));
							}
						}
						if(Points>6&&Points<8){
							if (Math.abs(rd.nextInt() % 12) < 5) {
									item[i].setFrame(Math.abs(Itemindex[Math.abs(rd.nextInt()% (5-Itemindexcha)) + 11]));
							} else {
								item[i].setFrame(Math.abs(Itemindex[Math
										.abs(rd.nextInt()
												% (Itemindex.length - 4))]));
							}
						}
						if(Points==8){
							if (Math.abs(rd.nextInt() % 12) < 7) {
									item[i].setFrame(Math.abs(Itemindex[Math.abs(rd.nextInt()% (5-Itemindexcha)) + 11]));
							} else {
								item[i].setFrame(Math.abs(Itemindex[Math
										.abs(rd.nextInt()
												% (Itemindex.length - 4))]));
							}
						}
						if(Points>8&&Points<=9){
							if (Math.abs(rd.nextInt() % 12) < 7) {
									item[i].setFrame(Math.abs(Itemindex[Math.abs(rd.nextInt()% (5-Itemindexcha)) + 11]));
							} else {
								item[i].setFrame(Math.abs(Itemindex[Math.abs(rd.nextInt()% (Itemindex.length - 4))]));
							}
							System.out.println("item[i].setFrame: "+item[i].frame);
						}
						if(Points>9){
							if (Math.abs(rd.nextInt() % 12) < 7) {
								if (Points == 10) {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (5-Itemindexcha)) + 11]));
								}
								else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (5-Itemindexcha)) + 11]));
								}
							} 
							else {
									item[i].setFrame(Math.abs(Itemindex[Math
											.abs(rd.nextInt()
													% (Itemindex.length - 4))]));
							}
						}
	
						 // On stages 3, 6, 7 and 10–12, about 1 respawned item in 12 becomes frame
						 // 12, the boolwudi pickup.
						 if(Points>=3&&Points!=4&&Points!=5&&Points!=8&&Points!=9){
	                        	if (Math.abs(rd.nextInt() % 12) < 1) {
	                        		   item[i].setFrame(12);      
	                        	}
	                        }
					
						// Respawned items are shown again, undoing a pickup's hide.
						item[i].setVisible(true);
					}
				}

				// Pickup effects by frame. Frames up to 5, frame 6 and frames 7–10 each add one to
				// Fruitindex, with effect rows 0, 2 and 4; frames 7–10 also mark tempx/tempy.
				// Frames above 12 take one away unless invulnerable, with row 8. Frame 12 grants
				// boolwudi. Any pickup restarts the effect and the decay timer, and hides the
				// item.
				if (phoenixs.isColl(item[i]) && item[i].isVisble) {
					if (item[i].getFrame() <= 5) {
						Fruitindex++;
						if(!boolwudi&&!boolwudihuojian){
							effectindex=0;
						}
					}
					if (item[i].getFrame() == 6) {
						Fruitindex++;
						if(!boolwudi&&!boolwudihuojian){
							effectindex=2;
						}
					}
					if (item[i].getFrame() >= 7 && item[i].getFrame() <= 10) {
						Fruitindex++;
						if(!boolwudi&&!boolwudihuojian){
							effectindex=4;							
						}
						tempx=item[i].getx();
						tempy=item[i].gety();
					}
					// The countdown restarts only when this hazard takes the count from positive
					// to zero.
					if (item[i].getFrame()>12) {
						int tempfruitindex=Fruitindex;
						if(!boolwudi&&!boolwudihuojian){
							Fruitindex--;
						}
						if(Fruitindex<=0){
							if(tempfruitindex!=0){
			    	    		gameovertime=0;
			    	    		longUpdatetime=System.currentTimeMillis();
			    	    	}
							Fruitindex=0;
						}
						if(!boolwudi&&!boolwudihuojian){
						effectindex=8;
						}
					}
					if (item[i].getFrame() == 12) {
						effectindex=4;
						boolwudi=true;
						wudistart=System.currentTimeMillis();
					}
					effecttemp=0;
					booleffect=true;
					item[i].setVisible(false);

					tempFruit = 0;
				}
				

			}
        	// Decay: with maxindex 20, the bar loses one after 200 steps with no pickup.
        	tempFruit++;
        	if (tempFruit >= (maxindex)* 10) {
        		int tempfruitindex=Fruitindex;
				Fruitindex--;
				if(Fruitindex<=0){
	        	   	if(tempfruitindex!=0){
	        	   		gameovertime=0;
	        	   		longUpdatetime=System.currentTimeMillis();
	        	   	}
		    		Fruitindex=0;
		    	}
				tempFruit = 0;
			}
		    // effecttemp drives the two-row effect timing in drawOther; outside a climb it
		    // advances only here.
		    effecttemp++;

            break;
        }
    }
    
    
    
    /**
     * Checks for the start of a climb and, during one, drains Fruitindex while lifting the
     * phoenix. When the bar empties, it advances Points and sets up the next stage (stages 1–11),
     * or sets gameWin (stage 12).
     */
    public void Update() {
    	if(!boolUpdate){
    		// Outside a climb, stages 4 and up raise maxindex by 1 per step to 30, so a few steps
    		// into such a stage the bar needs 30. Earlier stages use 20.
    		if(Points>=4){
    			maxindex++;
        		if(maxindex>=30){
        			maxindex=30;
        		}
    		}
    		else{
    			maxindex=20;
    		}
    	}
        // The threshold is checked only when booleffect and effectindex == 4 agree: either an
        // effect with index 4 is showing, or no effect is showing and the index is anything else.
        if(
            (!boolUpdate&&booleffect&&effectindex==4)||
            (!boolUpdate&&!booleffect&&effectindex!=4)
        ){
        	if(Points<=11){
				if(!boolgameover){
					if(Fruitindex>=maxindex){
						boolUpdate=true;
						effecttemp=0;
					}
				}
        		
        	}
        	if(Points==12){
				if(!boolgameover){
					if(Fruitindex>=maxindex){
						boolUpdate=true;
						effecttemp=0;
						System.out.println("qqqqqqqqqqqqqqqqq");
					}
				}
        		
        	}
        	
        }
    if (boolUpdate && Points<12) {
        	
    	// Drain: Fruitindex drops by 1 every second step, so a full bar of 30 takes 60 steps to
    	// empty.
    	effecttemp++;
    	effectindex=4;
    	temp++;
    	if(temp>=2){
        	Fruitindex--;
        	Gemindex--;
        	Woodindex--;
        	if(Fruitindex<=0){
        		Fruitindex=0;
        	}
        	if(Gemindex<=0){
        		Gemindex=0;
        	}
        	if(Woodindex<=0){
        		Woodindex=0;
        	}
        	temp=0;
    	}
       	
		// The lift starts once the bar is at or below four fifths in integers: maxindex 30 gives
		// 24, and 20 gives 16. Above a third of the screen the world scrolls down BoardHighjump/2
		// per step; below that line the phoenix moves up instead.
		if (Fruitindex <= (maxindex  / 5 * 4) ) {
			if (phoenixs.gety() <= height / 3) {
				for (int i = 0; i < barriers.length; i++) {
					barriers[i].move(0, BoardHighjump/2);
					item[i].move(0, BoardHighjump/2);
				}

			} else {

				phoenixs.move(0, -BoardHighjump/2);
			}

		}
       	
       	phoenixs.nextFrame();
        for(int i=0;i<barriers.length;i++){
        	BarriersX=(Math.abs(rd.nextInt()%(width-barriersimg.getWidth())))+barriersimg.getWidth()/2;
        	
			// Barriers that drop off the bottom during the lift respawn above the ring, so the
			// climb never runs out of them.
			if(barriers[i].gety()>=height+barriersimg.getHeight()/5){
				if(i==0){
					barriers[i].setPostion(BarriersX,barriers[barriers.length-1].gety()
							-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
				}
				else{
					barriers[i].setPostion(BarriersX,barriers[i-1].gety()
							-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
				}
			}
   		}    
        // Bar empty: the stage is complete. back is loaded for Points + 1 before the increment,
        // matching InitUpdate's choice for that stage. For example, finishing stage 2 loads
        // gameback2, which InitUpdate gives stage 3.
        if(Fruitindex<=0){
			if(Points==1){
	    		back=Func.crtImg(con,R.drawable.gameback1);
		    }
		    if(Points==2||Points==3||Points==4){
		    	back=Func.crtImg(con,R.drawable.gameback2);
			}
			if(Points==5||Points==6){
				back=Func.crtImg(con,R.drawable.gameback3);
			}
			if(Points==7||Points==8||Points==9){
				back=Func.crtImg(con,R.drawable.gameback4);
			}
			if(Points==10||Points==11){
				back=Func.crtImg(con,R.drawable.gameback5);
			}
			// Pointstime[stage] keeps the lowest elapsedtime, and 0 means no record yet. It has 13
			// slots so stages 1–12 index it directly.
			if(Pointstime[Points]==0||Pointstime[Points]>elapsedtime){
    			Pointstime[Points]=elapsedtime;
    		}
			// The best time is saved before gameStart resets for the next stage.
			Menu.gamesave();
			Menu.gameread();
			gameStart=System.currentTimeMillis();pausedtime=0;
    		Menu.saveScore();
			// The strip for the next stage is also chosen by the stage just finished: finishing
			// stage 4 loads gamebackground_1 for stage 5.
			if(Points==4){
				gameground=Func.crtImg(con,R.drawable.gamebackground_1);
				
			}
			if(Points==5){
				gameground=Func.crtImg(con,R.drawable.gamebackground_1);
			}
			if(Points==6){
				gameground=Func.crtImg(con,R.drawable.gamebackground_2);
			}
			if(Points==7){
				gameground=Func.crtImg(con,R.drawable.gamebackground_2);
			}
			if(Points==8){
				gameground=Func.crtImg(con,R.drawable.gamebackground_2);
			}
			if(Points==9){
				gameground=Func.crtImg(con,R.drawable.gamebackground_3);
			}
			if(Points==10){
				gameground=Func.crtImg(con,R.drawable.gamebackground_3);
			}
			if(Points==11){
				gameground=Func.crtImg(con,R.drawable.gamebackground_3);
			}
			// From here on, Points is the new stage.
			Points++;
		   
		
			    if(Points==1){
			    	Itemindexcha=4;
			    }
			    if(Points==4){
			    	Itemindexcha=4;
			    }
			    if(Points==2){
					Itemindexcha=3;
				}
			    if(Points==5){
					Itemindexcha=2;
				}
			    if(Points==8){
					Itemindexcha=1;
				}
			    if(Points==10){
					Itemindexcha=0;
				}
			    if(Points==11){
					Itemindexcha=0;
				}
			    if(Points==12){
					Itemindexcha=0;
				}
			    
			    
			    // Hazard spacing for the new stage. The default divides 3/2 of the screen by
			    // Points / 3 in integers: stage 7 gives height * 3 / 4 and stage 9 gives height /
			    // 2. Stage 10's snow, with height 800, gets 800 * 3 / 2 / 3 = 400.
			    if(Points>=3){
			    	if(Points==8){
			    		zhadancha = height * 2;
			    	}
			    	else if(Points==10){
			    		zhadancha = height * 3;
			    		snowcha = height * 3 / 2 / (Points / 3 );
			    	}
			    	else if(Points==11){
			    		zhadancha = height * 2;
			    		snowcha = height * 2;
			    	}
			    	else if(Points==12){
			    		zhadancha = height * 2;
			    		snowcha = height * 2;
			    	}
			    	else if(Points==3){
			    		zhadancha = height * 3 / 2 / 4;
			    	}
			    	else if(Points==6){
			    		zhadancha = height * 3 / 2 / 4;
			    	}
			    	else{
			    		zhadancha = height * 3 / 2 / (Points / 3);
			    	}
			    }
			    
			    // Stages 3, 6 and 10–12 chain zhadanS again from scratch, and stages 3, 6 and 10
			    // also switch their image to zhadan2. Stages 7, 8 and 10–12 chain snowS again.
			    if(Points==3||Points==6||Points==7||Points==8||Points==10||Points==11||Points==12){
			    	if(Points==7||Points==8){
			    	}
			    	else{
				    	for(int i=0;i<zhadanS.length;i++){
				    			if(Points==3||Points==6||Points==10){
						    		zhadanS[i].img=zhadan2;
						    	}
						    	zhadanS[i].setFrame(0);
						    	zhadanS[i].setx(Math.abs(rd.nextInt()%(width-zhadanarray[0][2]*2)+zhadanarray[0][2]));
						    	if(i==0){
						    		zhadany[i]=-Math.abs(rd.nextInt()%zhadancha);
								}
								else{
									zhadany[i]=zhadany[i-1]-Math.abs(rd.nextInt()%zhadancha);
								}
						    	zhadanS[i].sety(zhadany[i]);
						    	zhadanS[i].speed=Math.abs(rd.nextInt()%8)+5;
				    		}
			    	}
			    	if(Points==7||Points==8||Points==10||Points==11||Points==12){
				    	for(int i=0;i<snowS.length;i++){
					    	snowS[i].setFrame(0);
					    	snowS[i].setx(Math.abs(rd.nextInt()%(width-snowarray[0][2]*2)+snowarray[0][2]));
					    	if(i==0){
								snowy[i]=-Math.abs(rd.nextInt()%snowcha);
							}
							else{
								snowy[i]=snowy[i-1]-Math.abs(rd.nextInt()%snowcha);
							}
					    	snowS[i].sety(snowy[i]);
					    	snowS[i].speed=Math.abs(rd.nextInt()%8)+5;
					    }
			    	}
			    }
			    // Speed and look changes at stages 6, 8, 9, 11 and 12. Other stages keep the
			    // values from the stage before.
			    if(Points==6){
			    	phoenixs.setframeArray(phoenixAction2);
					effectimg=Func.crtImg(con,R.drawable.effectimg2);
					speedx=Set.setspeedy+9;speedy=Set.setspeedy+12;
					BoardHighjump=Set.setspeedy+17;CloudHighjump=Set.setspeedy+13;
			    }
			    if(Points==8){
			    		speedx=Set.setspeedy+10;speedy=Set.setspeedy+12;
						BoardHighjump=Set.setspeedy+19;CloudHighjump=Set.setspeedy+15;
			    	
			    }
			    if(Points==9){
			    	
			    	
			    	phoenixs.setframeArray(phoenixAction3);
					effectimg=Func.crtImg(con,R.drawable.effectimg3);
					speedx=Set.setspeedy+10;speedy=Set.setspeedy+12;
					BoardHighjump=Set.setspeedy+23;CloudHighjump=Set.setspeedy+19;
			    }

			    if(Points==11){
					BoardHighjump=Set.setspeedy+27;CloudHighjump=Set.setspeedy+23;
			    }
			    if(Points==12){
			    	BoardHighjump=Set.setspeedy+31;CloudHighjump=Set.setspeedy+27;
			    }
				// Gap widening follows the new stage, as in init.
				if(Points==10||Points==11||Points==12){
					BarriersYZeng=barriersimg.getHeight()/5;
				}
				else{
					BarriersYZeng=0;
				}
				System.out.println("333333333333");
       		// Wind and the countdown clock reset, and the climb ends.
       		leafzrfeng=0;
        	zrfengxiang=0;
        	gameovertime=0;
        	longUpdatetime=System.currentTimeMillis();
        	boolUpdate=false;
        }

    }
    // Stage 12 climbs the same way but ends the game. When the bar empties it records the time and
    // sets gameWin, which switches onDraw to the ending screen.
    if (boolUpdate && Points==12) {
    	
    	effecttemp++;
    	effectindex=4;
    	temp++;
    	if(temp>=2){
        	Fruitindex--;
        	Gemindex--;
        	Woodindex--;
        	if(Fruitindex<=0){
        		Fruitindex=0;
        	}
        	if(Gemindex<=0){
        		Gemindex=0;
        	}
        	if(Woodindex<=0){
        		Woodindex=0;
        	}
        	temp=0;
    	}
       	
		if (Fruitindex <= (maxindex  / 5 * 4) ) {
			if (phoenixs.gety() <= height / 3) {
				for (int i = 0; i < barriers.length; i++) {
					barriers[i].move(0, BoardHighjump/2);
					item[i].move(0, BoardHighjump/2);
				}

			} else {

				phoenixs.move(0, -BoardHighjump/2);
			}

		}
       	
       	phoenixs.nextFrame();
        for(int i=0;i<barriers.length;i++){
        	BarriersX=(Math.abs(rd.nextInt()%(width-barriersimg.getWidth())))+barriersimg.getWidth()/2;
        	if(barriers[i].gety()>=height+barriersimg.getHeight()/5){
   				if(i==0){
   					barriers[i].setPostion(BarriersX,barriers[barriers.length-1].gety()
   							-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
   				}
   				else{
   					barriers[i].setPostion(BarriersX,barriers[i-1].gety()
   							-(Math.abs(rd.nextInt()%(barriersimg.getHeight()/5))+BarriersYZeng+(barriersimg.getHeight()/5)));
   				}
   			}
      	}

        if(Fruitindex<=0){
			if(Pointstime[Points]==0||Pointstime[Points]>elapsedtime){
    			Pointstime[Points]=elapsedtime;
    		}
			Menu.gamesave();
			Menu.gameread();
			gameStart=System.currentTimeMillis();pausedtime=0;
    		Menu.saveScore();
    		// gameWin also makes keyPressed ignore everything but SOFT_L until the pan ends.
    		gamewinindex=0;
    		gameWin=true;
			
			
        	leafzrfeng=0;
        	zrfengxiang=0;
        	gameovertime=0;
        	longUpdatetime=System.currentTimeMillis();
        	boolUpdate=false;
		}
    }

}
    /**
     * Sets background, side strip, item range, hazard spacing and positions, phoenix frames and
     * speeds for the current Points, from scratch. It runs when a stage starts or restarts. It
     * uses phoenixs, zhadanS and snowS, so init must have built them first.
     */
    public void InitUpdate() {
	    if(Points==1||Points==2){
	    	back=Func.crtImg(con,R.drawable.gameback1);
		}
	    if(Points==3||Points==4||Points==5){
	    	back=Func.crtImg(con,R.drawable.gameback2);
		}
		if(Points==6||Points==7){
			back=Func.crtImg(con,R.drawable.gameback3);
		}
		if(Points==8||Points==9||Points==10){
			back=Func.crtImg(con,R.drawable.gameback4);
		}
		if(Points==11||Points==12){
			back=Func.crtImg(con,R.drawable.gameback5);
		}
    	System.out.println("1111111111");
    	speedy++;
	    if(Points==5){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_1);
	    }
	    if(Points==6){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_1);
	    }
	    if(Points==7){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_2);
	    }
	    if(Points==8){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_2);
	    }
	    if(Points==9){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_2);
	    }
	    if(Points==10){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_3);
	    }
	    if(Points==11){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_3);
	    }
	    if(Points==12){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_3);
	    }
	    System.out.println("222222222");
	    if(Points==1){
	    	Itemindexcha=4;
	    }
	    if(Points==4){
	    	Itemindexcha=4;
	    }
	    if(Points==2){
			Itemindexcha=3;
		}
	    if(Points==5){
			Itemindexcha=2;
		}
	    if(Points==8){
			Itemindexcha=1;
		}
	    if(Points==9){
			Itemindexcha=0;
		}
	    if(Points==10){
			Itemindexcha=0;
		}
	    if(Points==11){
			Itemindexcha=0;
		}
	    if(Points==12){
			Itemindexcha=0;
		}

	    // Hazard spacing for the current stage. On stage 8 only snowcha changes here.
	    if(Points>=3){
	    	if(Points==8){
	    		snowcha = height * 2;
	    	}
	    	else if(Points==10){
	    		zhadancha = height * 3;
	    		snowcha = height * 3 / 2 / (Points / 3);
	    	}
	    	else if(Points==11){
	    		zhadancha = height * 2;
	    		snowcha = height * 2;
	    	}
	    	else if(Points==12){
	    		zhadancha = height * 2;
	    		snowcha = height * 2;
	    	}
	    	else if(Points==3){
	    		zhadancha = height * 3 / 2 / 4;
	    	}
	    	else if(Points==6){
	    		zhadancha = height * 3 / 2 / 4;
	    	}
	    	else{
	    		zhadancha = height * 3 / 2 / (Points / 3);
	    	}
	    }
	    // Hazards are chained again for the stages that use them, starting from their first cell.
	    if(Points==3||Points==6||Points==7||Points==8||Points==10||Points==11||Points==12){
		    if(Points==7||Points==8){
	    	}
	    	else{
		    	for(int i=0;i<zhadanS.length;i++){
			    	zhadanS[i].setFrame(0);
			    	zhadanS[i].setx(Math.abs(rd.nextInt()%(width-zhadanarray[0][2]*2)+zhadanarray[0][2]));
			    	if(i==0){
			    		zhadany[i]=-Math.abs(rd.nextInt()%zhadancha);
					}
					else{
						zhadany[i]=zhadany[i-1]-Math.abs(rd.nextInt()%zhadancha);
					}
			    	zhadanS[i].sety(zhadany[i]);
			    	zhadanS[i].speed=Math.abs(rd.nextInt()%8)+5;
			    }
	    	}
			if(Points==7||Points==8||Points==10||Points==11||Points==12){
		    	for(int i=0;i<snowS.length;i++){
			    	snowS[i].setFrame(0);
			    	snowS[i].setx(Math.abs(rd.nextInt()%(width-snowarray[0][2]*2)+snowarray[0][2]));
			    	if(i==0){
			    		snowy[i]=-Math.abs(rd.nextInt()%snowcha);
					}
					else{
						snowy[i]=snowy[i-1]-Math.abs(rd.nextInt()%snowcha);
					}
			    	snowS[i].sety(snowy[i]);
			    	snowS[i].speed=Math.abs(rd.nextInt()%8)+5;
			    }
	    	}
	    }

	   
	
	    // Speeds by stage band: 1–5, 6–8 (8 with stronger bounces), 9–10, 11 and 12. With
	    // Set.setspeedy 0, speedx goes from 7 to 10 and BoardHighjump from 16 to 31 across the
	    // bands.
	    if(Points<6){
	    	phoenixs.setframeArray(phoenixAction1);
			effectimg=Func.crtImg(con,R.drawable.effectimg);
			speedx=Set.setspeedy+7;speedy=Set.setspeedy+10;
			BoardHighjump=Set.setspeedy+16;CloudHighjump=Set.setspeedy+12;
	    }
	    if(Points>=6&&Points<9){
	    	phoenixs.setframeArray(phoenixAction2);
			effectimg=Func.crtImg(con,R.drawable.effectimg2);
			speedx=Set.setspeedy+9;speedy=Set.setspeedy+12;
			BoardHighjump=Set.setspeedy+17;CloudHighjump=Set.setspeedy+13;
			if(Points==8){
			BoardHighjump=Set.setspeedy+19;CloudHighjump=Set.setspeedy+15;
			}
	    }
	    if(Points>=9&&Points<=10){
	    	phoenixs.setframeArray(phoenixAction3);
			effectimg=Func.crtImg(con,R.drawable.effectimg3);
			speedx=Set.setspeedy+10;speedy=Set.setspeedy+12;
			BoardHighjump=Set.setspeedy+23;CloudHighjump=Set.setspeedy+19;
	    }

	    if(Points==11){
	    	phoenixs.setframeArray(phoenixAction3);
			effectimg=Func.crtImg(con,R.drawable.effectimg3);
			speedx=Set.setspeedy+10;speedy=Set.setspeedy+12;
			BoardHighjump=Set.setspeedy+27;CloudHighjump=Set.setspeedy+23;
	    }
	    if(Points==12){
	    	phoenixs.setframeArray(phoenixAction3);
			effectimg=Func.crtImg(con,R.drawable.effectimg3);
			speedx=Set.setspeedy+10;speedy=Set.setspeedy+12;
			BoardHighjump=Set.setspeedy+31;CloudHighjump=Set.setspeedy+27;
	    }
	   
		// Gap widening for stages 10–12, matching init.
		if(Points==10||Points==11||Points==12){
			BarriersYZeng=barriersimg.getHeight()/5;
		}
		else{
			BarriersYZeng=0;
		}
	    gameovertime=0;
    	longUpdatetime=System.currentTimeMillis();
    }
    /**
     * Chooses barrier i's frame for the current Points from tempbar = rd.nextInt() % 5, which
     * spans -4 to 4 with 0 at about 1/5 and each other value at about 1/10. Stage 1 gives Leaves
     * about 3 times in 5 and Stone otherwise. Stage 4 gives Cloud, Springboard and Stone at 1/5
     * each and Branches at 2/5. Stages 10 and up are all Cloud.
     */
    public void Barrierinit(int i){
    	int tempbar=rd.nextInt()%5;
	if (Points == 1) {
		if (tempbar >= 0)
			barriers[i].setFrame(Leaves);
		else
			barriers[i].setFrame(Stone);
	} else if (Points == 2) {
		if (tempbar == 0)
			barriers[i].setFrame(Leaves);
		else if (tempbar < 0)
			barriers[i].setFrame(Branches);
		else if (tempbar > 0)
			barriers[i].setFrame(Stone);
	} else if (Points == 3) {
		if (tempbar >= 0)
			barriers[i].setFrame(Branches);
		else
			barriers[i].setFrame(Stone);
	} else if (Points == 4) {
		if (tempbar == 0)
			barriers[i].setFrame(Cloud);
		else if (tempbar == 1 || tempbar == -1)
			barriers[i].setFrame(Springboard);
		else if (tempbar == 2 || tempbar == -2)
			barriers[i].setFrame(Stone);
		else
			barriers[i].setFrame(Branches);
	} else if (Points == 5) {
		if (tempbar == 0)
			barriers[i].setFrame(Cloud);
		else if (tempbar < 0)
			barriers[i].setFrame(Branches);
		else if (tempbar > 0)
			barriers[i].setFrame(Stone);
	} else if (Points == 6) {
		if (tempbar == 0)
			barriers[i].setFrame(Cloud);
		else if (tempbar < 0)
			barriers[i].setFrame(Springboard);
		else if (tempbar > 0)
			barriers[i].setFrame(Stone);
	} else if (Points == 7) {
		if (tempbar == 0)
			barriers[i].setFrame(Cloud);
		else if (tempbar < 0)
			barriers[i].setFrame(Leaves);
		else if (tempbar > 0)
			barriers[i].setFrame(Stone);
	} else if (Points == 8) {
		if (tempbar >= 0) {
			barriers[i].setFrame(Stone);
		}
		else {
			barriers[i].setFrame(Cloud);
		}
	} else if (Points == 9) {
		if (tempbar == 0)
			barriers[i].setFrame(Cloud);
		else if (tempbar == 1 || tempbar == -1)
			barriers[i].setFrame(Leaves);
		else if (tempbar == 2 || tempbar == -2)
			barriers[i].setFrame(Stone);
		else
			barriers[i].setFrame(Branches);
	} 
	else if (Points >= 10) {
		barriers[i].setFrame(Cloud);
	}
}

		
	

	
	
    /**
     * Game loop: one logics step, a pause through Func.slp (30 in menus, 60 otherwise), then
     * postInvalidate, which asks the UI thread to draw later. The loop does not wait for drawing,
     * so counters changed in onDraw, such as wintemp, advance per drawn frame rather than per
     * step.
     */
    @Override
    public void run(){
    	while(true){
    		logics();
    		if(status == MainMenu){
        		Func.slp(30);
    		}
    		else{
        		Func.slp(60);
    		}
    		postInvalidate();
    	}
    }
    
	/**
	 * Scales the canvas from logical to screen pixels first, so everything after draws in
	 * Set.width × Set.height coordinates. The ending screen pans gamewinback left 1 px per frame
	 * until its right edge meets the screen's, then shows the soft key that keyPressed accepts.
	 */
	@Override
    protected void onDraw(Canvas g) {
		g.scale(Phoenix.scaleDrawX,Phoenix.scaleDrawY);
		g.save();
		if(status == MainMenu){
			menu.drawBack(g);
			menu.drawOther(g);
			menu.drawSoftkey(g);
		}
		else if((!gameWin)){
			drawBack(g);
			drawOther(g);
			drawSoftkey(g);
		}
		else{
			wintemp++;
			gamewinbackmove-=1;
			// gamewinimg's two halves alternate every fifth drawn frame.
			if(wintemp>4){
				gamewinindex++;
				if(gamewinindex>1){
					gamewinindex=0;
				}
				wintemp=0;
			}
			if(gamewinbackmove<=-(gamewinback.getWidth()-width)){
				System.out.println("21111111111111");
				gamewinbackmove=-(gamewinback.getWidth()-width);
				softy = softR.getHeight();
				boolmenumove=true;
			}
		
			Func.setClip(g, 0, 0,width,height);
			Func.drawImage(g,pa, gamewinback, gamewinbackmove,0,0);
			// Only one half-height frame of gamewinimg shows, centred; shifting the image up by a
			// half selects frame gamewinindex.
			Func.setClip(g, (width-gamewinimg.getWidth())/2,(height-gamewinimg.getHeight()/2)/2,gamewinimg.getWidth(),gamewinimg.getHeight()/2);
			Func.drawImage(g,pa, gamewinimg, (width-gamewinimg.getWidth())/2,(height-gamewinimg.getHeight()/2)/2-gamewinimg.getHeight()/2*gamewinindex,0);
			if(gamewinbackmove==-(gamewinback.getWidth()-width)&&gameWin){
				Func.setClip(g,softR.getWidth()/4/2,height-softR.getHeight(),softR.getWidth(),softR.getHeight());
				Func.drawImage(g,pa, softL, softR.getWidth()/4/2,height-softR.getHeight(),0);
			}
		}
		
		
    }
    
    
    
    
    
    /**
     * Paints the stage background and, on stages 5–10, the side strips. With the pause menu open,
     * the menu's background replaces them. In Loading it draws the box and the bar, clipped to
     * loadindex pixels wide.
     */
    void drawBack(Canvas g) {
    	Func.setClip(g, 0, 0,width,height);
        switch (status) {
            case Newgame:
                if(!boolgamemenu){    
                    Func.drawImage(g, pa, back,0,0,0);
                // Strips: one copy centred on x = 0 and one whose left half sits at the right
                // edge. Each is drawn twice, one image height apart, so scrolling gamegroundY
                // leaves no gap.
                if( Points>4 && Points!=11 && Points!=12 && gameground != null){
                	Func.setClip(g, -gameground.getWidth()/2, 0,gameground.getWidth(),gameground.getHeight());
                	Func.drawImage(g, pa,gameground,-gameground.getWidth()/2,gamegroundY,0);
                	Func.setClip(g, -gameground.getWidth()/2, -gameground.getHeight()+gamegroundY,gameground.getWidth(),gameground.getHeight());
                	Func.drawImage(g, pa,gameground,-gameground.getWidth()/2,-gameground.getHeight()+gamegroundY,0);
                	Func.setClip(g, width-gameground.getWidth()/2, 0,gameground.getWidth()/2,gameground.getHeight());
                	Func.drawImage(g, pa,gameground,width-gameground.getWidth()/2,gamegroundY,0);
                	Func.setClip(g, width-gameground.getWidth()/2, -gameground.getHeight()+gamegroundY,gameground.getWidth()/2,gameground.getHeight());
                	Func.drawImage(g, pa,gameground,width-gameground.getWidth()/2,-gameground.getHeight()+gamegroundY,0);
                }
                }
                else{
                	Func.setClip(g, 0, 0,width,height);
            		Func.drawImage(g, pa, menu.back, 0,0,0);
                }
                break;
            case Loading:
        		Func.setClip(g, 0, 0,width,height);
        		Func.drawImage(g, pa, loadback,(width-loadback.getWidth())/2,(height-loadback.getHeight())/2,0);
        		Func.setClip(g, (width-loadkuang.getWidth())/2, (height-loadkuang.getHeight())/2, loadkuang.getWidth(), loadkuang.getHeight());
        		Func.drawImage(g, pa, loadkuang,(width-loadkuang.getWidth())/2,(height-loadkuang.getHeight())/2,0);
        		Func.setClip(g, (width-loading.getWidth())/2, (height-loading.getHeight())/2, loadindex, loading.getHeight());
        		Func.drawImage(g, pa, loading,(width-loading.getWidth())/2,(height-loading.getHeight())/2,0);
        		Func.setClip(g, (width-loadingimg.getWidth())/2, (height/3*2), loadingimg.getWidth(), loadingimg.getHeight());
        		Func.drawImage(g, pa, loadingimg,(width-loadingimg.getWidth())/2,(height/3*2),0);
    			break;
            
    		default:
    			break;
        }

    }
    
    /**
     * Draws softL in one bottom corner and, while paused, softR in the other; RComfirm swaps the
     * corners. In play, softL is offset by softy, so it slides away once the timer in softtime
     * runs out.
     */
    void drawSoftkey(Canvas g){
		int w=softR.getWidth(),h=softR.getHeight();
		int x=0,y=height-h;
		
		if(boolgamemenu){
			x=-w/4/2;
			y=height-h;
		}
		if(RComfirm){
	    	x=width-w-w/4/2;
	    	if(boolgamemenu){
	    		x=width-w+w/4/2;
			}
	    }
	    else{
	    	x=w/4/2;
	    	if(boolgamemenu){
	    		x=-w/4/2;
			}
	    }
		Func.setClip(g, x, y, w, h);
		switch (status) {
	        case Newgame:
	        case StageMode:
	        	if(!boolgamemenu){
		        	// softL is drawn while softlefttime is at least -3; the slid-away pose is used
		        	// once softy has reached the key height.
		        	if(softlefttime>=-3){
		        		if(softy == softR.getHeight()&&boolmenumove){
		        			Func.setClip(g, x, y, w, h);
		        			Func.drawImage(g,pa, softL,x, y-h*2,0);
		        		}else{
		        			Func.setClip(g,x, softy + y, w, h);
		        			Func.drawImage(g,pa, softL,x, softy + (y-h),0);
		        		}
		        	}
	        	}
	        	else{
                    Func.setClip(g, x, y, w, h);
                    Func.drawImage(g, pa, softL, x, y,0);
                }
	        	break;
			default:
				break;
		}
		if(RComfirm){
	    	x=w/4/2;
	    	if(boolgamemenu){
	    		x=w/4/2;
			}
	    }
	    else{
	    	x=width-w-w/4/2;
	    	if(boolgamemenu){
	    		x=width-w-w/4/2;
			}
	    }
		Func.setClip(g, x, y, w, h);
		switch (status) {
	        case StageMode:
	        case Newgame:
	        	if(boolgamemenu){
	        		Func.drawImage(g,pa, softR, x, y, 0);
	            }
	        	break;
		}
	}
    
    /**
     * softlefttime is softtime minus the whole seconds since softgameStart. It turns negative from
     * 4000 ms on, which starts the slide.
     */
    public void softtime(){
		softlefttime = softtime
				- (int) (System.currentTimeMillis() - softgameStart) / 1000;
		if(softlefttime<0){
			boolmenumove = true;
		}
	}
    
	/**
	 * Paints play: barriers, break animations, items, the pickup marker, effects over the phoenix,
	 * hazards, the progress bar, the phoenix, the side strips in front of it, the countdown and
	 * the stage clock. While paused it paints the five menu rows and the cursor instead. Overlays
	 * follow for game over, the stage banner and the wind sprites.
	 */
	void drawOther(Canvas g) {
    	int tempeffecty=0;
    	switch(status){
            case StageMode:
            case Newgame:
                if(!boolgamemenu){
                	for(int i=0;i<barriers.length;i++){
                		barriers[i].paint(g);
                	}
                    // Break animations advance here, at draw rate, and follow barrier i. Each one
                    // hides itself when its frame reaches the last sequence step (7).
                    for(int i=0;i<YunxiaoS.length;i++){
                    	YunxiaoS[i].nextFrame();
                    	YunxiaoS[i].paint(g);
                    	YunxiaoS[i].setPostion(barriers[i].getx(),barriers[i].gety());
                    	if(YunxiaoS[i].frame>=Yunxiaoindex.length-1){
                    		YunxiaoS[i].setVisible(false);
                    	}
                	}
                    for(int i=0;i<ShixiaoS.length;i++){
                    	ShixiaoS[i].nextFrame();
                    	ShixiaoS[i].paint(g);
                    	ShixiaoS[i].setPostion(barriers[i].getx(),barriers[i].gety()+(shixiao.getHeight()/4/4));
                    	if(ShixiaoS[i].frame>=Shixiaoindex.length-1){
                    		ShixiaoS[i].setVisible(false);
                    	}
                    }
                    	
                    for(int i=0;i<item.length;i++){
                		item[i].paint(g);
                	}
                    // Marker for a frame 7–10 pickup: itemimg cell 11 is shown at the pickup point
                    // for effecttemp 0–3, then the point is cleared to -100.
                    if(effecttemp<4){
						if(tempx!=-100&&tempy!=-100){
		                    Func.setClip(g, tempx-itemimg.getWidth()/17/2, tempy-itemimg.getHeight(), itemimg.getWidth()/17, itemimg.getHeight());
		                    Func.drawImage(g,pa, itemimg, tempx-itemimg.getWidth()/17/2-(itemimg.getWidth()/17*11), tempy-itemimg.getHeight(), 0);
		                }
                    } else {
                    	tempx=-100;
                    	tempy=-100;
                    }
                    

					// Rows other than 0 and 1 are drawn a third of a row lower.
					if (effectindex == 0 || effectindex == 1) {
						tempeffecty = 0;
					} else {
						tempeffecty = effectimg.getHeight() / 10 / 3;
					}
                    if(!boolwudi){
	                    if(booleffect){
		                    if(effecttemp<4){
		                    	Func.setClip(g, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty, effectimg.getWidth(), effectimg.getHeight()/10);
		                    	Func.drawImage(g,pa, effectimg, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty-(effectimg.getHeight()/10*effectindex), 0);
		                    }
		                    else if(effecttemp>=4&&effecttemp<=6){
		                    	Func.setClip(g, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty, effectimg.getWidth(), effectimg.getHeight()/10);
		                    	Func.drawImage(g,pa, effectimg, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty-(effectimg.getHeight()/10*(effectindex+1)), 0);
		                    }
		                    else{
		                        booleffect=false;
		                    }
	                	}
                    }else{
						// Integer seconds: boolwudi ends once 6000 ms have passed since wudistart.
						// While it lasts, effectindex is forced to 4, and its two rows show in the
						// reverse order of normal effects.
						if ((int) (System.currentTimeMillis() - wudistart) / 1000 > 5) {
							boolwudi = false;
						} else {
							effectindex = 4;
							tempeffecty = effectimg.getHeight() / 10 / 3;
						}
                    	if (effecttemp >= 4) {
							Func.setClip(g, phoenixs.getx()
									- effectimg.getWidth() / 2,
									(phoenixs.gety() - effectimg.getHeight()
											/ 10)
											+ tempeffecty,
									effectimg.getWidth(),
									effectimg.getHeight() / 10);
							Func.drawImage(
									g,
									pa,
									effectimg,
									phoenixs.getx() - effectimg.getWidth() / 2,
									(phoenixs.gety() - effectimg.getHeight()
											/ 10)
											+ tempeffecty
											- (effectimg.getHeight() / 10 * effectindex),
									0);
                    		
                    	}
                    	else{
                        	if (effecttemp < 4) {
      							Func.setClip(g, phoenixs.getx()
    									- effectimg.getWidth() / 2,
    									(phoenixs.gety() - effectimg.getHeight()
    											/ 10)
    											+ tempeffecty,
    									effectimg.getWidth(),
    									effectimg.getHeight() / 10);
    							Func.drawImage(
    									g,
    									pa,
    									effectimg,
    									phoenixs.getx() - effectimg.getWidth() / 2,
    									(phoenixs.gety() - effectimg.getHeight()
    											/ 10)
    											+ tempeffecty
    											- (effectimg.getHeight() / 10 * (effectindex + 1)),
    									0);
                        		
                        	}
                    		
                    	}
                		
                    }
                    // The boost effect uses the same reversed two-row timing as boolwudi.
                    if(boolwudihuojian){
                    	if (effecttemp >= 4) {
							Func.setClip(g, phoenixs.getx()
									- effectimg.getWidth() / 2,
									(phoenixs.gety() - effectimg.getHeight()
											/ 10)
											+ tempeffecty,
									effectimg.getWidth(),
									effectimg.getHeight() / 10);
							Func.drawImage(
									g,
									pa,
									effectimg,
									phoenixs.getx() - effectimg.getWidth() / 2,
									(phoenixs.gety() - effectimg.getHeight()
											/ 10)
											+ tempeffecty
											- (effectimg.getHeight() / 10 * effectindex),
									0);
                    		
                    	}
                    	else{
                        	if (effecttemp < 4) {
      							Func.setClip(g, phoenixs.getx()
    									- effectimg.getWidth() / 2,
    									(phoenixs.gety() - effectimg.getHeight()
    											/ 10)
    											+ tempeffecty,
    									effectimg.getWidth(),
    									effectimg.getHeight() / 10);
    							Func.drawImage(
    									g,
    									pa,
    									effectimg,
    									phoenixs.getx() - effectimg.getWidth() / 2,
    									(phoenixs.gety() - effectimg.getHeight()
    											/ 10)
    											+ tempeffecty
    											- (effectimg.getHeight() / 10 * (effectindex + 1)),
    									0);
                        		
                        	}
                    		
                    	}
                		
                    }
                    // The climb effect shows the same way for as long as boolUpdate is set.
                    if(boolUpdate){
                    	if (effecttemp >= 4) {
                    		Func.setClip(g, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty, effectimg.getWidth(), effectimg.getHeight()/10);
        					Func.drawImage(g,pa, effectimg, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty-(effectimg.getHeight()/10*effectindex), 0);
                    		
                    	}
                    	else{
                        	if (effecttemp < 4) {
                        		Func.setClip(g, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty, effectimg.getWidth(), effectimg.getHeight()/10);
        						Func.drawImage(g,pa, effectimg, phoenixs.getx()-effectimg.getWidth()/2, (phoenixs.gety()-effectimg.getHeight()/10)+tempeffecty-(effectimg.getHeight()/10*(effectindex+1)), 0);
                        		
                        	}
                    		
                    	}
                		
                    }
                    // snowS share the index with zhadanS and are drawn from stage 7 on.
                    for(int i=0;i<zhadanS.length;i++){
                    	zhadanS[i].paint(g);

                    	if(Points>=7){
                    		snowS[i].paint(g);
                    	}
                    	
                    }
                    // blink the progress bar while it is empty
                    if(Fruitindex==0){
                    	animCounter ++;
                    	if(animCounter >= 8){
                    		animCounter = 0;
                    	}
                    }else{
                    	animCounter = 0;
                    }
                    if(animCounter <= 3){
                    	// The track has maxindex slots, centred. With width 480, a 14 px slot and
                    	// maxindex 20 it starts at (480-280)/2 = 100.
                    	for(int i=0;i<maxindex;i++){
                    		Func.setClip(g, (width-jindu2img.getWidth()*maxindex)/2+jindu2img.getWidth()*i,
    								height - jindu2img.getHeight() * 2, jindu2img.getWidth(),
    								jindu2img.getHeight());
    						Func.drawImage(
    								g,
    								pa,
    								jindu2img,
    								(width-jindu2img.getWidth()*maxindex)/2+jindu2img.getWidth()*i,
    								height - jindu2img.getHeight() * 2, 0);
                    	}
                    	// Filled slots drawn over the empty track, one per Fruitindex, using
                    	// jindu1img's width for the same centring.
                    	for(int i=0;i<Fruitindex;i++){
                    		Func.setClip(g, (width-jindu1img.getWidth()*maxindex)/2+jindu1img.getWidth()*i,
    								height - jindu1img.getHeight() * 2, jindu1img.getWidth(),
    								jindu1img.getHeight());
    						Func.drawImage(
    								g,
    								pa,
    								jindu1img,
    								(width-jindu1img.getWidth()*maxindex)/2+jindu1img.getWidth()*i,
    								height - jindu1img.getHeight() * 2, 0);
                    	}
                		// huoimg is centred on the fill edge at slot Fruitindex, bottom-aligned
                		// with the bar.
                		Func.setClip(g, (width-jindu1img.getWidth()*maxindex)/2+jindu1img.getWidth()*Fruitindex-huoimg.getWidth()/2,
								height - jindu1img.getHeight() * 2+jindu1img.getHeight()-huoimg.getHeight(), huoimg.getWidth(),
								huoimg.getHeight());
						Func.drawImage(
								g,
								pa,
								huoimg,
								(width-jindu1img.getWidth()*maxindex)/2+jindu1img.getWidth()*Fruitindex-huoimg.getWidth()/2,
								height - jindu1img.getHeight() * 2+jindu1img.getHeight()-huoimg.getHeight(), 0);
                    }
                    // The phoenix is drawn before the side strips, so the strips pass in front of
                    // it.
                    phoenixs.paint(g);
                    
                    if(Points>4&&Points!=11&&Points!=12&&gameground!=null){
                    	Func.setClip(g, -gameground.getWidth()/2, 0,gameground.getWidth(),gameground.getHeight());
                    	Func.drawImage(g, pa,gameground,-gameground.getWidth()/2,gamegroundY,0);
                    	Func.setClip(g, -gameground.getWidth()/2, -gameground.getHeight()+gamegroundY,gameground.getWidth(),gameground.getHeight());
                    	Func.drawImage(g, pa,gameground,-gameground.getWidth()/2,-gameground.getHeight()+gamegroundY,0);
                    	Func.setClip(g, width-gameground.getWidth()/2, 0,gameground.getWidth()/2,gameground.getHeight());
                    	Func.drawImage(g,pa, gameground, width-gameground.getWidth()/2, gamegroundY,0);
                    	Func.setClip(g, width-gameground.getWidth()/2, -gameground.getHeight()+gamegroundY,gameground.getWidth()/2,gameground.getHeight());
                    	Func.drawImage(g,pa, gameground, width-gameground.getWidth()/2,-gameground.getHeight()+gamegroundY,0);
                	}
                    
                    // The countdown runs and draws only in Start before game over; the stage clock
                    // updates on every drawn frame.
                    if(!boolgameover&&PhoenixSstatus==Start){
                        gameovertime(g);
                    }
                    gametime(g);
                    
                    

                }
                else{
                // The pause menu sheet has five rows of R = sheet height / 5. Row i is clipped at
                // top0 + 2iR, with top0 = (height - 2 × sheet height) / 2, and the image shifted
                // up by iR shows sheet row i there. Example: sheet 300 and screen 800 give R = 60,
                // top0 = 100, and row 2 at 340.
                for(int i=0;i<5;i++){
                	Func.setClip(g,(width-gamemenuimg.getWidth())/2,(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i,gamemenuimg.getWidth(),gamemenuimg.getHeight()/5);
    				Func.drawImage(g,pa, gamemenuimg, (width-gamemenuimg.getWidth())/2,(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()*i/5*2-gamemenuimg.getHeight()*i/5, 0);
                }
                // The cursor sits left of the menu at the highlighted row's slot.
                Func.setClip(g,(width-gamemenuimg.getWidth())/2-menubirdimg.getWidth(),(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuindex*(gamemenuimg.getHeight()/5*2),menubirdimg.getWidth(),menubirdimg.getHeight());
				Func.drawImage(g,pa, menubirdimg, (width-gamemenuimg.getWidth())/2-menubirdimg.getWidth(),(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuindex*(gamemenuimg.getHeight()/5*2), 0);
                }
                // The game-over image appears only outside the pause menu and when boolobjectkuang
                // is clear.
                if(boolgameover&&!boolobjectkuang&&!boolgamemenu){
                Func.setClip(g,(width-gameoverimg.getWidth())/2,(height-gameoverimg.getHeight())/2,gameoverimg.getWidth(),gameoverimg.getHeight());
                Func.drawImage(g,pa, gameoverimg, (width-gameoverimg.getWidth())/2,(height-gameoverimg.getHeight())/2, 0);
                }
                // Once the drain is half done, the climb banner shows the next stage number.
                // levelnumimg has 11 cells, and the tens and units of Points + 1 pick cells by
                // shifting the image left by digit × cell width. A climb from stage 9 shows 1 and
                // 0.
                if(!boolgamemenu&&boolUpdate&&Fruitindex<=maxindex/2&&Points<12){
                	Func.setClip(g,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2,(height-levelimg.getHeight())/2,levelimg.getWidth(),levelimg.getHeight());
    				Func.drawImage(g, pa, levelimg, (width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2,(height-levelimg.getHeight())/2, 0);
                    
                    Func.setClip(g,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11,
                    		(height-levelnumimg.getHeight())/2,levelnumimg.getWidth()/11,levelnumimg.getHeight());
    				Func.drawImage(g, pa, levelnumimg,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11-levelnumimg.getWidth()/11*((Points+1)/10),(height-levelnumimg.getHeight())/2, 0);
                    Func.setClip(g,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11*2,
                    		(height-levelnumimg.getHeight())/2,levelnumimg.getWidth()/11,levelnumimg.getHeight());
    				Func.drawImage(g, pa, levelnumimg,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11*2-levelnumimg.getWidth()/11*((Points+1)%10),(height-levelnumimg.getHeight())/2, 0);
                    
                }

                // In Suspended the banner shows the current stage.
                if(!boolgamemenu&&PhoenixSstatus==Suspended){
                	Func.setClip(g,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2,(height-levelimg.getHeight())/2,levelimg.getWidth(),levelimg.getHeight());
    				Func.drawImage(g, pa, levelimg, (width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2,(height-levelimg.getHeight())/2, 0);
                    
                    Func.setClip(g,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11,
                    		(height-levelnumimg.getHeight())/2,levelnumimg.getWidth()/11,levelnumimg.getHeight());
    				Func.drawImage(g, pa, levelnumimg,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11-levelnumimg.getWidth()/11*(Points/10),(height-levelnumimg.getHeight())/2, 0);
                    Func.setClip(g,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11*2,
                    		(height-levelnumimg.getHeight())/2,levelnumimg.getWidth()/11,levelnumimg.getHeight());
    				Func.drawImage(g, pa, levelnumimg,(width-levelimg.getWidth()-levelnumimg.getWidth()/11*3)/2+levelimg.getWidth()+levelnumimg.getWidth()/11*2-levelnumimg.getWidth()/11*(Points%10),(height-levelnumimg.getHeight())/2, 0);
                	
                }

                // While wind blows, two wind sprites show at the phoenix: one animated by
                // fengindex, and one fixed on row 0 that drifts by fengx/fengy. A rightward push
                // uses fengimgzuo and a leftward push fengimgyou.
                if(!boolgamemenu&&!boolgameover&&!boolUpdate&&PhoenixSstatus==Start){
                    if(leafzrfeng!=0){
                    	if(zrfengxiang==1){
	                        Func.setClip(g,phoenixs.getx()-fengimgzuo.getWidth()/2,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgzuo.getHeight()/5/2,fengimgzuo.getWidth(),fengimgzuo.getHeight()/5);
		    				Func.drawImage(g,pa, fengimgzuo, phoenixs.getx()-fengimgzuo.getWidth()/2,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgzuo.getHeight()/5/2-fengimgzuo.getHeight()/5*fengindex, 0);
	                        Func.setClip(g,phoenixs.getx()-fengimgzuo.getWidth()/2+fengx,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgzuo.getHeight()/5/2+fengy,fengimgzuo.getWidth(),fengimgzuo.getHeight()/5);
		    				Func.drawImage(g, pa,fengimgzuo, phoenixs.getx()-fengimgzuo.getWidth()/2+fengx,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgzuo.getHeight()/5/2+fengy, 0);
                    	}
                    	else if(zrfengxiang==-1){
	                        Func.setClip(g,phoenixs.getx()-fengimgyou.getWidth()/2,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgyou.getHeight()/5/2,fengimgyou.getWidth(),fengimgyou.getHeight()/5);
		    				Func.drawImage(g, pa,fengimgyou, phoenixs.getx()-fengimgyou.getWidth()/2,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgyou.getHeight()/5/2-fengimgyou.getHeight()/5*fengindex, 0);
	                        Func.setClip(g,phoenixs.getx()-fengimgyou.getWidth()/2+fengx,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgyou.getHeight()/5/2+fengy,fengimgyou.getWidth(),fengimgyou.getHeight()/5);
		    				Func.drawImage(g, pa, fengimgyou,phoenixs.getx()-fengimgyou.getWidth()/2+fengx,phoenixs.gety()-PhoenixArray[0][3]/2-fengimgyou.getHeight()/5/2+fengy, 0);
                    	}
                    }

                }

                break;
        }
    }
    
	/**
	 * Touch down, in logical coordinates. In the main menu it goes to menu. In play, a
	 * bottom-corner tap acts as a soft key and any other tap steers by screen half through
	 * keyPressed; while paused, taps on rows select and then confirm. It also records touchStartY
	 * for swipe detection.
	 */
	protected void pointerPressed(int x, int y){
        switch (status) {
            case MainMenu:
                menu.pointerPressed( x, y);
                break;
            case Newgame:
            	// Each soft key takes a zone 1.5 times its size in its bottom corner. RComfirm swaps
            	// them as drawSoftkey does; the win screen draws its key on the left either way.
            	if(x > 0 && x < softR.getWidth() * 3 / 2 && y > height - softR.getHeight() * 3 /2&&y < height){
                     // The left zone sends SOFT_R when RComfirm is set, except on the win screen,
                     // where it always sends SOFT_L to match the key drawn there.
                     keyPressed(RComfirm&&!gameWin?SOFT_R:SOFT_L);
                 }else if(x > width - softR.getWidth() * 3 / 2 && x < width
                		 && y > height - softR.getHeight() * 3 /2&&y < height){

                     keyPressed(RComfirm&&!gameWin?SOFT_L:SOFT_R);
                 }
            	else{
	               // Steering taps are accepted only in Start, outside a climb, the menu and game
	               // over.
	               if (status == Newgame) {
	                   if (!boolUpdate) {
	                       if (!boolgamemenu) {
	                           if (!boolgameover) {
	                               if (PhoenixSstatus == Start) {
	                                   if (y >= 0 && y <= height) {
	                                       if (x >= 0 && x <= width / 2) {
	                                           keyPressed(KEY_LEFT);
	                                       }
	                                       if (x > (width / 2) && x <= width) {
	                                           keyPressed(KEY_RIGHT);
	                                       }
	                                   }
	                               }
	                           }
	                       }
	                   }
	
	               }
            	}
               // a first tap on a menu entry selects it, a second tap confirms it
               if(boolgamemenu){
            	   // Each row's hit zone extends half a row above and below the drawn row. A tap
            	   // on any row other than the highlighted one drops back to select mode.
            	   if(x>(width-gamemenuimg.getWidth())/2&&x<(width-gamemenuimg.getWidth())/2+gamemenuimg.getWidth()){
	            	   for(int i=0;i<5;i++){
							if(y>(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i-gamemenuimg.getHeight()/5/2&&
								y<(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i+gamemenuimg.getHeight()/5+gamemenuimg.getHeight()/5/2){
								if(gamemenuindex!=i){
									menuTapState = 0;
								}
							}
						}
            	   }
            	   if(menuTapState==0){
            		   if(x>(width-gamemenuimg.getWidth())/2&&x<(width-gamemenuimg.getWidth())/2+gamemenuimg.getWidth()){
							for(int i=0;i<5;i++){
   								if(y>(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i-gamemenuimg.getHeight()/5/2&&
   									y<(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i+gamemenuimg.getHeight()/5+gamemenuimg.getHeight()/5/2){
	   								gamemenuindex=i;
   								}
   							}
						}
            	   }
            	   // In confirm mode, a tap on a row acts as fire. gameKey then runs the
            	   // highlighted entry, which the check above has made equal to the tapped row.
            	   if(menuTapState==1){
            		   if(x>(width-gamemenuimg.getWidth())/2&&x<(width-gamemenuimg.getWidth())/2+gamemenuimg.getWidth()){
							for(int i=0;i<5;i++){
   								if(y>(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i-gamemenuimg.getHeight()/5/2&&
   									y<(height-gamemenuimg.getHeight()-gamemenuimg.getHeight()/5*5)/2+gamemenuimg.getHeight()/5*2*i+gamemenuimg.getHeight()/5+gamemenuimg.getHeight()/5/2){
   									keyPressed(KEY_FIRE);
   								}
   							}
						}
            	   }
						
               }
               if(!boolgamemenu&&!boolUpdate&&PhoenixSstatus==Start){
            	   touchStartY = y;
            	}
               break;
            default:
            	break;
        }
    }
	/**
	 * Touch up. It stops steering and advances the two-tap menu state 0 → 1 → 0. In play, it turns
	 * a swipe of at least 31 px upward into a boosted jump if a fruit can be spent.
	 */
	protected void pointerReleased(int x, int y){
        switch (status) {
            case MainMenu:
                menu.pointerReleased(x,y);
                break;
            case Newgame:
            	boolLeft = false;
	            boolRight = false;
                if(boolgamemenu){
    				menuTapState++;
    				if(menuTapState==2){
    					menuTapState=0;
    				}
    			}
                // an upward swipe spends one fruit for a boosted jump
                if (!boolgamemenu && !boolgameover && !boolUpdate
						&& PhoenixSstatus == Start && y < touchStartY - 30) {
							// The boost costs one fruit. Going from 1 to 0 also restarts the
							// 15-second countdown.
							if (Fruitindex > 0) {
								boolwudihuojian = true;
								effectindex = 4;
								HighY = BoardHighjump;
								ActionStatus = Jump;
								Fruitindex--;
								if (Fruitindex <= 0) {
									gameovertime = 0;
									longUpdatetime = System.currentTimeMillis();
									Fruitindex = 0;
								}
							}

						}
                break;
                
            default:
            	break;
        }
    }
    
	/**
	 * While a finger is down in play, its side of the screen sets steering. onTouchEvent also
	 * calls this for the down event itself, right after pointerPressed.
	 */
	protected void pointerDragged(int x, int y){
        switch (status) {
            case MainMenu :
               menu.pointerDragged(x,y);
                break;
            case Newgame :
            	if(status == Newgame){
                    if (!boolUpdate) {
                        if (!boolgamemenu) {
                            if (!boolgameover) {
                                if (PhoenixSstatus == Start) {
                                	if (y >= 0 && y <= height) {
                                        if (x >= 0 && x <= width / 2) {
                                        	boolLeft = true;
                                        	boolRight = false;
                                        }
                                        else if (x > (width / 2) && x <= width) {
                                        	boolRight = true;
                                            boolLeft = false;
                                        }
                                        else{
                                        	boolLeft = false;
                                        	boolRight = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
            	}
            	break;
            default:
            	break;
        }
        
    }

	/**
	 * Left empty; tilt input goes to ShakeHandler instead.
	 */
	public void onShake() {
	}
	
	ShakeDetector mShakeDetector;

	/**
	 * Receives ShakeDetector callbacks and steers by the last x reading. The int cast truncates,
	 * so readings between -1 and 1 are ignored; otherwise the phoenix moves -6 × x px. With width
	 * 480 the cap is 24: x = 3 moves 18 px left, and x = -5 would be 30 and is capped at 24 px
	 * right.
	 */
	class ShakeHandler implements ShakeDetector.OnShakeListener{
		@Override
		public void onShake() {
				System.out.println("mLastX: "+mShakeDetector.mLastX);
				System.out.println("mLastY: "+mShakeDetector.mLastY);
				System.out.println("mLastZ: "+mShakeDetector.mLastZ);
				// tilting the device steers the phoenix, capped at width/20 per event
				if(Math.abs((int)mShakeDetector.mLastX) >= 1){
					 if (status == Newgame) {
	                     if (!boolUpdate) {
	                         if (!boolgamemenu) {
	                             if (!boolgameover) {
	                                 if (PhoenixSstatus == Start) {
	           							 	if((int)mShakeDetector.mLastX*-1<0){
	           							 		phoenixs.setTran(1);
	           							 		if((int)mShakeDetector.mLastX*-1*6<-(width/20)){
	           							 			phoenixs.move(-(width/20),0);
	           							 		}
	           							 		else{
	           							 			phoenixs.move((int)mShakeDetector.mLastX*-1*6,0);
	           							 		}
	           									}
	           									if((int)mShakeDetector.mLastX*-1>0){
	           										phoenixs.setTran(0);
	           										if((int)mShakeDetector.mLastX*-1*6>(width/20)){
	           											phoenixs.move(width/20,0);
	               			        				}
	               			        				else{
	               			        					phoenixs.move((int)mShakeDetector.mLastX*-1*6,0);
	               			        				}
	               			 			   }
	                                 }
	                             }
	                         }
	                     }

	                 }
				}
			}
		}
	
	
	/**
	 * The sensor runs only between showNotify and hideNotify.
	 */
	public void showNotify() {
		mShakeDetector.start();
	}
	
	/**
	 * Going to the background pauses play the way SOFT_L does: it clears input and shifts both
	 * clocks into paused form, unless the menu is already open, in which case the clocks are
	 * already shifted. It then stops the sensor.
	 */
	public void hideNotify() {
		if(!boolgamemenu){
			boolLeft = false;
			boolRight = false;
			boolwudihuojian = false;
			pausedtime = System.currentTimeMillis() - pausedtime;
			gameovertime = System.currentTimeMillis() - gameovertime;
			boolgamemenu = true;
			menu.mp.stop();
		}
		mShakeDetector.stop();
	}
   
	/**
	 * elapsedtime holds seconds elapsed since gameStart, less paused time in pausedtime. It is
	 * updated only while drawing.
	 */
	public void gametime(Canvas g) {
		if (!boolgamemenu) {
			elapsedtime = (int) (System.currentTimeMillis() - (gameStart + pausedtime)) / 1000;
		}

	}
	/**
	 * Draws the countdown right of the progress bar and ends the game when it runs out. time is 15
	 * minus the whole seconds since longUpdatetime, shifted by gameovertime's paused milliseconds.
	 * The digits come from levelnumimg cells, and the units offset puts cell d in the second slot;
	 * time 15 shows cells 1 and 5.
	 */
	void gameovertime(Canvas g) {
		int templeftindex;
		int w = levelnumimg.getWidth() / 11, h = levelnumimg.getHeight(), x = (width-jindu2img.getWidth()*maxindex)/2+jindu2img.getWidth()*maxindex+1+w, y = height
				- jindu1img.getHeight() * 2
				- (h - jindu1img.getHeight()) / 2;
		int time = 15 - (int) (System.currentTimeMillis() - (longUpdatetime + gameovertime)) / 1000;
		if(time >= 0&&Fruitindex==0&&!boolUpdate){
	    	templeftindex=time/10;
	    	Func.setClip(g, x, y, w, h);
			Func.drawImage(g, pa, levelnumimg, x-templeftindex*w,y, 0);
			Func.setClip(g, x+w, y, w, h);
			Func.drawImage(g, pa, levelnumimg, x-(time%10-1)*w,y, 0);
		}
		// Game over happens once time reaches 0 with the bar still empty. Because this runs from
		// drawOther, it is detected only when a frame is drawn.
		if(time <= 0&&Fruitindex==0&&!boolUpdate&&PhoenixSstatus==Start){
			boolgameover=true;
		}

	}
   
	// maps Android key codes to the J2ME key codes used by the game logic
	public void changeToJ2meKey(int keyCode, KeyEvent e){
		// keyCode4J2me is reset first, so any key not listed below leaves it at 0.
		keyCode4J2me = 0;
		if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
            keyCode4J2me = KEY_UP;
        }
        else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
            keyCode4J2me = KEY_DOWN;
        }
        else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
            keyCode4J2me = KEY_LEFT;
        }
        else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
            keyCode4J2me =KEY_RIGHT;
        }
        else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER){
            keyCode4J2me =KEY_FIRE;
        }
        else if(keyCode==KeyEvent.KEYCODE_0){
            // Digits map to the J2ME number-key codes Set.KEY_NUM0–KEY_NUM9. gameKey and the
            // steering handlers read 2 as up, 8 down, 4 left, 6 right and 5 fire.
            keyCode4J2me = Set.KEY_NUM0;
        }
        else if(keyCode==KeyEvent.KEYCODE_1){
            keyCode4J2me = Set.KEY_NUM1;
        }
        else if(keyCode==KeyEvent.KEYCODE_2){
            keyCode4J2me = Set.KEY_NUM2;
        }
        else if(keyCode==KeyEvent.KEYCODE_3){
            keyCode4J2me = Set.KEY_NUM3;
        }
        else if(keyCode==KeyEvent.KEYCODE_4){
            keyCode4J2me = Set.KEY_NUM4;
        }
        else if(keyCode==KeyEvent.KEYCODE_5){
            keyCode4J2me = Set.KEY_NUM5;
        }
        else if(keyCode==KeyEvent.KEYCODE_6){
            keyCode4J2me = Set.KEY_NUM6;
        }
        else if(keyCode==KeyEvent.KEYCODE_7){
            keyCode4J2me = Set.KEY_NUM7;
        }
        else if(keyCode==KeyEvent.KEYCODE_8){
            keyCode4J2me = Set.KEY_NUM8;
        }
        else if(keyCode==KeyEvent.KEYCODE_9){
            keyCode4J2me = Set.KEY_NUM9;
        }
	}
	
	/**
	 * Sends the mapped code through keyPressed first, then handles Android-only keys. Menu acts as
	 * SOFT_L, and Back acts as SOFT_R except at the top of the main menu, where it asks to exit.
	 * Returning true marks every key as handled.
	 */
	@Override                                                      
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
		changeToJ2meKey(keyCode,msg);
		keyPressed(keyCode4J2me);
		switch(keyCode){
    	case KeyEvent.KEYCODE_MENU:
    		keyPressed(SOFT_L);
    		break;
    	case KeyEvent.KEYCODE_BACK:
    		if(status==MainMenu){
            	if(menu.status == menu.MainMenu){
            		openOptionsDialog();
            	}
            	else{
            		keyPressed(SOFT_R);
            	}
            }
            else{
            	keyPressed(SOFT_R);
            }
    		break;
    	case KeyEvent.KEYCODE_VOLUME_UP:{
    		// Volume is kept between 0 and maxVol. During unpaused play the music restarts at the
    		// new level right away.
    		menu.Vol++;
    		if(menu.Vol>menu.maxVol){
    			menu.Vol=menu.maxVol;
            }
    		if(status==Newgame && !boolgamemenu){
    			// Vol*100/maxVol sets the level: Vol 4 plays at 50.
    			menu.mp.play(menu.Vol*100/menu.maxVol);
    		}
            break;
    	}
    	case KeyEvent.KEYCODE_VOLUME_DOWN:{
         	menu.Vol--;
            if(menu.Vol<0){
            	menu.Vol=0;
            }
            if(status==Newgame && !boolgamemenu){
            	menu.mp.play(menu.Vol*100/menu.maxVol);
            }
            break;
        }
    	}
        return true;                                                
    }   

	/**
	 * Releases go through the same mapping, so held directions and fire end on key up.
	 */
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
		changeToJ2meKey(keyCode,msg);
		keyReleased(keyCode4J2me);
		return true;
	}
	/**
	 * Exit confirmation. Yes calls Phoenix.gm.notifyDestroyed, and No only closes the dialog.
	 */
	public void openOptionsDialog() {
		new AlertDialog.Builder(con)  
		.setTitle("Phoenix v"+Phoenix.VersionName)
		.setIcon(R.drawable.icon)
		.setMessage("Do you want to exit?")
		.setPositiveButton("Yes",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialoginterface, int i) {  
				Phoenix.gm.notifyDestroyed();
			}                                                     
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialoginterface, int i) {  
				
			}                                                     
		})  
    	.show();            
    }

    /**
     * Converts touches to logical coordinates and splits them. ACTION_DOWN calls pointerPressed
     * once per touch, and ACTION_UP calls pointerReleased. Every event while the finger is down,
     * the down itself included, also calls pointerDragged.
     */
    @Override                                                      
    public boolean onTouchEvent(MotionEvent event) {
    	// Touch is ignored while menu.status is Logo1 or Logo2; the constructor starts it at Logo1.
    	if(menu.status!=menu.Logo1&&
    			menu.status!=menu.Logo2){
    		 int x = (int)event.getX();
    	     int y = (int)event.getY();
    	     int action = event.getAction();
    	     
    	     // Inverse of the canvas scale applied in onDraw.
    	     x = (int)(x/Phoenix.scaleDrawX);
    	     y = (int)(y/Phoenix.scaleDrawY);
    	     
	    	if(action == MotionEvent.ACTION_DOWN){
	    		if(booltouch){
	    			pointerPressed(x, y);
	    		}
	    		booltouch=false;
	    	}
	    	else if(action == MotionEvent.ACTION_UP){
	    		pointerReleased(x, y);
	    		booltouch=true;
	    	}
	    	if(!booltouch){
	    		pointerDragged(x, y);
	    	}
    	}

    	return super.onTouchEvent(event);      
    } 
    
	/**
	 * Loads every game sheet. The background and strip depend on Points, so Points must be set
	 * first, and init must come after, since it sizes sprites from these images. Stages 1–4 load
	 * no strip and keep any earlier one, which drawBack and PhoenixSLogic ignore below stage 5.
	 */
	void loadRes() {

		if (Points == 1 || Points == 2) {
			back = Func.crtImg(con, R.drawable.gameback1);	
		}
		if (Points == 3 || Points == 4 || Points == 5) {
			back = Func.crtImg(con, R.drawable.gameback2);
		}
		if (Points == 6 || Points == 7) {
			back = Func.crtImg(con, R.drawable.gameback3);
		}
		if (Points == 8 || Points == 9 || Points == 10) {
			back = Func.crtImg(con, R.drawable.gameback4);
		}
		if (Points == 11 || Points == 12) {
			back = Func.crtImg(con, R.drawable.gameback5);
		}
		
		
		if(Points==5){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_1);
	    }
	    if(Points==6){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_1);
	    }
	    if(Points==7){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_2);
	    }
	    if(Points==8){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_2);
	    }
	    if(Points==9){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_2);
	    }
	    if(Points==10){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_3);
	    }
	    if(Points==11){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_3);
	    }
	    if(Points==12){
	    	gameground=Func.crtImg(con,R.drawable.gamebackground_3);
	    }
	    
		phoeniximg = Func.crtImg(con, R.drawable.phoeniximg);
		phoeniximg2 = Func.crtImg(con, R.drawable.phoeniximg2);
		barriersimg = Func.crtImg(con, R.drawable.barriersimg);
		itemimg = Func.crtImg(con, R.drawable.itemimg);
		



		softL = Func.crtImg(con, R.drawable.softl);
		softR = Func.crtImg(con, R.drawable.softr);
		menuStr = Func.crtImg(con, R.drawable.menustr);

		effectimg = Func.crtImg(con, R.drawable.effectimg);

		levelimg = Func.crtImg(con, R.drawable.levelimg);
		levelnumimg = Func.crtImg(con, R.drawable.levelnummimg);
		
		gamemenuimg=Func.crtImg(con,R.drawable.gamemenu);
		menubirdimg=Func.crtImg(con,R.drawable.menubird);
		gameoverimg=Func.crtImg(con,R.drawable.gameover);

		huoimg=Func.crtImg(con,R.drawable.huo);
		jindu1img=Func.crtImg(con,R.drawable.jindu1);
		jindu2img=Func.crtImg(con,R.drawable.jindu2);

		// zhadan and zhadan2 load the same resource; stages 3, 6 and 10 switch the hazards to
		// zhadan2.
		zhadan = Func.crtImg(con, R.drawable.item);
		zhadan2 = Func.crtImg(con, R.drawable.item);
		
		snowimg = Func.crtImg(con, R.drawable.shitou);

		yunxiao = Func.crtImg(con, R.drawable.yunxiao);
		shixiao = Func.crtImg(con, R.drawable.shixiao);

		fengimgyou = Func.crtImg(con, R.drawable.feng);
		fengimgzuo = Func.crtImg(con, R.drawable.feng2);
		
		// The fields are static, so the ending images load once and then persist across loads.
		if (gamewinimg == null) {
			gamewinimg = Func.crtImg(con, R.drawable.overbird);
		}
		
		if (gamewinback == null) {
			gamewinback = Func.crtImg(con, R.drawable.overback);
		}
		
	}
}
