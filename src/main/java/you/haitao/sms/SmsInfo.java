/*
 * Routes in-game SMS purchases to one of three carrier billing SDKs, chosen by the static simType.
 * sms_checkSIM must run first to set simType from the SIM operator code, and for yd sms_startGame
 * starts the SMSPurchase init thread. Sms_Check stores the purchase parameters in fields and
 * dispatches to YDMM_checkSmd, LTWSD_checkSms or DXSP_checkSms. The success, failure and cancel
 * handlers clear CanvasFruit.instance.isInterSend, then call getSmsItem on success or smsBack
 * otherwise. It also supplies logo resource names and about text per simType.
 */
package you.haitao.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

import com.multimode_billing_sms.ui.MultiModePay;

import mm.sms.purchasesdk.SMSPurchase;

import you.haitao.client.ActivityGame;
import you.haitao.client.CanvasFruit;

public class SmsInfo {
	/** 当前简易状态*/
		public static SmsInfo instance;
		/**
		 * Stays 0 until sms_checkSIM assigns it. With 0, the switches without a default do
		 * nothing, and the logo getters fall back to their default names.
		 */
		public static byte simType;// 1：移动,2:联通,3:电信 //
		public final static byte simType_yd = 1;
		public final static byte simType_lt = 2;
		public final static byte simType_dx = 3;
		
	/**ydmm 变量区*/
		public SMSPurchase purchase;
		public SmsYDMMListener mmListener;
		public SmsYDMMHandler mmHandler;
		EgamePay gamePay;
		// 初始化信息
		private static final String APPID = "YOUR_MM_APPID"; // 移动MM分配的APPID
		private static final String APPKEY = "YOUR_MM_APPKEY"; // 移动MM分配的APPKEY
		/**
		 * Loop flag for YDMM_initSms only; orders are gated on mmListener.isInitFinish instead.
		 */
		private boolean isInitFinish;
		
	/**ltwsd 变量区*/
		private String ltwsd_name;	//档位名称
		private String ltwsd_money;	//合作商扣费金额
		private String ltwsd_sendCode;	//发送短信指令内容
		
	// 电信SP 变量区
	private String dx_feeName; // 计费名
	private String dx_feeNameCode; // 计费编码
	private String dx_discription; // 描述
	
	private String ydmm_smsCodeMM;	//Paycode
	
	/**
	 * Remembers the item of the latest Sms_Check so asynchronous callbacks report on it. A second
	 * Sms_Check before a callback arrives overwrites it.
	 */
	private byte smsIndex;
	
	/**
	 * Each call builds a new object, and the constructor replaces the static instance.
	 */
	public static SmsInfo getSmsInfo(Activity activity) {
		System.out.println("===========SmsInfo===========");
		return new SmsInfo(activity);
	}

	private SmsInfo(Activity activity) {
		instance = this;
	}

	public static void sms_checkSIM(Activity activity) {//(多通道接入的话，一般只要获取运营商即可～)
		TelephonyManager telManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Unmatched codes fall to simType_yd. A null operator leaves simType at its previous
		// value.
		String operator_SIM = telManager.getSimOperator();
		if (operator_SIM != null) {
			if (operator_SIM.equals("46000") || operator_SIM.equals("46002")) {
				simType = simType_yd;
			} else if (operator_SIM.equals("46001")) {
				simType = simType_lt;
			} else if (operator_SIM.equals("46003")) {
				simType = simType_dx;
			} else {
				simType = simType_yd;// 移动MM定价嵌入
			}
		}
		
		// Example: operator "46001" gives simType_lt, then the next check turns it into simType_dx
		// under the current SmsAbout flags.
		if(SmsAbout.isOpenLT==false&&simType==simType_yd){
			simType = simType_dx;
		}
		if(SmsAbout.isOpenYD==false&&simType==simType_lt){
			simType = simType_dx;
		}
		
		// Only acts when telecom billing is disabled, falling back to lt, then yd, if either is
		// enabled.
		if(SmsAbout.isOpenDX==false&&simType==simType_dx){
			if(SmsAbout.isOpenLT==true){
				simType = simType_lt;
			}else if(SmsAbout.isOpenYD==true){
				simType = simType_yd;
			}
			
		}
		
		switch (simType) {
		case simType_yd:
			System.out.println("此卡属于(中国移动)");
			break;
		case simType_lt:
			System.out.println("此卡属于(中国联通)");
			break;
		case simType_dx:
			System.out.println("此卡属于(中国电信)");
			break;
		}
	}
	
