package you.haitao.client;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Vector;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.KeyState;
import you.haitao.tool.Music;
import you.haitao.tool.Tool;

/**
 * Game canvas with one main state machine in bState. translateKey_move and translateKey_up turn
 * touch drags and releases into actions for the current screen. Hit rectangles are given in the
 * screenWidth/screenHeight coordinate space.
 */
public class CanvasFruit extends SurfaceView implements Runnable,  SurfaceHolder.Callback
{
	
	/**
	 * These are the default layout dimensions. Many hit rectangles are offsets from their halves,
	 * so changing them moves the buttons.
	 */
	public float screenWidth = 800, screenHeight = 480;       //屏幕宽高
	float touchX, touchY;		//全局记录触摸的位置
	float pressActionDownX;		//触摸时候确定的位置
	float touchY_down;					//移动的偏移

	public byte bState;							//游戏主状态机
	public int gameMode;//游戏模式判断
	
//	通用控制与状态变量
	public int stageOpened;//已开启的关卡截至数
	public int stageCur;//当前正处于的关卡
	public boolean isOpenStage;//是否是打开的关卡
	boolean isShowScoreGoal;//是否显示分数目标分数的弹框
	boolean isShowChoiceStage;//是否显示选关的弹框
	boolean isInterMeiri;//是否是每日奖励界面
	boolean isShowFrame_meiri;//是否显示每日奖励弹框
	int indexTeach;//教学关的当前帧
	byte guifangOpitionId;//规方中当前选中的规方选项的索引号
	float choiceStageMoveDis;//选关界面物体的偏移量
	float choiceStageImgW, choiceStageImgH;

//	****刀光*****
	Vector<CutPath> myPaths = new Vector<CutPath>();
	Vector<Integer> equips = new Vector<Integer>();
	
	public float setCursorX;
	public float setCursorY = 312;
	public float setCursorDis = 367;//表示设置时滑块从头到尾的距离
	/**
	 * With these defaults the slider spans x = 271 to 638.
	 */
	public float setCursorMinX = 271;//表示滑块的最小点

	//力量值
	int powerValue ;
	int powerValueCounter ;

	int timePerStage;
	int timePerStageCounter;
	
	private float scoreStartY;
	private float scoreDis;
	boolean isCanMove;

	private float[][] buttonPosition;

	/**
	 * One entry per option id 0–12. The release handler treats 0 as not owned and 1 as equippable.
	 */
	byte[] guifangState = new byte[13];
	int indexPage;
	int moveGuifangY;
	boolean isPagePlus;
	boolean isPageMinus;
	float pressGuifangY;
	int roleIndex;//0,1,2,3;
	boolean isSecondMv;
	boolean isThirdMv;
	boolean isForthMv;
	
	boolean isMoveDown;//是否正处于向下滑动的状态
	boolean istouchExit;//是否触碰中了退出按钮
	
	float touchHelpY;
	float helpStartY;
	float touchHelpDis;

	/**
	 * Indices 0, 1 and 2 are the three props, matching initSms(0)–(2) when a prop is out of stock.
	 */
	int[] propNum = new int[3];
	public Paint paintKnife ;
	
