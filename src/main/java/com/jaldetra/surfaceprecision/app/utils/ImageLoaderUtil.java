/*
 * Loads images and user avatars into image views with Glide, each method choosing its own memory
 * cache, disk cache and error drawable. The avatar loaders show a gender drawable instead of
 * loading when the url is blank or whitespace, and they crop the result to a circle. Only
 * loadUserAvatar passes its url through getUrlPath, which prefixes paths without "http" with a
 * fixed image host.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaldetra.surfaceprecision.R;

/**
 * 图片加载帮助类
 */

public class ImageLoaderUtil {

    /**
     * not use disk cache
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageSkipCache(Context context, Object url, ImageView imageView) {
        // With both the memory and the disk cache off, every call loads and decodes the image from
        // its source again.
        RequestOptions requestOptions = new RequestOptions()
                // 设置跳过内存缓存
                .skipMemoryCache(true)
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .load(url)
                .into(imageView);
    }

    public static void loadUserAvatarFromLocal(Context context, String url, AppCompatImageView imageView, int gender) {
        if (StringUtils.isTrimEmpty(url)) {
            // Here gender 0 picks the male drawable and any other value picks the female one.
            if (gender == 0) {
                imageView.setImageResource(R.drawable.user_male);
            } else {
                imageView.setImageResource(R.drawable.user_female);
            }
            return;
        }
        // The url is used as given, without getUrlPath. The gray background serves as both
        // placeholder and error image, memory caching stays on, and nothing is written to disk.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                //占位符最先在内存取值，取不到再到disk取值，并加载，如果都没有则取占位符
                .placeholder(R.drawable.gray_default_user_bg)
                .skipMemoryCache(false)
                .error(R.drawable.gray_default_user_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(url)
                .into(imageView);
    }

    public static void loadUserAvatar(Context context, String url, AppCompatImageView imageView,int gender) {
        if (StringUtils.isTrimEmpty(url)) {
            if (gender == 0) {
                imageView.setImageResource(R.drawable.user_male);
            } else {
                imageView.setImageResource(R.drawable.user_female);
            }
            return;
        }
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                //占位符最先在内存取值，取不到再到disk取值，并加载，如果都没有则取占位符
                .placeholder(imageView.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(gender == 1 ? R.drawable.user_female : R.drawable.user_male)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(getUrlPath(url))
                .into(imageView);
    }

    /**
     * 并不是所有的url都需要拼接域名
     * @param path url
     * @return url
     */
    public static String getUrlPath(String path) {
        if (!TextUtils.isEmpty(path) && path.contains("http")) {
            return path;
        } else {
            return "https://images.example/" + path;
        }

    }
    

    public static void loadUserIcon(Context context, String url, ImageView imageView) {
    }

    public static void loadUserIcon(Context context, String url, ImageView imageView,int gender) {
    }

    /**
     * not use disk cache
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageNoneDiskCache(Context context, Object url, ImageView imageView) {
        // Only the disk cache is skipped here, and Glide's memory cache still applies.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * not use disk cache
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageNoneDiskCache(Context context, Object url, ImageView imageView, int errorRes) {
        // Same as the overload above, but errorRes is shown when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadLocalImage(Context context, Object url, ImageView imageView) {
        // Skips the memory cache but caches the decoded resource on disk.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .load(url)
                .into(imageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, int errorRes) {
        // Memory cache as Glide's default, decoded resource cached on disk, and errorRes shown
        // when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
