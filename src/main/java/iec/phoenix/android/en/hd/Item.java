/*
 * A SpriteW subclass whose constructor only hands its arguments to SpriteW.
 */
package iec.phoenix.android.en.hd;

import android.graphics.Bitmap;

public class Item extends SpriteW
{
	public Item(Bitmap img, Bitmap img2, int[][] clipArray)
	{
		super(img, img2, clipArray);
	}
	
}
