package com.velnevia.pay_plug_in;

/** 
*         SDK初始化状态接口 
*/
public interface OnInitListener {
	/***************
	 * 初始化结束时回调
	 * 
	 * @param retCode
	 *            结果码
	 ***************/
	void onInitFinished(int retCode);
}
