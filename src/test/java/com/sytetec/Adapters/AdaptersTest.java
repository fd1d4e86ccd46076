/*
 * Builds one row from each list adapter with a one-item list and checks the title text, typeface
 * and image that each adapter puts in it. It also checks the sample-size helper that poster
 * decoding uses. Rows are created against a bare Robolectric activity and a FrameLayout parent,
 * without being attached to a window.
 */
package com.sytetec.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetec.Activities.BaseActivity;
import com.sytetec.Utils.Video;
import com.sytetec.mxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads which drawable resource the ImageView's drawable was inflated from, through
     * Robolectric's shadow; this is how the placeholder is recognised.
     */
    static int resourceOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedsRowShowsTitleAndPosterPlaceholder() {
        Video video = new Video("1", "Feed", "/sdcard/feed.jpg", "60", null, 0);
        View row = new FeedsAdapter(activity, Arrays.asList(video)).getView(0, null, parent);

        assertEquals("Feed", text(row, R.id.lcVideoTitle));
        assertEquals("", text(row, R.id.lcVideoArtist));
        // The poster slot shows the adele placeholder as soon as the row is built.
        assertEquals(R.drawable.adele, resourceOf(row, R.id.lcVideoImage));
    }

    @Test
    public void youTubeRowShowsTitleDurationThumbnailAndEdge() {
        // The assertions run right after getView, before any background load could finish, so the
        // poster is still the placeholder.
        Video video = new Video("1", " Clip ", null, "3725", "http://127.0.0.1:1/none.png", 0);
        View row = new YouTubeVideoListAdapter(activity, Arrays.asList(video)).getView(0, null, parent);

        TextView title = row.findViewById(R.id.movie_title);
        // Spaces around the title are trimmed.
        assertEquals("Clip", title.getText().toString());
        assertSame(BaseActivity.listTypeFace, title.getTypeface());
        // 3725 seconds split into 1 hour, 2 minutes and 5 seconds, written with these unit
        // suffixes.
        assertEquals("1hh :2mm :5ss", text(row, R.id.movie_duration));
        assertEquals(R.drawable.adele, resourceOf(row, R.id.movie_poster));
        assertTrue(row.findViewById(R.id.listindicator).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void channelRowShowsTitleAndScaledDrawablePoster() {
        // There is no thumbnail URL; the poster comes from the play_big drawable resource id.
        Video video = new Video("1", "Cartoon", null, "0", null, R.drawable.play_big);
        View row = new YoutubeChannelListAdapter(activity, Arrays.asList(video)).getView(0, null, parent);

        TextView title = row.findViewById(R.id.lcCartoonitle);
        assertEquals("Cartoon", title.getText().toString());
        assertSame(BaseActivity.cartoonTypeFace, title.getTypeface());
        // The channel row holds a decoded bitmap rather than the resource drawable itself.
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.lcCartoonImage)).getDrawable()).getBitmap());
    }

    @Test
    public void videosRowShowsAFrameOfTheRawVideo() {
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xffff0000);
        // The adapter is expected to build this android.resource URI from resource id 7 and ask
        // for the frame at 100000 microseconds; the red frame is registered for exactly that URI
        // and time.
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/7");
        ShadowMediaMetadataRetriever.addFrame(activity, uri, 100000L, frame);
        Video video = new Video("1", "Raw", null, "0", null, 7);
        View row = new VideosListAdapter(activity, Arrays.asList(video)).getView(0, null, parent);

        assertEquals("Raw", text(row, R.id.lcVideoTitle));
        assertTrue(frame.sameAs(((BitmapDrawable) ((ImageView) row.findViewById(R.id.lcVideoImage)).getDrawable()).getBitmap()));
    }

    @Test
    public void inSampleSizeHalvesWhileBothSidesStayAboveTheRequest() {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.outWidth = 400;
        options.outHeight = 300;
        // 400x300 against a 60x60 request gives 4, so the decoded image is 100x75.
        assertEquals(4, YoutubeChannelListAdapter.calculateInSampleSize(options, 60, 60));
        options.outWidth = 50;
        options.outHeight = 40;
        // An image already smaller than the request is not sampled down.
        assertEquals(1, YoutubeChannelListAdapter.calculateInSampleSize(options, 60, 60));
    }
}
