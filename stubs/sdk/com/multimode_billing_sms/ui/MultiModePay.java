/*
 * sms calls SmsResult before it returns, only ever with flag 1 or 2, and never calls ButtonCLick;
 * flag 1 needs both setEnableSend(true) and answerPaid(true).
 */
package com.multimode_billing_sms.ui;

import android.app.Activity;

/**
 * Stand-in for the China Unicom SMS billing SDK, which cannot be had here. No SMS is sent: each
 * order answers flag 2 (billing failed) through the callback, unless a test has called
 * answerPaid(true), which answers flag 1.
 */
public class MultiModePay {

	/** 1: billing succeeded, 2 and 3: billing failed, 4: cancelled. */
	public interface SMSCallBack {
		void SmsResult(int flag, String message);

		void ButtonCLick(int flag);
	}

	static MultiModePay instance;
	static boolean paid;
	boolean enableSend;

	public static MultiModePay getInstance() {
		if (instance == null) {
			instance = new MultiModePay();
		}
		return instance;
	}

	/** For tests only: whether the next orders answer paid. */
	public static void answerPaid(boolean paid) {
		MultiModePay.paid = paid;
	}

	public void setEnableSend(boolean enableSend) {
		this.enableSend = enableSend;
	}

	public void sms(Activity activity, String company, String phone, String gameName, String name,
			String money, String description, SMSCallBack callBack) {
		if (enableSend && paid) {
			callBack.SmsResult(1, name + " " + money);
		} else {
			callBack.SmsResult(2, name + " " + money);
		}
	}

	public void DismissProgressDialog() {
	}
}
