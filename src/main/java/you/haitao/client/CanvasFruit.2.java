package you.haitao.client;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Calendar;
import you.haitao.tool.AlphaRect;
import you.haitao.tool.Font;
import you.haitao.tool.Graphics;
import you.haitao.tool.KeyState;
import you.haitao.tool.Tool;

/**
 * Main game surface. Touch input is scaled into an 800x480 layout, and a small state code in
 * bState picks which screen's hit areas are live.
 */
public class CanvasFruit extends SurfaceView implements Runnable, SurfaceHolder.Callback{
	
	/**
	 * Set in the constructor, so it holds the most recently built view.
	 */
	public static CanvasFruit instance;
	
	public DataAccess access;
	
	public SurfaceHolder holder;
	public Paint paint;
	public Paint paintKnife;
	public Graphics g;
	public Font font;
	
	AlphaRect alphaRect;
	AlphaRect alphaRect1;
	AlphaRect alphaRect2;
	
	public byte bState;
		
	/**
	 * Layout size in design pixels. Every hit rectangle below is measured against these, not
	 * against the real screen.
	 */
	public float screenWidth = 800;
	public float screenHeight= 480;	
	float touchX;
	float touchY;
	float touchX_down,     touchX_up;
	float touchY_down,     touchY_up;
	float pressActionDownX;
	float pressActionDownY;
	float pressGuifangY;
	float touchHelpY;
	
	int guifangOptionDis;
	boolean isCanMove;
	boolean isInterMeiri;
	boolean istouchExit;
	
	int mainMenu_index;
	int moveGuifangY;
	boolean isMoveDown;
	String[] aboutImgExitStr = {"exit","tuichu"};
	
	String guifangAct_guifangStr0="guifang";
	String[] guifangAct_guifangStr1={"baise","chuanglian","chuanglian1","guifang","huode","jiantou_1",
								"lanse","liangkuang","wenzi_1","zhuangbei","skillicon1_1","skillicon2",
								"skillicon3","dao_1","dao_2","dao_3","dao_4","dao_5","dao_6","dao_7",
								"dao_8","dao_9","dao_0",};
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
	String[][] choiceStageImg_keyStr={{"choicestage_tj0","choicestage_tj1",},{"choicestage_ch0","choicestage_ch1",},
										 {"choicestage_cy0","choicestage_cy1",},{"choicestage_hz0","choicestage_hz1",},
										 {"choicestage_qw0","choicestage_qw1",},{"choicestage_gk0","choicestage_gk1",},};
	String[] choiceStageImg_xingStr={"choicestage_xing0","choicestage_xing1","choicestage_xing2",
									     "choicestage_xing3",};
	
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
	String[] sceneImg_lifeStr = {"wb_0","wb_1","wb_2",
								"wr_0","wr_1","wr_2",
			                    } ;	
	
	/**
	 * The six life images are three of one set and three of another, one image per life at lifeMax
	 * 3.
	 */
	byte lifeMax=3;//总生命值
	
	int scoreRecordNum =60;
	/**
	 * Same length, 60, as guoguanXing, so a per-stage index fits both arrays.
	 */
	int scoreRecordPerStage[]=new int[scoreRecordNum];

	int historyNum=10;
	int historyRole[]=new int[historyNum];
	int historyScore[]=new int[historyNum];
	/**
	 * Ten entries, matching historyNum, so the three history arrays stay parallel.
	 */
	String historyDate[]={"","","","","","","","","",""};

	/**
	 * strTip_equip1 and strTip_equip2 are parallel lists of 14 entries, and the last entry is the
	 * limit message in both. Add or remove entries in both together.
	 */
	String[] strTip_equip1={"获得人参果","获得香蕉军团","获得防御手套",
			               "获得默认刀刃！","获得能量刀刃！","获得荆棘刀刃！","获得马赛克刀刃！",
			               "获得爆裂刀刃！","获得冰冻刀刃！","获得梦幻刀刃！","获得暗影刀刃！",
			               "获得闪电刀刃！","获得火焰刀刃！", "道具数量达到上限！",
                        	};
	String[] strTip_equip2={"获得人参果","获得香蕉军团","获得防御手套",
			               "更换默认刀刃成功！","更换能量刀刃成功！","更换荆棘刀刃成功！","更换马赛克刀刃成功！",
			               "更换爆裂刀刃成功！","更换冰冻刀刃成功！","更换梦幻刀刃成功！","更换暗影刀刃成功！",
			               "更换闪电刀刃成功！","更换火焰刀刃成功！","道具数量达到上限！",
                        	};
	
	String strTip_role[]={"红出战！","小樱出战！","莲华出战！","琪琪出战！"};
	
	int[] propNum=new int[3];
	
	byte touchPointNum=2;
	int collidePointNum=10;
	/**
	 * Ten points with two coordinates each, touchPointNum being the coordinate count.
	 */
	int[][] curPosition=new int[collidePointNum][touchPointNum];
	
	int updataTime=40;
	int updataTimeActual=40;
	
	boolean isRun=true;	
	
