/*
 * Shows an image in an ImageView from a per-instance memory map, or puts up the adele placeholder
 * and loads the image on a pool of three threads. The online flag picks the loader for every key.
 * A URL is downloaded into the app cache directory under a file named by the URL's hash, then
 * decoded at a sample size chosen for requiredSize. Any other key is parsed as a video id and its
 * mini thumbnail is fetched. A loaded bitmap is stored in the map and set on the view from the UI
 * thread; a null result leaves the placeholder.
 */
package com.sytetec.CachesHandler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.sytetec.Adapters.YoutubeChannelListAdapter;
import com.sytetec.mxplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows posters from a memory cache, loading missing ones off the UI thread. Online keys are image
 * URLs, downloaded once into the app's cache folder; other keys are media-store video ids.
 */
public class CachesImageLoader {

    Activity activity;
    int requiredSize;
    boolean online;
    File cacheDir;
    /**
     * Synchronized because worker threads put into it while the UI thread reads it.
     */
    Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    ExecutorService executor = Executors.newFixedThreadPool(3);

    public CachesImageLoader(Activity activity, int requiredSize, boolean online) {
        this.activity = activity;
        this.requiredSize = requiredSize;
        this.online = online;
        cacheDir = activity.getCacheDir();
    }

    public void DisplayImage(final String key, final ImageView imageView) {
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // A failed load returns early below, so this placeholder stays shown.
        imageView.setImageResource(R.drawable.adele);
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = online ? getOnlineBitmap(key) : getThumbnail(key);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(key, bitmap);
                // An ImageView may only be changed on the UI thread, so the bitmap is set there.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    Bitmap getThumbnail(String id) {
        try {
            return MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(),
                    Long.parseLong(id), MediaStore.Video.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    Bitmap getOnlineBitmap(String url) {
        // The hash names the file, so a second request for the same URL finds it on disk and skips
        // the network; two URLs with equal hashes share one file.
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        try {
            if (!file.exists()) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                InputStream is = conn.getInputStream();
                OutputStream os = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = is.read(buffer)) != -1; ) {
                    os.write(buffer, 0, n);
                }
                os.close();
                is.close();
                conn.disconnect();
            }
            return decodeFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial download so the next call fetches again instead of decoding a
            // truncated file.
            file.delete();
            return null;
        }
    }

    Bitmap decodeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels; the
        // second pass decodes with the sample size derived from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = YoutubeChannelListAdapter.calculateInSampleSize(options, requiredSize, requiredSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
