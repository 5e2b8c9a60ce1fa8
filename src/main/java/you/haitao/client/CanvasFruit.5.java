package you.haitao.client;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Vector;

import you.haitao.action.ActionSet;
import you.haitao.tool.Music;
import you.haitao.tool.Tool;

public class CanvasFruit extends SurfaceView implements Runnable,SurfaceHolder.Callback{
	public float screenWidth=800.0F;
	public float screenHeight=480.0F;
	Vector<ObjectMain> fruits=new Vector<>();
	Vector<ObjectMain> cutFruits=new Vector<>();
	Vector<ObjectMain> cutBelchs=new Vector<>();
	Vector<ObjectMain> cutEffects=new Vector<>();
	Vector<PuTao> putaos=new Vector<>();
	Vector<ObjectMain> cutTraces=new Vector<>();
	Vector<ObjectMain> cutLights=new Vector<>();
	Vector<ObjectMain> cutDoubleHits=new Vector<>();
	Vector<CutPath> myPaths=new Vector<>();
	int guifangOption_h=110;
	byte[] guifangState=new byte[13];
	int explodFrameMax=5;
	int[] propNum=new int[3];
	int updataTime;
	byte[] fruit;
	public int fruitType;
	public int gameMode;
	Bitmap[] guifangImg_dao;
	byte guifangOpitionId;
	int moveGuifangY,optionDis;
	boolean isCanMove;
	int chaoshaDis,frameChaoshaCounter,frameChaoshaNum;
	boolean isUseChaosha,isWXCS;
	int roleIndex;
	ActionSet sceneAct_chaosha1,sceneAct_chaosha2,sceneAct_chaosha3,sceneAct_chaosha4;
	int explodAlpha,explodFrame;
	boolean isExplod;
	int hlg_BeCutNum,hlg_controlTime,hlg_lianjiNum,hlg_pjAlpha;
	float hlg_pjX,hlg_pjY,hlg_zd;
	boolean isHlgControl,isHlgPJ;
	boolean isAvoidBomb,isDrawSkillTip,isShowScoreGoal;
	int indexTeach;
	boolean isToNextPage;
	float teachX;
	int powerValue;
	boolean isShowFrame_meiri;
	float scaleX_meiri,scaleY_meiri;

	int time_meiri=1,counter_meiri;
	boolean isInterMeiri;
	
