package you.haitao.client;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import you.haitao.action.ActionSet;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.Graphics;
import you.haitao.tool.Source;
import you.haitao.tool.Tool;

/**
 * Game surface that draws each screen and owns that screen's bitmaps and action sets. Every load
 * method has a matching release method.
 */
public class CanvasFruit extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {

	public float screenWidth = 800;
	public float screenHeight = 480;

	public int stageCur = 0;
	public int gameMode;

	/*
	 * [设置图片资源]
	 */
	public Paint paint;
	public Graphics g;
	
	Bitmap logo_sp;
	Bitmap logo_cp;

	String loadingAct_str0 = "loading";
	String[] loadingAct_str1 = { "loading" };
	ActionSet loadingAct;
	
	String meiriAct_strAct0 = "denglu";
	String meiriImg_wordFrameStr = "tishikuangkuang";
	Bitmap meiriImg_wordFrame;
	
	String[] mainMenuImgExitStr = { "exit", "tuichu" };
	Bitmap[] mainMenuImgExit;
	ActionSet meiriAct;

	String strMainMenuAct = "zhujiemian";
	ActionSet mainMenuAct;

	String[] scoreListRoleStr = { "touxiang1", "touxiang2",
			"touxiang3", "touxiang4" };
	Bitmap[] scoreListRole;

	String[] scoreListImgExitStr = { "exit", "tuichu" };
	Bitmap[] scoreListImgExit;
	
	String scoreListActStr0 = "paihangbang";
	String[] scoreListActStr1 = { "bianpao", "biaoti",
			"dierming","disanming","diyiming",
			"jiantou", "pback", "wenzi" };
	ActionSet scoreListAct;
	
	/*
	 * [设置界面相关变量]
	 */

	String setImg_backGroundStr = "img_back";
	Bitmap setImg_backGround;

	String setImg_titleStr = "setimg_title";
	Bitmap setImg_title;

	String setImg_tieleBackStr = "img_titleback";
	Bitmap setImg_tieleBack;

	String setImg_soundControlStr = "soundcontrol";
	Bitmap setImg_soundControl;

	String[] setImg_yinliangStr = { "yingliang_0", "yingliang_1",
			"yingliang_2", "yingliang_3", "stateset" };
	Bitmap[] setImg_yinliang;

	String[] setImgExitStr = { "exit", "tuichu" };
	Bitmap[] setImgExit;
	
	/*
	 * [帮助界面相关变量]
	 */
	String helpImg_backStr = "img_back";
	Bitmap helpImg_back;

	String helpImg_titleStr = "helpimg_title";
	Bitmap helpImg_title;

	String helpImg_titleBackStr = "img_titleback";
	Bitmap helpImg_titleBack;

	String[] helpImgExitStr = { "exit", "tuichu" };
	Bitmap[] helpImgExit;
	
	/*
	 * [关于界面相关变量]
	 */
	String aboutImg_backStr = "img_back";
	Bitmap aboutImg_back;

	String aboutImg_titleStr = "aboutz";
	Bitmap aboutImg_title;

	String aboutImg_titleBackStr = "img_titleback";
	Bitmap aboutImg_titleBack;

	String[] aboutImgExitStr = { "exit", "tuichu" };
	Bitmap[] aboutImgExit;

	/*
	 * [规方界面相关变量]
	 */
	String guifangAct_guifangStr0 = "guifang";
	ActionSet guifangAct_guifang;
	
	/**
	 * Index order here is the index order of guifangImg_dao, and index i is not dao_i. Index 3
	 * loads dao_0 and index 4 loads dao_5, so reordering changes what each index shows.
	 */
	String[] guifangImg_daoStr = {"skillicon1","skillicon2","skillicon3","dao_0",
			"dao_5","dao_4", "dao_9","dao_6",
			"dao_3", "dao_1", "dao_8", "dao_7",  "dao_2"};
	Bitmap[] guifangImg_dao;
	
	String[] guifangImg_buttonStr = { "guifang_getprop", "guifang_updata",
			"chosed" };
	Bitmap[] guifangImg_button;
	
	String[] guifangImgExitStr = { "exit", "tuichu" };
	Bitmap[] guifangImgExit;
	
	//角色选择界面
	String choiceRoleActStr0 = "juesexuanze";
	String[] choiceRoleActStr1 = { "guifang0", "guifang7",
			"guifang9", "guifang10", "guifang11",
			"juesexuanze", "xuankuang", "xuankuangdi", "kaishi1","kaishi" };
	ActionSet choiceRoleAct;
	String choiceRoleImg_meinvStr = "meinv";
	Bitmap choiceRoleImg_meinv;
	String choiceRoleImg_bianKuangStr ="choicerole_biangkuang";
	Bitmap choiceRoleImg_bianKuang;

	/*
	 * [分数]
	 */
	Bitmap numImg_yellowScore;
	int scoreCutFruit; // 普通切水果得的分数
	
	float scoreScale;

