/*
 * Server base URL, read once from a system property when the interface is initialized.
 */
package com.jaldetra.surfaceprecision.mvp.model.api;

/**
 * 服务器地址。由系统属性 surfaceprecision.api 设定，默认指向本机
 */
public interface Api {
    String APP_DOMAIN = System.getProperty("surfaceprecision.api", "http://127.0.0.1:8686/");
}
