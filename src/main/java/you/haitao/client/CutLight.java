/*
 * A short-lived highlight sprite that appears at a point with a random rotation and one of two
 * three-frame bitmap sets. cycle advances the frame and hides the sprite after the last frame;
 * draw renders the current frame centred on the point and rotated about it. All instances share
 * the static bitmap table, so loadLightRes must run before any instance draws, and releaseLightRes
 * recycles the table and sets it to null.
 */
package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import you.haitao.tool.Source;
import you.haitao.tool.Tool;

/**
 * 刀切痕迹-高光闪烁
 */
public class CutLight extends ObjectMain {
	
	/** 位图数组 */
	static Bitmap[][] bitmaps;

	/** 位图名称 */
	static String[][] imageNames={{"ky_0","ky_1","ky_2"},{"kb_0","kb_1","kb_2"}};

	/** 类型ID */
	byte type;
	/** 当前帧 */
	byte bitmapIndex;
	/** 帧数 */
	byte bitmapNum=3;
	/** 内部计数器 */
	int counter;

	// ////////////////////////////////////////////////////////////////////////
	/**
	 * - 初始化
	 * @param x_cur
	 * @param y_cur
	 */
	public CutLight(float x_cur,float y_cur){
		this.x_cur=x_cur;
		this.y_cur=y_cur;
		// type picks a row of bitmaps, and imageNames has two rows, so type must end up as 0 or 1.
		type=(byte) Tool.getNextRnd(0, 2);
		degree_cur=Tool.getNextRnd(0, 360);
		isVisible=true;
	}
	
	/**
	 * 逻辑
	 */
	public void cycle(){
		counter++;
		// The frame advances on every fourth call. After 12 calls bitmapIndex reaches 3, which is
		// past the last frame, so the sprite hides and draw never reads frame 3.
		if(counter%4==0){//闪烁速度
			bitmapIndex++;
			if(bitmapIndex>2){
				isVisible=false;
			}
		}
	}
	
	/**
	 * 视图
	 */
	public void draw(Canvas canvas){
		if(isVisible){
			//变换位置
			float imgX=x_cur-bitmaps[type][bitmapIndex].getWidth()/2;
			float imgY=y_cur-bitmaps[type][bitmapIndex].getHeight()/2;
			/////////////////////////////////////////
			canvas.save();
			// The canvas rotates about the sprite's centre, and save/restore keep that rotation
			// from reaching later draws.
			canvas.rotate(degree_cur,x_cur, y_cur);
			canvas.drawBitmap(bitmaps[type][bitmapIndex],imgX ,imgY,null);
			canvas.restore();
		}
	}	
	//////////////////////////////////////////////////////////////////////////	

	public static void loadLightRes(){
		// The column count comes from imageNames[0], so every row of imageNames must have the
		// same length.
		bitmaps = new Bitmap[imageNames.length][imageNames[0].length];
		
		for (int i = 0; i < bitmaps.length; i++) {
			for (int j = 0; j < bitmaps[i].length; j++){
				bitmaps[i][j]=Source.loadPImage(imageNames[i][j]);
			}
		}
		
	}
	public static void releaseLightRes(){
		if(bitmaps!=null){
			for (int i = 0; i < bitmaps.length; i++) {
				for (int j = 0; j < bitmaps[i].length; j++){
					// A recycled bitmap cannot be drawn, so no instance may draw again until
					// loadLightRes reloads the table.
					bitmaps[i][j].recycle();
					bitmaps[i][j]=null;
				}
			}			
			bitmaps=null;
		}
	}
}
