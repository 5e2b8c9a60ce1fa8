package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import you.haitao.action.ActionSet;
import you.haitao.tool.Graphics;
import you.haitao.tool.Music;
import you.haitao.tool.Tool;

public class CanvasFruit extends SurfaceView implements Runnable, SurfaceHolder.Callback {

	public float screenScaleX;
	public float screenScaleY;

	public float screenWidth = 800;
	public float screenHeight = 480;

	public byte bState; // 界面状态

	public SurfaceHolder holder;
	Canvas canvas;
	public Paint paint;

	public Graphics g;

	// logo
	Bitmap logo_cp;
	Bitmap logo_sp;
	int logoCounter;

	// 菜单
	ActionSet mainMenuAct;
	float mainMenuTitleDis;
	float mainMenuCatDis;
	int mainMenu_index;
	boolean isCanMove;
	Bitmap[] mainMenuImgExit;

	// 帮助
	Bitmap helpImg_back; // 背景
	Bitmap helpImg_title;
	Bitmap[] helpImgExit;
	Bitmap helpImg_titleBack;
	float touchHelpDis; // 画布移动的距离
	float helpStartY; // 画布起始点y坐标

	// loading界面
	ActionSet loadingAct;
	int countLoading;

	// 设置界面
	Bitmap setImg_backGround;
	Bitmap setImg_tieleBack;
	Bitmap setImg_title;
	Bitmap[] setImgExit;
	Bitmap[] setImg_yinliang;
	Bitmap setImg_soundControl;
	public float setCursorX;
	float setCursorMinX = 271;
	public float setCursorY = 312;

	// 排行榜
	ActionSet scoreListAct;
	Bitmap[] scoreListImgExit;
	Bitmap[] scoreListRole; // 角色
	float scoreScale;
	private float scoreDis;
	private float scoreStartY;

	// 说明界面
	String strHelp_control = "用手指滑动屏幕，划过水果就可以将其切开；";

	int historyNum = 10;
	/**
	 * Sized from historyNum at construction, so changing historyNum later resizes neither these
	 * arrays nor historyDate.
	 */
	int[] historyRole = new int[historyNum];
	int[] historyScore = new int[historyNum];
	String[] historyDate = { "", "", "", "", "", "", "", "", "", "" };

	int roleIndex;

	private float[][] buttonPosition;

	// 每日一句
	ActionSet meiriAct;
	int meiriCounter;
	Bitmap meiriImg_wordFrame;

	boolean isInterMeiri;

	float scaleX_meiri;
	float scaleY_meiri;

	boolean isShowFrame_meiri;
	String str_meiri;

	// 刷新
	int updataTime;

	// 浮动指示
	Bitmap imgTip;
	boolean isShowTip;
	float fTipScale;
	int iTipCounter;
	int iTipTime = 1;

	float mainMenuHelpScale;
	float mainMenuSetScale;
	float mainMenuAboutScale;

	boolean istouchExit;
	boolean isMoveDown;

	/**
	 * Grows by 0.1 per call until it reaches 1, which takes about ten calls.
	 */
	private void cycleOver() {
		if (scoreScale < 1)
			scoreScale += 0.1f;

	}

	private void cycleTip() {

		if (isShowTip) {
			// The tip grows by 0.2 per call, so it reaches full size after about five calls, and
			// only then does the hold count start.
			if (fTipScale < 1)
				fTipScale += 0.2;
			else {
				// Counts frames for the tip's hold time as iTipTime seconds times 1000 over
				// updataTime milliseconds per frame, e.g. 1 * 1000 / 50 = 20 frames. This is
				// integer division, so updataTime must be nonzero, and any value above 1000 *
				// iTipTime gives zero frames and hides the tip at once.
				if (iTipCounter < iTipTime * 1000 / updataTime)
					iTipCounter++;
				else {
					fTipScale = 0;
					iTipCounter = 0;
					isShowTip = false;
					// The bitmap is recycled and cleared once the tip is hidden, so each new tip
					// needs a fresh imgTip.
					if (imgTip != null) {
						imgTip.recycle();
						imgTip = null;
					}
				}
			}
		}
	}

