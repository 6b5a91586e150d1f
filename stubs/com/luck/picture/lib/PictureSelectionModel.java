// Stand-in for PictureSelector's PictureSelectionModel (not served here): the chained options of
// one pick; forResult starts the stand-in gallery screen with them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    /** The options of the pick in progress, read by PictureSelectorActivity. */
    static PictureSelectionModel current;

    private final Activity activity;
    int selectionMode = PictureConfig.MULTIPLE, maxSelectNum = 9, spanCount = 4;
    int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    int aspectX, aspectY, cropQuality = 90, compressQuality = 80, minimumCompressKb = 100;
    boolean singleDirectReturn, returnEmpty, gif, maxSelectMask, crop, compress;
    ImageEngine engine;

    /**
     * Holds no choose mode, unlike the library's model, whose constructor records which kind of
     * media to list.
     */
    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean b) {
        singleDirectReturn = b;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        spanCount = count;
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean b) {
        returnEmpty = b;
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) {
        maxSelectMask = b;
        return this;
    }

    public PictureSelectionModel isGif(boolean b) {
        gif = b;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        orientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        engine = imageEngine;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean b) {
        crop = b;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean b) {
        return enableCrop(b);
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        cropQuality = quality;
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return cropCompressQuality(quality);
    }

    public PictureSelectionModel compress(boolean b) {
        compress = b;
        return this;
    }

    public PictureSelectionModel isCompress(boolean b) {
        return compress(b);
    }

    public PictureSelectionModel compressQuality(int quality) {
        compressQuality = quality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressKb = kb;
        return this;
    }

    // Options of the library's own gallery, preview, camera and crop screens, which this plain
    // picker does not have: accepted and left without effect.

    public PictureSelectionModel previewImage(boolean b) { return this; }

    public PictureSelectionModel isPreviewImage(boolean b) { return this; }

    public PictureSelectionModel isCamera(boolean b) { return this; }

    public PictureSelectionModel setLanguage(int language) { return this; }

    public PictureSelectionModel imageFormat(String suffix) { return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { return this; }

    public PictureSelectionModel sizeMultiplier(float f) { return this; }

    public PictureSelectionModel hideBottomControls(boolean b) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }

    public PictureSelectionModel showCropFrame(boolean b) { return this; }

    public PictureSelectionModel showCropGrid(boolean b) { return this; }

    public PictureSelectionModel openClickSound(boolean b) { return this; }

    public PictureSelectionModel isOpenClickSound(boolean b) { return this; }

    public PictureSelectionModel previewEggs(boolean b) { return this; }

    public PictureSelectionModel synOrAsy(boolean b) { return this; }

    public PictureSelectionModel rotateEnabled(boolean b) { return this; }

    public PictureSelectionModel scaleEnabled(boolean b) { return this; }

    public PictureSelectionModel isDragFrame(boolean b) { return this; }

    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }

    public PictureSelectionModel isWithVideoImage(boolean b) { return this; }

    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { return this; }

    public PictureSelectionModel isAndroidQTransform(boolean b) { return this; }

    public void forResult(int requestCode) {
        current = this;
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
    }
}
