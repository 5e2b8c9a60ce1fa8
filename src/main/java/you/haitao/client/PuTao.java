/*
 * A small fragment thrown out from a point: it starts offset by random dx, dy from
 * Tool.getNextRnd(-50,50), with a starting speed of a quarter of that offset. It falls under
 * gravity each cycle until it sinks 100 below the screen height, and is drawn centred from one of
 * three shared bitmaps, which loadPutaoRes must fill first.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Source;
import you.haitao.tool.Tool;

public class PuTao extends ObjectMain {

	static Bitmap[] bitmaps;
	/**
	 * These fields hide the base-class fields of the same names, so cycle, draw and isVisible all
	 * work on this class's copies.
	 */
	int id;
	float  speed_x,speed_y,speed_g;
	static String[] imageNames={"pt03","pt04","pt05",};
	float x_cur,y_cur;
	boolean isVisible;
	
	
	public PuTao(int id,float x,float y){
		int	 dx=Tool.getNextRnd(-50,50);
		int	 dy=Tool.getNextRnd(-50,50);

		this.id    =id;
		x_cur=x+dx;
		y_cur=y+dy;
		// Integer division truncates toward zero: dx = 13 gives a speed of 3, and dx = -7 gives
		// -1.
		speed_x=dx/4;
		speed_y=dy/4;
		speed_g=2;
		isVisible=true;
		
	}
	@Override
	public void cycle() {
	speed_y+=speed_g;
	x_cur+=speed_x;
	y_cur+=speed_y;
	
	if(y_cur>CanvasFruit.instance.screenHeight+100){
		isVisible=false;
	}
		
		
	}
	
	@Override
	  public void draw(Canvas canvas){
	if(isVisible){
	// id must be 0 to 2 to index the three loaded bitmaps.
	float x=x_cur-bitmaps[id].getWidth()/2;
	float y=y_cur-bitmaps[id].getHeight()/2;
		canvas.drawBitmap(bitmaps[id], x, y,null);
	}
	}
	
	public static void loadPutaoRes(){
		bitmaps=new Bitmap[imageNames.length];
			for(int i=0;i<bitmaps.length;i++){
				bitmaps[i]=Source.loadPImage(imageNames[i]);
			}
					
	}
	public static void releasePutaoRes(){
	if(bitmaps!=null){
		for(int i=0;i<bitmaps.length;i++){
			 bitmaps[i].recycle();
			bitmaps[i]=null;
		}
		bitmaps=null;
	}
		
	}
	
	public boolean isVisible() {
		return isVisible;
	}
	
	
	
}
