/*
 * Plain mutable box given by its top-left x, y and its width and height.
 */
package you.haitao.action;

/**
 * 矩形区域: 图片切块、攻击框和受击框都用它
 */
public class Rectangle {
	public int x, y, width, height;
}
