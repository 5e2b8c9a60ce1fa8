/*
 * The left half of a sliced fruit. It starts at an offset from the cut fruit's centre, then falls
 * under gravity, spins, and is drawn with a shadow like Fruit, and it hides once it passes the
 * bottom of the screen. Both bitmap tables and the offset tables are indexed by fruit id, so
 * loadLeftRes must run before the constructor reads the image size.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Source;

/**
 * 水果半个精灵-左
 */
public class FruitHalfLeft extends ObjectMain{
	/**
	 * Both name tables here must keep 19 entries in the same id order as Fruit, because the same
	 * id indexes them.
	 */
	public static Bitmap[] leftBitmap ;
	private static final String[] LEFT_HALF_FRUIT_ID = {
		"half_0","half_1","half_2", "half_3", "half_4",
		"half_5", "half_6","half_7","half_8", "half_9",
		"half_10", "half_11", "lz01", "xhs01", "pt01",
		 "half_12", "half_13", "half_14","half_16"
			};
	
	/** 影子 */
	public static Bitmap[] leftShadow ;
	private static final String[] LEFT_HALF_SHADOW_ID ={
		"halfback_0","halfback_1","halfback_2", "halfback_3", "halfback_4",
		"halfback_5", "halfback_6","halfback_7","halfback_8", "halfback_9",
		"halfback_10", "halfback_11", "lz_yz01", "xhs_yz02", "pt_yz01",
		"halfback_9", "halfback_9", "halfback_9", "halfback_9"
			};
	
	
	/**
	 * These are per-id offsets from the whole fruit's centre to this half's centre. FruitHalfRight
	 * subtracts the same X value, so for id 0 this half starts 63 pixels left of the cut point and
	 * the right half 63 pixels right.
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
	public FruitHalfLeft(byte id,float x_start,float y_start,float speed_x,float speed_y,float speed_g){
		this.id=id;
		// The stored start position already includes the offset, so x_start and y_start refer to
		// the half's own starting point.
		this.x_cur=HALF_OFFSET_X[id]+x_start;
		this.x_start=x_cur;
		this.y_cur=HALF_OFFSET_Y[id]+y_start;
		this.y_start=y_cur;
		this.speed_x=speed_x;
		this.speed_y=speed_y;
		this.speed_g=speed_g;
		width=leftBitmap[this.id].getWidth();
		height=leftBitmap[this.id].getHeight();
		degree_cur=0;
		degree_roateSpeed=10;
		isVisible=true;
	}
	
	@Override
	/**
	 * 逻辑
	 */
	public void cycle() {
		
		// The constructor does not set isClockWise, so the spin direction comes from whatever the
		// inherited field holds.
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
		// Unlike Fruit, a half hides as soon as its centre passes the bottom edge, with no margin,
		// no speed check and no life penalty.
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
			// Same as Fruit: the shadow spins about the half's centre and is then shifted 16
			// pixels right and down.
			canvas.translate(shadowOff,shadowOff);
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(leftShadow[id],imgX ,imgY,null);
			canvas.restore();
			//绘制本体
			canvas.save();
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(leftBitmap[id],imgX ,imgY,null);
			canvas.restore();
		}
	}
	
	//////////////////////////////////////////////////////////////
	public static void loadLeftRes(){
		leftBitmap = new Bitmap[LEFT_HALF_FRUIT_ID.length];
		for (int i = 0; i < leftBitmap.length; i++) {
			leftBitmap[i]=Source.loadPImage(LEFT_HALF_FRUIT_ID[i]);
		}
		
		leftShadow = new Bitmap[LEFT_HALF_SHADOW_ID.length];
		for (int i = 0; i < leftShadow.length; i++) {
			leftShadow[i]=Source.loadPImage(LEFT_HALF_SHADOW_ID[i]);
		}
		
	}

	/**
	 * A table that is already null is skipped, so calling this twice does nothing the second time.
	 */
	public static void releaseLeftRes() {
		if(leftBitmap!=null){
			for (int i = 0; i < leftBitmap.length; i++) {
				leftBitmap[i].recycle();
				leftBitmap[i]=null;
			}
			leftBitmap=null;
		}
		if(leftShadow!=null){
			for (int i = 0; i < leftShadow.length; i++) {
				leftShadow[i].recycle();
				leftShadow[i]=null;
			}
			leftShadow=null;
		}
		
	}
}
