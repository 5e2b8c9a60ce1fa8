package you.haitao.client;
import android.graphics.Point;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.lang.reflect.Array;
import java.util.Vector;
import you.haitao.tool.Tool;

public class CanvasFruit extends SurfaceView implements Runnable,SurfaceHolder.Callback {

    public static CanvasFruit instance; // MyCanvas静态变量
    public byte bPreState; // 上一个状态
    public byte bState; // 当前状态
    public Thread thread;
	public float screenScaleX;
	private float[][] buttonPosition;
	float keyRectX;
	float keyRectY;

	public byte gameStyle;
	public int stageCur;
	byte pointId;
	Point[] points;
	byte touchPointNum = 2;
	int collidePointNum = 10;
	int[][] curPosition;
	int scoreRequest;
	int scoreCutFruit;

	int roleIndex;
	boolean isSecondMv;
	boolean isThirdMv;
	boolean isForthMv;
	int fruitNumRequest; // 关卡目标
	int fruitNumBeCut; // 当前关卡已切水果数量

	int refreshCounter;
	int timePerStageCounter;
	boolean isRequestBeFinish;
	float refreshWave;
	int refreshNumPerTime;
	int refreshNumCurWave;
	int refreshType;

	int indexTeach;
	int crazeTimeCounter;
	boolean isCraze;
	int iceTime = 5;

	int crazeTime = 5;
	int doubleTimeCounter;
	boolean isDouble;
	int doubleTime = 5;
	int iceTimeCounter;
	boolean isIce;
	boolean isExplod;

	int chaoshaDis;
	boolean isUseChaosha;
	int frameChaoshaCounter;

	boolean isHlgControl;
	boolean isHlgPJ;

    public int stageOpened; // 已经通过的最大关卡
	public boolean isOpenStage;
	boolean isLoadFinish;

	float touchX_down;
	float touchY_down;
	float touchX_up;
	float touchY_up;

	int updataTime;
	int updataTimeActual;
	
	public DataAccess access;
	Vector<ObjectMain> fruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutFruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutBelchs = new Vector<ObjectMain>();
	Vector<ObjectMain> cutEffects = new Vector<ObjectMain>(); // 特效
	Vector<PuTao> putaos = new Vector<PuTao>();
	Vector<ObjectMain> cutTraces = new Vector<ObjectMain>();
	Vector<ObjectMain> cutLights = new Vector<ObjectMain>();
	Vector<ObjectMain> cutDoubleHits = new Vector<ObjectMain>();
	Vector<CutPath> myPaths = new Vector<CutPath>();
	byte[] guifangState = new byte[13];

	byte lifeCur;
	public float screenWidth = 800.0F;
	public float screenHeight = 480.0F;
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("============surfaceCreated()===============");
		// The main loop thread is created only once. A later surfaceCreated reuses it and never
		// starts a second loop.
		if(thread==null){
			thread = new Thread(this);
			thread.start();
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		System.out.println("============surfaceChanged()===============");
		System.out.println("top ==== "+holder.getSurfaceFrame().top);
		System.out.println("bottom ==== "+holder.getSurfaceFrame().bottom);
		System.out.println("left ==== "+holder.getSurfaceFrame().left);
		System.out.println("right ==== "+holder.getSurfaceFrame().right);
		// When scale is at least 1, the buffer is pinned to 800x480 in landscape and 480x800 in
		// portrait, matching screenWidth/screenHeight.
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
	
	
	
	boolean isRun; // MyCanvas线程控制标志位
	byte[] fruit;

	// 短信购买成功后发放对应道具或装备
	public void getSmsItem(int smsIndex) {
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
			// Index 13 unlocks stages, gives one of each prop and sets guifangState[7], then goes
			// through loading into state 11.
			startLoading();
			setState((byte) 11);
			break;
		default:
			break;
		}
		// The record is saved after every index, including unknown ones that grant nothing.
		access.saveScoreRecord();
	}

	// 短信购买取消后的处理
	public void smsBack(byte smsIndex) {
		switch (smsIndex) {
		case 13:
			// Loading starts before scene resources are released and menu resources loaded, then
			// state 3 is set.
			startLoading();
			releaseSceneRes();
			initMainMenuData();
			loadMainMenuRes();
			setState((byte) 3);
			break;
		default:
			break;
		}
	}

