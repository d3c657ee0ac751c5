// Stand-in for the hybrid-app runtime's WeChat callback activity: the runtime is a host program, not rebuilt here.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.function.Consumer;

/**
 * Hands WeChat's intent to the WeChat SDK, passes the response it reads on to the runtime, and closes.
 */
public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /** Where the runtime's WeChat feature listens for responses. */
    public static Consumer<BaseResp> responseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (responseListener != null) {
            responseListener.accept(resp);
        }
    }
}
