/*
 * A whole-fruit sprite that flies under constant gravity, spins, and is drawn with an offset
 * shadow. Each fruit id indexes both img_fruit and img_fruitShadow. loadFruitRes must therefore
 * run before the constructor, which reads the image size. The constructor reads skill states from
 * CanvasFruit.instance to enlarge the hit radius or scale gravity. cycle hides the fruit once it
 * falls well below the screen, and in training mode that costs a life.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Graphics;
import you.haitao.tool.Source;

/**
 * 水果精灵
 */
public class Fruit extends ObjectMain {
	/** 各类水果位图（完整） */
	static Bitmap[] img_fruit;
	/**
	 * FRUIT_ID and SHADOW_ID must stay the same length (19) and in the same order, because one id
	 * indexes both tables.
	 */
	private static final String[] FRUIT_ID=	
			{"fruit_0","fruit_1","fruit_2","fruit_3", "fruit_4", "fruit_5",
		"fruit_6","fruit_7","fruit_8","fruit_9","fruit_10","fruit_11",
		"lz00", "xhs00", "pt00", "fruit_12", "fruit_13", "fruit_14",
		"fruit_16"};
	/** 各类水果阴影（完整） */
	static Bitmap[] img_fruitShadow;
	private static final String[] SHADOW_ID=	
			{"fruitback_0","fruitback_1","fruitback_2","fruitback_3", "fruitback_4", "fruitback_5",
		"fruitback_6","fruitback_7","fruitback_8","fruitback_9","fruitback_10","fruitback_11",
		"lz_yz", "xhs_yz", "pt_yz", "fruitback_9", "fruitback_9", "fruitback_9", "fruitback_9"};
	/**影子偏移**/
	byte shadowOff=16;

	//////////////////////////////////////////////////////////////////////////
	/**
	 * - 初始化
	 * @param id
	 * @param x_start
	 * @param y_start
	 */
	public Fruit(byte id,float x_start,float y_start,float speed_x,float speed_y,float speed_g){
		this.id=id;
		this.x_cur=x_start;
		this.x_start=x_start;
		this.y_cur=y_start;
		this.y_start=y_start;
		
		this.speed_x=speed_x;
		this.speed_y=speed_y;
		this.speed_g=speed_g;
		
		width=img_fruit[this.id].getWidth();
		height=img_fruit[this.id].getHeight();
		r=width/2;
		degree_cur=0;
		degree_roateSpeed=10;
		isClockWise=!isClockWise;
		
		isVisible=true;
		
		//招式效果
		if(CanvasFruit.instance.guifangState[7]==2){
			r=width/2*1.05f;	
		}else if(CanvasFruit.instance.guifangState[8]==2){
			this.speed_g*=0.9f;
		}else if(CanvasFruit.instance.guifangState[9]==2){
			this.speed_g*=1.1f;
		}
	}
	
	/**
	 * 逻辑
	 */
	public void cycle(){
		if (this.isClockWise) {
			degree_cur += degree_roateSpeed;
			// The angle wraps to 0 rather than subtracting 360, so with a step of 10 the angle
			// goes 360, then 370, then resets to 0.
			if (degree_cur > 360) {
				degree_cur = 0;
			}
		} else {
			degree_cur -= degree_roateSpeed;
			if (degree_cur < 0) {
				degree_cur = 360;
			}
		}
		// Gravity is added to the vertical speed before the move. With speed_y -20 and speed_g 1,
		// the fruit rises 19 on the first tick.
		speed_y+=speed_g;
		x_cur += speed_x;
		y_cur += speed_y;
		
		// The speed_y>0 test stops a fruit launched from below the screen from being removed on
		// its way up. A falling fruit disappears 100 pixels below the bottom edge.
		if(y_cur>CanvasFruit.instance.screenHeight+100&&speed_y>0){
			isVisible=false;
			if(CanvasFruit.instance.gameMode==CanvasFruit.gameMode_trainning){
				// lifeCur is decremented only while it is positive, so it never goes below 0.
				if(CanvasFruit.instance.lifeCur>0)
					CanvasFruit.instance.lifeCur--;				
			}
		}
	}
	
	/**
	 * 视图
	 */
	public void draw(Canvas canvas,Graphics g){
		if(isVisible){
			//变换位置
			float imgX=x_cur-width/2;
			float imgY=y_cur-height/2;
			/////////////////////////////////////////
			//绘制影子
			canvas.save();
			// The translate comes before the rotate, so the shadow is spun about the fruit's
			// centre and then shifted 16 pixels right and down on screen.
			canvas.translate(shadowOff,shadowOff);
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(img_fruitShadow[id],imgX ,imgY,null);
			canvas.restore();
			//绘制本体
			canvas.save();
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(img_fruit[id],imgX ,imgY,null);
			canvas.restore();
		}
	}	
	
	/**
	 * 加载资源
	 */
	public static void loadFruitRes(){
		img_fruit=new Bitmap[FRUIT_ID.length];
		for (int i = 0; i < img_fruit.length; i++) {
			img_fruit[i]=Source.loadPImage(FRUIT_ID[i]);
		}
		
		img_fruitShadow=new Bitmap[SHADOW_ID.length];
		for (int i = 0; i < img_fruitShadow.length; i++) {
			img_fruitShadow[i]=Source.loadPImage(SHADOW_ID[i]);
		}
	}
	
	/**
	 * 释放资源
	 */
	public static void releaseFruitRes(){
		if(img_fruit!=null){
			for (int i = 0; i < img_fruit.length; i++) {
				img_fruit[i].recycle();
				img_fruit[i]=null;
			}
			img_fruit=null;
		}
		if(img_fruitShadow!=null){
			for (int i = 0; i < img_fruitShadow.length; i++) {
				img_fruitShadow[i].recycle();
				img_fruitShadow[i]=null;
			}
			img_fruitShadow=null;
		}

	}

	/**
	 * Only position and velocities change here; spin, size, visibility and the start fields keep
	 * their values.
	 */
	public void resetPosition( float x_cur, float y_cur,
			float speed_x, float speed_y, float speed_g) {
		this.x_cur=x_cur;
		this.y_cur=y_cur;
		
		this.speed_x=speed_x;
		this.speed_y=speed_y;
		this.speed_g=speed_g;
		
	}
}
