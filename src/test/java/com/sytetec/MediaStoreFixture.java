package com.sytetec;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sytetec.Activities.VideoPlayerActivity;
import com.sytetec.Utils.VideoView;


import com.sytetec.stubs.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * Registers the media-store stand-in and fills it, as a device's media scanner would, and opens
 * the player from the launcher as a user does.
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

    public static ListView launcherRows(VideoPlayerActivity launcher) {
        return (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the launcher's row at this position and starts the player with the intent it sends. */
    public static VideoView openPlayer(VideoPlayerActivity launcher, int position) {
        launcherRows(launcher).performItemClick(null, position, 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(VideoView.class, intent).setup().get();
    }
}
