/*
 * A single Robolectric test used as an entry point. Its results go to standard output rather than
 * to assertions, so it fails only if a step throws.
 */
package com.sytetec;

import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetec.Activities.VideoPlayerActivity;
import com.sytetec.Utils.VideoView;
import com.sytetec.mxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app on its host: fills the media store from stubs/videos.csv, opens the launcher,
 * prints its rows, taps the first and prints what the player shows. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MediaStoreFixture.register();
        // ControllersTest shows the brightness button doing nothing when this setting is missing,
        // so a value is stored before the player opens.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 128);
        for (String line : Files.readAllLines(Paths.get("stubs/videos.csv"))) {
            // Each line holds a path, a display name, a size and a duration in milliseconds. A
            // line with fewer than four comma-separated fields, a blank line included, throws an
            // index error here.
            String[] f = line.split(",");
            MediaStoreFixture.insert(f[0], f[1], Long.parseLong(f[2]), Long.parseLong(f[3]));
        }
        VideoPlayerActivity launcher = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        System.out.println("Launcher rows:");
        ListView rows = MediaStoreFixture.launcherRows(launcher);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView title = rows.getAdapter().getView(i, null, rows).findViewById(R.id.lcVideoTitle);
            System.out.println("  " + i + ": " + title.getText());
        }
        // Taps row 0 through the launcher's own click listener, so the player receives exactly the
        // extras a real tap sends.
        VideoView player = MediaStoreFixture.openPlayer(launcher, 0);
        android.widget.VideoView video = player.findViewById(R.id.videoView);
        TextView duration = player.findViewById(R.id.durationss);
        System.out.println("Player opened: " + shadowOf(video).getVideoPath() + " (" + duration.getText() + ")");
    }
}
