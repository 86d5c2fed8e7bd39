/*
 * Builds the two things a client needs to call the chat service over a WebSocket: a signed wss URL
 * and the JSON request body. genAuthUrl signs the host, the current date and the request line with
 * HMAC-SHA256 keyed by the API secret, then puts the Base64 authorization together with the date
 * and host into the query string. genReqMessage nests the app id, the chat settings taken from the
 * version and ModelParams, and the text list into header, parameter and payload sections.
 */
package com.gitee.cyririo.xunfei.sdk.util;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.text.StrBuilder;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.gitee.cyririo.xunfei.sdk.consts.ApiVersion;
import com.gitee.cyririo.xunfei.sdk.model.ApiAuth;
import com.gitee.cyririo.xunfei.sdk.model.ModelParams;
import com.gitee.cyririo.xunfei.sdk.model.Text;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class XfUtil {

    public static String genAuthUrl(ApiAuth apiAuth, ApiVersion version) {
        // 当前时间RFC1123格式
        String datetime = DateUtil.format(DateUtil.date(), DatePattern.HTTP_DATETIME_FORMAT);
        // The host is used in the signed string, the URL and the query parameter, so all three
        // must stay identical or the signature will not match.
        String host = "spark-api.xf-yun.com";
        // 拼接
        String signatureOrigin = StrBuilder.create().append("host: ").append(host).append("\n")
                .append("date: ").append(datetime).append("\n")
                .append("GET ").append(version.getPath()).append(" HTTP/1.1")
                .toString();
        // 进行hmac-sha256签名
        HMac mac = new HMac(HmacAlgorithm.HmacSHA256, apiAuth.getApiSecret().getBytes(StandardCharsets.UTF_8));
        // The digest covers the three newline-joined lines exactly, so any change in spacing or
        // order of signatureOrigin changes the signature.
        byte[] bytes = mac.digest(signatureOrigin.getBytes(StandardCharsets.UTF_8));
        String signatureSha = Base64.encode(bytes);

        // 拼接
        String headersOrigin = "host date request-line";
        // The headers value names the signed lines in the same order they were joined above, which
        // is why it reads "host date request-line".
        String authorizationOrigin = StrBuilder.create()
                .append("api_key=\"").append(apiAuth.getApiKey()).append("\", ")
                .append("algorithm=\"").append("hmac-sha256").append("\", ")
                .append("headers=\"").append(headersOrigin).append("\", ")
                .append("signature=\"").append(signatureSha).append("\"")
                .toString();
        // 进行base64编码
        String authorization = Base64.encode(authorizationOrigin);
        // 拼接url
        String urlBase = StrUtil.format("wss://{}{}", host, version.getPath());
        // authorization=xxx&date=now&host=spark-api.xf-yun.com
        String url = StrUtil.format("{}?authorization={}&date={}&host={}", urlBase, authorization, datetime, host);
        // Percent-encodes the query values, such as the spaces and commas in the date.
        return HttpUtil.encodeParams(url, StandardCharsets.UTF_8);
    }

    public static String genReqMessage(ApiAuth apiAuth, ApiVersion version, ModelParams params, List<Text> text) {
        Dict header = Dict.create()
                .set("app_id", apiAuth.getAppId());

        // The domain comes from the API version, so each version's path and domain travel
        // together.
        Dict parameter = Dict.create()
                .set("chat", Dict.create()
                        .set("domain", version.getDomain())
                        .set("temperature", params.getTemperature())
                        .set("max_tokens", params.getMaxTokens())
                        .set("top_k", params.getTopK())
                );

        Dict payload = Dict.create()
                .set("message", Dict.create()
                        .set("text", text)
                );

        Dict reqMessage = Dict.create()
                .set("header", header)
                .set("parameter", parameter)
                .set("payload", payload);
        return JSONUtil.toJsonStr(reqMessage);
    }
}