	int scoreRequest;
	int fruitNumRequest;
	int fruitNumBeCut;
	boolean isRequestBeFinish;
	int stateOver_xingNum;
	/**
	 * Both arrays are sized once, when the object is created, from scoreRecordNum and historyNum.
	 * scoreRecordPerStage is indexed by stageCur, so stageCur must stay below scoreRecordNum.
	 */
	int[] scoreRecordPerStage = new int[scoreRecordNum];
	int[] historyScore = new int[historyNum];

	ActionSet sceneAct_guoguan;
	ActionSet sceneAct_pause;
	ActionSet sceneAct_smallXing;
	Bitmap[] sceneImgExit;
	boolean istouchExit;

	Bitmap imgTip;
	String strTip;
	boolean isShowTip;
	float fTipScale;
	
	
	private void drawover(Canvas canvas){
		// getWidth() returns an int, so this divides as integers before widening to float: a
		// 245-pixel digit strip gives 24, not 24.5. The strip is treated as ten equal digit cells.
		float scoreFontDis = numImg_yellowScore.getWidth() / 10;
		drawAlpha(canvas, 150);
		
		// gameMode 0 shows the per-stage result with stars and a goal. Any other mode shows the
		// best score, the current score and an exit button.
		if(gameMode == 0){
			if(isRequestBeFinish){
				sceneAct_guoguan.drawFrame(canvas, g, 1, screenWidth / 2,
						screenHeight / 2, paint);
				if(stateOver_xingNum > 0){
					// Star frames start at index 4, so 1 to 3 stars select frames 4 to 6. Frame 1
					// above is the base panel for a met requirement.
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
		                // Each extra star's time is offset by 5 so the stars cycle out of phase.
		                // They sit at x offsets -147, 0 and +147, with the middle one 30 pixels
		                // higher.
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
				// Every fifth stage (stageCur 4, 9, 14, ...) shows a fruit-count goal instead of a
				// score goal. The same test at the scaled line below must stay in step with this
				// one.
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
			// Scaling about the score's own anchor makes it pulse in place. The save and restore
			// pair keeps the scale from reaching any later draw.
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
			// Index 0 of historyScore is read as the best score so far. The shown value is the
			// larger of that and the current score, so a new record appears before it is saved.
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
				// A touched exit button is drawn 1.2 times larger about its own anchor, so it
				// grows in place instead of shifting.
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
		// Dims the scene behind the message with the same 150-alpha black overlay used by the
		// result screen.
		drawAlpha(canvas,150);
		sceneAct_pause.drawFrame(canvas, g, 2, screenWidth / 2,
				screenHeight / 2, false, paint);
	}
	
	private void drawAlpha(Canvas canvas, int alpha){
		paint.setColor(0xff000000);
		
		// Alpha is clamped into 0 to 255 before use. For example, 300 becomes 255 and -5 becomes
		// 0.
		if(alpha > 255){
			alpha = 255;
		}
		else if(alpha < 0){
			alpha = 0;
		}
		
		// setColor also replaces the alpha, so setAlpha has to come after it. Putting them the
		// other way round would draw the overlay fully opaque.
		paint.setAlpha(alpha);
		
		canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
		
		// The paint is shared by every draw, so its alpha goes back to 255. Otherwise everything
		// drawn after the overlay would be translucent too.
		paint.setAlpha(255);
		
	}
	
	private void drawTip(Canvas canvas){
		if(isShowTip){
			// Horizontally centres the tip image. A 400-pixel image on an 800-wide screen starts
			// at x 200.
			float x = (screenWidth - (float)imgTip.getWidth()) / 2;
			float y = 20;
			
			float width;
			
			float height;
			
			width = imgTip.getWidth();
			
			height = 75;
			
			canvas.save();
			// Scaling about the centre of the 75-pixel band makes the tip grow from its middle.
			// The clip then limits the image to that band.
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
		// The two logo image names come from SmsInfo rather than from fields of this class.
		logo_sp = Source.loadPImage(SmsInfo.instance.sms_getLogoSP());
		logo_cp = Source.loadPImage(SmsInfo.instance.sms_getLogoCP());
	}

	/**
	 * Each bitmap is recycled and then nulled. Calling release twice is then harmless, and a later
	 * load starts from fresh fields.
	 */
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

	private void loadLoadingRes() {
		// The loading screen keeps only an action set and no separate bitmaps.
		loadingAct = Source.getActionSet(loadingAct_str0, loadingAct_str1,
				false, false);
	}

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
	 * A recycled bitmap can no longer be drawn, so release a screen only after its drawing has
	 * stopped.
	 */
	private void releaseMainMenuRes() {
		if(meiriImg_wordFrame != null){
			meiriImg_wordFrame.recycle();
			meiriImg_wordFrame = null;
		}
		if (mainMenuImgExit != null) {
			// Array slots are recycled without a null check, so every slot must have been loaded
			// before this runs.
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
		System.out.println("==========loadSetRes()==========");
		setImg_backGround = Source.loadPImage(setImg_backGroundStr);
		setImg_title = Source.loadPImage(setImg_titleStr);
		setImg_tieleBack = Source.loadPImage(setImg_tieleBackStr);
		setImg_soundControl = Source.loadPImage(setImg_soundControlStr);
		// Five images load here: four volume levels and then "stateset".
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
}
