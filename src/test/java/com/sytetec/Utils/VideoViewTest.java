/*
 * Drives the player activity through the launcher, as a user would, with three media-store videos.
 * It checks the playback buttons, the in-player list, next and previous, locking, size modes and
 * orientation. It also checks the volume and brightness controls, the gestures, and the
 * interstitial shown on completion and on back. Robolectric's main looper is paused, so idle
 * advances its clock to run posted timers. The shadow VideoView reports path, duration and
 * position without decoding any media.
 */
package com.sytetec.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sytetec.Activities.VideoPlayerActivity;
import com.sytetec.MediaStoreFixture;
import com.sytetec.mxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    /** Fills the media store with three videos and opens the player on one from the launcher. */
    static VideoView open(int position) {
        MediaStoreFixture.register();
        // Durations in ms: 125000 (2:05), 3725000 (62:05) and 65000 (1:05).
        MediaStoreFixture.insert("/sdcard/a.mp4", "a.mp4", 10, 125000);
        MediaStoreFixture.insert("/sdcard/b.mp4", "b.mp4", 20, 3725000);
        MediaStoreFixture.insert("/sdcard/c.mp4", "c.mp4", 30, 65000);
        return MediaStoreFixture.openPlayer(Robolectric.buildActivity(VideoPlayerActivity.class).setup().get(), position);
    }

    static String path(VideoView player) {
        // vv is the player's platform VideoView; its shadow records the path last set.
        return shadowOf(player.vv).getVideoPath();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task posted within that span,
        // such as the 100 ms time loop or the hide timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touchVideo(VideoView player) {
        // Dispatched to the video surface itself rather than to the activity, so the view's own
        // touch handling sees it.
        player.vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    static void fling(VideoView player, float x1, float y1, float x2, float y2) {
        // A down, a move at the midpoint and an up, 10 ms apart, are fed to the activity's
        // onTouchEvent as one gesture.
        long t = SystemClock.uptimeMillis();
        player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        player.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        player.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void playPauseResumeAndSeek() {
        VideoView player = open(0);
        assertEquals("/sdcard/a.mp4", path(player));
        // The shadow has no real media, so the duration is set by hand to 65100 ms.
        shadowOf(player.vv).setDuration(65100);

        player.playbutton.performClick();
        assertTrue(player.vv.isPlaying());
        assertEquals(65100, player.seekbar_vplay.getMax());
        assertEquals(View.VISIBLE, player.seekbar_vplay.getVisibility());
        assertEquals(View.VISIBLE, player.pause_btn.getVisibility());
        idle(100);
        // After 100 ms the time label reads 1:05, which is 65100 ms in whole minutes and seconds.
        assertEquals("1:05", text(player.time_text));

        player.pause_btn.performClick();
        assertFalse(player.vv.isPlaying());
        player.play_btn.performClick();
        assertTrue(player.vv.isPlaying());

        // Calls the listener directly with fromUser true, as a drag would, and expects the player
        // to seek there.
        shadowOf(player.seekbar_vplay).getOnSeekBarChangeListener().onProgressChanged(player.seekbar_vplay, 5000, true);
        assertEquals(5000, player.vv.getCurrentPosition());
    }

    @Test
    public void videoListShowsRowsLoadsTheTappedOneAndHides() {
        VideoView player = open(0);
        player.list_songs.performClick();
        assertEquals(View.VISIBLE, player.videolist.getVisibility());
        assertEquals(3, player.videolist.getAdapter().getCount());
        View row = player.videolist.getAdapter().getView(1, null, player.videolist);
        assertEquals("b.mp4", text((TextView) row.findViewById(R.id.txtTitle)));
        // The size comes from the media store's SIZE column, 20, shown with this prefix.
        assertEquals(" Size(KB):20", text((TextView) row.findViewById(R.id.txtSize)));
        // 3725000 ms is 3725 s, or 62 min 5 s; minutes are not folded into hours here.
        assertEquals("62:05", text((TextView) row.findViewById(R.id.txtduration)));
        assertNotNull(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable());

        player.videolist.performItemClick(row, 1, 1);
        assertEquals("/sdcard/b.mp4", path(player));
        assertEquals("62:05", text(player.duration_text));
        // Choosing a row loads that video, updates the duration label and hides the list.
        assertEquals(View.INVISIBLE, player.videolist.getVisibility());

        player.list_songs.performClick();
        player.list_songs_gone.performClick();
        assertEquals(View.INVISIBLE, player.videolist.getVisibility());
    }

    @Test
    public void nextAndPreviousWrapAndFollowTheListChoice() {
        VideoView player = open(2);
        player.list_songs.performClick();
        player.forward_btn.performClick();
        // Opened at index 2, the last row, so forward wraps to index 0.
        assertEquals("/sdcard/a.mp4", path(player));
        assertEquals(View.VISIBLE, player.list_songs.getVisibility());
        player.rewind_btn.performClick();
        // Rewind from index 0 wraps back to 2.
        assertEquals("/sdcard/c.mp4", path(player));

        player.videolist.performItemClick(null, 1, 1);
        player.forward_btn.performClick();
        // Picking row 1 moves the current index, so forward goes to index 2 rather than stepping
        // from the earlier position.
        assertEquals("/sdcard/c.mp4", path(player));
        assertEquals(65000, player.seekbar_vplay.getMax());

        // Three presses leave one 100 ms time loop, and it stops with the player.
        int[] ticks = {0};
        player.time_text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                ticks[0]++;
            }
        });
        idle(1000);
        // One loop ticking every 100 ms changes the label 10 times in 1000 ms; three loops would
        // give 30.
        assertEquals(10, ticks[0]);
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(player);
        idle(1000);
        // Destroying the activity stops the loop, so no tick follows.
        assertEquals(10, ticks[0]);
    }

    @Test
    public void lockHidesAndDisablesControlsUntilUnlocked() {
        VideoView player = open(0);
        player.locked.performClick();
        assertEquals(View.INVISIBLE, player.music_controls.getVisibility());
        assertEquals(View.VISIBLE, player.lock.getVisibility());
        assertFalse(player.seekbar_vplay.isEnabled());
        assertFalse(player.left_press.isEnabled());
        touchVideo(player);
        // While the player is locked, a touch must not bring the controls back.
        assertEquals(View.INVISIBLE, player.music_controls.getVisibility());

        player.lock.performClick();
        assertEquals(View.VISIBLE, player.music_controls.getVisibility());
        assertTrue(player.seekbar_vplay.isEnabled());
        assertTrue(player.left_press.isEnabled());
    }

    @Test
    public void sizeModesCycleThroughCropFitAndHundred() {
        VideoView player = open(0);
        float density = player.getResources().getDisplayMetrics().density;

        player.size_screen.performClick();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player.vv.getLayoutParams();
        assertEquals("CROP", text(player.screen_sizes));
        // The width is 400 dp converted to pixels; the top margin of 150 is in raw pixels.
        assertEquals((int) (400 * density), params.width);
        assertEquals(150, params.topMargin);
        assertEquals(View.VISIBLE, player.size_screenback.getVisibility());

        player.size_screenback.performClick();
        params = (RelativeLayout.LayoutParams) player.vv.getLayoutParams();
        assertEquals("FIT TO SCREEN", text(player.screen_sizes));
        // FIT takes the full screen width in pixels and clears the margin.
        assertEquals(player.getResources().getDisplayMetrics().widthPixels, params.width);
        assertEquals(0, params.topMargin);
        assertEquals(View.VISIBLE, player.hundred_screensize.getVisibility());

        player.hundred_screensize.performClick();
        params = (RelativeLayout.LayoutParams) player.vv.getLayoutParams();
        assertEquals("100%", text(player.screen_sizes));
        // 100% uses 1000 dp, and the next press returns to the size button.
        assertEquals((int) (1000 * density), params.width);
        assertEquals(View.VISIBLE, player.size_screen.getVisibility());
        idle(2000);
        // The mode label hides itself 2000 ms after a change.
        assertEquals(View.INVISIBLE, player.screen_sizes.getVisibility());
    }

    @Test
    public void portraitAndLandscapeButtonsRequestTheirOrientation() {
        VideoView player = open(0);
        player.portrait.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        // After portrait is chosen, the landscape button is offered.
        assertEquals(View.VISIBLE, player.land.getVisibility());
        player.land.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void leftBarAndVerticalFlingsSetTheMusicVolume() {
        VideoView player = open(0);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);

        player.left_press.setProgress(3);
        // The left bar writes its progress straight to the music stream volume.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("3", text(player.textvolume));
        assertEquals(View.VISIBLE, player.findViewById(R.id.volumebar).getVisibility());

        // Each fling moves the volume one step.
        fling(player, 50, 400, 55, 100);
        // An upward fling, y from 400 to 100 with 5 px sideways, raises the volume from 3 to 4,
        // and the bar follows.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, player.left_press.getProgress());
        fling(player, 50, 100, 55, 400);
        // A downward fling lowers it back to 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void releasingTheRightBarSetsWindowBrightnessWithAFloor() {
        VideoView player = open(0);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(player.right_press).getOnSeekBarChangeListener();

        // setProgress does not fire onStopTrackingTouch, so the test calls it by hand; brightness
        // is applied only on release.
        player.right_press.setProgress(255);
        listener.onStopTrackingTouch(player.right_press);
        // 255 maps to 255/255, full brightness 1.0.
        assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, player.findViewById(R.id.brightbar).getVisibility());

        player.right_press.setProgress(3);
        listener.onStopTrackingTouch(player.right_press);
        // Progress 3 is raised to a floor of 10 before dividing by 255, giving about 0.039.
        assertEquals(10 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void horizontalFlingsSeekAndATouchShowsTheControlsForSevenSeconds() {
        VideoView player = open(0);
        // 200 px right with 5 px of drift reads as horizontal and seeks 10000 ms forward, from 100
        // to 10100.
        fling(player, 100, 200, 300, 205);
        assertEquals(10100, player.vv.getCurrentPosition());
        fling(player, 300, 200, 100, 205);
        assertEquals(100, player.vv.getCurrentPosition());

        // The controls disappear on their own after 7000 ms.
        idle(7000);
        assertEquals(View.INVISIBLE, player.music_controls.getVisibility());
        touchVideo(player);
        // A touch shows them and restarts the 7000 ms timer.
        assertEquals(View.VISIBLE, player.music_controls.getVisibility());
        idle(7000);
        assertEquals(View.INVISIBLE, player.music_controls.getVisibility());
    }

    /**
     * Reports itself loaded and counts show calls, so no ad is requested or displayed.
     */
    static class RecordingAd extends InterstitialAd {
        int shown;

        RecordingAd(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    @Test
    public void completionAndBackShowTheInterstitialAndBackReturnsToTheLauncher() {
        VideoView player = open(0);
        RecordingAd ad = new RecordingAd(player);
        VideoView.interstitialAd = ad;

        // Fires the completion listener the player registered on its VideoView; the player is
        // expected to return to its stopped button layout and show the ad once.
        shadowOf(player.vv).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, player.play_btn.getVisibility());
        assertEquals(View.VISIBLE, player.playbutton.getVisibility());
        assertEquals(View.INVISIBLE, player.pause_btn.getVisibility());
        assertEquals(1, ad.shown);

        // true means back was consumed; the player starts the launcher with CLEAR_TOP, finishes,
        // and shows the ad a second time.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(player.isFinishing());
        assertEquals(2, ad.shown);
    }
}
