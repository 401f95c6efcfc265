/*
 * Static helpers used across the game: seeded random numbers, a sleeping wait, bitmap loading,
 * paint colours and thin Canvas draw wrappers. The text helpers share one static paint, so
 * stringWidth measures with whatever size and typeface getSubsection or drawOutLineString last
 * set. drawImage and the six-argument drawString call restore and then save, so a save level must
 * already be open on the canvas.
 */
package iec.phoenix.android.en.hd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Random;
import java.util.Vector;

public class Func
{
	/**
	 * Grows by three on each getRandom call and feeds the seed, so two calls within one
	 * millisecond still get different seeds.
	 */
	static int rdCount = 0;
	static Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 根据传入的最小最大值，随机返回区间内的数
	 * 
	 * @param min
	 *            int
	 * @param max
	 *            int
	 * @return int
	 */
	public static int getRandom(int min, int max)
	{
		int tempA = 0;
		rdCount += 2;
		Random rd = new Random(System.currentTimeMillis() + rdCount*2);// 为了确保每次取到的随机值都不一样，所以加上一个时间参数 
		// When min > max, 0 is returned. Otherwise the absolute remainder is shifted by min: min 3
		// and max 5 give a remainder of -2..2, so the result is 3..5.
		if(min <= max) 
		{
			tempA = (rd.nextInt() % (max + 1 - min)); 
			if(tempA < 0) 
			{ 
				tempA = -tempA; 
			} 
			tempA += min; 
		}
		rdCount++;
				
		return tempA;
	}

	/**
	 * 传入要暂停的整数型的毫秒数值
	 * 
	 * @param t
	 *            int
	 */
	public static void slp(long t)
	{
		try
		{

			// Sleeps in steps of Set.FrameRate ms until t ms have passed, so the wait can overrun
			// by up to one step; an interrupt ends it early.
			final long cur = System.currentTimeMillis();
			do
			{
				if (System.currentTimeMillis() - cur >= t)
				{
					break;
				}
				Thread.sleep(Set.FrameRate);
			} while (true);
		} catch (final InterruptedException e)
		{
		}
	}

	public static Bitmap crtImg(Context context,int intdrawable)
	{
		return BitmapFactory.decodeResource(context.getResources(), intdrawable);
	}

	static void setColor(Paint pa,int R, int G, int B)
	{
		pa.setColor(0xffffffff);
		pa.setColor(Color.rgb(R, G, B));
	}

    static void setColor(Paint pa,int c)
    {
        pa.setColor(0xffffffff);
        // For c given as 0xRRGGBB this sets full alpha, so 0x336699 becomes 0xff336699.
        pa.setColor(0xff000000+c);
    }

	static void setClip(Canvas g,int x, int y, int w, int h)
	{
		g.clipRect(x, y, x + w, y + h);
	}

	static final void drawImage(Canvas g,Paint pa,Bitmap img, int imgx, int imgy, int alpha)
	{
		g.drawBitmap(img, imgx, imgy, pa);
		g.restore();
		g.save();
	}

	static final void draweImage(Bitmap img, int x, int y, int w, int h, int imgx, int imgy, Canvas g,Paint pa)
	{
		// Only the part of the bitmap, drawn at imgx, imgy, that falls inside the w by h box at x,
		// y is shown; restore then drops the clip.
		g.save();
		g.clipRect(x, y, w + x, h + y);
		g.drawBitmap(img, imgx, imgy, pa);
		g.restore();		
	}

	static final void drawString(Canvas g,Paint pa, String s, int x, int y)
	{
		g.save();
		g.drawText(s, x, y, pa);
		g.restore();
	}

	static void drawString(Canvas g,Paint pa, String s, int x, int y,int unused)
	{
		g.drawText(s, x, y, pa);
		g.restore();
		g.save();
	}

	static void fillRect(Canvas g,Paint pa, int x, int y, int w, int h)
	{
		g.drawRect(x, y, x + w, h + y, pa);
	}
	