	public void draw() {

		try {
			// lockCanvas can return null when the surface is not ready. The calls below then
			// throw, the catch logs it, and finally skips the unlock.
			canvas = holder.lockCanvas();
			// Layout is in 800x480 design units. It is scaled down only when the screen is smaller
			// and never scaled up.
			if (screenScaleX < 1) {
				canvas.scale(screenScaleX, screenScaleY);
			}
			// Clears the whole design area each frame so nothing from the previous frame remains.
			paint.setColor(Color.BLACK);
			g.fillRect(canvas, 0, 0, screenWidth, screenHeight, paint);

			switch (bState) {
			case 1: // logo
				drawLogo(canvas);
				break;
			case 4: // loading
				drawLoading(canvas);
				break;
			case 5: // 设置
				drawSet(canvas);
				break;
			case 6: // 帮助
				drawHelp(canvas);
				break;
			case 7: // 关于
				drawAbout(canvas);
				break;
			case 3: // 主菜单
				drawMainMenu(canvas);
				if (isInterMeiri)
					drawMeiri(canvas);
				break;
			case 8: // 排行榜
				drawScoreList(canvas);
				break;
			case 9: // 选择角色
				drawChoiceRole(canvas);
				break;
			case 11: // 游戏界面
			case 12:
			case 15:
			case 14:
			// These states all draw the game scene first and then lay their own overlay on top.
			// State 11 shows the scene alone.
			case 16: {
				drawScene(canvas);
				if (bState == 15) // 暂停
					drawPause(canvas);
				else if (bState == 12)
					drawover(canvas);
				else if (bState == 14) // 短信对话框
					drawSmsInfo(canvas);
				else if (bState == 16) // 游戏新手指导
					drawTeach(canvas);
			}
				break;
			case 13:
				drawGuifang(canvas);
				break;
			case 10: // 选择关卡
				drawChoiceStage(canvas);
				break;
			}
			// Drawn after every state so the floating tip stays on top.
			drawTip(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Posts whatever was drawn, even if a draw call threw partway through.
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);

		}
	}

	private void drawLogo(Canvas canvas) {
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
		// logo_sp shows while logoCounter is below 40, and logo_cp after that.
		if (logoCounter < 40)
			g.drawImage(canvas, logo_sp, screenWidth / 2, screenHeight / 2,
					48, paint);
		else
			g.drawImage(canvas, logo_cp, screenWidth / 2, screenHeight / 2,
					48, paint);
	}

	private void drawLoading(Canvas canvas) {
		paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
		loadingAct.drawFrame(
				canvas,
				g,
				0,
				countLoading,
				screenWidth / 2,
				screenHeight / 2 + 75,
				false,
				paint);
	}

	void drawMeiri(Canvas canvas) { // 每日一句动画
		drawAlpha(canvas, 150);
		meiriAct.drawFrame(canvas, g, 1, screenWidth / 2, screenHeight / 2,
				paint);
		// Only the circle whose index equals meiriCounter is animated, so a counter outside 0 to 4
		// animates none. On 800x480 the centres are (202,212), (297,212) and (392,212) in the
		// first row, then (392,307) and (542,307) in the second.
		for (int i = 0; i < 5; i++) { // 圈圈序列
			if (i == meiriCounter) {
				if (i < 3)
					meiriAct.drawFrameCycle(canvas, g, 1,
							Tool.countTimes, screenWidth / 2 - 232
									+ i * 95 + 34, screenHeight / 2 - 62
									+ 34, paint);
				else if (i == 3)// 4
					meiriAct.drawFrameCycle(canvas, g, 1,
							Tool.countTimes, screenWidth / 2 - 42 + 34,
							screenHeight / 2 + 33 + 34, paint);
				else
					// 5
					meiriAct.drawFrameCycle(canvas, g, 1,
							Tool.countTimes, screenWidth / 2 + 108 + 34,
							screenHeight / 2 + 33 + 34, paint);
			}
		}
		if (isShowFrame_meiri) { // 文字框显示
			// The save/restore keeps the pop-in scale from reaching later drawing. The text size
			// and colour set on paint are not restored.
			canvas.save();
			canvas.scale(scaleX_meiri, scaleY_meiri, screenWidth / 2,
					screenHeight / 2 + 30);
			g.drawImage(canvas, meiriImg_wordFrame, screenWidth / 2,
					screenHeight / 2 + 30, 48,
					paint);
			paint.setTextSize(25);
			paint.setColor(Color.WHITE);
			g.drawString(canvas, str_meiri, screenWidth / 2, screenHeight / 2
					+ 30, 48, paint);
			canvas.restore();
		}
	}

