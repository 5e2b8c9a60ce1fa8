/*
 * Juice splash left where a fruit was cut. It is placed at a random rotation, loses ALPHA_STEP
 * opacity each cycle, and stops drawing at 0. It draws through a paint borrowed from its creator
 * and sets that paint's alpha only for the length of its own draw.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import you.haitao.tool.Source;
import you.haitao.tool.Tool;

/**
 * 爆浆: 切开水果后留在背景上的果汁, 渐渐淡去
 */
public class CutBelch extends ObjectMain {

	/** 位图数组, 下标为 getBetchIdfromFruitId 的结果 */
	static Bitmap[] bitmaps;
	static String[] imageNames={"betch_0","betch_1","betch_2","betch_3","betch_4",
		"betch_5","betch_6","betch_7","betch_8"};

	/** 果汁编号 */
	byte betchId;
	/** 当前透明度 */
	int alpha=255;
	/** 每帧减少的透明度 */
	static final int ALPHA_STEP=10;

	/**
	 * Fruit ids with no splash (betch id 100) leave at once.
	 */
	public CutBelch(byte id,float x_cur,float y_cur,Paint paint){
		this.id=id;
		this.x_cur=x_cur;
		this.y_cur=y_cur;
		this.paint=paint;
		betchId=getBetchIdfromFruitId(id);
		degree_cur=Tool.getNextRnd(0, 360);
		// When betchId is 100 the splash starts invisible, so bitmaps is never indexed with 100.
		isVisible=betchId!=100;
	}

	/**
	 * 逻辑
	 */
	public void cycle(){
		// From 255 at 10 a cycle, alpha is 5 after 25 cycles, and the splash hides on the 26th.
		alpha-=ALPHA_STEP;
		if(alpha<=0){
			alpha=0;
			isVisible=false;
		}
	}

	/**
	 * 视图: 在共用画笔上淡出, 画完恢复原透明度
	 */
	public void draw(Canvas canvas){
		if(isVisible){
			Bitmap bitmap=bitmaps[betchId];
			// The paint is shared, so its alpha is restored after drawing, or later draws would
			// inherit the fade.
			int oldAlpha=paint.getAlpha();
			paint.setAlpha(alpha);
			canvas.save();
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(bitmap,x_cur-bitmap.getWidth()/2 ,y_cur-bitmap.getHeight()/2,paint);
			canvas.restore();
			paint.setAlpha(oldAlpha);
		}
	}

	public static void loadBelthRes(){
		bitmaps=new Bitmap[imageNames.length];
		for(int i=0;i<bitmaps.length;i++){
			bitmaps[i]=Source.loadPImage(imageNames[i]);
		}
	}

	/**
	 * Relies on loadBelthRes having filled every slot before this is called.
	 */
	public static void releaseBelthRes(){
		if(bitmaps!=null){
			for(int i=0;i<bitmaps.length;i++){
				bitmaps[i].recycle();
				bitmaps[i]=null;
			}
			bitmaps=null;
		}
	}
}
