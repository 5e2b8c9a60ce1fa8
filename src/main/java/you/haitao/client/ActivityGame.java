/*
 * Starts the game. It sets up a full-screen landscape window and works out the scale against the
 * 800x480 design size. It then prepares billing and sound and shows CanvasFruit as its view. The
 * static instance is shared with the rest of the program, as is isLocked, which is set on pause
 * and cleared on resume.
 */
package you.haitao.client;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import you.haitao.sms.SmsInfo;
import you.haitao.tool.Music;

/**
 * 游戏入口
 */
public class ActivityGame extends Activity {

	public static ActivityGame instance;
	/** 屏幕尺寸与 800x480 设计尺寸之比 */
	public float scaleX, scaleY;
	/** 在后台时为 true */
	public boolean isLocked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A 1600x960 screen gives scaleX = scaleY = 2.
		scaleX = dm.widthPixels / 800f;
		scaleY = dm.heightPixels / 480f;
		SmsInfo.getSmsInfo(this);
		SmsInfo.sms_checkSIM(this);
		SmsInfo.instance.sms_startGame(this);
		// The Music constructor publishes itself as Music.instance, so sound exists before the
		// view is created.
		new Music(this);
		setContentView(new CanvasFruit(this));
	}

	/**
	 * The back key pauses the loop and asks to exit; the dialog's cancel resumes it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The game loop is paused before the exit prompt opens, and returning true keeps the
			// system from closing the activity itself.
			CanvasFruit.instance.isPause = true;
			SmsInfo.instance.sms_exitGame(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLocked = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isLocked = true;
	}

	@Override
	protected void onDestroy() {
		// Billing is torn down before the activity's own teardown.
		SmsInfo.instance.sms_destroy(this);
		super.onDestroy();
	}
}
