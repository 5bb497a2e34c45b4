// Stand-in for DCloud's uni-app runtime (not rebuilt here): WeChat Pay's answer takes the same path
// as any other WeChat answer, so this does exactly what AbsWXCallbackActivity does.
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
