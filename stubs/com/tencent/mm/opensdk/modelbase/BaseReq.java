/*
 * Stands in for the WeChat Open SDK's BaseReq (com.tencent.mm.opensdk:wechat-sdk-android), not
 * served here: the base of requests sent to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
