/*
 * Animates, draws and collision-tests one sprite cut from a sprite-sheet bitmap. Each clipArray
 * row is {sheet x, sheet y, width, height}, frameArray maps animation steps to rows, and frame
 * indexes frameArray, so the current rectangle is clipArray[frameArray[frame]]. The position (x,
 * y) is that rectangle's bottom-centre, a layout that paint, drect and the collision tests all
 * share.
 */
package iec.phoenix.android.en.hd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 精灵框架
 */

public class SpriteW {
	public String name;
	public int frame;

	public int HP;
	int hp, hplength;
	int mp, mplength;
	int exp, explength;

	int[] newdata;

	public boolean nowshow = true;

	public int x, y;
	public int speed = 0;

	public boolean isVisble = true;

	protected Bitmap img, img2;
	public Bitmap tx;
	public int[] frameArray;

	public int[][] clipArray;

	int tran = 0;

	boolean USE_DRAW_RGB = false;

	Random rd;

	Paint pa = new Paint();

	public SpriteW(Bitmap img, Bitmap img2, int[][] clipArray) {
		if (img == null || clipArray == null) {
			throw new NullPointerException("SpriteW()\u65b9\u6cd5\u51fa\u9519\uff0c\u56fe\u7247\u6216\u56fe\u7247\u6570\u7ec4\u4e3a\u7a7a");
		}
		this.img = img;
		this.img2 = img2;
		this.clipArray = clipArray;
		// Default frame order is 0, 1, 2 and so on, one step per clip row.
		this.frameArray = new int[clipArray.length];
		for (int i = 0; i < frameArray.length; i++) {
			frameArray[i] = i;
		}

		rd = new Random();
	}

	/**
	 * Stores tx in place of a second sheet; img2 is what paint draws when tran is 1.
	 */
	public SpriteW(Bitmap img, int[][] clipArray, Bitmap tx) {
		this.tx = tx;
		if (img == null || clipArray == null) {
			throw new NullPointerException("SpriteW()\u65b9\u6cd5\u51fa\u9519\uff0c\u56fe\u7247\u6216\u56fe\u7247\u6570\u7ec4\u4e3a\u7a7a");
		}
		this.img = img;
		this.clipArray = clipArray;
		this.frameArray = new int[clipArray.length];

		for (int i = 0; i < frameArray.length; i++) {
			frameArray[i] = i;
		}

		rd = new Random();
	}

	/**
	 * 设置对象的属性值
	 */
	public void InitSprite(String name, int hplength, int hp, int mplength,
			int mp, int explength, int exp) {
		this.name = name;
		this.hplength = hplength;
		this.hp = hp;

		this.mplength = mplength;
		this.mp = mp;

		this.explength = explength;
		this.exp = exp;
	}

	/**
	 * 设置本帧等于第几帧
	 * 
	 * @param n
	 */
	public void setFrame(int n) {

	    // n indexes frameArray, not clipArray, so it must lie between 0 and frameArray.length - 1.
	    if (n >= frameArray.length||n<0) {
	        throw new NullPointerException("setFrame()方法出错,贞数值异常");
	    }
		frame = n;
	}

	/**
	 * 设置精灵的图片及clip矩阵
	 */

	public void setImage(Bitmap img, int[][] clipArray) {
		if (img == null || clipArray == null) {
			throw new NullPointerException("setImage()方法出错,图片或图片数组为空");
		}
		// frameArray and frame are kept, so their indices must still fit the new clipArray.
		this.img = img;
		this.clipArray = clipArray;
	}

	/**
	 * 设置动画帧序号数组，若只有一帧，数组大小可改为1，内容改为0，确定精灵使用的clip
	 */

	public void setframeArray(int[] frameArr) {
		if (frameArr == null) {
			throw new NullPointerException("setframeArray()方法出错,动作数组为空");
		}
		this.frameArray = frameArr;
		// Resetting frame keeps it inside the new, possibly shorter array.
		this.frame = 0;
	}

	public void setTran(int t) {
		tran = t;
	}

