/*
 * Static helpers for random ranges, angle conversion, a frame counter, text drawing, word
 * wrapping, digit-strip numbers, clipped bitmaps and hit tests. The text overloads build on one
 * another. Wrapped and wavy text calls the outline overload once per character, and that overload
 * draws background passes before the foreground through Graphics. countTimes, advanced by
 * cycleCountTimes, sets the phase of the per-character vertical wave. The collision methods are
 * pure arithmetic on their arguments.
 */
package you.haitao.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

import you.haitao.client.CanvasFruit;

public class Tool {

	public static Random rnd = new Random(System.currentTimeMillis());

	/**
	 * Returns a value in [min, max), or -1 when the range is empty. For min = 3 and max = 7, the
	 * result is abs(n) % 4 + 3, which lies between 3 and 6.
	 */
	public static int getNextRnd(int min, int max) {
		if (max <= min) {
			return -1;
		}

		return Math.abs(rnd.nextInt()) % (max - min) + min;
	}

	public static double getDistance(float x1, float y1, float x2, float y2) {
		float tx = x1 - x2;
		float ty = y1 - y2;
		return Math.sqrt(tx * tx + ty * ty);
	}

	public static float toRadians(float ang) {
		return ang * (float) (Math.PI / 180);
	}

	public static float toDegrees(float radians) {
		return radians * (float) (180 / Math.PI);
	}

	public static int countTimes = 0;

	public static int countTimes2 = 0;

	/**
	 * countTimes rises on every call and countTimes2 on every second call; after 4 calls they are
	 * 4 and 2.
	 */
	public static void cycleCountTimes() {
		countTimes++;
		if (countTimes % 2 == 0) {
			countTimes2++;
		}
	}

	public static void drawString(Canvas canvas, Graphics g, String stringObj,
			float floatX, float floatY, int color, int anchor, Paint paint) {
		g.setColor(color);
		g.drawString(canvas, stringObj, floatX, floatY, anchor, paint);
	}

	public static final byte fontType_null = 0;
	public static final byte fontType_dege = 1;
	public static final byte fontType_shadow = 2;

	/**
	 * fontType_dege draws the background color at four one-pixel offsets to form an outline.
	 * fontType_shadow draws it once at (-1,-1). Any other value draws only the foreground.
	 */
	public static void drawString(Canvas canvas, Graphics g, String stringObj,
			float floatX, float floatY, int color, int colorBG, byte fontType,
			int anchor, Paint paint) {
		g.setColor(colorBG);
		switch (fontType) {
		case fontType_dege:
			g.drawString(canvas, stringObj, floatX, floatY - 1, anchor, paint);
			g.drawString(canvas, stringObj, floatX, floatY + 1, anchor, paint);
			g.drawString(canvas, stringObj, floatX - 1, floatY, anchor, paint);
			g.drawString(canvas, stringObj, floatX + 1, floatY, anchor, paint);
			break;
		case fontType_shadow:
			g.drawString(canvas, stringObj, floatX - 1, floatY - 1, anchor,
					paint);
			break;
		default:
			break;
		}
		g.setColor(color);
		g.drawString(canvas, stringObj, floatX, floatY, anchor, paint);
	}

	public static void drawString(Canvas canvas, Graphics g, String stringObj,
			float floatX, float floatY, int color, int colorBG, float jrange,
			byte fontType, int anchor, Paint paint) {
		// Each character's y offset cycles through -jrange, 0, jrange, 0. The index (countTimes +
		// i) & 3 shifts this pattern by one character each time countTimes grows.
		float[] f = new float[] { -jrange, 0f, jrange, 0f };
		for (int i = 0; i < stringObj.length(); i++) {
			// The x offset comes from measuring the characters before i in the CanvasFruit font,
			// not in g.font as the next overload uses.
			float w = CanvasFruit.instance.font.getSubstringWidth(stringObj, 0,
					i);
			drawString(canvas, g, stringObj.substring(i, i + 1), floatX + w,
					floatY + f[(countTimes) + i & 0x03], color, colorBG,
					fontType, anchor, paint);
		}
	}

	public static void drawString(Canvas canvas, Graphics g, String s, float x,
			float y, int disX, int color, int colorBG, int jrange,
			byte fontType, int anchor, Paint paint) {

		// With no wave amplitude, the whole string is drawn in one call instead of character by
		// character.
		if (jrange == 0) {
			drawString(canvas, g, s, x, y, color, colorBG, fontType, anchor,
					paint);
			return;
		}

		Font font = g.font;

		int[] f = new int[] { -jrange, 0, jrange, 0 };
		for (int i = 0; i < s.length(); i++) {
			// Each character is also spaced disX further than the previous one; with disX = 2, the
			// third character gains 4 pixels.
			float w = font.getSubstringWidth(s, 0, i) + (disX * i);
			drawString(canvas, g, s.substring(i, i + 1), x + w,
					y + f[(countTimes) + i & 0x03], color, colorBG, fontType,
					anchor, paint);
		}
	}

