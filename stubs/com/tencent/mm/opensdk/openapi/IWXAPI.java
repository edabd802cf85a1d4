/*
 * Stands in for the WeChat Open SDK's IWXAPI (com.tencent.mm.opensdk:wechat-sdk-android), not
 * served here. WeChat is not available in this build (see WXAPIFactory).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
