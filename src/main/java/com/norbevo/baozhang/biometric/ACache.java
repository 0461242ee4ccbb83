/*
 * Stores strings as UTF-8 files named by each key's hash, in an ACache folder under the app cache
 * directory. Read and write errors are printed and swallowed, so callers only ever see a missing
 * value.
 */
package com.norbevo.baozhang.biometric;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件缓存：每个键一个文件，放在缓存目录的 ACache 下
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The instance is rebuilt if a context reports a different cache directory; otherwise
        // every call returns the same object.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public synchronized void put(String key, String value) {
        dir.mkdirs();
        // FileOutputStream truncates the file, so a put fully replaces the previous value.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 保存的值，没有时为 null
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so the loop repeats until the buffer is
            // full; if the file shrank in the meantime, -1 ends the loop and only the bytes read
            // are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        // Example: the key "iv" has hashCode 3373, so its file is named 3373; a negative hash
        // gives a name such as -42.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
