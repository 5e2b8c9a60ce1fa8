package you.haitao.client;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;
import java.util.Date;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.Music;
import you.haitao.tool.Source;
import you.haitao.tool.Tool;

public class CanvasFruit extends SurfaceView implements Runnable,SurfaceHolder.Callback{
	public  byte bState;//游戏当前状态
	boolean isLoadFinish;
	public float screenWidth = 800;
	boolean isShowTip;

	byte lifeMax = 3;
	byte lifeCur;
	int scoreCutFruit;
	
	int roleIndex;
	int cutFruitTimeLast;
	
	String strTip;


	public String ydmm_smsCodeMM;
	public String ltwsd_name;
	public String ltwsd_money;
	public String ltwsd_sendCode;
	
	public String dx_feeName;
	public String dx_feeNameCode;
	public String dx_discription;
	
	
	public boolean isInterSend;//是否正在发送

	public boolean isSms = true;
	
	public byte smsIndex;
	
	public int stageCur;
	public int stageOpened;
	public boolean isOpenTZ;//是否打开挑战
	public boolean isOpenStage;

	int fruitNumRequest;//切水果个数要求
	int fruitNumBeCut;//某关已经切得数量
	int scoreRequest;
	int pathDisappear = 1;//路径消除系数
	
	int powerValue;//威力值
	int powerValueCounter;
	
	int timePerStage;
	int timePerStageCounter;
	
	float changeFruitR = 1;
	
	int updataTime;
	public DataAccess access;
	
	byte[] guifangState = new byte[13];

	boolean isWXCS;
	boolean isIce;
	boolean isCraze;
	boolean isDouble;
	boolean isExplod;
	int stateOver_xingNum;

	
	String imgTipStr = "jiaoxuekuang";
	Bitmap imgTip;
	float scoreScale;
	int indexTeach;
	float teachX;
	int[] guoguanXing = new int[60];//[0]表示第一关  0:0星过关，1：1星过关，2：2星过关，3：3星过关
	

	
	int[] scoreRecordPerStage = new int[scoreRecordNum];
	
	
	int historyNum = 10;
	int[] historyRole = new int[historyNum];
	int[] historyScore = new int[historyNum];
	String[] historyDate = new String[]{"","","","","","","","","",""};
	
	private void saveScorePerStage(int stage,int score){
		// Keeps only the best score per stage.
		if(score > scoreRecordPerStage[stage]){
			scoreRecordPerStage[stage] = score;
		}
	}
	
	private void saveScoreList(int role,int score){
		// Keeps the list sorted highest first. A tie does not displace an older entry, and the
		// entry in slot 9 is dropped.
		for(int i=0; i<historyNum; i++){
			if(score > historyScore[i]){
				// 9 is the last index of the history arrays and must track historyNum.
				for(int j=9; j>i; j--){
					historyRole[j] =historyRole[j-1];
					historyScore[j] =historyScore[j-1];
					historyDate[j] =historyDate[j-1];
				}
				historyRole[i] =role;
				historyScore[i] =score;
				historyDate[i] = new Date().toLocaleString();
				return;
			}
		}
		access.saveScoreRecord();
	}
	
	
	float refreshWave;
	int refreshCounter;
	int refreshNumCurWave;
	int refreshNumPerTime;
	int refreshType;
	
