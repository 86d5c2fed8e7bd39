/*
 * Checks XfUtil's two outputs against independently recomputed values: the URL's authorization
 * query is decoded and its HMAC-SHA256 signature recomputed, and the request JSON is parsed for
 * credentials, parameters and message order.
 */
package com.gitee.cyririo.xunfei.sdk.util;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.net.URLDecoder;
import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.gitee.cyririo.xunfei.sdk.consts.ApiVersion;
import com.gitee.cyririo.xunfei.sdk.model.ApiAuth;
import com.gitee.cyririo.xunfei.sdk.model.ModelParams;
import com.gitee.cyririo.xunfei.sdk.model.Text;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class XfUtilTest {

    private final ApiAuth auth = new ApiAuth("app1", "key1", "secret1");

    @Test
    public void authUrlCarriesAVerifiableSignature() {
        String url = XfUtil.genAuthUrl(auth, ApiVersion.V3_5);
        assertTrue(url, url.startsWith("wss://spark-api.xf-yun.com/v3.5/chat?"));
        Map<String, String> query = new HashMap<>();
        // Splits the query into name=value pairs and URL-decodes each value with plus signs kept,
        // since Base64 text can contain '+'; a pair without '=' makes substring throw.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8, false));
        }
        assertEquals("spark-api.xf-yun.com", query.get("host"));
        // The authorization parameter is itself Base64 text listing api_key, algorithm, signed
        // header names and signature.
        String authorization = Base64.decodeStr(query.get("authorization"));
        assertTrue(authorization, authorization.startsWith(
                "api_key=\"key1\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\""));
        // Rebuilds the signed text as host, date and GET request line joined by \n without a
        // trailing newline; the date is read back from the URL, not fixed.
        String signed = "host: spark-api.xf-yun.com\ndate: " + query.get("date") + "\nGET /v3.5/chat HTTP/1.1";
        // Signs with secret1 and Base64-encodes the digest, which must equal the quoted signature
        // ending the authorization.
        String expected = Base64.encode(new HMac(HmacAlgorithm.HmacSHA256, "secret1".getBytes(StandardCharsets.UTF_8))
                .digest(signed.getBytes(StandardCharsets.UTF_8)));
        assertTrue(authorization, authorization.endsWith("signature=\"" + expected + "\""));
    }

    @Test
    public void reqMessageHoldsParamsAndTextsInOrder() {
        // V2 must give domain generalv2; two texts check that list order survives.
        String json = XfUtil.genReqMessage(auth, ApiVersion.V2, new ModelParams(0.3f, 512, 2),
                Arrays.asList(new Text("system", "be brief"), new Text("user", "hi")));
        JSONObject req = JSONUtil.parseObj(json);
        assertEquals("app1", req.getByPath("header.app_id"));
        JSONObject chat = (JSONObject) req.getByPath("parameter.chat");
        assertEquals("generalv2", chat.getStr("domain"));
        // A zero delta means 0.3f must come back from the JSON exactly as a float.
        assertEquals(0.3f, chat.getFloat("temperature"), 0f);
        assertEquals(512, (int) chat.getInt("max_tokens"));
        assertEquals(2, (int) chat.getInt("top_k"));
        JSONArray texts = (JSONArray) req.getByPath("payload.message.text");
        assertEquals(2, texts.size());
        assertEquals("system", texts.getJSONObject(0).getStr("role"));
        assertEquals("be brief", texts.getJSONObject(0).getStr("content"));
        assertEquals("user", texts.getJSONObject(1).getStr("role"));
        assertEquals("hi", texts.getJSONObject(1).getStr("content"));
    }
}
