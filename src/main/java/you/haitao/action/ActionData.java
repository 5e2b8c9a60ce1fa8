/*
 * Holds one action as parallel per-frame arrays, all sized frameNum by the constructor, so index i
 * of every array describes the action's i-th frame.
 */
package you.haitao.action;

/**
 * 一个动作: 按顺序播放的帧编号
 */
public class ActionData {
	public short frameNum;
	public short[] frameID;
	public short[] iVx;
	public short[] iVy;
	public boolean[] isAttack;
	public boolean[] isBeAttack;
	public byte[] bAttackType;

	public ActionData(short frameNum) {
		this.frameNum = frameNum;
		frameID = new short[frameNum];
		iVx = new short[frameNum];
		iVy = new short[frameNum];
		isAttack = new boolean[frameNum];
		isBeAttack = new boolean[frameNum];
		bAttackType = new byte[frameNum];
	}
}
