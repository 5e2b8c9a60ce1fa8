/*
 * A straight-line path for one knife-trail stroke that stores its end points and an eight-shade
 * palette chosen by knife id. Callers set the start through the constructor or setPathStart and
 * extend the path with setPathEnd. They then choose a palette with setKnifeIndex and a shade with
 * setColorIndex, and call draw. The Paint passed in is shared, and every draw overwrites its
 * colour and stroke width.
 */
package you.haitao.client;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 刀光拖尾---路径
 */
public class CutPath extends Path{
	public float startX,startY,endX,endY;
	Paint paint;
	
	/**
	 * These are eight shades stored as 24-bit RGB with no alpha, and draw ORs in 0xff000000 to
	 * make them fully opaque. Before setKnifeIndex runs, all eight are 0, so draw produces opaque
	 * black.
	 */
	public int color,color1,color2,color3,color4,color5,color6,color7;
	
	public int knifeIndex;
	public int colorIndex;
	
	public static  int pathNum_max=8;

	public CutPath(float startX,float startY,Paint paint) {
		this.paint=paint;
		setPathStart(startX, startY);
	}
	
	public void draw(Canvas canvas){
		// colorIndex values 0 to 7 select the matching shade, and any other value falls back to
		// color7.
		switch (colorIndex) {
		case 0:
			paint.setColor(0xff000000|color);
			break;
		case 1:
			paint.setColor(0xff000000|color1);
			break;
		case 2:
			paint.setColor(0xff000000|color2);
			break;
		case 3:
			paint.setColor(0xff000000|color3);
			break;
		case 4:
			paint.setColor(0xff000000|color4);
			break;
		case 5:
			paint.setColor(0xff000000|color5);
			break;
		case 6:
			paint.setColor(0xff000000|color6);
			break;
		case 7:
			paint.setColor(0xff000000|color7);
			break;
		default:
			paint.setColor(0xff000000|color7);
			break;
		}
		
		// The width follows the shade index: index 3 gives width 6 and index 7 gives 14. Index 0
		// gives width 0, which Android's Paint treats as a hairline.
		paint.setStrokeWidth((colorIndex)*2);
		canvas.drawPath(this, paint);
	}
	
	
	/**
	 * 设置起点
	 * @param startX
	 * @param startY
	 */
	public void setPathStart(float startX,float startY){
		this.startX=startX;
		this.startY=startY;
		// moveTo begins a new contour, so calling this again on a path that already has segments
		// starts a separate piece instead of joining it.
		moveTo(startX,startY);
	}
	/**
	 * 设置终点
	 * @param endX
	 * @param endY
	 */
	public void setPathEnd(float endX,float endY){
		this.endX=endX;
		this.endY=endY;
		// lineTo draws from the path's last point, so each call adds one segment and repeated
		// calls build a polyline.
		lineTo(this.endX, this.endY);
	}
	/** 根据刀光id设定颜色
	 * @param id
	 */
	public void setKnifeIndex(int id) {
		knifeIndex=id;
		// Cases match CutTrace's id constants. moRen, nengLiang, maSaiKe and any id without a
		// case, such as huoGuang, all get the same orange-to-pale palette, and jingJi and baoLie
		// share the blue one.
		switch (knifeIndex) {
		case CutTrace.moRen:
			color=0xff9d00;
			color1=0xffb200;
			color2=0xffcb00;
			color3=0xffe100;
			color4=0xffef14;
			color5=0xfff755;
			color6=0xfffba8;
			color7=0xfffeeb;
			break;
		case CutTrace.nengLiang:
			color=0xff9d00;
			color1=0xffb200;
			color2=0xffcb00;
			color3=0xffe100;
			color4=0xffef14;
			color5=0xfff755;
			color6=0xfffba8;
			color7=0xfffeeb;
			break;
		case CutTrace.jingJi:
			color=0x3b18ff;
			color1=0x4a6dff;
			color2=0x5ec2ff;
			color3=0x77fcff;
			color4=0xa3ffff;
			color5=0xc9ffff;
			color6=0xe2ffff;
			color7=0xf8ffff;
			break;
		case CutTrace.maSaiKe:
			color=0xff9d00;
			color1=0xffb200;
			color2=0xffcb00;
			color3=0xffe100;
			color4=0xffef14;
			color5=0xfff755;
			color6=0xfffba8;
			color7=0xfffeeb;
			break;
		case CutTrace.baoLie:
			color=0x3b18ff;
			color1=0x4a6dff;
			color2=0x5ec2ff;
			color3=0x77fcff;
			color4=0xa3ffff;
			color5=0xc9ffff;
			color6=0xe2ffff;
			color7=0xf8ffff;
			break;
		case CutTrace.bingDong:
			color=0x250bff;
			color1=0x752bfe;
			color2=0xcc53fd;
			color3=0xff7afd;
			color4=0xffa9fe;
			color5=0xffcdfe;
			color6=0xffe5ff;
			color7=0xfffaff;
			break;
		case CutTrace.mengHuan:
			color=0x2a9ddd;
			color1=0x5dbce9;
			color2=0x9ae0f7;
			color3=0xc4f7ff;
			color4=0xe1ffff;
			color5=0xeeffff;
			color6=0xf5ffff;
			color7=0xfcffff;
			break;
		case CutTrace.anYing:
			color=0x2811f9;
			color1=0x7c44e6;
			color2=0xcd78d5;
			color3=0xffa5cf;
			color4=0xffcbdb;
			color5=0xffe1e9;
			color6=0xffeff3;
			color7=0xfffafc;
			break;
		// This palette runs from bright to nearly black, the reverse of the others, so a higher
		// colorIndex draws a darker line here.
		case CutTrace.shanDian:
			color=0xea13f0;
			color1=0xa30dff;
			color2=0x5305ff;
			color3=0x1900ff;
			color4=0x000074;
			color5=0x000074;
			color6=0x00003e;
			color7=0x00000e;
			break;
		default:
			color=0xff9d00;
			color1=0xffb200;
			color2=0xffcb00;
			color3=0xffe100;
			color4=0xffef14;
			color5=0xfff755;
			color6=0xfffba8;
			color7=0xfffeeb;
			break;
		}
		
	}
	/**
	 * 设定拖尾颜色索引
	 * @param index
	 */
	public void setColorIndex(int index) {
		colorIndex=index;
	}
	
}
