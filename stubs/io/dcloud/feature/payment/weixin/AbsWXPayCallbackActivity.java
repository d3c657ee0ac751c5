// Stand-in for the hybrid-app runtime's WeChat Pay callback activity: the runtime is a host program, not rebuilt here.
package io.dcloud.feature.payment.weixin;

/**
 * Reads a pay response as the other callback activity reads a login or share response.
 */
public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
