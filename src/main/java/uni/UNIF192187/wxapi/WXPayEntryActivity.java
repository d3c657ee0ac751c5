/*
 * Adds no members, so every behavior comes from the inherited AbsWXPayCallbackActivity.
 */
package uni.UNIF192187.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
