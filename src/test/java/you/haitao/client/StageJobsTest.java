/*
 * Runs the game with its own loop from role choice through the stage pages, the first lessons, the
 * genuine-version purchase, the results and the pause screen. It moves by taps at fixed design
 * coordinates and waits for each state the game reaches. firstLesson is shared by three tests: it
 * takes stage index 0 through lesson pages 0 to 3 and ends by pressing the special-attack button.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.egame.terminal.smspay.EgamePay;
import you.haitao.tool.Music;

/** Jobs 7-10, 12 and 14: from role choice through the lessons, results and pause. */
public class StageJobsTest extends GameTest {

	/** Enters stage 1, turns its lesson pages and uses the special attack it teaches. */
	void firstLesson() throws Exception {
		enterStage(0);
		for (int page = 0; page <= 2; page++) {
			// Pages 0 to 2 are turned by the button at (590,355); page 3's button at (60,420)
			// fires the special attack, which callers see as isUseChaosha.
			nextPage(page, 590, 355);
		}
		nextPage(3, 60, 420);
	}

	@Test
	public void lockedRolesOfferAPurchaseAndStartGoesToStages() throws Exception {
		menu();
		phone.tap(110, 290);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceRole);
		// The role at (300,200) is locked and only shows the toast. The tap at (100,200) is on
		// role 0, already chosen, so roleIndex stays 0 either way.
		phone.tap(300, 200);
		assertEquals("暂未开启！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.roleIndex);
		phone.tap(100, 200);
		assertEquals(0, game.roleIndex);
		phone.tap(750, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
	}

	@Test
	public void stagePagesMarksAndExits() throws Exception {
		menu();
		// Opening index 1 lets the tap at (266,180) select it: 133 * 2 = 266.
		game.stageOpened = 1;
		phone.tap(110, 290);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceRole);
		phone.tap(750, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		// A leftward drag turns to page 1, the right arrow at x 757 turns to page 2, and the left
		// arrow at x 43 turns back one page each time.
		phone.swipe(600, 240, 200, 240);
		waitFor(() -> game.indexPage == 1);
		phone.tap(757, 240);
		waitFor(() -> game.indexPage == 2);
		phone.tap(43, 240);
		waitFor(() -> game.indexPage == 1);
		phone.tap(43, 240);
		waitFor(() -> game.indexPage == 0);
		// (400,180) is index 2 (133 * 3 = 399), which is still locked, so stageCur stays 0.
		phone.tap(400, 180);
		assertEquals(0, game.stageCur);
		phone.tap(266, 180);
		assertEquals(1, game.stageCur);
		phone.tap(310, 445);
		assertEquals("暂未开启！", ShadowToast.getTextOfLatestToast());
		// (50,430) opens bStateGuifang, whose button at (740,420) returns to stage choice; (50,50)
		// goes back to role choice.
		phone.tap(50, 430);
		waitFor(() -> game.bState == CanvasFruit.bStateGuifang);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		phone.tap(50, 50);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceRole);
		phone.tap(750, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
	}

	@Test
	public void lessonsOfTheFirstThreeStagesThenPlay() throws Exception {
		menu();
		firstLesson();
		waitFor(() -> game.bState == CanvasFruit.bStateScene && game.isUseChaosha);

		phone.tap(750, 430);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		game.stageOpened = 2;
		// Stage index 1's lesson pages are 10 to 12. Afterwards guifangState[7] is 2 and the blade
		// trace type is 4.
		pickStage(1);
		nextPage(10, 590, 355);
		nextPage(11, 590, 355);
		nextPage(12, 590, 355);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
		assertEquals(2, game.guifangState[7]);
		assertEquals(4, CutTrace.daoguangType);

		phone.tap(750, 430);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		pickStage(2);
		nextPage(100, 590, 355);
		nextPage(101, 410, 430);
		// Stage index 2 plays a while with ice, craze and double all on, then returns to its
		// lesson at page 102 before play resumes; the lesson leaves role 2 chosen.
		waitFor(() -> game.bState == CanvasFruit.bStateScene && game.isIce && game.isCraze && game.isDouble);
		waitFor(() -> game.bState == CanvasFruit.bStateTeach && game.indexTeach == 102);
		nextPage(102, 590, 355);
		nextPage(103, 590, 355);
		nextPage(104, 60, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateScene && game.isUseChaosha);
		assertEquals(2, game.roleIndex);
	}

	@Test
	public void stageFourEndsInTheGenuinePurchase() throws Exception {
		menu();
		genuinePurchaseDialog();
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		// Accepting while EgamePay answers unpaid returns to the menu with the failure toast.
		// propNum[1] is still only the daily reward that menu collected.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isOpenStage);
		assertEquals(1, game.propNum[1]);

		genuinePurchaseDialog();
		EgamePay.answerPaid(true);
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
		assertTrue(game.isOpenStage);
		// The paid purchase adds one of each prop, so propNum[1] goes from 1 to 2, and the stage
		// then plays.
		assertEquals(1, game.propNum[0]);
		assertEquals(2, game.propNum[1]);
		assertEquals(1, game.propNum[2]);
	}

	@Test
	public void clearedStageGivesStarsBestScoreAndOpensTheNext() throws Exception {
		menu();
		firstLesson();
		waitFor(() -> game.bState == CanvasFruit.bStateScene && game.scoreCutFruit > 0);
		// Setting the counter to 1 lets the running loop end the stage almost at once.
		game.timePerStageCounter = 1;
		waitFor(() -> game.bState == CanvasFruit.bStateOver);
		assertTrue(game.isRequestBeFinish);
		// The cleared first stage earns 3 stars, opens index 1 and records the final score as its
		// best.
		assertEquals(3, game.guoguanXing[0]);
		assertEquals(1, game.stageOpened);
		assertEquals(game.scoreCutFruit, game.scoreRecordPerStage[0]);
		// The button at (616,407) moves on to stage choice with index 1 selected.
		phone.tap(616, 407);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		assertEquals(1, game.stageCur);
	}

	@Test
	public void pauseContinuesRestartsTogglesSoundAndExits() throws Exception {
		menu();
		firstLesson();
		waitFor(() -> game.bState == CanvasFruit.bStateScene && game.scoreCutFruit > 0);
		phone.tap(750, 430);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		// From the pause screen, (652,83) turns sound off, (309,205) only shows the toast,
		// (617,404) continues, (194,404) restarts with the score at 0, and (150,90) opens
		// bStateGuifang. That screen's button at (740,420) returns to the pause screen, and the
		// same spot there exits to stage choice.
		phone.tap(652, 83);
		assertFalse(Music.instance.isStartSound);
		phone.tap(309, 205);
		assertEquals("暂未开启！", ShadowToast.getTextOfLatestToast());
		phone.tap(617, 404);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
		phone.tap(750, 430);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		phone.tap(194, 404);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
		assertEquals(0, game.scoreCutFruit);
		phone.tap(750, 430);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		phone.tap(150, 90);
		waitFor(() -> game.bState == CanvasFruit.bStateGuifang);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
	}
}
