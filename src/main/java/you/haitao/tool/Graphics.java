/*
 * Thin drawing layer over Canvas that places images, text and panels by anchor bits, turning an
 * anchored point into a top-left corner through anchorX and anchorY. setColor changes the held
 * paint; the draw methods use the paint passed to them. setClip and restore must be called in
 * pairs, since each clip adds a saved canvas state.
 */
package you.haitao.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 绘图封装. 锚点按位组合: 1 上, 2 下, 4 左, 8 右, 16 水平居中, 32 垂直居中; 左右优先于水平居中
 */
public class Graphics {

	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int HCENTER = 16;
	public static final int VCENTER = 32;

	Paint paint;
	public Font font;

	public Graphics(Paint paint, Font font) {
		this.paint = paint;
		this.font = font;
	}

	/**
	 * A colour with no alpha byte, such as 0xc03302, is taken as opaque.
	 */
	public void setColor(int color) {
		// Any colour whose alpha byte is 0 becomes opaque, so a fully transparent colour cannot be
		// set here. 0x80ffffff keeps its alpha.
		if ((color & 0xff000000) == 0) {
			color |= 0xff000000;
		}
		paint.setColor(color);
	}

	/** 锚点对应的左边 */
	static float anchorX(float x, float w, int anchor) {
		// LEFT wins over RIGHT and HCENTER, and no horizontal bit means left. With x=50, w=10:
		// RIGHT gives 40 and HCENTER gives 45.
		if ((anchor & LEFT) != 0) {
			return x;
		} else if ((anchor & RIGHT) != 0) {
			return x - w;
		} else if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		return x;
	}

	/** 锚点对应的上边 */
	static float anchorY(float y, float h, int anchor) {
		// TOP and no vertical bit both leave y as the top. Anchor 18 (BOTTOM|HCENTER) for a 10x10
		// image at (50,50) gives the top-left (45,40).
		if ((anchor & BOTTOM) != 0) {
			return y - h;
		} else if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		return y;
	}

	/**
	 * With no vertical bit, y is the text's baseline.
	 */
	public void drawString(Canvas canvas, String s, float x, float y, int anchor, Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		float baseline = y;
		if ((anchor & TOP) != 0) {
			// Ascent is negative, so subtracting it moves the baseline below y and the text's top
			// sits at y.
			baseline = y - fm.ascent;
		} else if ((anchor & BOTTOM) != 0) {
			baseline = y - fm.descent;
		} else if ((anchor & VCENTER) != 0) {
			// The midpoint of ascent and descent lands on y, centring the glyphs vertically.
			baseline = y - (fm.ascent + fm.descent) / 2;
		}
		// The horizontal anchor uses the measured width, while the vertical anchor was already
		// applied through the baseline.
		canvas.drawText(s, anchorX(x, paint.measureText(s), anchor), baseline, paint);
	}

	public void drawImage(Canvas canvas, Bitmap bitmap, float x, float y, int anchor, Paint paint) {
		canvas.drawBitmap(bitmap, anchorX(x, bitmap.getWidth(), anchor), anchorY(y, bitmap.getHeight(), anchor),
				paint);
	}

	/**
	 * Draws the w x h region at (srcX, srcY) of bitmap with its top-left at (x, y).
	 */
	public void drawImgRegion(Canvas canvas, Bitmap bitmap, float x, float y, float srcX, float srcY, float w,
			float h, Paint paint) {
		Tool.drawClipBitmap(canvas, bitmap, x, y, srcX, srcY, w, h, paint);
	}

	public void fillRect(Canvas canvas, float x, float y, float w, float h, Paint paint) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * Saves the canvas before clipping; restore(canvas) undoes both.
	 */
	public void setClip(Canvas canvas, float x, float y, float w, float h) {
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void restore(Canvas canvas) {
		canvas.restore();
	}
}
