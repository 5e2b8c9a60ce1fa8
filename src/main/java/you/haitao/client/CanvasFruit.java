/*
 * Runs the whole fruit-slicing game on one SurfaceView. Touch events arrive on the UI thread, are
 * mapped to 800x480 layout coordinates, and become either per-state key codes for KeyState or cut
 * paths. A loop thread started in surfaceCreated calls handlekey, cycle and draw about every 40
 * ms, and the byte state bState picks which handler, update and renderer run. Every screen change
 * goes through startLoading, which shows the loading animation on a LoadingCycle thread; the
 * caller then swaps bitmaps, initialises data and finishes with setState, which ends that thread.
 * Fruits and effects live in Vectors touched by both threads. Progress is saved by the inner
 * DataAccess in a fixed field order, and paid items go out through initSms and come back through
 * getSmsItem.
 */
package you.haitao.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import you.haitao.action.ActionSet;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.AlphaRect;
import you.haitao.tool.Font;
import you.haitao.tool.Graphics;
import you.haitao.tool.KeyState;
import you.haitao.tool.Music;
import you.haitao.tool.Source;
import you.haitao.tool.Tool;

/**
 * The view is also the surface callback and the Runnable of the main loop. Most fields below are
 * package-visible state that the touch handler and the loop thread both read and write.
 */
