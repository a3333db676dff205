// Stands in for the Alipay SDK's PayTask (not served): no payment is made; every answer is unpaid
// (resultStatus 6001, user cancelled) unless a test has called setNextPaid(true) for the next one.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the next payV2 answer paid (resultStatus 9000). */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        // A paid answer echoes the order string back as result, where Alipay returns its own
        // signed response JSON for the order.
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
