// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry serves here.
// No payment can be made: every payV2 call answers "not paid" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_NOT_PAID = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns {resultStatus=6001, result="", memo=...} without showing anything. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; the order was not paid.");
        return result;
    }
}
