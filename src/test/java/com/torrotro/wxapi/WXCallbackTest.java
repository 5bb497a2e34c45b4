/*
 * Robolectric tests that play WeChat's side of a login or payment callback. sendFromWeChat
 * serializes an SDK response into a bundle, sends it through MMessageActV2 from a context posing
 * as the WeChat package, and checks the manifest entry that the started intent resolves to.
 * startAndReadLog then creates the target activity from that intent and returns what was logged
 * under the callback's tag. Each test asserts the decoded line, or no line at all, and that the
 * activity finished.
 */
package com.torrotro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torrotro.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /** Does the WeChat app's part: sends the answer through the SDK's channel and returns the intent started. */
    private Intent sendFromWeChat(Class<? extends Activity> target, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The receiving SDK's handleIntent looks for this token before it decodes anything.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.torrotro";
        args.targetClassName = target.getName();
        args.bundle = bundle;
        // Only the package name is faked, so the SDK stamps the message as sent by WeChat.
        // startActivity still goes through the wrapper to the application, where the shadow below
        // records it.
        ContextWrapper weChat = new ContextWrapper(application) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent intent = shadowOf(application).getNextStartedActivity();
        // The intent is resolved against the app's manifest. A callback activity must be declared,
        // exported so another app can start it, and given the translucent theme.
        ActivityInfo declared = application.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(target.getName(), declared.name);
        assertTrue(declared.exported);
        assertEquals(R.style.DCloudTranslucentTheme, declared.theme);
        return intent;
    }

    private static List<String> startAndReadLog(Class<? extends Activity> target, Intent intent) {
        // create() runs onCreate, which finishes whether or not the intent decodes, so isFinishing
        // holds on both paths.
        Activity activity = Robolectric.buildActivity(target, intent).create().get();
        assertTrue(activity.isFinishing());
        return ShadowLog.getLogsForTag("AbsWXCallbackActivity").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void loginAnswerIsDecodedAndActivityFinishes() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        resp.state = "login-state";
        Intent intent = sendFromWeChat(WXEntryActivity.class, resp);
        // The expected line is what onResp builds: the response's getType, the ERR_OK code set
        // above, and errStr, which was never set and so prints as null.
        assertEquals(List.of("resp type=1 errCode=0 errStr=null"), startAndReadLog(WXEntryActivity.class, intent));
        assertEquals("Torrotro", application.getString(R.string.app_name));
    }

    @Test
    public void intentNotFromWeChatDecodesNothingAndActivityFinishes() {
        Intent intent = new Intent(application, WXEntryActivity.class);
        // This intent carries none of the SDK's extras, so handleIntent returns false and the
        // activity finishes without logging.
        assertEquals(List.of(), startAndReadLog(WXEntryActivity.class, intent));
    }

    @Test
    public void cancelledPaymentIsDecodedAndActivityFinishes() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Intent intent = sendFromWeChat(WXPayEntryActivity.class, resp);
        // errCode is ERR_USER_CANCEL as set above. WXPayEntryActivity logs under the same tag
        // because the pay callback shares the same handling.
        assertEquals(List.of("resp type=5 errCode=-2 errStr=null"), startAndReadLog(WXPayEntryActivity.class, intent));
    }
}
