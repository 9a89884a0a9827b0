package com.velnevia.pay_plug_in;

/** 
*         支付插件回调接口 
*/
public interface OnVelneViaListener {
	/***************
	 * 支付结束时回调
	 * @param json
	 * 		   retCode 结果码
	 * 		   charge	支付金额
	 * 		   extId	透传参数
	 ***************/
	void onPayFinished(String json);
}
