package you.haitao.client;

import android.graphics.Point;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Vector;

import you.haitao.action.ActionSet;
import you.haitao.tool.KeyState;
import you.haitao.tool.Music;
import you.haitao.tool.Tool;

public class CanvasFruit extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	Point[] points;// 轨迹（坐标）

	public byte gameStyle;
	public byte bPreState;// 上一个状态
	public byte bState;// 当前状态	
	public int gameMode; // 0闯关模式 1无尽模式

	byte lifeCur;
	public int stageCur;// 当前关
	
	boolean isInterMeiri;
	boolean isShowFrame_meiri;
	boolean isWXCS;

	boolean isShowChoiceStage;
	boolean isPageMinus;// 按下键7左翻页
	boolean isPagePlus;// 按下键8右翻页
	boolean isShowScoreGoal;
	boolean isToNextPage;
	public boolean isOpenStage;// 开启关卡
	public boolean isOpenTZ;

	boolean isAvoidBomb;
	boolean isUseChaosha;
	boolean isIce;
	boolean isCraze;
	boolean isExplod;
	float explodX,explodY;
	boolean isDouble;
	boolean isStartLianji;
	int cutSoundCounter;
	int fruitNumBeCut;
	float lianjiX, lianjiY;
	int cutFruitNumPerTime;
	int scoreCutFruit;
	public int powerValue;
	int powerValueCounter;

	boolean isHlgControl;
	int hlg_lianjiNum;
	float hlg_scaleX, hlg_scaleY;
	int hlg_controlTime;

	int countLoading;
	int crazeTimeCounter;
	int doubleTimeCounter;
	int iceTimeCounter;
	byte guifangOpitionId;
	int guifangOptionDis;
	int indexTeach;
	ActionSet loadingAct;
	int logoCounter;
	int meiriCounter;
	int roleIndex;
	String str_meiri;
	Vector<ObjectMain> fruits = new Vector<>();
	Vector<CutPath> myPaths = new Vector<>();
	Vector<Integer> equips = new Vector<>();
	int guifangOption_h = 110;
	byte[] guifangState = new byte[13];
	int iceTime = 5;
	int crazeTime = 5;
	int doubleTime = 5;
	int[] propNum = new int[3];
	String[] strTip_role = { "红出战！", "小樱出战！", "莲华出战！", "琪琪出战！" };
	int collidePointNum = 10;
	int[][] curPosition;
	int updataTime;
	byte[] fruit;
	
	
	
	void collideCheck(float x, float y) {		
		if (getPointFromPath(x, y)) {
			cutSoundCounter++;
			// Throttles the cut sound so it plays on every 11th hit, and only once more than 4
			// paths exist.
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


	private void cutFruit(ObjectMain o) {
		// The first sample point inside the radius cuts the object, so each object is handled at
		// most once per call. curPosition needs at least collidePointNum rows.
		for (int i = 0; i < collidePointNum; i++) {
			if (Tool.getDistance(curPosition[i][0], curPosition[i][1],
					o.x_cur, o.y_cur) <= o.r) {
				cutFruitAll(o);
				break;
			}
		}
	}

	private void cutFruitAll(ObjectMain o) {
		// During hlg control only id 1 reacts. Every other object is ignored until the control
		// ends.
		if (isHlgControl) {
			switch (o.id) {
			case 1:
				if (o.isBeCut && guifangState[7] != 2) {
					// Adds at most one to hlg_lianjiNum per call, and only when some sample point
					// lies outside the radius.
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
				isHlgControl = true;
				// The control time is set only when guifangState[7] is 2; otherwise the previous
				// value is kept.
				if (guifangState[7] == 2)
					hlg_controlTime = 20;
				hlg_lianjiNum = 0;
				hlg_scaleX = o.x_cur;
				hlg_scaleY = o.y_cur;

				o.isBeCut = true;
				Music.instance.playSound(8, 0);
				break;
			case 19:
				// isBeCut stops a bomb from being handled again while the trace keeps crossing it.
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
	 * The effects and score read the object before it is hidden. Ids with no branch below play
	 * sound 0.
	 */
	private void cutFruitCommon(ObjectMain o) {
		addCutBelch(o);
		addCutFruit(o);
		addCutEffect(o);
		addCutPutao(o);
		addCutLight(o);
		scoreCount(o);
		o.isVisible = false;
		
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
			// Converts seconds of effect into update ticks using integer division. For example,
			// iceTime 5 with updataTime 50 gives 100 ticks. An updataTime of 0 throws
			// ArithmeticException.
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

	private void cutBomb(Bomb o, float x, float y) {
		// Without protection, a bomb costs one life and hides every object in fruits, the bomb
		// included.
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
			// A glove from propNum[2] is used only outside chaosha and hlg control on an open
			// stage. The count never drops below 0.
			if (!isUseChaosha && !isHlgControl && isOpenStage
					&& propNum[2] > 0) {
				propNum[2]--;
			}
			Music.instance.playSound(46, 0);
			// The offset runs from the trace's first point to the bomb. The bomb is pushed 40 px
			// away from that point along the larger axis. Equal magnitudes take the vertical push,
			// and a zero dx or dy falls through to a push right.
			float dx = x - o.x_cur;
			float dy = y - o.y_cur;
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
	

	void scoreCount(ObjectMain o) {
		fruitNumBeCut++;
		// When guifangState[10] is 2 and the roll gives 0, the fruit scores 2 instead of 1.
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

		// Both branches count the fruit, and the flag marks that a combo has started.
		if (!isStartLianji) {
			cutFruitNumPerTime++;
			isStartLianji = true;
		} else {
			if (isStartLianji) {
				cutFruitNumPerTime++;
			}
		}
	}
	

	public void handlekey() {
		// States 1 and 4 are not listed, so keys do nothing during the logo and loading.
		switch (bState) {
		case 3:
			handlekeyMainmenu();		
			break;
		case 8:
			handlekeyScoreList();		
			break;
		case 13:
			handlekeyGuifang();			
			break;
		case 5:
			handlekeySet();
			break;
		case 6:
			handlekeyHelp();
			break;
		case 7:
			handlekeyAbout();
			break;
		case 9:
			handlekeyChoiceRole();
			break;
		case 10:
			handlekeyChoiceStage();
			break;
		case 11:
			handlekeyScene();
			break;
		case 15:
			handlekeyPause();
			break;
		case 16:
			handlekeyTeach();
			break;
		case 12:
			handlekeyOver();
			break;
		case 14:
			handlekeySmsInfo();
			break;
		}
	}
	

	private void handlekeyMainmenu() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseMainMenuRes();
			loadChoiceRoleRes();
			initChoiceRole();
			gameMode = 0;
			setState((byte) 9);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			if (isOpenTZ) {
				gameMode = 1;
				startLoading();
				releaseMainMenuRes();
				loadChoiceRoleRes();
				initChoiceRole();
				setState((byte) 9);
			}else{			
				setTip("需要通关后开启！");
			}
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			startLoading();
			loadScoreListRes();
			initScoreList();
			setState((byte) 8);
		} else if (KeyState.isKeyReleased(KeyState.key4_up, true)) {
			startLoading();
			loadGuifangRes();			
			initGuifang();
			setState((byte) 13);
		} else if (KeyState.isKeyReleased(KeyState.key5_up, true)) {
			startLoading();
			loadSetRes();
			initSetData();
			setState((byte) 5);
		} else if (KeyState.isKeyReleased(KeyState.key6_up, true)) {
			startLoading();
			loadHelpRes();
			setState((byte) 6);
		} else if (KeyState.isKeyReleased(KeyState.key7_up, true)) {
			startLoading();
			loadAboutRes();
			setState((byte) 7);
		} else if (KeyState.isKeyReleased(KeyState.key8_up, true)) {
			String str = "";
			// Counter values 0 to 4 give fixed prop rewards, and any other value sets
			// guifangState[6] to 1.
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
			setState((byte) 3);
		}
	}
	
	private void handlekeyGuifang() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			// Returns to the screen it came from, which is 3, 10 or 15. Any other bPreState leaves
			// the key without effect.
			if (bPreState == 3) {
				startLoading();
				releaseGuifangRes();
				setState((byte) 3);
			} else if (bPreState == 10) {
				startLoading();
				releaseGuifangRes();
				loadChoiceStageRes();
				initChoiceStage();
				setState((byte) 10);
			} else if (bPreState == 15) {
				startLoading();
				releaseGuifangRes();
				loadSceneRes();
				setState((byte) 15);
			}
		}
	}

	private void handlekeySet() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			Music.instance.isStartMusic = Music.instance.isStartMusic ? false
					: true;

			// "menu" is loaded on both paths before it is stopped or played.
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
			setState((byte) 3);
		}
	}

	private void handlekeyHelp() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseHelpRes();
			setState((byte) 3);
		}
	}

	private void handlekeyAbout() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseAboutRes();
			setState((byte) 3);
		}
	}

	private void handlekeyChoiceRole() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			roleIndex = 0;
		} else if (KeyState.isKeyReleased(KeyState.key5_up, true)) {
			startLoading();
			releaseChoiceRoleRes();
			if (gameMode == 0) {
				loadChoiceStageRes();
				initChoiceStage();
				setState((byte) 10);
			} else {
				loadSceneRes();
				initScene();
				setState((byte) 11);
			}
		}
	}
	

	private void handlekeyChoiceStage() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadChoiceRoleRes();
			initChoiceRole();
			setState((byte) 9);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadMainMenuRes();
			initMainMenuData();
			setState((byte) 3);
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadGuifangRes();
			initGuifang();
			setState((byte) 13);
		} else if (KeyState.isKeyReleased(KeyState.key7_up, true)) {
			isPageMinus = true;
		} else if (KeyState.isKeyReleased(KeyState.key8_up, true)) {
			isPagePlus = true;
		} else if (KeyState.isKeyReleased(KeyState.key9_up, true)) {
			startLoading();
			releaseChoiceStageRes();
			loadSceneRes();
			initScene();

			if (isOpenStage) {
				if (gameMode == 0) {
					isShowScoreGoal = true;
					Music.instance.playSound(42, 0);
				} else {
					isShowScoreGoal = false;
				}

				// The stage style comes from the 1-based stage number. Stages ending in 3 or 8 get
				// style 1, other multiples of 5 get style 2, and the rest get style 0. For
				// example, stageCur 2 gives style 1, stageCur 4 gives style 2, and stageCur 9
				// (stage 10) gives style 2.
				if ((stageCur + 1) % 10 == 3 || (stageCur + 1) % 10 == 8) {
					gameStyle = 1;
				} else if ((stageCur + 1) % 5 == 0) {
					gameStyle = 2;
				} else {
					gameStyle = 0;
				}
				setState((byte) 11);
			} else {
				// The first four stages that are not open go to the teach state instead, and
				// gameStyle is left unchanged.
				if (stageCur < 4) {
					initTeach();
					setState((byte) 16);
				} else {
					if (gameMode == 0) {
						isShowScoreGoal = true;
					} else {
						isShowScoreGoal = false;
					}

					if ((stageCur + 1) % 10 == 3 || (stageCur + 1) % 10 == 8) {
						gameStyle = 1;
					} else if ((stageCur + 1) % 5 == 0) {
						gameStyle = 2;
					} else {
						gameStyle = 0;
					}
					setState((byte) 11);
				}
			}
		}

	}
	

	private void handlekeyScene() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			setState((byte) 15);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			useChaosha();
		}
	}
	

	public void useChaosha() {
		// Chaosha starts only once the power counter reaches powerValue. It turns on craze and
		// double together, both with full timers.
		if (!isUseChaosha && powerValueCounter >= powerValue) {
			isUseChaosha = true;

			isCraze = true;
			crazeTimeCounter = crazeTime * 1000 / updataTime;
			
			isDouble = true;
			doubleTimeCounter = doubleTime * 1000 / updataTime;
		}
	}

	private void handlekeyPause() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			clearGame();
			initScene();
			setState((byte) 11);
		} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
			startLoading();
			setState((byte) 11);
		} else if (KeyState.isKeyReleased(KeyState.key3_up, true)) {
			// Endless mode saves the score before clearGame runs.
			if (gameMode == 1) {
				saveScoreList(roleIndex, scoreCutFruit);
				startLoading();
				clearGame();
				releaseSceneRes();
				loadMainMenuRes();
				initMainMenuData();
				setState((byte) 3);
			} else {
				startLoading();
				clearGame();
				releaseSceneRes();
				loadChoiceStageRes();
				initChoiceStage();
				setState((byte) 10);
			}

		} else if (KeyState.isKeyReleased(KeyState.key4_up, true)) {
			Music.instance.isStartSound = Music.instance.isStartSound ? false
					: true;
		} else if (KeyState.isKeyReleased(KeyState.key5_up, true)) {
			// Resets the option scroll to the first row before entering state 13.
			guifangOptionDis = guifangOption_h * 0;
			startLoading();
			releaseSceneRes();
			loadGuifangRes();
			initGuifang();
			setState((byte) 13);
		}
	}

	private void handlekeyTeach() {
		// The key is ignored while a page change is still pending.
		if (KeyState.isKeyReleased(KeyState.key1_up, true) && !isToNextPage) {
			switch (indexTeach) {
			case 2:
				powerValueCounter = powerValue;
				isToNextPage = true;
				break;
			case 12:
				// Step 12 equips option 7 and goes straight to the scene without setting
				// isToNextPage.
				updataEquip((byte) 7);
				setTip(strTip_equip2[7]);
				setState((byte) 11);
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
		// The blade type is the option id minus 3, so id 3 gives type 0 and id 7 gives type 4. The
		// id must lie within 3..12 to index guifangState.
		CutTrace.daoguangType = (byte) (guifangOpitionId - 3);
	}

	/**
	 * Lists, as shop items 3 to 6, the states at indices 6, 8, 9 and 10 that are still 0 or below.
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
	
	
	private void handlekeyOver() {
		switch (gameMode) {
		case 0:
			if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
				startLoading();
				initScene();
				setState((byte) 11);
			} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
				startLoading();
				releaseSceneRes();
				loadChoiceStageRes();
				initChoiceStage();
				setState((byte) 10);
			}

			break;
		case 1:
			if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
				// Both endless-mode choices save the score before the scene is reset or left.
				saveScoreList(roleIndex, scoreCutFruit);
				startLoading();
				initScene();
				setState((byte) 11);
			} else if (KeyState.isKeyReleased(KeyState.key2_up, true)) {
				saveScoreList(roleIndex, scoreCutFruit);
				startLoading();
				releaseSceneRes();
				loadMainMenuRes();
				initMainMenuData();
				setState((byte) 3);
			}
			break;
		}
	}

	private void handlekeySmsInfo() {
		if (KeyState.isKeyReleased(KeyState.key1_up, true)) {
			startLoading();
			initOver();
			setState((byte) 12);
		}
	}

	/**
	 * 根据当前关卡判断是否可选
	 * 
	 * @return 是否可选
	 */
	public boolean isCanBeChoice(int stageBeChoice) {
		// True only for the current stage while stage choice is shown.
		return (stageCur == stageBeChoice && isShowChoiceStage) ? true : false;
	}
	
	
	public void cycle() {
		switch (bState) {
		case 1:
			cycleLogo();
			
			break;
		case 3:
		{
			// State 3 runs either the meiri screen or the main menu, never both in the same tick.
			if(isInterMeiri)
				cycleMeiri();
			else cycleMainMenu();
		}
			break;
		case 4:
			cycleLoading();
			break;
		case 12:
			cycleOver();
			break;
		case 10:
			cycleChoiceStage();
			break;
		case 11:
			cycleScene();			
			break;
		case 16:
			cycleTeach();
			break;
		case 13:
			cycleGuifang();
			break;
		}
		// Tips update every tick in every state.
		cycleTip();
	}
	
	
	private void cycleLogo() {
		// The counter climbs for 80 ticks, and the 81st tick leaves the logo for the main menu.
		if (logoCounter < 80)
			logoCounter++;
		else {
			logoCounter = 0;
			startLoading();
			releaseLogoRes();
			loadMainMenuRes();
			initMainMenuData();
			setState((byte) 3);
		}
	}

	private void cycleLoading() {		
		// The loading frame advances only on odd countTimes, which is half speed. It wraps to 0 at
		// frame frameNum-1, so 8 frames cycle through 0..7.
		if (countLoading < (loadingAct.actionDatas[0].frameNum - 1)) {
			if (Tool.countTimes % 2 == 1)
				countLoading++;
		} else {
			countLoading = 0;
		}
	}
}
