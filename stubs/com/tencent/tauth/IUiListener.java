/*
 * Stands in for the QQ SDK's IUiListener (com.tencent.tauth, qqopensdk), not served here: what a
 * QQ login reports back.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
