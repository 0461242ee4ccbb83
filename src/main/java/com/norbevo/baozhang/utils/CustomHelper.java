/*
 * Starts a TakePhoto capture or gallery pick with a square crop, writing into a new file in the
 * app's cache dir. The result comes back through TakePhoto's callbacks.
 */
package com.norbevo.baozhang.utils;

import android.app.Activity;
import android.net.Uri;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.CropOptions;

import java.io.File;

/**
 * 头像选取：拍照或从相册选择，裁成正方形写入缓存目录下的新文件
 */
public class CustomHelper {

    /**
     * @param fromCapture true 拍照，false 从相册选择
     */
    public static void onClick(Activity activity, boolean fromCapture, TakePhoto takePhoto) {
        // The millisecond timestamp gives each pick its own file name, so an earlier avatar isn't
        // overwritten. DataCleanManagerUtil.clearAllCache also removes these files.
        Uri imageUri = Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg"));
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        if (fromCapture) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
        } else {
            takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
        }
    }
}
