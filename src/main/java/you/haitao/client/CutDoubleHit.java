/*
 * Combo popup. It shows a combo count or a rating image for SHOW_TIME cycles. Unless it is the
 * rising kind, it adds its bonus to CanvasFruit's score as soon as it is built, so building one is
 * what awards the points. The rising kind climbs UP_SPEED pixels each cycle.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Graphics;
import you.haitao.tool.Source;

/**
 * 连击提示: 连击数(type 0)或连续连击的评价(type 1), 并给出连击奖励分
 */
public class CutDoubleHit extends ObjectMain {

	/** 位图数组: [0] 连击数, [1] 评价 */
	static Bitmap[][] bitmaps;
	static String[][] imageNames={{"lianji_0","lianji_1","lianji_2","lianji_3","lianji_4","lianji_5"},
		{"pingjia_0","pingjia_1","pingjia_2","pingjia_3","pingjia_4"}};

	/** 显示帧数 */
	static final int SHOW_TIME=20;
	/** 上升的提示每帧上移 */
	static final int UP_SPEED=3;

	int type;
	int number;
	boolean isup;
	int counter;

	/**
	 * A combo of number + 3 fruits (type 0) earns 5 points a fruit; the rating of the number + 1th
	 * combo in a row (type 1) earns 50 points a step. Double time doubles it. The rising streak
	 * popup (isup) earns nothing.
	 */
	public CutDoubleHit(float x_cur,float y_cur,int type,int number,boolean isup){
		this.x_cur=x_cur;
		this.y_cur=y_cur;
		this.type=type;
		this.number=number;
		this.isup=isup;
		isVisible=true;
		if(!isup){
			// Type 0 with number 2 (a five-fruit combo) gives 5*5 = 25. Type 1 with number 2 gives
			// 50*3 = 150. Each doubles under double time.
			int bonus=type==0?5*(number+3):50*(number+1);
			if(CanvasFruit.instance.isDouble){
				bonus*=2;
			}
			CanvasFruit.instance.scoreCutFruit+=bonus;
		}
	}

	/**
	 * 逻辑
	 */
	public void cycle(){
		// The popup hides on its 20th cycle; a rising one has moved 60 pixels up by then.
		counter++;
		if(isup){
			y_cur-=UP_SPEED;
		}
		if(counter>=SHOW_TIME){
			isVisible=false;
		}
	}

	/**
	 * 视图: 超出最后一张图的数字用最后一张
	 */
	public void draw(Canvas canvas,Graphics g){
		if(isVisible){
			Bitmap[] images=bitmaps[type];
			// number 9 for type 0 shows image 5, the last of six.
			Bitmap bitmap=images[Math.min(number, images.length-1)];
			// Anchor 48 is HCENTER|VCENTER, so the image is centred on (x_cur, y_cur).
			g.drawImage(canvas, bitmap, x_cur, y_cur, 48, CanvasFruit.instance.paint);
		}
	}

	public static void loadHitRes(){
		bitmaps=new Bitmap[imageNames.length][];
		for(int i=0;i<bitmaps.length;i++){
			bitmaps[i]=new Bitmap[imageNames[i].length];
			for(int j=0;j<bitmaps[i].length;j++){
				bitmaps[i][j]=Source.loadPImage(imageNames[i][j]);
			}
		}
	}

	public static void releaseHitRes(){
		if(bitmaps!=null){
			for(int i=0;i<bitmaps.length;i++){
				for(int j=0;j<bitmaps[i].length;j++){
					bitmaps[i][j].recycle();
					bitmaps[i][j]=null;
				}
			}
			bitmaps=null;
		}
	}
}
