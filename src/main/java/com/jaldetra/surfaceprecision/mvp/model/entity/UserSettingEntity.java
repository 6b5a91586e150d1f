/*
 * Holds one stored setting of an account as a mutable bean: the constructor or the setters fill
 * keyId, uid, cls_name, content and updated_at, and nothing checks or converts them.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A stored account setting (cls_name names it, content holds it).
 */
public class UserSettingEntity {
    /**
     * Boxed so a row without a local key yet can hold null.
     */
    private Long keyId;
    private Long uid;
    private String cls_name;
    private String content;
    /**
     * Kept as a String; the class neither parses nor compares it.
     */
    private String updated_at;

    public UserSettingEntity() {
    }

    /**
     * Arguments follow field order; cls_name, content and updated_at are all Strings, so a swap
     * among them compiles.
     */
    public UserSettingEntity(Long keyId, Long uid, String cls_name, String content, String updated_at) {
        this.keyId = keyId;
        this.uid = uid;
        this.cls_name = cls_name;
        this.content = content;
        this.updated_at = updated_at;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
