// Stand-in for PictureSelector's LocalMedia (not served here): one picked file with its cropped
// and compressed copies.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Only four strings and Serializable, unlike the library's Parcelable LocalMedia, which also holds
 * width, height and more.
 */
public class LocalMedia implements Serializable {
    private String path, cutPath, compressPath, mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