	private void drawMainMenu(Canvas canvas) {
		mainMenuAct.drawFrame(canvas, g, 1, screenWidth / 2, screenHeight / 2,
				paint);
		mainMenuAct.drawFrame(canvas, g, 2, screenWidth / 2, mainMenuTitleDis,
				paint);
		mainMenuAct.drawFrame(canvas, g, 3, screenWidth / 2, mainMenuCatDis,
				paint);
		// Slots 0 to 3 are the centre items, 4 to 6 the top-right icons and 7 the exit button.
		// While isCanMove is set, the selected centre item uses frame i + 8 instead of i + 4, and
		// a selected icon or exit button is drawn at 1.2 size about its own centre.
		for (int i = 0; i < 8; i++) {
			if (isCanMove) {
				if (i == mainMenu_index) {
					switch (mainMenu_index) {
					case 4: {
						canvas.save();
						canvas.scale(1.2f, 1.2f, screenWidth - 210, 50);
						mainMenuAct.drawFrame(canvas, g, 12, screenWidth - 210,
								50, paint);
						canvas.restore();
					}
						break;
					case 5: {
						canvas.save();
						canvas.scale(1.2f, 1.2f, screenWidth - 210 + 80, 50);
						mainMenuAct.drawFrame(canvas, g, 13,
								screenWidth - 210 + 80, 50, paint);
						canvas.restore();
					}
						break;
					case 6: {
						canvas.save();
						canvas.scale(1.2f, 1.2f, screenWidth - 210 + 160, 50);
						mainMenuAct.drawFrame(canvas, g, 14,
								screenWidth - 210 + 160, 50, paint);
						canvas.restore();
					}
						break;
					case 7: {
						canvas.save();
						canvas.scale(1.2f, 1.2f, screenWidth - 60,
								screenHeight - 60);
						g.drawImage(canvas, mainMenuImgExit[0], screenWidth
								- 60, screenHeight - 60,
								48, paint);
						g.drawImage(canvas, mainMenuImgExit[1], screenWidth
								- 60, screenHeight - 60,
								48, paint);
						canvas.restore();
					}
						break;
					default:
						switch (i) {
						case 0:
						case 1:
						case 2:
						case 3:
							mainMenuAct.drawFrame(canvas, g, i + 8,
									screenWidth / 2, screenHeight / 2, paint);
							break;
						}
					}
				} else {
					switch (i) {
					case 0:
					case 1:
					case 2:
					case 3:
						mainMenuAct.drawFrame(canvas, g, i + 4,
								screenWidth / 2, screenHeight / 2, paint);
						break;
					case 4:
						mainMenuAct.drawFrame(canvas, g, 12, screenWidth - 210,
								50, paint);
						break;
					case 5:
						mainMenuAct.drawFrame(canvas, g, 13,
								screenWidth - 210 + 80, 50, paint);
						break;
					case 6:
						mainMenuAct.drawFrame(canvas, g, 14,
								screenWidth - 210 + 160, 50, paint);
						break;
					case 7:
						g.drawImage(canvas, mainMenuImgExit[0], screenWidth
								- 60, screenHeight - 60,
								48, paint);
						g.drawImage(canvas, mainMenuImgExit[1], screenWidth
								- 60, screenHeight - 60,
								48, paint);
						break;
					}
				}
			} else {
				// While isCanMove is off, the icons use their animated scales. The pivots match
				// the draw points: 800 - 50 - 80 = 670 = 800 - 210 + 80, and 800 - 50 = 750 = 800
				// - 210 + 160.
				switch (i) {
				case 0:
				case 1:
				case 2:
				case 3:
					mainMenuAct.drawFrame(canvas, g, i + 4, screenWidth / 2,
							screenHeight / 2, paint);
					break;
				case 4: {
					canvas.save();
					canvas.scale(mainMenuSetScale, mainMenuSetScale,
							screenWidth - 210, 50);
					mainMenuAct.drawFrame(canvas, g, 12, screenWidth - 210, 50,
							paint);
					canvas.restore();
				}
					break;
				case 5: {
					canvas.save();
					canvas.scale(mainMenuHelpScale, mainMenuHelpScale,
							screenWidth - 50 - 80, 50);
					mainMenuAct.drawFrame(canvas, g, 13,
							screenWidth - 210 + 80, 50, paint);
					canvas.restore();
				}
					break;
				case 6: {
					canvas.save();
					canvas.scale(mainMenuAboutScale, mainMenuAboutScale,
							screenWidth - 50, 50);
					mainMenuAct.drawFrame(canvas, g, 14,
							screenWidth - 210 + 160, 50, paint);
					canvas.restore();
				}
					break;
				case 7: {
					g.drawImage(canvas, mainMenuImgExit[0], screenWidth - 60,
							screenHeight - 60, 48, paint);
					g.drawImage(canvas, mainMenuImgExit[1], screenWidth - 60,
							screenHeight - 60, 48, paint);
				}
					break;
				}
			}
		}
		// Drawn last so the chosen role sits above all menu items. The frame used is roleIndex +
		// 15.
		mainMenuAct.drawFrame(canvas, g, roleIndex + 15, screenWidth / 2,
				screenHeight / 2, paint);
	}

