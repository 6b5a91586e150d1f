package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * One entry of the server's users_setting list: cls_name names the setting, content holds it.
 */
public class UserSetting {
    private String cls_name;
    private String content;

    public UserSetting() {
    }

    public String getCls_name() {
        return cls_name;
    }

    public String getContent() {
        return content;
    }
}
