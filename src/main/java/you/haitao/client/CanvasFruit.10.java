package you.haitao.client;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import you.haitao.action.ActionSet;
import you.haitao.tool.Music;
import you.haitao.tool.Source;

/**
 * Game surface view. This part loads and frees the bitmaps for the stage-choice and play screens,
 * and resets the state of the menu screens before they are shown.
 */
public class CanvasFruit extends SurfaceView implements Runnable, SurfaceHolder.Callback {

    ActionSet choiceStageAct;
    ActionSet choiceStageAct1;
    Bitmap[] choiceStageImg_touXiang, choiceStageImg_xing, choiceStageImgExit;
    Bitmap[][] choiceStageImg_key;
    Bitmap msgImg;
    Bitmap[] sceneImg_back, sceneImg_skill, sceneImg_life, sceneImg_xulicao, sceneImgExit;
    ActionSet sceneAct_bomb;
    ActionSet sceneAct_hlgBz;
    ActionSet sceneAct_guoguan;
    ActionSet sceneAct_smallXing;
    ActionSet sceneAct_xulicao1;
    ActionSet sceneAct_xulicao2;
    ActionSet sceneAct_xulicao3;
    ActionSet sceneAct_xulicao4;
    ActionSet sceneAct_chaosha1;
    ActionSet sceneAct_chaosha2;
    ActionSet sceneAct_chaosha3;
    ActionSet sceneAct_chaosha4;
    ActionSet sceneAct_pause;
    ActionSet sceneAct_teach;
    ActionSet sceneAct_teach2;
    ActionSet sceneAct_sudian;
    Bitmap sceneImg_freeze, sceneImg_scoreIcon, numImg_yellowScore, sceneImg_goal, sceneImg_fuhao, sceneImg_fen, sceneImg_ge;
    Bitmap sceneImg_hlgPenjian, sceneImg_hlgLianji, sceneImg_redNumber, sceneImg_continue, sceneImg_restart, sceneImg_sound;
    Bitmap sceneImg_button, sceneImg_pause, sceneImg_overPeach3, sceneImg_jiangLiXingXing, sceneImg_music, sceneImg_yusan, sceneImg_meinv;

    String[] choiceStageImgExitStr = {"exit", "tuichu"};
    String choiceStageActStr0 = "guankaxuanze";
    String choiceStageAct1Str0 = "biankuang";
    String[] choiceStageAct1Str1 = {"biankuang1", "biankuang2", "biankuang3", "biankuang4", "biankuang5", "biankuang6"};
    String[] choiceStageImg_touXiangStr = {"touxiang1", "touxiang2", "touxiang3", "touxiang4"};
    String[] choiceStageImg_xingStr = {"choicestage_xing0", "choicestage_xing1", "choicestage_xing2", "choicestage_xing3"};
    String[] sceneImg_backStr = {"shangjin", "caihong", "caoyuan", "haizei", "qinwang", "gaokong"};
	String sceneImg_freezeStr = "background_ice";
    String sceneImg_scoreIconStr = "scoreicon";
	String numImg_yellowScoreStr = "score";
    String sceneImg_goalStr = "mubiao";
    String sceneImg_fuhaoStr = "fuhao";
    String sceneImg_fenStr = "fen";
    String sceneImg_geStr = "ge";
    String[] sceneImg_skillStr = {"skillicon11", "skillicon22", "skillicon33"};
    String sceneImg_hlgPenjianStr = "xr_6";
    String sceneImg_hlgLianjiStr = "lianji";
    String sceneImg_redNumberStr = "n_4";
    String[] sceneImg_lifeStr = {"wb_0", "wb_1", "wb_2", "wr_0", "wr_1", "wr_2"};
    String sceneImg_continueStr = "button_1";
    String sceneImg_restartStr = "button_2";
    /**
     * Uses the same resource names as choiceStageImgExitStr, but the play screen loads its own
     * copies. Each copy is recycled by its own release method.
     */
    String[] sceneImgExitStr = {"exit", "tuichu"};
    String sceneImg_soundStr = "sound";
    String sceneImg_pauseStr = "button_0";
    String msgImgStr = "msg";
    String sceneImg_buttonStr = "button_7";
    /**
     * This is the same resource name as sceneImg_redNumberStr. loadSceneRes loads it into a
     * separate field, and releaseSceneRes recycles that field separately.
     */
    String sceneImg_overPeach3Str = "n_4";

