/*
 * The right half of a sliced fruit, mirroring FruitHalfLeft. It starts on the opposite side of the
 * cut point with its rotation step negated, falls under gravity with its shadow, and hides once it
 * passes the bottom of the screen. Both bitmap tables and the offset tables are indexed by fruit
 * id, so loadRightRes must run before the constructor reads the image size.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Source;

/**
 * 水果半个精灵-右
 */
public class FruitHalfRight extends ObjectMain{
	static Bitmap[] rightBitmap ;
	private static final String[] RIGHT_HALF_FRUIT_ID = {
					"otherhalf_0","otherhalf_1","otherhalf_2", "otherhalf_3", "otherhalf_4",
		"otherhalf_5", "otherhalf_6","otherhalf_7","otherhalf_8", "otherhalf_9",
		"otherhalf_10", "otherhalf_11", "lz02", "xhs02", "pt02",
		"otherhalf_12", "otherhalf_13", "otherhalf_14", "otherhalf_16"
			};
	/** 影子 */
	static Bitmap[] rightShadow ;
	private static final String[] RIGHT_HALF_SHADOW_ID ={
					"otherhalfback_0","otherhalfback_1","otherhalfback_2", "otherhalfback_3", "otherhalfback_4",
		"otherhalfback_5", "otherhalfback_6","otherhalfback_7","otherhalfback_8", "otherhalfback_9",
		"otherhalfback_10", "otherhalfback_11", "lz_yz02", "xhs_yz01", "pt_yz01",
		"otherhalfback_9", "otherhalfback_9", "otherhalfback_9", "otherhalfback_9"
			};
	
	/**
	 * These hold the same values as FruitHalfLeft's tables, and both copies must change together
	 * to keep the two halves aligned.
	 */
	static final int[] HALF_OFFSET_X={
		-63,-63,-63,-63,-63,
		-63,-50,-65,-60,-60,
		-60,-50,-50,-63,-65,
		-60,-60,-60,-60};
	static final int[] HALF_OFFSET_Y={
		35,-56,55,46,-65,
		15,43,65,34,35,
		58,-38,35,35,35,
		35,35,35,35};
	/**阴影偏移**/
	byte shadowOff=16;
////////////////////////////////////////////////////
	/**
	 * - 初始化
	 * @param id
	 * @param x_start
	 * @param y_start
	 */
	public FruitHalfRight(byte id,float x_start,float y_start,float speed_x,float speed_y,float speed_g){
		this.id=id;
		// Subtracting the shared X offset mirrors the left half. For id 0 this half starts 63
		// pixels right of the cut point while the left half starts 63 pixels left, and both start
		// 35 pixels below it.
		this.x_cur=x_start-HALF_OFFSET_X[id];
		this.x_start=x_cur;
		this.y_cur=HALF_OFFSET_Y[id]+y_start;
		this.y_start=y_cur;
		this.speed_x=speed_x;
		this.speed_y=speed_y;
		this.speed_g=speed_g;
		width=rightBitmap[this.id].getWidth();
		height=rightBitmap[this.id].getHeight();
		degree_cur=0;
		// With a negative step, neither wrap check in cycle ever fires: the angle keeps falling
		// when clockwise and rising otherwise. canvas.rotate accepts any angle, so the drawing
		// still turns smoothly.
		degree_roateSpeed=-10;
		isVisible=true;
		
		
	}
	
	@Override
	/**
	 * 逻辑
	 */
	public void cycle() {
		
		if (this.isClockWise) {
			this.degree_cur += this.degree_roateSpeed;
			if (this.degree_cur > 360) {
				this.degree_cur = 0;
			}
		} else {
			this.degree_cur -= this.degree_roateSpeed;
			if (this.degree_cur < 0) {
				this.degree_cur = 360;
			}
		}
		
		this.speed_y+=this.speed_g;
		this.x_cur += this.speed_x;
		this.y_cur += this.speed_y;
		// The half hides as soon as its centre passes the bottom edge, with no margin and no life
		// penalty.
		if (this.y_cur>CanvasFruit.instance.screenHeight) {
			this.isVisible = false;
		}
	}

	/**
	 * 视图
	 */
	public void draw(Canvas canvas) {
		if(isVisible){
			//变换位置
			float imgX=x_cur-width/2;
			float imgY=y_cur-height/2;
			/////////////////////////////////////////
			//绘制影子
			canvas.save();
			canvas.translate(shadowOff,shadowOff);
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(rightShadow[id],imgX ,imgY,null);
			canvas.restore();
			//绘制本体
			canvas.save();
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(rightBitmap[id],imgX ,imgY,null);
			canvas.restore();
		}
	}
	
	//////////////////////////////////////////////////////////////
	public static void loadRightRes(){
		rightBitmap = new Bitmap[RIGHT_HALF_FRUIT_ID.length];
		for (int i = 0; i < rightBitmap.length; i++) {
			rightBitmap[i]=Source.loadPImage(RIGHT_HALF_FRUIT_ID[i]);
		}
		
		rightShadow = new Bitmap[RIGHT_HALF_SHADOW_ID.length];
		for (int i = 0; i < rightShadow.length; i++) {
			rightShadow[i]=Source.loadPImage(RIGHT_HALF_SHADOW_ID[i]);
		}
		
	}

	/**
	 * Each table is recycled and set to null only when it is present, so a second call does
	 * nothing.
	 */
	public static void releaseRightRes() {
		if(rightBitmap!=null){
			for (int i = 0; i < rightBitmap.length; i++) {
				rightBitmap[i].recycle();
				rightBitmap[i]=null;
			}
			rightBitmap=null;
		}
		if(rightShadow!=null){
			for (int i = 0; i < rightShadow.length; i++) {
				rightShadow[i].recycle();
				rightShadow[i]=null;
			}
			rightShadow=null;
		}
		
	}
}