	/**
	 * 绘制精灵
	 */
	public void paint(Canvas g) {
		if (isVisble) {
			// tran 0 draws img and tran 1 draws img2 with the same layout; any other value draws
			// nothing. With x 100, y 200 and clip {40, 0, 30, 30}, the clip rectangle is (85, 170,
			// 30, 30) and the sheet goes to (45, 170), so its point (40, 0) lands on the
			// rectangle's top-left.
			switch (tran) {
			case 0:
				Func.setClip(g, this.x - (clipArray[frameArray[frame]][2] >> 1),
						this.y - clipArray[frameArray[frame]][3],
						clipArray[frameArray[frame]][2],
						clipArray[frameArray[frame]][3]);
				Func.drawImage(g, pa, img, (x - clipArray[frameArray[frame]][0])
						- (clipArray[frameArray[frame]][2] >> 1), (y - clipArray[frameArray[frame]][1])
						- clipArray[frameArray[frame]][3], 0);
				break;
			case 1:
				Func.setClip(g, this.x - (clipArray[frameArray[frame]][2] >> 1),
						this.y - clipArray[frameArray[frame]][3],
						clipArray[frameArray[frame]][2],
						clipArray[frameArray[frame]][3]);
				Func.drawImage(g, pa, img2, (x - clipArray[frameArray[frame]][0])
						- (clipArray[frameArray[frame]][2] >> 1), (y - clipArray[frameArray[frame]][1])
						- clipArray[frameArray[frame]][3], 0);
				break;
			}
		}
	}

	/**
	 * 将动画帧序号换成下一个位置，实现动画的自动播放
	 */
	public void nextFrame() {

	    if (frameArray == null) {
            throw new NullPointerException(" nextFrame()方法出错,动作数组为空");
        }

		frame++;
		if (frame >= frameArray.length) {
			frame = 0;
		} // 播放完毕，从头开始
	}

	/**
	 * Uses only h and n, not this sprite; the test is strict, so anchors 10 apart pass with sw 11
	 * but not with sw 10.
	 */
	public boolean coll(SpriteW h, SpriteW n, int sw, int sh) {
		if ((Math.abs(h.getx() - n.getx()) < sw)
				&& (Math.abs(h.gety() - n.gety()) < sh)) {
			return true;
		} else
			return false;
	}

	public boolean getVisible() {
		return isVisble;
	}

	public void setVisible(boolean v) {
		isVisble = v;
	}

	public int getx() {
		return x;
	}

	public int gety() {
		return y;
	}

	public void setx(int a) {
		x = a;
	}

	public void sety(int a) {
		y = a;
	}

	public int getFrame() {
		return frame;
	}

	public int getFramelength() {
		return frameArray.length;
	}

	public int getFrameNow() {
		return frameArray[frame];
	}

	public void move(int spx, int spy) {
		x += spx;
		y += spy;
	}

