/*
 * Measures the image first without decoding its pixels, then picks a power-of-two sample size. It
 * decodes at that reduced size and writes the result to a new timestamped file in the cache.
 */
package com.renmelia.api_lib.network.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a picked image for upload: scaled down to at most 1280 px and saved as a JPEG in the
 * cache directory.
 */
public class BitmapUtils {

    /** Returns the path of the file to upload; the original path when it cannot be decoded. */
    public static String bitmapToString(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // When the file cannot be decoded, outWidth and outHeight are set to -1, so the loop below
        // does not run.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side divided by it is at most 1280. For
        // example, 3000 px tries 1 (3000), then 2 (1500), and stops at 4 (750).
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80; a failed write falls back to returning the original path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
