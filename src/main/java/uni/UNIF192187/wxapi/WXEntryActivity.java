/*
 * Adds no members, so every behavior comes from the inherited AbsWXCallbackActivity.
 */
package uni.UNIF192187.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
