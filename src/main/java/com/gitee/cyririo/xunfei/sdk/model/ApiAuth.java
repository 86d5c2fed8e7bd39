/*
 * Holds the three credentials, set only in the constructor; XfUtilTest expects appId as
 * header.app_id, apiKey in the authorization value and apiSecret as the HMAC key.
 */
package com.gitee.cyririo.xunfei.sdk.model;

public class ApiAuth {

    private String appId;
    private String apiKey;
    private String apiSecret;

    public ApiAuth(String appId, String apiKey, String apiSecret) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }
}
