/*
 * Stands in for the WeChat Open SDK's PayReq (com.tencent.mm.opensdk:wechat-sdk-android), not
 * served here: a WeChat Pay request (the fields the SDK defines).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String prepayId;
    public String packageValue;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean checkArgs() {
        return appId != null && !appId.isEmpty() && prepayId != null && !prepayId.isEmpty();
    }
}
