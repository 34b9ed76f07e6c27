package com.dalnoria.poop.bean;

import java.util.Map;

/**
 * Wraps the map returned by PayTask.payV2. resultStatus "9000" means paid.
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
