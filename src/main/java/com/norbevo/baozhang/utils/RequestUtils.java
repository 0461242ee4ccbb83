/*
 * Loads images into ImageViews through Glide, using the login logo as placeholder and error image
 * unless the caller passes a resource id. It also fetches a Bitmap synchronously over
 * HttpURLConnection. Each Glide overload binds to the application context from App, so loads are
 * not tied to an activity's lifecycle.
 */
package com.norbevo.baozhang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestUtils {
    /**
     * Builds a new options object on each call, so a caller can extend it without affecting
     * others.
     */
    public static  RequestOptions getRequest(){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.login_logo)
                .error(R.mipmap.login_logo);
        return options;
    }
    public static void setImageView(String url, ImageView iv_icon){
        Glide.with(App.getContext()).load(url).apply(getRequest()).into(iv_icon);
    }
    public static void setImageView(int resId, ImageView iv_icon){
        Glide.with(App.getContext()).load(resId).apply(getRequest()).into(iv_icon);

    }
    /**
     * errorResId is a drawable resource id used as both placeholder and error image. The image is
     * cropped to a circle.
     */
    public static void setImageView(String url,int errorResId, ImageView iv_icon){
        RequestOptions options = new RequestOptions()
                .placeholder(errorResId)
                .error(errorResId);
        // The circle crop is applied first, then the placeholder options; both merge into the same
        // request.
        Glide.with(App.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(options)
                .into(iv_icon);

    }
    /**
     * Blocks until the download finishes, so it must not run on the main thread, where Android
     * raises NetworkOnMainThreadException.
     */
    public static Bitmap getImageBitmap(String imageurl) {

        /**
         * 该函数是根据对应图片的url下载图片，并且下载完成后返回对应的bitmap
         */

        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;

        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();    //利用HttpURLConnection对象来获取图片
            // Only connecting is limited to 6000 ms; no read timeout is set here.
            connection.setConnectTimeout(6000); //设置超时
            connection.setDoInput(true);
            connection.setUseCaches(false);           //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            // Any failure, such as a malformed URL or an HTTP error, is logged and leaves bitmap
            // null; decodeStream also returns null for data it cannot decode.
            e.printStackTrace();
            LogUtils.e(e.getMessage()+"="+e.toString());
        } finally {
            // connection is still null if the URL could not be parsed or opened, so it is checked
            // before disconnecting.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bitmap;

    }

}
