/*
 * Abstract base for the game's flying objects. It fixes the twenty fruit type codes and holds the
 * position, speed, rotation and visibility state that subclasses update in cycle and paint in
 * draw. Two static tables turn a fruit type code into a smaller index. Subclasses must implement
 * cycle, while both draw overloads do nothing unless a subclass overrides them.
 */
package you.haitao.client;

import android.graphics.Canvas;
import android.graphics.Paint;

import you.haitao.tool.Graphics;

public abstract class ObjectMain {

	/**
	 * Fruit codes 0 to 18 match their names, and the bomb below takes the next value, 19.
	 */
	public  static final byte fruitType_0 = 0;
	public  static final byte fruitType_1 = 1;
	public  static final byte fruitType_2 = 2;
	public  static final byte fruitType_3 = 3;
	public  static final byte fruitType_4 = 4;
	public  static final byte fruitType_5 = 5;
	public  static final byte fruitType_6 = 6;
	public  static final byte fruitType_7 = 7;
	public  static final byte fruitType_8 = 8;
	public  static final byte fruitType_9 = 9;
	public  static final byte fruitType_10 = 10;
	public  static final byte fruitType_11 = 11;
	public  static final byte fruitType_12 = 12;
	public  static final byte fruitType_13 = 13;
	public  static final byte fruitType_14 = 14;
	public  static final byte fruitType_15 = 15;
	public  static final byte fruitType_16 = 16;
	public  static final byte fruitType_17 = 17;
	
	public  static final byte fruitType_18 = 18;
	
	public  static final byte fruitType_bomb=19; //炸弹
	
	public static final byte fruitTypeNum=20; //总共有多少种水果

	
	
	
	public ObjectMain(){
		
	}
	
	/**
	 * Advances the object by one step; each subclass supplies its own motion and its own test for
	 * leaving the screen.
	 */
	public abstract void cycle();
	
	
	public boolean isBeCut;
	public boolean isShowRound;
	public boolean isShowHart;
	byte id;
	public final float speedxMax=10f;
	public static final float speedyMax=44f;
	public static final float speedyMin=-42f;
	float x_start,y_start;
	float x_cur,y_cur;
	float speed_x,speed_y;
	float speed_g;
	boolean isLeft;
	float r;
	public static float startY_Up,startY_Down;
	boolean isVisible;
	boolean isBeyondScreen;
	float degree_start,degree_cur,degree_roateSpeed;
	public boolean isChangeDir;
	boolean isClockWise;
	int width,height;
	Paint paint;
	
	
	
	public int getId() {
		return id;
	}
	public boolean isBeCut() {
		return isBeCut;
	}
	public boolean isVisible() {
		return isVisible;
	}
	/**
	 * Maps a fruit type code to an index through the switch, and codes that share a case share a
	 * result: 0 and 6 both give 0, while 3, 5, 9, 10, 15, 16 and 17 all give 4.
	 */
	public   static byte getBetchIdfromFruitId(int fruitId){
	
	// 100 is returned for any code with no case, such as 1, 18 or the bomb's 19; it fits in a
	// byte, so the cast at the return keeps it unchanged.
	int betchId=100;
	
		switch(fruitId){
		case fruitType_0:case fruitType_6:betchId=0;break;
		case fruitType_2:betchId=5;break;
		case fruitType_3:betchId=4;break;
		case fruitType_4:betchId=1;break;
		case fruitType_5:betchId=4;break;
		case fruitType_7:betchId=3;break;
		case fruitType_8:betchId=5;break;
		case fruitType_9:case fruitType_10:betchId=4;break;
		case fruitType_11:betchId=2;break;
		case fruitType_12:betchId=6;break;
		case fruitType_13:betchId=7;break;
		case fruitType_14:betchId=8;break;
		case fruitType_15:case fruitType_16:case fruitType_17:betchId=4;break;
						
		}
		return (byte)(betchId);
		
	}
	
	/**
	 * Uses the same scheme as getBetchIdfromFruitId with its own table: the two agree for codes 0
	 * to 11, then 12 gives 4, 13 gives 2, and 14 to 17 give 9, 7, 8 and 6; unmatched codes give
	 * 100.
	 */
	public static byte getEffectIdfromFruitId(int fruitId){
		int effectId=100;
		
		switch(fruitId){
		case fruitType_0:case fruitType_6:effectId=0;break;
		case fruitType_2:effectId=5;break;
		case fruitType_3:effectId=4;break;
		case fruitType_4:effectId=1;break;
		case fruitType_5:effectId=4;break;
		case fruitType_7:effectId=3;break;
		case fruitType_8:effectId=5;break;
		case fruitType_9:case fruitType_10:effectId=4;break;
		case fruitType_11:effectId=2;break;
		case fruitType_12:effectId=4;break;
		case fruitType_13:effectId=2;break;
		case fruitType_14: effectId=9; break;
		case fruitType_15: effectId=7; break;
		case fruitType_16: effectId=8; break;
		case fruitType_17: effectId=6; break;
						
		}
		return (byte)(effectId);
		
	}
	
/**
 * Empty defaults, so any object can be asked to draw; a subclass overrides the form it uses, as
 * PuTao does with the Canvas one.
 */
public  void draw(Canvas canvas){}
	
	public  void draw(Canvas canvas,Graphics g){}
	
	
}
