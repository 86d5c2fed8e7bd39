/*
 * Holds sampling settings in boxed types, set only in the constructor; XfUtilTest expects them
 * under parameter.chat as temperature, max_tokens and top_k, e.g. 0.3, 512, 2.
 */
package com.gitee.cyririo.xunfei.sdk.model;

public class ModelParams {

    private Float temperature;
    private Integer maxTokens;
    private Integer topK;

    public ModelParams(Float temperature, Integer maxTokens, Integer topK) {
        this.temperature = temperature;
        this.maxTokens = maxTokens;
        this.topK = topK;
    }

    public Float getTemperature() {
        return temperature;
    }

    public Integer getMaxTokens() {
        return maxTokens;
    }

    public Integer getTopK() {
        return topK;
    }
}
