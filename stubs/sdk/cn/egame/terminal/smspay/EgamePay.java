/*
 * pay answers the listener before it returns, and it never calls payCancel.
 */
package cn.egame.terminal.smspay;

import android.app.Activity;

/**
 * Stand-in for the China Telecom SMS billing SDK, which cannot be had here. No SMS is sent: each
 * order answers unpaid (payFailed) through the listener, unless a test has called
 * answerPaid(true).
 */
public class EgamePay {

	/** Code payFailed reports: no billing channel. */
	public static final int CODE_NO_CHANNEL = -1;

	static boolean paid;
	static int orders;

	/** For tests only: whether the next orders answer paid. */
	public static void answerPaid(boolean paid) {
		EgamePay.paid = paid;
	}

	public static void pay(Activity activity, String feeCode, int channelId, EgamePayListener listener) {
		String orderId = channelId + "-" + feeCode + "-" + (++orders);
		if (paid) {
			listener.paySuccess(orderId);
		} else {
			listener.payFailed(orderId, CODE_NO_CHANNEL);
		}
	}
}
