/*
 * Command-line demo: builds credentials and one user message per argument after the fourth, then
 * prints XfUtil's signed URL and JSON request.
 */
package com.gitee.cyririo.xunfei.sdk;

import com.gitee.cyririo.xunfei.sdk.consts.ApiVersion;
import com.gitee.cyririo.xunfei.sdk.model.ApiAuth;
import com.gitee.cyririo.xunfei.sdk.model.ModelParams;
import com.gitee.cyririo.xunfei.sdk.model.Text;
import com.gitee.cyririo.xunfei.sdk.util.XfUtil;

import java.util.ArrayList;
import java.util.List;

public class Example {

    // args: VERSION APP_ID API_KEY API_SECRET QUESTION...
    public static void main(String[] args) {
        // valueOf needs an exact constant name such as V3_5 or throws IllegalArgumentException;
        // fewer than four arguments throw ArrayIndexOutOfBoundsException, while exactly four leave
        // texts empty.
        ApiVersion version = ApiVersion.valueOf(args[0]);
        ApiAuth apiAuth = new ApiAuth(args[1], args[2], args[3]);
        List<Text> texts = new ArrayList<>();
        for (int i = 4; i < args.length; i++) {
            texts.add(new Text("user", args[i]));
        }
        System.out.println(XfUtil.genAuthUrl(apiAuth, version));
        System.out.println(XfUtil.genReqMessage(apiAuth, version, new ModelParams(0.5f, 1024, 4), texts));
    }
}