	// 按钮区域: x, y, 宽, 高
	void initButtonPosition() {
		keyRectX = screenWidth / 20;
		keyRectY = screenHeight / 20;
		int[] dims = { 24, 4 };
		buttonPosition = (float[][]) Array.newInstance(float.class, dims);
		int aa = 0, w = 100, h = 100;
		buttonPosition[aa][0] = screenWidth - w;
		buttonPosition[aa][1] = screenHeight - h;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 1;
		w = 120;
		h = 120;
		buttonPosition[aa][0] = 20 + 162;
		buttonPosition[aa][1] = screenHeight - h - 10;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 2;
		buttonPosition[aa][0] = 20 + 292;
		buttonPosition[aa][1] = screenHeight - h - 10;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 3;
		w = 140;
		h = 140;
		buttonPosition[aa][0] = screenWidth - w;
		buttonPosition[aa][1] = screenHeight - h;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 4;
		float yy = 90 + screenHeight / 2;
		w = 118;
		h = 123;
		buttonPosition[aa][0] = (screenWidth / 2) - (50 + 250);
		buttonPosition[aa][1] = yy;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 5;
		buttonPosition[aa][0] = (screenWidth / 2) + 166;
		buttonPosition[aa][1] = yy;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 6;
		buttonPosition[aa][0] = 60;
		buttonPosition[aa][1] = yy;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 7;
		w = 76;
		h = 80;
		buttonPosition[aa][0] = 10;
		buttonPosition[aa][1] = screenHeight - h - 10;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 8;
		buttonPosition[aa][0] = 10 + 86;
		buttonPosition[aa][1] = screenHeight - h - 10;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 9;
		w = 80;
		h = 80;
		buttonPosition[aa][0] = 273;
		buttonPosition[aa][1] = 113;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 10;
		buttonPosition[aa][0] = 447;
		buttonPosition[aa][1] = 113;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;
		
		w = 140;
		h = 60;
		aa = 11;
		buttonPosition[aa][0] = -15 + 60;
		buttonPosition[aa][1] = -15 + 105;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;
		
		aa = 12;
		buttonPosition[aa][0] = -15 + 60;
		buttonPosition[aa][1] = -15 + 205;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 13;
		buttonPosition[aa][0] = -15 + 60;
		buttonPosition[aa][1] = -15 + 305;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;
		
		w = 80; // 技能图标button
		h = 80;
		aa = 14;
		// These depend on the skillIcon_* field initializers. The four skill buttons sit at x =
		// 250, 370, 490, 610 and y = 470 - 80 = 390.
		buttonPosition[aa][0] = skillIcon_X;
		buttonPosition[aa][1] = skillIcon_Y - h;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 15;
		buttonPosition[aa][0] = skillIcon_X + 1 * skillIcon_disX;
		buttonPosition[aa][1] = skillIcon_Y - h;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;
		
		aa = 16;
		buttonPosition[aa][0] = skillIcon_X + 2 * skillIcon_disX;
		buttonPosition[aa][1] = skillIcon_Y - h;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;

		aa = 17;
		buttonPosition[aa][0] = skillIcon_X + 3 * skillIcon_disX;
		buttonPosition[aa][1] = skillIcon_Y - h;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;
		
		aa = 18;
		buttonPosition[aa][0] = screenWidth - 80;
		buttonPosition[aa][1] = 80;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = h;
		
		aa = 19;
		w = 120;
		buttonPosition[aa][0] = 458;
		buttonPosition[aa][1] = 30;
		buttonPosition[aa][2] = w;
		// Rows 19 to 21 use w for both sides, so they are 120x120 squares.
		buttonPosition[aa][3] = w;

		aa = 20;
		buttonPosition[aa][0] = 598;
		buttonPosition[aa][1] = 30;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = w;
		
		aa = 21;
		buttonPosition[aa][0] = 668;
		buttonPosition[aa][1] = 30;
		buttonPosition[aa][2] = w;
		buttonPosition[aa][3] = w;
		
		aa = 22;
		buttonPosition[aa][0] = 530;
		buttonPosition[aa][1] = 150;
		buttonPosition[aa][2] = 116;
		buttonPosition[aa][3] = 52;
		
		aa = 23;
		buttonPosition[aa][0] = 530;
		buttonPosition[aa][1] = skillIcon_Y - h;
		buttonPosition[aa][2] = 70;
		buttonPosition[aa][3] = 70;
	}
	
