// Stand-in for MVPArms' ImageLoader (not served here): loads an image into a view through Glide.
package com.jess.arms.http.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    /** source: a url, file, uri or resource id, as Glide takes it. */
    public void loadImage(ImageView target, Object source) {
        Glide.with(target).load(source).into(target);
    }
}
