/*
 * Checks the format of a mobile number and saves a bitmap into the public Pictures folder, telling
 * the media scanner so the picture shows in the gallery. Results come back as a return value or as
 * toasts.
 */
package com.norbevo.baozhang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 格式校验工具
 */
public class FormatUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNO(String mobile) {
        // Null gives false, not an error. For example, "13800000000" matches, "12800000000" fails
        // on the second digit, and a 10-digit string fails on length.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 把图片存为 JPEG 放进相册（Pictures 目录）并通知媒体库
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // The stream is closed by try-with-resources. On IOException it toasts and returns before
        // the scan broadcast, so a failed file is never announced.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