	public String sms_getLogoSP(){
		String sRes = "";
		switch(simType){
		case simType_yd:
			sRes = "logo_mm";break;
		case simType_lt:
			sRes = "logo_sty";break;
		case simType_dx:
			sRes = "logo_ayx";break;
		default:
			sRes="logo_mm";
		}
		return sRes;
	}
	public String sms_getLogoCP(){
		String sRes = "";
		switch(simType){
		case simType_yd:
			sRes = "logo_sty";break;
		case simType_lt:
			sRes = "logo_sty";break;
		case simType_dx:
			sRes = "logo_ty";break;
		default:
			sRes="logo_sty";
		}
		return sRes;
	}

	/**
	 * Returns null while simType is still 0, because there is no default branch.
	 */
	public String[] sms_getAboutStr(){
		String[] strAbout = null;
		switch (simType) {
		case simType_yd:
		case simType_lt:
			// 移动代码区
			strAbout = new String[] { "游戏名称：美女切水果2", "游戏类型：休闲类",
					"游戏版本号：V1.1", "开发商：示例游戏网络有限公司",
					"客服电话：010-00000001", "客服邮箱：service@studio-a.example" };
			break;
		case simType_dx:
			// 电信代码区
			strAbout = new String[] { "游戏名称：美女切水果2", "游戏类型：益智休闲",
					"版本号：1.1", "开发商：示范娱乐有限公司", "客服电话：010-00000002",
					"客服邮箱：service@studio-b.example", "示范娱乐官方交流群：100000000","免责声明：本游戏的版权归示范娱乐",
					"        有限公司所有，游戏中的文字、图片等内","        容均为游戏版权所有者的个人态度或立场","        ，中国电信对此不承担任何法律责任。"};
			break;
		}
		return strAbout;
	}

