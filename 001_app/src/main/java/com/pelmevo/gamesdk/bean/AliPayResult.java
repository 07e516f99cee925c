/*
 * Parses the raw string from the Alipay pay call into resultStatus, result and memo; unknown keys
 * and pieces without "={" are dropped, and a null input leaves all three null.
 */
package com.pelmevo.gamesdk.bean;

/**
 * 支付宝PayTask.pay返回结果的解析: "resultStatus={9000};memo={...};result={...}"
 */
public class AliPayResult {
    /**
     * "9000" 支付成功, 其他为失败或取消
     */
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Splitting on "};" removes every closing brace but the last, e.g. "memo={};result={ok}"
        // gives "memo={" and "result={ok}".
        for (String item : rawResult.split("\\};")) {
            int index = item.indexOf("={");
            if (index < 0) {
                continue;
            }
            String key = item.substring(0, index).trim();
            // Skips the two characters of "={".
            String value = item.substring(index + 2);
            // Only the last item still ends with its closing brace.
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
