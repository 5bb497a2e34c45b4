package com.torrotro.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

//这个是微信支付回调
public class WXPayEntryActivity extends AbsWXPayCallbackActivity{

}
