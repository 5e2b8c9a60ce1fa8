/*
 * Drives ActivityGame under Robolectric, both for the tests and for an interactive run. launch
 * points the game's holder at Screen and start feeds the view's surface callbacks with it. Touches
 * are scaled by the activity's scaleX and scaleY, and each input step is followed by waitMs, which
 * idles the main looper.
 */
package you.haitao.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import you.haitao.huawei.R;

/**
 * Stands in for the phone the game runs on; it is not part of the game. Robolectric is the Android
 * host; this class does the rest of a phone's part: an 800x480 landscape display whose surface
 * draws into a bitmap (the compositor's part), a SIM (China Telecom, 46003, unless -Dsim names
 * another operator), the app's data folder, the raw sounds registered with Robolectric's
 * MediaPlayer, and a player's touches and keys read as commands, one a line, from standard input
 * in the game's 800x480 design space:
 *
 * <pre>
 * tap X Y | swipe X1 Y1 X2 Y2 | wait MS | ok | cancel | back | shot FILE.png | state | quit
 * </pre>
 *
 * The game's own console output goes to target/phone.log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	public static final int WIDTH = 800, HEIGHT = 480;
	/** Where Android puts the app's data at install. */
	public static final String DATA_FOLDER = "/data/data/you.haitao.huawei/";

	/**
	 * The display's surface: the game draws into a back bitmap, a post makes it the shown frame.
	 */
	public static class Screen implements SurfaceHolder {
		final Bitmap back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		final Bitmap front = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		final ReentrantLock lock = new ReentrantLock();

		public Canvas lockCanvas() {
			lock.lock();
			return new Canvas(back);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		/**
		 * The canvas argument is ignored, so callers here pass null; Android's SurfaceHolder
		 * throws unless it is given the canvas that lockCanvas returned.
		 */
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (front) {
				new Canvas(front).drawBitmap(back, 0, 0, null);
			}
			lock.unlock();
		}

		/** The frame shown now. */
		public Bitmap shot() {
			synchronized (front) {
				return front.copy(Bitmap.Config.ARGB_8888, false);
			}
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}

		/**
		 * Callbacks are dropped here, unlike Android's SurfaceHolder, which calls them when the
		 * surface is created or changed; start calls the view's own callbacks instead.
		 */
		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Surface getSurface() {
			// Always null here, whereas Android's SurfaceHolder returns the Surface it holds.
			return null;
		}
	}

	public final Screen screen = new Screen();
	public ActivityController<ActivityGame> controller;
	public ActivityGame activity;
	public CanvasFruit view;

	/**
	 * Starts ActivityGame as the launcher does on a phone with the given SIM operator, then
	 * creates its surface, which starts the game's own loop.
	 */
	public static Phone start(String sim) throws Exception {
		Phone phone = launch(sim);
		for (SurfaceHolder.Callback callback : shadowOf(phone.view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(phone.screen);
			callback.surfaceChanged(phone.screen, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		}
		return phone;
	}

	/** Starts ActivityGame with its view drawing to the screen, before the surface is created. */
	public static Phone launch(String sim) throws Exception {
		Phone phone = new Phone();
		// a length the music never reaches: at each end of a looping tune Robolectric's
		// ShadowMediaPlayer schedules the next end twice, so the pending events would double
		for (Field f : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://you.haitao.huawei/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		}
		phone.controller = Robolectric.buildActivity(ActivityGame.class);
		phone.activity = phone.controller.get();
		shadowOf((TelephonyManager) phone.activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
		phone.controller.setup();
		phone.view = CanvasFruit.instance;
		phone.view.holder = phone.screen;
		return phone;
	}

	/** Lets time pass while the UI thread handles what was posted to it. */
	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	void touch(int action, float x, float y) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * activity.scaleX, y * activity.scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		waitMs(20);
	}

	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(100);
	}

	/** A drag in ten steps. */
	public void swipe(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitMs(100);
	}

	public boolean dialogShowing() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing();
	}

	/** Presses a button of the dialog on screen; false when none is showing. */
	public boolean dialogButton(int which) throws InterruptedException {
		if (!dialogShowing()) {
			return false;
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		waitMs(100);
		return true;
	}

	public void back() throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitMs(100);
	}

	public void shot(String file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		screen.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** One line read from the running game. */
	public String state() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return "screen=" + view.bState + " stageCur=" + view.stageCur + " stageOpened=" + view.stageOpened
				+ " score=" + view.scoreCutFruit + " cut=" + view.fruitNumBeCut + " lives=" + view.lifeCur
				+ " power=" + view.powerValueCounter + "/" + view.powerValue + " props="
				+ Arrays.toString(view.propNum) + " role=" + view.roleIndex + " toast=\""
				+ (ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast()) + "\" tip=\""
				+ (view.isShowTip ? view.strTip : "") + "\" dialog=\""
				+ (dialogShowing() ? shadowOf(dialog).getMessage() : "") + "\"";
	}

	@Test
	public void run() throws Exception {
		PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		new File("target").mkdirs();
		System.setOut(new PrintStream(new FileOutputStream("target/phone.log"), true, "UTF-8"));
		new File(DATA_FOLDER).mkdirs();
		Phone phone = start(System.getProperty("sim", "46003"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			try {
				switch (w[0]) {
				case "tap":
					phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "swipe":
					phone.swipe(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
							Float.parseFloat(w[4]));
					break;
				case "wait":
					phone.waitMs(Long.parseLong(w[1]));
					break;
				case "ok":
				case "cancel":
					if (!phone.dialogButton(w[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)) {
						console.println("no dialog");
					}
					break;
				case "back":
					phone.back();
					break;
				case "shot":
					phone.shot(w[1]);
					break;
				case "state":
					console.println(phone.state());
					break;
				case "quit":
					phone.view.isRun = false;
					return;
				case "":
					break;
				default:
					console.println("unknown command: " + line);
				}
			} catch (RuntimeException e) {
				console.println("bad command: " + line + " (" + e + ")");
			}
		}
		phone.view.isRun = false;
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