	public static void fillArc(Canvas g,Paint pa, int x, int y, int width, int height,  
	        int startAngle, int arcAngle)
    {
    	pa.setStyle(Paint.Style.FILL);
        // Android sweeps clockwise for positive angles, so negating arcAngle makes a positive
        // value run counter-clockwise.
        g.drawArc(new RectF(x,y,x+width,y+height), startAngle, -arcAngle, true, pa);
    }
	public static void drawArc(Canvas g,Paint pa, int x, int y, int width, int height,  
	        int startAngle, int arcAngle)
	{
		pa.setStyle(Paint.Style.STROKE);
		g.drawArc(new RectF(x,y,x+width,y+height), startAngle, arcAngle, true, pa);
	}
	
	public static void drawLine(Canvas g,Paint pa, int x1, int y1, int x2, int y2)
	{
		g.drawLine(x1, y1, x2, y2, pa);
	}
	//自动换行，将内容进行分割  
	public static Vector getSubsection(String strSource, Typeface font, int width, String strSplit) 
	{
		// Lines are cut to fit width as measured by the shared paint at Set.textSize. Each search
		// starts from the previous line's length and steps down or up until the prefix fits but
		// one more character would not.
		Vector vector = new Vector();
		String temp = strSource;
		int LastLength = 1; 
		int i = 0;    
		int step = 0;

        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(Set.textSize);
		
		try
		{
			while (!temp.equals(""))
			{
				i = temp.indexOf("\n");
				
				// A newline is honoured only if the text before it fits. A newline at index 0
				// yields an empty line and is then stripped.
				if(i > 0)
				{
					if((int)mTextPaint.measureText(temp.substring(0, i)) > width)
					{
						i = -1;
					}
				}
				
				if ( i == -1) 
				{
					if (LastLength > temp.length())
					{
						i = temp.length();
					}
					else 
					{
						i = LastLength;
						if((int)mTextPaint.measureText(temp.substring(0, i)) > width)
						{
							step = -1;
						}
						else
						{
							step = 1;
						}
						
						if (i < temp.length()) 
						{
							do 
							{    
								if (	((int)mTextPaint.measureText(temp.substring(0, i)) <= width) && 
										((int)mTextPaint.measureText(temp.substring(0, i + 1)) > width))
								{
									break;     
								}
								i += step;      
							}while (i != temp.length()); 
						}
					}
					// With strSplit " " and room for 10 characters, "hello world foo" first stops
					// at "hello worl", then backs up past the space to "hello ", and "world foo"
					// then fits whole. If no split character is found, the width cut stays.
					if (!strSplit.equals("")) 
					{
						int j = i;
						if (i < temp.length()) 
						{
							do 
							{
								if (strSplit.indexOf(temp.substring(i - 1, i)) != -1)
								{
									break;
								}
							} while (--i != 0);
							if (i == 0) 
							{
								i = j;
							}
						}
					}
				}
				
				LastLength = i;
				vector.addElement(temp.substring(0, i)); 
				if (i == temp.length())
				{
					temp = "";
					continue;
				}
				temp = temp.substring(i);
				if (temp.substring(0, 1).equals("\n"))
				{
					temp = temp.substring(1);
				}
			}
			return vector;
		}  catch (Exception e)
		{
			System.out.println("getSubsection:"+e);
			return vector;
		}
	}
	
	public static int stringWidth(String substring)
	{
		return (int)mTextPaint.measureText(substring);
	}
	
	public static void drawOutLineString(String s, int x, int y, int style,Canvas g)
	{
		g.save();

		mTextPaint.setColor(Color.rgb(102, 70, 36));
        mTextPaint.setTypeface(Set.f);
        mTextPaint.setTextSize(Set.textSize);

		// The loop runs once: brown copies shifted one pixel each way, with white drawn on top,
		// make a one-pixel outline. (x*2+1)/2 equals x for non-negative x.
		for(int i = 1; i>0; i--)
		{
			g.drawText(s,(x*2+1)/2, y+i, mTextPaint);
			g.drawText(s,(x*2+1)/2, y-i, mTextPaint);
			g.drawText(s,x+i, (y*2+1)/2, mTextPaint);		
			g.drawText(s,x-i, (y*2+1)/2, mTextPaint);
		}
		mTextPaint.setColor(0xffffffff);
		g.drawText(s,x, y, mTextPaint);
        mTextPaint.setColor(0xffffffff);
		g.restore();
	}

}