	/**游戏主要方法∽ */
	public void sms_startGame(Activity activity) {
        // Only the yd SDK needs start-up initialisation. mmHandler must exist before the thread
        // starts, because the listener is built with it.
        switch (simType) {
        case simType_yd:
            mmHandler = new SmsYDMMHandler(activity);
            // 初始化支付SDK
            new YDMM_initSms().start();
            break;
        default:
            break;
        }
    }
    /**
     * The dialog cannot be cancelled, so the player must choose. Choosing cancel resumes play by
     * clearing isPause.
     */
    public void sms_exitGame(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage("是否确定退出？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CanvasFruit.instance.exitGame();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CanvasFruit.instance.isPause = false;
            }
        });
        builder.show();
    }
    public void sms_destroy(Activity activity) {
    }
    
    /**
     * All parameters are stored, even those for other carriers, because DXSP_Dialog and the
     * callbacks read the fields later. If simType is 0, nothing is dispatched.
     */
    public void Sms_Check(Activity activity, byte smsIndex, String ydmm_smsCodeMM, String ltwsd_name, String ltwsd_money, String ltwsd_sendCode,
            String feeName, String feeNameCode, String discription) {
        this.smsIndex = smsIndex;
        
        this.ydmm_smsCodeMM = ydmm_smsCodeMM;
        
        this.ltwsd_name = ltwsd_name;
        this.ltwsd_money = ltwsd_money;
        this.ltwsd_sendCode = ltwsd_sendCode;
        
        this.dx_feeName = feeName;
        this.dx_feeNameCode = feeNameCode;
        this.dx_discription = discription;
        switch (simType) {
        case simType_yd:
            YDMM_checkSmd(activity, ydmm_smsCodeMM);
            break;
        case simType_lt:
            LTWSD_checkSms(activity, ltwsd_name, ltwsd_money, ltwsd_sendCode);
            break;
        case simType_dx:
            DXSP_checkSms(activity);
            break;
        }
    }
	
	/** 移动 */
	private void YDMM_checkSmd(Activity activity, String paycode) {
		// Requires sms_startGame to have run for yd; otherwise mmListener is null here.
		if (!mmListener.isInitFinish) {
			// Clears the in-flight flag because no order is sent while the SDK is still
			// initialising.
			CanvasFruit.instance.isInterSend = false;
			Toast.makeText(activity, "稍后再购买哦，亲！", Toast.LENGTH_LONG).show();
		} else {
			// A "Paycode" saved in the "data" preferences overrides the passed paycode, which
			// serves only as the default.
			SharedPreferences preferences = activity
					.getSharedPreferences("data", Context.MODE_PRIVATE);// 从SharedPreferences中读取支付代码
			String select_paycodeMM = preferences.getString("Paycode",
					paycode);// 此处的ＩＤ为支付点
			purchase.smsOrder(activity, select_paycodeMM, mmListener);
		}
	}
	
	/**
	 * Retries until smsInit returns without throwing. That only means the call returned; SDK
	 * completion arrives later through onInitFinish.
	 */
	class YDMM_initSms extends Thread {
		public void run() {
			do {
				try {
					isInitFinish = false;
					// Uses ActivityGame.instance, not the activity given to sms_startGame.
					mmListener = new SmsYDMMListener(ActivityGame.instance,mmHandler);
					// 初始化SDK
					purchase = SMSPurchase.getInstance();
					purchase.setAppInfo(APPID, APPKEY);
					purchase.smsInit(ActivityGame.instance, mmListener);
					isInitFinish = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (!isInitFinish);
		}
	}
	
	/** 联通 */
	private void LTWSD_checkSms(Activity activity, String smsName,
			String smsMoney, String smsDiscription) {
		// The last parameter receives ltwsd_sendCode from Sms_Check.
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().sms(
				activity,
				"示例游戏有限公司",
				"400 000 0000",
				"美女切水果2", smsName, smsMoney,
				smsDiscription, new MsgCallBack());
	}
	
	class MsgCallBack implements MultiModePay.SMSCallBack {
		// 1:计费成功 2、3:计费失败 4:取消
		@Override
		public void SmsResult(int flag, String message) {
			MultiModePay.getInstance().DismissProgressDialog();
			switch (flag) {
			case 0:
				break;
			case 1:
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.getSmsItem(smsIndex);
				Toast.makeText(ActivityGame.instance, "支付成功", 1000).show();
				break;
			case 2:
			case 3:
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.smsBack(smsIndex);
				Toast.makeText(ActivityGame.instance, "支付失败", 1000).show();
				break;
			case 4:
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.smsBack(smsIndex);
				Toast.makeText(ActivityGame.instance, "支付取消", 1000).show();
				break;
			}
		}

		@Override
		public void ButtonCLick(int flag) {
		}
	}
	
	/** 电信 */
	public void DXSP_checkSms(Activity activity) {
		// The builder shows its dialog from its own constructor, so no further call is needed.
		new DXSP_Dialog(activity);
	}
	
	/**
	 * Receives dx_feeNameCode from the dialog's confirm button. The listener reports against the
	 * smsIndex field as it stands when the SDK calls back.
	 */
	private void DX_checkSms(Activity activity, String feeName) {
		EgamePayListener payListener = new EgamePayListener() {

			@Override
			public void paySuccess(String orderId) {
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.getSmsItem(smsIndex);
				Toast.makeText(ActivityGame.instance, "支付成功", 1000).show();
			}

			@Override
			public void payFailed(String orderId, int code) {
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.smsBack(smsIndex);

				Toast.makeText(ActivityGame.instance, "支付失败", 1000).show();
			}

			@Override
			public void payCancel(String orderId) {
				CanvasFruit.instance.isInterSend = false;
				CanvasFruit.instance.smsBack(smsIndex);

				Toast.makeText(ActivityGame.instance, "支付取消", 1000).show();
			}
		};
		// The channel comes from SmsAbout, and is currently the same for every payment.
		int channelID = SmsAbout.getChannelID();
		EgamePay.pay(activity, feeName, channelID, payListener);
	}
	
	/**
	 * Builds and shows itself in its constructor. The title and message come from fields set by
	 * Sms_Check, so it must follow that call. It is not cancelable, so the player must confirm or
	 * cancel. Cancel is reported the same way as an SDK cancel.
	 */
	class DXSP_Dialog extends AlertDialog.Builder {
		public DXSP_Dialog(Context context) {
			super(context);	
				setIcon(android.R.drawable.btn_star);// 图标
	    		setTitle(dx_feeName);// 标题
	   		setMessage(dx_discription);
			DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				    DX_checkSms(ActivityGame.instance, dx_feeNameCode);
					System.out.println("发送");
					}
			};
			setPositiveButton("确定", confirmListener);	
			DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CanvasFruit.instance.isInterSend = false;
					CanvasFruit.instance.smsBack(smsIndex);
			        Toast.makeText(ActivityGame.instance, "支付取消", 1000).show();
				}		
			};
			setNegativeButton("取消", cancelListener);	
			setCancelable(false);
		create();
		show();
		}
	}
}
