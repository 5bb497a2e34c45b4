package com.torrotro.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

//这个是微信发送到第三方应用事件处理回调
public class WXEntryActivity extends AbsWXCallbackActivity{
	
}
