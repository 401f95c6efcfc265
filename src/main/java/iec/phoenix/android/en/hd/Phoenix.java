/*
 * Game activity: at creation it picks layout constants in Set from the screen size, builds the
 * MainCanvas, and stacks a banner image and a banner ad over it. Key, touch, pause and resume all
 * go to the canvas held in the static sc, and gm statically holds this activity. Listed
 * resolutions get fixed values; any other screen scales the 480 by 854 values by the size of the
 * back854 bitmap.
 */
package iec.phoenix.android.en.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import iec.phoenix.android.en.hd.lite.R;

public class Phoenix extends Activity
{
    static MainCanvas sc;
    static float scaleWidth =1;
    static float scaleHeight =1;
    static float scaleDrawX =1;
    static float scaleDrawY =1;
    Bitmap backbit;
    static Phoenix gm;
    AdView adView;
    RelativeLayout layout;
    ImageView localIECBanner;
    static String VersionName = null;
    
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕为常亮
		DisplayMetrics dm = getResources().getDisplayMetrics();
		VersionName = LauncherActivity.getVersionName(this);//获取当前版本号
		screenWidth = dm.widthPixels;//设置屏幕宽度
		screenHeight = dm.heightPixels;//设置屏幕高度
		System.out.println("screenWidth="+screenWidth);	
		// Only exact matches count: 240 wide with a height other than 320 or 400, or 480 wide with
		// other than 800 or 854, assigns no Set field here. 320 wide takes the 320 by 480 values
		// at any height.
		if(screenWidth==240)
		{
			if(screenHeight==320)
			{
				Set.width = 240;//设置游戏界面宽度
				Set.height = 320;//设置游戏界面高度
				Set.textW = 150;//设置文本宽度
				Set.textH = 200;//设置文本高度
				Set.menuStrY = 280;//设置选择菜单文字Y的坐标
				Set.selectlevely = 0;//设置文字‘关卡’的Y坐标
				Set.selecttimey = 0;//设置文字‘时间’的Y坐标
				Set.textSize = 20;//设置文本字体大小
				Set.setspeedy = 0;//设置‘速度’的Y坐标
			}
			else if(screenHeight==400)
			{
				Set.width = 240;
				Set.height = 400;
				Set.textW = 150;
				Set.textH = 260;
				Set.menuStrY = 350;
				Set.selectlevely = 20;
				Set.selecttimey = 0;
				Set.textSize = 20;
				Set.setspeedy = 0;
			}
		}
		else if(screenWidth==320)
		{
			Set.width = 320;
			Set.height = 480;
			Set.textW = 230;
			Set.textH = 320;
			Set.menuStrY = 430;
			Set.selectlevely = 25;
			Set.selecttimey = 5;
			Set.textSize = 25;
			Set.setspeedy = 2;
		}
		else if(screenWidth==480)
		{
			if(screenHeight==800)
			{
				Set.width = 480;
				Set.height = 800;
				Set.textW = 320;
				Set.textH = 560;
				Set.menuStrY = 720;
				Set.selectlevely = 45;
				Set.selecttimey = 10;
				Set.textSize = 30;
				Set.setspeedy = 7;
			}
			else if(screenHeight==854)
			{
				Set.width = 480;
				Set.height = 854;
				Set.textW = 320;
				Set.textH = 610;
				Set.menuStrY = 780;
				Set.selectlevely = 50;
				Set.selecttimey = 15;
				Set.textSize = 30;
				Set.setspeedy = 7;
			}
		}
		else
		{
			backbit = Func.crtImg(this, R.drawable.back854);
			// If the bitmap decodes at 960 by 1708, both scales are 2.0, so Set.width is 960,
			// textSize 60 and menuStrY 1560. scaleDraw maps bitmap to screen, so 1080 wide gives
			// 1.125.
			scaleWidth = backbit.getWidth()/480.0F;
			scaleHeight = backbit.getHeight()/854.0F;
			scaleDrawX = (float)dm.widthPixels/backbit.getWidth();
			scaleDrawY = (float)dm.heightPixels/backbit.getHeight();
			Set.width = (int) (480*scaleWidth);
			Set.height = (int) (854*scaleHeight);
			Set.textW = (int) (320*scaleWidth);
			Set.textH = (int) (610*scaleHeight);
			Set.menuStrY = (int) (780*scaleHeight);
			Set.selectlevely = (int) (50*scaleHeight);
			Set.selecttimey = (int) (15*scaleHeight);
			Set.textSize = (int) (30*scaleHeight);
			Set.setspeedy = (int) (7*scaleHeight);
			System.out.println("540 high");
		}
        gm = this;
        sc = new MainCanvas(this);
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_id));

        // Once an ad loads, its view gets an opaque black background, hiding the image below it.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adView.setBackgroundColor(Color.BLACK);
                super.onAdLoaded();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        localIECBanner = new ImageView(gm);
		localIECBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
		localIECBanner.setImageResource(R.drawable.iec_banner);
		// Tapping the image opens a fixed store address through ACTION_VIEW.
		localIECBanner.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=iec.moodplay.free"));
				startActivity(installIntent);					
			}

		});
		// The image and the ad view share these top-aligned params; the ad view, added last, lies
		// above the image, and both sit over the canvas.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		layout = new RelativeLayout(this);
		layout.addView(sc);
		layout.addView(localIECBanner,params);
		layout.addView(adView, params);
		
		setContentView(layout);
    }

    /**
     * Pixel size read from DisplayMetrics in onCreate.
     */
    int screenWidth = 0;//手机屏幕宽度
	int screenHeight = 0;//手机屏幕高度
    
    /**
     * Key and touch input go straight to the canvas, and its return value is passed back as
     * handled or not.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
    	return sc.onKeyDown(keyCode,msg);
    }
    public boolean onKeyUp(int keyCode, KeyEvent msg)
    {
    	return sc.onKeyUp(keyCode,msg);
    }
    public boolean onTouchEvent(MotionEvent event)
    {
    	return sc.onTouchEvent(event);
    }
    protected void onPause()
    {
        sc.hideNotify();
        super.onPause();
    }

    protected void onResume()
    {
        sc.showNotify();	
        
    	// When sc.status is MainMenu, the win-screen bitmaps are recycled and cleared so they are
    	// not held in memory.
    	if (sc.status == sc.MainMenu)
    	{
			if (MainCanvas.gamewinimg != null)
            {
				MainCanvas.gamewinimg.recycle();
				MainCanvas.gamewinimg = null;
            }
            if (MainCanvas.gamewinback != null)
            {
            	MainCanvas.gamewinback.recycle();
            	MainCanvas.gamewinback = null;
            }
        }
        super.onResume();
    }

    public void notifyDestroyed()
    {
        finish();
    }
    
    protected void onDestroy()
    {
    	// Frees the back854 bitmap, which is loaded only for unlisted screen sizes, and clears
    	// references before destroying the ad view.
    	if(backbit!=null)
    	{
    		backbit.recycle();
    		backbit=null;
    	}
        if(sc!=null)
        {
        	sc=null;
        }
        if(layout!=null){
        	layout=null;
        }
        adView.destroy();
        super.onDestroy();
    }
}
