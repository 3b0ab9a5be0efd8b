/*
 * The cache size is measured by summing file lengths under Glide's photo cache folder and printing
 * the total in 1024-based units. Clearing drops Glide's memory cache on the calling thread and
 * starts a separate thread for its disk cache. It then deletes everything else under the internal
 * and external cache folders, skipping the Glide folder that the other thread is clearing.
 */
package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size of the image cache, and clearing of the app's caches (memory, Glide's disk cache and the
 * cache folders).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The size of Glide's disk cache, e.g. "1.50MB". */
    public String getImageCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : sizeOf(dir));
    }

    public void clearAllCache(Context context) {
        final Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so
        // clearAllCache must be called from the main thread and the disk clear gets its own
        // thread.
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
        File glideDir = Glide.getPhotoCacheDir(context);
        // The Glide folder is passed as keep, which leaves it to the disk-cache thread.
        deleteChildren(context.getCacheDir(), glideDir);
        deleteChildren(context.getExternalCacheDir(), glideDir);
    }

    private static void deleteChildren(File dir, File keep) {
        // A null dir, a plain file or an unreadable folder yields null here, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.equals(keep)) {
                deleteChildren(file, keep);
                // Children are deleted first because File.delete fails on a folder that is not
                // empty, and a failed delete is ignored.
                file.delete();
            }
        }
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file, so the recursion ends by counting that
            // file's own length.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // The thresholds are powers of 1024: 1536 bytes print as "1.50KB" and 1572864 bytes as
            // "1.50MB".
            return String.format(Locale.CHINA, "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", bytes / 1024.0 / 1024);
        }
        return String.format(Locale.CHINA, "%.2fGB", bytes / 1024.0 / 1024 / 1024);
    }
}
