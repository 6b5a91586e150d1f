package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * One downloaded translation: value of key in language. language and key together are unique, so a
 * downloaded file saved again replaces its rows.
 */
public class TranslationInfo {
    private Long id;
    private String language;
    private String key;
    private String value;

    public TranslationInfo() {
    }

    public TranslationInfo(Long id, String language, String key, String value) {
        this.id = id;
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