public class CanvasFruit extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	/**
	 * Reassigned by every draw from lockCanvas. If that call returns null, the finally block in
	 * draw skips unlockCanvasAndPost.
	 */
	Canvas canvas = null;

	/**
	 * Set to this view by the constructor and cleared by exitGame. Being public and static, it
	 * reaches this view from code that holds no reference to it.
	 */
	public static CanvasFruit instance;

	/**
	 * All layout and hit rectangles use this 800x480 space. onTouchEvent divides raw touch
	 * positions by screenScaleX and screenScaleY to land in it.
	 */
	public float screenWidth = 800;// 游戏宽度
	public float screenHeight = 480;// 游戏高度
	/**
	 * Set by initSms just before the first SmsInfo.Sms_Check call. While it stays true, later
	 * purchase requests fill the billing fields but skip the check call.
	 */
	public boolean isInterSend = false;
	/**
	 * When false, initSms grants the item at once through getSmsItem, with no billing step.
	 */
	public boolean isSms = true;// 是否是短代计费

	public final static byte bStateLogo = 1;// logo界面
	public final static byte stateCartoon = 2;
	public final static byte bStateMainMenu = 3;
	public final static byte bStateLoading = 4;
	public final static byte bStateSet = 5;
	public final static byte bStateHelp = 6;
	public final static byte bStateAbout = 7;
	public final static byte bStateScoreList = 8;
	public final static byte bStateChoiceRole = 9;
	public final static byte bStateChoiceStage = 10;
	public final static byte bStateScene = 11;
	public final static byte bStateOver = 12;
	public final static byte bStateGuifang = 13;
	public final static byte bStateSmsInfo = 14;
	public final static byte bStatePause = 15;
	public final static byte bStateTeach = 16;
	/**
	 * Current screen. handlekey, cycle and draw switch on it every frame. It is written by
	 * startLoading and setState, which both the touch handler and the loop thread can reach.
	 */
	public byte bState;
	/**
	 * State that was active when startLoading last ran. handlekeyGuifang reads it to choose where
	 * the item screen's exit button returns.
	 */
	public byte bPreState;
	/**
	 * Formation ids for reFreshMore, drawn from Tool.getNextRnd(1, 5). Fruits of typeRound are
	 * also flagged so that cycleFruit fans them out once they begin to fall.
	 */
	public static final int typeLine = 1;
	public static final int typeWave = 2;
	public static final int typeRound = 3;
	public static final int typeSide = 4;
	public final static byte gameMode_classical = 0;// 经典模式
	public final static byte gameMode_trainning = 1;// 训练模式
	public final static byte gameStyle_common = 0;// 普通模式
	public final static byte gameStyle_swimRing = 1;// 救生圈模式
	public final static byte gameStyle_weightlessness = 2;// 无重力模式

	/**
	 * Either gameMode_classical or gameMode_trainning. It decides whether the stage timer runs,
	 * whether the goal panel appears, and which end screen and buttons are used.
	 */
	public int gameMode;
	/**
	 * Physics variant of the current stage, set from the stage number in handlekeyChoiceStage and
	 * read by refreshFruit, cycleFruit, addCutFruit and drawBackground.
	 */
	public byte gameStyle;

	/**
	 * Stage index 0 to 59. stageCur / 10 picks the chapter (page, background, gauge size) and
	 * stageCur % 10 picks the stage inside it in the StageData tables. For example, stageCur 23 is
	 * chapter 2, stage 3.
	 */
	public int stageCur = 0;
	/**
	 * Highest stage index that can be picked. initOver raises it by one only when the stage just
	 * cleared equals it, up to 59. DataAccess saves it.
	 */
	public int stageOpened;

	/**
	 * Formation of the last group spawned by reFreshMore. cycleFruit compares it with typeRound
	 * before fanning fruits out.
	 */
	public int fruitType;

	ActionSet choiceStageAct1;
	Bitmap[][] choiceStageImg_key;
	Bitmap[] choiceStageImg_xing;
	Bitmap[] choiceStageImgExit;// exit
	/**
	 * One twentieth of the layout width and height, set in initButtonPosition.
	 */
	float keyRectX;
	float keyRectY;

	/**
	 * True while a press that began on the bottom-right exit box is held. The draw methods then
	 * scale the exit button by 1.2. translateKey_up clears it on every release.
	 */
	boolean istouchExit;
	/**
	 * Press point in layout coordinates. The button tests on release read it together with the
	 * release point, and clearKey zeroes both pairs after each release.
	 */
	float touchX_down;
	float touchY_down;
	float touchX_up;
	float touchY_up;
	/**
	 * Latest touch position, updated by onTouchEvent for every event before the action switch.
	 */
	float touchX;
	float touchY;

	// 图标移动
	float choiceStageMoveDis;

	int iTipCounter = 0;// 教学框提示计数器
	int iTipTime = 1;// 教学框提示时间
	Bitmap imgTip;// 教学提示框
	String imgTipStr = "jiaoxuekuang";
	String strTip;// 教学提示语
	/**
	 * Set by setTip. cycleTip grows fTipScale by 0.2 per frame up to 1, holds the tip for iTipTime
	 * seconds, then clears this flag and recycles imgTip.
	 */
	boolean isShowTip;
	float fTipScale;// 提示框大小

	public float setCursorX;// 滑动条指针的X坐标（逻辑坐标）
	/**
	 * Left end of the volume track; setCursorDis is the track length. The volume passed to Music
	 * is therefore (setCursorX - 271) / 367.
	 */
	public float setCursorMinX = 271;
	public float setCursorDis = 367;// 控制音量按钮间距
	public float setCursorY = 312;// 控制按钮Y坐标

	// 设置界面
	Bitmap setImg_backGround;
	String setImg_backGroundStr = "img_back";
	Bitmap setImg_title;
	String setImg_titleStr = "setimg_title";
	Bitmap setImg_tieleBack;
	String setImg_tieleBackStr = "img_titleback";
	Bitmap setImg_soundControl;
	String setImg_soundControlStr = "soundcontrol";
	Bitmap[] setImg_yinliang;
	/**
	 * drawSet uses index 0 as the track, 1 as the icon left of it, 2 and 3 as the sound and music
	 * buttons, and 4 as the mark drawn over a button or icon that is off.
	 */
	String[] setImg_yinliangStr = { "yingliang_0", "yingliang_1",
			"yingliang_2", "yingliang_3", "stateset" };
	Bitmap[] setImgExit;// exit
	String[] setImgExitStr = { "exit", "tuichu" };

	Bitmap logo_cp;
	Bitmap logo_sp;

	/**
	 * Counts logo frames. drawLogo shows logo_sp for the first 40 frames and logo_cp afterwards,
	 * and cycleLogo leaves the logo at 80.
	 */
	int logoCounter;

	// =====================================================================【主菜单】
	ActionSet mainMenuAct;// 主菜单动画组合
	Bitmap[] mainMenuImgExit;// exit
	String[] mainMenuImgExitStr = { "exit", "tuichu" };
	String strMainMenuAct = "zhujiemian";
	/**
	 * Image names for mainMenuAct. drawMainMenu passes fixed indices to drawFrame: 4 to 7 for the
	 * four large buttons, 8 to 11 for their pressed look, 12 to 14 for the top icons, and 15 plus
	 * roleIndex for the role figure.
	 */
	String[] strMainMenuActImg = { "about", "back", "cat", "guanka",
			"guanka1", "guifangwenzi", "guifang1", "help", "paihang",
			"paihang1", "sound", "tiaozhan", "tiaozhan1", "title", "meinv",
			"guanka11", "guanka22", "tiaozhan11", "tiaozhan22", "paihang11",
			"paihang22", "guifang11", "guifang22" };

	float mainMenu_scale;// 主菜单缩放
	float mainMenuCatDis;// 猫的移动距离
	/**
	 * Cat drop in cycleMainMenu: its y starts at screenHeight with speed -30 and gains 2 per
	 * frame. It reaches exactly 240 after 15 frames, because 30 + 28 + ... + 2 = 240.
	 */
	float mainMenuCatSpeed_g;
	float mainMenuCatSpeed_y;
	/**
	 * Set once the title has landed. Only then does the cat start rising.
	 */
	boolean isStartCat;

	float mainMenuTitleDis;// 标题出现的距离
	/**
	 * Title drop: the speed starts at 0 and gravity is 2, so the title y after k frames is k(k-1).
	 * It reaches 240 on the 16th frame at speed 30, which is then reversed to -7.5 for one small
	 * bounce.
	 */
	float mainMenuTitleSpeed_g;
	float mainMenuTitleSpeed_y;

	float mainMenuSetScale;// 音效设置按钮缩放
	float mainMenuHelpScale;// 帮助按钮缩放
	float mainMenuAboutScale;// 关于按钮缩放
	/**
	 * Chain flags for the pop-in of the three top icons. Each icon grows by 0.1 per frame up to
	 * 1.2, which sets its isChange flag and starts the next icon, and then it shrinks back to 1.
	 */
	boolean isStartSetScale;
	boolean isStartHelpScale;
	boolean isStartAboutScale;
	boolean isChangeSet;
	boolean isChangeHelp;
	boolean isChangeAbout;

	// ---------------------------scoreList---
	ActionSet scoreListAct;
	String scoreListActStr0 = "paihangbang";
	String[] scoreListActStr1 = { "bianpao", "biaoti", "dierming", "disanming",
			"diyiming", "jiantou", "pback", "wenzi" };

	int indexPage;// 当前页数
	/**
	 * Set by handlekeyTeach to slide the current tutorial page out. cycleTeach clears it when the
	 * next page index is taken, and handlekeyTeach ignores the next key while it is set.
	 */
	boolean isToNextPage;
	/**
	 * Page-turn requests for the stage list, set by a swipe longer than 300 px or by the arrow
	 * buttons. cycleChoiceStage applies a request once alphaCounter passes 7.
	 */
	boolean isPageMinus;

	boolean isPagePlus;
	Bitmap[] scoreListImgExit;
	String[] scoreListImgExitStr = { "exit", "tuichu" };
	/**
	 * One portrait per role id. drawScoreList indexes it with historyRole, so each saved role must
	 * be 0 to 3.
	 */
	Bitmap[] scoreListRole;
	String[] scoreListRoleStr = { "touxiang1", "touxiang2", "touxiang3",
			"touxiang4" };

	// score
	private float scoreStartY;// 分界行（第一个）
	private float scoreDis;// 拖动距离
	/**
	 * Grows from 0 by 0.1 per frame in cycleOver. drawover scales the player's result by it so the
	 * number pops in.
	 */
	float scoreScale;// 字体排名缩放

	ActionSet choiceRoleAct;// 人物选择动画组合
	ActionSet choiceStageAct;
	Bitmap choiceRoleImg_meinv;// 选择人物页面人物
	Bitmap choiceRoleImg_bianKuang;
	/**
	 * Frame of the loading animation. cycleLoading advances it when Tool.countTimes is odd and
	 * returns it to 0 after the last frame.
	 */
	int countLoading = 0;
	int count_loading;

	ActionSet loadingAct;
	Bitmap msgImg;// 窗口提示条
	/**
	 * Unlock flags for roles 1 to 3, set by getSmsItem and saved by DataAccess. initChoiceRole
	 * falls back to role 0 when the chosen role is locked.
	 */
	boolean isSecondMv;
	boolean isThirdMv;
	boolean isForthMv;
	/**
	 * Cleared by startLoading and set by setState. The LoadingCycle thread leaves its loop after
	 * the frame in which it sees true.
	 */
	boolean isLoadFinish = false;
	boolean isShowFrame_meiri;// 是否显示每日奖励窗口
	/**
	 * Scale of the reward text frame. cycleMeiri grows it by 0.2 per frame to 1 before the hold
	 * time starts.
	 */
	float scaleX_meiri;// 每日奖励缩放比例
	float scaleY_meiri;// 每日奖励缩放比例
	/**
	 * Frames the reward text has been shown at full size. When it reaches time_meiri * 1000 /
	 * updataTime (25 frames for 1 s), the daily reward overlay closes.
	 */
	int counter_meiri;
	/**
	 * Day in the login streak, 0 to 4. It picks the reward in handlekeyMainmenu and the ring that
	 * drawMeiri animates. initMeiriData raises it on consecutive days and resets it otherwise.
	 */
	int meiriCounter;
	/**
	 * Saved by DataAccess. Compared with thisDay, the day of the year, to decide whether the daily
	 * reward opens.
	 */
	int lastDay;// 上一天
	ActionSet meiriAct;
	String meiriAct_strAct0 = "denglu";
	String[] meiriAct_strAct1 = { "beijingkuang", "dajiantou", "lingqu",
			"wenzimiaoshu", "xiaojiantou", "xiaokuangti", "meirijiangli11",
			"meirijiangli6", "meirijiangli7", "meirijiangli8",
			"meirijiangli12", "meirijiangli5", "faguangbiankuang0",
			"faguangbiankuang1", "faguangbiankuang2", "faguangbiankuang3",
			"faguangbiankuang4", "bao", "bound" };
	Bitmap meiriImg_wordFrame;// 每日奖励word面板
	String meiriImg_wordFrameStr = "tishikuangkuang";
	String str_meiri;

	/**
	 * Frames left in the stage: the StageData seconds times 1000 / updataTime, so 60 s is 1500
	 * frames. cycleSceneUI counts it down, and the stage ends at 0.
	 */
	int timePerStageCounter = 0;
	/**
	 * Full frame count of the stage. The time-reset prop copies it back into timePerStageCounter.
	 */
	int timePerStage;
	String loadingAct_str0 = "loading";
	String[] loadingAct_str1 = { "loading" };

	// <<=========================================================GameThread
	public Thread thread;

	boolean isExplod;// 是否显示爆炸效果
	float explodX;
	float explodY;
	/**
	 * After a bomb hit, cycleExplod raises explodFrame to explodFrameMax. It then raises
	 * explodAlpha by 15 per frame as a white flash; once the alpha passes 255 it returns to 0 and
	 * the explosion ends.
	 */
	int explodFrame = 0;
	int explodFrameMax = 5;// 5帧
	int explodAlpha = 0;

	/**
	 * Live fruits and bombs. The touch thread walks this list through collideCheck, while the loop
	 * thread adds to it, moves its items and removes invisible ones.
	 */
	Vector<ObjectMain> fruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutFruits = new Vector<ObjectMain>();
	/**
	 * Splashes, particles, flashes, trails and combo labels spawned by cuts. The matching cycle
	 * method removes an element once it turns invisible, and isCanOver waits until most of these
	 * lists are empty.
	 */
	Vector<ObjectMain> cutBelchs = new Vector<ObjectMain>();
	Vector<ObjectMain> cutEffects = new Vector<ObjectMain>();
	/**
	 * Grape pieces, added five at a time when a fruit of id 14 is cut.
	 */
	Vector<PuTao> putaos = new Vector<PuTao>();
	Vector<ObjectMain> cutTraces = new Vector<ObjectMain>();
	Vector<ObjectMain> cutLights = new Vector<ObjectMain>();
	Vector<ObjectMain> cutDoubleHits = new Vector<ObjectMain>();
	/**
	 * Segments of the current swipe. A new CutPath is added on press and on each move,
	 * cycleCutPath drops the oldest one each frame, and a release during play clears them all.
	 */
	Vector<CutPath> myPaths = new Vector<CutPath>();
	/**
	 * Set per role in updateRoleAttribute: 2 for role 2, 1 for the others.
	 */
	int pathDisappear = 1;// 路径点消失标志

	// 变色
	float changeFruitR = 1.0f;

	byte pointId;
	/**
	 * Previous and current touch samples of a swipe. getPointFromPath shifts [1] into [0] and
	 * treats a zero coordinate as not yet set.
	 */
	Point[] points;

	/**
	 * Gauge size for the chapter, from StageData. powerValueCounter fills from combos, and the
	 * special move needs it full.
	 */
	int powerValue;
	int powerValueCounter = 0;

	/**
	 * True once the full version has been bought (getSmsItem case 13). It enables the prop
	 * buttons, makes bombs cost lives unless guarded, and decides whether stages 0 to 3 open with
	 * a tutorial.
	 */
	public boolean isOpenStage;
	/**
	 * Unlocks training mode. initOver sets it when stage index 59 is cleared, and it is saved.
	 */
	public boolean isOpenTZ;
	/**
	 * True while the daily reward overlay owns the main menu. Release then tests only the collect
	 * button, and cycle runs cycleMeiri instead of the menu intro.
	 */
	boolean isInterMeiri;// 是否弹出每日奖励动画
	/**
	 * Lives left, starting at lifeMax and lowered by each unguarded bomb. At 0 no new fruit
	 * spawns, and the stage ends once the effects have settled.
	 */
	byte lifeCur;

	/**
	 * Fade level for page turns on the stage list. drawChoiceStage draws black at alphaCounter *
	 * 40, clamped to 255 by drawAlpha, so the screen is fully dark from step 7; the page swaps
	 * after step 8.
	 */
	int alphaCounter;

	int optionDis;// 选项界面选项间距

	float touchHelpY;// 用来点击的y
	/**
	 * Billing fields that initSms fills for the chosen item and passes unchanged to
	 * SmsInfo.Sms_Check.
	 */
	public String dx_feeName;
	public String dx_feeNameCode;// 计费点
	public String dx_discription;// 产品描述

	public String ltwsd_sendCode;
	public String ydmm_smsCodeMM;
	public String ltwsd_money;
	public String ltwsd_name;

	/**
	 * Number of rows in buttonPosition. Each row is x, y, width and height in layout coordinates,
	 * filled once by initButtonPosition.
	 */
	private static final byte BUTTON_COUNTS = 24;// 按钮个数
	private float[][] buttonPosition;// 按钮坐标
	/**
	 * Absolute remainder of optionDis by guifangOption_h, so 0 to 109. cycleGuifang uses it to
	 * decide which row the list snaps to.
	 */
	int disElse;// 互挤动画计算时函数的输入值

	Bitmap sceneImg_back[];// 游戏背景
	Bitmap[] sceneImgExit;// exit
	Bitmap sceneImg_scoreIcon;// 分数图标
	Bitmap sceneImg_ge;
	Bitmap sceneImg_fuhao;
	Bitmap sceneImg_music;
	Bitmap sceneImg_sound;
	Bitmap sceneImg_skill[];// 技能标志
	Bitmap[] sceneImg_xulicao;// 蓄力槽及其填充
	Bitmap sceneImg_yusan;
	Bitmap sceneImg_meinv;// 美女

	Bitmap sceneImg_redNumber;// 红色数字
	Bitmap sceneImg_fen;

	Bitmap sceneImg_goal;
	/**
	 * While true, the stage goal panel covers the scene: cycleScene does nothing, swipes are
	 * ignored, and a release tests only the panel's close button and its three pack purchases.
	 */
	boolean isShowScoreGoal;
	/**
	 * Stage score. Each cut fruit adds one (sometimes two with blade 10), and each id 1 fruit adds
	 * hlg_lianjiNum + 1 when it bursts.
	 */
	int scoreCutFruit;
	/**
	 * Score goal of the stage from StageData. isRequestBeFinish needs both this goal and
	 * fruitNumRequest met.
	 */
	int scoreRequest;
	Bitmap sceneImg_jiangLiXingXing;
	Bitmap sceneImg_overPeach3;
	Bitmap sceneImg_button;
	/**
	 * Stars earned, 0 to 3, set by initOver and drawn by drawover.
	 */
	int stateOver_xingNum;
	/**
	 * drawSceneUI draws entries 0 to 2, one per remaining life.
	 */
	Bitmap sceneImg_life[];// 生命图标
	Bitmap guifangImg_button[];
	Bitmap guifangImg_dao[];
	ActionSet guifangAct_guifang;
	Bitmap sceneImg_hlgLianji;
	Bitmap sceneImg_hlgPenjian;

	Bitmap sceneImg_continue;// 继续
	Bitmap sceneImg_restart;// 重新开始
	Bitmap sceneImg_pause;// 暂停
	/**
	 * Public flag. While it is set, both loop threads skip the frame and test the flag again at
	 * once, without sleeping.
	 */
	public boolean isPause;
	/**
	 * Frame of the running special move. It counts up to the frame count of the role's animation.
	 */
	int frameChaoshaCounter;
	int frameChaoshaNum;

	ActionSet sceneAct_sudian;
	ActionSet sceneAct_bomb;
	ActionSet sceneAct_chaosha1;
	ActionSet sceneAct_chaosha2;
	ActionSet sceneAct_chaosha3;
	ActionSet sceneAct_chaosha4;
	ActionSet sceneAct_guoguan;
	ActionSet sceneAct_pause;
	ActionSet sceneAct_xulicao1;
	ActionSet sceneAct_xulicao2;
	ActionSet sceneAct_xulicao3;
	ActionSet sceneAct_xulicao4;

	// 教学
	ActionSet sceneAct_teach;
	ActionSet sceneAct_teach2;
	/**
	 * Tutorial step. Stage 0 uses 0 to 3, stage 1 uses 10 to 12, stage 2 uses 100 to 104 and stage
	 * 3 uses 1000 to 1003. cycleTeach adds one per page, and the input, draw and scene code test
	 * exact values.
	 */
	int indexTeach;
	/**
	 * Horizontal centre of the sliding tutorial page. It moves in steps of 50 from multiples of
	 * 50, so it lands exactly on screenWidth / 2.
	 */
	float teachX;

	ActionSet sceneAct_smallXing;// 小星出现
	Bitmap sceneImg_freeze;// 冰冻
	/**
	 * Fruits cut inside the current combo window. cycleLianji reads it when the window closes and
	 * resets it.
	 */
	int cutFruitNumPerTime;
	/**
	 * Size of the previous combo. A combo at least this large extends the streak in
	 * lianjiNumBreak.
	 */
	int cutFruitNumPerTimePre;
	/**
	 * Length of the combo window in ms for the current role: 150, 180, 180 or 300.
	 */
	int cutFruitTimeLast;
	int cutSoundCounter;
	Bitmap numImg_yellowScore;// 大分数填充

	int hlg_frameIndex;

	/**
	 * Position of the id 1 fruit during a hold, copied by drawFruit. It places the flying image
	 * and serves as the cut point for bombs caught in the burst.
	 */
	float hlg_pjX;
	float hlg_pjY;
	/**
	 * Centre of the 1.3x zoom that drawScene applies while isHlgControl is true, taken from the
	 * fruit at the moment it was cut.
	 */
	float hlg_scaleX;
	float hlg_scaleY;
	/**
	 * Vertical shake added to the zoom centre: small random values early in the hold, larger ones
	 * later, and 0 at the end.
	 */
	float hlg_zd;
	ActionSet sceneAct_hlgBz;
	/**
	 * Flying image shown from hold frame 25. Its alpha starts at 255 and falls by 5 per frame, so
	 * it lasts about 52 frames.
	 */
	boolean isHlgPJ;
	/**
	 * True from the moment a fruit of id 1 is cut until its burst at hold frame 30. Meanwhile
	 * spawning stops and further cuts only add to hlg_lianjiNum.
	 */
	boolean isHlgControl;
	/**
	 * Frames since the hold began. cutFruitAll sets it to 20 when blade 7 is equipped, so the
	 * burst comes 10 frames later. It is reset to 0 after each burst.
	 */
	int hlg_controlTime;
	int hlg_pjAlpha;
	/**
	 * Running total of id 1 fruits burst, saved by DataAccess. At 50, blade 12 becomes available.
	 */
	int hlg_BeCutNum;
	float lianjiX;
	float lianjiY;
	/**
	 * Running total of combos of three or more cuts, saved by DataAccess. At 50, blade 11 becomes
	 * available.
	 */
	int lianjiNum;
	/**
	 * Extra hits on the held id 1 fruit. Each hit adds one point to that fruit when it bursts.
	 */
	int hlg_lianjiNum;
	int lianjiCounter;
	/**
	 * Length of the current streak of combos that did not shrink. From 3 on, the combo label
	 * switches to the streak style.
	 */
	int lianjiNumBreak;
	int refreshCounter;// 刷新计时器
	/**
	 * Wave number, raised each time more than 5 s of spawning have passed. Wave w plans (int)(8 +
	 * 0.6w ± 2) fruits.
	 */
	float refreshWave;
	/**
	 * 0 selects formations through reFreshMore; other values spawn single fruits. It is forced to
	 * 0 when the game is locked and stageCur is 1.
	 */
	int refreshType;
	int refreshNumCurWave;// 每一波的个数
	int refreshNumPerTime;// 每次刷新个数
	/**
	 * True while fewer than 125 frames remain on the timer. drawSceneUI then animates a hint over
	 * the second prop button.
	 */
	boolean isDrawSkillTip;
	boolean isStartLianji;
	/**
	 * True while the special move plays. Bombs are harmless during it, and every fruit in the
	 * central 500x300 box is cut each frame.
	 */
	boolean isUseChaosha;
	/**
	 * Marks that the current press started on a region that reacts to dragging or pressing. It is
	 * set on press, read while moving or drawing, and cleared on every release.
	 */
	boolean isCanMove;
	/**
	 * Held state of the ranking list's down arrow. drawScoreList scrolls 5 px per frame while it
	 * is set.
	 */
	boolean isMoveDown;
	/**
	 * Makes the title bounce only once in cycleMainMenu.
	 */
	boolean isChangeDir;
	int crazeTimeCounter;// 狂热计时器
	int doubleTimeCounter;// 双倍计时器
	boolean isCraze;// 是否释放狂热
	boolean isDouble;
	int iceTimeCounter;// 冰冻计时器
	boolean isIce;
	/**
	 * Recomputed each frame by cycleScene. It is true when gloves are in stock, during the special
	 * move or an id 1 hold, or when the game is locked.
	 */
	boolean isAvoidBomb;
	/**
	 * Effect lengths in seconds. The counters store them as frames, 5 * 1000 / 40 = 125.
	 */
	int iceTime = 5;
	int crazeTime = 5;
	int doubleTime = 5;

	// 技能图标位置
	int skillIcon_X = 250;
	/**
	 * Skill icons sit at x 250, 370 and 490 on this baseline. buttonPosition rows 14 to 16 are
	 * 80x80 boxes directly above it.
	 */
	int skillIcon_Y = 470;
	int skillIcon_disX = 120;

	/**
	 * Values stored in guifangState: 0 not owned, 1 owned, 2 equipped. updataEquip keeps at most
	 * one blade at 2.
	 */
	static final byte guifangState_WaitingBuy = 0;// 等待购买
	static final byte guifangState_WaitingUpdata = 1;
	static final byte guifangState_AlreadyUpdata = 2;

	byte guifangIdChoiced;// 选择了哪个
	/**
	 * Per-item state indexed like strDaochang: 0 to 2 are props and 3 to 12 are blades. Only 3 to
	 * 12 are saved, and a blade's index minus 3 is its CutTrace.daoguangType.
	 */
	byte[] guifangState = new byte[13];
	Bitmap[] guifangImgExit;// exit

	String strHelp_goal = "避开炸弹！切开你所见到的所有水果！一次切开多个水果可以让你获得更多的分数，切到炸弹会损失生命值哦，超杀可以让你无视所有炸弹！选择不同的忍者可以获得不同的能力哟！";
	String strHelp_control = "用手指滑动屏幕，划过水果就可以将其切开；";
	String strHelp_getScore = "游戏中连续切开三个或以上水果将会获得连击奖励，连击数越高连击奖励越高；同时如果连续造成连击，还能获得精彩的评价和超高的奖励积分，看看谁先能打出“逆天的连击”！";
	String[] strHelp_elseFruit = {
			"1、红色香蕉：水果飞行速度变快，让连击达成更为容易；",
			"2、紫色香蕉：水果刷新数量变多，更容易获得大量积分；",
			"3、蓝色香蕉：暂停游戏倒计时，为玩家争取更多的时间。" };
	String[] strHelp_gameProp = {
			"1、人参果：重置关卡时间（无尽模式没有时间所以没有该功能）并让玩家当前关卡获得一次超杀能力；",
			"2、香蕉军团：同时触发狂热、双倍、冰冻的功能，让水果出的更多，连击更容易，时间更充足；",
			"3、防御手套：可以弹开炸弹使玩家免受炸弹的伤害。" };
	String[] strHelp_gameMode = {
			"关卡模式：每一关都有不同的关卡时间和积分要求，越靠后面的关卡越好玩、越有挑战性；",
			"极限挑战：在这里没有时间限制，发挥你的本领，看看你在生命值耗尽之前，能够获得多少积分！" };

	/**
	 * Item descriptions in guifangOpitionId order. The same indices key guifangState,
	 * strTip_equip1 and strTip_equip2.
	 */
	String[] strDaochang = {
			"人参果：重置当前关卡时间并且立刻使用一次超杀。",
			"香蕉军团：进入双倍、狂热、冰冻状态。",
			"防御手套：弹飞炸弹使玩家免受伤害。",
			"默认刀刃：日常练习的专用武器。",
			"能量刀刃：装备时过关额外奖励20分，2关后开启。",
			"荆棘刀刃：装备后每个关卡额外增加5秒，3关后开启。",
			"马赛克刀刃：装备后可以让蓄力槽的增长速度加快20%。",
			"爆裂刀刃：切到火龙果后立刻将其引爆并让全屏水果连击，教学后开启。",
			"冰冻刀刃：装备时水果飞行速度变慢10%。",
			"梦幻刀刃：装备时水果出现频率提高10%。",
			"暗影刀刃：装备时切水果10%几率出现双倍得分。",
			"闪电刀刃：攻击时形成连击的概率增加20%，连击数累计达到50后开启。",
			"火焰刀刃：装备时攻击范围增加5%，切击火龙果数量达到50后开启。" };

	int guifangOption_h = 110;// 选项高度
	/**
	 * Committed list offset. On the next press, the live drag moveGuifangY is folded into it.
	 */
	int guifangOptionDis;
	/**
	 * Y of the press that started the item list drag.
	 */
	float pressGuifangY;
	/**
	 * Press point on the stage list, used as the origin of the swipe distance.
	 */
	float pressActionDownX;
	float pressActionDownY;
	/**
	 * Drag offset since the press. cycleGuifang also nudges it to snap and wrap the list.
	 */
	int moveGuifangY;
	/**
	 * Item whose row sits in the centre slot. cycleGuifang derives it from optionDis each frame,
	 * and the buy button and drawGuifang act on it.
	 */
	byte guifangOpitionId;

	/**
	 * 0 to 3. It picks the special move animation, gauge images, portrait crop, combo window and
	 * path settings.
	 */
	int roleIndex;// 角色id

	String[] strChoiceRole = {
			"忍者红：是擅长使用短刃的女忍者，果影村最出色的忍者。",
			"忍者小樱：刀刃影响范围扩大。",
			"忍者莲华：刀刃滞留时间变长。",
			"忍者妮妮：游戏中容易形成水果连击。" };

	float choiceStageImgX;// 图片X坐标
	float choiceStageImgY;// 图片Y坐标
	/**
	 * Taken from the opened tile bitmap in drawChoiceStage. The release test uses it to centre
	 * each 100x100 hit box on its tile.
	 */
	float choiceStageImgW;// 图片宽度
	float choiceStageImgH;// 图片高度
	Bitmap[] choiceStageImg_touXiang;// 头像
	/**
	 * True once a tile is selected. A release on that same tile then starts the stage.
	 */
	boolean isShowChoiceStage;
	/**
	 * Grows by 20 for frames 1 to 14 of the move, reaching 280, and falls by 20 after frame 60.
	 * drawMeinv slides the portrait in from the right edge by this amount.
	 */
	int chaoshaDis;// 超杀上移距离

	/**
	 * Menu button under the current press, 0 to 7. drawMainMenu highlights it while isCanMove
	 * holds.
	 */
	int mainMenu_index;

	/**
	 * Item being bought, 0 to 13, as listed in the switch of initSms.
	 */
	public byte smsIndex;

	/**
	 * Purchase indices 3 to 6 for blades 6, 8, 9 and 10 not yet owned, in that order. The pause
	 * shop's four slots buy entries 0 to 3.
	 */
	Vector<Integer> equips = new Vector<Integer>();// 玩家装备
	/**
	 * Seconds the daily reward text stays at full size.
	 */
	int time_meiri = 1;

	String str_meinvTip;
	/**
	 * Fruits cut this stage. Every fifth stage is judged on this count instead of the score.
	 */
	int fruitNumBeCut;
	int fruitNumRequest;

	float helpStartY;// 帮助界面悬浮背景开始移动点y坐标
	float touchHelpDis;// 手指触碰某点按下和放开的y坐标差值
	Bitmap helpImg_back;// 帮助背景
	String helpImg_backStr = "img_back";
	Bitmap helpImg_title;// 帮助标题
	String helpImg_titleStr = "helpimg_title";
	Bitmap helpImg_titleBack;// 标题背景
	String helpImg_titleBackStr = "img_titleback";
	Bitmap[] helpImgExit;// exit
	String[] helpImgExitStr = { "exit", "tuichu" };

	Bitmap[] aboutImgExit;// exit
	Bitmap aboutImg_back;// 关于背景
	String aboutImg_backStr = "img_back";
	Bitmap aboutImg_title;// 关于标题
	String aboutImg_titleStr = "aboutz";
	Bitmap aboutImg_titleBack;// 标题背景
	String aboutImg_titleBackStr = "img_titleback";

	/**
	 * Result of the last goal check. initChoiceStage moves stageCur on by one when it is true,
	 * then clears it.
	 */
	boolean isRequestBeFinish;

	/**
	 * Set by tutorial step 103. While it is true, cycleChaosha does not empty the gauge after a
	 * special move. initScene clears it.
	 */
	boolean isWXCS;
	
	public DataAccess access;
	
	public SurfaceHolder holder;
	public Paint paint;
	public Paint paintKnife;
	public Graphics g;
	public Font font;
	
	/**
	 * Translucent shades: alphaRect over the item list, alphaRect1 over unselected role portraits,
	 * alphaRect2 behind the role text.
	 */
	AlphaRect alphaRect;
	AlphaRect alphaRect1;
	AlphaRect alphaRect2;
	String[] aboutImgExitStr = {"exit","tuichu"};
	
	String guifangAct_guifangStr0="guifang";
	String[] guifangAct_guifangStr1={"baise","chuanglian","chuanglian1","guifang","huode","jiantou_1",
								"lanse","liangkuang","wenzi_1","zhuangbei","skillicon1_1","skillicon2",
								"skillicon3","dao_1","dao_2","dao_3","dao_4","dao_5","dao_6","dao_7",
								"dao_8","dao_9","dao_0",};
	/**
	 * One entry per item, 13 in all. Its length bounds the list wrap in cycleGuifang and the state
	 * loop in drawGuifang.
	 */
	String[] guifangImg_daoStr={"skillicon1","skillicon2","skillicon3","dao_0","dao_5","dao_4","dao_9",
							   "dao_6","dao_3","dao_1","dao_8","dao_7","dao_2",};			
	String[] guifangImg_buttonStr={"guifang_getprop","guifang_updata","chosed"};
	String[] guifangImgExitStr = {"exit","tuichu"};
	String choiceRoleActStr0="juesexuanze";
	String[] choiceRoleActStr1={"guifang0","guifang7","guifang9","guifang10","guifang11","juesexuanze",
								"xuankuang","xuankuangdi","kaishi1","kaishi"};
	
	String choiceRoleImg_meinvStr="meinv";
	String choiceRoleImg_bianKuangStr="choicerole_biangkuang";
	String[] choiceStageImgExitStr = {"exit","tuichu"};
	String choiceStageActStr0="guankaxuanze";
	String[] choiceStageActStr1={"caihong","caihongguxiang","caoyuan","caoyuanmutian","daochang","denglong","down",
								 "gaokong","haizei","haizeibaozang","jiantoutou","jiaojiao","qinwang","qinwangmijian",
								 "shangjin","shangjingonggao","tiemuzhuangzhi","youshangjiaoa","zuobianchuanglian",
								 "zuoshangjiao","skillicon11","skillicon22","skillicon33"};
	String choiceStageAct1Str0="biankuang";
	String[] choiceStageAct1Str1={"biankuang1","biankuang2","biankuang3","biankuang4","biankuang5","biankuang6",};			
	String[] choiceStageImg_touXiangStr={"touxiang1","touxiang2","touxiang3","touxiang4",};
	/**
	 * One pair per chapter page: [0] is drawn for locked stages and [1] for opened ones.
	 */
	String[][] choiceStageImg_keyStr={{"choicestage_tj0","choicestage_tj1",},{"choicestage_ch0","choicestage_ch1",},
										 {"choicestage_cy0","choicestage_cy1",},{"choicestage_hz0","choicestage_hz1",},
										 {"choicestage_qw0","choicestage_qw1",},{"choicestage_gk0","choicestage_gk1",},};
	/**
	 * Indexed by guoguanXing, so each stage's star count must stay between 0 and 3.
	 */
	String[] choiceStageImg_xingStr={"choicestage_xing0","choicestage_xing1","choicestage_xing2",
									     "choicestage_xing3",};
	
	/**
	 * Best star count per stage index. initOver raises it only on a cleared stage, and DataAccess
	 * saves it.
	 */
	int guoguanXing[]=new int[60];
	
	String[] sceneImgExitStr = {"exit","tuichu"};
	String sceneImg_exitStr="img_exit";
	String sceneImg_soundStr="sound";
	String sceneImg_pauseStr="button_0";
	String msgImgStr="msg";
	String sceneImg_buttonStr="button_7";
	String sceneImg_overPeach3Str = "n_4" ;
	String sceneAct_bombStr0 = "explod" ;
	String[] sceneAct_bombStr1 = {"explod"} ;
	String sceneAct_hlgBzStr0 = "fruit" ;
	String[] sceneAct_hlgBzStr1 = {"fruit","pr_2","pr_3","fruit_1","pr_4","fruitgx_1","pd_3","pd_4","pd_5","pd_6",};
	String sceneImg_jiangLiXingXingStr="jianglixingxing";
	
	String sceneAct_guoguanStr0 = "guoguan" ;
	String[] sceneAct_guoguanStr1 = {"anniu","bjcj","chonglai","djhqdj","endUI","gkmb","jixu","shengliwenzi",
			"shibaiwenzi","xingxing_ce","xingxing_zheng","zgjl","skillicon11","skillicon22","skillicon33","tuichu","exit"} ;	
	
	String sceneAct_smallXingStr0 = "xiaoxingxing" ;
	String[] sceneAct_smallXingStr1 = {"xiaoxingxing",} ;
	
	String sceneAct_xulicao1Str0 = "feng" ;
	String[] sceneAct_xulicao1Str1 = {"feng0","feng1","feng2","feng3","feng4","feng5","feng6",} ;
	
	String sceneAct_xulicao2Str0 = "lin" ;
	String[] sceneAct_xulicao2Str1 = {"lin0","lin1","lin2","lin3","lin4","lin5","lin6",} ;
	
	String sceneAct_xulicao3Str0 = "huo" ;
	String[] sceneAct_xulicao3Str1 = {"huo0","huo1","huo2","huo3","huo4","huo5","huo6",} ;
	
	String sceneAct_xulicao4Str0 = "shan" ;
	String[] sceneAct_xulicao4Str1 = {"shan0","shan1","shan2","shan3","shan4","shan5","shan6",} ;
	
	/**
	 * Two images per role, gauge base and cover. Role 0 uses 0 and 1, role 2 uses 2 and 3, role 1
	 * uses 4 and 5, role 3 uses 6 and 7.
	 */
	String[] sceneImg_xulicaoStr = {"feng2","feng6","lin2","lin6","huo2","huo6","shan2","shan6",} ;
	
	String sceneAct_chaosha1Str0 = "chaosha1" ;
	String[] sceneAct_chaosha1Str1 = {"chaosha1_0","chaosha1_1","chaosha1_2","chaosha1_3","chaosha1_4","chaosha1_5","chaosha1_6","chaosha1_7",
			"chaosha1_81shang","chaosha1_81xia","chaosha1_81you","chaosha1_81youshang","chaosha1_81youxia",
			"chaosha1_81zuo","chaosha1_81zuoshang","chaosha1_81zuoxia","chaosha1_41","chaosha1_42",} ;
	
	String sceneAct_chaosha2Str0 = "chaosha2" ;
	String[] sceneAct_chaosha2Str1 = {"chaosha2_0","chaosha2_1","chaosha2_2","chaosha2_3","chaosha2_4","chaosha2_5",
			"chaosha2_6","chaosha2_7","chaosha2_8","chaosha2_9","chaosha2_10",
			"chaosha2_11","chaosha2_12","chaosha2_13","chaosha2_14","chaosha2_15",} ;
	
	String sceneAct_chaosha3Str0 = "chaosha3" ;
	String[] sceneAct_chaosha3Str1 = {"chaosha3_0","chaosha3_1","chaosha3_2","chaosha3_3","chaosha3_4",} ;	
	
	String sceneAct_chaosha4Str0 = "chaosha4" ;
	String[] sceneAct_chaosha4Str1 = {"chaosha4_0","chaosha4_1",} ;	
		
	byte skillIconNum=3;
	
	String sceneAct_pauseStr0 = "youxizhong" ;
	String[] sceneAct_pauseStr1 = {"skillicon111","skillicon222","skillicon333","daochang","guoguan",
			"yingliang_2","tubiao0","tubiao1","tubiao2","tubiao3","bjk","skillicon11","mubiaoweidac",
			"close",} ;
	
	String sceneImg_musicStr="stateset";
	String sceneImg_yusanStr="yusan";
	
	String sceneAct_teachStr0 = "jiaoxue" ;
	String[] sceneAct_teachStr1 = {"jiaoxuekuang","wenzi_2","skillicon3_1","fruit_1","dao_6",
			"skillicon2_1","huodejixu","meinv","fruit_4","fruit_5","ky_1","hand_0",} ;
	
	String sceneAct_teach2Str0 = "yanzheng" ;
	String[] sceneAct_teach2Str1 = {"yz_01","yz_02","yz_03","yz_03_1","yz_04","yz_huode",
			"yz_jixu","yz_renshenguo","yz_shoutao","yz_xiangjiao","yz_zeng","yz_05",} ;
	String sceneImg_meinvStr="meinv";	
	String sceneAct_sudianStr0 = "sudian" ;
	String[] sceneAct_sudianStr1 = {"sudian-1","sudian-2","sudian-3","sudian",} ;	
	
	/**
	 * One background per chapter. drawBackground indexes it with stageCur / 10.
	 */
	String sceneImg_backStr[] = {"shangjin","caihong","caoyuan","haizei", "qinwang","gaokong",} ;

	String sceneImg_freezeStr = "background_ice" ;
	String sceneImg_scoreIconStr = "scoreicon" ;
	String numImg_yellowScoreStr = "score" ;
	String sceneImg_goalStr="mubiao";
	String sceneImg_fuhaoStr = "fuhao" ;
	String sceneImg_fenStr = "fen" ;
	String sceneImg_geStr = "ge" ;
		
	String[] sceneImg_skillStr={"skillicon11","skillicon22","skillicon33",};	
	String sceneImg_hlgPenjianStr = "xr_6" ;
	String sceneImg_hlgLianjiStr = "lianji" ;
	String sceneImg_redNumberStr = "n_4" ;
	/**
	 * drawSceneUI draws only entries 0 to 2, one per life.
	 */
	String[] sceneImg_lifeStr = {"wb_0","wb_1","wb_2",
								"wr_0","wr_1","wr_2",
			                    } ;	
	
	byte lifeMax=3;//总生命值
	
	int scoreRecordNum =60;
	/**
	 * Best result per stage: the fruit count on every fifth stage, the score otherwise.
	 * saveScorePerStage keeps the higher value.
	 */
	int scoreRecordPerStage[]=new int[scoreRecordNum];

	/**
	 * Size of the top-ten table. historyRole, historyScore and historyDate are parallel arrays
	 * sorted by score, highest first.
	 */
	int historyNum=10;
	int historyRole[]=new int[historyNum];
	int historyScore[]=new int[historyNum];
	String historyDate[]={"","","","","","","","","",""};

	/**
	 * Tips for newly obtained items, indexed like guifangState.
	 */
	String[] strTip_equip1={"获得人参果","获得香蕉军团","获得防御手套",
			               "获得默认刀刃！","获得能量刀刃！","获得荆棘刀刃！","获得马赛克刀刃！",
			               "获得爆裂刀刃！","获得冰冻刀刃！","获得梦幻刀刃！","获得暗影刀刃！",
			               "获得闪电刀刃！","获得火焰刀刃！", "道具数量达到上限！",
                        	};
	/**
	 * Tips shown after switching to an owned item, using the same indexing.
	 */
	String[] strTip_equip2={"获得人参果","获得香蕉军团","获得防御手套",
			               "更换默认刀刃成功！","更换能量刀刃成功！","更换荆棘刀刃成功！","更换马赛克刀刃成功！",
			               "更换爆裂刀刃成功！","更换冰冻刀刃成功！","更换梦幻刀刃成功！","更换暗影刀刃成功！",
			               "更换闪电刀刃成功！","更换火焰刀刃成功！","道具数量达到上限！",
                        	};
	
	String strTip_role[]={"红出战！","小樱出战！","莲华出战！","琪琪出战！"};
	
	/**
	 * Stock of the three props. [0] resets time and fills the gauge, [1] starts the three timed
	 * effects, and [2] guards against bombs. DataAccess saves it.
	 */
	int[] propNum=new int[3];
	
	/**
	 * Two touch samples per move, with collidePointNum points spread between them for hit tests.
	 */
	byte touchPointNum=2;
	int collidePointNum=10;
	/**
	 * Hit-test points, x then y, filled by getPointFromPath and compared with each fruit's radius.
	 */
	int[][] curPosition=new int[collidePointNum][touchPointNum];
	
	/**
	 * Target frame time in ms, giving 25 frames per second. Every timer converts seconds to frames
	 * with it.
	 */
	int updataTime=40;
	/**
	 * Measured length of the last frame that overran updataTime.
	 */
	int updataTimeActual=40;
	
	/**
	 * Keeps the main loop going. exitGame clears it.
	 */
	boolean isRun=true;	
	
	/**
	 * Ids a single spawn picks from at random. refreshFruit indexes it with Tool.getNextRnd(0,
	 * fruit.length).
	 */
	byte[] fruit={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,18,19};
	
	/**
	 * Device-to-layout scale read from ActivityGame in the constructor.
	 */
	public float screenScaleX;
	public float screenScaleY;
	
	Calendar cal;
	/**
	 * Day of the year at construction, compared with the saved lastDay.
	 */
	int thisDay;
    String sceneImg_continueStr = "button_1";
    String sceneImg_restartStr = "button_2";	
	
	/**
	 * Order matters here. ActivityGame.instance must already hold its scale, the saved record is
	 * read before initMainMenuData compares lastDay with thisDay, and the loading and logo
	 * resources are loaded before entering bStateLogo. No thread starts here; surfaceCreated
	 * starts the loop.
	 */
	public CanvasFruit(Context context){
		super(context);
		System.out.println("==============CanvasGame()=============");
		holder=getHolder();
		holder.addCallback(this);
		holder.setKeepScreenOn(true);
		instance=this;
		paintKnife=new Paint();
		paintKnife.setStyle(Paint.Style.STROKE);
		paintKnife.setColor(Color.WHITE);
		paint=new Paint();
		paint.setTextSize(18);
		font=Font.getFont(paint);
		g=new Graphics(paint,font);
		alphaRect=new AlphaRect(418,screenHeight/2,150);
		alphaRect1=new AlphaRect(164,325,150);
		alphaRect2=new AlphaRect(650,50,150);
		screenScaleX=ActivityGame.instance.scaleX;
		screenScaleY=ActivityGame.instance.scaleY;
		initPoint();
		initButtonPosition();
		access=new DataAccess();
		access.readScoreRecord();
		if(cal==null){
			cal=Calendar.getInstance();
		}
		thisDay=cal.get(Calendar.DAY_OF_YEAR);
		loadLoadingRes();
		loadLogoRes();
		setState(bStateLogo);
	}
	
	/**
	 * Runs on the UI thread. A release is turned into one key code that the loop thread consumes
	 * in handlekey, while presses and moves change fields directly. Returning true keeps the later
	 * events of the gesture coming to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// convert screen coordinates to the 800x480 layout
		touchX=event.getX()/screenScaleX;
		touchY=event.getY()/screenScaleY;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchX_down=touchX;
				touchY_down=touchY;
				translateKey_down(touchX_down,touchY_down);
				break;
			case MotionEvent.ACTION_UP:
				touchX_up=touchX;
				touchY_up=touchY;
				// translateKey_up reads the press point, so clearKey must come after it.
				KeyState.setKeyReleased(translateKey_up(touchX_down,touchY_down,touchX_up,touchY_up));
				clearKey();
				break;
			case MotionEvent.ACTION_MOVE:
				translateKey_move(touchX,touchY);
				break;
			default:
				break;
		}
		return true;
	}
	
	/**
	 * Records which region a press started on so that drawing can highlight it. Most screens act
	 * only on release; during play, a press starts a new cut path.
	 */
	private void translateKey_down(float downX,float downY){
		switch (bState) {
			case bStateMainMenu:
				if(!isInterMeiri){
					// Same rectangles, in the same order, as the release test in translateKey_up,
					// so the highlighted button is the one that can fire.
					if(Tool.isPointInsideRect(downX,downY,screenWidth/2-382,screenHeight/2-1,196,108)){
						isCanMove=true;
						mainMenu_index=0;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth/2-184,screenHeight/2+29,196,104)){
						isCanMove=true;
						mainMenu_index=1;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth/2-393,screenHeight/2+111,198,102)){
						isCanMove=true;
						mainMenu_index=2;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth/2-198,screenHeight/2+117,198,120)){
						isCanMove=true;
						mainMenu_index=3;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth-210-34,16,68,68)){
						isCanMove=true;
						mainMenu_index=4;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth-130-34,16,68,68)){
						isCanMove=true;
						mainMenu_index=5;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth-50-34,16,68,68)){
						isCanMove=true;
						mainMenu_index=6;
					}else if(Tool.isPointInsideRect(downX,downY,screenWidth-60-57,screenHeight-60-58,114,116)){
						isCanMove=true;
						mainMenu_index=7;
					}
				}
				break;
		case bStateSet:
			if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case bStateHelp:
			// A press on the text area starts a scroll drag measured from touchHelpY.
			if(Tool.isPointInsideRect(downX, downY,screenWidth/2-200,screenHeight-200, 400, 400)){
				isCanMove=true;
				touchHelpY=downY;
			}else if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case bStateAbout:
			if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case bStateScoreList:
			// The list area starts a drag; the box below it is the down arrow, which scrolls while
			// held.
			if(Tool.isPointInsideRect(downX, downY,screenWidth/2-230,screenHeight/2-150,470, 350)){
				isCanMove=true;
			}else if(Tool.isPointInsideRect(downX, downY,screenWidth/2-100,screenHeight/2-140+330, 200, 50)){
				isMoveDown=true;
				System.out.println("向下按键");
			}else  if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case bStateChoiceStage:
			if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			// Any press on the stage list may start a swipe. A press on the exit box also sets
			// istouchExit.
			isCanMove=true;
			pressActionDownX=downX;
			pressActionDownY=downY;
			break;
		case bStateScene:
			// Starts a new path at the press and sets both samples to that point, so the first
			// move already gives a segment to test.
			addCutPath(downX,downY,paintKnife);
			resetPoint();
			points[0].x=points[1].x=(int)downX;
			points[0].y=points[1].y=(int)downY;
			break;
		case bStateOver:
			if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case bStateGuifang:
			// A press on the left half drags the item list. The offset left by the last drag is
			// committed to guifangOptionDis, and moveGuifangY restarts from 0.
			if(Tool.isPointInsideRect(downX, downY,0,0, 400, screenHeight)){
				isCanMove=true;
				pressGuifangY=touchY;
				guifangOptionDis+=moveGuifangY;
				moveGuifangY=0; 
			}else if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case bStatePause:
			if(Tool.isPointInsideRect(downX, downY,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		default:
			;break;
		}
	}
	
	/**
	 * Called for each move event with layout coordinates. It updates drag distances and, during
	 * play, extends the cut path and runs the hit test on the UI thread.
	 */
	private void translateKey_move(float eventX, float eventY) {
		switch(bState){		//主游戏状态机		
		case bStateSet:// 游戏设置界面
		if(Music.instance.isStartMusic){
			// The cursor moves only while music is on and the finger is within 160 px horizontally
			// and 40 px vertically of it.
			if(Math.abs(touchX-setCursorX)<160 && Math.abs(touchY-setCursorY)<40){
				setCursorX = eventX;
			if(setCursorX < setCursorMinX)
				setCursorX = setCursorMinX;
			else if(touchX > setCursorMinX+setCursorDis)
				setCursorX = setCursorMinX+setCursorDis;
			// Volume as a fraction of the track: at x 454.5, (454.5 - 271) / 367 = 0.5.
			Music.instance.setVolume((setCursorX-setCursorMinX)*1.0f/setCursorDis);
			}	
		}
			break;
		case bStateHelp:// 帮助界面
			if(isCanMove)
				touchHelpDis = (touchY-touchHelpY);
			break;
		case bStateScoreList:// 排行榜界面
			if(isCanMove)
				scoreDis = (eventY-touchY_down);
			break;
		case bStateChoiceStage:// 选关界面
			if(isCanMove){
				choiceStageMoveDis=eventX-pressActionDownX;
				// A swipe longer than 300 px requests a page turn and ends the drag.
				// cycleChoiceStage then carries the tiles off screen.
				if(choiceStageMoveDis<-300){
					isPagePlus=true;
					isCanMove=false;
				}else if(choiceStageMoveDis>300){
					isPageMinus=true;
					isCanMove=false;
				}
			}
			break;
		case bStateScene:// 游戏主界面
			// No cutting while the goal panel is up.
			if(isShowScoreGoal)
				return;
			// The path grows only while it is shorter than CutPath.pathNum_max. With a trail style
			// other than 0, a trail sprite is added on every second move event.
			if(myPaths.size()>0 && myPaths.size()<CutPath.pathNum_max){
				CutPath currentPath=myPaths.elementAt(myPaths.size()-1);
				currentPath.setPathEnd(eventX, eventY);
				addCutPath(eventX,eventY,paintKnife);
				if(CutTrace.daoguangType!=0){
					CutTrace.daoguangCount++;
					if(CutTrace.daoguangCount>=2){
						CutTrace.daoguangCount=0;
						addCutTrace( touchX, touchY);
					}
				}
			}
			// The hit test runs even when the path is full.
			collideCheck(eventX,eventY);
			break;
		case bStateGuifang://规方界面
			if(isCanMove)
				moveGuifangY=(int) (eventY-pressGuifangY);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Maps a finished tap to a key code for the current state, or acts at once for purchases, prop
	 * use, role choice and stage selection. Returns 0 when nothing fired. isCanMove and
	 * istouchExit are cleared before returning in every state.
	 */
	private byte translateKey_up(float downX, float downY,float upX, float upY) {
		byte m_btKeyPress = 0;				//按下放开判断
		switch(bState){		//主游戏状态机		
		case bStateMainMenu:// 主菜单界面
				if(isInterMeiri){
				// The daily-reward button tests only the release point, touchX/touchY, where the
				// other buttons test both the press and the release point. It only fires when the
				// reward frame is not already shown.
				if(Tool.isPointInsideRect(touchX, touchY,
						screenWidth/2-61, screenHeight/2+154, 130, 66)){				//领取每日奖励
				if(isShowFrame_meiri==false){
				m_btKeyPress = KeyState.key8_up;
				System.out.println("获取每日奖励");
				}
				}
				}else{
				if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth/2-382 , screenHeight/2-1, 196, 108)){
				m_btKeyPress = KeyState.key1_up;
				System.out.println("进入关卡");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth/2-184, screenHeight/2 +29, 196 , 104)){
				m_btKeyPress = KeyState.key2_up;
				System.out.println("极限挑战");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth/2-393 , screenHeight/2+111, 198, 102)){
				m_btKeyPress = KeyState.key3_up;
				System.out.println("排行榜");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth/2-198, screenHeight/2+117, 198 , 120)){
				m_btKeyPress = KeyState.key4_up;
				System.out.println("美女闺房");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth-210-34, 16, 68 , 68)){
				m_btKeyPress = KeyState.key5_up;
				System.out.println("进入设置");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth-130-34, 16, 68 , 68)){
				m_btKeyPress = KeyState.key6_up;
				System.out.println("进入帮助");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth-50-34, 16, 68 , 68)){
				m_btKeyPress = KeyState.key7_up;System.out.println("进入关于");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth-60-57, screenHeight-60-58, 114 , 116)){
				//退出按钮
					System.out.println("退出按键");
					// Exit goes straight to SmsInfo instead of returning a key.
					SmsInfo.instance.sms_exitGame(ActivityGame.instance);
				}
				}
				break;
		case bStateSet:// 游戏设置界面
			// Rows 9 and 10 of buttonPosition are the music and sound buttons that drawSet draws.
			if(Tool.isPointInsideRect(downX, downY,upX, upY,buttonPosition[9][0],buttonPosition[9][1],buttonPosition[9][2],buttonPosition[9][3])){
			m_btKeyPress = KeyState.key1_up;
			System.out.println("音乐按键");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY,buttonPosition[10][0],buttonPosition[10][1],buttonPosition[10][2],buttonPosition[10][3]))
				{
				m_btKeyPress = KeyState.key2_up;
				System.out.println("音效按键");
				}
				else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth-120, screenHeight-120, 120, 120)){
				//返回
				m_btKeyPress = KeyState.key3_up;
				System.out.println("返回按键");
				}
				break;