	private void translateKey_move(float eventX, float eventY) {
		switch(bState){		//主游戏状态机		
		case 5:// 游戏设置界面
		if(Music.instance.isStartMusic){
			// The drag only grabs the slider when the stored touch point is within 160
			// horizontally and 40 vertically of the cursor, and only while music is on. Drags that
			// start elsewhere leave the volume alone.
			if(Math.abs(touchX-setCursorX)<160 && Math.abs(touchY-setCursorY)<40){
				setCursorX = eventX;
			if(setCursorX < setCursorMinX)
				setCursorX = setCursorMinX;
			else if(touchX > setCursorMinX+setCursorDis)
				setCursorX = setCursorMinX+setCursorDis;
			// Volume is the cursor's fraction of the slider track. With min 271 and distance 367,
			// a cursor at 271 gives 0, at 454.5 gives 0.5 and at 638 gives 1.
			Music.instance.setVolume((setCursorX-setCursorMinX)*1.0f/setCursorDis);
			}	
		}
			break;
		case 6:// 帮助界面
			if(isCanMove)
				touchHelpDis = (touchY-touchHelpY);
			break;
		case 8:// 排行榜界面
			if(isCanMove)
				scoreDis = (eventY-touchY_down);
			break;
		case 10:// 选关界面
			if(isCanMove){
				choiceStageMoveDis=eventX-pressActionDownX;
				// A swipe of more than 300 to the left requests the next page, and more than 300
				// to the right the previous one. Clearing isCanMove limits each gesture to one
				// page turn, until a release arms it again.
				if(choiceStageMoveDis<-300){
					isPagePlus=true;
					isCanMove=false;
				}else if(choiceStageMoveDis>300){
					isPageMinus=true;
					isCanMove=false;
				}
			}
			break;
		case 11:// 游戏主界面
			// While the score-goal popup is shown, moves neither draw nor cut.
			if(isShowScoreGoal)
				return;
			// A segment is only extended when a path already exists and the count is below
			// CutPath.pathNum_max. At the limit no new segments are added, but collideCheck below
			// still runs for every move.
			if(myPaths.size()>0 && myPaths.size()<CutPath.pathNum_max){
				CutPath currentPath=myPaths.elementAt(myPaths.size()-1);
				currentPath.setPathEnd(eventX, eventY);
				addCutPath(eventX,eventY,paintKnife);
				// A blade trace is added every second move event, and only when daoguangType is
				// nonzero. The counter is static on CutTrace, so it is shared, not per path.
				if(CutTrace.daoguangType!=0){
					CutTrace.daoguangCount++;
					if(CutTrace.daoguangCount>=2){
						CutTrace.daoguangCount=0;
						addCutTrace( touchX, touchY);
					}
				}
			}
			collideCheck(eventX,eventY);
			break;
		case 13://规方界面
			if(isCanMove)
				moveGuifangY=(int) (eventY-pressGuifangY);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns a KeyState code, or 0 when no key button was hit. Purchase, equip and prop buttons
	 * act here directly and return 0.
	 */
	private byte translateKey_up(float eventX, float eventY,float s_iScreenOrgX, float s_iScreenOrgY) {
		byte m_btKeyPress = 0;				//按下放开判断
		switch(bState){		//主游戏状态机		
		case 3:// 主菜单界面
				if(isInterMeiri){
				// The daily-reward button tests the stored touchX/touchY without the screen origin
				// offset, unlike the other buttons. It only fires when the reward frame is not
				// already shown.
				if(Tool.isPointInsideRect(touchX, touchY,
						screenWidth/2-61, screenHeight/2+154, 130, 66)){				//领取每日奖励
				if(isShowFrame_meiri==false){
				m_btKeyPress = KeyState.key8_up;
				System.out.println("获取每日奖励");
				}
				}
				}else{
				if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-382 , screenHeight/2-1, 196, 108)){
				m_btKeyPress = KeyState.key1_up;
				System.out.println("进入关卡");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-184, screenHeight/2 +29, 196 , 104)){
				m_btKeyPress = KeyState.key2_up;
				System.out.println("极限挑战");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-393 , screenHeight/2+111, 198, 102)){
				m_btKeyPress = KeyState.key3_up;
				System.out.println("排行榜");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-198, screenHeight/2+117, 198 , 120)){
				m_btKeyPress = KeyState.key4_up;
				System.out.println("美女闺房");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth-210-34, 16, 68 , 68)){
				m_btKeyPress = KeyState.key5_up;
				System.out.println("进入设置");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth-130-34, 16, 68 , 68)){
				m_btKeyPress = KeyState.key6_up;
				System.out.println("进入帮助");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth-50-34, 16, 68 , 68)){
				m_btKeyPress = KeyState.key7_up;System.out.println("进入关于");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth-60-57, screenHeight-60-58, 114 , 116)){
				//退出按钮
					System.out.println("退出按键");
					// Exit goes straight to sms_exitGame instead of returning a key.
					SmsInfo.instance.sms_exitGame(ActivityGame.instance);
				}
				}
				break;
		case 5:// 游戏设置界面
			if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY,buttonPosition[9][0],buttonPosition[9][1],buttonPosition[9][2],buttonPosition[9][3])){
			m_btKeyPress = KeyState.key1_up;
			System.out.println("音乐按键");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY,buttonPosition[10][0],buttonPosition[10][1],buttonPosition[10][2],buttonPosition[10][3]))
				{
				m_btKeyPress = KeyState.key2_up;
				System.out.println("音效按键");
				}
				else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth-120, screenHeight-120, 120, 120)){
				//返回
				m_btKeyPress = KeyState.key3_up;
				System.out.println("返回按键");
				}
				break;
