package com.sytetec;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;


import com.sytetec.stubs.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * Registers the media-store stand-in and fills it, as a device's media scanner would.
 */
public class MediaStoreFixture {

    public static Bitmap thumbnail;

    public static void register() {
        thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static void insert(String path, String name, long size, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.SIZE, size);
        values.put(MediaStore.Video.Media.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
