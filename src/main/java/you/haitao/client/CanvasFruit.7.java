package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Vector;

import you.haitao.action.ActionSet;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.AlphaRect;
import you.haitao.tool.Graphics;
import you.haitao.tool.Tool;

public class CanvasFruit extends SurfaceView implements Runnable,
		SurfaceHolder.Callback
{ // 主游戏界面
	/**
	 * Default size. Many offsets in this class are fixed pixel values laid out for 800x480.
	 */
	public float screenWidth = 800;
	public float screenHeight = 480;
	// 欣赏
	int chaoshaDis;
	int indexPage;// 选关的页
	float choiceStageImgX, choiceStageImgY, choiceStageImgW, choiceStageImgH;
	ActionSet choiceStageAct, choiceStageAct1;
	Bitmap[][] choiceStageImg_key;
	Bitmap[] choiceStageImg_xing, choiceStageImg_touXiang;
	Bitmap[] choiceStageImgExit;
	boolean isShowChoiceStage;
	float choiceStageMoveDis;
	boolean isUseChaosha;
	// 动作label
	ActionSet sceneAct_chaosha1, sceneAct_chaosha2, sceneAct_chaosha3,
			sceneAct_chaosha4;
	ActionSet sceneAct_hlgBz;
	int frameChaoshaCounter;// 欣赏的帧计数器
	Bitmap[] aboutImgExit;
	Bitmap aboutImg_back, aboutImg_titleBack, aboutImg_title;
	boolean istouchExit;
	// 攻防
	ActionSet guifangAct_guifang;
	Bitmap[] guifangImgExit;
	Bitmap[] guifangImg_dao;
	Bitmap[] guifangImg_button;
	int guifangOption_h = 110;// 选项的高
	int moveGuifangY;// 触摸移动的y偏移量
	int guifangOptionDis;// 道具选项的移动偏移量
	byte guifangOpitionId;// 道具选项当前id
	int optionDis;// 滚动y偏移
	// 选择角色
	ActionSet choiceRoleAct;
	Bitmap choiceRoleImg_bianKuang;
	Bitmap choiceRoleImg_meinv;
	int roleIndex;// 当前角色
	// 关卡
	public boolean isOpenStage;
	public int stageCur;// 当前关卡
	public int stageOpened;// 已开启的关卡
	int alphaCounter;// 渐变计数
	int[] guoguanXing = new int[60];// 每关得到的星
	int[] propNum = new int[3];// 道具数量
	// 场景对象
	Vector<ObjectMain> fruits = new Vector<>();
	Vector<ObjectMain> cutFruits = new Vector<>();
	Vector<ObjectMain> cutBelchs = new Vector<>();
	Vector<ObjectMain> cutEffects = new Vector<>();
	Vector<PuTao> putaos = new Vector<>();
	Vector<ObjectMain> cutLights = new Vector<>();
	Vector<CutPath> myPaths = new Vector<>();
	byte[] fruit;
	public Paint paint;
	public Graphics g;
	AlphaRect alphaRect;

	// 关于
	private void drawAbout(Canvas canvas)
	{
		canvas.drawBitmap(aboutImg_back, 0, 0, null);
		canvas.drawBitmap(aboutImg_titleBack, 0, 0, null);
		canvas.drawBitmap(aboutImg_title, 40, 50, null);
		int WW = 230, YY = 90;
		int textsize = 30;
		paint.setTextSize(20);
		g.setColor(0xc03302);
		String[] str = SmsInfo.instance.sms_getAboutStr();

		for (int i = 0; i < str.length; i++)
		{
			// Lines are 30 apart starting at y 90. Text size 20 is set on the shared paint before
			// drawing.
			g.drawString(canvas, str[i], WW, i * textsize + YY, 5, paint);
		}
		// 移动退出快捷键
		if (istouchExit)
		{
			canvas.save();
			// Scaling by 1.2 about the button's own anchor enlarges it in place while touched.
			// save/restore keeps the scale off later drawing.
			canvas.scale(1.2F, 1.2F, screenWidth - 60, screenHeight - 60);
			g.drawImage(canvas, aboutImgExit[0], screenWidth - 60,
					screenHeight - 60, 48, paint);
			g.drawImage(canvas, aboutImgExit[1], screenWidth - 60,
					screenHeight - 60, 48, paint);
			canvas.restore();
		} else
		{
			g.drawImage(canvas, aboutImgExit[0], screenWidth - 60,
					screenHeight - 60, 48, paint);
			g.drawImage(canvas, aboutImgExit[1], screenWidth - 60,
					screenHeight - 60, 48, paint);
		}
	}

	// 绘制道具界面
	private void drawGuifang(Canvas canvas)
	{
		// 上下两张背景
		optionDis = guifangOptionDis + moveGuifangY;
		// Lays out as 240 + 220 - 55 + optionDis = 405 + optionDis on an 800x480 screen. Frame 1
		// is drawn three times, 1430 apart, so the background still covers the view while the
		// scroll offset stays within one copy's height of centre.
		float optionDisY = screenHeight / 2 + 220 - 55 + optionDis;// 来回图像区域
		guifangAct_guifang.drawFrame(canvas, g, 1, screenWidth / 2, optionDisY
				- 1430, paint);
		guifangAct_guifang.drawFrame(canvas, g, 1, screenWidth / 2, optionDisY,
				paint);
		guifangAct_guifang.drawFrame(canvas, g, 1, screenWidth / 2, optionDisY
				+ 1430, paint);
		alphaRect.drawAlphaRect(canvas, 0, -55, 5);
		alphaRect.drawAlphaRect(canvas, 0, screenHeight / 2 + 55, 5);
		guifangAct_guifang
				.drawFrame(canvas, g, 2, screenWidth / 2, screenHeight / 2,
						paint);// 绘制列表
		// The highlight dot is frame guifangOpitionId + 5, so the option id must stay within the
		// frames this action set holds.
		guifangAct_guifang.drawFrame(canvas, g, guifangOpitionId + 5,
				screenWidth / 2, screenHeight / 2, paint);// 绘制兰点
		// 绘制道具介绍
		paint.setTextSize(25);
		float strX = screenWidth / 2 + 165;
		float strY = screenHeight / 2 - 20;
		// Options 0, 1, 2, 6, 8, 9 and 10 always get black text. The other options turn red only
		// while their state is 0, i.e. not bought.
		if (guifangOpitionId == 0 || guifangOpitionId == 1
				|| guifangOpitionId == 2 || guifangOpitionId == 6
				|| guifangOpitionId == 8 || guifangOpitionId == 9
				|| guifangOpitionId == 10)
		{
			Tool.drawStringArray(canvas, g, strDaochang[guifangOpitionId],
					strX, strY, 160, 30, 3, 0xff000000, 0xffFFFFFF, 1,
					(byte) 1, 5, paint);
		} else
		{
			if (guifangState[guifangOpitionId] == 0)
			{
				Tool.drawStringArray(canvas, g, strDaochang[guifangOpitionId],
						strX, strY, 160, 30, 3, 0xffff0000, 0xffFFFFFF, 1,
						(byte) 1, 5, paint);
			} else
			{
				Tool.drawStringArray(canvas, g, strDaochang[guifangOpitionId],
						strX, strY, 160, 30, 3, 0xff000000, 0xffFFFFFF, 1,
						(byte) 1, 5, paint);
			}
		}

		// 绘制道具状态
		for (int i = 0; i < guifangImg_dao.length; i++)
		{
			// Only the selected option gets a state overlay. guifangImg_dao must not be longer
			// than guifangState (13 entries).
			if (i == guifangOpitionId)// 判断是不是按下选项，来区别选择或者购买
			{
				switch (guifangState[i])
				{
				case 0:// 显示没有购买的选项
					if (i == 0 || i == 1 || i == 2 || i == 6 || i == 8 || i == 9
							|| i == 10)
						guifangAct_guifang.drawFrame(canvas, g, 3,
								screenWidth / 2, screenHeight / 2, paint);
					break;
				case 1: // 显示已经购买的道具
					guifangAct_guifang.drawFrame(canvas, g, 4, screenWidth / 2,
							screenHeight / 2, paint);
					break;
				case 2:// 显示购买按钮
					if (i >= 3)
					{
						// The buy button follows the row: option 3 at offset 0 sits at y = 3 * 110
						// + 240 = 570.
						g.drawImage(canvas, guifangImg_button[2], 300, i
								* guifangOption_h + 240 + optionDis,
								48, paint);
					}
					break;
				}
			}
		}
		// 移动退出快捷键
		if (istouchExit)
		{
			canvas.save();
			canvas.scale(1.2F, 1.2F, screenWidth - 60, screenHeight - 60);
			g.drawImage(canvas, guifangImgExit[0], screenWidth - 60,
					screenHeight - 60, 48, paint);
			g.drawImage(canvas, guifangImgExit[1], screenWidth - 60,
					screenHeight - 60, 48, paint);
			canvas.restore();
		} else
		{
			g.drawImage(canvas, guifangImgExit[0], screenWidth - 60,
					screenHeight - 60, 48, paint);
			g.drawImage(canvas, guifangImgExit[1], screenWidth - 60,
					screenHeight - 60, 48, paint);
		}
	}

	AlphaRect alphaRect1;
	AlphaRect alphaRect2;

	// 绘制角色选择
	private void drawChoiceRole(Canvas canvas)
	{
		// 选择角色区域
		choiceRoleAct.drawFrame(canvas, g, 1, screenWidth / 2,
				screenHeight / 2, false, paint);

		// Screen positions of the four portraits. imgX below holds where each one is cut from the
		// single sheet, each 164 by 325.
		float[] x =
		{ screenWidth / 2 - 368, screenWidth / 2 - 177, screenWidth / 2 + 13,
				screenWidth / 2 + 203 };// 绘制图像坐标
		float[] y =
		{ screenHeight / 2 - 172, screenHeight / 2 - 170,
				screenHeight / 2 - 170, screenHeight / 2 - 170 };
		float[] imgX =
		{ 568, 362, 824, 59 };// 截取图像坐标
		float[] imgY =
		{ 0, 0, 0, 0 };
		float w = 164, h = 325;

		for (int i = 0; i < imgX.length; i++)
		{
			g.drawImgRegion(canvas, choiceRoleImg_meinv, x[i], y[i], imgX[i],
					imgY[i], w, h, paint);

			// Unselected portraits are covered by a translucent rect. The selected one gets a
			// border drawn at the portrait's centre point.
			if (i != roleIndex)
			{
				alphaRect1.drawAlphaRect(canvas, x[i], y[i], 5);
			} else
			{// 绘制边框
				g.drawImage(canvas, choiceRoleImg_bianKuang, x[i] + w / 2, y[i]
						+ h / 2, 48, paint);
			}

		}
		// 绘制冒泡
		float strX = (screenWidth - 100) / 2;
		// (400 + 480) / 2 = 440. The backing rect then starts at 350 - 330 = 20 across and 410
		// down.
		float strY = (400 + screenHeight) / 2;

		alphaRect2.drawAlphaRect(canvas, strX - 110 * 3, strY - 30, 5);
		g.setColor(0xffffffff);
		paint.setTextSize(25);
		paint.setARGB(255, 255, 187, 3);
		g.drawString(canvas, strChoiceRole[roleIndex], strX, strY, 48, paint);
	}

	// 绘制选择关卡
	private void drawChoiceStage(Canvas canvas)
	{
		choiceStageAct.drawFrame(canvas, g, 0, indexPage, screenWidth / 2,
				screenHeight / 2, false, paint);// 旗帜

		choiceStageImgW = choiceStageImg_key[indexPage][1].getWidth();
		choiceStageImgH = choiceStageImg_key[indexPage][1].getHeight();

		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				int disY = 0;
				if (i == 0)
					disY = 20;
				// Each page holds ten stages, two rows of five. Page 1, row 1, column 2 gives 10 +
				// 5 + 2 = 17. guoguanXing has 60 slots, so indexPage must stay below 6.
				int indexStage = indexPage * 10 + i * 5 + j;
				// A stage is drawn unlocked when its index is at most stageOpened.
				if (stageOpened >= indexStage)
				{
					// Columns sit at 1/6 to 5/6 of the width (133, 267, ... 667 at 800 wide). Rows
					// sit at 1/3 and 2/3 of the height, with the top row pushed down 20.
					g.drawImage(canvas, choiceStageImg_key[indexPage][1],
							screenWidth / 6 * (j + 1) + choiceStageMoveDis,
							screenHeight / 3 * (i + 1) + disY,
							48, paint);
				} else
				{
					g.drawImage(canvas, choiceStageImg_key[indexPage][0],
							screenWidth / 6 * (j + 1) + choiceStageMoveDis,
							screenHeight / 3 * (i + 1) + disY,
							48, paint);
				}
				g.drawImage(
						canvas,
						choiceStageImg_xing[guoguanXing[indexStage]],
						screenWidth
								/ 6
								* (j + 1)
								+ choiceStageMoveDis,
						screenHeight / 3 * (i + 1) + disY + 20,
						48, paint);
				// Overwritten on every pass. After the loops these hold the last tile's position,
				// row 1 column 4.
				choiceStageImgX = screenWidth / 6 * (j + 1) + choiceStageMoveDis;
				choiceStageImgY = screenHeight / 3 * (i + 1) + disY;
				if (isShowChoiceStage && stageCur == indexStage)
				{
					choiceStageAct1.drawFrameCycle(canvas, g, 0,
							Tool.countTimes, (int) choiceStageImgX,
							(int) choiceStageImgY, false, paint);
				}
			}
		}
		drawAlpha(canvas, alphaCounter * 40);// 绘制渐变
		choiceStageAct.drawFrame(canvas, g, 1, indexPage, screenWidth / 2,
				screenHeight / 2, false, paint);// 绘制指点
		g.drawImage(canvas, choiceStageImg_touXiang[roleIndex], 2, 2,
				5, paint);// 绘制头像
		// 绘制道具
		for (int i = 0; i < propNum.length; i++)
		{
			float strX = screenWidth / 2 - 60 + i * 100;
			float strY = screenHeight / 2 + 225;
			paint.setARGB(255, 41, 12, 0);
			// Counts of 99 or more are shown as "99".
			if (propNum[i] < 99)
			{
				g.drawString(canvas, "" + propNum[i], strX, strY,
						18, paint);
			} else
			{
				g.drawString(canvas, "" + "99", strX, strY, 18, paint);
			}
		}
		// 绘制道具框
		choiceStageAct.drawFrame(canvas, g, 7, screenWidth / 2,
				screenHeight / 2, paint);
		// 移动退出快捷键
		if (istouchExit)
		{
			canvas.save();
			canvas.scale(1.2F, 1.2F, screenWidth - 60, screenHeight - 60);
			g.drawImage(canvas, choiceStageImgExit[0], screenWidth - 60,
					screenHeight - 60, 48, paint);
			g.drawImage(canvas, choiceStageImgExit[1], screenWidth - 60,
					screenHeight - 60, 48, paint);
			canvas.restore();
		} else
		{
			g.drawImage(canvas, choiceStageImgExit[0], screenWidth - 60,
					screenHeight - 60, 48, paint);
			g.drawImage(canvas, choiceStageImgExit[1], screenWidth - 60,
					screenHeight - 60, 48, paint);
		}
	}

	byte[] guifangState = new byte[13];// 道具状态: 0未购买, 1已购买, 2显示购买按钮
	public byte gameStyle;

	/* ********************************绘制场景 */
	private void drawScene(Canvas canvas)
	{
		// In staff mode only the play layers are scaled by 1.3 around the scale centre. The girl,
		// UI and explosions are drawn after restore, unscaled and on top.
		if (isHlgControl)
		{
			canvas.save();
			canvas.scale(1.3F, 1.3F, hlg_scaleX, hlg_scaleY + hlg_zd);
			drawBackground(canvas);// 画背景
			drawBelch(canvas);
			drawChaosha(canvas);// 画欣赏
			drawFruit(canvas);// 画水果
			drawCutFruit(canvas);// 画切开的水果
			drawCutEffect(canvas);// 画特效
			drawCutPutao(canvas);// 画葡萄
			drawCutPath(canvas);// 画刀路
			drawCutLight(canvas);// 画屏幕光
			drawCutTrace(canvas, g);// 画触屏拖尾
			drawDoubleHit(canvas, g);// 画双重猛击(字)
			canvas.restore();
		}
		// 画场景通用=========================
		else
		{
			drawBackground(canvas);// 画背景
			drawBelch(canvas);
			drawChaosha(canvas);// 画欣赏
			drawFruit(canvas);// 画水果
			drawCutFruit(canvas);// 画切开的水果
			drawCutEffect(canvas);// 画特效
			drawCutPutao(canvas);// 画葡萄
			drawCutPath(canvas);// 画刀路
			drawCutLight(canvas);// 画屏幕光
			drawCutTrace(canvas, g);// 画触屏拖尾
			drawDoubleHit(canvas, g);// 画双重猛击（字）
		}
		drawMeinv(canvas);// 画美女
		drawSceneUI(canvas);// 画ui
		drawExplod(canvas);// 画爆炸
	}

	// 绘制背景
	private void drawBackground(Canvas canvas)
	{
		// Stage 1 shows the third background while stages are not opened. Otherwise each group of
		// ten stages shares one background: stage 23 uses sceneImg_back[2].
		if (!isOpenStage && stageCur == 1)
		{
			if (stageCur == 1)
			{
				canvas.drawBitmap(sceneImg_back[2], 0, 0, null);
			} else if (stageCur == 2)
			{
				canvas.drawBitmap(sceneImg_back[1], 0, 0, null);
			} else
			{
				canvas.drawBitmap(sceneImg_back[stageCur / 10], 0, 0, null);
			}
		} else
		{
			canvas.drawBitmap(sceneImg_back[stageCur / 10], 0, 0, null);
		}
		if (isIce)
		{
			canvas.drawBitmap(sceneImg_freeze, 0, 0, null);
			canvas.save();
			// (600, 240) is the centre of the right half of an 800x480 screen. The copy drawn from
			// x = 400 is turned point-mirrored in that half, while the first copy fills the left
			// half.
			canvas.rotate(180, 400 + 200, 240);
			canvas.drawBitmap(sceneImg_freeze, 400, 0, null);
			canvas.restore();
		}
		if (gameStyle == 1)
			g.drawImage(canvas, sceneImg_yusan, screenWidth / 2, screenHeight,
					18, paint);// 画雨伞
	}

	private void drawBelch(Canvas canvas)
	{
		for (int i = 0; i < cutBelchs.size(); i++)
		{
			ObjectMain belch = cutBelchs.elementAt(i);
			belch.draw(canvas);
		}
	}

	boolean isIce;// 冰冻
	Bitmap sceneImg_hlgLianji;// 黑龙杖连击
	Bitmap sceneImg_hlgPenjian;// 黑龙杖剑
	Bitmap sceneImg_yusan;// 背景雨伞
	Bitmap sceneImg_back[];
	Bitmap sceneImg_freeze;
	Bitmap sceneImg_redNumber;
	Bitmap sceneImg_meinv;// 美女图

	private void drawChaosha(Canvas canvas)
	{
		if (isUseChaosha)
		{
			// Role 1 uses chaosha3 and role 2 uses chaosha2. The action sets are not in role
			// order.
			switch (roleIndex)
			{
			case 0:
				sceneAct_chaosha1.drawFrameCycle(canvas, g, 0,
						frameChaoshaCounter, screenWidth / 2,
						screenHeight / 2, paint);
				break;
			case 1:
				sceneAct_chaosha3.drawFrameCycle(canvas, g, 0,
						frameChaoshaCounter, screenWidth / 2,
						screenHeight / 2, paint);
				break;
			case 2:
				sceneAct_chaosha2.drawFrameCycle(canvas, g, 0,
						frameChaoshaCounter, screenWidth / 2,
						screenHeight / 2, paint);
				break;
			case 3:
				sceneAct_chaosha4.drawFrameCycle(canvas, g, 0,
						frameChaoshaCounter, screenWidth / 2,
						screenHeight / 2, paint);
				break;
			}
		}
	}

	void drawMeinv(Canvas canvas)
	{// 画美女（依照角色id而定）
		if (isUseChaosha)
		{
			switch (roleIndex)
			{
			case 0:
				// Each role crops its own strip, 380 high, from one sheet. Its top at screenHeight
				// - 380 lines the bottom up with the screen, and chaoshaDis slides it in from the
				// right edge.
				Tool.drawClipBitmap(canvas, sceneImg_meinv, screenWidth
						- chaoshaDis, screenHeight - 380, 550, 0, 220, 380,
						paint);
				break;
			case 1:
				Tool.drawClipBitmap(canvas, sceneImg_meinv, screenWidth
						- chaoshaDis, screenHeight - 380, 305, 0, 245, 380,
						paint);
				break;
			case 2:
				Tool.drawClipBitmap(canvas, sceneImg_meinv, screenWidth
						- chaoshaDis, screenHeight - 380, 770, 0, 255, 380,
						paint);
				break;
			case 3:
				Tool.drawClipBitmap(canvas, sceneImg_meinv, screenWidth
						- chaoshaDis, screenHeight - 380, 0, 0, 308, 380,
						paint);
				break;
			}
		}
	}

	boolean isHlgControl;// 标识为黑龙杖控制
	int hlg_lianjiNum;// 连击数字
	int hlg_pjAlpha;// 飞剑透明度
	int hlg_controlTime;// 飞剑动画飞行控制
	boolean isHlgPJ;// 剑是否显示
	float hlg_pjX, hlg_pjY;// 飞剑xy位置
	float hlg_zd;// 缩放中心的y偏移
	float hlg_scaleX, hlg_scaleY;// 矩阵缩放xy参数
	private void drawFruit(Canvas canvas)
	{
		// 黑龙杖的飞剑
		if (isHlgPJ)
		{
			// Integer halving centres the sword on its stored point. It is drawn before the
			// fruits, so fruits cover it.
			float imgX = hlg_pjX - sceneImg_hlgPenjian.getWidth() / 2;// 飞剑居中
			float imgY = hlg_pjY - sceneImg_hlgPenjian.getHeight() / 2;
			paint.setAlpha(hlg_pjAlpha);
			canvas.drawBitmap(sceneImg_hlgPenjian, imgX, imgY, paint);
			// The paint is shared, so full opacity is restored for later draws.
			paint.setAlpha(255);
		}

		for (int i = 0; i < fruits.size(); i++)
		{
			ObjectMain fruit = fruits.elementAt(i);
			switch (fruit.id)
			{
			default:
				fruit.draw(canvas, g);
				break;
			case 1:// 黑龙杖水果动画
				if (fruit.isBeCut == true)
				{// 判断只有切了才会有效
					// Ticks 0 to 24 show frames 0 to 8, three ticks each, rotated with the fruit.
					// The fruit position is also copied into the sword's position here.
					if (hlg_controlTime <= 24)
					{
						hlg_pjX = fruit.x_cur;
						hlg_pjY = fruit.y_cur;
						canvas.save();
						canvas.rotate(fruit.degree_cur, fruit.x_cur,
								fruit.y_cur);
						sceneAct_hlgBz.drawFrame(canvas, g, 0,
								hlg_controlTime / 3, fruit.x_cur, fruit.y_cur,
								false, paint);
						canvas.restore();
					}

					else if (hlg_controlTime == 25)
					{
						sceneAct_hlgBz.drawFrame(canvas, g, 0, 9, fruit.x_cur,
								fruit.y_cur, false, paint);
					} else if (hlg_controlTime == 26)
					{
						sceneAct_hlgBz.drawFrame(canvas, g, 0, 10,
								fruit.x_cur, fruit.y_cur, false, paint);
					} else if (hlg_controlTime == 27)
					{
						sceneAct_hlgBz.drawFrame(canvas, g, 0, 11, fruit.x_cur,
								fruit.y_cur, false, paint);
					} else if (hlg_controlTime == 28)
					{
						sceneAct_hlgBz.drawFrame(canvas, g, 0, 12, fruit.x_cur,
								fruit.y_cur, false, paint);
					} else if (hlg_controlTime == 29)
					{
						sceneAct_hlgBz.drawFrame(canvas, g, 0, 13, fruit.x_cur,
								fruit.y_cur, false, paint);
					} else if (hlg_controlTime == 30)
					{
						sceneAct_hlgBz.drawFrame(canvas, g, 0, 14, fruit.x_cur,
								fruit.y_cur, false, paint);
					}
					float imgX = fruit.x_cur;// 连击xy
					float imgXX = fruit.x_cur + sceneImg_hlgLianji.getWidth();
					float imgY = fruit.y_cur;
					// The combo label and its number to the right are kept 80 from either side.
					// The top is kept between 50 and screenHeight - 50.
					if (imgX < 80)
					{
						imgX = 80;
						imgXX = imgX + sceneImg_hlgLianji.getWidth();
					}
					if (imgXX > screenWidth - 80)
					{
						imgXX = screenWidth - 80;
						imgX = imgXX - sceneImg_hlgLianji.getWidth();
					}
					if (imgY < 50)
					{
						imgY = 50;
					}
					if (imgY > screenHeight - 50)
					{// 判断不能溢出
						imgY = screenHeight - 50;
					}
					// Vertical offset that centres the red digits on the label.
					float dis = (sceneImg_hlgLianji.getHeight() - sceneImg_redNumber
							.getHeight()) / 2;
					if (hlg_lianjiNum > 0)
					{
						canvas.drawBitmap(sceneImg_hlgLianji, imgX, imgY, paint);
						Tool.drawImageNum(canvas, g, sceneImg_redNumber, ""
								+ hlg_lianjiNum, imgXX, imgY + dis, 46,
								0, paint);
					}
					// A cut staff fruit skips its normal draw. An uncut one falls through to it.
					break;
				}
				fruit.draw(canvas, g);
				break;
			}
		}
	}

	private void drawCutFruit(Canvas canvas)
	{
		for (int i = 0; i < cutFruits.size(); i++)
		{
			ObjectMain halfFruit = cutFruits.elementAt(i);
			halfFruit.draw(canvas);
		}
	}

	private void drawCutEffect(Canvas canvas)
	{
		for (int i = 0; i < cutEffects.size(); i++)
		{
			ObjectMain effect = cutEffects.elementAt(i);
			effect.draw(canvas);
		}
	}

	private void drawCutPutao(Canvas canvas)
	{
		for (int i = 0; i < putaos.size(); i++)
		{
			ObjectMain putao = putaos.elementAt(i);
			putao.draw(canvas);
		}
	}

	private void drawCutPath(Canvas canvas)
	{
		for (int i = 0; i < myPaths.size(); i++)
		{
			CutPath myPath = myPaths.elementAt(i);
			myPath.draw(canvas);
		}
	}

	private void drawCutLight(Canvas canvas)
	{
		for (int i = 0; i < cutLights.size(); i++)
		{
			ObjectMain cutLight = cutLights.elementAt(i);
			cutLight.draw(canvas);
		}
	}
}
