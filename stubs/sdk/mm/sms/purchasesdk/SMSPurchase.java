/*
 * smsInit and smsOrder answer the listener before they return; smsInit always reports INIT_OK, and
 * a failed order passes null instead of a map.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM SMS billing SDK, which cannot be had here. smsInit reports its
 * init through the listener; no SMS is sent: each order answers a failed billing code, unless a
 * test has called answerPaid(true), which answers 1001 with the paycode.
 */
public class SMSPurchase {

	public static final int INIT_OK = 100;
	public static final int BILLING_OK = 1001;
	public static final int BILLING_FAILED = 1200;

	static SMSPurchase instance;
	static boolean paid;
	String appId;
	String appKey;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/** For tests only: whether the next orders answer paid. */
	public static void answerPaid(boolean paid) {
		SMSPurchase.paid = paid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		if (paid) {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", paycode);
			listener.onBillingFinish(BILLING_OK, result);
		} else {
			listener.onBillingFinish(BILLING_FAILED, null);
		}
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case BILLING_OK:
			return "订购成功";
		default:
			return "计费失败(" + code + ")";
		}
	}
}