	private void drawScoreList(Canvas canvas) {
		scoreListAct.drawFrame(canvas, g, 1, screenWidth / 2, screenHeight / 2,
				paint);
		scoreListAct.drawFrame(canvas, g, 2, screenWidth / 2, screenHeight / 2,
				paint);
	  // Scrolls the list up by 5 units per frame while isMoveDown is set.
	  if(isMoveDown)
		  scoreStartY-=5;
		
		// Limits the list offset to the range -540 to 0. At -540, row 9 lies at 240 - 110 + 9 * 90
		// - 540 = 400, which is inside the clip bottom of 440.
		if (scoreStartY > 0)
			scoreStartY = 0;
		else if (scoreStartY < -540)
			scoreStartY = -540;

		// Adds the field scoreDis to the start offset. The local declared on the next line shadows
		// it, so the row spacing below is a fixed 90.
		float scoreY = scoreStartY + scoreDis;
		float scoreDis = 90;
		canvas.save();
		canvas.clipRect(screenWidth / 2 - 245, screenHeight / 2 - 150,
				screenWidth / 2 + 320, screenHeight / 2 + 200);
		scoreListAct.drawFrame(canvas, g, 3, screenWidth / 2, screenHeight / 2
				+ scoreY, paint);
		g.setColor(Color.BLACK);
		paint.setTextSize(15);
		for (int i = 0; i < historyNum; i++) {
			// Rows without a positive score are skipped. historyRole[i] must be a valid index into
			// scoreListRole.
			if (historyScore[i] > 0) {
				g.drawImage(canvas, scoreListRole[historyRole[i]], screenWidth
						/ 2 - 110, screenHeight / 2 - 110 + i * scoreDis
						+ scoreY, 48, paint);
				g.drawString(canvas, "第" + (i + 1) + "名", screenWidth / 2 - 50,
						screenHeight / 2 - 105 + i * scoreDis + scoreY,
						20, paint);
				g.drawString(canvas, "分数:" + historyScore[i], screenWidth / 2
						- 50 + 50, screenHeight / 2 - 105 + i * scoreDis
						+ scoreY, 20, paint);
				g.drawString(canvas, "时间:" + historyDate[i], screenWidth / 2
						- 50 + 130, screenHeight / 2 - 105 + i * scoreDis
						+ scoreY, 20, paint);
			}
		}
		canvas.restore();
     // A touched exit button is drawn at 1.2 size about its own centre. The set and help screens
     // follow the same pattern.
     if(istouchExit)
     {  canvas.save();
	    canvas.scale(1.2f, 1.2f, screenWidth-60, screenHeight-60);
    	g.drawImage(canvas, scoreListImgExit[0], screenWidth - 60, screenHeight - 60,
        		48, paint);
        g.drawImage(canvas, scoreListImgExit[1], screenWidth - 60, screenHeight - 60,
        		48, paint);
        canvas.restore();
     }
     else
     {
        g.drawImage(canvas, scoreListImgExit[0], screenWidth - 60, screenHeight - 60,
        		48, paint);
        g.drawImage(canvas, scoreListImgExit[1], screenWidth - 60, screenHeight - 60,
        		48, paint);
     }		
	}

