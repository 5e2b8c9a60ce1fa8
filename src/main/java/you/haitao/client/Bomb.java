/*
 * A bomb that flies on a ballistic path. Each cycle it spins, adds gravity to its vertical speed,
 * moves, and decides whether it has left play. draw paints a shadow offset by shadowOff beneath
 * the spinning bomb. The bitmaps are static and shared, so loadBombRes must run before any Bomb is
 * built, since the constructor reads their size. releaseBombRes may run only once none is drawn.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Graphics;
import you.haitao.tool.Source;

/**
 * 炸弹精灵
 */
public class Bomb extends ObjectMain {
	/** 炸弹位图 */
	static Bitmap img_bomb;
	/** 炸弹阴影 */
	static Bitmap img_bombShadow;
	/** 被弹开的方向, isLeft 继承自 ObjectMain */
	boolean isRight, isUp, isDown;
	/**影子偏移**/
	byte shadowOff=16;

	//////////////////////////////////////////////////////////////////////////
	/**
	 * - 初始化
	 * @param x_start
	 * @param y_start
	 */
	public Bomb(float x_start,float y_start,float speed_x,float speed_y,float speed_g){
		this.id=fruitType_bomb;
		this.x_cur=x_start;
		this.x_start=x_start;
		this.y_cur=y_start;
		this.y_start=y_start;

		this.speed_x=speed_x;
		this.speed_y=speed_y;
		this.speed_g=speed_g;

		width=img_bomb.getWidth();
		height=img_bomb.getHeight();
		// r is half the image width, measured from the centre at (x_cur, y_cur).
		r=width/2;
		degree_cur=0;
		degree_roateSpeed=10;
		isVisible=true;
	}

	/**
	 * 逻辑
	 */
	public void cycle(){
		// The angle wraps. Clockwise from 355 by 10 it reaches 365, which resets to 0;
		// counter-clockwise below 0 it resets to 360.
		if (this.isClockWise) {
			degree_cur += degree_roateSpeed;
			if (degree_cur > 360) {
				degree_cur = 0;
			}
		} else {
			degree_cur -= degree_roateSpeed;
			if (degree_cur < 0) {
				degree_cur = 360;
			}
		}
		// Speed changes before position, so gravity acts on this very step. With speed_y -20 and
		// speed_g 1, the bomb rises 19.
		speed_y+=speed_g;
		x_cur += speed_x;
		y_cur += speed_y;

		// A bounced bomb leaves play once it is off screen; an unbounced one falls away like a
		// fruit, and neither costs a life.
		if(isLeft||isRight||isUp||isDown){
			if(x_cur<-width||x_cur>CanvasFruit.instance.screenWidth+width
					||y_cur<-height||y_cur>CanvasFruit.instance.screenHeight+height){
				isVisible=false;
			}
		}else if(y_cur>CanvasFruit.instance.screenHeight+100&&speed_y>0){
			isVisible=false;
		}
	}

	/**
	 * 视图
	 */
	public void draw(Canvas canvas,Graphics g){
		if(isVisible){
			float imgX=x_cur-width/2;
			float imgY=y_cur-height/2;
			//绘制影子
			canvas.save();
			// Translating before the rotation makes the shadow spin about its own shifted centre,
			// so it stays shadowOff below and right of the bomb at every angle.
			canvas.translate(shadowOff,shadowOff);
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(img_bombShadow,imgX ,imgY,null);
			canvas.restore();
			//绘制本体
			canvas.save();
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(img_bomb,imgX ,imgY,null);
			canvas.restore();
		}
	}

	/**
	 * 弹开: 只换速度, 位置不变
	 */
	public void resetPosition(float speed_x, float speed_y, float speed_g) {
		// cycle keeps integrating from the current position with these new speeds.
		this.speed_x=speed_x;
		this.speed_y=speed_y;
		this.speed_g=speed_g;
	}

	/**
	 * 加载资源
	 */
	public static void loadBombRes(){
		// Both bitmaps must be loaded before a Bomb is constructed.
		img_bomb=Source.loadPImage("zhadan");
		img_bombShadow=Source.loadPImage("zhadanback");
	}

	/**
	 * 释放资源
	 */
	public static void releaseBombRes(){
		if(img_bomb!=null){
			img_bomb.recycle();
			img_bomb=null;
		}
		if(img_bombShadow!=null){
			img_bombShadow.recycle();
			img_bombShadow=null;
		}
	}
}
