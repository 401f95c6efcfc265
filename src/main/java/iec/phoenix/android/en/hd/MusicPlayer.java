/*
 * Wraps one looping MediaPlayer for music; load must run before the other calls. Volumes are
 * percentages, so 50 becomes 0.5 on both channels.
 */
package iec.phoenix.android.en.hd;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MusicPlayer
{

  public static final int IMMENSITY = -1;
  public static final int UNREALIZED = 1;
  public static final int REALIZED = 2;
  public static final int PREFETCHED = 3;
  public static final int STARTED = 4;
  public static final int CLOSED = 5;
  
  boolean notActive;
  MediaPlayer mp;
  
  
  
  public void load(Context con,int resId){
      // A player loaded before is released, not left to hold its media.
      if (mp != null) mp.release();
      mp = MediaPlayer.create(con, resId);
      mp.setLooping(true);
  }
  
  public void setLevel(int vol){
      float v=vol/100.0f;
      mp.setVolume(v, v);
  }
  
  public void play(int vol){
      float v=vol/100.0f;
      mp.setVolume(v,v);
      mp.start();

  }
  
  public void stop(){
      // A muted start before pause leaves the player paused, since MediaPlayer allows pause only
      // from started or paused states; play resumes from there.
      mp.setVolume(0.0f, 0.0f);
      mp.start();
      try {
         mp.pause();
	} catch (Exception e) {
		 Log.e("", "playMusic error " + e);
	}    
   
  }  
 
  
}
