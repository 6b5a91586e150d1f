package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A row of the language list: display name, language code and whether it is the chosen one.
 */
public class LanguageInfo {
    private String name;
    private String code;
    private boolean choose;

    public LanguageInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
