/*
 * Receives SMSPurchase SDK callbacks for the yd billing path. onInitFinish posts a status text to
 * SmsYDMMHandler and sets isInitFinish, which SmsInfo.YDMM_checkSmd checks before ordering.
 * onBillingFinish treats codes 1001 and 1214 as success, granting or returning the item held in
 * CanvasFruit.instance.smsIndex.
 */
package you.haitao.sms;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import you.haitao.client.ActivityGame;
import you.haitao.client.CanvasFruit;

public class SmsYDMMListener implements OnSMSPurchaseListener {
	public boolean isInitFinish;
	private final String TAG = "IAPListener";
	public ActivityGame context;
	public SmsYDMMHandler iapHandler;

	public SmsYDMMListener(Context context, SmsYDMMHandler iapHandler) {
		// The cast means any Context that is not an ActivityGame throws ClassCastException.
		this.context = (ActivityGame) context;
		this.iapHandler = iapHandler;
	}

	// 初始化结果回调
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Posts the readable reason to iapHandler with what set to 10000.
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
		// Set for any status code, so YDMM_checkSmd lets orders through after any init result.
		isInitFinish = true;

	}

	@Override
	public void onBillingFinish(int code, HashMap extraInfo) {
		Log.d(TAG, "billing finish, status code = " + code);

		String result = "订购结果：订购成功";
		Message message = iapHandler.obtainMessage(10001);
		// 1001、1214 为订购成功
		if (code == 1001 || code == 1214) {
			if (extraInfo != null) {
				String paycode = (String) extraInfo.get("Paycode");
				// Paycode and TradeID are appended only when present and non-blank, and only to
				// the printed result.
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + ",Paycode:" + paycode;
				}
				String tradeID = (String) extraInfo.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result = result + ",tradeid:" + tradeID;
				}
			}
			CanvasFruit.instance.isInterSend = false;
			// Uses CanvasFruit.instance.smsIndex, not the smsIndex stored in SmsInfo.
			CanvasFruit.instance.getSmsItem(CanvasFruit.instance.smsIndex);
		} else {
			// Any other code counts as failure, and the item is returned through smsBack.
			result = "订购结果：" + SMSPurchase.getReason(code);
			CanvasFruit.instance.isInterSend = false;
			CanvasFruit.instance.smsBack(CanvasFruit.instance.smsIndex);
		}
		System.out.println(result);

	}
}
