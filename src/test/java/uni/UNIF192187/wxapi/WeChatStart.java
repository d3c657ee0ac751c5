/*
 * Builds the intent WeChat would send for a response and lets Robolectric start whichever activity
 * the manifest maps it to. send packs the response into a bundle and optionally adds WeChat's
 * token. It posts the bundle through the SDK channel, takes the started intent from the
 * application shadow, resolves its activity class and runs that activity through setup. start is a
 * manual entry point that picks a response from system properties and prints what the listener and
 * the activity do.
 */
package uni.UNIF192187.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts a callback activity in Robolectric as WeChat would (see README). WeChat Pay is a billing
 * service, so this WeChat side answers a payment unpaid: the user cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatStart {
    /** Sends resp over WeChat's own channel; Android resolves the intent through the manifest and starts the activity. */
    static Activity send(BaseResp resp, String activity, boolean fromWeChat) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // For package p and activity WXPayEntryActivity this gives p.wxapi.WXPayEntryActivity, the
        // class WeChat targets.
        args.targetClassName = args.targetPkgName + ".wxapi." + activity;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        if (fromWeChat) {
            args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        }
        MMessageActV2.send(app, args);
        // Robolectric records the intent instead of launching anything, so the intent is fetched
        // here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class name comes from manifest resolution, so an undeclared activity makes this line
        // throw instead of starting it.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() runs onCreate, which handles the intent and finishes, before the activity is
        // returned.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        // Any value other than WXPayEntryActivity takes the login branch and is still used as the
        // target class name.
        String activity = System.getProperty("activity", "WXEntryActivity");
        BaseResp resp;
        if (activity.equals("WXPayEntryActivity")) {
            PayResp pay = new PayResp();
            pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            pay.extData = System.getProperty("extData");
            resp = pay;
        } else {
            SendAuth.Resp login = new SendAuth.Resp();
            login.state = System.getProperty("state");
            resp = login;
        }
        AbsWXCallbackActivity.responseListener = r -> System.out.println("reached the runtime: "
                + r.getClass().getName() + " errCode=" + r.errCode
                + (r instanceof PayResp p ? " extData=" + p.extData : "")
                + (r instanceof SendAuth.Resp l ? " state=" + l.state : ""));
        Activity started = send(resp, activity, true);
        System.out.println(started.getClass().getName() + " closed: " + started.isFinishing());
    }
}
