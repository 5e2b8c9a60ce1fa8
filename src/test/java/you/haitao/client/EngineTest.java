/*
 * JUnit tests that launch the game and check resource loading, ActionSet drawing, Graphics anchors
 * and colours, and the KeyState hand-off. Drawing goes to an offscreen 800x480 bitmap, and drawn
 * tells whether a pixel got any coverage.
 */
package you.haitao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import you.haitao.action.ActionSet;
import you.haitao.tool.KeyState;
import you.haitao.tool.Source;

/** The loaders of .p and .n files and the drawing and key classes the screens use. */
public class EngineTest extends GameTest {

	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(screen);

	boolean drawn(int x, int y) {
		return Color.alpha(screen.getPixel(x, y)) != 0;
	}

	@Test
	public void loadersReadPImagesAndActionFiles() throws Exception {
		launch();
		Bitmap digits = Source.loadPImage("score");
		assertEquals(240, digits.getWidth());
		assertEquals(32, digits.getHeight());
		// A missing image name yields null.
		assertNull(Source.loadPImage("no_such_image"));
		ActionSet pause = Source.getActionSet("youxizhong", game.sceneAct_pauseStr1, false, false);
		assertEquals(14, pause.images.length);
		assertEquals(5, pause.actionDatas[0].frameNum);
		// Asking for an action set by names the file cannot supply yields null.
		assertNull(Source.getActionSet("youxizhong", new String[] { "exit" }, false, false));
		// With the last flag true the set is cached in clearResCache, not in unClearResCache.
		Source.getActionSet("explod", game.sceneAct_bombStr1, false, true);
		assertTrue(Source.clearResCache.containsKey("explod"));
		assertFalse(Source.unClearResCache.containsKey("explod"));
	}

	@Test
	public void everyDrawFormDrawsFromARealActionFile() throws Exception {
		launch();
		ActionSet menu = Source.getActionSet("zhujiemian", game.strMainMenuActImg, false, false);
		menu.drawFrame(canvas, game.g, 4, 400, 240, game.paint);
		assertTrue(drawn(116, 293));
		screen.eraseColor(0);
		// Flipping about x=400 mirrors the pixel at 116 to 800 - 116 = 684 and leaves 116 empty.
		menu.drawFrame(canvas, game.g, 4, 400, 240, true, game.paint);
		assertTrue(drawn(800 - 116, 293));
		assertFalse(drawn(116, 293));

		ActionSet explosion = Source.getActionSet("explod", game.sceneAct_bombStr1, false, false);
		Bitmap third = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		explosion.drawFrame(new Canvas(third), game.g, 0, 2, 400, 240, false, game.paint);
		screen.eraseColor(0);
		// Counter 7 on the five-frame action wraps to index 2, so the picture must match the
		// direct draw of frame 2.
		explosion.drawFrameCycle(canvas, game.g, 0, 5 + 2, 400, 240, game.paint);
		assertTrue(screen.sameAs(third));
		assertTrue(drawn(400, 240));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Hand-built action stream whose one piece is a colour block. The expected pixels show a
		// 10x10 green block offset by -5, covering 45..54 around (50,50), so (56,56) stays empty.
		out.writeByte(0);
		out.writeShort(1);
		out.writeByte(1);
		out.writeByte(-1);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(-5);
		out.writeShort(-5);
		out.writeShort(10);
		out.writeShort(10);
		out.writeInt(0xff00ff00);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.write(new byte[8 + 2]);
		out.writeShort(0);
		ActionSet filled = Source.createActionSet(new ByteArrayInputStream(bytes.toByteArray()), new Bitmap[0]);
		screen.eraseColor(0);
		game.paint.setColor(Color.RED);
		filled.drawFrame(canvas, game.g, 0, 50, 50, game.paint);
		assertEquals(0xff00ff00, screen.getPixel(50, 50));
		assertFalse(drawn(56, 56));
		// The red set before drawing must survive the colour block.
		assertEquals(Color.RED, game.paint.getColor());
	}

	@Test
	public void graphicsAnchorsAndOpaqueColours() throws Exception {
		launch();
		// No alpha byte becomes opaque, while 0x80ffffff keeps its alpha.
		game.g.setColor(0xc03302);
		assertEquals(0xffc03302, game.paint.getColor());
		game.g.setColor(0x80ffffff);
		assertEquals(0x80ffffff, game.paint.getColor());

		Bitmap dot = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		dot.eraseColor(Color.RED);
		// Each row is an anchor and the expected top-left for a 10x10 dot at (50,50): 48 centres
		// it at 45,45; 5 is TOP|LEFT at 50,50; 6 is BOTTOM|LEFT at 50,40; 9 is TOP|RIGHT at 40,50;
		// and 18 is BOTTOM|HCENTER at 45,40.
		int[][] anchors = { { 48, 45, 45 }, { 5, 50, 50 }, { 6, 50, 40 }, { 9, 40, 50 }, { 18, 45, 40 } };
		for (int[] a : anchors) {
			screen.eraseColor(0);
			game.g.drawImage(canvas, dot, 50, 50, a[0], null);
			// Both corner pixels must be inside and the pixels just beyond them empty, which pins
			// the exact placement.
			assertTrue("anchor " + a[0], drawn(a[1], a[2]) && drawn(a[1] + 9, a[2] + 9));
			assertFalse("anchor " + a[0], drawn(a[1] - 1, a[2] - 1) || drawn(a[1] + 10, a[2] + 10));
		}
	}

	@Test
	public void keyStateHandsOnTheLastReleasedKeyOnce() {
		KeyState.setKeyReleased(KeyState.key3_up);
		// Asking about a different key neither matches nor clears the stored one.
		assertFalse(KeyState.isKeyReleased(KeyState.key2_up, true));
		assertTrue(KeyState.isKeyReleased(KeyState.key3_up, false));
		assertTrue(KeyState.isKeyReleased(KeyState.key3_up, true));
		assertFalse(KeyState.isKeyReleased(KeyState.key3_up, true));
		// Zero is the empty slot and never reports as released.
		KeyState.setKeyReleased((byte) 0);
		assertFalse(KeyState.isKeyReleased((byte) 0, true));
	}
}
