/*
 * UI-level tests that drive the game with taps, swipes and dialog buttons on a simulated phone,
 * then wait for the state each action should reach. They cover a stage with slicing and a prop,
 * the offer to continue after time runs out, and equipping blades in the boudoir. They also cover
 * challenge mode opening after the last stage, and a purchase that grants props only once payment
 * succeeds.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.egame.terminal.smspay.EgamePay;

/** Jobs 11, 13, 15, 16 and 17: play, the continue offer, the boudoir, challenge mode and purchases. */
public class FullVersionJobsTest extends GameTest {

	/** From a stage back to the stage screen through the pause screen. */
	void pauseAndExit() throws Exception {
		// Each tap waits for the state it leads to, so the next tap lands on the new screen.
		phone.tap(750, 430);
		waitFor(() -> game.bState == CanvasFruit.bStatePause);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
	}

	@Test
	public void stagePlaysWithSlicingAndProps() throws Exception {
		fullVersion();
		// Remaining time is sampled first so the end can show the counter has gone down.
		int time = game.timePerStageCounter;
		waitFor(() -> game.fruits.size() > 0);
		sliceFruit();
		assertTrue(game.fruitNumBeCut > 0);
		assertTrue(game.cutFruits.size() >= 2);
		assertTrue(game.cutLights.size() > 0);
		// One tap on this prop turns on craze, double and ice together and leaves a count of 1.
		phone.tap(410, 430);
		assertEquals(1, game.propNum[1]);
		assertTrue(game.isCraze && game.isDouble && game.isIce);
		assertTrue(game.timePerStageCounter < time);
	}

	@Test
	public void failedStageOffersToContinue() throws Exception {
		fullVersion();
		pauseAndExit();
		// Stages up to 5 are opened directly instead of by playing through them.
		game.stageOpened = 5;
		pickStage(5);
		assertTrue(game.isShowScoreGoal);
		phone.tap(400, 390);
		assertFalse(game.isShowScoreGoal);
		// Setting the time to 1 ends the stage on the next tick and brings up the continue offer.
		game.timePerStageCounter = 1;
		waitFor(() -> game.bState == CanvasFruit.bStateSmsInfo);
		// The first continue needs no payment dialog: it uses up propNum[0] and refills the time
		// to within 5 of a full stage.
		phone.tap(400, 400);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
		assertEquals(0, game.propNum[0]);
		assertEquals(game.timePerStage, game.timePerStageCounter, 5);
		game.timePerStageCounter = 1;
		waitFor(() -> game.bState == CanvasFruit.bStateSmsInfo);
		// With no prop left, the second continue asks for payment; cancelling shows a toast and
		// keeps the offer open.
		phone.tap(400, 400);
		assertTrue(phone.dialogShowing());
		phone.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		// Declining the offer leads to game over without requesting the activity to finish.
		phone.tap(658, 94);
		waitFor(() -> game.bState == CanvasFruit.bStateOver);
		assertFalse(game.isRequestBeFinish);
	}

	/** Drags the boudoir list a row at a time until the option is chosen. */
	void scrollTo(int option) throws Exception {
		// Swipes up 110 pixels at most 13 times, pausing 400 ms each, until the list lands on the
		// option.
		for (int i = 0; i < 13 && game.guifangOpitionId != option; i++) {
			phone.swipe(200, 400, 200, 290);
			phone.waitMs(400);
		}
		assertEquals(option, game.guifangOpitionId);
	}

	@Test
	public void boudoirEquipsOwnedBladesAndOffersTheOthers() throws Exception {
		menu();
		// State 1 marks a blade as owned; the assertions below show that 2 marks the equipped one.
		game.guifangState[5] = 1;
		phone.tap(300, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateGuifang);
		assertEquals(2, game.guifangState[3]);
		scrollTo(5);
		phone.tap(569, 387);
		// Equipping blade 5 moves the previously equipped blade 3 back to owned and switches the
		// cut trace type.
		assertEquals(2, game.guifangState[5]);
		assertEquals(1, game.guifangState[3]);
		assertEquals(CutTrace.jingJi, CutTrace.daoguangType);
		assertEquals("更换荆棘刀刃成功！", game.strTip);
		scrollTo(6);
		phone.tap(569, 387);
		// An option not marked as owned cannot be equipped and only shows a toast.
		assertEquals("暂未开启！", ShadowToast.getTextOfLatestToast());
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
	}

	@Test
	public void challengeOpensAfterStageSixtyAndEntersTheLeaderboard() throws Exception {
		fullVersion();
		pauseAndExit();
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		phone.tap(314, 315);
		// Before the last stage is cleared, challenge stays closed and the menu does not change
		// state.
		assertEquals("需要通关后开启！", game.strTip);
		assertEquals(CanvasFruit.bStateMainMenu, game.bState);

		game.stageOpened = 59;
		phone.tap(110, 290);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceRole);
		phone.tap(750, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		phone.tap(43, 240);
		waitFor(() -> game.indexPage == 5);
		pickStage(59);
		phone.tap(400, 390);
		// Forcing a large cut count and ending the time makes stage 59 count as cleared, which
		// opens challenge.
		game.fruitNumBeCut = 888;
		game.timePerStageCounter = 1;
		waitFor(() -> game.bState == CanvasFruit.bStateOver);
		assertTrue(game.isOpenTZ);
		assertEquals("开启极限挑战！", game.strTip);
		phone.tap(616, 407);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);

		phone.tap(314, 315);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceRole);
		phone.tap(750, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
		// Challenge runs in gameMode_trainning, and its final score is stored as historyScore[0].
		assertEquals(CanvasFruit.gameMode_trainning, game.gameMode);
		sliceFruit();
		waitFor(() -> game.bState == CanvasFruit.bStateOver);
		int score = game.scoreCutFruit;
		assertTrue(score > 0);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		assertEquals(score, game.historyScore[0]);
	}

	@Test
	public void telecomPurchaseConfirmsThenGrantsOnlyWhenPaid() throws Exception {
		fullVersion();
		pauseAndExit();
		phone.tap(310, 445);
		assertTrue(phone.dialogShowing());
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		// Without a paid answer the purchase fails: the prop count stays 1 and isInterSend stays
		// false.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, game.propNum[0]);
		assertFalse(game.isInterSend);
		phone.tap(310, 445);
		// answerPaid(true) makes the next payment succeed, raising the count from 1 to 6.
		EgamePay.answerPaid(true);
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(6, game.propNum[0]);
		// Clearing the count and reading the record back proves the grant was saved, not just held
		// in memory.
		game.propNum[0] = 0;
		game.access.readScoreRecord();
		assertEquals(6, game.propNum[0]);
	}
}
