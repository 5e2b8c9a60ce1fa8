/*
 * Juice droplet thrown from a cut fruit. It starts in a random direction at a random speed with an
 * upward kick, then falls under a gravity of 2 per cycle. It disappears when its random life runs
 * out or it passes the bottom or either side of the screen. Droplets for a fruit with effect id
 * 100 are never shown.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Source;
import you.haitao.tool.Tool;

/**
 * 果汁飞溅的水滴
 */
public class CutEffect extends ObjectMain {

	/** 三种飞溅各有多少水滴 */
	public static int[] roundNum={6,10,14};

	/** 位图数组, 下标为 getEffectIdfromFruitId 的结果 */
	static Bitmap[] bitmaps;
	static String[] imageNames={"effect_0","effect_1","effect_2","effect_3","effect_4",
		"effect_5","effect_6","effect_7","effect_8","effect_9"};

	/** 水滴编号 */
	byte effectId;
	/** 剩余帧数 */
	int life;

	/**
	 * Each drop takes its own random direction; a larger burst type flies faster.
	 */
	public CutEffect(byte id,float x_cur,float y_cur,byte type){
		this.id=id;
		this.x_cur=x_cur;
		this.y_cur=y_cur;
		effectId=getEffectIdfromFruitId(id);
		float radians=Tool.toRadians(Tool.getNextRnd(0, 360));
		// The upper speed bound grows with type: 10 for type 0 and 18 for type 2.
		float speed=Tool.getNextRnd(4, 10+type*4);
		speed_x=(float) (speed*Math.cos(radians));
		// The -6 kick lifts even downward throws. At 90 degrees with speed 4, speed_y is 4 - 6 =
		// -2, still upward on screen.
		speed_y=(float) (speed*Math.sin(radians))-6;
		speed_g=2;
		life=Tool.getNextRnd(10, 20);
		isVisible=effectId!=100;
	}

	/**
	 * 逻辑
	 */
	public void cycle(){
		speed_y+=speed_g;
		x_cur+=speed_x;
		y_cur+=speed_y;
		life--;
		// The top edge is not checked, so a drop may arc above the screen and come back.
		if(life<=0||y_cur>CanvasFruit.instance.screenHeight
				||x_cur<0||x_cur>CanvasFruit.instance.screenWidth){
			isVisible=false;
		}
	}

	/**
	 * 视图
	 */
	public void draw(Canvas canvas){
		if(isVisible){
			Bitmap bitmap=bitmaps[effectId];
			canvas.drawBitmap(bitmap,x_cur-bitmap.getWidth()/2 ,y_cur-bitmap.getHeight()/2,null);
		}
	}

	public static void loadEffectRes(){
		bitmaps=new Bitmap[imageNames.length];
		for(int i=0;i<bitmaps.length;i++){
			bitmaps[i]=Source.loadPImage(imageNames[i]);
		}
	}

	public static void releaseEffectRes(){
		if(bitmaps!=null){
			for(int i=0;i<bitmaps.length;i++){
				bitmaps[i].recycle();
				bitmaps[i]=null;
			}
			bitmaps=null;
		}
	}
}
