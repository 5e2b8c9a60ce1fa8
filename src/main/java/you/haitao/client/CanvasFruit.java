package you.haitao.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Vector;

import you.haitao.action.ActionSet;

/**
 * Runnable is the body run by the thread field. SurfaceHolder.Callback reports when the surface is
 * created, changed or destroyed.
 */
public class CanvasFruit extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	/**
	 * Null until a canvas is obtained from the surface. It stays null whenever no frame is being
	 * drawn.
	 */
	Canvas canvas = null;

	/**
	 * Static, so only one view is reachable through it at a time. A later assignment replaces the
	 * earlier one.
	 */
	public static CanvasFruit instance;

	/**
	 * With screenHeight, the defaults give an 800 by 480 landscape size.
	 */
	public float screenWidth = 800;// 游戏宽度
	public float screenHeight = 480;// 游戏高度
	public boolean isInterSend = false;
	public boolean isSms = true;// 是否是短代计费

	/**
	 * State codes start at 1, so a freshly built view has bState 0, which matches none of them
	 * until a state is assigned.
	 */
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
	public byte bState;
	public byte bPreState;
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
	 * Starts at 0, the same value as gameMode_classical. gameStyle likewise starts at 0, which is
	 * gameStyle_common.
	 */
	public int gameMode;
	public byte gameStyle;
	public int stageCur;
	public int stageOpened;

	public int fruitType;

	ActionSet choiceStageAct1;
	Bitmap[][] choiceStageImg_key;
	Bitmap[] choiceStageImg_xing;
	Bitmap[] choiceStageImgExit;// exit
	float keyRectX;
	float keyRectY;

	boolean istouchExit;
	float touchX_down;
	float touchY_down;
	float touchX_up;
	float touchY_up;
	float touchX;
	float touchY;

	// 图标移动
	float choiceStageMoveDis;

	int iTipCounter = 0;// 教学框提示计数器
	int iTipTime = 1;// 教学框提示时间
	Bitmap imgTip;// 教学提示框
	String imgTipStr = "jiaoxuekuang";
	String strTip;// 教学提示语
	boolean isShowTip;
	float fTipScale;// 提示框大小

	public float setCursorX;// 滑动条指针的X坐标（逻辑坐标）
	/**
	 * Together with setCursorDis, the defaults give 271 + 367 = 638 as the other end of the span
	 * the two values describe.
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
	 * Five names, yingliang_0 to yingliang_3 then stateset, so a Bitmap array filled from it one
	 * to one needs five slots.
	 */
	String[] setImg_yinliangStr = { "yingliang_0", "yingliang_1",
			"yingliang_2", "yingliang_3", "stateset" };
	Bitmap[] setImgExit;// exit
	/**
	 * The exit name lists all hold the same two names in the same order, "exit" then "tuichu". A
	 * Bitmap array filled from one of them in order gets them at index 0 and 1.
	 */
	String[] setImgExitStr = { "exit", "tuichu" };

	Bitmap logo_cp;
	Bitmap logo_sp;

	int logoCounter;

	// =====================================================================【主菜单】
	ActionSet mainMenuAct;// 主菜单动画组合
	Bitmap[] mainMenuImgExit;// exit
	String[] mainMenuImgExitStr = { "exit", "tuichu" };
	String strMainMenuAct = "zhujiemian";
	/**
	 * Twenty-three names. Their order fixes each name's index, so inserting in the middle shifts
	 * every later index, while appending does not.
	 */
	String[] strMainMenuActImg = { "about", "back", "cat", "guanka",
			"guanka1", "guifangwenzi", "guifang1", "help", "paihang",
			"paihang1", "sound", "tiaozhan", "tiaozhan1", "title", "meinv",
			"guanka11", "guanka22", "tiaozhan11", "tiaozhan22", "paihang11",
			"paihang22", "guifang11", "guifang22" };

	float mainMenu_scale;// 主菜单缩放
	float mainMenuCatDis;// 猫的移动距离
	float mainMenuCatSpeed_g;
	float mainMenuCatSpeed_y;
	boolean isStartCat;

	float mainMenuTitleDis;// 标题出现的距离
	float mainMenuTitleSpeed_g;
	float mainMenuTitleSpeed_y;

	float mainMenuSetScale;// 音效设置按钮缩放
	float mainMenuHelpScale;// 帮助按钮缩放
	float mainMenuAboutScale;// 关于按钮缩放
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
	boolean isToNextPage;
	boolean isPageMinus;

	boolean isPagePlus;
	Bitmap[] scoreListImgExit;
	String[] scoreListImgExitStr = { "exit", "tuichu" };
	Bitmap[] scoreListRole;
	/**
	 * Four portrait names, matching the four descriptions in strChoiceRole, so an index valid in
	 * one list is valid in the other.
	 */
	String[] scoreListRoleStr = { "touxiang1", "touxiang2", "touxiang3",
			"touxiang4" };

	// score
	private float scoreStartY;// 分界行（第一个）
	private float scoreDis;// 分界行间距
	float scoreScale;// 字体排名缩放

	ActionSet choiceRoleAct;// 人物选择动画组合
	ActionSet choiceStageAct;
	Bitmap choiceRoleImg_meinv;// 选择人物页面人物
	Bitmap choiceRoleImg_bianKuang;
	int countLoading = 0;
	int count_loading;

	ActionSet loadingAct;
	Bitmap msgImg;// 窗口提示条
	boolean isSecondMv;
	boolean isThirdMv;
	boolean isForthMv;
	boolean isLoadFinish;
	boolean isShowFrame_meiri;// 是否显示每日奖励窗口
	float scaleX_meiri;// 每日奖励缩放比例
	float scaleY_meiri;// 每日奖励缩放比例
	int counter_meiri;
	int meiriCounter;
	int lastDay;// 上一天
	ActionSet meiriAct;
	String meiriAct_strAct0 = "denglu";
	/**
	 * Nineteen names. As with the main menu list, inserting in the middle shifts the index of
	 * every later name.
	 */
	String[] meiriAct_strAct1 = { "beijingkuang", "dajiantou", "lingqu",
			"wenzimiaoshu", "xiaojiantou", "xiaokuangti", "meirijiangli11",
			"meirijiangli6", "meirijiangli7", "meirijiangli8",
			"meirijiangli12", "meirijiangli5", "faguangbiankuang0",
			"faguangbiankuang1", "faguangbiankuang2", "faguangbiankuang3",
			"faguangbiankuang4", "bao", "bound" };
	Bitmap meiriImg_wordFrame;// 每日奖励word面板
	String meiriImg_wordFrameStr = "tishikuangkuang";
	String str_meiri;

	int timePerStageCounter = 0;
	int timePerStage;
	String loadingAct_str0 = "loading";
	String[] loadingAct_str1 = { "loading" };

	// <<=========================================================GameThread
	public Thread thread;

	boolean isExplod;// 是否显示爆炸效果
	float explodX;
	float explodY;
	int explodFrame = 0;
	int explodFrameMax = 5;// 5帧
	int explodAlpha = 0;

	/**
	 * Vector synchronizes each single call, but a loop over one of these lists is not covered by
	 * that. If another thread adds or removes elements during the loop, it can throw
	 * ConcurrentModificationException or skip items. A loop and any edits made elsewhere need to
	 * hold one shared lock.
	 */
	Vector<ObjectMain> fruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutFruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutBelchs = new Vector<ObjectMain>();
	Vector<ObjectMain> cutEffects = new Vector<ObjectMain>();
	Vector<PuTao> putaos = new Vector<PuTao>();
	Vector<ObjectMain> cutTraces = new Vector<ObjectMain>();
	Vector<ObjectMain> cutLights = new Vector<ObjectMain>();
	Vector<ObjectMain> cutDoubleHits = new Vector<ObjectMain>();
	Vector<CutPath> myPaths = new Vector<CutPath>();
	int pathDisappear = 1;// 路径点消失标志

	// 变色
	float changeFruitR = 1.0f;

	byte pointId;
	Point[] points;

	int powerValue;
	int powerValueCounter = 0;

	public boolean isOpenStage;
	public boolean isOpenTZ;
	boolean isInterMeiri;// 是否弹出每日奖励动画
	byte lifeCur;

	int alphaCounter;

	int optionDis;// 选项界面选项间距

	float touchHelpY;// 用来点击的y
	public String dx_feeName;
	public String dx_feeNameCode;// 计费点
	public String dx_discription;// 产品描述

	public String ltwsd_sendCode;
	public String ydmm_smsCodeMM;
	public String ltwsd_money;
	public String ltwsd_name;

	private static final byte BUTTON_COUNTS = 24;// 按钮个数
	private float[][] buttonPosition;// 按钮坐标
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
	boolean isShowScoreGoal;
	int scoreCutFruit;
	int scoreRequest;
	Bitmap sceneImg_jiangLiXingXing;
	Bitmap sceneImg_overPeach3;
	Bitmap sceneImg_button;
	int stateOver_xingNum;
	Bitmap sceneImg_life[];// 生命图标
	Bitmap guifangImg_button[];
	Bitmap guifangImg_dao[];
	ActionSet guifangAct_guifang;
	Bitmap sceneImg_hlgLianji;
	Bitmap sceneImg_hlgPenjian;

	Bitmap sceneImg_continue;// 继续
	Bitmap sceneImg_restart;// 重新开始
	Bitmap sceneImg_pause;// 暂停
	public boolean isPause;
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
	int indexTeach;
	float teachX;

	ActionSet sceneAct_smallXing;// 小星出现
	Bitmap sceneImg_freeze;// 冰冻
	int cutFruitNumPerTime;
	int cutFruitNumPerTimePre;
	int cutFruitTimeLast;
	int cutSoundCounter;
	Bitmap numImg_yellowScore;// 大分数填充

	int hlg_frameIndex;

	float hlg_pjX;
	float hlg_pjY;
	float hlg_scaleX;
	float hlg_scaleY;
	float hlg_zd;
	ActionSet sceneAct_hlgBz;
	boolean isHlgPJ;
	boolean isHlgControl;
	int hlg_controlTime;
	int hlg_pjAlpha;
	int hlg_BeCutNum;
	float lianjiX;
	float lianjiY;
	int lianjiNum;
	int hlg_lianjiNum;
	int lianjiCounter;
	int lianjiNumBreak;
	int refreshCounter;// 刷新计时器
	float refreshWave;
	int refreshType;
	int refreshNumCurWave;// 每一波的个数
	int refreshNumPerTime;// 每次刷新个数
	boolean isDrawSkillTip;
	boolean isStartLianji;
	boolean isUseChaosha;
	boolean isCanMove;
	boolean isMoveDown;
	boolean isChangeDir;
	int crazeTimeCounter;// 狂热计时器
	int doubleTimeCounter;// 双倍计时器
	boolean isCraze;// 是否释放狂热
	boolean isDouble;
	int iceTimeCounter;// 冰冻计时器
	boolean isIce;
	boolean isAvoidBomb;
	int iceTime = 5;
	int crazeTime = 5;
	int doubleTime = 5;

	// 技能图标位置
	int skillIcon_X = 250;
	int skillIcon_Y = 470;
	int skillIcon_disX = 120;

	/**
	 * Three states, 0 to 2, stored per slot in guifangState. Zero is also the default for a new
	 * array, so the order of these values matters.
	 */
	static final byte guifangState_WaitingBuy = 0;// 等待购买
	static final byte guifangState_WaitingUpdata = 1;
	static final byte guifangState_AlreadyUpdata = 2;

	byte guifangIdChoiced;// 选择了哪个
	/**
	 * Thirteen slots, one per entry of strDaochang below. A new byte array starts at zero, so
	 * every slot begins as guifangState_WaitingBuy until it is set.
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
	 * Thirteen descriptions, one per guifangState slot. Adding an entry here without growing that
	 * array leaves the new entry with no state.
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
	int guifangOptionDis;
	float pressGuifangY;
	float pressActionDownX;
	float pressActionDownY;
	int moveGuifangY;
	byte guifangOpitionId;

	int roleIndex;// 角色id

	String[] strChoiceRole = {
			"忍者红：是擅长使用短刃的女忍者，果影村最出色的忍者。",
			"忍者小樱：刀刃影响范围扩大。",
			"忍者莲华：刀刃滞留时间变长。",
			"忍者妮妮：游戏中容易形成水果连击。" };

	float choiceStageImgX;// 图片X坐标
	float choiceStageImgY;// 图片Y坐标
	float choiceStageImgW;// 图片宽度
	float choiceStageImgH;// 图片高度
	Bitmap[] choiceStageImg_touXiang;// 头像
	boolean isShowChoiceStage;
	int chaoshaDis;// 超杀上移距离

	int mainMenu_index;

	public byte smsIndex;

	Vector<Integer> equips = new Vector<Integer>();// 玩家装备
	int time_meiri = 1;

	String str_meinvTip;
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

	boolean isRequestBeFinish;

	boolean isWXCS;

}
