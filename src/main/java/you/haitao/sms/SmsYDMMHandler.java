/*
 * Shows billing status text on the main thread. A message whose obj is set becomes a short toast;
 * one without obj is ignored. Binding to the main looper lets any thread post to it.
 */
package you.haitao.sms;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 移动计费状态提示: SmsYDMMListener 发来的文字(obj)显示给玩家
 */
public class SmsYDMMHandler extends Handler {

	Activity activity;

	public SmsYDMMHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
