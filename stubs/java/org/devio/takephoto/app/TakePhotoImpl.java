// Stand-in for the TakePhoto library (org.devio.takephoto): starts the system camera or image
// picker, crops in-process when asked, and reports the image's file path to the listener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera: ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT (a file Uri is turned into a content Uri of the
 * FileProvider "<package>.fileprovider"; when no such provider covers the file, EXTRA_OUTPUT is
 * left out and the camera's small "data" bitmap is saved to the file instead); on RESULT_OK the
 * photo is read from the file of the given Uri. Gallery: ACTION_GET_CONTENT for
 * "image/*"; on RESULT_OK a file Uri gives its path, any other Uri is copied into a file in the
 * cache dir. With CropOptions the image is centre-cropped and scaled into the given Uri, whose
 * path is then returned. RESULT_CANCELED calls takeCancel; other failures call takeFail.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1003;
    private static final int REQUEST_GALLERY = 1005;

    private static final String KEY_OUT_URI = "takephoto.outUri";
    private static final String KEY_OUTPUT_GIVEN = "takephoto.outputGiven";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_CROP_VALUES = "takephoto.cropValues";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private boolean outputGiven;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        startCapture(outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        startGallery(outPutUri, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        outputGiven = savedInstanceState.getBoolean(KEY_OUTPUT_GIVEN);
        int[] values = savedInstanceState.getIntArray(KEY_CROP_VALUES);
        if (savedInstanceState.getBoolean(KEY_CROP) && values != null) {
            cropOptions = new CropOptions.Builder().setAspectX(values[0]).setAspectY(values[1])
                    .setOutputX(values[2]).setOutputY(values[3]).setWithOwnCrop(values[4] != 0).create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
        outState.putBoolean(KEY_OUTPUT_GIVEN, outputGiven);
        outState.putBoolean(KEY_CROP, cropOptions != null);
        if (cropOptions != null) {
            outState.putIntArray(KEY_CROP_VALUES, new int[]{cropOptions.getAspectX(), cropOptions.getAspectY(),
                    cropOptions.getOutputX(), cropOptions.getOutputY(), cropOptions.isWithOwnCrop() ? 1 : 0});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(TResult.of(null), "result code " + resultCode);
            return;
        }
        try {
            String path;
            if (requestCode == REQUEST_CAPTURE) {
                if (outUri == null) {
                    listener.takeFail(TResult.of(null), "no output uri");
                    return;
                }
                Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (!outputGiven && thumbnail != null) {
                    write(thumbnail, outUri);
                }
                path = toPath(outUri);
                if (cropOptions != null) {
                    path = crop(path, outUri, cropOptions);
                }
            } else {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    listener.takeFail(TResult.of(null), "no image picked");
                    return;
                }
                path = toPath(picked);
                if (cropOptions != null && outUri != null) {
                    path = crop(path, outUri, cropOptions);
                }
            }
            listener.takeSuccess(TResult.of(TImage.of(path)));
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), String.valueOf(e.getMessage()));
        }
    }

    private void startCapture(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                        new File(outPutUri.getPath()));
            } catch (RuntimeException e) {
                // No FileProvider covers this file, and a file Uri may not leave the app: the
                // camera then returns its small "data" bitmap, which is saved to the file.
                target = null;
            }
        }
        outputGiven = target != null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (target != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAPTURE);
    }

    private void startGallery(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "no app can take or pick a photo");
        }
    }

    /** The file path of uri: its own path for a file Uri, else a copy in the cache dir. */
    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new IOException("no image at " + file);
            }
            return file.getAbsolutePath();
        }
        File copy = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return copy.getAbsolutePath();
    }

    /** Centre-crops and scales the image at srcPath into target; returns target's file path. */
    private String crop(String srcPath, Uri target, CropOptions options) throws IOException {
        // No crop screen is shown here: the centre is cut out at the ratio without asking the
        // user. The library instead lets the user frame the crop, in its own crop screen when
        // withOwnCrop is true and in the system crop app otherwise.
        Bitmap source = BitmapFactory.decodeFile(srcPath);
        if (source == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int aspectX = options.getAspectX();
        int aspectY = options.getAspectY();
        if (aspectX <= 0 || aspectY <= 0) {
            aspectX = options.getOutputX();
            aspectY = options.getOutputY();
        }
        Bitmap cropped = source;
        if (aspectX > 0 && aspectY > 0) {
            int cropWidth = width;
            int cropHeight = height;
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = Math.max(1, (int) ((long) height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * aspectY / aspectX));
            }
            cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);
        }
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, options.getOutputX(), options.getOutputY(), true);
        }
        write(cropped, target);
        return toPath(target);
    }

    /** Writes bitmap as a JPEG to target. */
    private void write(Bitmap bitmap, Uri target) throws IOException {
        OutputStream out;
        if ("file".equals(target.getScheme())) {
            File file = new File(target.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
        } else {
            out = activity.getContentResolver().openOutputStream(target);
        }
        if (out == null) {
            throw new IOException("cannot write " + target);
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
