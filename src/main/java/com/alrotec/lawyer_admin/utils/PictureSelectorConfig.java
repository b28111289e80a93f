/*
 * Starts PictureSelector screens for taking a photo, choosing images or choosing videos, all wired
 * to one Glide-backed image engine held as a static constant. Each method only builds and launches
 * the request and returns nothing. The selected media must be read later from the activity's
 * result.
 */
package com.alrotec.lawyer_admin.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens PictureSelector; the chosen media come back to the activity's onActivityResult
 * (camera REQUEST_CAMERA, images CHOOSE_REQUEST, videos 166), images compressed. forResult is given the library's own
 * default animations, as its one-argument form would pick them, because that form's overloads
 * need androidx.activity's result API, which the build lacks.
 */
public class PictureSelectorConfig {
    /**
     * Every load goes through Glide. The five-argument form ignores the long-image view and the
     * completion callback, and loads into the plain ImageView just as the three-argument form
     * does.
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped to fill their views, unlike the two
            // preview loads above.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    };

    public static void initCameraConfig(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).imageEngine(GLIDE_ENGINE)
                .isCompress(true).forResult(PictureConfig.REQUEST_CAMERA, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    public static void initSingleConfig(Activity activity, int maxSelectNum) {
        // A maximum above 1 gives MULTIPLE mode, and 1 or less gives SINGLE. For example, 9 allows
        // picking several images and 1 allows one. isCamera(false) leaves the camera entry out of
        // the grid.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GLIDE_ENGINE)
                .maxSelectNum(maxSelectNum).selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(false).isCompress(true).forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    public static void initSingleConfigVideo(Activity activity, int maxSelectNum) {
        // Videos are chosen the same way, but without an isCompress call, and under their own
        // request code.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo()).imageEngine(GLIDE_ENGINE)
                .maxSelectNum(maxSelectNum).selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(false).forResult(166, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}