	void initScene(){
		
		indexTeach = 0;
		lifeCur = lifeMax;
		
		// Stages are indexed by chapter and level, e.g. stageCur 23 reads row 2, column 3.
		// stageCur must stay within 0..59.
		scoreRequest = StageData.getStageData().requestScoreCurStage[stageCur/10][stageCur%10];
		scoreCutFruit = 0;
		fruitNumRequest = StageData.getStageData().requestFruitNumCurStage[stageCur/10][stageCur%10];
		fruitNumBeCut = 0;
				
		powerValue = StageData.getStageData().powerValue[stageCur/10];
		powerValueCounter = 0;
		
		// Converts the stage time in seconds into update ticks, e.g. 60 s with updataTime 50 ms
		// gives 1200 ticks. updataTime must be non-zero before this runs.
		timePerStageCounter = StageData.getStageData().timePerStage[stageCur/10][stageCur%10] *1000/updataTime;
		timePerStage = timePerStageCounter;
		isWXCS = false;
		isIce = false;
		isCraze = false;
		isDouble = false;
		isExplod = false;
		
		initChoiceRole();
		// isEquipArms also sets the blade type, so it has to run before the stage starts. The
		// 5-second time bonus depends only on slot 5, whichever slot was picked.
		if(!isEquipArms()){
			updataEquip((byte)3);
		}
		else if(guifangState[5]==2){
			timePerStageCounter = timePerStage + 5000/updataTime;
		}
			

		refreshCounter = 0;
		refreshWave = 0;
		int i =8;
		// refreshWave is 0 here, so the first wave has 10 fruits when the random pick is 0 and 6
		// otherwise.
		refreshNumCurWave = (int) (i+refreshWave - refreshWave*0.4
							+ (Tool.getNextRnd(0, 2) == 0 ? 2 : -2) );//第一波生成水果数量
		
		// Integer division, so 10 gives 2 per spawn and 6 gives 1.
		refreshNumPerTime = refreshNumCurWave/4;
		if(!isOpenStage && stageCur==1)
			refreshType = 0;
		else
			refreshType = Tool.getNextRnd(0, 3); 
	
	}
	
	/**
	 * Scans slots 3..12, and the lowest slot with state 2 wins, giving a blade type of 0..9.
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
	

	void initTeach(){
		teachX = screenWidth;
		// Only stages 0..3 set indexTeach. Any other stage keeps the value it already had.
		switch(stageCur){
			case  0:	indexTeach=0;break;
			case  1:	indexTeach=10;break;
			case  2:	indexTeach=100;break;
			case  3:	indexTeach=1000;break;
		}
	}
	
	
	
	void initOver() {
		clearGame();
		scoreScale = 0;
		stateOver_xingNum = 0;
		// Stages 0..3 always give 3 stars. Stages 4, 9, 14 and so on are graded by fruit count,
		// the rest by score.
		if(stageCur<4){
			stateOver_xingNum = 3;
		}
		else if((stageCur+1)%5 == 0){//每5关按切水果个数评星
			// With a request of 20 fruits, 50 gives 3 stars, 30 gives 2 and 20 gives 1. Below the
			// request the stage gets 0 stars.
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
		
		
		if(isRequestBeFinish){
			// The star record only ever goes up, so replaying a stage never lowers it.
			if(stateOver_xingNum>guoguanXing[stageCur]){
				guoguanXing[stageCur] = stateOver_xingNum;
			}	
			// The next stage opens only when the newest open stage is cleared, capped at 59
			// because there are 60 stages.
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
	
	
	
	void updateRoleAttribute() {
		// Only roles 0..3 are handled. Any other index keeps the previous attributes.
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
	
	void setTip(String str){
		imgTip = Source.loadPImage(imgTipStr);
		strTip = str;
		isShowTip = true;
	}
	public void setState(byte pBState) {
		bState = pBState;
		isLoadFinish = true;
		// Music is left unchanged while the game is locked.
		if(!ActivityGame.instance.isLocked){
			// 这些状态下停止背景音乐，其他状态播放菜单音乐
			if(bState==12 || bState==14 || bState==15 
					|| bState==16|| bState==11 || bState==1){
				Music.instance.loadMusic("menu");
				Music.instance.stopMusic();
			}
			else{
				Music.instance.loadMusic("menu");
				Music.instance.playMusic("menu", true);
			}
			
		}
	}
	
	boolean isRequestBeFinish;
	public void initSms(int p) {
		smsIndex = (byte) p;
		System.out.println("----------------initSms("+smsIndex+");----------------");
		// With SMS disabled, the item is granted directly and nothing is sent.
		if(isSms==false){
			getSmsItem(p);
		}
		else if(SmsInfo.simType==3 && !isOpenStage && smsIndex!=13){
			Toast.makeText(ActivityGame.instance, "暂未开启！",1000).show();
		}
		else{
			// An index outside 0..13 leaves the codes from the previous call in place.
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
			// Blocks a second request while one is pending. Nothing in this method clears the
			// flag.
			if(!isInterSend){
				isInterSend = true;
				SmsInfo.instance.Sms_Check(ActivityGame.instance, smsIndex,ydmm_smsCodeMM, ltwsd_name, ltwsd_money, ltwsd_sendCode,dx_feeName,dx_feeNameCode,dx_discription);
			}
		}
		
	}

}
