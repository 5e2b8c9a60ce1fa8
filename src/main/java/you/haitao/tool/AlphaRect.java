/*
 * A black panel of fixed size and translucency, placed at a point whose meaning comes from the
 * Graphics anchor bits.
 */
package you.haitao.tool;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 半透明黑色面板
 */
public class AlphaRect {

	float width, height;
	Paint paint = new Paint();

	public AlphaRect(float width, float height, int alpha) {
		this.width = width;
		this.height = height;
		paint.setColor(0xff000000);
		// Alpha is set after the colour because setColor replaces the alpha byte too.
		paint.setAlpha(alpha);
	}

	public void drawAlphaRect(Canvas canvas, float x, float y, int anchor) {
		float left = Graphics.anchorX(x, width, anchor);
		float top = Graphics.anchorY(y, height, anchor);
		canvas.drawRect(left, top, left + width, top + height, paint);
	}
}