	public void setPostion(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/*
	 * 
	 * 取随机数：rd.nextInt() % aa + b
	 */

	int GetNUM(int aa, int b) {
		// nextInt() may be negative and Java's % keeps the sign, so results span b-aa+1 to b+aa-1:
		// aa 10 and b 5 give -4 to 14. aa 0 throws ArithmeticException.
		return (rd.nextInt()) % aa + b;
	}

	public int UINT(int k) {
		// For Integer.MIN_VALUE the negation overflows and returns the same negative number.
		if (k <= 0) {
			return -k;
		} else {
			return k;
		}
	}

	/*
	 * 
	 * 移动
	 * 
	 * 参数：方向 ，逻辑层的图片位置和逻辑矩阵
	 */

	public boolean nomove(int dir, int px, int py, int[][] arr) {
		// Probes a point 10 pixels above y, moved 6 pixels by dir (1 up, 2 down, 3 left, 4 right),
		// and is true when it lies strictly inside any arr row {left, top, right, bottom} offset
		// by (px, py). With x 50, y 100 and dir 4, the probe (56, 90) is inside {40, 80, 60, 95}.
		// The local tx hides the field of that name.
		boolean flag = false;
		int dx = x, dy = y - 10, // 小人脚底
		tx = dx, ty = dy;
		switch (dir) {
		case 1:
			ty -= 6; // 上移
			break;
		case 2:
			ty += 6; // 下移
			break;
		case 3:
			tx -= 6; // 左移
			break;
		case 4:
			tx += 6; // 右移
			break;
		}
		for (int i = 0; i < arr.length; i++) {
			if (((tx > arr[i][0] + px) && (tx < arr[i][2] + px))
					&& ((ty > arr[i][1] + py) && (ty < arr[i][3] + py))
					) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 填充当前帧所占的矩形
	 * 
	 * @param g
	 */

	public void drect(Canvas g) {
		// Fills the rectangle that paint clips to.
		Func.fillRect(g, pa, x - clipArray[frameArray[frame]][2] / 2, y
				- clipArray[frameArray[frame]][3],
				clipArray[frameArray[frame]][2], clipArray[frameArray[frame]][3]);
	}

	public boolean isColl(SpriteW sp) {
		boolean collFlag = false;
		// Only this sprite's visibility is checked; sp is tested even when hidden.
		if (isVisble) {
			int myX, myY, myW, myH;
			int otX, otY, otW, otH;
			// my* describe this sprite, cut to the upper two thirds of its height; ot* describe
			// sp, cut to two thirds of its width. For example, w 30 and h 30 at (100, 200) give
			// myX 93, myY 180, myW 30, myH 20.
			myX = x - ((clipArray[frameArray[frame]][2] / 3)) + ((clipArray[frameArray[frame]][2] / 10));
			myY = y - 2*(clipArray[frameArray[frame]][3] / 3);
			myW = clipArray[frameArray[frame]][2];
			myH = 2*(clipArray[frameArray[frame]][3] / 3);

			otX = sp.x - (sp.clipArray[sp.frameArray[sp.frame]][2] / 3);
			otY = sp.y - sp.clipArray[sp.frameArray[sp.frame]][3];
			otW = (sp.clipArray[sp.frameArray[sp.frame]][2]) / 3*2;
			otH = sp.clipArray[sp.frameArray[sp.frame]][3];
			int x1 = 0, y1 = 0;
			// Compares the gap between the two top-left corners with half the summed widths and
			// heights. With sp at (110, 200), w 30 and h 30 against the example above, the gaps
			// are 7 and 10, both below 25, so they collide.
			if (myX - otX > 0) {
				x1 = myX - otX;
			} else {
				x1 = -(myX - otX);
			}
			if (myY - otY > 0) {
				y1 = myY - otY;
			} else {
				y1 = -(myY - otY);
			}
			if (x1 < (otW / 2 + myW / 2) && y1 < (otH / 2 + myH / 2)) {
				collFlag = true;
			}
		}
		return collFlag;
	}

	public boolean isColl(Bitmap im, int x, int y) {
		boolean collFlag = false;
		if (isVisble) {
			int myX, myY, myW, myH;
			int otX, otY, otW, otH;
			otX = x;
			otY = y;
			// The other box's top-left is (x, y) and its width is a quarter of the bitmap's; these
			// parameters hide the fields, so this sprite's position comes from this.x and this.y.
			otW = im.getWidth() / 4;
			otH = im.getHeight();

			myX = this.x - (clipArray[frameArray[frame]][2] >> 1);
			myY = this.y - clipArray[frameArray[frame]][3];
			myW = clipArray[frameArray[frame]][2];
			myH = clipArray[frameArray[frame]][3];
			int x1 = 0, y1 = 0;
			if (myX - otX > 0) {
				x1 = myX - otX;
			} else {
				x1 = -(myX - otX);
			}
			if (myY - otY > 0) {
				y1 = myY - otY;
			} else {
				y1 = -(myY - otY);
			}
			if (x1 < (otW / 2 + myW / 2) && y1 < (otH / 2 + myH / 2)) {
				collFlag = true;
			}
		}
		return collFlag;
	}

	public boolean isCollRect(int ox, int oy, int ow, int oh) {
		// 矩形碰撞
		boolean collFlag = false;
		if (isVisble) {
			int myX, myY, myW, myH;
			int otX, otY, otW, otH;
			otX = ox;
			otY = oy;
			otW = ow;
			otH = oh;

			// Uses the full frame rectangle against the given box, with the same corner-gap test.
			myX = this.x - (clipArray[frameArray[frame]][2] >> 1);
			myY = this.y - clipArray[frameArray[frame]][3];
			myW = clipArray[frameArray[frame]][2];
			myH = clipArray[frameArray[frame]][3];

			int x1 = 0, y1 = 0;
			if (myX - otX > 0) {
				x1 = myX - otX;
			} else {
				x1 = -(myX - otX);
			}
			if (myY - otY > 0) {
				y1 = myY - otY;
			} else {
				y1 = -(myY - otY);
			}
			if (x1 < (otW / 2 + myW / 2) && y1 < (otH / 2 + myH / 2)) {
				collFlag = true;
			}

		}
		return collFlag;
	}

}
