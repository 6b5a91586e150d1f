/*
 * Describes the translation package: the zip address, a version number and the list of languages.
 * getConfigs compares lang_ver with the version it stored and downloads url only when the two
 * differ.
 */
package com.jaldetra.surfaceprecision.mvp.model.response;

import java.util.List;

/**
 * 翻译文件信息：压缩包地址、版本号与语言列表
 */
public class TranslationFileResp {
    private String url;
    /**
     * Compared for inequality, not order, so a lower server version also triggers a download.
     */
    private int lang_ver;
    private List<TranslationFile> lang_list;

    public String getUrl() {
        return url;
    }

    public int getLang_ver() {
        return lang_ver;
    }

    public List<TranslationFile> getLang_list() {
        return lang_list;
    }

    /**
     * code becomes the key of langMap and must match a file name "<code>.lang" inside the zip, or
     * that file is skipped. name becomes the value for that key.
     */
    public static class TranslationFile {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
