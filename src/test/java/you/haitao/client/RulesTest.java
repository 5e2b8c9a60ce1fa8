/*
 * Checks the game's rules one frame at a time. The game is launched without its loop, so the tests
 * call cycle, cycleLianji, handlekey and initOver themselves, and they feed touches through Phone.
 * Fruits are placed by hand in game.fruits with zero speed, so they stay where a swipe expects
 * them. Private methods are reached through call, and the billing outcome is chosen with
 * EgamePay.answerPaid.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.egame.terminal.smspay.EgamePay;
import you.haitao.sms.SmsInfo;
import you.haitao.tool.KeyState;

/** The rules the jobs rest on, the game launched without its loop so that each frame is the test's. */
public class RulesTest extends GameTest {

	/** Launches the game in a stage of the given index, its resources loaded. */
	void scene(int stage) throws Exception {
		launch();
		game.stageCur = stage;
		game.loadSceneRes();
		game.initScene();
		// Set by hand, since a launched game still starts on its logo screen and initScene is
		// called here directly.
		game.bState = CanvasFruit.bStateScene;
	}

	/** Buys the genuine version, the billing stand-in answering paid for this test. */
	void paid() throws Exception {
		EgamePay.answerPaid(true);
		// initSms(13) opens the genuine-version purchase dialog that the positive button then
		// accepts.
		game.initSms(13);
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isOpenStage);
	}

	Fruit fruit(float x, float y) {
		Fruit fruit = new Fruit(ObjectMain.fruitType_0, x, y, 0, 0, 0);
		game.fruits.add(fruit);
		return fruit;
	}

	void call(String name, Object... args) throws Exception {
		// Only the first declared method with that name is invoked, so the name must not be
		// overloaded; an unknown name returns without calling anything.
		for (Method m : CanvasFruit.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(game, args);
				return;
			}
		}
	}

	@Test
	public void dragCutsFruitWithinItsRadiusOfTheSampledPath() throws Exception {
		scene(0);
		Fruit inside = fruit(400, 240);
		// The swipe runs at y = 240 + r - 2, so the path passes r - 2 from the first fruit's
		// centre and r + 6 from the second's. The first is cut; the second is missed.
		Fruit outside = fruit(400, 240 + 2 * inside.r + 4);
		phone.swipe(250, 240 + inside.r - 2, 550, 240 + inside.r - 2);
		assertFalse(inside.isVisible());
		assertTrue(outside.isVisible());
		// One cut fruit leaves two halves in cutFruits and one splash in cutBelchs.
		assertEquals(2, game.cutFruits.size());
		assertEquals(1, game.cutBelchs.size());
		assertEquals(1, game.fruitNumBeCut);

		Fruit tiny = fruit(200, 240);
		// The finger goes down on the fruit and moves about 1.4 pixels without cutting it; a move
		// to about 4.1 pixels from the start does cut it, so the path is sampled only after the
		// finger has moved some distance.
		phone.touch(MotionEvent.ACTION_DOWN, 200, 240);
		phone.touch(MotionEvent.ACTION_MOVE, 201, 241);
		assertTrue(tiny.isVisible());
		phone.touch(MotionEvent.ACTION_MOVE, 204, 241);
		assertFalse(tiny.isVisible());
		phone.touch(MotionEvent.ACTION_UP, 204, 241);
		// Lifting the finger clears the sampled path.
		assertTrue(game.myPaths.isEmpty());
	}

	@Test
	public void combosEarnABonusAndConsecutiveCombosARating() throws Exception {
		scene(0);
		fruit(300, 240);
		fruit(400, 240);
		fruit(500, 240);
		phone.swipe(200, 240, 600, 240);
		// Three fruits in one swipe score 1 each; four cycleLianji frames later the combo is
		// settled with a bonus of 15, and one popup is shown.
		assertEquals(3, game.scoreCutFruit);
		for (int i = 0; i < 4; i++) {
			game.cycleLianji();
		}
		assertEquals(3 + 15, game.scoreCutFruit);
		assertEquals(1, game.cutDoubleHits.size());

		game.isDouble = true;
		// With isDouble on, a combo of four cut by scoreCount scores 4 plus a bonus of 40 the
		// first time, 44 in all. The next combo scores 4 plus 100, and it earns a rating popup of
		// type 1.
		int[] bonus = { 2 * 5 * 4, 2 * 50 };
		for (int combo = 0; combo < 2; combo++) {
			int score = game.scoreCutFruit;
			for (int i = 0; i < 4; i++) {
				game.scoreCount(fruit(400, 240));
			}
			for (int i = 0; i < 4; i++) {
				game.cycleLianji();
			}
			assertEquals(4 + bonus[combo], game.scoreCutFruit - score);
		}
		CutDoubleHit rating = (CutDoubleHit) game.cutDoubleHits.lastElement();
		assertEquals(1, rating.type);

		game.scoreCount(fruit(400, 240));
		for (int i = 0; i < 4; i++) {
			game.cycleLianji();
		}
		// A lone fruit after the combos is not a combo and sets lianjiNumBreak back to 0.
		assertEquals(0, game.lianjiNumBreak);
	}

	@Test
	public void bombCostsALifeAndTheFruitUnlessAGloveBouncesIt() throws Exception {
		// Stage index 5 lies beyond the genuine-version purchase, so paid runs first. Gloves are
		// counted in propNum[2], and isAvoidBomb follows that count only after a cycle.
		scene(5);
		paid();
		game.propNum[2] = 0;
		game.isShowScoreGoal = false;
		game.cycle();
		assertFalse(game.isAvoidBomb);
		Fruit other = fruit(100, 100);
		Bomb bomb = new Bomb(400, 240, 0, 0, 0);
		game.fruits.add(bomb);
		phone.swipe(300, 240, 500, 240);
		// Slicing the bomb costs one life (3 to 2), sets isExplod and clears every fruit on
		// screen, the untouched one included.
		assertEquals(2, game.lifeCur);
		assertTrue(game.isExplod);
		assertFalse(bomb.isVisible());
		assertFalse(other.isVisible());

		game.propNum[2] = 1;
		game.cycle();
		assertTrue(game.isAvoidBomb);
		bomb = new Bomb(400, 240, 0, 0, 0);
		game.fruits.add(bomb);
		phone.swipe(300, 240, 500, 240);
		// With a glove the life stays at 2 and the glove is used up; the bomb is pushed to the
		// right and leaves within 15 cycles.
		assertEquals(2, game.lifeCur);
		assertEquals(0, game.propNum[2]);
		assertTrue(bomb.isRight);
		for (int i = 0; i < 15; i++) {
			bomb.cycle();
		}
		assertFalse(bomb.isVisible());
	}

	/** Plays the stage again with the given score until its time runs out. */
	void endStage(int score) {
		game.initScene();
		game.bState = CanvasFruit.bStateScene;
		game.scoreCutFruit = score;
		// A counter of 0 makes the next cycle end the stage with the given score.
		game.timePerStageCounter = 0;
		game.cycle();
	}

	@Test
	public void stageEndGivesStarsKeepsTheBestAndOpensTheNext() throws Exception {
		scene(5);
		game.stageOpened = 5;
		// Worked results for stage index 5: 600 earns 2 stars, becomes the best score and opens
		// index 6. A later 400 earns 1 star but keeps the best stars and score. A score of 349
		// ends in bStateSmsInfo instead of the results.
		endStage(600);
		assertEquals(CanvasFruit.bStateOver, game.bState);
		assertEquals(2, game.stateOver_xingNum);
		assertEquals(2, game.guoguanXing[5]);
		assertEquals(600, game.scoreRecordPerStage[5]);
		assertEquals(6, game.stageOpened);

		endStage(400);
		assertEquals(1, game.stateOver_xingNum);
		assertEquals(2, game.guoguanXing[5]);
		assertEquals(600, game.scoreRecordPerStage[5]);
		assertEquals(6, game.stageOpened);

		endStage(349);
		assertEquals(CanvasFruit.bStateSmsInfo, game.bState);

		game.stageCur = 4;
		game.initScene();
		game.fruitNumBeCut = 200;
		game.initOver();
		// For stage index 4 the stars follow fruitNumBeCut: 200 cut earns 3 and 120 earns 2.
		assertEquals(3, game.stateOver_xingNum);
		game.fruitNumBeCut = 120;
		game.initOver();
		assertEquals(2, game.stateOver_xingNum);

		// Finishing the last index, 59, sets isOpenTZ and leaves stageOpened at 59.
		game.stageCur = 59;
		game.stageOpened = 59;
		game.isRequestBeFinish = true;
		game.initOver();
		assertTrue(game.isOpenTZ);
		assertEquals(59, game.stageOpened);
	}

	@Test
	public void leaderboardKeepsTenBestInOrderAndSavesAnEntry() throws Exception {
		launch();
		// Twelve saves, each with role i % 4. The ten best remain in descending order: 900, 800,
		// 700, 600, 500, 500, 400, 300, 200, 150. Of the two scores of 500, the earlier save (role
		// 1) ranks ahead of the later one (role 3), and 100 and 50 fall off.
		int[] scores = { 300, 500, 400, 500, 100, 200, 600, 700, 800, 900, 50, 150 };
		for (int i = 0; i < scores.length; i++) {
			call("saveScoreList", i % 4, scores[i]);
		}
		assertEquals(900, game.historyScore[0]);
		assertEquals(500, game.historyScore[4]);
		assertEquals(1, game.historyRole[4]);
		assertEquals(500, game.historyScore[5]);
		assertEquals(3, game.historyRole[5]);
		assertEquals(150, game.historyScore[9]);
		assertTrue(record.length() > 0);
		// Rereading the file brings back 150, so the saves have reached the record.
		game.historyScore[9] = 0;
		game.access.readScoreRecord();
		assertEquals(150, game.historyScore[9]);
	}

	@Test
	public void dailyStreakGrowsOnConsecutiveDaysAndPicksTheReward() throws Exception {
		launch();
		game.bState = CanvasFruit.bStateMainMenu;
		// Each row holds propNum[0..2] after that day's reward is collected, counted from the
		// streak that begins five days after lastDay. A key8_up release handled on the main menu
		// collects it.
		int[][] rewards = { { 0, 1, 0 }, { 0, 1, 1 }, { 0, 3, 1 }, { 1, 3, 1 }, { 1, 3, 3 }, { 1, 3, 5 } };
		game.lastDay = game.thisDay - 5;
		game.initMeiriData();
		for (int day = 0; day < rewards.length; day++) {
			KeyState.setKeyReleased(KeyState.key8_up);
			game.handlekey();
			assertEquals(rewards[day][0], game.propNum[0]);
			assertEquals(rewards[day][1], game.propNum[1]);
			assertEquals(rewards[day][2], game.propNum[2]);
			game.thisDay++;
			game.initMeiriData();
		}
		// After six consecutive days meiriCounter is 4; skipping to two days later resets it to 0.
		assertEquals(4, game.meiriCounter);
		game.thisDay += 2;
		game.initMeiriData();
		assertEquals(0, game.meiriCounter);
	}

	@Test
	public void recordFileRoundTrip() throws Exception {
		launch();
		game.historyScore[2] = 77;
		game.historyDate[2] = "今天";
		game.scoreRecordPerStage[9] = 321;
		game.guifangState[12] = 2;
		game.guoguanXing[8] = 3;
		game.propNum[2] = 4;
		game.lastDay = 200;
		game.isThirdMv = true;
		game.stageOpened = 9;
		game.isOpenTZ = true;
		// Saved and then relaunched; useRecord in the new launch reads the same test file back.
		game.access.saveScoreRecord();
		game.isRun = false;
		launch();
		assertEquals(77, game.historyScore[2]);
		assertEquals("今天", game.historyDate[2]);
		assertEquals(321, game.scoreRecordPerStage[9]);
		assertEquals(2, game.guifangState[12]);
		assertEquals(3, game.guoguanXing[8]);
		assertEquals(4, game.propNum[2]);
		assertEquals(200, game.lastDay);
		assertTrue(game.isThirdMv);
		assertEquals(9, game.stageOpened);
		assertTrue(game.isOpenTZ);
	}

	@Test
	public void everyOperatorRoutesToTelecomAndOnlyTheGenuinePurchaseRunsBeforeIt() throws Exception {
		launch();
		TelephonyManager phoneService = (TelephonyManager) phone.activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Every operator code tried, including one outside the list, routes to simType_dx.
		for (String sim : new String[] { "46000", "46001", "46003", "31026" }) {
			Shadows.shadowOf(phoneService).setSimOperator(sim);
			SmsInfo.sms_checkSIM(phone.activity);
			assertEquals(SmsInfo.simType_dx, SmsInfo.simType);
		}
		// initSms(10) only shows a toast and opens no dialog.
		game.initSms(10);
		assertEquals("暂未开启！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		game.loadSceneRes();
		game.initSms(13);
		assertTrue(phone.dialogShowing());
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		// With EgamePay not answering paid, accepting the purchase gives the failure toast, and
		// neither isOpenStage nor isInterSend is set.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isOpenStage);
		assertFalse(game.isInterSend);
	}

	@Test
	public void equippedBladeColoursTheTrail() throws Exception {
		scene(0);
		game.updataEquip((byte) 5);
		phone.touch(MotionEvent.ACTION_DOWN, 100, 100);
		phone.touch(MotionEvent.ACTION_MOVE, 200, 100);
		phone.touch(MotionEvent.ACTION_MOVE, 300, 100);
		game.cycle();
		// The colour of a trail already drawn follows the equipped blade from the next cycle on:
		// blade 5 gives one colour, and blade 3 changes it.
		assertEquals(0x3b18ff, game.myPaths.get(0).color);
		game.updataEquip((byte) 3);
		game.cycle();
		assertEquals(0xff9d00, game.myPaths.get(0).color);
	}
}