    String sceneAct_bombStr0 = "explod";
    String[] sceneAct_bombStr1 = {"explod"};
    String sceneAct_hlgBzStr0 = "fruit";
    String[] sceneAct_hlgBzStr1 = {"fruit", "pr_2", "pr_3", "fruit_1", "pr_4", "fruitgx_1", "pd_3", "pd_4", "pd_5", "pd_6"};
    String sceneImg_jiangLiXingXingStr = "jianglixingxing";
    String sceneAct_guoguanStr0 = "guoguan";
    String[] sceneAct_guoguanStr1 = {"anniu", "bjcj", "chonglai",
            "djhqdj", "endUI", "gkmb", "jixu",
            "shengliwenzi", "shibaiwenzi", "xingxing_ce",
            "xingxing_zheng", "zgjl", "skillicon11",
            "skillicon22", "skillicon33", "tuichu", "exit"};
    String sceneAct_xulicao1Str0 = "feng";

    /**
     * Fills every array slot. The release method recycles each slot without a per-slot null check,
     * so any new array added here must be fully populated.
     */
    void loadChoiceStageRes() {
        int i, j;
        choiceStageImg_touXiang = new Bitmap[choiceStageImg_touXiangStr.length];
        for (i = 0; i < choiceStageImg_touXiangStr.length; i++) {
            choiceStageImg_touXiang[i] = Source.loadPImage(choiceStageImg_touXiangStr[i]);
        }
        // Both dimensions come from row 0, so choiceStageImg_keyStr must be rectangular. A shorter
        // later row throws ArrayIndexOutOfBounds, and extra entries in a longer row are never
        // loaded.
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

    /**
     * Safe to call before loading or more than once: each field is nulled after recycling and
     * checked before use. After recycle a bitmap can no longer be drawn, so the screen must stop
     * drawing before this runs.
     */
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
     * Every field loaded here has a matching block in releaseSceneRes. A resource added here needs
     * its own release there, or it stays in memory after the play screen closes.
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
        // Loaded from the same name as sceneImg_redNumber, but kept as its own reference.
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
        // Static resources of the fruit, bomb and cut-effect classes. releaseSceneRes calls the
        // matching release method for each of them in the same order.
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
        // The array loops recycle every slot without a null check, so they rely on loadSceneRes
        // having filled each slot.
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
        // Counterpart of the static loads at the end of loadSceneRes.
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
     * The daily-entry data is only updated when the day has changed. initMeiriData sets lastDay to
     * thisDay, so re-entering the menu later that day takes the first branch.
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
        // The cat starts at screenHeight with speed -30, and its speed rises by 2 per step. From
        // -30 it reaches 0 after 15 steps.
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
        gameMode = 0;
        gameStyle = 0;

        // Runs last so that a role that is no longer unlocked is corrected before the menu shows
        // it.
        initChoiceRole();

    }

    /**
     * Must only run when the day has changed. On the same day thisDay - lastDay is 0, which takes
     * the else branch and resets meiriCounter to 0.
     */
    void initMeiriData() {

        // Only a gap of exactly one day extends the streak. A gap of two or more days, or a
        // negative one, resets it to 0.
        if (thisDay - lastDay == 1) {

            meiriCounter++;
            // Caps the streak so meiriCounter stays in 0..4. For example, a sixth straight day
            // still stores 4.
            if (meiriCounter > 4) {
                meiriCounter = 4;
            }

        } else {

            meiriCounter = 0;
        }

        // Updated before saveScoreRecord is called, so that call runs after the day has been
        // advanced.
        lastDay = thisDay;

        access.saveScoreRecord();

        isShowFrame_meiri = false;

    }

    void initSetData() {

        // 设置当前音量进度
        setCursorX = setCursorMinX + Music.instance.getCurVol() * setCursorDis
                / 100.0f;

    }

    /**
     * Puts the score list back at its top, with no scroll offset.
     */
    void initScoreList() {

        scoreStartY = 0;
        scoreDis = 0;

    }

    void initGuifang() {

        // Equips a default only when nothing is equipped, so an existing choice is never
        // overwritten.
        if (!isEquipArms()) {
            updataEquip((byte) 3);
        }

    }

    /**
     * Roles 1 to 3 fall back to role 0 when their matching flag is false. Role 0 is always kept,
     * and values outside 0..3 pass through unchanged.
     */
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

        // Called after the correction so that the attributes match the role that is finally
        // chosen.
        updateRoleAttribute();

    }

    void initChoiceStage() {

        choiceStageMoveDis = 0;
        pressActionDownX = 0;

        // A finished stage moves the cursor to the next one. The increment never takes stageCur
        // past 59. The flag is cleared even when no advance happens, so re-entering does not skip
        // another stage.
        if (isRequestBeFinish && stageCur < 59) {
            stageCur++;
        }
        // Ten stages per page. For example, stageCur 23 opens page 2, and 59 opens page 5.
        indexPage = stageCur / 10;
        isRequestBeFinish = false;
        isPageMinus = false;
        isPagePlus = false;
        isShowChoiceStage = true;

    }

}
