package you.haitao.client;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Vector;

import you.haitao.action.ActionSet;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.Graphics;
import you.haitao.tool.Music;
import you.haitao.tool.Tool;

/**
 * Game view for the fruit-cutting scene. The methods here draw the HUD, the explosion, the
 * tutorial and the pause overlays onto a Canvas supplied by the caller.
 */
public class CanvasFruit extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	public float screenWidth = 800;// 分辨率
	public float screenHeight = 480;// 分辨率
	public int gameMode;// 游戏模式 0：闯关

	public int stageCur;// 当前关卡数
	public boolean isOpenStage;
	int timePerStageCounter;// 每关限时计数器

	Vector<ObjectMain> cutTraces = new Vector<ObjectMain>();// 水果切割后的小块集合
	Vector<ObjectMain> cutDoubleHits = new Vector<ObjectMain>();// 2连击水果切割后的小块集合

	public Graphics g;
	public Paint paint;

	//  渲染场景UI
	byte lifeCur;// 当前命数
	Bitmap[] sceneImg_skill;// 水果忍者技能图标
	int[] propNum = new int[3];// 各个技能使用次数
	Bitmap[] sceneImg_life;// 水果忍者生命图标
	Bitmap[] sceneImg_xulicao;// 水果忍者蓄力槽
	Bitmap sceneImg_pause;// 水果忍者暂停键
	Bitmap sceneImg_scoreIcon, sceneImg_fuhao, sceneImg_ge, sceneImg_fen;// 分数图标、分隔符、“个”字、“分”字
	Bitmap numImg_yellowScore;// 黄色分数数字
	Bitmap[] sceneImgExit;// 返回主界面图标
	Bitmap sceneImg_music;// 音乐按键图标
	Bitmap sceneImg_goal;// 游戏指标图标
	int scoreCutFruit;// 切水果的总分
	int fruitNumBeCut;// 被切掉的水果总数
	//  规范使用
	byte[] guifangState=new byte[13];
	//  技能提示相关

	boolean isDrawSkillTip;

	//  各状态相关
	boolean istouchExit;// 是否按了退出键

	//  各种动画相关
	ActionSet sceneAct_teach, sceneAct_teach2, sceneAct_xulicao1, sceneAct_xulicao2, sceneAct_xulicao3,
			sceneAct_xulicao4, sceneAct_sudian, sceneAct_pause, sceneAct_bomb;
	int skillIcon_X = 250;// 渲染技能图标的坐标
	int skillIcon_Y = 470;
	int skillIcon_disX = 120;// 技能图标之间的间隔

	//   各种动画计数器
	int indexTeach;// 帮助教程索引
	float teachX;// 帮助教程移动的X
	int powerValue;// 各个角色的怒气总盘
	int powerValueCounter;// 当前怒气计数器
	int roleIndex;// 当前角色的索引
	//  爆炸粒子动画相关
	boolean isExplod;
	int explodFrame;// 爆炸播放的帧数
	int explodFrameMax = 5;// 爆炸播放的x帧
	float explodX;// 爆炸的坐标
	float explodY;
	int explodAlpha;// 爆炸后白屏的透明度
	boolean isShowScoreGoal;// 开局关卡的分数指标

	int updataTime;

	private void drawSceneUI(Canvas canvas) {
		float scoreX = 20;
		float scoreY = 20;
		// The digit strip holds ten glyphs of equal width, so one glyph step is a tenth of the
		// bitmap width.
		float scoreXInterVal = numImg_yellowScore.getWidth() / 10;
		// 渲染分数相关
		g.drawImage(canvas, sceneImg_scoreIcon, scoreX, scoreY, 5, paint);
		if (gameMode == 0) {
			// updataTime is milliseconds per frame, so it must be between 1 and 1000, or this
			// division or the next one divides by zero. For example, 50 ms gives 20 frames; a
			// counter of 2500 then reads 2 min 5 s.
			int framePerSecond = 1000 / updataTime;
			String strGameTime_min = (timePerStageCounter / framePerSecond / 60) + "";
			String strGameTime_second = (timePerStageCounter / framePerSecond % 60) + "";
			Tool.drawImageNum(canvas, g, numImg_yellowScore, strGameTime_min, screenWidth / 2f - 30, 20, scoreXInterVal, 0, paint);
			g.drawImage(canvas, sceneImg_fuhao, screenWidth / 2f + 7, 20, 5, paint);
			Tool.drawImageNum(canvas, g, numImg_yellowScore, strGameTime_second, screenWidth / 2f + 30, 20, scoreXInterVal, 0, paint);
			// stageCur counts from zero, so stages 4, 9, 14 and so on are every fifth stage. Those
			// stages show the number of fruit cut instead of the score.
			if ((stageCur + 1) % 5 == 0) {
				Tool.drawImageNum(canvas, g, numImg_yellowScore, fruitNumBeCut + "", scoreX + 50, scoreY - 2,
						scoreXInterVal, 0, paint);

			} else {
				Tool.drawImageNum(canvas, g, numImg_yellowScore, scoreCutFruit + "", scoreX + 50, scoreY - 2,
						scoreXInterVal, 0, paint);
			}
		} else {
			Tool.drawImageNum(canvas, g, numImg_yellowScore, scoreCutFruit + "", scoreX + 50, scoreY - 2,
					scoreXInterVal, 0, paint);
		}
		//
		// 渲染命数相关
		float[] dAL_lifeOffLine = new float[3];
		// These are right-edge offsets for up to three life icons, placed from right to left. Any
		// lifeCur above 3 still shows three icons.
		dAL_lifeOffLine[0] = 80;
		dAL_lifeOffLine[1] = 144;
		dAL_lifeOffLine[2] = 197;
		if (lifeCur > 0) {
			canvas.drawBitmap(sceneImg_life[0], screenWidth - dAL_lifeOffLine[0] - 10, 20, paint);
		}
		if (lifeCur > 1) {
			canvas.drawBitmap(sceneImg_life[1], screenWidth - dAL_lifeOffLine[1] - 10, 20, paint);
		}
		if (lifeCur > 2) {
			canvas.drawBitmap(sceneImg_life[2], screenWidth - dAL_lifeOffLine[2] - 10, 20, paint);
		}
		//
		// 渲染技能按钮相关
		if (isOpenStage) {
			paint.setTextSize(25);
			paint.setARGB(255, 255, 187, 3);
			for (int i = 0; i < sceneImg_skill.length; i++) {
				int skillX = skillIcon_X + skillIcon_disX * i;
				g.drawImage(canvas, sceneImg_skill[i], skillX, skillIcon_Y, 6, paint);
				// The label offset uses icon 0's width for every icon, so all skill icons must
				// have the same width.
				int strSkillX = skillIcon_X + skillIcon_disX * i + sceneImg_skill[0].getWidth() + 5;
				// The count shown is capped at 99; propNum itself is left unchanged.
				if (propNum[i] < 99) {
					g.drawString(canvas, propNum[i] + "", strSkillX, skillIcon_Y - 3, 6, paint);
				} else {
					g.drawString(canvas, "99", strSkillX, skillIcon_Y - 3, 6, paint);
				}
				if (isDrawSkillTip) {
					// The tip always targets the second skill slot (index 1), whichever icon the
					// loop is on.
					int skill1X = skillIcon_X + skillIcon_disX + sceneImg_skill[0].getWidth() / 2;
					int skill1Y = skillIcon_Y - sceneImg_skill[0].getHeight() / 2;
					sceneAct_sudian.drawFrameCycle(canvas, g, 0, Tool.countTimes2, skill1X, skill1Y, paint);
					sceneAct_sudian.drawFrameCycle(canvas, g, 1, Tool.countTimes, skill1X, skill1Y
							- (Tool.countTimes % 10), paint);
				}

			}
		}
		//
		// 渲染蓄力槽相关
		float xulicaoWidth = sceneImg_xulicao[0].getWidth();
		// This is the bar height per unit of charge. For example, a 200 px bar with powerValue 50
		// gives 4 px per unit. powerValue 0 yields Infinity here rather than an exception.
		float xulicaoUpdataHeight = 1.0f * sceneImg_xulicao[0].getHeight() * 1 / powerValue * 1;
		if (powerValueCounter < powerValue) {
			// The mapping from role to bitmap pair is not in order: 0 uses 0/1, 1 uses 4/5, 2 uses
			// 2/3 and 3 uses 6/7. It must stay in step with the full-charge animations below and
			// in drawTeach.
			switch (roleIndex) {
			case 0:
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[0], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						sceneImg_xulicao[0].getHeight(), paint);
				// The overlay covers the uncharged part. With counter 30 of 50, it clips to 4 * 20
				// = 80 px.
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[1], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						xulicaoUpdataHeight * (powerValue - powerValueCounter), paint);
				break;
			case 1:
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[4], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						sceneImg_xulicao[0].getHeight(), paint);
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[5], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						xulicaoUpdataHeight * (powerValue - powerValueCounter), paint);
				break;
			case 2:
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[2], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						sceneImg_xulicao[0].getHeight(), paint);
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[3], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						xulicaoUpdataHeight * (powerValue - powerValueCounter), paint);
				break;
			case 3:
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[6], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						sceneImg_xulicao[0].getHeight(), paint);
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[7], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						xulicaoUpdataHeight * (powerValue - powerValueCounter), paint);
				break;
			default:
				break;
			}
		} else {// 满蓄力的情况下，放招
			// 画蓄力槽动画
			switch (roleIndex) {
			case 0:
				sceneAct_xulicao1.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			case 1:
				// Role 1 uses xulicao3 and role 2 uses xulicao2, which matches the bitmap order
				// above.
				sceneAct_xulicao3.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			case 2:
				sceneAct_xulicao2.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			case 3:
				sceneAct_xulicao4.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			default:
				break;
			}
			// 画蓄力提示动画
			sceneAct_sudian.drawFrameCycle(canvas, g, 1, Tool.countTimes, 60, screenHeight - 100
					- (Tool.countTimes % 10), paint);
		}
		//
		// 渲染暂停键相关
		canvas.drawBitmap(sceneImg_pause, screenWidth - sceneImg_pause.getWidth(), screenHeight
				- sceneImg_pause.getWidth(), paint);
		//
		// 渲染关卡目的分值及道具使用情况
		if ( gameMode == 0&&isShowScoreGoal) {
			drawAlpha(canvas,150);
			sceneAct_pause.drawFrame(canvas, g, 1, screenWidth / 2f, screenHeight / 2f, false, paint);// 渲染分数使用的带透明度的背景
			scoreXInterVal = numImg_yellowScore.getWidth() / 10;
			// Stage tables hold ten stages per row. For example, stageCur 23 reads row 2, column
			// 3.
			int stageScoreGoal = StageData.getStageData().requestScoreCurStage[stageCur / 10][stageCur % 10];
			int stageFruitNumGoal = StageData.getStageData().requestFruitNumCurStage[stageCur / 10][stageCur % 10];
			float goalScoreY = screenHeight / 2f - 125f;
			g.drawImage(canvas, sceneImg_goal, screenWidth / 2f - sceneImg_fuhao.getWidth(), goalScoreY, 9, paint);
			g.drawImage(canvas, sceneImg_fuhao, screenWidth / 2f, goalScoreY, 9, paint);
			paint.setTextSize(30);
			if ((stageCur + 1) % 5 == 0) {// 每第五关的指标为切水果的个数
				String strNum = "" + stageFruitNumGoal;
				Tool.drawImageNum(canvas, g, numImg_yellowScore, strNum, screenWidth / 2f, goalScoreY,
						scoreXInterVal, 0, paint);
				// The unit image goes just past the digits. Three digits with 24 px glyphs place
				// it 72 px right of centre.
				int disToDrawFen = strNum.length() * numImg_yellowScore.getWidth() / 10;
				g.drawImage(canvas, sceneImg_ge, screenWidth / 2f + disToDrawFen, goalScoreY, 5,
						paint);
			} else {
				String strNum = "" + stageScoreGoal + "";
				Tool.drawImageNum(canvas, g, numImg_yellowScore, strNum, screenWidth / 2f, goalScoreY,
						scoreXInterVal, 0, paint);
				int disToDrawFen = strNum.length() * numImg_yellowScore.getWidth() / 10;
				g.drawImage(canvas, sceneImg_fen, screenWidth / 2f + disToDrawFen, goalScoreY, 5, paint);
			}

		}
		//

	}

	private void drawExplod(Canvas canvas) {
		if (isExplod) {
			// The explosion plays frames 0 to explodFrameMax-1. After that it holds the last frame
			// and washes the screen white with explodAlpha.
			if (explodFrame < explodFrameMax) {
				sceneAct_bomb.drawFrame(canvas, g, 0, explodFrame, explodX, explodY, false, paint);
			} else {
				sceneAct_bomb.drawFrame(canvas, g, 0, explodFrameMax - 1, explodX, explodY, false, paint);
				canvas.drawARGB(explodAlpha, 255, 255, 255);
			}
		}
	}

	private void drawCutTrace(Canvas canvas, Graphics g) {
		for (int i = 0; i < cutTraces.size(); i++) {
			ObjectMain cutTrace = cutTraces.elementAt(i);
			cutTrace.draw(canvas, g);
		}
	}

	private void drawDoubleHit(Canvas canvas, Graphics g) {
		for (int i = 0; i < cutDoubleHits.size(); i++) {
			ObjectMain miniFruit = cutDoubleHits.elementAt(i);
			miniFruit.draw(canvas, g);
		}
	}

	//  帮助教程相关
	private void drawTeach(Canvas canvas) {
		drawAlpha(canvas,150);
		// Tutorial steps: 0-2 animate the frame equal to the step number, 3 and 104 show the
		// full-charge bar, and 100-103 and 10-12 show single frames and highlight skills. Steps
		// 1000-1003 use sceneAct_teach2.
		switch (indexTeach) {
		case 100:
			sceneAct_teach.drawFrameCycle(canvas, g, 6, 0, teachX, screenHeight / 2 - 40, paint);
			break;
		case 102:
			sceneAct_teach.drawFrameCycle(canvas, g, 7, 0, teachX, screenHeight / 2 - 40, paint);
			break;
		case 103:
			sceneAct_teach.drawFrameCycle(canvas, g, 8, 0, teachX, screenHeight / 2 - 40, paint);
			break;
		case 3:
		case 104:
			// 画蓄力槽动画
			switch (roleIndex) {
			case 0:
				sceneAct_xulicao1.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			case 1:
				sceneAct_xulicao3.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			case 2:
				sceneAct_xulicao2.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			case 3:
				sceneAct_xulicao4.drawFrameCycle(canvas, g, 0, Tool.countTimes, 120, screenHeight, paint);
				break;
			default:
				break;
			}
			// 画蓄力提示动画
			sceneAct_sudian.drawFrameCycle(canvas, g, 1, Tool.countTimes, 60, screenHeight - 100
					- (Tool.countTimes % 10), paint);
			break;
		case 0:
		case 1:
		case 2:
			sceneAct_teach.drawFrameCycle(canvas, g, indexTeach, Tool.countTimes, teachX, screenHeight / 2 - 40, paint);
			break;
		case 101:
			// Step 101 highlights the second skill icon, and step 10 highlights the third.
			int skill1X = skillIcon_X + skillIcon_disX;
			g.drawImage(canvas, sceneImg_skill[1], skill1X, skillIcon_Y, 6, paint);
			int skill2XH = skillIcon_X + skillIcon_disX + sceneImg_skill[0].getWidth() / 2;
			int skill2Y = skillIcon_Y - sceneImg_skill[0].getHeight() / 2;
			sceneAct_sudian.drawFrameCycle(canvas, g, 0, Tool.countTimes2, skill2XH, skill2Y, paint);
			sceneAct_sudian.drawFrameCycle(canvas, g, 1, Tool.countTimes, skill2XH, skill2Y
					- (Tool.countTimes % 10), paint);
			break;
		case 10:
			sceneAct_teach.drawFrameCycle(canvas, g, 3, 0, teachX, screenHeight / 2 - 40, paint);
			int skill0X = skillIcon_X + skillIcon_disX * 2;
			g.drawImage(canvas, sceneImg_skill[2], skill0X, skillIcon_Y , 6, paint);
			int skill0XH = skillIcon_X + skillIcon_disX * 2 + sceneImg_skill[0].getWidth() / 2;
			int skill0Y = skillIcon_Y - sceneImg_skill[0].getHeight() / 2;
			sceneAct_sudian.drawFrameCycle(canvas, g, 0, Tool.countTimes2, skill0XH, skill0Y, paint);
			break;
		case 11:
			sceneAct_teach.drawFrameCycle(canvas, g, 4, 0, teachX, screenHeight / 2 - 40, paint);
			break;
		case 12:
			sceneAct_teach.drawFrameCycle(canvas, g, 5, 0, teachX, screenHeight / 2 - 40, paint);
			break;
		case 1000:
			sceneAct_teach2.drawFrameCycle(canvas, g, 0, Tool.countTimes, teachX, screenHeight / 2f, paint);
			break;
		case 1001:
			sceneAct_teach2.drawFrameCycle(canvas, g, 1, Tool.countTimes, teachX, screenHeight / 2f, paint);
			break;
		case 1002:
			sceneAct_teach2.drawFrameCycle(canvas, g, 2, Tool.countTimes, teachX, screenHeight / 2f, paint);
			break;
		case 1003:
			// simType 3 selects frame 4 instead of frame 3 for this step.
			if (SmsInfo.simType == 3) {
				sceneAct_teach2.drawFrameCycle(canvas, g, 4, Tool.countTimes, teachX, screenHeight / 2f, paint);
			} else {
				sceneAct_teach2.drawFrameCycle(canvas, g, 3, Tool.countTimes, teachX, screenHeight / 2f, paint);
			}
			break;
		default:
			break;
		}
	}

	//  暂停绘制
	private void drawPause(Canvas canvas) {
		drawAlpha(canvas,150);
		sceneAct_pause.drawFrame(canvas, g, 0, 0, screenWidth / 2f, screenHeight / 2f, false, paint);
		// The music icon is drawn only when sound is off.
		if (!Music.instance.isStartSound) {
			float xMusic = screenWidth / 2f + 213 + 40;
			float yMusic = screenHeight / 2f - 197 + 40;
			g.drawImage(canvas, sceneImg_music, xMusic, yMusic, 48, paint);
		}
		// 已隐藏的按钮数，后面的按钮按此左移
		int index = 0;
		// Each hidden button makes index one lower, which moves every later button 100 px left so
		// no gap is left. For example, if slot 6 is hidden, button 2 is drawn at centre - 100.
		// Button 1 never moves.
		if (guifangState[6] <= 0) {
			sceneAct_pause.drawFrame(canvas, g, 0, 1, screenWidth / 2f, screenHeight / 2f,false, paint);
		} else {
			index--;
		}
		if (guifangState[8] <= 0) {
			sceneAct_pause.drawFrame(canvas, g, 0, 2, screenWidth / 2f + index * 100, screenHeight / 2f,false, paint);
		} else {
			index--;
		}
		if (guifangState[9] <= 0) {
			sceneAct_pause.drawFrame(canvas, g, 0, 3, screenWidth / 2f + index * 100, screenHeight / 2f,false, paint);
		} else {
			index--;
		}
		if (guifangState[10] <= 0) {
			sceneAct_pause.drawFrame(canvas, g, 0, 4, screenWidth / 2f + index * 100, screenHeight / 2f,false, paint);
		} else {
			index--;
		}
		if (istouchExit) {
			// The scale is applied around the exit icon's own point so that the pressed icon grows
			// in place. save/restore keeps the scale from affecting later drawing.
			canvas.save();
			canvas.scale(1.2f, 1.2f, screenWidth - 60, screenHeight - 60);
			g.drawImage(canvas, sceneImgExit[0], screenWidth - 60, screenHeight - 60, 48, paint);
			g.drawImage(canvas, sceneImgExit[1], screenWidth - 60, screenHeight - 60, 48, paint);
			canvas.restore();
		} else {
			g.drawImage(canvas, sceneImgExit[0], screenWidth - 60, screenHeight - 60, 48, paint);
			g.drawImage(canvas, sceneImgExit[1], screenWidth - 60, screenHeight - 60, 48, paint);
		}
	}
}