	/**
	 * 
	 * @param h
	 *            每行字体高度
	 */
	public static void drawStringArray(Canvas canvas, Graphics g, String s,
			float x, float y, int w, int h, int dis, int fontColor,
			int bgfontColor, int jrange, byte fontType, int anchor, Paint paint) {
		String[] strArray = getStringArray(s, w, g.font);

		// The lines are centred vertically on y. With 3 lines and h = 20, yy = 30, so lines start
		// at y-30, y-10 and y+10. x - w/2 puts the block's left edge half the width left of x.
		int yy = strArray.length * h / 2;

		for (int i = 0; i < strArray.length; i++) {

			drawString(canvas, g, strArray[i], x - (w / 2), y - yy + h * i, dis,
					fontColor, bgfontColor, jrange, fontType, anchor, paint);
		}
	}

	/**
	 * Splits s into lines at each '\n' and wherever the measured width from begin reaches w. The
	 * character that overflowed starts the next line. A newline is dropped, so consecutive
	 * newlines yield empty lines.
	 */
	public static String[] getStringArray(String s, int w, Font f) {
		int begin = 0;
		Vector<String> vS = new Vector<String>();
		// The appended newline makes the loop flush the last line; an empty s yields one empty
		// line.
		s = s + '\n';
		for (int i = 0; i < s.length(); i++) {
			boolean bNewLine = false;
			if (s.charAt(i) == '\n') {
				bNewLine = true;
			} else if (((int) f.getSubstringWidth(s, begin, i - begin + 1)) >= w) {
				bNewLine = true;
			}
			if (bNewLine) {
				vS.addElement(s.substring(begin, i));
				begin = i;
				if (s.charAt(i) == '\n')
					begin ++ ;
			}
		}
		String strS[] = new String[vS.size()];
		vS.copyInto(strS);
		return strS;
	}

	// 这里 dx dy 是所有 数字的 总的起点
	public static void drawImageNum(Canvas canvas, Graphics g, Bitmap img,
			String numStr, float dx, float dy, float fontWidth,
			float fontOffSet, Paint paint) {
		int len = numStr.length();
		for (int i = 0; i < len; i++) {
			// For a one-character String, hashCode equals that character's code, so asc - '0'
			// gives the digit index; '7' gives 7.
			int asc = numStr.substring(i, i + 1).hashCode();

			float x = i * (fontWidth + fontOffSet) + dx;
			float y = dy;

			int offset = asc - '0';
			// img is treated as a strip of glyph cells, each fontWidth wide. The clip shows one
			// cell and the image is shifted left by offset cells. For '4' with fontWidth 10, the
			// image is drawn at x - 40.
			g.setClip(canvas, x, y, fontWidth, img.getHeight());
			g.drawImage(canvas, img, x - offset * fontWidth, y, 5, paint);
			g.restore(canvas);
		}
	}

	/**
	 * Draws the part of image that starts at (left, top) and has size clipWidth by clipHeight,
	 * placed at (x, y). save and restore keep the clip from affecting later drawing.
	 */
	public static void drawClipBitmap(Canvas canvas, Bitmap image, float x,
			float y, float left, float top, float clipWidth, float clipHeight,
			Paint paint) {
		canvas.save();
		canvas.clipRect(x, y, x + clipWidth, y + clipHeight);
		canvas.drawBitmap(image, x - left, y - top, paint);
		canvas.restore();
	}

	/* ================================= 各种碰撞算法 ================ */

	// 在同一个坐标系 直接比较
	public static boolean isRectIntersected(int ax, int ay, int aw, int ah,
			int bx, int by, int bw, int bh) {
		// Edges are inclusive, so rectangles that only touch count as intersecting.
		return ((by + bh >= ay) && (by <= ay + ah) && (bx + bw >= ax) && (bx <= ax
				+ aw));
	}

	// 点 p 是否包含于 矩形
	public static boolean isPointInsideRect(float px, float py, float rx,
			float ry, float rw, float rh) {
		if (px < rx || px > rx + rw || py < ry || py > ry + rh) {
			return false;
		}
		return true;
	}

	// 直线 上的两个点 是否包含于 矩形
	public static boolean isPointInsideRect(float xx, float yy, float xx2,
			float yy2, float rx, float ry, float rw, float rh) {
		if (!isPointInsideRect(xx, yy, rx, ry, rw, rh)
				|| !isPointInsideRect(xx2, yy2, rx, ry, rw, rh)) {
			return false;
		}
		return true;
	}

