/*
 * Stands in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which no public
 * registry serves. Alipay is not available in this build: every payment ends at once with
 * resultStatus "4000" (payment failed) and a memo saying so. Nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The result code of a payment that did not happen. */
    public static final String RESULT_FAILED = "4000";
    public static final String NOT_AVAILABLE_MEMO = "Alipay is not installed or not available";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays [orderInfo]; here: answers at once that the payment failed (Alipay not available). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_FAILED);
        result.put("memo", NOT_AVAILABLE_MEMO);
        result.put("result", "");
        return result;
    }
}