	private void cycleMeiri(){
		if(isShowFrame_meiri){
			// Reaches full size after 5 frames.
			scaleX_meiri+=0.2;
			if(scaleX_meiri>1){
				scaleX_meiri=1;
			}
			scaleY_meiri+=0.2;
			if(scaleY_meiri>1){
				scaleY_meiri=1;
			}

			if(scaleX_meiri>=1&&scaleY_meiri>=1){
				// Holds the full-size frame for time_meiri seconds. At updataTime 50 ms and
				// time_meiri 1, that is 1000/50 = 20 frames. updataTime must not be 0.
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
	
	private void cycleMainMenu() {
		mainMenuTitleDis+=mainMenuTitleSpeed_y;
		if(mainMenuTitleDis>=screenHeight/2){
			mainMenuTitleDis=screenHeight/2;
			if(!isChangeDir){
				isChangeDir=true;
				// Bounces once, at a quarter of the speed, and starts the cat.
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
				isStartSetScale=true;
			}else{
				mainMenuCatSpeed_y+=mainMenuCatSpeed_g;
			}		
			
			if(isStartSetScale){
				if(!isChangeSet){
					// Buttons pop to 1.2 and settle back to 1 one after another: set, then help,
					// then about.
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
	
	private void cycleGuifang() {
		disElse=Math.abs(optionDis%guifangOption_h);
		if(!isCanMove){
			if(optionDis>0){
				// When not dragging, scrolling past either end jumps by whole rows so the 13
				// options wrap.
				moveGuifangY-=guifangOption_h*12;
			}else if(optionDis<=-guifangOption_h*13){
				moveGuifangY+=guifangOption_h*13;
			}else if((disElse>=0&&disElse<guifangOption_h/2)||(disElse>=-guifangOption_h/2&&disElse<0)){//靠下的在上半部的那一项
				// Closes half the remaining offset each frame to snap onto the nearest row.
				moveGuifangY+=disElse/2;
			}else if((disElse>=guifangOption_h/2&&disElse<=guifangOption_h)||(disElse>-guifangOption_h&&disElse<=-guifangOption_h/2)){//靠上的在下半部的那一项
				moveGuifangY-=(guifangOption_h-disElse)/2;
			}
		}
		
		// Integer division picks the row, shifted by half a row: with a row height of 110,
		// optionDis 0 gives 55/110 = 0 and optionDis -60 gives 115/110 = 1. Out-of-range ids wrap
		// to the other end.
		float gfID=-(optionDis-guifangOption_h/2)/guifangOption_h;
		guifangOpitionId=(byte) gfID;
		if(guifangOpitionId<0){
			guifangOpitionId=(byte) (guifangImg_dao.length-1);
		}else if(guifangOpitionId>guifangImg_dao.length-1){
			guifangOpitionId=0;
		}
	}
	
	int alphaCounter,disElse;
	boolean isPagePlus,isPageMinus;
	float choiceStageMoveDis;
	int indexPage;
	private void cycleChoiceStage() {
		if(!isCanMove){
			// A swipe of 300 or more keeps sliding 50 per frame past ±600, then resets. Shorter
			// swipes spring back to 0.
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
		
			if(isPagePlus||isPageMinus){
				alphaCounter++;
			
				// The page turns after 8 frames, then alphaCounter counts back down.
				if(alphaCounter>7){
					if(isPagePlus){
						isPagePlus=false;
						indexPage++;
						// More than 29 opened stages show six pages (0–5); otherwise three.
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
			
			// The UI update runs after every list has been updated, so isCanOver sees this frame's
			// removals.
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
			ObjectMain belch=(ObjectMain) cutBelchs.elementAt(i);
			if(!belch.isVisible()){
				// Stepping i back keeps the element that slid into slot i from being skipped.
				cutBelchs.removeElementAt(i);
				i--;
			}else{
				belch.cycle();
			}
		}
	}

	int powerValueCounter;
	int lianjiCounter,lianjiNum,cutFruitNumPerTime,cutFruitTimeLast;//当前切数,刀锋的生命
	int lianjiNumBreak,cutFruitNumPerTimePre;//当前连续砍点
	int fruitNumBeCut,scoreCutFruit;
	float mainMenuTitleSpeed_y,mainMenuTitleSpeed_g,mainMenuTitleDis;
	float mainMenuCatSpeed_y,mainMenuCatSpeed_g,mainMenuCatDis;
	boolean isChangeDir,isStartCat,isStartSetScale;
	float mainMenuSetScale,mainMenuHelpScale,mainMenuAboutScale;
	boolean isChangeSet,isChangeHelp,isChangeAbout,isStartHelpScale,isStartAboutScale;
	private void cycleFruit() {//最主要的逻辑
		if(isHlgPJ){
			// A full 255 fades out in 52 frames.
			hlg_pjAlpha-=5;
			if(hlg_pjAlpha<0){
				hlg_pjAlpha=0;
				isHlgPJ=false;
			}
		}
		
		if(isHlgControl){//慧灵哥
			hlg_controlTime++;
			// hlg_controlTime/3 stays at most 8 up to frame 26, then the shake grows until the cut
			// at frame 30.
			if(hlg_controlTime/3<=8){
				hlg_zd=(float) Tool.getNextRnd(-3,3)*2;
			}else if(hlg_controlTime/3>8&&hlg_controlTime/3<=12){
				hlg_zd=(float) Tool.getNextRnd(-4, 4)*8;
			}else{
				hlg_zd=0;
			}
			if(hlg_controlTime==25){
				isHlgPJ=true;
				hlg_pjAlpha=255;
				Music.instance.playSound(23, 0);
			}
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
							// These unlocks fire once; only state 0 becomes 1.
							if(guifangState[12]==0){
								guifangState[12]=1;
								setTip(strTip_equip1[12]);
							}
						}
						
						// Only this case steps i back. If cutBomb or cutFruitCommon removed the
						// fruit from fruits, the next fruit would be skipped this frame.
						fruits.removeElementAt(i);
						i--;
						break;
					case 19://炸弹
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
			refreshFruit();
			for(int i=0;i<fruits.size();i++){
				ObjectMain fruit=fruits.elementAt(i);
				if(!fruit.isVisible){
					fruits.removeElementAt(i);
					i--;
				}else{
					fruit.cycle();
					if(gameStyle==0){
						// Each falling fruit takes a direction from its list index in 45° steps,
						// so eight fruits spread evenly. Vertical speed is scaled by 2/3. For
						// example, i=2 gives speed_x≈0 and speed_y≈6.7.
						if(fruitType==3&&fruit.isShowRound&&fruit.speed_y>=0){//下落时按序号散开
							fruit.speed_x=(float) (10*Math.cos(Tool.toRadians(i*45)));
							fruit.speed_y= (float) (10*Math.sin(Tool.toRadians(i*45)))*2/3;
							fruit.speed_g=1.0f;
							fruit.isShowRound=false;
						}
					}else if(gameStyle==1){
						if(fruit.x_cur>=-50&&fruit.x_cur<=screenWidth+50&&fruit.y_cur>=400){//落地反弹
							if(fruit.speed_x<0){
								fruit.speed_x=Tool.getNextRnd(-10, -5);
							}else{
								fruit.speed_x=Tool.getNextRnd(5, 10);
							}
							// Bounces at three quarters of the speed; 12 becomes -9.
							fruit.speed_y=fruit.speed_y*-1*3/4;
						}	
					}else if(gameStyle==2){
						if(fruit.x_cur<-50||fruit.x_cur>screenWidth+50){
							// A speed_y of 100 drops off-screen fruit out of play quickly.
							fruit.speed_y=100;
						}
					}		
				}
			}	
		}
	}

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
			ObjectMain putao=(ObjectMain) putaos.elementAt(i);
			if(!putao.isVisible()){	
				putaos.removeElementAt(i);
				i--;
			}else{
				putao.cycle();
			}
		}
	}

	private void cycleCutPath() {
		if(myPaths.size()>1){//至少保留一条路径
			// Drops the oldest path each frame but keeps at least one. The survivors are
			// renumbered by position.
			myPaths.removeElementAt(0);
			for(int i=0;i<myPaths.size();i++){
				CutPath myPath=myPaths.elementAt(i);
				myPath.setKnifeIndex(0);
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
			ObjectMain doubleHit=(ObjectMain) cutDoubleHits.elementAt(i);
			if(!doubleHit.isVisible()){
				cutDoubleHits.removeElementAt(i);
				i--;
			}else{
				doubleHit.cycle();
			}
		}
	}
	
	boolean isStartLianji;
	float lianjiX,lianjiY;
	void cycleLianji() {	
		if(isStartLianji){
			lianjiCounter++;
			
			// lianjiCounter counts frames, so multiplying by updataTime compares milliseconds with
			// cutFruitTimeLast.
			if(lianjiCounter*updataTime>=cutFruitTimeLast){
				isStartLianji=false;
				lianjiCounter=0;
				
				if(cutFruitNumPerTime>2){
					lianjiNum++;
					if(lianjiNum>=50){
						if(guifangState[11]==0){
							guifangState[11]=1;
							setTip(strTip_equip1[11]);
						}
					}
					if(powerValueCounter<=powerValue-cutFruitNumPerTime){
						if(guifangState[6]==2){//功法6获得3个以上水果连击 获得水果的1.2倍
							// The cast applies to the count, and += narrows the product back to
							// int, so 4 fruits add 4 (4.8 truncated) and 5 add 6.
							powerValueCounter+=(int)cutFruitNumPerTime*1.2f;
						}else{
							powerValueCounter+=cutFruitNumPerTime;
						}
					}else{
						powerValueCounter=powerValue;
					}
					
					if(cutFruitNumPerTime>=cutFruitNumPerTimePre){
						lianjiNumBreak++;
						
						// The streak effect only appears from the third run that does not fall
						// below the previous run's size.
						int frame=lianjiNumBreak-3;
						if(frame>=0){
							addCutDoubleHit(lianjiX,lianjiY,0,frame,true);
						}
					}
					cutFruitNumPerTimePre=cutFruitNumPerTime;
					
					switch (lianjiNumBreak) {
					case 0:
					case 1:
					case 2:
						// cutFruitNumPerTime is above 2 here, so the frame is at least 0. For
						// example, 3 fruits give frame 0.
						int frame=cutFruitNumPerTime-3;
						addCutDoubleHit(lianjiX,lianjiY,0,frame,false);
						break;
					default:
						frame=lianjiNumBreak-3;	
						addCutDoubleHit(lianjiX,lianjiY,1,frame,false);
						break;
					}		
				}else{
					// A run of 2 or fewer fruits ends the streak.
					lianjiNumBreak=0;
					cutFruitNumPerTimePre=0;
				}
				cutFruitNumPerTime=0;			
			}
		}
	}
	
	boolean isCraze,isDouble,isIce;//狂暴,双倍,冰冻
	int crazeTimeCounter,iceTimeCounter,doubleTimeCounter;//技能生命周期
	byte lifeCur;
	public byte gameStyle;
	public int stageCur,stageOpened;
	int timePerStageCounter;
	boolean isRequestBeFinish;
	public boolean isOpenStage;
	
	private void cycleSceneUI() {
		if(!isIce){//冰冻
			if(fruits.size()==0){
				// The tutorial step advances once the board is empty.
				if(indexTeach==101){
					indexTeach=102;
					
					setState((byte)16);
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
		
		if(timePerStageCounter>0){
			if(!isIce){
				// The stage timer only runs in gameMode 0 and is paused while frozen.
				if(gameMode==0)
					timePerStageCounter--;
			}
			// 5*1000/updataTime is five seconds in frames, e.g. 100 frames at 50 ms.
			if(timePerStageCounter<5*1000/updataTime){//剩余5秒内显示提示
				isDrawSkillTip=true;	
				
			}else{
				isDrawSkillTip=false;
			}
		
			if(lifeCur<=0){
				if(isCanOver()){
					startLoading();
					initOver();
					setState((byte)12);	
				}
			}
			
		}else{
			if(isCanOver()){
				if(guifangState[4]==2){//功法4 加20
					// Every fifth stage (stageCur 4, 9, …) is scored by fruit count rather than
					// points. The bonus and the saved value follow the same rule.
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
					setState((byte)12);
				}else{
					startLoading();
					setState((byte)14);
				}
			}		
		}
	}

	private boolean isCanOver() {
		// The stage cannot end until every timed skill has run out and all of these lists are
		// empty. The end therefore waits for the screen to clear.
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
				// After explodFrameMax frames, alpha rises 15 per frame and clears once past 255,
				// 18 steps later.
				if(explodAlpha>255){
					explodAlpha=0;
					isExplod=false;
				}
			}
		}
	}

	private void cycleChaosha() {
		if(isUseChaosha){
			switch (roleIndex) {
			case 0:
				// Role 1 uses chaosha3 and role 2 uses chaosha2. Any other role keeps the previous
				// frameChaoshaNum.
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
					// Widens by 20 for frames 1–14 (up to 280) and narrows after frame 60.
					chaoshaDis+=20;
				}else if(frameChaoshaCounter>60&&chaoshaDis>0){
					chaoshaDis-=20;
				}
				//切掉屏幕中央区域内的水果
				for(int i=0;i<fruits.size();i++){
					ObjectMain fruit=fruits.elementAt(i);
					// This is a 500×300 box at the centre. On 800×480 it spans x 150–650 and y
					// 90–390.
					if(Tool.isPointInsideRect(fruit.x_cur,fruit.y_cur,screenWidth/2-250,screenHeight/2-150,500,300)){
						// As in the other loops, i is not stepped back here. If cutFruitAll
						// removed the fruit, the one after it would be skipped this frame.
						cutFruitAll(fruit);
					}
				}
			}
		}
	}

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
					// Plays only when teachX lands exactly on the centre. Pages start at
					// screenWidth+200 and step 50, so screenWidth/2+200 must be a multiple of 50.
					// At 800 the steps go 1000, 950 … 400.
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
}