	private void drawSet(Canvas canvas)
	{
		canvas.drawBitmap(setImg_backGround, 0, 0, null);
		canvas.drawBitmap(setImg_tieleBack, 0, 0, null);
		canvas.drawBitmap(setImg_title, 40, 50, null);

		g.drawImage(canvas, setImg_yinliang[0], setCursorMinX, setCursorY - 5,
				5, paint);
		g.drawImage(canvas, setImg_yinliang[1], setCursorMinX - 20
				- setImg_yinliang[1].getWidth(), setCursorY - 35,
				5, paint);
		g.drawImage(canvas, setImg_soundControl, setCursorX, setCursorY,
				48, paint);
		// At or left of setCursorMinX the volume counts as off, and the cross from
		// setImg_yinliang[4] is drawn over the speaker icon. For an icon 40 wide, its x is 271 -
		// 20 - 20 + 10 = 241.
		if (setCursorX <= setCursorMinX) {
			float volumeControlX = setCursorMinX
					- 20
					- setImg_yinliang[1].getWidth()
					/ 2
					+ 10;
			float volumeControlY = setCursorY - 35
					+ setImg_yinliang[1].getHeight() / 2;
			g.drawImage(canvas, setImg_yinliang[4], volumeControlX,
					volumeControlY, 48, paint);
		}

		// buttonPosition needs at least 11 rows. Row 10 shows setImg_yinliang[2], crossed out
		// while isStartSound is false. Row 9 shows setImg_yinliang[3], crossed out while
		// isStartMusic is false.
		int index = 10;
		canvas.drawBitmap(setImg_yinliang[2], buttonPosition[index][0],
				buttonPosition[index][1], paint);
		if (!Music.instance.isStartSound) {
			float musicX = buttonPosition[index][0]
					+ setImg_yinliang[2].getWidth() / 2;
			float musicY = buttonPosition[index][1]
					+ setImg_yinliang[2].getHeight() / 2;
			g.drawImage(canvas, setImg_yinliang[4], musicX, musicY,
					48, paint);
		} // if
		index = 9;
		canvas.drawBitmap(setImg_yinliang[3], buttonPosition[index][0],
				buttonPosition[index][1], paint);
		if (!Music.instance.isStartMusic) {
			float soundX = buttonPosition[index][0]
					+ setImg_yinliang[3].getWidth() / 2;
			float soundY = buttonPosition[index][1]
					+ setImg_yinliang[3].getHeight() / 2;
			g.drawImage(canvas, setImg_yinliang[4], soundX, soundY,
					48, paint);
		} // if
		if (istouchExit) {
			canvas.save();
			canvas.scale(1.2f, 1.2f, screenWidth - 60, screenHeight - 60);
			g.drawImage(canvas, setImgExit[0], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
			g.drawImage(canvas, setImgExit[1], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
			canvas.restore();
		} else {
			g.drawImage(canvas, setImgExit[0], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
			g.drawImage(canvas, setImgExit[1], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
		}

	}

	private void drawHelp(Canvas canvas) {
		canvas.drawBitmap(helpImg_back, 0, 0, null);
		canvas.drawBitmap(helpImg_titleBack, 0, 0, null);
		canvas.drawBitmap(helpImg_title, 40, 50, null);

		// disY is read before the clamp below, so a clamped helpStartY shows only from the next
		// frame. The clamp allows scrolling up by at most 700 units.
		float disY = helpStartY + touchHelpDis;
		if (helpStartY < -700)
			helpStartY = -700;
		else if (helpStartY > 0)
			helpStartY = 0;
		paint.setTextSize(18);
		canvas.save();
		// Keeps the scrolling text inside the panel, which on 800x480 runs from (190,90) to
		// (610,390).
		canvas.clipRect(190, 90, screenWidth - 190, screenHeight - 90);
		Tool.drawString(canvas, g, "目标", 200, 100 + disY, Color.RED, Color.WHITE,
				(byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_goal, screenWidth / 2,
				170 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);

		Tool.drawString(canvas, g, "操作", 200, 100 + 140 + disY, Color.RED,
				Color.WHITE, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_control, screenWidth / 2, 170
				+ 110 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);

		Tool.drawString(canvas, g, "得分", 200, 100 + 220 + disY, Color.RED,
				Color.WHITE, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_getScore, screenWidth / 2, 170
				+ 220 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);

		Tool.drawString(canvas, g, "特殊水果", 200, 100 + 360 + disY, Color.RED,
				Color.WHITE, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_elseFruit[0], screenWidth / 2,
				170 + 340 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_elseFruit[1], screenWidth / 2,
				170 + 390 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_elseFruit[2], screenWidth / 2,
				170 + 440 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);

		Tool.drawString(canvas, g, "游戏道具", 200, 100 + 570 + disY, Color.RED,
				Color.WHITE, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameProp[0], screenWidth / 2,
				170 + 560 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameProp[1], screenWidth / 2,
				170 + 610 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameProp[2], screenWidth / 2,
				170 + 660 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);

		Tool.drawString(canvas, g, "游戏模式", 200, 100 + 780 + disY, Color.RED,
				Color.WHITE, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameMode[0], screenWidth / 2,
				170 + 760 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameMode[1], screenWidth / 2,
				170 + 810 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, (byte) 2, 5, paint);

		canvas.restore();
		if (istouchExit) {
			canvas.save();
			canvas.scale(1.2f, 1.2f, screenWidth - 60, screenHeight - 60);
			g.drawImage(canvas, helpImgExit[0], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
			g.drawImage(canvas, helpImgExit[1], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
			canvas.restore();
		} else {
			g.drawImage(canvas, helpImgExit[0], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
			g.drawImage(canvas, helpImgExit[1], screenWidth - 60,
					screenHeight - 60, 48,
					paint);
		}

	}

}
