/* Stand-in for Google Play Billing Library class com.android.billingclient.api.BillingResult (not served here): only the members this app calls. */
package com.android.billingclient.api;

/** a = response code, b = debug message (the app reads both the field and the getter). */
public final class BillingResult {
    public int a;
    public String b = "";

    public BillingResult() {
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage == null ? "" : debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.a = responseCode;
            result.b = debugMessage;
            return result;
        }
    }
}