	// 判断关卡目标是否完成，完成时按已开启关卡解锁guifangState[4]、[5]
	boolean isRequestBeFinish() {
		// All three must hold together: at least one life left, enough score and enough fruit cut.
		if (lifeCur > 0 && scoreCutFruit >= scoreRequest && fruitNumBeCut >= fruitNumRequest) {
			// Each flag is set only once, so its tip shows only the first time.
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

	private void initPoint() {
		// Exactly two slots are filled below, which depends on touchPointNum being 2.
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
		boolean isGet = false;
		points[0].x = points[1].x;
		points[0].y = points[1].y;
		points[1].x = (int) x;
		points[1].y = (int) y;

		if (points[0].x != 0 && points[0].y != 0 && points[1].x != 0 && points[1].y != 0) {
			// Moves under 2 pixels on both axes are skipped, so curPosition keeps the previous
			// segment and false is returned.
			if (Math.abs(points[0].x - points[1].x) >= 2 || Math.abs(points[0].y - points[1].y) >= 2) {
				// collidePointNum must be above 1 or this divides by zero. The step uses integer
				// division, so the last point can fall short of the end: dx = 20 over 9 steps
				// gives disX = 2, and the points reach only x0 + 18.
				int counts = collidePointNum - 1;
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

	int skillIcon_X = 250;
	int skillIcon_Y = 470;
	int skillIcon_disX = 120;
	int propNum[] = new int[3];

	void useProp() {
		// Durations are converted from seconds to frame counts: 5 s at updataTime 50 is 5000 / 50
		// = 100 frames.
		crazeTimeCounter = (crazeTime * 1000) / updataTime;
		isCraze = true;

		doubleTimeCounter = (doubleTime * 1000) / updataTime;
		isDouble = true;

		iceTimeCounter = (iceTime * 1000) / updataTime;
		isIce = true;
	}
	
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

	private void startLoading() { // 加载模块
		// The state that was active before is saved in bPreState, and state 4 is shown while
		// LoadingCycle runs on its own thread.
		bPreState = bState;
		bState = 4;

		isLoadFinish = false;
		LoadingCycle cycLoad = new LoadingCycle();
		cycLoad.start();
	}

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

					// The loop exits only after a full handlekey/cycle/draw pass, so the frame
					// that sets isLoadFinish is still drawn.
					if (isLoadFinish) {
						break;
					}

					if (t < updataTime) {
						Thread.sleep(updataTime - t);
					} else {
						updataTimeActual = updataTime;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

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
				// The loop sleeps away the rest of the frame budget. When a frame overruns, its
				// real length is kept in updataTimeActual instead.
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

	public void exitGame() {
		System.out.println("=========exitGame()==========");
		// The record is saved before the process is killed. Nothing after killProcess can be
		// relied on to run.
		access.saveScoreRecord();
		
		isRun = false;
		instance = null;
		ActivityGame.instance.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	private void clearKey() {
		touchX_down = 0;
		touchY_down = 0;
		touchX_up = 0;
		touchY_up = 0;
	}

	public boolean isPause;
	private void refreshFruit() {
		// No spawning once time runs out, no lives are left or an explosion is active.
		if (timePerStageCounter <= 0 || lifeCur <= 0 || isExplod) {
			return;
		}

		refreshCounter++;
		// A new wave starts about every 5 seconds of frames. Resetting the counter also restarts
		// the refreshCounter % fremeRefresh spawn rhythm.
		if (refreshCounter * updataTime > 5000) {
			refreshCounter = 0;
			refreshWave++;
			// Wave size grows by 0.6 per wave, then 2 is added or taken away at random. Wave 1
			// gives 8 + 1 - 0.4 + 2 = 10.6, cast to 10, or 6.6, cast to 6.
			refreshNumCurWave = (int) (8 + refreshWave - (refreshWave * 0.4) + ((Tool.getNextRnd(0, 2) == 0) ? 2 : (-2)));
			// A quarter of the wave, rounded down: 10 gives 2 and 6 gives 1.
			refreshNumPerTime = refreshNumCurWave / 4;

			// Stage 1 always uses refreshType 0 unless stages were unlocked through isOpenStage.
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
					if (Tool.getNextRnd(0, 100) < 3) {
						fruitId = (byte) Tool.getNextRnd(15, 18);
					} else {
						fruitId = fruit[id];
					}

					// Fruit id 1 is replaced by 2 while isHlgExist() holds, so only one is on
					// screen at a time. Craze mode below always replaces it.
					if (fruitId == 1 && isHlgExist()) {
						fruitId = 2;
					}
					
					switch (gameStyle) {
					case 0:

						if (refreshType == 0) {
							// Type 0 ignores the fruit picked above and passes a fresh random id
							// to reFreshMore.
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
					case 1:
						x_start = Tool.getNextRnd(100, (int) screenWidth - 100);
						y_start = -10;
						speed_x = 0;
						speed_y = 0;
						speed_g = 2;
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g,0);
						break;

					case 2:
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
			// During craze, spawning ignores the wave timer and adds one fruit from a screen side
			// every 4th count of Tool.countTimes.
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

}
