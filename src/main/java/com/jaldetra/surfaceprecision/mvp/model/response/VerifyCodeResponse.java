package com.jaldetra.surfaceprecision.mvp.model.response;

/**
 * 验证码校验、重置密码的返回体：成功时服务端只回空对象
 */
public class VerifyCodeResponse {
}
