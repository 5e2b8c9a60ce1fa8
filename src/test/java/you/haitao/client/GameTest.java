/*
 * Base of the game's Robolectric tests. Each test starts ActivityGame through Phone, points the
 * game's record reads and writes at an unused path in a temporary folder, and then moves through
 * the screens. It does this by tapping fixed points of the 800x480 design space and polling the
 * game's fields between short real-time waits. keepRecord moves a record already in the data
 * folder aside before the test, and stop moves it back afterwards, once it has ended the game's
 * loop and reset EgamePay's paid answer. start, launch or menu must run first, since every other
 * helper reads phone and game.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.egame.terminal.smspay.EgamePay;

/**
 * Starts the game on the phone stand-in with a record file of its own: a record a player left in
 * the data folder is kept aside while a test runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

	static final String TELECOM = "46003";
	static final File RECORD = new File(Phone.DATA_FOLDER, "gameDataFile");
	static final File KEPT = new File(Phone.DATA_FOLDER, "gameDataFile.kept");

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	Phone phone;
	CanvasFruit game;
	File record;

	@Before
	public void keepRecord() throws Exception {
		if (RECORD.exists()) {
			RECORD.renameTo(KEPT);
		}
		// newFile creates a fresh file and delete removes it again, leaving a path unique to this
		// test where no record exists yet, so no earlier progress is read from it.
		record = temp.newFile();
		record.delete();
	}

	@After
	public void stop() {
		if (game != null) {
			// Clearing isRun ends the loop that start set going, so a finished test's game does
			// not keep running beside the next one.
			game.isRun = false;
		}
		// Reset here so that a test which left EgamePay answering paid cannot make a later test's
		// purchases succeed.
		EgamePay.answerPaid(false);
		if (KEPT.exists()) {
			KEPT.renameTo(RECORD);
		}
	}

	/** Starts the game, its loop running, and has it read and write the test's record file. */
	void start() throws Exception {
		phone = Phone.start(TELECOM);
		useRecord();
	}

	/** Starts the game without its loop: the test runs the frames. */
	void launch() throws Exception {
		phone = Phone.launch(TELECOM);
		useRecord();
	}

	void useRecord() {
		game = phone.view;
		// The file is set before readScoreRecord so that whatever the launch loaded from the
		// default path is replaced by this test's record.
		game.access.gameDataFile = record;
		game.access.readScoreRecord();
	}

	/** Starts the game and waits for the main menu, collecting the daily reward if it is shown. */
	void menu() throws Exception {
		start();
		waitFor(() -> game.bState == CanvasFruit.bStateMainMenu);
		// The daily reward panel shows on the day's first menu; its button at (400,425) collects
		// it and closes it.
		if (game.isInterMeiri) {
			phone.tap(400, 425);
			waitFor(() -> !game.isInterMeiri);
		}
	}

	/** From the main menu through the role and stage screens into the stage at index stage. */
	void enterStage(int stage) throws Exception {
		// (110,290) is the main menu's entry to role choice, and (750,440) is the role screen's
		// button on to stage choice.
		phone.tap(110, 290);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceRole);
		phone.tap(750, 440);
		waitFor(() -> game.bState == CanvasFruit.bStateChoiceStage);
		pickStage(stage);
	}

	/** Taps a stage on the stage screen's page until it opens. */
	void pickStage(int stage) throws Exception {
		// 800 / 6 is integer division, giving 133, so five columns sit at multiples of 133, and
		// stage % 10 picks the row of a ten-stage page. For example, stage 3 gives x = 133 * 4 =
		// 532 and y = 180, while stage 7 gives x = 133 * 3 = 399 and y = 320.
		float x = 800 / 6 * (stage % 5 + 1), y = stage % 10 < 5 ? 180 : 320;
		phone.tap(x, y);
		// A first tap may only select the stage, leaving the state at stage choice, so a second
		// tap on the same spot opens it.
		if (game.bState == CanvasFruit.bStateChoiceStage) {
			phone.tap(x, y);
		}
		// Stages with a lesson go to bStateTeach first, the others straight into bStateScene.
		waitFor(() -> game.bState == CanvasFruit.bStateTeach || game.bState == CanvasFruit.bStateScene);
	}

	/** Taps a lesson page's button once that page has slid in. */
	void nextPage(int page, float x, float y) throws Exception {
		// The tap waits until the page index has changed, no slide is in progress and teachX has
		// reached 400 or less, so it lands on the button rather than on a page still moving in.
		waitFor(() -> game.indexTeach == page && !game.isToNextPage && game.teachX <= 400);
		phone.tap(x, y);
	}

	/** From the main menu into the stage-4 lesson, up to its genuine-version purchase dialog. */
	void genuinePurchaseDialog() throws Exception {
		// Opening stage index 3 by hand skips playing stages 0 to 2.
		game.stageOpened = 3;
		enterStage(3);
		// This lesson's pages are numbered 1000 to 1003, each turned by the button at (690,420).
		for (int page = 1000; page <= 1003; page++) {
			nextPage(page, 690, 420);
		}
		waitFor(() -> phone.dialogShowing());
	}

	/** Buys the genuine version in the stage-4 lesson, the billing stand-in answering paid; the stage then plays. */
	void fullVersion() throws Exception {
		menu();
		genuinePurchaseDialog();
		EgamePay.answerPaid(true);
		phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
		// Turned back off at once, so only this one purchase succeeds.
		EgamePay.answerPaid(false);
		waitFor(() -> game.bState == CanvasFruit.bStateScene);
	}

	/** Slices across a fruit near the top of its flight until one is cut. */
	void sliceFruit() throws Exception {
		int cut = game.fruitNumBeCut;
		// The loop stops once fruitNumBeCut grows or after ten tries; running out of tries does
		// not fail the test.
		for (int i = 0; i < 10 && game.fruitNumBeCut == cut; i++) {
			ObjectMain[] target = new ObjectMain[1];
			waitFor(() -> {
				// Iterates over an array taken from fruits rather than the live list that the
				// running game keeps changing.
				for (ObjectMain o : game.fruits.toArray(new ObjectMain[0])) {
					// The fruit must be a real fruit (id below fruitType_bomb), near the top of
					// its arc (|speed_y| under 10), and far enough from the edges that the swipe
					// of 140 each way stays on screen: x between 150 and 650 keeps the ends within
					// 10 and 790.
					if (o.id < ObjectMain.fruitType_bomb && o.isVisible && Math.abs(o.speed_y) < 10
							&& o.x_cur > 150 && o.x_cur < 650 && o.y_cur > 60 && o.y_cur < 420) {
						target[0] = o;
						return true;
					}
				}
				return false;
			});
			phone.swipe(target[0].x_cur - 140, target[0].y_cur, target[0].x_cur + 140, target[0].y_cur);
		}
	}

	/** Confirms the exit dialog; the game's System.exit is caught here. */
	void confirmExit() throws Exception {
		SecurityManager none = System.getSecurityManager();
		// While this manager is set, System.exit throws a SecurityException carrying its status,
		// and every other permission is allowed, including the setSecurityManager call in finally
		// that restores the previous manager.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
			// Reached only if pressing OK returned without the game calling System.exit.
			fail("no exit");
		} catch (SecurityException quit) {
			assertEquals("exit 0", quit.getMessage());
		} finally {
			System.setSecurityManager(none);
		}
	}

	/** A private field of the game. */
	Object field(String name) throws Exception {
		// getDeclaredField sees only fields declared on CanvasFruit itself, not inherited ones.
		Field field = CanvasFruit.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	/** Lets the game run until the condition holds. */
	void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 30 seconds of real time, and the failure message carries the state the
		// game was stuck in; each round lets 20 ms pass through Phone.waitMs, which also runs what
		// was posted to the UI thread.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out in state " + game.bState, System.currentTimeMillis() < end);
			phone.waitMs(20);
		}
	}
}
