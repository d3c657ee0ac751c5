/*
 * Drives each WeChat callback activity through Robolectric with a login or pay response, then
 * checks that the response reaches the runtime listener intact and that the activity finishes. A
 * list collects whatever the listener receives. Each test builds a response, sends it with
 * WeChatStart.send, and then inspects both the list and the returned activity.
 */
package uni.UNIF192187.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivityTest {
    private final List<BaseResp> received = new ArrayList<>();

    @Before
    public void listen() {
        // Set before every test; JUnit creates a new test instance per method, so received starts
        // empty each time and holds only that test's responses.
        AbsWXCallbackActivity.responseListener = received::add;
    }

    @Test
    public void loginResponseReachesRuntimeAndActivityCloses() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        resp.state = "login-42";
        // Passing true adds WeChat's token to the bundle; onCreate has already handled the intent
        // by the time send returns.
        Activity activity = WeChatStart.send(resp, "WXEntryActivity", true);

        assertTrue(activity instanceof WXEntryActivity);
        assertEquals(1, received.size());
        SendAuth.Resp got = (SendAuth.Resp) received.get(0);
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, got.errCode);
        assertEquals("login-42", got.state);
        // handle() calls finish() after handleIntent, whether or not a response was read.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResponseReachesRuntimeAndActivityCloses() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extData = "order-7";
        Activity activity = WeChatStart.send(resp, "WXPayEntryActivity", true);

        assertTrue(activity instanceof WXPayEntryActivity);
        assertEquals(1, received.size());
        PayResp got = (PayResp) received.get(0);
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertEquals("order-7", got.extData);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentNotFromWeChatDeliversNothingAndActivityCloses() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Without the token the SDK delivers no response, yet handle() still finishes the
        // activity.
        Activity activity = WeChatStart.send(resp, "WXPayEntryActivity", false);

        assertTrue(received.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
