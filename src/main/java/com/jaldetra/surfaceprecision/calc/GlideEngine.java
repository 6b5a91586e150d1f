/*
 * Image loader handed to PictureSelector, which loads grid thumbnails with Glide from one shared
 * instance returned by createGlideEngine.
 */
package com.jaldetra.surfaceprecision.calc;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器（PictureSelector）的图片加载引擎，用 Glide 加载。
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * 图片列表的缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Decodes the image at 200 by 200 pixels, then centre-crops it to fill the view.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