case bStateHelp:// 帮助界面
	if(	Tool.isPointInsideRect( downX,  downY,  upX,  upY,screenWidth-120, screenHeight-120, 
			120, 120)){
		m_btKeyPress=KeyState.key1_up;
		System.out.println("返回按键");
	}
	// Commits the scroll drag into helpStartY; drawHelp clamps the result.
	helpStartY+=touchHelpDis;
	touchHelpDis=0;
		break;
		case bStateAbout:
			if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth-120, screenHeight-120, 
					120, 120)){
				m_btKeyPress=KeyState.key1_up;
				System.out.println("返回按键");
			}
			break;
	case bStateScoreList:// 排行榜界面
		if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth-120, screenHeight-120, 
			120, 120)){
		m_btKeyPress=KeyState.key1_up;
		System.out.println("返回按键");
		}
		// Commits the ranking drag and stops the down arrow's scrolling.
		scoreStartY+=scoreDis;
		scoreDis=0;
		isMoveDown = false;
		break;
		case bStateChoiceRole:// 角色选择界面
			// The role strip is four 200 px columns. Column 0 picks role 0 through key1. Columns 1
			// to 3 select an unlocked role at once, or else open its purchase (items 10 to 12).
			if(Tool.isPointInsideRect(downX, downY, upX, upY, 0, 0, 200, 400)){
				m_btKeyPress = KeyState.key1_up;
				System.out.println("选择角色1");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY, 200, 0, 200, 400)){
				if(isSecondMv){
					roleIndex = 1;
				}else{
					initSms(10);
				}
				System.out.println("选择角色2");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY, 400, 0, 200, 400)){
				if(isThirdMv){
					roleIndex = 2;
				}else{
					initSms(11);
				}
				System.out.println("选择角色3");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY, 600, 0, 200, 400)){
				if(isForthMv){
					roleIndex = 3;
				}else{
					initSms(12);
				}
				System.out.println("选择角色4");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY, screenWidth-100, screenHeight-80, 100, 800)){
				m_btKeyPress = KeyState.key5_up;
				System.out.println("进入游戏");
			}
			break;
		case bStateChoiceStage:// 选关界面
		if(Tool.isPointInsideRect(downX, downY, upX, upY, 0, 0, 100, 100)){
				System.out.println("返回角色选择界面");
				m_btKeyPress = KeyState.key1_up;
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth-120, screenHeight-120, 
					120, 120)){
				m_btKeyPress=KeyState.key2_up;
				System.out.println("返回主菜单");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,0, screenHeight-100, 100, 100)){
				m_btKeyPress=KeyState.key3_up;//gotoRoomBtn
				System.out.println("进入闺房");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-120, screenHeight/2+180, 
					60, 60)){
				// The three prop boxes under the list open the single-prop purchases 0 to 2.
				initSms(0);
				System.out.println("获取人参果");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-30, screenHeight/2+180, 
					60, 60)){
				initSms(1);
				System.out.println("获取香蕉军团");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+60, screenHeight/2+180, 
					60, 60)){
				initSms(2);
				System.out.println("获取防御手套");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-384, screenHeight/2-37, 
					54, 75)){
				System.out.println("向左翻页");
				m_btKeyPress=KeyState.key7_up;
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+330, screenHeight/2-37, 
					54, 75)){
				System.out.println("向右翻页");
				m_btKeyPress=KeyState.key8_up;
			}else{
				// Stage tiles: j is the row and i the column, so the index is indexPage * 10 + j *
				// 5 + i; page 1, row 1, column 2 gives 17. A first tap on an opened tile selects
				// it, and a tap on the selected tile returns key9_up.
				for(int j=0;j<2;j++){
					for(int i=0;i<5;i++){
						int disY=0;
						if(j==0)
							disY=20;
							if(Tool.isPointInsideRect(downX, downY,upX, upY,screenWidth/6*(i+1)-choiceStageImgW/2, screenHeight/3*(j+1)+disY-choiceStageImgH/2, 
									100, 100))
							{
								int indexStage=indexPage*10+j*5+i;
								if(isCanBeChoice(indexStage)){
									m_btKeyPress=KeyState.key9_up;
									System.out.println("进入游戏");
								}else{
									if(indexStage<=stageOpened){
										stageCur=indexStage;
										isShowChoiceStage = true;
									}
								}
								break;
							}
						}
					}
				}
			break;
		case bStateScene:// 游戏主界面
		// With the goal panel up, only its close button and the three pack purchases (items 7 to
		// 9) react.
		if(isShowScoreGoal){
					if(Tool.isPointInsideRect(downX, downY, upX, upY, screenWidth/2-71, screenHeight/2+119, 153, 68)){
						isShowScoreGoal = false;
					}else if(Tool.isPointInsideRect(downX, downY, upX, upY, screenWidth/2-151, screenHeight/2+5, 90, 90)){
						initSms(7);
					}else if(Tool.isPointInsideRect(downX, downY, upX, upY, screenWidth/2-39, screenHeight/2+5, 90, 90)){
						initSms(8);
					}else if(Tool.isPointInsideRect(downX, downY, upX, upY, screenWidth/2+73, screenHeight/2+5, 90, 90)){
						initSms(9);
					}
				}else{
			// Row 0 is the pause box in the bottom-right corner. The 120x120 box at the bottom
			// left is the gauge that triggers the special move.
			if
		(Tool.isPointInsideRect(downX, downY, upX, upY,buttonPosition[0][0], buttonPosition[0][1],buttonPosition[0][2],buttonPosition[0][3])){

		m_btKeyPress = KeyState.key1_up;
		System.out.println("进入暂停界面");		
			}
		else if(Tool.isPointInsideRect(downX, downY, upX, upY,0, screenHeight-120, 120, 120)){
		m_btKeyPress=KeyState.key2_up;
		System.out.println("使用超杀");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY, buttonPosition[14][0],  buttonPosition[14][1], buttonPosition[14][2], buttonPosition[14][3])){
				// Prop buttons act only in the unlocked game. With none in stock they open that
				// prop's single purchase. The glove has no use action here, because cycleScene
				// applies stocked gloves through isAvoidBomb.
				if(isOpenStage){
					if(propNum[0]>0){
						useProp();//使用人参果
						// Besides the timed effects of useProp, the time reset refills the timer
						// to the stage's full length and the gauge to full.
						timePerStageCounter = timePerStage;
						powerValueCounter = powerValue;//恢复力量值
						propNum[0]--;
					}else{
					initSms(0);
					}
				}
				System.out.println("使用人参果");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,  buttonPosition[15][0], buttonPosition[15][1], buttonPosition[15][2], buttonPosition[15][3])){
				if(isOpenStage){
					if(propNum[1]>0){
						useProp();//使用香蕉军团
						propNum[1]--;
					}else{
						initSms(1);
					}
				}
				System.out.println("使用香蕉军团");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,  buttonPosition[16][0], buttonPosition[16][1], buttonPosition[16][2], buttonPosition[16][3])){
				if(isOpenStage){
					if(propNum[2]<=0){
						initSms(2);
					}
				}
				System.out.println("使用防御手套");
			}
			// Each release during play ends the swipe, so the next press starts a fresh path.
			myPaths.removeAllElements();
			}
			break;
		case bStateOver:
			// The classical end screen offers retry, return to the stage list and three prop
			// purchases. The training end screen offers retry and exit.
			switch(gameMode){
			case gameMode_classical:
				if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-304, screenHeight/2+129, 
						176, 76)){
					m_btKeyPress=KeyState.key1_up;
					System.out.println("重新开始");
				}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+128, screenHeight/2+129, 
						176, 76)){
					m_btKeyPress=KeyState.key2_up;
					System.out.println("进入选关界面");
				}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-109, screenHeight/2+146, 
						60, 60)){
					initSms(0);
					System.out.println("从人参果进入闺房");
				}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-29, screenHeight/2+146, 
						60, 60)){
					initSms(1);
					System.out.println("从香蕉礼包进入闺房");
				}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+51, screenHeight/2+146, 
						60, 60)){
					initSms(2);
					System.out.println("从防护手套进入闺房");
				}
				break;
			case gameMode_trainning:
				if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-88, screenHeight/2+133, 
						176, 76)){
					m_btKeyPress=KeyState.key1_up;
					System.out.println("重新开始");
				}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth-120, screenHeight-120, 
						120, 120)){
					m_btKeyPress=KeyState.key2_up;
					System.out.println("返回主界面");
				}
				break;
			default:
				break;
			}
			break;
		case bStateGuifang://规方界面
				if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+104, screenHeight/2+114,
						130, 66)){
					// Acts on the centred item. Props 0 to 2 always open a purchase. Blades 3, 4,
					// 5, 7, 11 and 12 are earned in play and can only be equipped once owned.
					// Blades 6, 8, 9 and 10 open purchases 3 to 6 when not owned and are equipped
					// when owned.
					switch(guifangOpitionId){
					case 0:
						initSms(0);
						break;
					case 1:
						initSms(1);
						break;
					case 2:
						initSms(2);
						break;
					case 3:
					case 4:
					case 5:
					case 7:
					case 11:
					case 12:
						if(guifangState[guifangOpitionId]==1){
							updataEquip(guifangOpitionId);
							setTip(strTip_equip2[guifangOpitionId]);
						}
						break;
					case 6:
						if(guifangState[6]==0){
							initSms(3);
						}else if(guifangState[6]==1){
							updataEquip((byte)6);
							setTip(strTip_equip2[6]);
						}
						break;
					case 8:
						if(guifangState[8]==0){
							initSms(4);
						}else if(guifangState[8]==1){
							updataEquip((byte)8);
							setTip(strTip_equip2[8]);
						}
						break;
					case 9:
						if(guifangState[9]==0){
							initSms(5);
						}else if(guifangState[9]==1){
							updataEquip((byte)9);
							setTip(strTip_equip2[9]);
						}
						break;
					case 10:
						if(guifangState[10]==0){
							initSms(6);
						}else if(guifangState[10]==1){
							updataEquip((byte)10);
							setTip(strTip_equip2[10]);
						}
						break;
					default:
						break;
					}
				}else if(Tool.isPointInsideRect(downX, downY,upX, upY, screenWidth-120, screenHeight-120, 120, 120)){
			m_btKeyPress = KeyState.key1_up;
			System.out.println("退出按键");
				}
			break;
		case bStateSmsInfo:
			// Continue offer after a missed goal. The time-reset item (or its purchase, if none is
			// in stock) resumes play with a full timer and gauge. The close box returns key1,
			// which ends the stage on the result screen.
			if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-70, screenHeight/2+127, 
					153, 68)){
				System.out.println("使用人参果");
				if(propNum[0]>0){
					useProp();//使用人参果
					timePerStageCounter = timePerStage;
					powerValueCounter = powerValue;//恢复力量值
					propNum[0]--;
					setState(bStateScene);
				}else{
					initSms(0);
				}
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+237, screenHeight/2-169, 
					42, 47)){
				m_btKeyPress=KeyState.key1_up;
				System.out.println("返回游戏");
			}
			break;
		case bStatePause:// 游戏暂停界面
			// Pause screen: retry, continue, quit, sound toggle and item screen return keys; the
			// remaining boxes are shop purchases.
			if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-282, screenHeight/2+130, 
					153, 68)){
				m_btKeyPress=KeyState.key1_up;
				System.out.println("重新开始");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+141, screenHeight/2+130, 
					153, 68)){
				m_btKeyPress=KeyState.key2_up;
				System.out.println("继续");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth-120, screenHeight-120, 
					120, 120)){
				m_btKeyPress=KeyState.key3_up;
				System.out.println("退出");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+216, screenHeight/2-195, 
					77, 78)){
				m_btKeyPress=KeyState.key4_up;
				System.out.println("开启关闭音效");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-309, screenHeight/2-195, 
					120, 105)){
				m_btKeyPress=KeyState.key5_up;
				System.out.println("开启关闭音效");
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-136, screenHeight/2-80, 
					90, 90)){
				System.out.println("购买人参果大礼包");
				initSms(7);
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-36, screenHeight/2-80, 
					90, 90)){
				System.out.println("购买香蕉大礼包");
				initSms(8);
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+64, screenHeight/2-80, 
					90, 90)){
				System.out.println("购买防护手套大礼包");
				initSms(9);
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-188, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买马赛克刀");
				updataEquipShop();
				if(equips.size()>0)
					initSms(equips.elementAt(0).intValue());
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2-88, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买冰冻刀");
				updataEquipShop();
				if(equips.size()>1)
					initSms(equips.elementAt(1).intValue());
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+12, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买梦幻刀");
				updataEquipShop();
				if(equips.size()>2)
					initSms(equips.elementAt(2).intValue());
			}else if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+112, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买暗影刀");
				updataEquipShop();
				if(equips.size()>3)
					initSms(equips.elementAt(3).intValue());
			}
			break;
		case bStateTeach:// 教程
			// Steps that wait for a real action: 3 and 104 wait for the special move, and 101 for
			// the triple-effect prop. Each acts and returns to play. Steps 1000 to 1003 share one
			// next button, and on 1003 it opens the full-version purchase. Every other step uses
			// the box at 540, 330.
			if(indexTeach==3){
				//使用超杀
				if(	Tool.isPointInsideRect(downX, downY, upX, upY,0, screenHeight-120, 120, 120)){
					useChaosha();
					setState(bStateScene);
				}
			}else if(indexTeach==101){
				//使用香蕉军团
				if(	Tool.isPointInsideRect(downX, downY, upX, upY,buttonPosition[15][0], buttonPosition[15][1], buttonPosition[15][2], buttonPosition[15][3])){
					useProp();
					setState(bStateScene);
				}
			}else if(indexTeach==104){
				if(Tool.isPointInsideRect(downX, downY, upX, upY,0, screenHeight-120, 120, 120)){
					useChaosha();//使用超杀
					setState(bStateScene);
				}
			}else if(indexTeach==1000 || indexTeach==1001 || indexTeach==1002 || indexTeach==1003){
			if(Tool.isPointInsideRect(downX, downY, upX, upY,screenWidth/2+217, screenHeight/2+139,148, 86))
			{
				switch(indexTeach){
					case 1003:
						initSms(13);
					break;
					default:
						m_btKeyPress = KeyState.key1_up;
						System.out.println("继续下一块");
					break;
				}
			}
			}else{
			if(Tool.isPointInsideRect(downX, downY,upX, upY, 540, 330, 100, 50))
			{
			m_btKeyPress = KeyState.key1_up;
			System.out.println("继续下一块");
			}
			}
			break;
		default:
			break;
		}
		// Reset in every state, so no drag survives a release.
		isCanMove = false;
		istouchExit=false;
		return m_btKeyPress;
	}
	
	
	
	/**
	 * Runs for each move during play. When the latest move yields new sample points, every visible
	 * fruit and bomb is tested against them.
	 */
	void collideCheck(float x, float y) {		
		if (getPointFromPath(x, y)) {
			cutSoundCounter++;
			// The swipe sound plays once the counter passes 10 while the path has more than four
			// segments; the counter then restarts.
			if (cutSoundCounter > 10 && myPaths.size()>4) {
				cutSoundCounter = 0;
				Music.instance.playSound(Tool.getNextRnd(0, 3), 0);
			}

			for (int i = 0; i < fruits.size(); i++) {
				ObjectMain o = fruits.elementAt(i);
				if (o.isVisible())
					cutFruit(o);
			}
		}
	}


	/**
	 * A fruit is hit when any of the 10 sample points lies within its radius r of its centre. It
	 * is cut at most once per call.
	 */
	private void cutFruit(ObjectMain o) {
		for (int i = 0; i < collidePointNum; i++) {
			if (Tool.getDistance(curPosition[i][0], curPosition[i][1],
					o.x_cur, o.y_cur) <= o.r) {
				cutFruitAll(o);
				break;
			}
		}
	}

	/**
	 * Routes a hit by fruit id. Outside a hold, id 1 starts the hold, a bomb is handled only once
	 * (isBeCut guards repeats) using the first sample as the cut point, and anything else is cut
	 * normally. During a hold, only further hits on the held id 1 fruit count.
	 */
	private void cutFruitAll(ObjectMain o) {
		if (isHlgControl) {
			switch (o.id) {
			case 1:
				// A hit counts when some sample point lies outside the radius, that is when the
				// segment crosses the fruit's edge. At most one is counted per call, and none when
				// blade 7 is equipped.
				if (o.isBeCut && guifangState[7] != 2) {
					for (int i = 0; i < collidePointNum; i++) {
						if (Tool.getDistance(curPosition[i][0],
								curPosition[i][1], o.x_cur, o.y_cur) > o.r) {
							hlg_lianjiNum++;
							break;
						}
					}
				}
				break;
			}
		} else {
			switch (o.id) {
			case 1:
				// The hold zooms the scene on this fruit and stops spawning. cycleFruit resolves
				// every fruit on screen when hold frame 30 is reached.
				isHlgControl = true;
				if (guifangState[7] == 2)
					hlg_controlTime = 20;
				hlg_lianjiNum = 0;
				hlg_scaleX = o.x_cur;
				hlg_scaleY = o.y_cur;

				o.isBeCut = true;
				Music.instance.playSound(8, 0);
				break;
			case ObjectMain.fruitType_bomb:
				if (!o.isBeCut) {
					o.isBeCut = true;
					float x = points[0].x;
					float y = points[0].y;
					cutBomb((Bomb) o, x, y);
				}
				break;
			default:
				cutFruitCommon(o);
				break;
			}
		}
	}
	

	/**
	 * Spawns splash, halves, particles, grape pieces and flash, scores the fruit, hides it so that
	 * cycleFruit removes it, and plays a sound chosen by id.
	 */
	private void cutFruitCommon(ObjectMain o) {
		addCutBelch(o);
		addCutFruit(o);
		addCutEffect(o);
		addCutPutao(o);
		addCutLight(o);
		scoreCount(o);
		o.isVisible = false;
		
		// Sound table: ids 0 and 2 map to id + 7, id 3 to 7, 12 to 14, 13 to 11 and 14 to 12. Ids
		// 15 to 17 have their own sounds, and other ids play sound 0.
		int sound_index = 0;

		if (o.id == 1) {
			sound_index = 23;
		} else if (o.id < 3) {
			sound_index = o.id + 7;
		} else if (o.id == 3) {
			sound_index = 7;
		} else if (o.id == 12) {
			sound_index = 14;
		} else if (o.id == 13) {
			sound_index = 11;
		} else if (o.id == 14) {
			sound_index = 12;
		} else if (o.id == 15) {
			// Ids 15, 16 and 17 start ice, double and craze for 5 s each, which is 125 frames.
			iceTimeCounter = iceTime * 1000 / updataTime;
			isIce = true;
			sound_index = 19;
		} else if (o.id == 16) {
			doubleTimeCounter = doubleTime * 1000 / updataTime;
			isDouble = true;
			sound_index = 18;
		} else if (o.id == 17) {
			crazeTimeCounter = crazeTime * 1000 / updataTime;
			isCraze = true;
			sound_index = 20;
		}
		Music.instance
				.playSound(sound_index, 0);
	}

	/**
	 * x and y give the cut point. Without protection, the bomb costs a life, starts the explosion
	 * at the bomb and hides every fruit on screen. With protection, it is knocked 40 px along the
	 * axis where the cut point lies farther from it, away from the cut.
	 */
	private void cutBomb(Bomb o, float x, float y) {
		if (!isAvoidBomb) {
			lifeCur--;

			Music.instance.playSound(39, 0);
			
			explodX = o.x_cur;
			explodY = o.y_cur;
			isExplod = true;

			o.isVisible = false;
			for (int i = 0; i < fruits.size(); i++) {
				ObjectMain ofruit = fruits.elementAt(i);
				ofruit.isVisible = false;
			}
		} else {
			// A glove is used up only when it is the sole protection: no special move, no hold,
			// unlocked game and gloves in stock.
			if (!isUseChaosha && !isHlgControl && isOpenStage
					&& propNum[2] > 0) {
				propNum[2]--;
			}
			Music.instance.playSound(46, 0);
			float dx = x - o.x_cur;
			float dy = y - o.y_cur;
			// Example: a cut at (100, 200) on a bomb at (150, 210) gives dx -50 and dy -10. Since
			// |dx| is larger, the bomb moves 40 right. When dx or dy is exactly 0, the last branch
			// applies and also pushes right.
			if (dx < 0 && dy < 0) {
				if (Math.abs(dx) > Math.abs(dy)) {
					o.isRight = true;
					o.resetPosition(40, 0, 0);
				} else {
					o.isDown = true;
					o.resetPosition(0, 40, 0);
				}
			} else if (dx < 0 && dy > 0) {
				if (Math.abs(dx) > Math.abs(dy)) {
					o.isRight = true;
					o.resetPosition(40, 0, 0);
				} else {
					o.isUp = true;
					o.resetPosition(0, -40, 0);
				}
			} else if (dx > 0 && dy > 0) {
				if (Math.abs(dx) > Math.abs(dy)) {
					o.isLeft = true;
					o.resetPosition(-40, 0, 0);
				} else {
					o.isUp = true;
					o.resetPosition(0, -40, 0);
				}
			} else if (dx > 0 && dy < 0) {
				if (Math.abs(dx) > Math.abs(dy)) {
					o.isLeft = true;
					o.resetPosition(-40, 0, 0);
				} else {
					o.isDown = true;
					o.resetPosition(0, 40, 0);
				}
			} else {
				o.isRight = true;
				o.resetPosition(40, 0, 0);
			}
		}
	}
	

	/**
	 * Adds one to the fruit count and to the score, remembers the position for the combo label,
	 * and opens or extends the combo window that cycleLianji times.
	 */
	void scoreCount(ObjectMain o) {
		fruitNumBeCut++;
		// With blade 10 equipped, the fruit is worth 2 when Tool.getNextRnd(0, 10) returns 0,
		// otherwise 1.
		if (guifangState[10] == 2) {
			int n = Tool.getNextRnd(0, 10);
			if (n == 0)
				scoreCutFruit += 2;
			else
				scoreCutFruit++;
		} else {
			scoreCutFruit++;
		}
		lianjiX = o.x_cur;
		lianjiY = o.y_cur;

		// Both branches add one cut; the first also opens the window.
		if (!isStartLianji) {
			cutFruitNumPerTime++;
			isStartLianji = true;
		} else {
			if (isStartLianji) {
				cutFruitNumPerTime++;
			}
		}
	}
	

	/**
	 * Runs on the loop thread each frame. Each handler polls KeyState for the codes that
	 * translateKey_up produced on the UI thread.
	 */
	public void handlekey() {
		switch (bState) {
		case bStateMainMenu:
			handlekeyMainmenu();		
			break;
		case bStateScoreList:
			handlekeyScoreList();		
			break;
		case bStateGuifang:
			handlekeyGuifang();			
			break;
		case bStateSet:
			handlekeySet();
			break;
		case bStateHelp:
			handlekeyHelp();
			break;
		case bStateAbout:
			handlekeyAbout();
			break;
		case bStateChoiceRole:
			handlekeyChoiceRole();
			break;
		case bStateChoiceStage:
			handlekeyChoiceStage();
			break;
		case bStateScene:
			handlekeyScene();
			break;
		case bStatePause:
			handlekeyPause();
			break;
		case bStateTeach:
			handlekeyTeach();
			break;
		case bStateOver:
			handlekeyOver();
			break;
		case bStateSmsInfo:
			handlekeySmsInfo();
			break;
		}
	}
	

	/**
	 * Screen changes follow one order: startLoading, release the resources of the screen being
	 * left, load and initialise the next, then setState. The main menu keeps its bitmaps when
	 * opening ranking, items, settings, help or about, whose exits release only their own.
	 */
	private void handlekeyMainmenu() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseMainMenuRes();
			loadChoiceRoleRes();
			initChoiceRole();
			gameMode = gameMode_classical;
			setState(bStateChoiceRole);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			// Training mode needs isOpenTZ; otherwise a tip is shown.
			if (isOpenTZ) {
				gameMode = gameMode_trainning;
				startLoading();
				releaseMainMenuRes();
				loadChoiceRoleRes();
				initChoiceRole();
				setState(bStateChoiceRole);
			}else{			
				setTip("需要通关后开启！");
			}
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			startLoading();
			loadScoreListRes();
			initScoreList();
			setState(bStateScoreList);
		} else if (KeyState.isKeyReleased(KeyState.key4_up, true)) {
			startLoading();
			loadGuifangRes();			
			initGuifang();
			setState(bStateGuifang);
		} else if (KeyState.isKeyReleased(KeyState.key5_up, true)) {
			startLoading();
			loadSetRes();
			initSetData();
			setState(bStateSet);
		} else if (KeyState.isKeyReleased(KeyState.key6_up, true)) {
			startLoading();
			loadHelpRes();
			setState(bStateHelp);
		} else if (KeyState.isKeyReleased(KeyState.key7_up, true)) {
			startLoading();
			loadAboutRes();
			setState(bStateAbout);
		} else if (KeyState.isKeyReleased(KeyState.key8_up, true)) {
			String str = "";
			switch (meiriCounter) {
			case 0:
				propNum[1]++;
				str = "获得香蕉军团*1";
				break;
			case 1:
				propNum[2]++;
				str = "获得防御手套*1";
				break;
			case 2:
				propNum[1] += 2;
				str = "获得香蕉军团*2";
				break;
			case 3:
				propNum[0]++;
				str = "获得人参果*1";
				break;
			case 4:
				propNum[2] += 2;
				str = "获得防御手套*2";
				break;
			default:
				guifangState[6] = 1;
				str = "获得马赛克刀刃";
				break;
			}
			str_meiri = str;
			isShowFrame_meiri = true;
		}
	}

	private void handlekeyScoreList() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseScoreLiseRes();
			setState(bStateMainMenu);
		}
	}
	
	/**
	 * Returns to the screen recorded in bPreState when the item screen was opened. From the pause
	 * screen, the scene bitmaps are reloaded and play goes back to bStatePause with the game state
	 * untouched.
	 */
	private void handlekeyGuifang() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			if (bPreState == bStateMainMenu) {
				startLoading();
				releaseGuifangRes();
				setState(bStateMainMenu);
			} else if (bPreState == bStateChoiceStage) {
				startLoading();
				releaseGuifangRes();
				loadChoiceStageRes();
				initChoiceStage();
				setState(bStateChoiceStage);
			} else if (bPreState == bStatePause) {
				startLoading();
				releaseGuifangRes();
				loadSceneRes();
				setState(bStatePause);
			}
		}
	}

	private void handlekeySet() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			// loadMusic runs in both branches before the music is stopped or started.
			Music.instance.isStartMusic = Music.instance.isStartMusic ? false
					: true;

			if (!Music.instance.isStartMusic) {
				Music.instance.loadMusic("menu");
				Music.instance.stopMusic();
			} else {
				Music.instance.loadMusic("menu");
				Music.instance.playMusic("menu", true);
			}
			System.out.println("Music.instance.isStartMusic ===== "
					+ Music.instance.isStartMusic);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			Music.instance.isStartSound = Music.instance.isStartSound ? false
					: true;
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			startLoading();
			releaseSetRes();
			initMainMenuData();
			setState(bStateMainMenu);
		}
	}

	private void handlekeyHelp() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseHelpRes();
			setState(bStateMainMenu);
		}
	}

	private void handlekeyAbout() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseAboutRes();
			setState(bStateMainMenu);
		}
	}

	/**
	 * key1 picks role 0. The start key goes to the stage list in classical mode, or straight into
	 * a stage in training mode.
	 */
	private void handlekeyChoiceRole() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			roleIndex = 0;
		} else if (KeyState.isKeyReleased(KeyState.key5_up, true)) {
			startLoading();
			releaseChoiceRoleRes();
			if (gameMode == gameMode_classical) {
				loadChoiceStageRes();
				initChoiceStage();
				setState(bStateChoiceStage);
			} else {
				loadSceneRes();
				initScene();
				setState(bStateScene);
			}
		}
	}
	

	/**
	 * Keys: back to role choice, back to the menu, open the item screen, turn the page either way,
	 * or start the selected stage.
	 */
	private void handlekeyChoiceStage() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadChoiceRoleRes();
			initChoiceRole();
			setState(bStateChoiceRole);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadMainMenuRes();
			initMainMenuData();
			setState(bStateMainMenu);
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadGuifangRes();
			initGuifang();
			setState(bStateGuifang);
		} else if (KeyState.isKeyReleased(KeyState.key7_up, true)) {
			isPageMinus = true;
		} else if (KeyState.isKeyReleased(KeyState.key8_up, true)) {
			isPagePlus = true;
		} else if (KeyState.isKeyReleased(KeyState.key9_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadSceneRes();
			initScene();

			// Unlocked game: classical stages open with the goal panel and a sound. Locked game:
			// stages 0 to 3 run their tutorial first, and later ones start with the goal panel in
			// classical mode.
			if (isOpenStage) {
				if (gameMode == gameMode_classical) {
					isShowScoreGoal = true;
					Music.instance.playSound(42, 0);
				} else {
					isShowScoreGoal = false;
				}

				// Style by 1-based stage number: a number ending in 3 or 8 gives swimRing, other
				// multiples of 5 give weightlessness. For example, stageCur 7 (stage 8) is
				// swimRing and stageCur 9 (stage 10) is weightless.
				if ((stageCur + 1) % 10 == 3 || (stageCur + 1) % 10 == 8) {
					gameStyle = gameStyle_swimRing;
				} else if ((stageCur + 1) % 5 == 0) {
					gameStyle = gameStyle_weightlessness;
				} else {
					gameStyle = gameStyle_common;
				}
				setState(bStateScene);
			} else {
				if (stageCur < 4) {
					initTeach();
					setState(bStateTeach);
				} else {
					if (gameMode == gameMode_classical) {
						isShowScoreGoal = true;
					} else {
						isShowScoreGoal = false;
					}

					if ((stageCur + 1) % 10 == 3 || (stageCur + 1) % 10 == 8) {
						gameStyle = gameStyle_swimRing;
					} else if ((stageCur + 1) % 5 == 0) {
						gameStyle = gameStyle_weightlessness;
					} else {
						gameStyle = gameStyle_common;
					}
					setState(bStateScene);
				}
			}
		}

	}
	

	/**
	 * Pause goes through startLoading and setState like the other screen changes, even though no
	 * resources change. key2 tries the special move.
	 */
	private void handlekeyScene() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			setState(bStatePause);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			useChaosha();
		}
	}
	

	/**
	 * Starts only with a full gauge and no move already running. It also starts craze and double
	 * for 5 s. cycleChaosha plays the move and afterwards empties the gauge.
	 */
	public void useChaosha() {
		if (!isUseChaosha && powerValueCounter >= powerValue) {
			isUseChaosha = true;

			isCraze = true;
			crazeTimeCounter = crazeTime * 1000 / updataTime;
			
			isDouble = true;
			doubleTimeCounter = doubleTime * 1000 / updataTime;
		}
	}

	/**
	 * Retry clears and rebuilds the stage. Quit saves a training score first, then leaves for the
	 * menu (training) or the stage list (classical). key5 opens the item screen, from which
	 * handlekeyGuifang brings play back.
	 */
	private void handlekeyPause() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			clearGame();
			initScene();
			setState(bStateScene);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			startLoading();
			setState(bStateScene);
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			if (gameMode == gameMode_trainning) {
				saveScoreList(roleIndex, scoreCutFruit);
				startLoading();
				clearGame();
				releaseSceneRes();
				loadMainMenuRes();
				initMainMenuData();
				setState(bStateMainMenu);
			} else {
				startLoading();
				clearGame();
				releaseSceneRes();
				loadChoiceStageRes();
				initChoiceStage();
				setState(bStateChoiceStage);
			}

		} else if (KeyState.isKeyReleased(KeyState.key4_up, true)) {
			Music.instance.isStartSound = Music.instance.isStartSound ? false
					: true;
		} else if (KeyState.isKeyReleased(KeyState.key5_up, true)) {
			// Puts the item list back at the first row.
			guifangOptionDis = guifangOption_h * 0;
			startLoading();
			releaseSceneRes();
			loadGuifangRes();
			initGuifang();
			setState(bStateGuifang);
		}
	}

	/**
	 * Next-page key for tutorial pages, ignored while a page is still sliding out. Step 2 fills
	 * the gauge before step 3 asks for the special move. Step 12 equips blade 7 and starts play.
	 * Step 103 switches to role 2, fills the gauge and sets isWXCS.
	 */
	private void handlekeyTeach() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true) && !isToNextPage) {
			switch (indexTeach) {
			case 2:
				powerValueCounter = powerValue;
				isToNextPage = true;
				break;
			case 12:
				updataEquip((byte) 7);
				setTip(strTip_equip2[7]);
				setState(bStateScene);
				break;
			case 103:
				powerValueCounter = powerValue;
				isWXCS = true;
				roleIndex = 2;
				updateRoleAttribute();
				setTip(strTip_role[2]);
				isToNextPage = true;
				break;
			default:
				isToNextPage = true;
				break;
			}
		}
	}

	// 装备指定刀光，其余已装备的改回已拥有
	void updataEquip(byte id) {
		guifangOpitionId = id;
		for (int i = 3; i < guifangState.length; i++) {
			if (guifangState[i] == 2)
				guifangState[i] = 1;
		}
		guifangState[guifangOpitionId] = 2;
		// Blade index minus 3 selects the trail style; blade 7 gives 4.
		CutTrace.daoguangType = (byte) (guifangOpitionId - 3);
	}

	/**
	 * Rebuilt before every shop tap and after each blade purchase, so slot numbers always follow
	 * what is still missing.
	 */
	void updataEquipShop() {
		equips.removeAllElements();
		if (guifangState[6] <= 0)
			equips.addElement(3);
		if (guifangState[8] <= 0)
			equips.addElement(4);
		if (guifangState[9] <= 0)
			equips.addElement(5);
		if (guifangState[10] <= 0)
			equips.addElement(6);
	}
	
	
	/**
	 * Retry rebuilds the stage with initScene and keeps the scene bitmaps. In training mode, the
	 * score goes into the top ten whichever button is chosen.
	 */
	private void handlekeyOver() {
		switch (gameMode) {
		case gameMode_classical:
			if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
				startLoading();
				initScene();
				setState(bStateScene);
			} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
				startLoading();
				releaseSceneRes();
				loadChoiceStageRes();
				initChoiceStage();
				setState(bStateChoiceStage);
			}

			break;
		case gameMode_trainning:
			if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
				saveScoreList(roleIndex, scoreCutFruit);
				startLoading();
				initScene();
				setState(bStateScene);
			} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
				saveScoreList(roleIndex, scoreCutFruit);
				startLoading();
				releaseSceneRes();
				loadMainMenuRes();
				initMainMenuData();
				setState(bStateMainMenu);
			}
			break;
		}
	}

	/**
	 * Declining the continue offer ends the stage on the result screen.
	 */
	private void handlekeySmsInfo() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			initOver();
			setState(bStateOver);
		}
	}

	/**
	 * 根据当前关卡判断是否可选
	 * 
	 * @return 是否可选
	 */
	public boolean isCanBeChoice(int stageBeChoice) {
		// True only for the tile already selected, which is how a second tap on it starts the
		// stage.
		return (stageCur == stageBeChoice && isShowChoiceStage) ? true : false;
	}
	
	
	/**
	 * Per-frame update on the loop thread. States missing from the switch (settings, help, about,
	 * ranking, role choice, pause and the continue offer) only update the tip.
	 */
	public void cycle() {
		switch (bState) {
		case bStateLogo:
			cycleLogo();
			
			break;
		case bStateMainMenu:
		{
			// While the daily reward is open, the menu intro waits.
			if(isInterMeiri)
				cycleMeiri();
			else cycleMainMenu();
		}
			break;
		case bStateLoading:
			cycleLoading();
			break;
		case bStateOver:
			cycleOver();
			break;
		case bStateChoiceStage:
			cycleChoiceStage();
			break;
		case bStateScene:
			cycleScene();			
			break;
		case bStateTeach:
			cycleTeach();
			break;
		case bStateGuifang:
			cycleGuifang();
			break;
		}
		// Tips update in every state, including loading.
		cycleTip();
	}
	
	
	/**
	 * 80 frames, 3.2 s at 40 ms, before the main menu is loaded.
	 */
	private void cycleLogo() {
		if (logoCounter < 80)
			logoCounter++;
		else {
			logoCounter = 0;
			startLoading();
			releaseLogoRes();
			loadMainMenuRes();
			initMainMenuData();
			setState(bStateMainMenu);
		}
	}

	/**
	 * Advances the loading animation on odd values of Tool.countTimes and wraps to 0 at the last
	 * frame.
	 */
	private void cycleLoading() {		
		if (countLoading < (loadingAct.actionDatas[0].frameNum - 1)) {
			if (Tool.countTimes % 2 == 1)
				countLoading++;
		} else {
			countLoading = 0;
		}
	}
	
	/**
	 * Before the reward is collected this does nothing. Afterwards it grows the text frame by 0.2
	 * per frame, holds it for time_meiri seconds and then leaves the daily reward overlay.
	 */
	private void cycleMeiri(){
		if(isShowFrame_meiri){
			scaleX_meiri+=0.2;
			if(scaleX_meiri>1){
				scaleX_meiri=1;
			}
			scaleY_meiri+=0.2;
			if(scaleY_meiri>1){
				scaleY_meiri=1;
			}

			if(scaleX_meiri>=1&&scaleY_meiri>=1){
				if(counter_meiri<time_meiri*1000/updataTime){
					counter_meiri++;
				}else{
					scaleX_meiri=0;
					scaleY_meiri=0;
					counter_meiri=0;
					isShowFrame_meiri=false;
					isInterMeiri=false;
				}
			}
		}
	}
	
	/**
	 * Menu intro: the title falls and bounces, then the cat rises, then the three top icons pop in
	 * one after another.
	 */
	private void cycleMainMenu() {
		mainMenuTitleDis+=mainMenuTitleSpeed_y;
		if(mainMenuTitleDis>=screenHeight/2){
			mainMenuTitleDis=screenHeight/2;
			if(!isChangeDir){
				isChangeDir=true;
				// The speed is reversed only once, at a quarter of the landing speed, so the title
				// lifts a little and settles; later landings just clamp.
				mainMenuTitleSpeed_y=-mainMenuTitleSpeed_y/4;
				isStartCat=true;
			}
		}else{
			mainMenuTitleSpeed_y+=mainMenuTitleSpeed_g;
		}
		
		if(isStartCat){
			mainMenuCatDis+=mainMenuCatSpeed_y;
			if(mainMenuCatDis<=screenHeight/2){
				mainMenuCatDis=screenHeight/2;
				// Once the cat is in place, the icon chain starts.
				isStartSetScale=true;
			}else{
				mainMenuCatSpeed_y+=mainMenuCatSpeed_g;
			}		
			
			if(isStartSetScale){
				if(!isChangeSet){
					mainMenuSetScale+=0.1f;
					if(mainMenuSetScale>=1.2f){
						mainMenuSetScale=1.2f;
						isChangeSet=true;
						isStartHelpScale=true;
					}
				}else{
					mainMenuSetScale-=0.1f;
					if(mainMenuSetScale<=1){
						mainMenuSetScale=1;
					}
				}
				
				if(isStartHelpScale){
					if(!isChangeHelp){
						mainMenuHelpScale+=0.1f;
						if(mainMenuHelpScale>=1.2f){
							mainMenuHelpScale=1.2f;
							isChangeHelp=true;
							isStartAboutScale=true;
						}
					}else{
						mainMenuHelpScale-=0.1f;
						if(mainMenuHelpScale<=1){
							mainMenuHelpScale=1;
						}
					}
					
					if(isStartAboutScale){
						if(!isChangeAbout){
							mainMenuAboutScale+=0.1f;
							if(mainMenuAboutScale>=1.2f){
								mainMenuAboutScale=1.2f;
								isChangeAbout=true;
							}
						}else{
							mainMenuAboutScale-=0.1f;
							if(mainMenuAboutScale<=1){
								mainMenuAboutScale=1;
							}
						}
					}					
				}
			}			
		}
	}
	
	/**
	 * When not dragging, wraps the list by 13 rows of 110 (1430 px) and pulls it halfway towards
	 * the nearest row each frame. It then derives the centred item.
	 */
	private void cycleGuifang() {
		disElse=Math.abs(optionDis%guifangOption_h);
		if(!isCanMove){
			if(optionDis>0){
				moveGuifangY-=guifangOption_h*13;
			}else if(optionDis<=-guifangOption_h*13){
				moveGuifangY+=guifangOption_h*13;
			}else if((disElse>=0&&disElse<guifangOption_h/2)||(disElse>=-guifangOption_h/2&&disElse<0)){//靠下的在上半部的那一项
				moveGuifangY+=disElse/2;
			}else if((disElse>=guifangOption_h/2&&disElse<=guifangOption_h)||(disElse>-guifangOption_h&&disElse<=-guifangOption_h/2)){//靠上的在下半部的那一项
				moveGuifangY-=(guifangOption_h-disElse)/2;
			}
		}
		
		// Item from offset: optionDis -220 gives (220 + 55) / 110 = 2 in integer division. Values
		// out of range wrap to the other end of the list.
		float gfID=-(optionDis-guifangOption_h/2)/guifangOption_h;
		guifangOpitionId=(byte) gfID;
		if(guifangOpitionId<0){
			guifangOpitionId=(byte) (guifangImg_dao.length-1);
		}else if(guifangOpitionId>guifangImg_dao.length-1){
			guifangOpitionId=0;
		}
	}
	/**
	 * After release, a swipe past 300 px keeps sliding 50 px per frame until 600 and then snaps
	 * back to 0, while a shorter swipe slides back to 0. A page request fades out over eight
	 * frames, changes indexPage and fades back in.
	 */
	private void cycleChoiceStage() {
		if(!isCanMove){
			if(Math.abs(choiceStageMoveDis)>=300){
				if(choiceStageMoveDis<0){
					choiceStageMoveDis-=50;
					if(choiceStageMoveDis<-600){
						choiceStageMoveDis=0;
					}
				}else if(choiceStageMoveDis>0){
					choiceStageMoveDis+=50;
					if(choiceStageMoveDis>600){
						choiceStageMoveDis=0;
					}
				}
			}else{
				if(choiceStageMoveDis>0){
					choiceStageMoveDis-=50;
					if(choiceStageMoveDis<=0){
						choiceStageMoveDis=0;
					}
				}else if(choiceStageMoveDis<0){
					choiceStageMoveDis+=50;
					if(choiceStageMoveDis>=0){
						choiceStageMoveDis=0;
					}
				}
			}				
		
			// Pages wrap: 0 to 2 while stageOpened is 29 or less, 0 to 5 after that.
			if(isPagePlus||isPageMinus){
				alphaCounter++;
			
				if(alphaCounter>7){
					if(isPagePlus){
						isPagePlus=false;
						indexPage++;
						if(stageOpened>29){
							if(indexPage>5){
								indexPage=0;
							}	
						}else{
							if(indexPage>2){
								indexPage=0;
							}
						}
					}
					
					if(isPageMinus){
						isPageMinus=false;
						indexPage--;
						if(stageOpened>29){
							if(indexPage<0){
								indexPage=5;
							}
						}else{
							if(indexPage<0){
								indexPage=2;
							}
						}
					}		
				}
			}
			if(alphaCounter>0&&!isPageMinus&&!isPagePlus){
				alphaCounter--;
			}
		}
	}

	/**
	 * Nothing moves while the goal panel is shown. isAvoidBomb is decided first because
	 * cycleChaosha and cycleFruit can cut bombs in this same frame.
	 */
	private void cycleScene() {
		if(!isShowScoreGoal){	
			
			if(propNum[2]>0){
				isAvoidBomb=true;
			}else{
				if(isUseChaosha||isHlgControl||!isOpenStage){
					isAvoidBomb=true;
				}else{
					isAvoidBomb=false;
				}			
			}
			
			cycleBelch();		
			cycleChaosha();		
			cycleFruit();	
			cycleCutFruit();		
			cycleCutEffect();
			cycleCutPutao();
			cycleCutPath();
			cycleCutLight();
			cycleCutTrace();
			cycleDoubleHit();
			cycleLianji();
			cycleSceneUI();			
			cycleExplod();
		}	
	}

	private void cycleBelch() {
		for(int i=0;i<cutBelchs.size();i++){
			ObjectMain belch=cutBelchs.elementAt(i);
			if(!belch.isVisible()){
				cutBelchs.removeElementAt(i);
				i--;
			}else{
				belch.cycle();
			}
		}
	}
	/**
	 * Each frame either advances an id 1 hold or spawns and moves fruits, never both.
	 */
	private void cycleFruit() {//最主要的逻辑
		if(isHlgPJ){
			hlg_pjAlpha-=5;
			if(hlg_pjAlpha<0){
				hlg_pjAlpha=0;
				isHlgPJ=false;
			}
		}
		
		if(isHlgControl){//慧灵哥
			hlg_controlTime++;
			// Shake: small random offsets while hold frame / 3 is 8 or less, larger ones up to 12,
			// and none after that.
			if(hlg_controlTime/3<=8){
				hlg_zd=Tool.getNextRnd(-3,3)*2;
			}else if(hlg_controlTime/3>8&&hlg_controlTime/3<=12){
				hlg_zd=Tool.getNextRnd(-4, 4)*8;
			}else{
				hlg_zd=0;
			}
			// Frame 25 shows the flying image, the same frame drawFruit switches to the later
			// burst images.
			if(hlg_controlTime==25){
				isHlgPJ=true;
				hlg_pjAlpha=255;
				Music.instance.playSound(23, 0);
			}
			// At hold frame 30, every fruit on screen is resolved. Id 1 fruits score hlg_lianjiNum
			// + 1 each and add cutFruitNumPerTime to the gauge, bombs go through cutBomb at the
			// recorded position, and other fruits are cut normally.
			if(hlg_controlTime>=30){
				for(int i=0;i<fruits.size();i++){
					ObjectMain fruit=fruits.elementAt(i);
					switch (fruit.id) {
					case 1:
						scoreCutFruit+=hlg_lianjiNum+1;
						fruitNumBeCut++;
						
						hlg_BeCutNum++;
						
						powerValueCounter+=cutFruitNumPerTime;
						
						if(hlg_BeCutNum>=50){
							if(guifangState[12]==0){
								guifangState[12]=1;
								setTip(strTip_equip1[12]);
							}
						}
						
						fruits.removeElementAt(i);
						i--;
						break;
					case ObjectMain.fruitType_bomb://炸弹
						cutBomb((Bomb)fruit,hlg_pjX,hlg_pjY);
						break;
					default:
						cutFruitCommon(fruit);
						break;
					}
				}
				hlg_controlTime=0;
				isHlgControl=false;
			}
		}else{//常规模式
			// Spawning runs before the move loop, so new fruits move in the same frame.
			refreshFruit();
			for(int i=0;i<fruits.size();i++){
				ObjectMain fruit=fruits.elementAt(i);
				if(!fruit.isVisible){
					fruits.removeElementAt(i);
					i--;
				}else{
					fruit.cycle();
					if(gameStyle==gameStyle_common){
						// A round formation fans out when it starts falling. The fruit at list
						// index i gets speed 10 along angle i x 45 degrees, with y scaled by 2/3;
						// index 2 gets (0, 6.67).
						if(fruitType==typeRound&&fruit.isShowRound&&fruit.speed_y>=0){//下落时按序号散开
							fruit.speed_x=(float) (10*Math.cos(Tool.toRadians(i*45)));
							fruit.speed_y= (float) (10*Math.sin(Tool.toRadians(i*45)))*2/3;
							fruit.speed_g=1.0f;
							fruit.isShowRound=false;
						}
					}else if(gameStyle==gameStyle_swimRing){
						// Bounce: below y 400 and within 50 px of the screen sides, the horizontal
						// speed is re-rolled with the same sign and the vertical speed flips and
						// keeps 3/4, so 20 becomes -15.
						if(fruit.x_cur>=-50&&fruit.x_cur<=screenWidth+50&&fruit.y_cur>=400){//落地反弹
							if(fruit.speed_x<0){
								fruit.speed_x=Tool.getNextRnd(-10, -5);
							}else{
								fruit.speed_x=Tool.getNextRnd(5, 10);
							}
							fruit.speed_y=fruit.speed_y*-1*3/4;
						}	
					}else if(gameStyle==gameStyle_weightlessness){
						// Beyond the sides, a weightless fruit is sent down fast so that it leaves
						// the screen.
						if(fruit.x_cur<-50||fruit.x_cur>screenWidth+50){
							fruit.speed_y=100;
						}
					}		
				}
			}	
		}
	}

	/**
	 * Halves follow the same removal rule and are sent down once past the sides.
	 */
	private void cycleCutFruit() {
		for(int i=0;i<cutFruits.size();i++){
			ObjectMain halfFruit=cutFruits.elementAt(i);
			if(!halfFruit.isVisible()){
				cutFruits.removeElementAt(i);
				i--;
			}else{
				halfFruit.cycle();
				if(halfFruit.x_cur<-50||halfFruit.x_cur>screenWidth+50){
					halfFruit.speed_y=100;
				}
			}
		}
	}

	private void cycleCutEffect() {
		for(int i=0;i<cutEffects.size();i++){
			ObjectMain effect=cutEffects.elementAt(i);
			if(!effect.isVisible()){
				cutEffects.removeElementAt(i);
				i--;
			}else{
				effect.cycle();
			}
		}
	}

	private void cycleCutPutao() {
		for(int i=0;i<putaos.size();i++){//葡萄
			ObjectMain putao=putaos.elementAt(i);
			if(!putao.isVisible()){	
				putaos.removeElementAt(i);
				i--;
			}else{
				putao.cycle();
			}
		}
	}

	/**
	 * Drops the oldest segment each frame but keeps at least one. It then passes each remaining
	 * segment the current blade style and its position as colour index.
	 */
	private void cycleCutPath() {
		if(myPaths.size()>1){//至少保留一条路径
			myPaths.removeElementAt(0);
			for(int i=0;i<myPaths.size();i++){
				CutPath myPath=myPaths.elementAt(i);
				myPath.setKnifeIndex(CutTrace.daoguangType);
				myPath.setColorIndex(i);
			}
		}

	}

	private void cycleCutLight() {
		for(int i=0;i<cutLights.size();i++){
			ObjectMain cutLight=cutLights.elementAt(i);
			if(!cutLight.isVisible()){
				cutLights.removeElementAt(i);
				i--;
			}else{
				cutLight.cycle();
			}	
		}
	}

	private void cycleCutTrace() {
		for(int i=0;i<cutTraces.size();i++){
			ObjectMain cutTrace=cutTraces.elementAt(i);
			if(!cutTrace.isVisible()){
				cutTraces.removeElementAt(i);
				i--;
			}else{
				cutTrace.cycle();
			}	
		}
	}

	private void cycleDoubleHit() {
		for(int i=0;i<cutDoubleHits.size();i++){	
			ObjectMain doubleHit=cutDoubleHits.elementAt(i);
			if(!doubleHit.isVisible()){
				cutDoubleHits.removeElementAt(i);
				i--;
			}else{
				doubleHit.cycle();
			}
		}
	}
	/**
	 * The window closes when lianjiCounter x 40 ms reaches cutFruitTimeLast: after 4 frames for
	 * role 0 (160 >= 150) and 8 for role 3. Three or more cuts count as a combo, and fewer cuts
	 * break the streak.
	 */
	void cycleLianji() {	
		if(isStartLianji){
			lianjiCounter++;
			
			if(lianjiCounter*updataTime>=cutFruitTimeLast){
				isStartLianji=false;
				lianjiCounter=0;
				
				// Combos raise the saved total, the gauge and the streak, and spawn a label at the
				// last cut fruit.
				if(cutFruitNumPerTime>2){
					lianjiNum++;
					if(lianjiNum>=50){
						if(guifangState[11]==0){
							guifangState[11]=1;
							setTip(strTip_equip1[11]);
						}
					}
					// Adds the combo to the gauge, or fills the gauge if that would overflow: with
					// powerValue 30 and a counter of 28, a 3-cut combo gives 30.
					if(powerValueCounter<=powerValue-cutFruitNumPerTime){
						if(guifangState[6]==2){//功法6获得3个以上水果连击 获得水果的1.2倍
							// += narrows the product back to int, so 4 fruits add 4 (4.8
							// truncated) and 5 add 6.
							powerValueCounter+=cutFruitNumPerTime*1.2f;
						}else{
							powerValueCounter+=cutFruitNumPerTime;
						}
					}else{
						powerValueCounter=powerValue;
					}
					
					// A combo at least as big as the last one extends the streak. From streak 3,
					// an extra rising label (isup true) is added.
					if(cutFruitNumPerTime>=cutFruitNumPerTimePre){
						lianjiNumBreak++;
						
						int frame=lianjiNumBreak-3;
						if(frame>=0){
							addCutDoubleHit(lianjiX,lianjiY,0,frame,true);
						}
					}
					cutFruitNumPerTimePre=cutFruitNumPerTime;
					
					// Label style: a streak of 2 or less shows the cut count (frame = count - 3,
					// so 3 cuts give frame 0); longer streaks show the streak frame.
					switch (lianjiNumBreak) {
					case 0:
					case 1:
					case 2:
						int frame=cutFruitNumPerTime-3;
						addCutDoubleHit(lianjiX,lianjiY,0,frame,false);
						break;
					default:
						frame=lianjiNumBreak-3;	
						addCutDoubleHit(lianjiX,lianjiY,1,frame,false);
						break;
					}		
				}else{
					lianjiNumBreak=0;
					cutFruitNumPerTimePre=0;
				}
				cutFruitNumPerTime=0;			
			}
		}
	}
	
	/**
	 * Ticks the timed effects, the stage timer and the end checks. In training mode the timer
	 * never counts down, so only running out of lives ends the stage.
	 */
	private void cycleSceneUI() {
		if(!isIce){//冰冻
			// Tutorial step 101 ends once ice is over and the field is empty.
			if(fruits.size()==0){
				if(indexTeach==101){
					indexTeach=102;
					
					setState(bStateTeach);
					Music.instance.playSound(42, 0);
				}
			}
		}
		if(isIce){
			iceTimeCounter--;
			if(iceTimeCounter<0){
				isIce=false;
			}
		}
		if(isCraze){//疯狂
			crazeTimeCounter--;
			if(crazeTimeCounter<0){
				isCraze=false;
			}
		}
		if(isDouble){//双倍
			doubleTimeCounter--;
			if(doubleTimeCounter<0){
				isDouble=false;
			}
		}
		
		// Ice also freezes the clock.
		if(timePerStageCounter>0){
			if(!isIce){
				if(gameMode==gameMode_classical)
					timePerStageCounter--;
			}
			if(timePerStageCounter<5*1000/updataTime){//剩余5秒内显示提示
				isDrawSkillTip=true;	
				
			}else{
				isDrawSkillTip=false;
			}
		
			// Running out of lives goes straight to the result screen once the effects have
			// settled.
			if(lifeCur<=0){
				if(isCanOver()){
					startLoading();
					initOver();
					setState(bStateOver);	
				}
			}
			
		}else{
			// Timer at 0 and effects settled: an equipped blade 4 adds 20 to the judged measure,
			// the best result is saved, and a met goal shows results while a missed one offers a
			// continue in bStateSmsInfo.
			if(isCanOver()){
				if(guifangState[4]==2){//功法4 加20
					if((stageCur+1)%5==0){
						fruitNumBeCut+=20;
					}else{
						scoreCutFruit+=20;
					}
				}
				
				//保存游戏数据
				if((stageCur+1)%5==0){
					saveScorePerStage(stageCur,fruitNumBeCut);//保存关卡切水果数
				}else{
					saveScorePerStage(stageCur,scoreCutFruit);//保存关卡积分
				}	
				
				isRequestBeFinish=isRequestBeFinish();
				
				if(isRequestBeFinish){
					startLoading();
					initOver();
					setState(bStateOver);
				}else{
					startLoading();
					setState(bStateSmsInfo);
				}
			}		
		}
	}

	/**
	 * The stage end waits until the special move, every timed effect, the flying image and all
	 * fruit and effect lists are finished. Trails and paths do not delay it.
	 */
	private boolean isCanOver() {
		return frameChaoshaCounter<=0
				&&!isIce
				&&!isCraze
				&&!isDouble
				&&!isHlgPJ
				&&fruits.size()==0
				&&cutFruits.size()==0
				&&cutBelchs.size()==0
				&&cutEffects.size()==0
				&&putaos.size()==0
				&&cutLights.size()==0
				&&cutDoubleHits.size()==0;
	}

	private void cycleExplod() {
		if(isExplod){
			if(explodFrame<explodFrameMax){
				explodFrame++;
			}else{
				explodAlpha+=15;
				if(explodAlpha>255){
					explodAlpha=0;
					isExplod=false;
				}
			}
		}
	}

	/**
	 * The frame count comes from the role's animation (roles 1 and 2 use sets 3 and 2). Each
	 * frame, fruits and bombs in the central 500x300 box are cut. At the end the gauge empties
	 * unless isWXCS is set.
	 */
	private void cycleChaosha() {
		if(isUseChaosha){
			switch (roleIndex) {
			case 0:
				frameChaoshaNum=sceneAct_chaosha1.actionDatas[0].frameID.length;
				break;
			case 1:
				frameChaoshaNum=sceneAct_chaosha3.actionDatas[0].frameID.length;
				break;
			case 2:
				frameChaoshaNum=sceneAct_chaosha2.actionDatas[0].frameID.length;
				break;
			case 3:
				frameChaoshaNum=sceneAct_chaosha4.actionDatas[0].frameID.length;
				break;
			default:
				break;
			}
			if(frameChaoshaCounter>=frameChaoshaNum){
				frameChaoshaCounter=0;
				if(!isWXCS){
					powerValueCounter=0;
				}
				isUseChaosha=false;
			}else{
				frameChaoshaCounter++;
				if(frameChaoshaCounter<15){
					chaoshaDis+=20;
				}else if(frameChaoshaCounter>60&&chaoshaDis>0){
					chaoshaDis-=20;
				}
				//切掉屏幕中央区域内的水果
				for(int i=0;i<fruits.size();i++){
					ObjectMain fruit=fruits.elementAt(i);
					if(Tool.isPointInsideRect(fruit.x_cur,fruit.y_cur,screenWidth/2-250,screenHeight/2-150,500,300)){
						cutFruitAll(fruit);
					}
				}
			}
		}
	}

	/**
	 * Pages slide left by 50 per frame. A leaving page goes to -200, then the next index starts at
	 * screenWidth + 200 and stops at the centre, where steps with a text page play a sound.
	 */
	private void cycleTeach() {
		if(isToNextPage){
			if(teachX>-200){
				teachX-=50;
			}else{
				teachX=screenWidth+200;
				indexTeach++;
				isToNextPage=false;
			}
		}else{
			if(teachX>screenWidth/2){
				teachX-=50;
				
				switch (indexTeach) {//本页停到中间时播放音效
				case 0:
				case 1:
				case 2:
				case 10:
				case 11:
				case 12:
				case 100:
				case 102:
				case 103:
				case 1000:
				case 1001:
				case 1002:
				case 1003:
					if(teachX==screenWidth/2){
						Music.instance.playSound(42,0);
					}
					break;
				default:
					break;
				}
			}
		}		
	}

	private void cycleOver() {
		if (scoreScale < 1)
			scoreScale += 0.1f;

	}

	/**
	 * The hold lasts iTipTime * 1000 / updataTime frames, 25 for one second.
	 */
	private void cycleTip() {

		if (isShowTip) {
			if (fTipScale < 1)
				fTipScale += 0.2;
			else {
				if (iTipCounter < iTipTime * 1000 / updataTime)
					iTipCounter++;
				else {
					fTipScale = 0;
					iTipCounter = 0;
					isShowTip = false;
					if (imgTip != null) {
						imgTip.recycle();
						imgTip = null;
					}
				}
			}
		}
	}

	/**
	 * Draws one frame in layout coordinates: clears to black, draws the state's screen, then any
	 * tip. Play, pause, results, continue offer and tutorial all draw drawScene under their
	 * overlay. An exception skips the rest of the frame, but the canvas is still posted.
	 */
	public void draw() {

		try {
			canvas = holder.lockCanvas();
			// Only smaller screens are scaled here. On larger ones, surfaceChanged fixes the
			// buffer to 800x480 and the output is scaled on display.
			if (screenScaleX < 1) {
				canvas.scale(screenScaleX, screenScaleY);
			}
			paint.setColor(Color.BLACK);
			g.fillRect(canvas, 0, 0, screenWidth, screenHeight, paint);

			switch (bState) {
			case bStateLogo: // logo
				drawLogo(canvas);
				break;
			case bStateLoading: // loading
				drawLoading(canvas);
				break;
			case bStateSet: // 设置
				drawSet(canvas);
				break;
			case bStateHelp: // 帮助
				drawHelp(canvas);
				break;
			case bStateAbout: // 关于
				drawAbout(canvas);
				break;
			case bStateMainMenu: // 主菜单
				drawMainMenu(canvas);
				if (isInterMeiri)
					drawMeiri(canvas);
				break;
			case bStateScoreList: // 排行榜
				drawScoreList(canvas);
				break;
			case bStateChoiceRole: // 选择角色
				drawChoiceRole(canvas);
				break;
			case bStateScene: // 游戏界面
			case bStateOver:
			case bStatePause:
			case bStateSmsInfo:
			case bStateTeach: {
				drawScene(canvas);
				if (bState == bStatePause) // 暂停
					drawPause(canvas);
				else if (bState == bStateOver)
					drawover(canvas);
				else if (bState == bStateSmsInfo) // 短信对话框
					drawSmsInfo(canvas);
				else if (bState == bStateTeach) // 游戏新手指导
					drawTeach(canvas);
			}
				break;
			case bStateGuifang:
				drawGuifang(canvas);
				break;
			case bStateChoiceStage: // 选择关卡
				drawChoiceStage(canvas);
				break;
			}
			drawTip(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);

		}
	}

	/**
	 * White background, then the first logo for 40 frames and the second until cycleLogo moves on.
	 */
	private void drawLogo(Canvas canvas) {
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
		if (logoCounter < 40)
			g.drawImage(canvas, logo_sp, screenWidth / 2, screenHeight / 2,
					48, paint);
		else
			g.drawImage(canvas, logo_cp, screenWidth / 2, screenHeight / 2,
					48, paint);
	}

	/**
	 * Loading frame countLoading of the loading animation, just below the screen centre.
	 */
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

	/**
	 * Rings: days 0 to 2 on the upper row 95 px apart, days 3 and 4 lower. Only today's ring
	 * animates; the text frame scales around its own centre.
	 */
	void drawMeiri(Canvas canvas) { // 每日一句动画
		drawAlpha(canvas, 150);
		meiriAct.drawFrame(canvas, g, 1, screenWidth / 2, screenHeight / 2,
				paint);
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

	/**
	 * While a press is held, the pressed item draws highlighted or enlarged and the others
	 * normally. Otherwise the large buttons draw normally and the three icons use their pop-in
	 * scales.
	 */
	private void drawMainMenu(Canvas canvas) {
		mainMenuAct.drawFrame(canvas, g, 1, screenWidth / 2, screenHeight / 2,
				paint);
		mainMenuAct.drawFrame(canvas, g, 2, screenWidth / 2, mainMenuTitleDis,
				paint);
		mainMenuAct.drawFrame(canvas, g, 3, screenWidth / 2, mainMenuCatDis,
				paint);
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
		// Role figure for the current role.
		mainMenuAct.drawFrame(canvas, g, roleIndex + 15, screenWidth / 2,
				screenHeight / 2, paint);
	}

	/**
	 * Rows are 90 px apart and clipped to the panel. Only rows with a score above 0 are drawn, so
	 * an empty table shows no rows.
	 */
	private void drawScoreList(Canvas canvas) {
		scoreListAct.drawFrame(canvas, g, 1, screenWidth / 2, screenHeight / 2,
				paint);
		scoreListAct.drawFrame(canvas, g, 2, screenWidth / 2, screenHeight / 2,
				paint);
	  if(isMoveDown)
		  scoreStartY-=5;
		
		// Limits the stored scroll to -540..0; the live drag is added unclamped.
		if (scoreStartY > 0)
			scoreStartY = 0;
		else if (scoreStartY < -540)
			scoreStartY = -540;

		// Adds the dragged distance scoreDis to the start offset. Rows are a fixed 90 apart.
		float scoreY = scoreStartY + scoreDis;
		float rowSpacing = 90;
		canvas.save();
		canvas.clipRect(screenWidth / 2 - 245, screenHeight / 2 - 150,
				screenWidth / 2 + 320, screenHeight / 2 + 200);
		scoreListAct.drawFrame(canvas, g, 3, screenWidth / 2, screenHeight / 2
				+ scoreY, paint);
		g.setColor(Color.BLACK);
		paint.setTextSize(15);
		for (int i = 0; i < historyNum; i++) {
			if (historyScore[i] > 0) {
				g.drawImage(canvas, scoreListRole[historyRole[i]], screenWidth
						/ 2 - 110, screenHeight / 2 - 110 + i * rowSpacing
						+ scoreY, 48, paint);
				g.drawString(canvas, "第" + (i + 1) + "名", screenWidth / 2 - 50,
						screenHeight / 2 - 105 + i * rowSpacing + scoreY,
						20, paint);
				g.drawString(canvas, "分数:" + historyScore[i], screenWidth / 2
						- 50 + 50, screenHeight / 2 - 105 + i * rowSpacing
						+ scoreY, 20, paint);
				g.drawString(canvas, "时间:" + historyDate[i], screenWidth / 2
						- 50 + 130, screenHeight / 2 - 105 + i * rowSpacing
						+ scoreY, 20, paint);
			}
		}
		canvas.restore();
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

	/**
	 * The cursor sits on the volume track. With the cursor at the left end, the off mark covers
	 * the volume icon, and the same mark covers the sound or music button when that one is off.
	 */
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

		int index = 10;
		canvas.drawBitmap(setImg_yinliang[2], buttonPosition[index][0],
				buttonPosition[index][1], paint);
		if (!Music.instance.isStartSound) {
			float soundX = buttonPosition[index][0]
					+ setImg_yinliang[2].getWidth() / 2;
			float soundY = buttonPosition[index][1]
					+ setImg_yinliang[2].getHeight() / 2;
			g.drawImage(canvas, setImg_yinliang[4], soundX, soundY,
					48, paint);
		} // if
		index = 9;
		canvas.drawBitmap(setImg_yinliang[3], buttonPosition[index][0],
				buttonPosition[index][1], paint);
		if (!Music.instance.isStartMusic) {
			float musicX = buttonPosition[index][0]
					+ setImg_yinliang[3].getWidth() / 2;
			float musicY = buttonPosition[index][1]
					+ setImg_yinliang[3].getHeight() / 2;
			g.drawImage(canvas, setImg_yinliang[4], musicX, musicY,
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

	/**
	 * Scrolls fixed text blocks by helpStartY plus the live drag, clipped to the inset panel from
	 * x 190 and y 90.
	 */
	private void drawHelp(Canvas canvas) {
		canvas.drawBitmap(helpImg_back, 0, 0, null);
		canvas.drawBitmap(helpImg_titleBack, 0, 0, null);
		canvas.drawBitmap(helpImg_title, 40, 50, null);

		float disY = helpStartY + touchHelpDis;
		// The clamp runs after disY is computed, so this frame can still draw past the limit.
		if (helpStartY < -700)
			helpStartY = -700;
		else if (helpStartY > 0)
			helpStartY = 0;
		paint.setTextSize(18);
		canvas.save();
		canvas.clipRect(190, 90, screenWidth - 190, screenHeight - 90);
		Tool.drawString(canvas, g, "目标", 200, 100 + disY, Color.RED, Color.WHITE,
				Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_goal, screenWidth / 2,
				170 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);

		Tool.drawString(canvas, g, "操作", 200, 100 + 140 + disY, Color.RED,
				Color.WHITE, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_control, screenWidth / 2, 170
				+ 110 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);

		Tool.drawString(canvas, g, "得分", 200, 100 + 220 + disY, Color.RED,
				Color.WHITE, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_getScore, screenWidth / 2, 170
				+ 220 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);

		Tool.drawString(canvas, g, "特殊水果", 200, 100 + 360 + disY, Color.RED,
				Color.WHITE, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_elseFruit[0], screenWidth / 2,
				170 + 340 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_elseFruit[1], screenWidth / 2,
				170 + 390 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_elseFruit[2], screenWidth / 2,
				170 + 440 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);

		Tool.drawString(canvas, g, "游戏道具", 200, 100 + 570 + disY, Color.RED,
				Color.WHITE, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameProp[0], screenWidth / 2,
				170 + 560 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameProp[1], screenWidth / 2,
				170 + 610 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameProp[2], screenWidth / 2,
				170 + 660 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);

		Tool.drawString(canvas, g, "游戏模式", 200, 100 + 780 + disY, Color.RED,
				Color.WHITE, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameMode[0], screenWidth / 2,
				170 + 760 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);
		Tool.drawStringArray(canvas, g, strHelp_gameMode[1], screenWidth / 2,
				170 + 810 + disY, 400, 20, 2, Color.BLACK,
				Color.WHITE, 0, Tool.fontType_shadow, 5, paint);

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

	// 关于
	private void drawAbout(Canvas canvas)
	{
		// Lines from SmsInfo.sms_getAboutStr are drawn 30 px apart, starting at y 90.
		canvas.drawBitmap(aboutImg_back, 0, 0, null);
		canvas.drawBitmap(aboutImg_titleBack, 0, 0, null);
		canvas.drawBitmap(aboutImg_title, 40, 50, null);
		int textX = 230, textStartY = 90;
		int lineSpacing = 30;
		paint.setTextSize(20);
		g.setColor(0xc03302);
		String[] str = SmsInfo.instance.sms_getAboutStr();

		for (int i = 0; i < str.length; i++)
		{
			g.drawString(canvas, str[i], textX, i * lineSpacing + textStartY, 5, paint);
		}
		// 移动退出快捷键
		if (istouchExit)
		{
			canvas.save();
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
		// The list art repeats every 1430 px (13 rows of 110) and is drawn three times, so
		// wrapping the list leaves no gap.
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
		guifangAct_guifang.drawFrame(canvas, g, guifangOpitionId + 5,
				screenWidth / 2, screenHeight / 2, paint);// 绘制兰点
		// 绘制道具介绍
		paint.setTextSize(25);
		float strX = screenWidth / 2 + 165;
		float strY = screenHeight / 2 - 20;
		// Descriptions of purchasable items stay black. Earned blades show red until owned.
		if (guifangOpitionId == 0 || guifangOpitionId == 1
				|| guifangOpitionId == 2 || guifangOpitionId == 6
				|| guifangOpitionId == 8 || guifangOpitionId == 9
				|| guifangOpitionId == 10)
		{
			Tool.drawStringArray(canvas, g, strDaochang[guifangOpitionId],
					strX, strY, 160, 30, 3, 0xff000000, 0xffFFFFFF, 1,
					Tool.fontType_dege, 5, paint);
		} else
		{
			if (guifangState[guifangOpitionId] == 0)
			{
				Tool.drawStringArray(canvas, g, strDaochang[guifangOpitionId],
						strX, strY, 160, 30, 3, 0xffff0000, 0xffFFFFFF, 1,
						Tool.fontType_dege, 5, paint);
			} else
			{
				Tool.drawStringArray(canvas, g, strDaochang[guifangOpitionId],
						strX, strY, 160, 30, 3, 0xff000000, 0xffFFFFFF, 1,
						Tool.fontType_dege, 5, paint);
			}
		}

		// 绘制道具状态
		for (int i = 0; i < guifangImg_dao.length; i++)
		{
			// Only the centred item shows a state: a buy mark for unowned purchasable items, an
			// owned mark for state 1, and the chosen button on its row when equipped.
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

	// 绘制角色选择
	private void drawChoiceRole(Canvas canvas)
	{
		// 选择角色区域
		choiceRoleAct.drawFrame(canvas, g, 1, screenWidth / 2,
				screenHeight / 2, false, paint);

		// Four portraits are cut from one sheet at the x offsets in imgX, each 164x325. Unselected
		// ones get a shade; the selected one gets a frame.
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
		// Draws the 2x5 tiles of indexPage, offset by choiceStageMoveDis: the opened image up to
		// stageOpened, the locked one after, stars under every tile, and a ring on the selected
		// one.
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
				int indexStage = indexPage * 10 + i * 5 + j;
				if (stageOpened >= indexStage)
				{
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
		// Page-turn fade above the tiles, below the pointer frames and the portrait.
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
			if (propNum[i] < 99)
			{
				g.drawString(canvas, "" + propNum[i], strX, strY,
						18, paint);
			} else
			{
				g.drawString(canvas, "99", strX, strY, 18, paint);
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

	/* ********************************绘制场景 */
	private void drawScene(Canvas canvas)
	{
		// During an id 1 hold, everything below the portrait and the UI is drawn at 1.3x around
		// the fruit, shaken by hlg_zd.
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
		// Chapter background, except that the locked game's stage 1 uses image 2.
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
		// The ice overlay is drawn twice, the second copy rotated 180 degrees on the right half.
		if (isIce)
		{
			canvas.drawBitmap(sceneImg_freeze, 0, 0, null);
			canvas.save();
			canvas.rotate(180, 400 + 200, 240);
			canvas.drawBitmap(sceneImg_freeze, 400, 0, null);
			canvas.restore();
		}
		if (gameStyle == gameStyle_swimRing)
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
	}// 美女图

	private void drawChaosha(Canvas canvas)
	{
		if (isUseChaosha)
		{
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

	/**
	 * Crops the role's portrait from one sheet (x 550, 305, 770 or 0; 380 high) and slides it in
	 * from the right by chaoshaDis.
	 */
	void drawMeinv(Canvas canvas)
	{// 画美女（依照角色id而定）
		if (isUseChaosha)
		{
			switch (roleIndex)
			{
			case 0:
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
	}// 矩阵缩放xy参数
	/**
	 * An id 1 fruit that was cut draws the burst by hold frame: image hold / 3 for frames up to
	 * 24, then images 9 to 14 for frames 25 to 30. It also shows its hit counter and records its
	 * position for the burst.
	 */
	private void drawFruit(Canvas canvas)
	{
		// 黑龙杖的飞剑
		if (isHlgPJ)
		{
			float imgX = hlg_pjX - sceneImg_hlgPenjian.getWidth() / 2;// 飞剑居中
			float imgY = hlg_pjY - sceneImg_hlgPenjian.getHeight() / 2;
			paint.setAlpha(hlg_pjAlpha);
			canvas.drawBitmap(sceneImg_hlgPenjian, imgX, imgY, paint);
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
					// Keeps the hit label at least 80 px from the left and right edges and 50 px
					// from the top and bottom.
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
					float dis = (sceneImg_hlgLianji.getHeight() - sceneImg_redNumber
							.getHeight()) / 2;
					if (hlg_lianjiNum > 0)
					{
						canvas.drawBitmap(sceneImg_hlgLianji, imgX, imgY, paint);
						Tool.drawImageNum(canvas, g, sceneImg_redNumber, ""
								+ hlg_lianjiNum, imgXX, imgY + dis, 46,
								0, paint);
					}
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

	/**
	 * Score, lives, prop buttons, gauge, pause button and, when due, the goal panel.
	 */
	private void drawSceneUI(Canvas canvas) {
		float scoreX = 20;
		float scoreY = 20;
		float scoreXInterVal = numImg_yellowScore.getWidth() / 10;
		// 渲染分数相关
		g.drawImage(canvas, sceneImg_scoreIcon, scoreX, scoreY, 5, paint);
		if (gameMode == gameMode_classical) {
			// Clock: counter / 25 gives seconds, split into minutes and seconds without zero
			// padding, so 1900 frames (76 s) shows 1 and 16.
			int framePerSecond = 1000 / updataTime;
			String strGameTime_min = (timePerStageCounter / framePerSecond / 60) + "";
			String strGameTime_second = (timePerStageCounter / framePerSecond % 60) + "";
			Tool.drawImageNum(canvas, g, numImg_yellowScore, strGameTime_min, screenWidth / 2f - 30, 20, scoreXInterVal, 0, paint);
			g.drawImage(canvas, sceneImg_fuhao, screenWidth / 2f + 7, 20, 5, paint);
			Tool.drawImageNum(canvas, g, numImg_yellowScore, strGameTime_second, screenWidth / 2f + 30, 20, scoreXInterVal, 0, paint);
			// Every fifth stage shows the fruit count instead of the score.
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
		dAL_lifeOffLine[0] = 80;
		dAL_lifeOffLine[1] = 144;
		dAL_lifeOffLine[2] = 197;
		// Lives are drawn right to left at 80, 144 and 197 px from the right edge, one more for
		// each life above 0, 1 and 2.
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
				int strSkillX = skillIcon_X + skillIcon_disX * i + sceneImg_skill[0].getWidth() + 5;
				if (propNum[i] < 99) {
					g.drawString(canvas, propNum[i] + "", strSkillX, skillIcon_Y - 3, 6, paint);
				} else {
					g.drawString(canvas, "99", strSkillX, skillIcon_Y - 3, 6, paint);
				}
				if (isDrawSkillTip) {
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
		// The cover height is the unfilled share: with an image 120 px high, powerValue 30 and 10
		// earned, the cover spans the top 80 px.
		float xulicaoUpdataHeight = 1.0f * sceneImg_xulicao[0].getHeight() / powerValue;
		if (powerValueCounter < powerValue) {
			switch (roleIndex) {
			case 0:
				Tool.drawClipBitmap(canvas, sceneImg_xulicao[0], 0, screenHeight - 120, 0, 0, xulicaoWidth,
						sceneImg_xulicao[0].getHeight(), paint);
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
		if ( gameMode == gameMode_classical&&isShowScoreGoal) {
			drawAlpha(canvas,150);
			sceneAct_pause.drawFrame(canvas, g, 1, screenWidth / 2f, screenHeight / 2f, false, paint);// 渲染分数使用的带透明度的背景
			scoreXInterVal = numImg_yellowScore.getWidth() / 10;
			// Goals come from the same StageData tables initScene uses. The unit image follows the
			// digits, with a tenth of the digit sheet width per digit.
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
				int disToDrawFen = strNum.length() * numImg_yellowScore.getWidth() / 10;
				g.drawImage(canvas, sceneImg_ge, screenWidth / 2f + disToDrawFen, goalScoreY, 5,
						paint);
			} else {
				String strNum = "" + stageScoreGoal;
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
			ObjectMain doubleHit = cutDoubleHits.elementAt(i);
			doubleHit.draw(canvas, g);
		}
	}

	//  帮助教程相关
	private void drawTeach(Canvas canvas) {
		// Each step draws its page at teachX. Steps waiting on an action (3, 101, 104) instead
		// point at the button to press, and step 1003 chooses its page by SmsInfo.simType.
		drawAlpha(canvas,150);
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
			int skill1X = skillIcon_X + skillIcon_disX;
			g.drawImage(canvas, sceneImg_skill[1], skill1X, skillIcon_Y, 6, paint);
			int skill1TipX = skillIcon_X + skillIcon_disX + sceneImg_skill[0].getWidth() / 2;
			int skill1TipY = skillIcon_Y - sceneImg_skill[0].getHeight() / 2;
			sceneAct_sudian.drawFrameCycle(canvas, g, 0, Tool.countTimes2, skill1TipX, skill1TipY, paint);
			sceneAct_sudian.drawFrameCycle(canvas, g, 1, Tool.countTimes, skill1TipX, skill1TipY
					- (Tool.countTimes % 10), paint);
			break;
		case 10:
			sceneAct_teach.drawFrameCycle(canvas, g, 3, 0, teachX, screenHeight / 2 - 40, paint);
			int skill2X = skillIcon_X + skillIcon_disX * 2;
			g.drawImage(canvas, sceneImg_skill[2], skill2X, skillIcon_Y , 6, paint);
			int skill2TipX = skillIcon_X + skillIcon_disX * 2 + sceneImg_skill[0].getWidth() / 2;
			int skill2TipY = skillIcon_Y - sceneImg_skill[0].getHeight() / 2;
			sceneAct_sudian.drawFrameCycle(canvas, g, 0, Tool.countTimes2, skill2TipX, skill2TipY, paint);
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
		// Shop items for blades 6, 8, 9 and 10 not yet owned. Each hidden item shifts the later
		// ones 100 px left, matching the slot order the purchase taps use.
		drawAlpha(canvas,150);
		sceneAct_pause.drawFrame(canvas, g, 0, 0, screenWidth / 2f, screenHeight / 2f, false, paint);
		if (!Music.instance.isStartSound) {
			float xMusic = screenWidth / 2f + 213 + 40;
			float yMusic = screenHeight / 2f - 197 + 40;
			g.drawImage(canvas, sceneImg_music, xMusic, yMusic, 48, paint);
		}
		// 已隐藏的按钮数，后面的按钮按此左移
		int index = 0;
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
	
	
	/**
	 * Classical mode: a met goal shows the win panel, stars and the stage best, and a missed one
	 * shows the goal. The player's result pops in by scoreScale.
	 */
	private void drawover(Canvas canvas){
		float scoreFontDis = numImg_yellowScore.getWidth() / 10;
		drawAlpha(canvas, 150);
		
		if(gameMode == gameMode_classical){
			if(isRequestBeFinish){
				sceneAct_guoguan.drawFrame(canvas, g, 1, screenWidth / 2,
						screenHeight / 2, paint);
				if(stateOver_xingNum > 0){
					sceneAct_guoguan.drawFrame(canvas, g, stateOver_xingNum + 3,
							screenWidth / 2, screenHeight / 2, paint);
					switch(stateOver_xingNum){
					case 1:
						sceneAct_smallXing.drawFrameCycle(canvas, g, 0, Tool.countTimes,
							screenWidth/2 -147, screenHeight / 2-130, paint);
						break;
					case 2:
	                	sceneAct_smallXing.drawFrameCycle(canvas, g, 0, Tool.countTimes,
		                         screenWidth/2-147, screenHeight / 2-130, paint);
		                sceneAct_smallXing.drawFrameCycle(canvas, g, 0, Tool.countTimes+5,
		                         screenWidth/2, screenHeight / 2-160, paint);
						break;
					case 3:
						sceneAct_smallXing.drawFrameCycle(canvas, g, 0, Tool.countTimes,
		                         screenWidth/2-147, screenHeight / 2-130, paint);
		                sceneAct_smallXing.drawFrameCycle(canvas, g, 0, Tool.countTimes+5,
		                         screenWidth/2, screenHeight / 2-160, paint);
		                sceneAct_smallXing.drawFrameCycle(canvas, g, 0, Tool.countTimes+10,
		                         screenWidth/2+147, screenHeight / 2-130, paint);
						break;
					}
				}
				Tool.drawImageNum(canvas, g, numImg_yellowScore,
						scoreRecordPerStage[stageCur] + "", screenWidth / 2
								- 25, screenHeight / 2 + 60, scoreFontDis, 0, paint);
			}
			else{
				sceneAct_guoguan.drawFrame(canvas, g, 2, screenWidth/2, screenHeight/2,paint);
				if((stageCur + 1)%5 == 0){
					Tool.drawImageNum(
							canvas, 
							g, 
							numImg_yellowScore, 
							fruitNumRequest+"", 
							screenWidth / 2 - 25,
							screenHeight / 2 + 60, 
							scoreFontDis, 
							0, 
							paint);
				}
				else{
					Tool.drawImageNum(canvas, g, numImg_yellowScore, scoreRequest + "",
							screenWidth / 2 - 25, screenHeight / 2 + 60, scoreFontDis, 0, paint);//目标分
				}
			}

			canvas.save();
			canvas.scale(scoreScale, scoreScale, screenWidth / 2 - 25,
					screenHeight / 2 + 25);//得分放大缩小
			if((stageCur + 1)%5 == 0){
				Tool.drawImageNum(canvas, g, numImg_yellowScore,
						fruitNumBeCut + "", screenWidth / 2 - 25,
						screenHeight / 2 + 7, scoreFontDis, 0, paint);
			}
			else{
				Tool.drawImageNum(canvas, g, numImg_yellowScore,
						scoreCutFruit + "", screenWidth / 2 - 25,
						screenHeight / 2 + 7, scoreFontDis, 0, paint);
			}
			canvas.restore();
		}
		else{
			sceneAct_guoguan.drawFrame(canvas, g, 3, screenWidth / 2,
					screenHeight / 2, paint);
			int highScore;
			// Training shows the higher of this score and the top saved one, since the current
			// score may not be saved yet.
			if(scoreCutFruit > historyScore[0]){//scoreCutFruit保存当前得分，historyscore保存最高分
				highScore = scoreCutFruit;
			}else{
				highScore = historyScore[0];
			}
			Tool.drawImageNum(canvas, g, numImg_yellowScore, highScore + "", screenWidth / 2 - 25, screenHeight / 2 + 60, scoreFontDis, 0, paint);//最高分
			canvas.save();
			canvas.scale(scoreScale, scoreScale, screenWidth / 2 - 25,
					screenHeight / 2 + 25);
			Tool.drawImageNum(canvas, g, numImg_yellowScore, scoreCutFruit + "", screenWidth / 2 - 25, screenHeight / 2 + 7, scoreFontDis, 0, paint);//当前得分
			canvas.restore();
			if(istouchExit){
				canvas.save();
				canvas.scale(1.2f, 1.2f, screenWidth-60, screenHeight-60);
				g.drawImage(canvas, sceneImgExit[0], screenWidth-60, screenHeight-60, 48, paint);
				g.drawImage(canvas, sceneImgExit[1], screenWidth-60, screenHeight-60, 48, paint);
				canvas.restore();
			}
			else{
				g.drawImage(canvas, sceneImgExit[0], screenWidth-60, screenHeight-60, 48, paint);
				g.drawImage(canvas, sceneImgExit[1], screenWidth-60, screenHeight-60, 48, paint);
			}
		}
		
	}
	
	private void drawSmsInfo(Canvas canvas)
	{
		drawAlpha(canvas,150);
		sceneAct_pause.drawFrame(canvas, g, 2, screenWidth / 2,
				screenHeight / 2, false, paint);
	}
	
	/**
	 * Black veil with alpha clamped to 0..255. The alpha of paint is set back to 255 because the
	 * other draws share paint.
	 */
	private void drawAlpha(Canvas canvas, int alpha){
		paint.setColor(0xff000000);
		
		if(alpha > 255){
			alpha = 255;
		}
		else if(alpha < 0){
			alpha = 0;
		}
		
		paint.setAlpha(alpha);
		
		canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
		
		paint.setAlpha(255);
		
	}
	
	/**
	 * Tip box at the top, clipped to the image width and 75 px high, and grown by fTipScale around
	 * its centre.
	 */
	private void drawTip(Canvas canvas){
		if(isShowTip){
			float x = (screenWidth - imgTip.getWidth()) / 2;
			float y = 20;
			
			float width;
			
			float height;
			
			width = imgTip.getWidth();
			
			height = 75;
			
			canvas.save();
			canvas.scale(fTipScale, fTipScale, screenWidth / 2, y + height / 2);
			canvas.clipRect(x, y, x + width, y + height);
			canvas.drawBitmap(imgTip, x, y, paint);

			paint.setTextSize(25);
			paint.setColor(Color.RED);
			
			g.drawString(canvas, strTip, screenWidth / 2, y + height / 2, 48, paint);
			canvas.restore();
		}
	}
	
	private void loadLogoRes() {
		logo_sp = Source.loadPImage(SmsInfo.instance.sms_getLogoSP());
		logo_cp = Source.loadPImage(SmsInfo.instance.sms_getLogoCP());
	}

	private void releaseLogoRes() {
		if (logo_sp != null) {
			logo_sp.recycle();
			logo_sp = null;
		}
		if (logo_cp != null) {
			logo_cp.recycle();
			logo_cp = null;
		}
	}

	/**
	 * Loaded once in the constructor and never released, because every screen change shows it.
	 */
	private void loadLoadingRes() {
		loadingAct = Source.getActionSet(loadingAct_str0, loadingAct_str1,
				false, false);
	}

	/**
	 * Also loads the daily reward art that drawMeiri uses.
	 */
	private void loadMainMenuRes() {
		meiriImg_wordFrame = Source.loadPImage(meiriImg_wordFrameStr);
		meiriAct = Source.getActionSet(meiriAct_strAct0,
				meiriAct_strAct1, false, false);
		mainMenuImgExit = new Bitmap[mainMenuImgExitStr.length];
		for (int i = 0; i < mainMenuImgExitStr.length; i++) {
			mainMenuImgExit[i] = Source.loadPImage(mainMenuImgExitStr[i]);
		}
		mainMenuAct = Source.getActionSet(strMainMenuAct,
				strMainMenuActImg, false, false);
	}

	/**
	 * Release methods recycle bitmaps and null their fields. They run only after startLoading has
	 * moved drawing to the loading screen, because a recycled bitmap can no longer be drawn.
	 */
	private void releaseMainMenuRes() {
		if(meiriImg_wordFrame != null){
			meiriImg_wordFrame.recycle();
			meiriImg_wordFrame = null;
		}
		if (mainMenuImgExit != null) {
			for (int i = 0; i < mainMenuImgExit.length; i++) {
				mainMenuImgExit[i].recycle();
				mainMenuImgExit[i] = null;
			}
			mainMenuImgExit = null;
		}
		if (meiriAct != null) {
			meiriAct.releasImg();
			meiriAct = null;
		}
		if (mainMenuAct != null) {
			mainMenuAct.releasImg();
			mainMenuAct = null;
		}
	}

	private void loadScoreListRes() {
		scoreListRole = new Bitmap[scoreListRoleStr.length];
		for (int i = 0; i < scoreListRoleStr.length; i++) {
			scoreListRole[i] = Source.loadPImage(scoreListRoleStr[i]);
		}

		scoreListImgExit = new Bitmap[scoreListImgExitStr.length];
		for (int i = 0; i < scoreListImgExitStr.length; i++) {
			scoreListImgExit[i] = Source
					.loadPImage(scoreListImgExitStr[i]);
		}
		scoreListAct = Source.getActionSet(scoreListActStr0,
				scoreListActStr1, false, false);
	}

	private void releaseScoreLiseRes() {
		if (scoreListRole != null) {
			for (int i = 0; i < scoreListRole.length; i++) {
				scoreListRole[i].recycle();
				scoreListRole[i] = null;
			}
			scoreListRole = null;
		}
		if (scoreListImgExit != null) {
			for (int i = 0; i < scoreListImgExit.length; i++) {
				scoreListImgExit[i].recycle();
				scoreListImgExit[i] = null;
			}
			scoreListImgExit = null;
		}
		if (scoreListAct != null) {
			scoreListAct.releasImg();
			scoreListAct = null;
		}
	}

	/**
	 * 加载设置界面的资源
	 */
	private void loadSetRes() {
		// Loaded on each visit to settings and released by releaseSetRes on exit.
		System.out.println("==========loadSetRes()==========");
		setImg_backGround = Source.loadPImage(setImg_backGroundStr);
		setImg_title = Source.loadPImage(setImg_titleStr);
		setImg_tieleBack = Source.loadPImage(setImg_tieleBackStr);
		setImg_soundControl = Source.loadPImage(setImg_soundControlStr);
		setImg_yinliang = new Bitmap[setImg_yinliangStr.length];
		for (int i = 0; i < setImg_yinliangStr.length; i++) {
			setImg_yinliang[i] = Source.loadPImage(setImg_yinliangStr[i]);
		}

		setImgExit = new Bitmap[setImgExitStr.length];
		for (int i = 0; i < setImgExitStr.length; i++) {
			setImgExit[i] = Source.loadPImage(setImgExitStr[i]);
		}
	}

	/**
	 * 释放设置界面的资源
	 */
	private void releaseSetRes() {
		if (setImg_backGround != null) {
			setImg_backGround.recycle();
			setImg_backGround = null;
		}
		if (setImg_title != null) {
			setImg_title.recycle();
			setImg_title = null;
		}
		if (setImg_tieleBack != null) {
			setImg_tieleBack.recycle();
			setImg_tieleBack = null;
		}
		if (setImg_soundControl != null) {
			setImg_soundControl.recycle();
			setImg_soundControl = null;
		}
		if (setImg_yinliang != null) {
			for (int i = 0; i < setImg_yinliang.length; i++) {
				setImg_yinliang[i].recycle();
				setImg_yinliang[i] = null;
			}
			setImg_yinliang = null;
		}
		if (setImgExit != null) {
			for (int i = 0; i < setImgExit.length; i++) {
				setImgExit[i].recycle();
				setImgExit[i] = null;
			}
			setImgExit = null;
		}
	}

	/**
	 * 加载帮助界面的资源
	 */
	void loadHelpRes() {
		helpImg_back = Source.loadPImage(helpImg_backStr);
		helpImg_title = Source.loadPImage(helpImg_titleStr);
		helpImg_titleBack = Source.loadPImage(helpImg_titleBackStr);

		helpImgExit = new Bitmap[helpImgExitStr.length];
		for (int i = 0; i < helpImgExitStr.length; i++) {
			helpImgExit[i] = Source.loadPImage(helpImgExitStr[i]);
		}
	}

	/**
	 * 释放帮助界面的资源
	 */
	void releaseHelpRes() {
		if (helpImg_back != null) {
			helpImg_back.recycle();
			helpImg_back = null;
		}
		if (helpImg_title != null) {
			helpImg_title.recycle();
			helpImg_title = null;
		}
		if (helpImg_titleBack != null) {
			helpImg_titleBack.recycle();
			helpImg_titleBack = null;
		}

		if (helpImgExit != null) {
			for (int i = 0; i < helpImgExit.length; i++) {
				helpImgExit[i].recycle();
				helpImgExit[i] = null;
			}
			helpImgExit = null;
		}
	}

	/**
	 * 加载关于界面的资源
	 */
	void loadAboutRes() {
		aboutImg_back = Source.loadPImage(aboutImg_backStr);
		aboutImg_title = Source.loadPImage(aboutImg_titleStr);

		aboutImg_titleBack = Source.loadPImage(aboutImg_titleBackStr);
		aboutImgExit = new Bitmap[aboutImgExitStr.length];
		for (int i = 0; i < aboutImgExitStr.length; i++) {
			aboutImgExit[i] = Source.loadPImage(aboutImgExitStr[i]);
		}
	}

	/**
	 * 释放关于界面的资源
	 */
	void releaseAboutRes() {
		if (aboutImg_back != null) {
			aboutImg_back.recycle();
			aboutImg_back = null;
		}
		if (aboutImg_title != null) {
			aboutImg_title.recycle();
			aboutImg_title = null;
		}
		if (aboutImg_titleBack != null) {
			aboutImg_titleBack.recycle();
			aboutImg_titleBack = null;
		}
		if (aboutImgExit != null) {
			for (int i = 0; i < aboutImgExit.length; i++) {
				aboutImgExit[i].recycle();
				aboutImgExit[i] = null;
			}
			aboutImgExit = null;
		}
	}

	/**
	 * 加载规方界面的资源
	 */
	void loadGuifangRes() {
		// Item list art, buttons, exit and list animation, all released by releaseGuifangRes.
		guifangImg_dao = new Bitmap[guifangImg_daoStr.length];
		for (int i = 0; i < guifangImg_daoStr.length; i++) {
			guifangImg_dao[i] = Source.loadPImage(guifangImg_daoStr[i]);
		}
		
		guifangImg_button = new Bitmap[guifangImg_buttonStr.length];
		for(int i = 0; i < guifangImg_buttonStr.length; i++) {
			guifangImg_button[i] = Source.loadPImage(guifangImg_buttonStr[i]);
		}
		
		guifangImgExit = new Bitmap[guifangImgExitStr.length];
		for(int i = 0; i < guifangImgExitStr.length; i++) {
			guifangImgExit[i] = Source.loadPImage(guifangImgExitStr[i]);
		}
		
		guifangAct_guifang = Source.getActionSet(guifangAct_guifangStr0,
				guifangAct_guifangStr1, false, false);
		
	}

	/**
	 * 释放规方界面的资源
	 */
	void releaseGuifangRes() {
		if(guifangImg_dao != null) {
			for(int i = 0; i < guifangImg_dao.length; i++) {
				guifangImg_dao[i].recycle();
				guifangImg_dao[i] = null;
			}
			guifangImg_dao = null;
		}
		if(guifangImg_button != null) {
			for(int i = 0; i < guifangImg_button.length; i++) {
				guifangImg_button[i].recycle();
				guifangImg_button[i] = null;
			}
			guifangImg_button = null;
		}
		if(guifangImgExit != null) {
			for(int i = 0; i < guifangImgExit.length; i++) {
				guifangImgExit[i].recycle();
				guifangImgExit[i] = null;
			}
			guifangImgExit = null;
		}
		if (guifangAct_guifang != null) {
			guifangAct_guifang.releasImg();
			guifangAct_guifang = null;
		}
	}
	/**
	 * 加载角色选择界面的资源
	 */
	void loadChoiceRoleRes() {
		choiceRoleImg_meinv = Source.loadPImage(choiceRoleImg_meinvStr);
		choiceRoleImg_bianKuang = Source.loadPImage(choiceRoleImg_bianKuangStr);
		choiceRoleAct = Source.getActionSet(choiceRoleActStr0,
				choiceRoleActStr1, false, false);
		
	}

	/**
	 * 释放角色选择界面的资源
	 */
	void releaseChoiceRoleRes() {
		if(choiceRoleImg_meinv != null){
			choiceRoleImg_meinv.recycle();
			choiceRoleImg_meinv = null;
		}
		if(choiceRoleImg_bianKuang != null){
			choiceRoleImg_bianKuang.recycle();
			choiceRoleImg_bianKuang = null;
		}
		
		if (choiceRoleAct != null) {
			choiceRoleAct.releasImg();
			choiceRoleAct = null;
		}
	
	}

    /**
     * Six chapter tile pairs, four star images, portraits and exit; drawChoiceStage needs all of
     * them.
     */
    void loadChoiceStageRes() {
        int i, j;
        choiceStageImg_touXiang = new Bitmap[choiceStageImg_touXiangStr.length];
        for (i = 0; i < choiceStageImg_touXiangStr.length; i++) {
            choiceStageImg_touXiang[i] = Source.loadPImage(choiceStageImg_touXiangStr[i]);
        }
        choiceStageImg_key = new Bitmap[choiceStageImg_keyStr.length][choiceStageImg_keyStr[0].length];
        for (i = 0; i < choiceStageImg_keyStr.length; i++) {
            for (j = 0; j < choiceStageImg_keyStr[0].length; j++) {
                choiceStageImg_key[i][j] = Source.loadPImage(choiceStageImg_keyStr[i][j]);
            }
        }
        choiceStageImg_xing = new Bitmap[choiceStageImg_xingStr.length];
        for (i = 0; i < choiceStageImg_xingStr.length; i++) {
            choiceStageImg_xing[i] = Source.loadPImage(choiceStageImg_xingStr[i]);
        }
        choiceStageImgExit = new Bitmap[choiceStageImgExitStr.length];
        for (i = 0; i < choiceStageImgExitStr.length; i++) {
            choiceStageImgExit[i] = Source.loadPImage(choiceStageImgExitStr[i]);
        }
        choiceStageAct = Source.getActionSet(choiceStageActStr0, choiceStageActStr1, false, false);
        choiceStageAct1 = Source.getActionSet(choiceStageAct1Str0, choiceStageAct1Str1, false, false);
    }

    void releaseChoiceStageRes() {
        int i, j;
        if (choiceStageImg_touXiang != null) {
            for (i = 0; i < choiceStageImg_touXiang.length; i++) {
                choiceStageImg_touXiang[i].recycle();
                choiceStageImg_touXiang[i] = null;
            }
            choiceStageImg_touXiang = null;
        }
        if (choiceStageImg_key != null) {
            for (i = 0; i < choiceStageImg_key.length; i++) {
                for (j = 0; j < choiceStageImg_key[i].length; j++) {
                    choiceStageImg_key[i][j].recycle();
                    choiceStageImg_key[i][j] = null;
                }
            }
            choiceStageImg_key = null;
        }
        if (choiceStageImg_xing != null) {
            for (i = 0; i < choiceStageImg_xing.length; i++) {
                choiceStageImg_xing[i].recycle();
                choiceStageImg_xing[i] = null;
            }
            choiceStageImg_xing = null;
        }
        if (choiceStageImgExit != null) {
            for (i = 0; i < choiceStageImgExit.length; i++) {
                choiceStageImgExit[i].recycle();
                choiceStageImgExit[i] = null;
            }
            choiceStageImgExit = null;
        }
        if (choiceStageAct != null) {
            choiceStageAct.releasImg();
            choiceStageAct = null;
        }
        if (choiceStageAct1 != null) {
            choiceStageAct1.releasImg();
            choiceStageAct1 = null;
        }
    }

    /**
     * Loads everything that play, pause, tutorial, results and the continue offer draw, plus the
     * shared images of each object class. releaseSceneRes mirrors this list.
     */
    void loadSceneRes() {
        sceneImg_freeze = Source.loadPImage(sceneImg_freezeStr);
        sceneImg_scoreIcon = Source.loadPImage(sceneImg_scoreIconStr);
        numImg_yellowScore = Source.loadPImage(numImg_yellowScoreStr);
        sceneImg_goal = Source.loadPImage(sceneImg_goalStr);
        sceneImg_fuhao = Source.loadPImage(sceneImg_fuhaoStr);
        sceneImg_fen = Source.loadPImage(sceneImg_fenStr);
        sceneImg_ge = Source.loadPImage(sceneImg_geStr);
        sceneImg_hlgPenjian = Source.loadPImage(sceneImg_hlgPenjianStr);
        sceneImg_hlgLianji = Source.loadPImage(sceneImg_hlgLianjiStr);
        sceneImg_redNumber = Source.loadPImage(sceneImg_redNumberStr);
        sceneImg_continue = Source.loadPImage(sceneImg_continueStr);
        sceneImg_restart = Source.loadPImage(sceneImg_restartStr);
        sceneImg_sound = Source.loadPImage(sceneImg_soundStr);
        msgImg = Source.loadPImage(msgImgStr);
        sceneImg_pause = Source.loadPImage(sceneImg_pauseStr);
        sceneImg_button = Source.loadPImage(sceneImg_buttonStr);
        sceneImg_overPeach3 = Source.loadPImage(sceneImg_overPeach3Str);
        sceneImg_jiangLiXingXing = Source.loadPImage(sceneImg_jiangLiXingXingStr);
        sceneImg_music = Source.loadPImage(sceneImg_musicStr);
        sceneImg_yusan = Source.loadPImage(sceneImg_yusanStr);
        sceneImg_meinv = Source.loadPImage(sceneImg_meinvStr);
        sceneImg_back = new Bitmap[sceneImg_backStr.length];
        int i;
        for (i = 0; i < sceneImg_backStr.length; i++) {
            sceneImg_back[i] = Source.loadPImage(sceneImg_backStr[i]);
        }
        sceneImg_skill = new Bitmap[sceneImg_skillStr.length];
        for (i = 0; i < sceneImg_skillStr.length; i++) {
            sceneImg_skill[i] = Source.loadPImage(sceneImg_skillStr[i]);
        }
        sceneImg_life = new Bitmap[sceneImg_lifeStr.length];
        for (i = 0; i < sceneImg_lifeStr.length; i++) {
            sceneImg_life[i] = Source.loadPImage(sceneImg_lifeStr[i]);
        }
        sceneImg_xulicao = new Bitmap[sceneImg_xulicaoStr.length];
        for (i = 0; i < sceneImg_xulicaoStr.length; i++) {
            sceneImg_xulicao[i] = Source.loadPImage(sceneImg_xulicaoStr[i]);
        }
        sceneImgExit = new Bitmap[sceneImgExitStr.length];
        for (i = 0; i < sceneImgExitStr.length; i++) {
            sceneImgExit[i] = Source.loadPImage(sceneImgExitStr[i]);
        }
        sceneAct_bomb = Source.getActionSet(sceneAct_bombStr0, sceneAct_bombStr1, false, false);
        sceneAct_hlgBz = Source.getActionSet(sceneAct_hlgBzStr0, sceneAct_hlgBzStr1, false, false);
        sceneAct_guoguan = Source.getActionSet(sceneAct_guoguanStr0, sceneAct_guoguanStr1, false, false);
        sceneAct_smallXing = Source.getActionSet(sceneAct_smallXingStr0, sceneAct_smallXingStr1, false, false);
        sceneAct_xulicao1 = Source.getActionSet(sceneAct_xulicao1Str0, sceneAct_xulicao1Str1, false, false);
        sceneAct_xulicao2 = Source.getActionSet(sceneAct_xulicao2Str0, sceneAct_xulicao2Str1, false, false);
        sceneAct_xulicao3 = Source.getActionSet(sceneAct_xulicao3Str0, sceneAct_xulicao3Str1, false, false);
        sceneAct_xulicao4 = Source.getActionSet(sceneAct_xulicao4Str0, sceneAct_xulicao4Str1, false, false);
        sceneAct_chaosha1 = Source.getActionSet(sceneAct_chaosha1Str0, sceneAct_chaosha1Str1, false, false);
        sceneAct_chaosha2 = Source.getActionSet(sceneAct_chaosha2Str0, sceneAct_chaosha2Str1, false, false);
        sceneAct_chaosha3 = Source.getActionSet(sceneAct_chaosha3Str0, sceneAct_chaosha3Str1, false, false);
        sceneAct_chaosha4 = Source.getActionSet(sceneAct_chaosha4Str0, sceneAct_chaosha4Str1, false, false);
        sceneAct_pause = Source.getActionSet(sceneAct_pauseStr0, sceneAct_pauseStr1, false, false);
        sceneAct_teach = Source.getActionSet(sceneAct_teachStr0, sceneAct_teachStr1, false, false);
        sceneAct_teach2 = Source.getActionSet(sceneAct_teach2Str0, sceneAct_teach2Str1, false, false);
        sceneAct_sudian = Source.getActionSet(sceneAct_sudianStr0, sceneAct_sudianStr1, false, false);
        Bomb.loadBombRes();
        Fruit.loadFruitRes();
        FruitHalfLeft.loadLeftRes();
        FruitHalfRight.loadRightRes();
        PuTao.loadPutaoRes();
        CutBelch.loadBelthRes();
        CutDoubleHit.loadHitRes();
        CutEffect.loadEffectRes();
        CutLight.loadLightRes();
        CutTrace.loadTraceRes();
    }

    /**
     * Mirror of loadSceneRes. The object classes release their shared images too, so no fruit or
     * effect may be drawn after this until the scene is loaded again.
     */
    void releaseSceneRes() {
        if (sceneImg_freeze != null) {
            sceneImg_freeze.recycle();
            sceneImg_freeze = null;
        }
        if (sceneImg_scoreIcon != null) {
            sceneImg_scoreIcon.recycle();
            sceneImg_scoreIcon = null;
        }
        if (numImg_yellowScore != null) {
            numImg_yellowScore.recycle();
            numImg_yellowScore = null;
        }
        if (sceneImg_goal != null) {
            sceneImg_goal.recycle();
            sceneImg_goal = null;
        }
        if (sceneImg_fuhao != null) {
            sceneImg_fuhao.recycle();
            sceneImg_fuhao = null;
        }
        if (sceneImg_fen != null) {
            sceneImg_fen.recycle();
            sceneImg_fen = null;
        }
        if (sceneImg_ge != null) {
            sceneImg_ge.recycle();
            sceneImg_ge = null;
        }
        if (sceneImg_hlgPenjian != null) {
            sceneImg_hlgPenjian.recycle();
            sceneImg_hlgPenjian = null;
        }
        if (sceneImg_hlgLianji != null) {
            sceneImg_hlgLianji.recycle();
            sceneImg_hlgLianji = null;
        }
        if (sceneImg_redNumber != null) {
            sceneImg_redNumber.recycle();
            sceneImg_redNumber = null;
        }
        if (sceneImg_continue != null) {
            sceneImg_continue.recycle();
            sceneImg_continue = null;
        }
        if (sceneImg_restart != null) {
            sceneImg_restart.recycle();
            sceneImg_restart = null;
        }
        if (sceneImg_sound != null) {
            sceneImg_sound.recycle();
            sceneImg_sound = null;
        }
        if (msgImg != null) {
            msgImg.recycle();
            msgImg = null;
        }
        if (sceneImg_pause != null) {
            sceneImg_pause.recycle();
            sceneImg_pause = null;
        }
        if (sceneImg_button != null) {
            sceneImg_button.recycle();
            sceneImg_button = null;
        }
        if (sceneImg_overPeach3 != null) {
            sceneImg_overPeach3.recycle();
            sceneImg_overPeach3 = null;
        }
        if (sceneImg_jiangLiXingXing != null) {
            sceneImg_jiangLiXingXing.recycle();
            sceneImg_jiangLiXingXing = null;
        }
        if (sceneImg_music != null) {
            sceneImg_music.recycle();
            sceneImg_music = null;
        }
        if (sceneImg_yusan != null) {
            sceneImg_yusan.recycle();
            sceneImg_yusan = null;
        }
        if (sceneImg_meinv != null) {
            sceneImg_meinv.recycle();
            sceneImg_meinv = null;
        }
        int i;
        if (sceneImg_back != null) {
            for (i = 0; i < sceneImg_back.length; i++) {
                sceneImg_back[i].recycle();
                sceneImg_back[i] = null;
            }
            sceneImg_back = null;
        }
        if (sceneImg_skill != null) {
            for (i = 0; i < sceneImg_skill.length; i++) {
                sceneImg_skill[i].recycle();
                sceneImg_skill[i] = null;
            }
            sceneImg_skill = null;
        }
        if (sceneImg_life != null) {
            for (i = 0; i < sceneImg_life.length; i++) {
                sceneImg_life[i].recycle();
                sceneImg_life[i] = null;
            }
            sceneImg_life = null;
        }
        if (sceneImg_xulicao != null) {
            for (i = 0; i < sceneImg_xulicao.length; i++) {
                sceneImg_xulicao[i].recycle();
                sceneImg_xulicao[i] = null;
            }
            sceneImg_xulicao = null;
        }
        if (sceneImgExit != null) {
            for (i = 0; i < sceneImgExit.length; i++) {
                sceneImgExit[i].recycle();
                sceneImgExit[i] = null;
            }
            sceneImgExit = null;
        }
        if (sceneAct_bomb != null) {
            sceneAct_bomb.releasImg();
            sceneAct_bomb = null;
        }
        if (sceneAct_hlgBz != null) {
            sceneAct_hlgBz.releasImg();
            sceneAct_hlgBz = null;
        }
        if (sceneAct_guoguan != null) {
            sceneAct_guoguan.releasImg();
            sceneAct_guoguan = null;
        }
        if (sceneAct_smallXing != null) {
            sceneAct_smallXing.releasImg();
            sceneAct_smallXing = null;
        }
        if (sceneAct_xulicao1 != null) {
            sceneAct_xulicao1.releasImg();
            sceneAct_xulicao1 = null;
        }
        if (sceneAct_xulicao2 != null) {
            sceneAct_xulicao2.releasImg();
            sceneAct_xulicao2 = null;
        }
        if (sceneAct_xulicao3 != null) {
            sceneAct_xulicao3.releasImg();
            sceneAct_xulicao3 = null;
        }
        if (sceneAct_xulicao4 != null) {
            sceneAct_xulicao4.releasImg();
            sceneAct_xulicao4 = null;
        }
        if (sceneAct_chaosha1 != null) {
            sceneAct_chaosha1.releasImg();
            sceneAct_chaosha1 = null;
        }
        if (sceneAct_chaosha2 != null) {
            sceneAct_chaosha2.releasImg();
            sceneAct_chaosha2 = null;
        }
        if (sceneAct_chaosha3 != null) {
            sceneAct_chaosha3.releasImg();
            sceneAct_chaosha3 = null;
        }
        if (sceneAct_chaosha4 != null) {
            sceneAct_chaosha4.releasImg();
            sceneAct_chaosha4 = null;
        }
        if (sceneAct_pause != null) {
            sceneAct_pause.releasImg();
            sceneAct_pause = null;
        }
        if (sceneAct_teach != null) {
            sceneAct_teach.releasImg();
            sceneAct_teach = null;
        }
        if (sceneAct_teach2 != null) {
            sceneAct_teach2.releasImg();
            sceneAct_teach2 = null;
        }
        if (sceneAct_sudian != null) {
            sceneAct_sudian.releasImg();
            sceneAct_sudian = null;
        }
        Bomb.releaseBombRes();
        Fruit.releaseFruitRes();
        FruitHalfLeft.releaseLeftRes();
        FruitHalfRight.releaseRightRes();
        PuTao.releasePutaoRes();
        CutBelch.releaseBelthRes();
        CutDoubleHit.releaseHitRes();
        CutEffect.releaseEffectRes();
        CutLight.releaseLightRes();
        CutTrace.releaseTraceRes();
    }

    /**
     * Opens the daily reward when today differs from lastDay, then resets the intro animation, the
     * mode and the style, and checks the role.
     */
    private void initMainMenuData() {
        if (lastDay == thisDay) {
            isInterMeiri = false;
        } else {
            isInterMeiri = true;
            initMeiriData();
        }

        isChangeDir = false;
        mainMenuTitleDis = 0;
        mainMenuTitleSpeed_y = 0;
        mainMenuTitleSpeed_g = 2;

        isStartCat = false;
        mainMenuCatDis = screenHeight;
        mainMenuCatSpeed_y = -30;
        mainMenuCatSpeed_g = 2;

        isStartSetScale = false;
        isChangeSet = false;
        mainMenuSetScale = 0;
        isStartHelpScale = false;
        isChangeHelp = false;
        mainMenuHelpScale = 0;
        isStartAboutScale = false;
        isChangeAbout = false;
        mainMenuAboutScale = 0;
        gameMode = gameMode_classical;
        gameStyle = gameStyle_common;

        initChoiceRole();

    }

    /**
     * A consecutive day raises the streak to at most 4, and any other gap resets it. lastDay is
     * saved at once, so the reward opens only once per day.
     */
    void initMeiriData() {

        if (thisDay - lastDay == 1) {

            meiriCounter++;
            if (meiriCounter > 4) {
                meiriCounter = 4;
            }

        } else {

            meiriCounter = 0;
        }

        lastDay = thisDay;

        access.saveScoreRecord();

        isShowFrame_meiri = false;

    }

    /**
     * Example: a current volume of 50 places the cursor at 271 + 50 x 367 / 100 = 454.5.
     */
    void initSetData() {

        // 设置当前音量进度
        setCursorX = setCursorMinX + Music.instance.getCurVol() * setCursorDis
                / 100.0f;

    }

    void initScoreList() {

        scoreStartY = 0;
        scoreDis = 0;

    }

    /**
     * Makes sure a blade is equipped, defaulting to blade 3.
     */
    void initGuifang() {

        if (!isEquipArms()) {
            updataEquip((byte) 3);
        }

    }

    void initChoiceRole() {
        switch (roleIndex) {
            case 0:
                break;
            case 1:
                if (!isSecondMv) {
                    roleIndex = 0;
                }
                break;
            case 2:
                if (!isThirdMv) {
                    roleIndex = 0;
                }
                break;
            case 3:
                if (!isForthMv) {
                    roleIndex = 0;
                }
                break;
        }

        updateRoleAttribute();

    }

    /**
     * After a cleared stage the next one is preselected (up to 59) and its page shown. The current
     * stage is always preselected, so one tap starts it.
     */
    void initChoiceStage() {

        choiceStageMoveDis = 0;
        pressActionDownX = 0;

        if (isRequestBeFinish && stageCur < 59) {
            stageCur++;
        }
        indexPage = stageCur / 10;
        isRequestBeFinish = false;
        isPageMinus = false;
        isPagePlus = false;
        isShowChoiceStage = true;

    }
	
	/**
	 * Keeps the higher of the stored and the new result.
	 */
	private void saveScorePerStage(int stage,int score){
		if(score > scoreRecordPerStage[stage]){
			scoreRecordPerStage[stage] = score;
		}
	}
	
	/**
	 * Inserts before the first lower score, shifts later rows down and drops the tenth. Scores
	 * 500, 300, 0 and a new 400 give 500, 400, 300. Ties go below existing rows, and a score of 0
	 * is never stored.
	 */
	private void saveScoreList(int role,int score){
		for(int i=0; i<historyNum; i++){
			if(score > historyScore[i]){
				for(int j=9; j>i; j--){
					historyRole[j] =historyRole[j-1];
					historyScore[j] =historyScore[j-1];
					historyDate[j] =historyDate[j-1];
				}
				historyRole[i] =role;
				historyScore[i] =score;
				// Date text in the device's locale format.
				historyDate[i] = new Date().toLocaleString();
				break;
			}
		}
		access.saveScoreRecord();
	}
	
	/**
	 * Resets the stage for stageCur from StageData: lives, goals, chapter gauge size, timer in
	 * frames, effects, role, blade and the first wave.
	 */
	void initScene(){
		
		indexTeach = 0;
		lifeCur = lifeMax;
		
		scoreRequest = StageData.getStageData().requestScoreCurStage[stageCur/10][stageCur%10];
		scoreCutFruit = 0;
		fruitNumRequest = StageData.getStageData().requestFruitNumCurStage[stageCur/10][stageCur%10];
		fruitNumBeCut = 0;
				
		powerValue = StageData.getStageData().powerValue[stageCur/10];
		powerValueCounter = 0;
		
		// For example, a 60 s stage gives 60 * 1000 / 40 = 1500 frames.
		timePerStageCounter = StageData.getStageData().timePerStage[stageCur/10][stageCur%10] *1000/updataTime;
		timePerStage = timePerStageCounter;
		isWXCS = false;
		isIce = false;
		isCraze = false;
		isDouble = false;
		isExplod = false;
		
		initChoiceRole();
		// An equipped blade 5 adds 125 frames (5 s); a blade equipped only now by the default gets
		// no bonus.
		if(!isEquipArms()){
			updataEquip((byte)3);
		}
		else if(guifangState[5]==2){
			timePerStageCounter = timePerStage + 5000/updataTime;
		}
			

		refreshCounter = 0;
		refreshWave = 0;
		// First wave: (int)(8 ± 2) gives 10 or 6 fruits, so 2 or 1 per spawn.
		refreshNumCurWave = (int) (8+refreshWave - refreshWave*0.4
							+ (Tool.getNextRnd(0, 2) == 0 ? 2 : -2) );//第一波生成水果数量
		
		refreshNumPerTime = refreshNumCurWave/4;
		if(!isOpenStage && stageCur==1)
			refreshType = 0;
		else
			refreshType = Tool.getNextRnd(0, 3); 
	
	}
	
	/**
	 * Finds the equipped blade and, as a side effect, sets CutTrace.daoguangType from it.
	 */
	private boolean isEquipArms(){
		for(int i=3; i<guifangState.length; i++){
			if(guifangState[i]==2){
				CutTrace.daoguangType = (byte) (i-3);
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Maps stages 0 to 3 to their first tutorial step; other stages keep indexTeach.
	 */
	void initTeach(){
		teachX = screenWidth;
		switch(stageCur){
			case  0:	indexTeach=0;break;
			case  1:	indexTeach=10;break;
			case  2:	indexTeach=100;break;
			case  3:	indexTeach=1000;break;
		}
	}
	
	
	
	/**
	 * Clears the field, then rates stars. Stages 0 to 3 always get 3. Otherwise the thresholds are
	 * 1x, 1.5x and 2.5x the goal (fruit count on every fifth stage, score otherwise); goal 100 and
	 * score 160 give 2 stars.
	 */
	void initOver() {
		clearGame();
		scoreScale = 0;
		stateOver_xingNum = 0;
		if(stageCur<4){
			stateOver_xingNum = 3;
		}
		else if((stageCur+1)%5 == 0){//每5关按切水果个数评星
			if (fruitNumBeCut >= fruitNumRequest*2.5f) {
				stateOver_xingNum = 3;
			} else if (fruitNumBeCut >= fruitNumRequest*1.5f) {
				stateOver_xingNum = 2;
			} else if (fruitNumBeCut >= fruitNumRequest) {
				stateOver_xingNum = 1;
			}
		}
		else{
			if (scoreCutFruit >= scoreRequest*2.5) {
				stateOver_xingNum = 3;
			} else if (scoreCutFruit >= scoreRequest*1.5) {
				stateOver_xingNum = 2;
			} else if (scoreCutFruit >= scoreRequest) {
				stateOver_xingNum = 1;
			}
		}
		
		
		// Only a cleared stage can raise its stars or stageOpened. Clearing index 59 unlocks
		// training and saves.
		if(isRequestBeFinish){
			if(stateOver_xingNum>guoguanXing[stageCur]){
				guoguanXing[stageCur] = stateOver_xingNum;
			}	
			if(stageCur==stageOpened && stageOpened<59){
				stageOpened++;
			}

			if(stageCur>=59 && !isOpenTZ){
				isOpenTZ=true;
				setTip("开启极限挑战！");
				access.saveScoreRecord();
			}
				
		}
		Music.instance.playSound(43, 0);
	}
	
	
	
	/**
	 * Per role: combo window in ms, path fade setting and fruit radius factor. Other role values
	 * leave the previous settings.
	 */
	void updateRoleAttribute() {
		switch (roleIndex) {
		case 0:
			cutFruitTimeLast = 150;
			pathDisappear = 1;
			changeFruitR = 1f;
			break;
		case 1:
			cutFruitTimeLast = 180;
			pathDisappear = 1;
			changeFruitR = 1;
			break;
		case 2:
			cutFruitTimeLast = 180;
			pathDisappear = 2;
			changeFruitR = 1.2f;
			break;
		case 3:
			cutFruitTimeLast = 300;
			pathDisappear = 1;
			changeFruitR = 1f;
			break;
		}
	}
	
	/**
	 * Loads the tip box image for every tip; cycleTip recycles it when the tip ends.
	 */
	void setTip(String str){
		imgTip = Source.loadPImage(imgTipStr);
		strTip = str;
		isShowTip = true;
	}
	/**
	 * Besides switching state, marks loading as finished, which ends any LoadingCycle thread.
	 * Unless ActivityGame reports locked, it also stops music in play-related states and the logo
	 * and starts menu music elsewhere.
	 */
	public void setState(byte pBState) {
		bState = pBState;
		isLoadFinish = true;
		if(!ActivityGame.instance.isLocked){
			// 这些状态下停止背景音乐，其他状态播放菜单音乐
			if(bState==bStateOver || bState==bStateSmsInfo || bState==bStatePause 
					|| bState==bStateTeach|| bState==bStateScene || bState==bStateLogo){
				Music.instance.loadMusic("menu");
				Music.instance.stopMusic();
			}
			else{
				Music.instance.loadMusic("menu");
				Music.instance.playMusic("menu", true);
			}
			
		}
	}
	/**
	 * Fills the billing fields for item p and starts the check. Without isSms, the item is granted
	 * at once. When SmsInfo.simType is 3 and the game is locked, only item 13 may be bought, and
	 * the others show a short toast.
	 */
	public void initSms(int p) {
		smsIndex = (byte) p;
		System.out.println("----------------initSms("+smsIndex+");----------------");
		if(isSms==false){
			getSmsItem(p);
		}
		else if(SmsInfo.simType==3 && !isOpenStage && smsIndex!=13){
			Toast.makeText(ActivityGame.instance, "暂未开启！",1000).show();
		}
		else{
			// Items: 0 to 2 single props, 3 to 6 blades, 7 to 9 prop packs, 10 to 12 roleIndex 1
			// to 3, 13 the full version. getSmsItem grants them by the same numbers.
			switch(smsIndex){
				case  0:ydmm_smsCodeMM="MM_PAYCODE_04";		ltwsd_name="人参果"; 		ltwsd_money="2.0"; 		ltwsd_sendCode="UNICOM_PAYCODE_03"; 		dx_feeName="人参果";			dx_feeNameCode="TELECOM_FEECODE_03";dx_discription="立刻获得5个人参果，人参果可以重置当前关卡时间并释放一次超杀；点击确定将会发送一条2元短信，不含信息费。";break;
				case  1:ydmm_smsCodeMM="MM_PAYCODE_04"; 	ltwsd_name="香蕉军团"; 	ltwsd_money="2.0"; 		ltwsd_sendCode="UNICOM_PAYCODE_04"; 	dx_feeName="香蕉军团"; 	dx_feeNameCode="TELECOM_FEECODE_04";dx_discription="立刻获得10个香蕉军团，香蕉军团可以同时触发狂热、冰冻、双倍效果；点击确定将会发送一条2元短信,不含信息费.";break;
				case  2:ydmm_smsCodeMM="MM_PAYCODE_04"; 	ltwsd_name="防御手套"; 	ltwsd_money="2.0"; 		ltwsd_sendCode="UNICOM_PAYCODE_05"; 	dx_feeName="防御手套"; 	dx_feeNameCode="TELECOM_FEECODE_05";dx_discription="立刻获得10个防御手套，防御手套可以立刻弹开炸弹免受伤害；点击确定将会发送一条2元短信,不含信息费.";break;
				case  3:ydmm_smsCodeMM="MM_PAYCODE_03"; 	ltwsd_name="马赛克刀刃";ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_06"; 	dx_feeName="马赛克刀刃";		dx_feeNameCode="TELECOM_FEECODE_06";dx_discription="马赛克刀刃：装备后可以让蓄力槽的增长速度加快20%。点击确定将会发送一条2元短信,不含信息费.";break;			
				case  4:ydmm_smsCodeMM="MM_PAYCODE_03";	ltwsd_name="冰冻刀刃";	ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_07"; 	dx_feeName="冰冻刀刃";		dx_feeNameCode="TELECOM_FEECODE_06";dx_discription="冰冻刀刃：装备时水果飞行速度变慢10%。点击确定将会发送一条2元短信,不含信息费.";break;
				case  5:ydmm_smsCodeMM="MM_PAYCODE_03";	ltwsd_name="梦幻刀刃";	ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_08"; 	dx_feeName="梦幻刀刃";		dx_feeNameCode="TELECOM_FEECODE_06";dx_discription="梦幻刀刃：装备时水果出现频率提高10%。点击确定将会发送一条2元短信,不含信息费.";break;			
				case  6:ydmm_smsCodeMM="MM_PAYCODE_03";	ltwsd_name="暗影刀刃";	ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_09"; 	dx_feeName="暗影刀刃";		dx_feeNameCode="TELECOM_FEECODE_06";dx_discription="暗影刀刃：装备时切水果10%几率出现双倍得分。点击确定将会发送一条2元短信,不含信息费.";break;			
	
				case  7:ydmm_smsCodeMM="MM_PAYCODE_05";	ltwsd_name="人参果大礼包";	ltwsd_money="4.0";		ltwsd_sendCode="UNICOM_PAYCODE_10"; 	dx_feeName="人参果大礼包";	dx_feeNameCode="TELECOM_FEECODE_07";dx_discription="购买后可以获得12个人参果，人参果可以重置当前关卡时间并释放一次超杀；点击确定将会发送一条4元短信,不含信息费.";break;			
				case  8:ydmm_smsCodeMM="MM_PAYCODE_05";	ltwsd_name="香蕉军团大礼包";	ltwsd_money="4.0";		ltwsd_sendCode="UNICOM_PAYCODE_11"; 	dx_feeName="香蕉军团大礼包";	dx_feeNameCode="TELECOM_FEECODE_08";dx_discription="购买后可以获得25个香蕉军团，香蕉军团可以同时触发狂热、冰冻、双倍效果；点击确定将会发送一条4元短信,不含信息费.";break;			
				case  9:ydmm_smsCodeMM="MM_PAYCODE_05";	ltwsd_name="防御手套大礼包";	ltwsd_money="4.0";		ltwsd_sendCode="UNICOM_PAYCODE_12"; 	dx_feeName="防御手套大礼包";	dx_feeNameCode="TELECOM_FEECODE_09";dx_discription="购买后可以获得25个防御手套，防御手套可以立刻弹开炸弹免受伤害；点击确定将会发送一条4元短信,不含信息费.";break;			
									
				case  10:ydmm_smsCodeMM="MM_PAYCODE_02";	ltwsd_name="开启角色";	ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_02"; 	dx_feeName="开启角色";		dx_feeNameCode="TELECOM_FEECODE_02";dx_discription="角色二：体验更强大的人物属性和更加华丽的超杀！点击确定将会发送一条2元短信,不含信息费.";break;			
				case  11:ydmm_smsCodeMM="MM_PAYCODE_02";	ltwsd_name="开启角色";	ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_02"; 	dx_feeName="开启角色";		dx_feeNameCode="TELECOM_FEECODE_02";dx_discription="角色三：体验更强大的人物属性和更加华丽的超杀！点击确定将会发送一条2元短信,不含信息费.";break;			
				case  12:ydmm_smsCodeMM="MM_PAYCODE_02";	ltwsd_name="开启角色";	ltwsd_money="2.0";		ltwsd_sendCode="UNICOM_PAYCODE_02"; 	dx_feeName="开启角色";		dx_feeNameCode="TELECOM_FEECODE_02";dx_discription="角色四：体验更强大的人物属性和更加华丽的超杀！点击确定将会发送一条2元短信,不含信息费.";break;			
				case  13:ydmm_smsCodeMM="MM_PAYCODE_01";	ltwsd_name="正版验证";	ltwsd_money="4.0";		ltwsd_sendCode="UNICOM_PAYCODE_01"; 	dx_feeName="正版验证";		dx_feeNameCode="TELECOM_FEECODE_01";dx_discription="立刻开启后续完整关卡；点击确定将会发送一条6元短信,不含信息费.";break;			
			}
			if(!isInterSend){
				isInterSend = true;
				SmsInfo.instance.Sms_Check(ActivityGame.instance, smsIndex,ydmm_smsCodeMM, ltwsd_name, ltwsd_money, ltwsd_sendCode,dx_feeName,dx_feeNameCode,dx_discription);
			}
		}
		
	}
	
	/**
	 * Starts the loop thread once; a recreated surface keeps the existing thread.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("============surfaceCreated()===============");
		if(thread==null){
			thread = new Thread(this);
			thread.start();
		}
	}
	/**
	 * On screens at least as large as the layout, the buffer is fixed to 800x480 (480x800 when
	 * taller than wide), so layout coordinates map one to one and the system scales the output.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		System.out.println("============surfaceChanged()===============");
		System.out.println("top ==== "+holder.getSurfaceFrame().top);
		System.out.println("bottom ==== "+holder.getSurfaceFrame().bottom);
		System.out.println("left ==== "+holder.getSurfaceFrame().left);
		System.out.println("right ==== "+holder.getSurfaceFrame().right);
		if(screenScaleX>=1){
			if(holder.getSurfaceFrame().right>holder.getSurfaceFrame().bottom){
				holder.setFixedSize(800, 480);
			}else{
				holder.setFixedSize(480, 800);
			}
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	// 短信购买成功后发放对应道具或装备
	public void getSmsItem(int smsIndex) {
		// Amounts: 5 or 10 of a single prop, 12 or 25 in a pack. Blades are equipped at once and
		// the shop list is rebuilt. Case 13 unlocks the game, gives one of each prop, makes blade
		// 7 owned and resumes play. Progress is saved each time.
		switch (smsIndex) {
		case 0:
			propNum[0] += 5;
			setTip(strTip_equip1[0] + "*5");
			break;
		case 1:
			propNum[1] += 10;
			setTip(strTip_equip1[1] + "*10");
			break;
		case 2:
			propNum[2] += 10;
			setTip(strTip_equip1[2] + "*10");
			break;
		case 3:
			updataEquip((byte) 6);
			updataEquipShop();
			setTip(strTip_equip1[6]);
			break;
		case 4:
			updataEquip((byte) 8);
			updataEquipShop();
			setTip(strTip_equip1[8]);
			break;
		case 5:
			updataEquip((byte) 9);
			updataEquipShop();
			setTip(strTip_equip1[9]);
			break;
		case 6:
			updataEquip((byte) 10);
			updataEquipShop();
			setTip(strTip_equip1[10]);
			break;
		case 7:
			propNum[0] += 12;
			setTip(strTip_equip1[0] + "*12");
			break;
		case 8:
			propNum[1] += 25;
			setTip(strTip_equip1[1] + "*25");
			break;
		case 9:
			propNum[2] += 25;
			setTip(strTip_equip1[2] + "*25");
			break;
		case 10:
			isSecondMv = true;
			roleIndex = 1;
			break;
		case 11:
			isThirdMv = true;
			roleIndex = 2;
			updateRoleAttribute();
			break;
		case 12:
			isForthMv = true;
			roleIndex = 3;
			updateRoleAttribute();
			break;
		case 13:
			isOpenStage = true;
			propNum[0]++;
			propNum[1]++;
			propNum[2]++;
			guifangState[7] = 1;
			startLoading();
			setState(bStateScene);
			break;
		default:
			break;
		}
		access.saveScoreRecord();
	}

	// 短信购买取消后的处理
	public void smsBack(byte smsIndex) {
		// Only the full-version item has a cancel path: the tutorial stage is left for the main
		// menu.
		switch (smsIndex) {
		case 13:
			startLoading();
			releaseSceneRes();
			initMainMenuData();
			loadMainMenuRes();
			setState(bStateMainMenu);
			break;
		default:
			break;
		}
	}

	// 按钮区域: x, y, 宽, 高
	void initButtonPosition() {
		// Rows read in this class: 0 is pause, 9 and 10 are music and sound, and 14 to 16 are the
		// prop buttons, 80x80 right above the skill baseline (row 14 is at 250, 390).
		keyRectX = screenWidth / 20;
		keyRectY = screenHeight / 20;
		buttonPosition = new float[BUTTON_COUNTS][4];
		int buttonIndex = 0, w = 100, h = 100;
		buttonPosition[buttonIndex][0] = screenWidth - w;
		buttonPosition[buttonIndex][1] = screenHeight - h;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 1;
		w = 120;
		h = 120;
		buttonPosition[buttonIndex][0] = 20 + 162;
		buttonPosition[buttonIndex][1] = screenHeight - h - 10;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 2;
		buttonPosition[buttonIndex][0] = 20 + 292;
		buttonPosition[buttonIndex][1] = screenHeight - h - 10;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 3;
		w = 140;
		h = 140;
		buttonPosition[buttonIndex][0] = screenWidth - w;
		buttonPosition[buttonIndex][1] = screenHeight - h;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 4;
		float yy = 90 + screenHeight / 2;
		w = 118;
		h = 123;
		buttonPosition[buttonIndex][0] = (screenWidth / 2) - (50 + 250);
		buttonPosition[buttonIndex][1] = yy;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 5;
		buttonPosition[buttonIndex][0] = (screenWidth / 2) + 166;
		buttonPosition[buttonIndex][1] = yy;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 6;
		buttonPosition[buttonIndex][0] = 60;
		buttonPosition[buttonIndex][1] = yy;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 7;
		w = 76;
		h = 80;
		buttonPosition[buttonIndex][0] = 10;
		buttonPosition[buttonIndex][1] = screenHeight - h - 10;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 8;
		buttonPosition[buttonIndex][0] = 10 + 86;
		buttonPosition[buttonIndex][1] = screenHeight - h - 10;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 9;
		w = 80;
		h = 80;
		buttonPosition[buttonIndex][0] = 273;
		buttonPosition[buttonIndex][1] = 113;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 10;
		buttonPosition[buttonIndex][0] = 447;
		buttonPosition[buttonIndex][1] = 113;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;
		
		w = 140;
		h = 60;
		buttonIndex = 11;
		buttonPosition[buttonIndex][0] = -15 + 60;
		buttonPosition[buttonIndex][1] = -15 + 105;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;
		
		buttonIndex = 12;
		buttonPosition[buttonIndex][0] = -15 + 60;
		buttonPosition[buttonIndex][1] = -15 + 205;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 13;
		buttonPosition[buttonIndex][0] = -15 + 60;
		buttonPosition[buttonIndex][1] = -15 + 305;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;
		
		w = 80; // 技能图标button
		h = 80;
		buttonIndex = 14;
		buttonPosition[buttonIndex][0] = skillIcon_X;
		buttonPosition[buttonIndex][1] = skillIcon_Y - h;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 15;
		buttonPosition[buttonIndex][0] = skillIcon_X + 1 * skillIcon_disX;
		buttonPosition[buttonIndex][1] = skillIcon_Y - h;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;
		
		buttonIndex = 16;
		buttonPosition[buttonIndex][0] = skillIcon_X + 2 * skillIcon_disX;
		buttonPosition[buttonIndex][1] = skillIcon_Y - h;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;

		buttonIndex = 17;
		buttonPosition[buttonIndex][0] = skillIcon_X + 3 * skillIcon_disX;
		buttonPosition[buttonIndex][1] = skillIcon_Y - h;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;
		
		buttonIndex = 18;
		buttonPosition[buttonIndex][0] = screenWidth - 80;
		buttonPosition[buttonIndex][1] = 80;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = h;
		
		buttonIndex = 19;
		w = 120;
		buttonPosition[buttonIndex][0] = 458;
		buttonPosition[buttonIndex][1] = 30;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = w;

		buttonIndex = 20;
		buttonPosition[buttonIndex][0] = 598;
		buttonPosition[buttonIndex][1] = 30;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = w;
		
		buttonIndex = 21;
		buttonPosition[buttonIndex][0] = 668;
		buttonPosition[buttonIndex][1] = 30;
		buttonPosition[buttonIndex][2] = w;
		buttonPosition[buttonIndex][3] = w;
		
		buttonIndex = 22;
		buttonPosition[buttonIndex][0] = 530;
		buttonPosition[buttonIndex][1] = 150;
		buttonPosition[buttonIndex][2] = 116;
		buttonPosition[buttonIndex][3] = 52;
		
		buttonIndex = 23;
		buttonPosition[buttonIndex][0] = 530;
		buttonPosition[buttonIndex][1] = skillIcon_Y - h;
		buttonPosition[buttonIndex][2] = 70;
		buttonPosition[buttonIndex][3] = 70;
	}
	
	// 判断关卡目标是否完成，完成时按已开启关卡解锁guifangState[4]、[5]
	boolean isRequestBeFinish() {
		// Both goals must be met with at least one life left. Clearing also makes blades 4 and 5
		// available once stageOpened reaches 1 and 2.
		if (lifeCur > 0 && scoreCutFruit >= scoreRequest && fruitNumBeCut >= fruitNumRequest) {
			if(stageOpened >= 1 && guifangState[4] == 0){
				guifangState[4] = 1;
				setTip(strTip_equip1[4]);
			}
			if(stageOpened >= 2 && guifangState[5] == 0){
				guifangState[5] = 1;
				setTip(strTip_equip1[5]);
			}
			isRequestBeFinish = true;
		} else
			isRequestBeFinish = false;
		return isRequestBeFinish;
	}

	/**
	 * Two reusable samples; resetPoint zeroes them on every press.
	 */
	private void initPoint() {
		points = new Point[touchPointNum];
		pointId = 0;
		points[0] = new Point();
		points[1] = new Point();
	}

	private void resetPoint() {
		pointId = 0;
		points[0].x = 0;
		points[0].y = 0;
		points[1].x = 0;
		points[1].y = 0;
	}

	// 将触摸路径分解为密集的碰撞检测点
	boolean getPointFromPath(float x, float y) {
		// Shifts the newest sample into slot 0, stores the new one, and fills curPosition with 10
		// evenly spaced points. Returns false while any coordinate is 0 or the move is under 2 px
		// on both axes.
		boolean isGet = false;
		points[0].x = points[1].x;
		points[0].y = points[1].y;
		points[1].x = (int) x;
		points[1].y = (int) y;

		if (points[0].x != 0 && points[0].y != 0 && points[1].x != 0 && points[1].y != 0) {
			if (Math.abs(points[0].x - points[1].x) >= 2 || Math.abs(points[0].y - points[1].y) >= 2) {
				int counts = collidePointNum - 1;
				// Steps use integer division by 9: from (100, 100) to (190, 145) they are 10 and
				// 5, while a move of under 9 px on an axis gives a step of 0 there.
				int disX = (points[1].x - points[0].x) / counts;
				int disY = (points[1].y - points[0].y) / counts;

				for (int i = 0; i < collidePointNum; i++) {
					curPosition[i][0] = points[0].x + disX * i;
					curPosition[i][1] = points[0].y + disY * i;
				}
				isGet = true;
			}
		}
		return isGet;
	}

	/**
	 * Starts craze, double and ice together for 5 s each.
	 */
	void useProp() {
		crazeTimeCounter = (crazeTime * 1000) / updataTime;
		isCraze = true;

		doubleTimeCounter = (doubleTime * 1000) / updataTime;
		isDouble = true;

		iceTimeCounter = (iceTime * 1000) / updataTime;
		isIce = true;
	}
	
	/**
	 * Empties every object list and stops the special move and the hold; counters and score stay.
	 */
	void clearGame() {
		fruits.removeAllElements();
		cutFruits.removeAllElements();
		cutBelchs.removeAllElements();
		cutEffects.removeAllElements();
		cutTraces.removeAllElements();
		cutLights.removeAllElements();
		cutDoubleHits.removeAllElements();
		myPaths.removeAllElements();
		putaos.removeAllElements();

		initChaosha();
		initHlg();
	}

	void initChaosha() {
		isUseChaosha = false;
		frameChaoshaCounter = 0;
		chaoshaDis = 0;
	}

	void initHlg() {
		isHlgControl = false;
		isHlgPJ = false;
	}

	/**
	 * Must run before a screen's bitmaps are released. It records bPreState, switches to
	 * bStateLoading so draw stops touching them, and starts a LoadingCycle that keeps frames going
	 * until setState.
	 */
	private void startLoading() { // 加载模块
		bPreState = bState;
		bState = bStateLoading;

		isLoadFinish = false;
		LoadingCycle cycLoad = new LoadingCycle();
		cycLoad.start();
	}

	/**
	 * A second loop with the same body as run that ends after the first frame in which
	 * isLoadFinish is true. It runs alongside the main loop.
	 */
	class LoadingCycle extends Thread {
		public void run() {
			while (true) {
				try {
					if (isPause) {
						continue;
					}

					long t = System.currentTimeMillis();
					handlekey();
					Tool.cycleCountTimes();
					cycle();
					draw();
					t = System.currentTimeMillis() - t;

					if (isLoadFinish) {
						break;
					}

					if (t < updataTime) {
						Thread.sleep(updataTime - t);
					} else {
						updataTimeActual = (int) t;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Main loop: input, tick counter, update and draw, then sleep to fill 40 ms. A longer frame
	 * records its length and continues at once. Exceptions are printed and the loop goes on.
	 */
	@Override
	public void run() {
		while (isRun) {
			try {
				if (isPause) {
					continue;
				}
				long t = System.currentTimeMillis();
				handlekey();
				Tool.cycleCountTimes();
				cycle();
				draw();
				t = System.currentTimeMillis() - t;
				if (t < updataTime) {
					Thread.sleep(updataTime - t);
				} else {
					updataTimeActual = (int) t;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Saves progress, stops the loop, finishes the activity and ends the process.
	 */
	public void exitGame() {
		System.out.println("=========exitGame()==========");
		access.saveScoreRecord();
		
		isRun = false;
		instance = null;
		ActivityGame.instance.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	/**
	 * Zero coordinates mean no press for the next release test.
	 */
	private void clearKey() {
		touchX_down = 0;
		touchY_down = 0;
		touchX_up = 0;
		touchY_up = 0;
	}
	/**
	 * No spawns once time or lives are gone, or during an explosion. After 126 frames (over 5 s) a
	 * new wave sets the fruits per spawn and the type. Normally a spawn comes every 25 /
	 * refreshNumPerTime frames; during craze, one comes every fourth tick.
	 */
	private void refreshFruit() {
		if (timePerStageCounter <= 0 || lifeCur <= 0 || isExplod) {
			return;
		}

		refreshCounter++;
		if (refreshCounter * updataTime > 5000) {
			refreshCounter = 0;
			refreshWave++;
			// Wave 1: 8 + 1 - 0.4 ± 2 is 10.6 or 6.6, cast to 10 or 6, so 2 or 1 per spawn, every
			// 12 or 25 frames.
			refreshNumCurWave = (int) (8 + refreshWave - (refreshWave * 0.4) + ((Tool.getNextRnd(0, 2) == 0) ? 2 : (-2)));
			refreshNumPerTime = refreshNumCurWave / 4;

			if (isOpenStage || stageCur != 1) {
				refreshType = Tool.getNextRnd(0, 3);
			} else {
				refreshType = 0;
			}
		}

		int framePerSec = 1000 / updataTime;
		int fremeRefresh = framePerSec / refreshNumPerTime;

		// 水果起始坐标及速度
		float x_start = 0, y_start = 0, speed_x = 0, speed_y = 0, speed_g = 0;

		if (!isCraze) {
			if(indexTeach != 101){
				if (refreshCounter % fremeRefresh == 0) {
					int id = Tool.getNextRnd(0, fruit.length);
					byte fruitId;
					// When Tool.getNextRnd(0, 100) is below 3, an id from Tool.getNextRnd(15, 18)
					// replaces the table pick.
					if (Tool.getNextRnd(0, 100) < 3) {
						fruitId = (byte) Tool.getNextRnd(15, 18);
					} else {
						fruitId = fruit[id];
					}

					// Only one id 1 fruit may be on screen; a second one becomes id 2.
					if (fruitId == 1 && isHlgExist()) {
						fruitId = 2;
					}
					
					switch (gameStyle) {
					case gameStyle_common:

						// Formations come only when the field is empty; otherwise this spawn slot
						// passes with nothing added.
						if (refreshType == 0) {
							fruitId = (byte) Tool.getNextRnd(0, 15);
							reFreshMore(fruitId, x_start, y_start, speed_x, speed_y, speed_g);

						} else {
						
							x_start = Tool.getNextRnd(100, (int) screenWidth - 100);
							y_start = screenHeight+100;
							speed_x = 0;
							speed_y = -42;
							speed_g = 2;
							addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g,0);
							break;
						}
						break;
					case gameStyle_swimRing:
						x_start = Tool.getNextRnd(100, (int) screenWidth - 100);
						y_start = -10;
						speed_x = 0;
						speed_y = 0;
						speed_g = 2;
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g,0);
						break;

					case gameStyle_weightlessness:
						// Weightless spawns enter from the top, left or right edge at a constant
						// speed, without gravity.
						int dir = Tool.getNextRnd(0, 3);
						
						switch (dir) {
						case 0:
							x_start = Tool.getNextRnd(100, (int) screenWidth - 100);
							y_start = -10;
							speed_x = 0;
							speed_y = Tool.getNextRnd(10, 15);
							speed_g = 0;
							break;
						case 1:
							x_start = -10;
							y_start = Tool.getNextRnd(150, (int) screenHeight - 150);

							speed_x = Tool.getNextRnd(10, 15);
							speed_y = 0;
							speed_g = 0;

							break;
						case 2:
							x_start = screenWidth + 10;
							y_start = Tool.getNextRnd(150, (int) screenHeight - 150);

							speed_x = -Tool.getNextRnd(10, 15);
							speed_y = 0;
							speed_g = 0;
							break;
						default:
							break;
						}
		
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g,0);
						break;

					}
				}
			}
		} else {
			// Craze: on every fourth value of Tool.countTimes, a fruit is thrown from the left or
			// right edge at horizontal speed 26 plus a random part and an upward speed from
			// Tool.getNextRnd(18, 23). Id 1 becomes 2 here.
			if (Tool.countTimes % 4 == 0) {
				byte fruitId = (byte) Tool.getNextRnd(0, 15);
				if (fruitId == 1)
					fruitId = 2;
				speed_g = 2;
				int ran = Tool.getNextRnd(0, 2);
				if (ran == 0) {
					x_start = -10;
					y_start = (screenHeight / 3) + 50;
					speed_x = Tool.getNextRnd(0, 5) + 26;
					speed_y = -Tool.getNextRnd(18, 23);

				} else {
					x_start = screenWidth + 10;
					y_start = (screenHeight / 3) + Tool.getNextRnd(35, 50);
					speed_x = -Tool.getNextRnd(0, 5) - 26;
					speed_y = -Tool.getNextRnd(18, 23);
				}
				addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g, 0);
			}
		}
	}
	//刷新水果
	void reFreshMore(byte fruitId, float x_start, float y_start, float speed_x, float speed_y, float speed_g){	
		// Only when no fruit is on screen, builds a formation of one fruit id: a line, a wave, a
		// round burst of 8 or a side stream. The position and speed arguments are overwritten, not
		// read.
		if(fruits.size() == 0){
			if(fruitId == 1)
				fruitId = 2;
			//随机方式出现水果
			this.fruitType = Tool.getNextRnd(1, 5);
			int num = Tool.getNextRnd(2, 6);
			float dis = Tool.getNextRnd(100, 150);
			switch (this.fruitType) {
				case typeLine:					
					// Line centred on the screen: 3 fruits 120 apart start at (800 - 240) / 2 =
					// 280, so they sit at 280, 400 and 520.
					x_start = (screenWidth - (num-1)*dis)/2;
					y_start = screenHeight+100;
					speed_x = 0;
					speed_y = -42;
					speed_g = 2;							
					for(int i=0; i<num; i++){
						addFruit(fruitId, x_start + i*dis, y_start, speed_x, speed_y, speed_g, typeLine);
					}
					break;
				case typeWave:
					x_start = (screenWidth - (num-1)*dis)/2;
					y_start = screenHeight+100;
					speed_x = 0;
					speed_y = -42;
					speed_g = 2;					
					for(int i=0; i<num; i++){
						// Each fruit is placed two backward steps (speed_y -= g, then y -=
						// speed_y) beyond the previous one. From y 580 and speed -42, the first
						// starts at y 670 with -46 and the second at 768 with -50.
						for(int j=0 ; j<2 ; j++){
							speed_y -= speed_g;
							y_start -= speed_y;
						}
						addFruit(fruitId, x_start + i*dis, y_start, speed_x, speed_y, speed_g, typeWave);
					}
					break;
				case typeRound:
					x_start = Tool.getNextRnd(200, 600);
					y_start = screenHeight+100;
					speed_x = 0;
					speed_y = -42;
					speed_g = 2;					
					for(int i=0; i<8; i++){
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g, typeRound);
					}
					break;
				case typeSide:
					// The side stream comes from the side picked by the parity of Tool.countTimes,
					// with six backward steps between fruits.
					if(Tool.countTimes%2 == 0){
						x_start = Tool.getNextRnd(-200, -100);
						speed_x = 15;
					}
					else{
						x_start = Tool.getNextRnd((int)screenWidth+100, (int)screenWidth+200);
						speed_x = -15;
					}
					y_start = screenHeight+100;
					speed_y = -42;
					speed_g = 2;					
					// The stream re-rolls its own count, so num from above is not used here.
					num = Tool.getNextRnd(3, 9);
					for(int i=0; i<num; i++){
						for(int j=0 ; j<6 ; j++){
							x_start -= speed_x;
							y_start -= speed_y;
							speed_y -= speed_g;
						}
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g, typeSide);
					}
					break;
				case 5:
					break;
				default:
					break;
			}
		}
	}
	//场上是否存在id为1的水果
	private boolean isHlgExist(){
		// Lets refreshFruit keep at most one id 1 fruit on screen.
		for(int i=0; i<fruits.size(); i++){
			ObjectMain o = fruits.elementAt(i);
			if(o.id == 1){
				return true;
			}
		}
		return false;
	}
	//水果生成器
	private void addFruit(byte id, float x_start, float y_start, float speed_x, float speed_y, float speed_g, int type) {
		// Builds a Bomb for fruitType_bomb and a Fruit otherwise, each with spawn sounds. Round
		// formations are flagged so that cycleFruit fans them out.
		switch (id) {
			case ObjectMain.fruitType_bomb:
				Music.instance.playSound(22, 0);
		    	Music.instance.playSound(38, 0);	
				ObjectMain bomb = new Bomb(x_start, y_start, speed_x, speed_y, speed_g);
				fruits.addElement(bomb);
				break;
			default:
				Music.instance.playSound(21, 0);
				ObjectMain fruit = new Fruit(id, x_start, y_start, speed_x, speed_y, speed_g);
				if(type == typeRound)
					fruit.isShowRound = true;
				fruits.addElement(fruit);
				break;
		}
	}
	//加入切开的两半
	private void addCutFruit(ObjectMain o) {
		// Halves inherit the fruit's motion, doubled in weightless stages.
		float speed_x, speed_y;
		if(gameStyle == gameStyle_weightlessness){
			speed_x = o.speed_x * 2;
			speed_y = o.speed_y * 2;
		}
		else{
			speed_x = o.speed_x;
			speed_y = o.speed_y;
		}
		ObjectMain fruitleft = new FruitHalfLeft(o.id, o.x_cur, o.y_cur,
				speed_x, speed_y, o.speed_g);
		cutFruits.addElement(fruitleft);
		ObjectMain fruitright = new FruitHalfRight(o.id, o.x_cur, o.y_cur,
				speed_x, speed_y, o.speed_g);
		cutFruits.addElement(fruitright);
	}
	//加入爆浆
	private void addCutBelch(ObjectMain o) {
		// Splash only for ids below 18, with sound 23 plus Tool.getNextRnd(0, 4).
		if (o.id < 18) {
			int ran = Tool.getNextRnd(0, 4);
			Music.instance.playSound(ran + 23, 0);
			ObjectMain cutBelch = new CutBelch(o.id, o.x_cur, o.y_cur, paint);
			cutBelchs.addElement(cutBelch);
		}
	}
	//加入特效
	private void addCutEffect(ObjectMain o) {
		// The particle count comes from CutEffect.roundNum for a random type.
		if (o.id <= 17) {
			byte type = (byte) Tool.getNextRnd(0, 3);
			int num = CutEffect.roundNum[type];
			for (int i = 0; i < num; i++) {
				cutEffects.addElement(new CutEffect(o.id, o.x_cur, o.y_cur, type));
			}
		}
	}
	//加入葡萄
	private void addCutPutao(ObjectMain o) {
		// Fruit id 14 breaks into five grape pieces of random kind.
		if (o.id == 14) {
			for (int i = 0; i < 5; i++) {
				int id = Tool.getNextRnd(0, 3);
				putaos.add(new PuTao(id, o.x_cur, o.y_cur));
			}
		}
	}
	//加入网状路径
	private void addCutPath(float x, float y, Paint paint){
		CutPath cutPath = new CutPath(x, y, paint);
		myPaths.add(cutPath);
	}
	//加入闪光
	private void addCutLight(ObjectMain o){
		cutLights.addElement(new CutLight(o.x_cur, o.y_cur));
	}	
	//加入轨迹
	private void addCutTrace(float x, float y){
		cutTraces.addElement(new CutTrace(x, y));
	}
	//加入连击提示
	private void addCutDoubleHit(float x, float y, int type, int number, boolean isup){
		cutDoubleHits.addElement(new CutDoubleHit(x, y, type, number, isup));
	}
	
	//*****************************************************
	/**
	 *
	 * 数据管理器(本地)
	 *
	 */
	
	public class DataAccess{ 
		/**
		 * Reads and writes one binary file at a fixed path. The format is only the order of
		 * fields: 10 role ints, 10 score ints, 10 UTF dates, 60 stage bests, blade states 3 to 12
		 * as bytes, 60 star counts, 3 prop counts, lastDay, lianjiNum, hlg_BeCutNum, 3 role flags,
		 * stageOpened, isOpenStage, isOpenTZ. Both methods must change together.
		 */
		public String FILE_PATH = "/data/data/you.haitao.huawei/";
		public String RECORD_NAME = "gameDataFile";
		public File gameDataFile = new File(FILE_PATH, RECORD_NAME);
		//读取成绩记录
		void readScoreRecord() {
			// A missing file leaves all defaults. An exception stops reading, so fields read
			// before it keep their loaded values and the rest keep their defaults.
			System.out.println("==================readScoreRecord==================");				
			try {
				if(gameDataFile.exists()) {
					FileInputStream fis = new FileInputStream(gameDataFile);
					DataInputStream dis = new DataInputStream(fis);
					for(int i=0; i<historyNum; i++)
						historyRole[i] = dis.readInt();
					for(int i=0; i<historyNum; i++)
						historyScore[i] = dis.readInt();	
					for(int i=0; i<historyNum; i++)
						historyDate[i] = dis.readUTF();
					for(int i=0; i<scoreRecordNum; i++) {
						scoreRecordPerStage[i] = dis.readInt();
					}
					// Only blade states 3 to 12 are stored; prop counts live in propNum.
					for(int i=3; i<guifangState.length; i++){
						guifangState[i] = dis.readByte();
					}
					for(int i=0; i<guoguanXing.length; i++) {
						guoguanXing[i] = dis.readInt();
					}
					for(int i=0; i<propNum.length; i++) {
						propNum[i] = dis.readInt();
					}
					lastDay = dis.readInt();
					lianjiNum = dis.readInt();
					hlg_BeCutNum = dis.readInt();
					isSecondMv = dis.readBoolean();
					isThirdMv = dis.readBoolean();
					isForthMv = dis.readBoolean();
					stageOpened = dis.readInt();
					isOpenStage = dis.readBoolean();
					isOpenTZ = dis.readBoolean();
					
					dis.close();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}	
		//保存成绩记录
		void saveScoreRecord() {
			// Rewrites the whole file from the current fields each time.
			System.out.println("==================saveScoreRecord==================");				
			try {
				if(!gameDataFile.exists())
					gameDataFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(gameDataFile);
				DataOutputStream dos = new DataOutputStream(fos);
				for(int i=0; i<historyNum; i++)
					dos.writeInt(historyRole[i]);
				for(int i=0; i<historyNum; i++)
					dos.writeInt(historyScore[i]);
				for(int i=0; i<historyNum; i++)
					dos.writeUTF(historyDate[i]);
				for(int i=0; i<scoreRecordNum; i++) {
					dos.writeInt(scoreRecordPerStage[i]);
				}
				for(int i=3; i<guifangState.length; i++){
					dos.writeByte(guifangState[i]);					
				}
				for(int i=0; i<guoguanXing.length; i++) {
					dos.writeInt(guoguanXing[i]);
				}
				for(int i=0; i<propNum.length; i++) {
					dos.writeInt(propNum[i]);
				}
				dos.writeInt(lastDay);
				dos.writeInt(lianjiNum);
				dos.writeInt(hlg_BeCutNum);
				dos.writeBoolean(isSecondMv);
				dos.writeBoolean(isThirdMv);
				dos.writeBoolean(isForthMv);
				dos.writeInt(stageOpened);
				dos.writeBoolean(isOpenStage);
				dos.writeBoolean(isOpenTZ);
				dos.close();
			}catch(Exception e) {
				e.printStackTrace();
			}		
		}		
	}
}
