/*
 * Holds a loaded animation set and draws it. An action index leads through ActionData to a frame
 * id, the frame id to a FrameData, and each piece of that frame to either a source rectangle in
 * images or a plain colour fill. The cycle and indexed overloads all end in the frame-id overload,
 * which does the drawing. images must stay loaded while bitmap pieces are drawn; releasImg empties
 * it.
 */
package you.haitao.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import you.haitao.tool.Graphics;

/**
 * 动作集: 图片切块、帧和动作, 由 Source.createActionSet 读入
 */
public class ActionSet {
	public byte imageNum;
	public short[] rectNum;
	/** 每张图片的切块 */
	public Rectangle[][] imageRects;
	public short frameNum;
	public FrameData[] frameDatas;
	public int footWidth;
	public int footHeight;
	public short actionNum;
	public ActionData[] actionDatas;
	public Bitmap[] images;

	/**
	 * 直接按帧编号绘制
	 */
	public void drawFrame(Canvas canvas, Graphics g, int frameId, float x, float y, Paint paint) {
		drawFrame(canvas, g, frameId, x, y, false, paint);
	}

	/**
	 * Each rect's top-left lands at (x + rectDX, y + rectDY); flip mirrors the frame about x.
	 */
	public void drawFrame(Canvas canvas, Graphics g, int frameId, float x, float y, boolean flip, Paint paint) {
		FrameData fd = frameDatas[frameId];
		for (int i = 0; i < fd.rectNum; i++) {
			float w, h;
			Rectangle src = null;
			// src stays null on this branch, and that null later selects the colour-fill path
			// instead of drawBitmap.
			if (fd.imgID[i] < 0) {
				w = fd.rectWidth[i];
				h = fd.rectHeight[i];
			} else {
				src = imageRects[fd.imgID[i]][fd.rectID[i]];
				w = src.width;
				h = src.height;
			}
			// Flipping mirrors the piece about x. With x=100, rectDX=10 and w=20, the piece spans
			// 110..130 unflipped and 70..90 flipped.
			float left = flip ? x - fd.rectDX[i] - w : x + fd.rectDX[i];
			float top = y + fd.rectDY[i];
			// The save/restore pair keeps the mirror scale from reaching the next piece.
			canvas.save();
			// A piece's own mirror and the whole-frame flip cancel out, so the bitmap is mirrored
			// only when exactly one is set. Scaling about the piece's centre keeps it in the same
			// place.
			if ((fd.drawType[i] != 0) != flip) {
				canvas.scale(-1, 1, left + w / 2, top);
			}
			if (src == null) {
				// The caller's paint colour is saved and put back, so a colour block leaves the
				// shared paint as it found it.
				int color = paint.getColor();
				paint.setColor(fd.color[i]);
				g.fillRect(canvas, left, top, w, h, paint);
				paint.setColor(color);
			} else {
				canvas.drawBitmap(images[fd.imgID[i]], new Rect(src.x, src.y, src.x + src.width, src.y + src.height),
						new RectF(left, top, left + w, top + h), paint);
			}
			canvas.restore();
		}
	}

	/**
	 * 绘制动作 action 的第 frameIndex 帧; 不在动作帧内的序号不绘制
	 */
	public void drawFrame(Canvas canvas, Graphics g, int action, int frameIndex, float x, float y, boolean flip,
			Paint paint) {
		// An index outside the action draws nothing rather than reading past the frame list.
		if (frameIndex < 0 || frameIndex >= actionDatas[action].frameNum) {
			return;
		}
		drawFrame(canvas, g, actionDatas[action].frameID[frameIndex], x, y, flip, paint);
	}

	/**
	 * 循环播放: 计数器按动作帧数取余
	 */
	public void drawFrameCycle(Canvas canvas, Graphics g, int action, int counter, float x, float y, Paint paint) {
		drawFrameCycle(canvas, g, action, counter, x, y, false, paint);
	}

	public void drawFrameCycle(Canvas canvas, Graphics g, int action, int counter, float x, float y, boolean flip,
			Paint paint) {
		// A counter of 7 on a 5-frame action draws index 2. A negative counter gives a negative
		// remainder, which the range check then skips.
		drawFrame(canvas, g, action, counter % actionDatas[action].frameNum, x, y, flip, paint);
	}

	/**
	 * Recycles each bitmap and nulls the array, so a second call does nothing.
	 */
	public void releasImg() {
		if (images != null) {
			for (int i = 0; i < images.length; i++) {
				if (images[i] != null) {
					images[i].recycle();
					images[i] = null;
				}
			}
			images = null;
		}
	}
}