case 6:// 帮助界面
	if(	Tool.isPointInsideRect( eventX,  eventY,  s_iScreenOrgX,  s_iScreenOrgY,screenWidth-120, screenHeight-120, 
			120, 120)){
		m_btKeyPress=KeyState.key1_up;
		System.out.println("返回按键");
	}
	// The drag offset is committed on every release, whether or not the back button was hit.
	helpStartY+=touchHelpDis;
	touchHelpDis=0;
		break;
		case 7:
			if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth-120, screenHeight-120, 
					120, 120)){
				m_btKeyPress=KeyState.key1_up;
				System.out.println("返回按键");
			}
			break;
	case 8:// 排行榜界面
		if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth-120, screenHeight-120, 
			120, 120)){
		m_btKeyPress=KeyState.key1_up;
		System.out.println("返回按键");
		}
		// The same commit-on-release rule as the help screen. It also ends the downward-scroll
		// state.
		scoreStartY+=scoreDis;
		scoreDis=0;
		isMoveDown = false;
		break;
		case 9:// 角色选择界面
			// Four 200-wide columns across the 800-wide layout. Role 1 always returns key1. Roles
			// 2–4 set roleIndex only when unlocked, and otherwise call initSms(10), (11) or (12).
			if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, 0, 0, 200, 400)){
				m_btKeyPress = KeyState.key1_up;
				System.out.println("选择角色1");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, 200, 0, 200, 400)){
				if(isSecondMv){
					roleIndex = 1;
				}else{
					initSms(10);
				}
				System.out.println("选择角色2");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, 400, 0, 200, 400)){
				if(isThirdMv){
					roleIndex = 2;
				}else{
					initSms(11);
				}
				System.out.println("选择角色3");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, 600, 0, 200, 400)){
				if(isForthMv){
					roleIndex = 3;
				}else{
					initSms(12);
				}
				System.out.println("选择角色4");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, screenWidth-100, screenHeight-80, 100, 800)){
				m_btKeyPress = KeyState.key5_up;
				System.out.println("进入游戏");
			}
			break;
		case 10:// 选关界面
		if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, 0, 0, 100, 100)){
				System.out.println("返回角色选择界面");
				m_btKeyPress = KeyState.key1_up;
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth-120, screenHeight-120, 
					120, 120)){
				m_btKeyPress=KeyState.key2_up;
				System.out.println("返回主菜单");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,0, screenHeight-100, 100, 100)){
				m_btKeyPress=KeyState.key3_up;//gotoRoomBtn
				System.out.println("进入闺房");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-120, screenHeight/2+180, 
					60, 60)){
				initSms(0);
				System.out.println("获取人参果");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-30, screenHeight/2+180, 
					60, 60)){
				initSms(1);
				System.out.println("获取香蕉军团");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+60, screenHeight/2+180, 
					60, 60)){
				initSms(2);
				System.out.println("获取防御手套");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-384, screenHeight/2-37, 
					54, 75)){
				System.out.println("向左翻页");
				m_btKeyPress=KeyState.key7_up;
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+330, screenHeight/2-37, 
					54, 75)){
				System.out.println("向右翻页");
				m_btKeyPress=KeyState.key8_up;
			}else{
				// The stage grid is 2 rows by 5 columns, so each page holds 10 stages. Cell
				// centers are at screenWidth/6*(i+1) and screenHeight/3*(j+1), with the top row
				// pushed 20 lower. At 800x480 cell i=0, j=0 is centred at about 133, 180.
				for(int j=0;j<2;j++){
					for(int i=0;i<5;i++){
						int disY=0;
						if(j==0)
							disY=20;
							if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY,screenWidth/6*(i+1)-choiceStageImgW/2, screenHeight/3*(j+1)+disY-choiceStageImgH/2, 
									100, 100))
							{
								// For example, page 1, row 1, column 2 gives 10+5+2 = 17.
								int indexStage=indexPage*10+j*5+i;
								// Selectable stages return key9. Any other stage up to stageOpened
								// only becomes stageCur and opens the stage popup. Stages past
								// stageOpened are ignored.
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
		case 11:// 游戏主界面
		// While the score-goal popup is up, it takes all taps. Only its close button and the three
		// offer buttons respond.
		if(isShowScoreGoal){
					if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-71, screenHeight/2+119, 153, 68)){
						isShowScoreGoal = false;
					}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-151, screenHeight/2+5, 90, 90)){
						initSms(7);
					}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, screenWidth/2-39, screenHeight/2+5, 90, 90)){
						initSms(8);
					}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, screenWidth/2+73, screenHeight/2+5, 90, 90)){
						initSms(9);
					}
				}else{
			if
		(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,buttonPosition[0][0], buttonPosition[0][1],buttonPosition[0][2],buttonPosition[0][3])){

		m_btKeyPress = KeyState.key1_up;
		System.out.println("进入暂停界面");		
			}
		else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,0, screenHeight-120, 120, 120)){
		m_btKeyPress=KeyState.key2_up;
		System.out.println("使用超杀");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY, buttonPosition[14][0],  buttonPosition[14][1], buttonPosition[14][2], buttonPosition[14][3])){
				// Prop buttons act only when isOpenStage is set. With stock they consume one item;
				// without stock they call initSms with the prop's index (0–2), matching the
				// propNum slots.
				if(isOpenStage){
					if(propNum[0]>0){
						useProp();//使用人参果
						// Using this prop refills the stage timer and power to their full values
						// before the stock is decremented.
						timePerStageCounter = timePerStage;
						powerValueCounter = powerValue;//恢复力量值
						propNum[0]--;
					}else{
					initSms(0);
					}
				}
				System.out.println("使用人参果");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,  buttonPosition[15][0], buttonPosition[15][1], buttonPosition[15][2], buttonPosition[15][3])){
				if(isOpenStage){
					if(propNum[1]>0){
						useProp();//使用香蕉军团
						propNum[1]--;
					}else{
						initSms(1);
					}
				}
				System.out.println("使用香蕉军团");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,  buttonPosition[16][0], buttonPosition[16][1], buttonPosition[16][2], buttonPosition[16][3])){
				if(isOpenStage){
					// This button never consumes a glove. It only offers a purchase when the stock
					// is zero or less.
					if(propNum[2]<=0){
						initSms(2);
					}
				}
				System.out.println("使用防御手套");
			}
			// Any release outside the popup ends the current stroke, so the next drag starts a new
			// path list.
			myPaths.removeAllElements();
			}
			break;
		case 12:
			switch(gameMode){
			case 0:
				if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-304, screenHeight/2+129, 
						176, 76)){
					m_btKeyPress=KeyState.key1_up;
					System.out.println("重新开始");
				}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+128, screenHeight/2+129, 
						176, 76)){
					m_btKeyPress=KeyState.key2_up;
					System.out.println("进入选关界面");
				}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-109, screenHeight/2+146, 
						60, 60)){
					initSms(0);
					System.out.println("从人参果进入闺房");
				}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-29, screenHeight/2+146, 
						60, 60)){
					initSms(1);
					System.out.println("从香蕉礼包进入闺房");
				}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+51, screenHeight/2+146, 
						60, 60)){
					initSms(2);
					System.out.println("从防护手套进入闺房");
				}
				break;
			case 1:
				if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-88, screenHeight/2+133, 
						176, 76)){
					m_btKeyPress=KeyState.key1_up;
					System.out.println("重新开始");
				}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth-120, screenHeight-120, 
						120, 120)){
					m_btKeyPress=KeyState.key2_up;
					System.out.println("返回主界面");
				}
				break;
			default:
				break;
			}
			break;
		case 13://规方界面
				if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+104, screenHeight/2+114,
						130, 66)){
					// Options 0–2 always call initSms with the same index. Options 3, 4, 5, 7, 11
					// and 12 can only be equipped when their state is 1. Options 6, 8, 9 and 10
					// call initSms(3)–(6) when their state is 0, and are equipped when it is 1.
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
				}else if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, screenWidth-120, screenHeight-120, 120, 120)){
			m_btKeyPress = KeyState.key1_up;
			System.out.println("退出按键");
				}
			break;
		case 14:
			if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-70, screenHeight/2+127, 
					153, 68)){
				System.out.println("使用人参果");
				// Continuing with a prop refills time and power, then switches straight to state
				// 11 through setState rather than returning a key.
				if(propNum[0]>0){
					useProp();//使用人参果
					timePerStageCounter = timePerStage;
					powerValueCounter = powerValue;//恢复力量值
					propNum[0]--;
					setState((byte)11);
				}else{
					initSms(0);
				}
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+237, screenHeight/2-169, 
					42, 47)){
				m_btKeyPress=KeyState.key1_up;
				System.out.println("返回游戏");
			}
			break;
		case 15:// 游戏暂停界面
			if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-282, screenHeight/2+130, 
					153, 68)){
				m_btKeyPress=KeyState.key1_up;
				System.out.println("重新开始");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+141, screenHeight/2+130, 
					153, 68)){
				m_btKeyPress=KeyState.key2_up;
				System.out.println("继续");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth-120, screenHeight-120, 
					120, 120)){
				m_btKeyPress=KeyState.key3_up;
				System.out.println("退出");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+216, screenHeight/2-195, 
					77, 78)){
				m_btKeyPress=KeyState.key4_up;
				System.out.println("开启关闭音效");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-309, screenHeight/2-195, 
					120, 105)){
				m_btKeyPress=KeyState.key5_up;
				System.out.println("开启关闭音效");
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-136, screenHeight/2-80, 
					90, 90)){
				System.out.println("购买人参果大礼包");
				initSms(7);
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-36, screenHeight/2-80, 
					90, 90)){
				System.out.println("购买香蕉大礼包");
				initSms(8);
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+64, screenHeight/2-80, 
					90, 90)){
				System.out.println("购买防护手套大礼包");
				initSms(9);
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-188, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买马赛克刀");
				// equips is refreshed before reading. Shop slot n is only bought when the list has
				// more than n entries, and the stored value is passed to initSms.
				updataEquipShop();
				if(equips.size()>0)
					initSms(equips.elementAt(0).intValue());
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2-88, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买冰冻刀");
				updataEquipShop();
				if(equips.size()>1)
					initSms(equips.elementAt(1).intValue());
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+12, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买梦幻刀");
				updataEquipShop();
				if(equips.size()>2)
					initSms(equips.elementAt(2).intValue());
			}else if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+112, screenHeight/2+20, 
					90, 90)){
				System.out.println("购买暗影刀");
				updataEquipShop();
				if(equips.size()>3)
					initSms(equips.elementAt(3).intValue());
			}
			break;
		case 16:// 教程
			// Tutorial frames 3 and 104 wait for the special-attack button, and frame 101 waits
			// for prop button 15. A hit in any of these switches to state 11.
			if(indexTeach==3){
				//使用超杀
				if(	Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,0, screenHeight-120, 120, 120)){
					useChaosha();
					setState((byte)11);
				}
			}else if(indexTeach==101){
				//使用香蕉军团
				if(	Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,buttonPosition[15][0], buttonPosition[15][1], buttonPosition[15][2], buttonPosition[15][3])){
					useProp();
					setState((byte)11);
				}
			}else if(indexTeach==104){
				if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,0, screenHeight-120, 120, 120)){
					useChaosha();//使用超杀
					setState((byte)11);
				}
			}else if(indexTeach==1000 || indexTeach==1001 || indexTeach==1002 || indexTeach==1003){
			if(Tool.isPointInsideRect(eventX, eventY, s_iScreenOrgX, s_iScreenOrgY,screenWidth/2+217, screenHeight/2+139,148, 86))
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
			// Other frames use a fixed rectangle at 540,330 that does not scale with screenWidth.
			if(Tool.isPointInsideRect(eventX, eventY,s_iScreenOrgX, s_iScreenOrgY, 540, 330, 100, 50))
			{
			m_btKeyPress = KeyState.key1_up;
			System.out.println("继续下一块");
			}
			}
			break;
		default:
			break;
		}
		// These flags are reset on every release, so the next drag needs a fresh press to arm
		// them.
		isCanMove = false;
		istouchExit=false;
		return m_btKeyPress;
	}
}
