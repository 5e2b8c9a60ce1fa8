/*
 * Compile-time switches that pick which carrier billing paths are enabled, plus integer channel
 * IDs for the telecom pay SDK. SmsInfo.sms_checkSIM reads the isOpen flags to remap the detected
 * SIM type, and SmsInfo.DX_checkSms passes getChannelID() to EgamePay.pay.
 */
package you.haitao.sms;

public class SmsAbout {
	/** 定义目标支付通道 */
		public final static boolean isOpenDX = true;//电信
		public final static boolean isOpenYD = false;
		public final static boolean isOpenLT = false;
		public final static boolean isDXSP = false;
		
	/** 电信通道ID */
		public final static int dx_channelID_360 = 80011046;			//360渠道
		public final static int dx_channelID_UC = 80011044;			// UC渠道
		public final static int dx_channelID_KuPai = 80001017;			// 酷派渠道
		public final static int dx_channelID_HuaWei = 80001002;// 华为渠道
		public final static int dx_channelID_ChengDouSiFang = 80011061;  //四方
		public final static int dx_channelID_YingYongHui = 80001020;		// 应用汇
		public final static int dx_channelID_WanDouJia = 80001013;  // 豌豆荚
		public final static int dx_channelID_XiaoMi = 80001021;		// 小米渠道
		public final static int dx_channelID_SiKai = 80011047;//四开
		public final static int dx_channelID_BaiDuDuoKu = 80001006;// 百度多酷渠道
		public final static int dx_channelID_LianXiang = 80001024;// 联想渠道
		public final static int dx_channelID_FeiLiu = 80001019;// 飞流
		
		public final static int dx_channelID_GuangDongDianXin = 80011068;
		public final static int dx_channelID_WuHanChaoWan = 80011069;
		public final static int dx_channelID_GuangZhouDianXin = 80011071;
		public final static int dx_channelID_NingXia = 80011072;
		public final static int dx_channelID_GuangZhouYouMi = 80011077;
		public final static int dx_channelID_ShenZhenDuWang = 80011079;
		public final static int dx_channelID_ShenZhenZhangYe = 80011080;
		
		public final static int dx_channelID_WuDianShiYe = 80011073;
		
		public final static int dx_channelID_ShouYouTianXia = 80001008;
		public final static int dx_channelID_AnZhi = 80001005;
		
		/**
		 * Every telecom payment uses the dx_channelID_HuaWei value, so switching the billing
		 * channel means changing this return.
		 */
		public static int getChannelID(){
			return dx_channelID_HuaWei;
		}
}
