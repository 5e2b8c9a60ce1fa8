package cn.egame.terminal.smspay;

/**
 * Stand-in for the China Telecom SMS billing SDK's listener: the outcome of one EgamePay.pay call.
 */
public interface EgamePayListener {

	void paySuccess(String orderId);

	void payFailed(String orderId, int code);

	void payCancel(String orderId);
}
