/*
 * Exercises CachesImageLoader against a local HTTP server and against the media-store thumbnail
 * stub. Each load finishes on an executor thread and lands through runOnUiThread. The tests
 * therefore poll, sleeping and idling Robolectric's main looper until the placeholder is replaced.
 */
package com.sytetec.CachesHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.sytetec.MediaStoreFixture;
import com.sytetec.mxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CachesImageLoaderTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Runs the main looper until the view no longer shows the placeholder, or 5 s pass. */
    static void awaitLoad(ImageView view) throws InterruptedException {
        // Loops until the drawable is a bitmap not built from the placeholder resource. A timeout
        // does not fail here; the caller's assertions do.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.adele); i++) {
            Thread.sleep(20);
            // runOnUiThread posts to the paused main looper, and idling runs the post that sets
            // the bitmap.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void downloadsAUrlOnceThenShowsItFromTheCache() throws Exception {
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/play_big.png"));
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/poster.png", exchange -> {
            // Counts hits so the test can show the second display did not download again.
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/poster.png";
            CachesImageLoader loader = new CachesImageLoader(activity, 30, true);
            ImageView first = new ImageView(activity);
            loader.DisplayImage(url, first);
            // The placeholder is set synchronously, before the download starts.
            assertEquals(R.drawable.adele, resourceOf(first));
            awaitLoad(first);
            assertEquals(60, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

            ImageView second = new ImageView(activity);
            // A memory-cache hit sets the bitmap synchronously, so no wait is needed.
            loader.DisplayImage(url, second);
            assertEquals(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());
            assertEquals(1, requests.get());
            // The downloaded file stays in the cache folder under its hash-named file.
            assertTrue(activity.getCacheDir().list().length > 0);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void showsTheMediaStoreThumbnailOfAVideoId() throws Exception {
        MediaStoreFixture.register();
        ImageView view = new ImageView(activity);
        // online is false, so "1" is read as a video id and MediaStoreFixture's stub thumbnail
        // comes back.
        new CachesImageLoader(activity, 50, false).DisplayImage("1", view);
        awaitLoad(view);
        assertTrue(MediaStoreFixture.thumbnail.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    @Test
    public void keepsThePlaceholderForAKeyThatLoadsNothing() throws Exception {
        ImageView view = new ImageView(activity);
        // With online false, "not-an-id" fails to parse as a video id, so the load returns null
        // and nothing is posted.
        new CachesOnlineImageLoader(activity, 50, false).DisplayImage("not-an-id", view);
        // Gives the worker time to finish before idling; awaitLoad is not used because the view
        // never leaves the placeholder.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.adele, resourceOf(view));
    }
}
