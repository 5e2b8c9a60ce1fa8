/*
 * Describes one frame as parallel per-piece arrays sized rectNum. ActionSet.drawFrame walks them
 * from 0 to rectNum-1, using the image and rect ids for bitmap pieces, or width, height and color
 * for colour blocks.
 */
package you.haitao.action;

/**
 * 一帧: 由若干切块(或色块)拼成, 每块相对绘制点偏移 rectDX, rectDY
 */
public class FrameData {
	public short rectNum;
	/** 图片编号, 负数表示色块 */
	public byte[] imgID;
	public short[] rectID;
	/** 非 0 时该块水平镜像 */
	public byte[] drawType;
	public short[] rectDX;
	public short[] rectDY;
	/** 色块的宽高和颜色 */
	public short[] rectWidth;
	public short[] rectHeight;
	public int[] color;

	public Rectangle[] atkRect;
	public Rectangle[] bodyRect;
	public Rectangle edgeRect = new Rectangle();

	public FrameData(short rectNum) {
		this.rectNum = rectNum;
		imgID = new byte[rectNum];
		rectID = new short[rectNum];
		drawType = new byte[rectNum];
		rectDX = new short[rectNum];
		rectDY = new short[rectNum];
		rectWidth = new short[rectNum];
		rectHeight = new short[rectNum];
		color = new int[rectNum];
	}
}
