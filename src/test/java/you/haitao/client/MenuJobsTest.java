/*
 * Runs the game with its own loop from launch through the logo screens and each main-menu screen,
 * checking each by the game's fields or by Robolectric's toast and media shadows after taps at
 * fixed design coordinates. The button at (740,420) leaves most of these screens and, on the main
 * menu itself, opens the exit dialog. Two tests start the game a second time on the same record
 * file to see what one start leaves for the next.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import you.haitao.sms.SmsInfo;
import you.haitao.tool.Music;

/** Jobs 1-6, 18 and 19: the start and the menu's screens. */
public class MenuJobsTest extends GameTest {

	@Test
	public void startShowsOperatorLogosThenMenuWithMusic() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer the game creates is collected, so the last one created can be checked
		// as playing once the menu is up.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		start();
		assertEquals(CanvasFruit.bStateLogo, game.bState);
		assertEquals(SmsInfo.simType_dx, SmsInfo.simType);
		assertEquals("logo_ayx", SmsInfo.instance.sms_getLogoSP());
		assertNotNull(game.logo_sp);
		assertNotNull(game.logo_cp);
		phone.waitMs(2000);
		// Still on the logos after two seconds, so together they last longer than that.
		assertEquals(CanvasFruit.bStateLogo, game.bState);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	@Test
	public void dailyRewardOncePerDay() throws Exception {
		start();
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		assertTrue(game.isInterMeiri);
		assertEquals(0, game.meiriCounter);
		phone.tap(400, 425);
		waitFor(() -> !game.isInterMeiri);
		assertEquals("获得香蕉军团*1", game.str_meiri);
		assertEquals(1, game.propNum[1]);
		// The first game is stopped and a second one is started on the same record on the same
		// day; the reward panel must not show again.
		game.isRun = false;

		start();
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		assertFalse(game.isInterMeiri);
	}

	@Test
	public void settingsToggleMusicAndSoundAndSlideVolume() throws Exception {
		menu();
		phone.tap(590, 50);
		waitFor(() -> game.bState == CanvasFruit.bStateSet);
		// The volume cursor starts at x 638; dragging it left to 454 must leave the volume at 50,
		// give or take 1.
		assertEquals(638, game.setCursorX, 0.5);
		phone.swipe(638, 312, 454, 312);
		assertEquals(50, Music.instance.getCurVol(), 1);
		// Each of these taps turns one setting off: music at (313,153), then sound at (487,153).
		phone.tap(313, 153);
		assertFalse(Music.instance.isStartMusic);
		phone.tap(487, 153);
		assertFalse(Music.instance.isStartSound);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
	}

	@Test
	public void helpScrollsByDragging() throws Exception {
		menu();
		phone.tap(670, 50);
		waitFor(() -> game.bState == CanvasFruit.bStateHelp);
		phone.swipe(400, 400, 400, 200);
		// The content follows the finger one to one: a drag of 200 upward gives a helpStartY of
		// -200.
		assertEquals(-200, game.helpStartY, 1);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
	}

	@Test
	public void aboutShowsTheOperatorsLines() throws Exception {
		menu();
		phone.tap(750, 50);
		waitFor(() -> game.bState == CanvasFruit.bStateAbout);
		phone.waitMs(200);
		String[] lines = SmsInfo.instance.sms_getAboutStr();
		assertEquals(11, lines.length);
		assertTrue(lines[10].contains("中国电信"));
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
	}

	@Test
	public void leaderboardScrollsByDragAndDownButton() throws Exception {
		menu();
		// Fills all ten rows, with the highest score at index 0 (1000) down to 100 at index 9, so
		// the list is long enough to scroll.
		for (int i = 1; i <= 10; i++) {
			game.historyScore[10 - i] = i * 100;
		}
		phone.tap(100, 410);
		waitFor(() -> game.bState == CanvasFruit.bStateScoreList);
		phone.swipe(400, 400, 400, 300);
		assertEquals(-100, (float) field("scoreStartY"), 1);
		// Holding the down button at (400,450) for 300 ms must scroll past the -100 that the drag
		// reached, so scrolling goes on while the button is held; it is released before leaving.
		phone.touch(android.view.MotionEvent.ACTION_DOWN, 400, 450);
		phone.waitMs(300);
		assertTrue((float) field("scoreStartY") < -100);
		phone.touch(android.view.MotionEvent.ACTION_UP, 400, 450);
		phone.tap(740, 420);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
	}

	@Test
	public void exitAsksAndConfirmSavesAndQuits() throws Exception {
		menu();
		// The exit button opens the dialog and cancel closes it. Back opens it again and also sets
		// isPause, which cancel clears.
		phone.tap(740, 420);
		assertTrue(phone.dialogShowing());
		phone.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		phone.back();
		assertTrue(game.isPause);
		phone.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isPause);
		phone.back();
		confirmExit();
		assertTrue(phone.activity.isFinishing());
		// Confirming the exit must have written the record before System.exit.
		assertTrue(record.length() > 0);
	}

	@Test
	public void progressIsReadBackAtTheNextStart() throws Exception {
		menu();
		phone.tap(740, 420);
		confirmExit();
		start();
		// The reward collected in the first run is read back from the record before the second
		// run's menu appears, and the panel stays closed.
		assertEquals(1, game.propNum[1]);
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		assertFalse(game.isInterMeiri);
	}
}
