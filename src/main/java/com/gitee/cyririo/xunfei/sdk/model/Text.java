/*
 * One chat message of role and content; XfUtilTest expects each under payload.message.text, kept
 * in list order.
 */
package com.gitee.cyririo.xunfei.sdk.model;

public class Text {

    private String role;
    private String content;

    public Text(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
