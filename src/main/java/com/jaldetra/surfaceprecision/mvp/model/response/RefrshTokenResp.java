/*
 * Carries the new token pair, which refreshtoken writes into SPUtils under the keys token and
 * refresh_token, replacing the old pair.
 */
package com.jaldetra.surfaceprecision.mvp.model.response;

/**
 * 刷新token的返回体：新的token与refresh_token
 */
public class RefrshTokenResp {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
