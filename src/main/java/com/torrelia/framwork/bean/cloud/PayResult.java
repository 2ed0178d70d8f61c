/*
 * Splits an Alipay result string into resultStatus, result and memo, dropping the braces around
 * each value. toString writes them back in the same key={value} form.
 */
package com.torrelia.framwork.bean.cloud;

/**
 * An Alipay result string, "resultStatus={9000};result={...};memo={...}", read into its parts
 * (9000 is a paid order).
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    /**
     * Null input leaves the fields as they were. Parts without '=' and unknown keys are skipped.
     * For example, "resultStatus={9000};memo={}" gives resultStatus "9000" and an empty memo.
     */
    public void parseResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // Only the first '=' splits a part, so any later '=' stays in the value.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Braces are stripped only when the value both starts with '{' and ends with '}';
            // otherwise it is kept as it stands.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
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

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
