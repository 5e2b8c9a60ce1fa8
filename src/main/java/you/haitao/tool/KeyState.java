/*
 * Single-slot mailbox for the key most recently released. One side stores a key code; the main
 * loop asks about a given code and may clear it, so a release is acted on only once. A later
 * release overwrites one not yet read.
 */
package you.haitao.tool;

/**
 * 按键状态: 记录最后松开的按键, 由主循环取走
 */
public class KeyState {

	public static final byte key1_up = 1;
	public static final byte key2_up = 2;
	public static final byte key3_up = 3;
	public static final byte key4_up = 4;
	public static final byte key5_up = 5;
	public static final byte key6_up = 6;
	public static final byte key7_up = 7;
	public static final byte key8_up = 8;
	public static final byte key9_up = 9;

	/** 0 表示没有按键 */
	static volatile byte keyReleased;

	public static void setKeyReleased(byte key) {
		keyReleased = key;
	}

	/**
	 * True when key is the one last released; clear takes it so it is handled once.
	 */
	public static boolean isKeyReleased(byte key, boolean clear) {
		// Key 0 never matches, so the empty slot cannot be taken as a press.
		if (key != 0 && keyReleased == key) {
			if (clear) {
				keyReleased = 0;
			}
			return true;
		}
		return false;
	}
}
