/*
 * A knife-slash animation sprite that plays one frame sequence from a shared table of nine
 * ActionSets, chosen by the static daoguangType. cycle counts frames and hides the sprite once the
 * count passes the frame count of the chosen set's first action. draw renders the frame before the
 * current count at the sprite's position. loadTraceRes must fill actionSet before cycle or draw
 * runs, and releaseTraceRes frees the table.
 */
package you.haitao.client;

import android.graphics.Canvas;

import you.haitao.action.ActionSet;
import you.haitao.tool.Graphics;
import you.haitao.tool.Source;

public class CutTrace extends ObjectMain {
	
	/** 所有刀光数据 */
	public static ActionSet[] actionSet;
	/** 当前刀光序号： 帧数  */
	int frameIndex;
	/** 当前刀光编号 */
	public static byte daoguangType;
	/** 刀光计数 */
	public static int daoguangCount;
	
	/** 位图名称 */
	static String[][] strImg={
		{"daoguang_1"},{"daoguang_2"},
		{"daoguang_3"},{"daoguang_4"},
		{"daoguang_5"},{"daoguang_6"},
		{"daoguang_7"},{"daoguang_8"},
		{"daoguang_9"}};
	/**
	 * loadTraceRes sizes the table from strImg and reads strAct at the same index, so strAct needs
	 * at least as many entries as strImg.
	 */
	static String[] strAct={"daoguang_1","daoguang_2",
		"daoguang_3","daoguang_4","daoguang_5",
		"daoguang_6","daoguang_7","daoguang_8",
		"daoguang_9"};
	//////////////////////////////////////////////
	/**刀光id**/
	public final static byte moRen = 0;//默认
	public final static byte nengLiang = 1;//能量
	public final static byte jingJi = 2;//竞技
	public final static byte maSaiKe = 3;//马赛克
	public final static byte baoLie= 4;//爆裂
	public final static byte bingDong= 5;//冰冻
	public final static byte mengHuan= 6;//梦幻
	public final static byte anYing= 7;//暗影
	public final static byte shanDian= 8;//闪电
	public final static byte huoGuang= 9;//火光
	
	/**
	 * - 初始化
	 * @param x_cur
	 * @param y_cur
	 */
	public CutTrace(float x_cur,float y_cur){
		this.x_cur=x_cur;
		this.y_cur=y_cur;
		isVisible=true;
	}
	
	@Override
	public void cycle() {
		frameIndex++;
		// Type ids are 1-based against the table, so type 1 uses actionSet[0]. The index is
		// clamped to 0..8: type 0 gives 0 and type 12 gives 8.
		int actionIndex=daoguangType-1;
		if(actionIndex>=actionSet.length-1){
			actionIndex=actionSet.length-1;
		}else if(actionIndex<=0){
			actionIndex=0;
		}
		if(frameIndex>actionSet[actionIndex].actionDatas[0].frameNum){
			isVisible=false;
		}
		
	}

	@Override
	public void draw(Canvas canvas, Graphics g) {
		if(isVisible){
			int actionIndex=daoguangType-1;
			// frameIndex is incremented before it is checked, so it counts from 1, and subtracting
			// 1 gives a 0-based frame.
			int frame=frameIndex-1;
			// draw does not clamp the index the way cycle does, so type 0 gives -1 here and
			// nothing is drawn.
			if(actionIndex>=0)
				actionSet[actionIndex].drawFrame(canvas, g, 0, frame, x_cur, y_cur, false,CanvasFruit.instance.paint);
		}
	}
	
	public static void loadTraceRes(){
		actionSet=new ActionSet[strImg.length];
		for (int i = 0; i < actionSet.length; i++) {
			actionSet[i] = Source.getActionSet(strAct[i],strImg[i],false,false);
		}
		
	}
	public static void releaseTraceRes(){
		if(actionSet!=null){
			for (int i = 0; i < actionSet.length; i++) {
				actionSet[i].releasImg();
				actionSet[i]=null;
			}
			actionSet=null;
		}
	}
	//////////////////////////////////////////////////////////////////////////
	
	
}
