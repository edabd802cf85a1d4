/*
 * Stands in for the QQ SDK's Tencent entry class (com.tencent.tauth, qqopensdk), not served here.
 * QQ is not available in this build: isQQInstalled answers false and login reports an error
 * ("QQ is not installed") to its listener instead of opening QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public final class Tencent {
    /** The error code login reports: QQ is not installed. */
    public static final int ERROR_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", "QQ is not installed on this device"));
        return ERROR_NOT_INSTALLED;
    }
}