	/**
	 * Values 15 to 17 do not appear, so this is a list of allowed codes and cannot be read as a
	 * count.
	 */
	byte[] fruit={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,18,19};
	
	public float screenScaleX;
	public float screenScaleY;
	
	Calendar cal;
	int thisDay;
	
	Point points[];	
	
	public CanvasFruit(Context context){
		super(context);
		System.out.println("==============CanvasGame()=============");
		holder=getHolder();
		holder.addCallback(this);
		holder.setKeepScreenOn(true);
		instance=this;
		paintKnife=new Paint();
		paintKnife.setStyle(Paint.Style.STROKE);
		paintKnife.setColor(-1);
		paint=new Paint();
		paint.setTextSize(18);
		font=Font.getFont(paint);
		g=new Graphics(paint,font);
		alphaRect=new AlphaRect(418,screenHeight/2,150);
		alphaRect1=new AlphaRect(164,325,150);
		alphaRect2=new AlphaRect(650,50,150);
		// ActivityGame.instance must already exist with its scale set, or the touch conversion
		// divides by unset values.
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
		// Runs last, after the score record and the loading and logo resources are in place.
		setState((byte)1);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// convert screen coordinates to the 800x480 layout
		touchX=event.getX()/screenScaleX;
		touchY=event.getY()/screenScaleY;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchX_down=touchX;
				touchY_down=touchY;
				// Down events only record intent in flags. The action is decided on release.
				translateKey_down(touchX_down,touchY_down);
				break;
			case MotionEvent.ACTION_UP:
				touchX_up=touchX;
				touchY_up=touchY;
				// The release gets both the press point and the release point, so the result can
				// depend on where the gesture started. clearKey then resets the flags for the next
				// touch.
				KeyState.setKeyReleased(translateKey_up(touchX_down,touchY_down,touchX_up,touchY_up));
				clearKey();
				break;
			case MotionEvent.ACTION_MOVE:
				translateKey_move(touchX,touchY);
				break;
			default:
				break;
		}
		// Returning true for every event keeps the MOVE and UP events of a gesture coming to this
		// view.
		return true;
	}
	
	private void translateKey_down(float touchX1,float touchY1){
		switch (bState) {
			case 3:
				if(!isInterMeiri){
					// The first rectangle that matches wins. Index 1 is tested before index 3 and
					// both cover roughly x 216-400, y 357-373, so reordering these branches
					// changes which button a touch there selects.
					if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth/2-382,screenHeight/2-1,196,108)){
						isCanMove=true;
						mainMenu_index=0;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth/2-184,screenHeight/2+29,196,104)){
						isCanMove=true;
						mainMenu_index=1;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth/2-393,screenHeight/2+111,198,102)){
						isCanMove=true;
						mainMenu_index=2;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth/2-198,screenHeight/2+117,198,120)){
						isCanMove=true;
						mainMenu_index=3;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth-210-34,16,68,68)){
						isCanMove=true;
						mainMenu_index=4;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth-130-34,16,68,68)){
						isCanMove=true;
						mainMenu_index=5;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth-50-34,16,68,68)){
						isCanMove=true;
						mainMenu_index=6;
					}else if(Tool.isPointInsideRect(touchX1,touchY1,screenWidth-60-57,screenHeight-60-58,114,116)){
						isCanMove=true;
						mainMenu_index=7;
					}
				}
				break;
		case 5:
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case 6:
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth/2-200,screenHeight-200, 400, 400)){
				isCanMove=true;
				touchHelpY=touchY1;
			}else if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case 7:
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case 8:
			// This area spans y 90-440, which overlaps the strip below at y 430-440. Touches there
			// count as a drag, not as the down button.
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth/2-230,screenHeight/2-150,470, 350)){
				isCanMove=true;
			}else if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth/2-100,screenHeight/2-140+330, 200, 50)){
				isMoveDown=true;
				System.out.println("向下按键");
			}else  if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case 10:
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			// This is set whatever was hit, so any press on this screen can drag. The press point
			// is the origin for the drag offset.
			isCanMove=true;
			pressActionDownX=touchX1;
			pressActionDownY=touchY1;
			break;
		case 11:
			addCutPath(touchX1,touchY1,paintKnife);
			// The reset happens before the stroke's first two points are seeded, or it would erase
			// them. Both points start at the touch, so the trail begins as a zero-length segment.
			resetPoint();
			points[0].x=points[1].x=(int)touchX1;
			points[0].y=points[1].y=(int)touchY1;
			break;
		case 12:
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case 13:
			if(Tool.isPointInsideRect(touchX1, touchY1,0,0, 400, screenHeight)){
				isCanMove=true;
				pressGuifangY=touchY;
				// The offset from the previous drag is folded into the saved scroll before being
				// cleared, so the list keeps its position between drags.
				guifangOptionDis+=moveGuifangY;
				moveGuifangY=0; 
			}else if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		case 15:
			if(Tool.isPointInsideRect(touchX1, touchY1,screenWidth-120,screenHeight-120, 120, 120)){
				istouchExit=true;
			}
			break;
		default:
			;break;
		}
	}
}
