/*
 * Measures text with the paint it wraps, so widths follow that paint's current text size.
 */
package you.haitao.tool;

import android.graphics.Paint;

/**
 * 字体: 按画笔当前的字号量字宽
 */
public class Font {

	Paint paint;

	private Font(Paint paint) {
		this.paint = paint;
	}

	public static Font getFont(Paint paint) {
		return new Font(paint);
	}

	/**
	 * Width of length characters of s starting at offset.
	 */
	public float getSubstringWidth(String s, int offset, int length) {
		// measureText takes an end index. For example, offset 2 with length 3 measures characters
		// 2 to 4.
		return paint.measureText(s, offset, offset + length);
	}
}
