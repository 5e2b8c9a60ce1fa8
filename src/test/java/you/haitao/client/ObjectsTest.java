/*
 * Builds game objects directly in a launched game whose loop is not running, then advances each by
 * calling cycle by hand and checks on which cycle isVisible turns false. scene loads and
 * initialises the scene's resources before any object is built. Drawing goes through phone.screen,
 * whose lockCanvas must always be paired with unlockCanvasAndPost, or else to a bitmap that is
 * compared with a blank one.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;

/** Bomb, CutBelch, CutEffect, CutDoubleHit and CutTrace between their creation and their leaving. */
public class ObjectsTest extends GameTest {

	void scene() throws Exception {
		launch();
		game.loadSceneRes();
		game.initScene();
	}

	@Test
	public void bombFallsAwayFreeAndLeavesOnceBouncedOffItsSide() throws Exception {
		scene();
		// In training mode a bomb dropping out of sight must leave lifeCur at 3.
		game.gameMode = CanvasFruit.gameMode_trainning;
		Bomb falling = new Bomb(400, 500, 0, 10, 0);
		assertEquals(ObjectMain.fruitType_bomb, falling.getId());
		assertEquals(falling.width / 2, falling.r, 0);
		for (int i = 0; i < 10; i++) {
			falling.cycle();
		}
		assertFalse(falling.isVisible());
		assertEquals(3, game.lifeCur);

		Bomb bounced = new Bomb(400, 240, 0, 0, 0);
		bounced.isLeft = true;
		// Placed at x -40 on its left side, the bounced bomb stays visible for twelve cycles and
		// is gone on the thirteenth.
		bounced.resetPosition(-40, 0, 0);
		for (int i = 0; i < 12; i++) {
			bounced.cycle();
		}
		assertTrue(bounced.isVisible());
		bounced.cycle();
		assertFalse(bounced.isVisible());
	}

	@Test
	public void splashFadesOnTheSharedPaintAndLeaves() throws Exception {
		scene();
		// A splash of fruitType_1 is invisible from the start; only fruitType_0 is followed here.
		assertFalse(new CutBelch(ObjectMain.fruitType_1, 400, 240, game.paint).isVisible());
		CutBelch splash = new CutBelch(ObjectMain.fruitType_0, 400, 240, game.paint);
		// The alpha is set on the paint shared with the game, and every draw of the fading splash
		// must leave it at 200 afterwards. The splash lasts exactly 25 cycles.
		game.paint.setAlpha(200);
		for (int i = 0; i < 25; i++) {
			splash.cycle();
			splash.draw(phone.screen.lockCanvas());
			phone.screen.unlockCanvasAndPost(null);
			assertEquals(200, game.paint.getAlpha());
			assertTrue(splash.isVisible());
		}
		splash.cycle();
		assertFalse(splash.isVisible());
	}

	@Test
	public void dropsBurstPerTypeAndLeaveWhenSpent() throws Exception {
		scene();
		// As with the splash, only fruitType_0 gives a visible drop.
		assertFalse(new CutEffect(ObjectMain.fruitType_1, 400, 240, (byte) 0).isVisible());
		for (byte type = 0; type < 3; type++) {
			// CutEffect.roundNum[type] gives how many drops make one burst of that type; each
			// burst must be spent within 20 cycles.
			CutEffect[] drops = new CutEffect[CutEffect.roundNum[type]];
			for (int i = 0; i < drops.length; i++) {
				drops[i] = new CutEffect(ObjectMain.fruitType_0, 400, 240, type);
				assertTrue(drops[i].isVisible());
			}
			for (int f = 0; f < 20; f++) {
				for (CutEffect drop : drops) {
					drop.cycle();
				}
			}
			for (CutEffect drop : drops) {
				assertFalse(drop.isVisible());
			}
		}
	}

	@Test
	public void streakPopupRisesBrieflyAndKeepsItsLastImage() throws Exception {
		scene();
		int score = game.scoreCutFruit;
		CutDoubleHit popup = new CutDoubleHit(400, 240, 0, 99, true);
		// Building the popup does not itself add to the score.
		assertEquals(score, game.scoreCutFruit);
		for (int i = 0; i < 19; i++) {
			popup.cycle();
			popup.draw(phone.screen.lockCanvas(), game.g);
			phone.screen.unlockCanvasAndPost(null);
		}
		// It rises 3 per cycle: after 19 cycles y is 240 - 57 = 183, and the twentieth cycle
		// removes it.
		assertEquals(240 - 19 * 3, popup.y_cur, 0);
		assertTrue(popup.isVisible());
		popup.cycle();
		assertFalse(popup.isVisible());
	}

	@Test
	public void bladeTraceDrawsNothingBeforeItsFirstCycle() throws Exception {
		scene();
		CutTrace.daoguangType = CutTrace.baoLie;
		CutTrace trace = new CutTrace(400, 240);
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Bitmap empty = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		trace.draw(new Canvas(screen), game.g);
		// Before its first cycle the trace leaves the bitmap identical to an empty one; after one
		// cycle it draws something.
		assertTrue(screen.sameAs(empty));
		trace.cycle();
		trace.draw(new Canvas(screen), game.g);
		assertFalse(screen.sameAs(empty));
	}
}
