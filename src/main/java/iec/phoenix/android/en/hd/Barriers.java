/*
 * A SpriteW subclass adding only an int index that starts at zero.
 */
package iec.phoenix.android.en.hd;

import android.graphics.Bitmap;

public class Barriers extends SpriteW
{
	int index = 0;
	
	public Barriers(Bitmap img, Bitmap img2, int[][] clipArray)
	{
		super(img, img2, clipArray);
	}

}
