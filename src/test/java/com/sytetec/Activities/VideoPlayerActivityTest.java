/*
 * Drives the launcher under Robolectric over a media store filled by MediaStoreFixture. One test
 * checks the row titles and the extras of the intent that a tap sends. The other checks that a
 * long press toggles a row's highlight.
 */
package com.sytetec.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetec.MediaStoreFixture;
import com.sytetec.Utils.VideoView;
import com.sytetec.mxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void listsTheMediaStoreVideosAndOpensTheTappedOne() {
        MediaStoreFixture.register();
        MediaStoreFixture.insert("/sdcard/a.mp4", "a.mp4", 10, 125000);
        MediaStoreFixture.insert("/sdcard/b.mp4", "b.mp4", 20, 65000);
        VideoPlayerActivity launcher = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        ListView list = MediaStoreFixture.launcherRows(launcher);

        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("b.mp4", ((TextView) row.findViewById(R.id.lcVideoTitle)).getText().toString());

        // Position 1 is the second insert, b.mp4, so the test relies on the provider returning
        // rows in insert order.
        list.performItemClick(row, 1, 0);
        // Robolectric records the started activity instead of launching it.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoView.class.getName(), intent.getComponent().getClassName());
        assertEquals("/sdcard/b.mp4", intent.getStringExtra("videofilename"));
        assertEquals(1, intent.getIntExtra("possttion", -1));
        assertEquals(2, intent.getIntExtra("total", -1));
        // b.mp4's 65000 ms becomes 65 s in the launcher, formatted as 01:05.
        assertEquals("01:05", intent.getStringExtra("durations"));
    }

    @Test
    public void longPressTogglesTheRowHighlight() {
        MediaStoreFixture.register();
        MediaStoreFixture.insert("/sdcard/a.mp4", "a.mp4", 10, 1000);
        ListView list = MediaStoreFixture.launcherRows(Robolectric.buildActivity(VideoPlayerActivity.class).setup().get());

        // Calls the listener directly; it must return true to consume the press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        // A fresh getView shows the row's current selection state.
        View row = list.getAdapter().getView(0, null, list);
        // A selected row carries this solid colour as its background.
        assertEquals(0xfff8d58f, ((ColorDrawable) row.getBackground()).getColor());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        row = list.getAdapter().getView(0, null, list);
        // After the second press the row is back to an unselected background.
        assertTrue(!(row.getBackground() instanceof ColorDrawable));
    }
}
