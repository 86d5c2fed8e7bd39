/*
 * Pairs each chat API version with an endpoint path and a domain; XfUtilTest expects the path in
 * the signed URL and the domain under parameter.chat.
 */
package com.gitee.cyririo.xunfei.sdk.consts;

public enum ApiVersion {
    V1_5("/v1.1/chat", "general"),
    V2("/v2.1/chat", "generalv2"),
    V3("/v3.1/chat", "generalv3"),
    V3_5("/v3.5/chat", "generalv3.5");

    private final String path;
    private final String domain;

    ApiVersion(String path, String domain) {
        this.path = path;
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public String getDomain() {
        return domain;
    }
}
