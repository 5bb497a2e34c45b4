// Stand-in for DCloud's uni-app runtime, an engine that no registry serves and that isn't rebuilt here.
// It has the WeChat open SDK decode the intent WeChat sent and, where DCloud's runtime would take the
// decoded answer, writes it to the log; then the activity finishes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "AbsWXCallbackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i(TAG, "req type=" + req.getType());
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "resp type=" + resp.getType() + " errCode=" + resp.errCode + " errStr=" + resp.errStr);
        finish();
    }
}