	// 点 p 是否包含于 圆形
	public static boolean isPointInsideRound(float px, float py, float rx,
			float ry, float rr) {
		float XX = (px - rx) * (px - rx);
		float YY = (py - ry) * (py - ry);
		float RR = rr * rr;
		if (XX + YY <= RR) {
			return true;
		}
		return false;
	}

	/**
	 * Matches points within the radius that lie below the centre in y, with |dy| <= |dx|. Points
	 * on the centre row are rejected, and so are points straight above or below it, because dy/dx
	 * is then infinite.
	 */
	public static boolean isPointInsideRound_Up(int px, int py,
			int centreRoundX, int centreRoundY, int lenghtToCentre) {
		float dx = px - centreRoundX;
		float dy = py - centreRoundY;

		float rr = dx * dx + dy * dy;
		float RR = lenghtToCentre * lenghtToCentre;

		if (dy == 0) {
			return false;
		}

		float lx = dy / dx;
		if ((rr <= RR) && (py > centreRoundY)
				&& ((lx >= -1 && lx <= 0) || ((lx <= 1) && (lx >= 0)))) {
			return true;
		}

		return false;
	}

	public static boolean isPointInsideRound_Down(int px, int py,
			int centreRoundX, int centreRoundY, int lenghtToCentre) {
		float dx = px - centreRoundX;
		float dy = py - centreRoundY;

		float rr = dx * dx + dy * dy;
		float RR = lenghtToCentre * lenghtToCentre;

		if (dy == 0) {
			return false;
		}

		float lx = dy / dx;
		if ((rr <= RR) && (py < centreRoundY)
				&& ((lx >= -1 && lx <= 0) || ((lx <= 1) && (lx >= 0)))) {
			return true;
		}

		return false;
	}

	/**
	 * Matches points within the radius left of the centre where |dy| >= |dx|, plus points on the
	 * centre row. The Right variant mirrors this for px > centreRoundX.
	 */
	public static boolean isPointInsideRound_Left(int px, int py,
			int centreRoundX, int centreRoundY, int lenghtToCentre) {
		float dx = px - centreRoundX;
		float dy = py - centreRoundY;

		float rr = dx * dx + dy * dy;
		float RR = lenghtToCentre * lenghtToCentre;

		if (dy == 0) {
			if ((rr <= RR) && (px < centreRoundX)) {
				return true;
			}
		} else {
			float lx = dy / dx;
			if ((rr <= RR) && (px < centreRoundX) && ((lx <= -1) || (lx >= 1))) {
				return true;
			}
		}

		return false;
	}

	public static boolean isPointInsideRound_Right(int px, int py,
			int centreRoundX, int centreRoundY, int lenghtToCentre) {
		float dx = px - centreRoundX;
		float dy = py - centreRoundY;

		float rr = dx * dx + dy * dy;
		float RR = lenghtToCentre * lenghtToCentre;

		if (dy == 0) {
			if ((rr <= RR) && (px > centreRoundX)) {
				return true;
			}
		} else {
			float lx = dy / dx;
			if ((rr <= RR) && (px > centreRoundX) && ((lx <= -1) || (lx >= 1))) {
				return true;
			}
		}

		return false;
	}

	// 线段 是否与 圆形 相交
	public static boolean isLineCutRound(float x1, float y1, float x2,
			float y2, float rx, float ry, float rr) {
		// An endpoint inside the circle settles the test at once. The later branches only handle
		// segments with both ends outside.
		if (isPointInsideRound(x1, y1, rx, ry, rr)
				|| isPointInsideRound(x2, y2, rx, ry, rr)) {
			return true;
		}

		if (x1 == x2 && y1 == y2) {
			return false;
		} else if (x1 == x2) {
			if (Math.abs(x1 - rx) <= rr && (ry - y1) * (ry - y2) <= 0) {
				return true;
			} else {
				return false;
			}
		} else if (y1 == y2) {
			if (Math.abs(y1 - ry) <= rr && (rx - x1) * (rx - x2) <= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			// The line is y = kx + b through both points. For (0,0)-(4,4) with circle (4,0) of
			// radius 3: k = 1, b = 0, and the distance is 4/√2 ≈ 2.83. The foot point is (2,2),
			// which lies within the segment, so the result is true.
			float k = (y1 - y2) / (x1 - x2);
			float b = (x1 * y2 - x2 * y1) / (x1 - x2);
			if ((float) (Math.abs(k * rx - ry + b) / Math.sqrt(Math.pow(k, 2.0D) + 1)) <= rr) {
				// 圆心到直线的垂足
				float px = (rx + k * (ry - b)) / (1 + k * k);
				float py = k * px + b;
				// The foot point must lie between the endpoints on both axes, or the nearest point
				// of the infinite line is outside the segment.
				if ((px - x1) * (px - x2) <= 0 && (py - y1) * (py - y2) <= 0) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}
}
