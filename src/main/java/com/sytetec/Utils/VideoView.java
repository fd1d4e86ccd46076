/*
 * A full-screen video player activity. onCreate reads a file path, a list index and a duration
 * label from the launching intent, binds the layout's views, loads the path into a platform
 * VideoView and wires click, seek bar and touch listeners. Playback progress reaches the seek bar
 * and time label through updateSeekBarTime, a Runnable that reposts itself every 100 ms on
 * durationHandler; the play and skip buttons start it and onDestroy removes it. Touches go through
 * gestureDetector, where horizontal flings seek 10 seconds and vertical flings step the music
 * volume, while the left_press and right_press bars set volume and window brightness directly.
 * Opening the list queries MediaStore into videocursor and sets count, which the adapter, the list
 * click listener, get_video and the skip buttons all read.
 */
package com.sytetec.Utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetec.Activities.VideoPlayerActivity;
import com.sytetec.mxplayer.R;

import java.util.concurrent.TimeUnit;

public class VideoView extends Activity implements SeekBar.OnSeekBarChangeListener, GestureDetector.SimpleGestureListener {
	/**
	 * Touches that reach the activity go to the platform gesture detector declared further down,
	 * and its result tells the framework whether the event was consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	/**
	 * Direction 4 seeks 10000 ms ahead and direction 2 seeks 10000 ms back, each hiding
	 * mediaController first; any other value does nothing.
	 */
	@Override
	public void onSwipe(int direction) {

		switch (direction) {

		case 4:
			mediaController.hide();
			// The first read is overwritten at once, so only the second read plus the offset
			// reaches seekTo; at 42000 ms the target is 52000.
			currentPosition = vv.getCurrentPosition();
			currentPosition = vv.getCurrentPosition() + (10000);
			vv.seekTo(currentPosition);

			break;

		case 2:
			mediaController.hide();
			currentPosition = vv.getCurrentPosition();
			currentPosition = vv.getCurrentPosition() - 10000;
			vv.seekTo(currentPosition);

			break;

		}
	}

	/**
	 * The platform video widget, named in full because this activity's own class is also called
	 * VideoView.
	 */
	android.widget.VideoView vv;
	MediaController mediaController;
	/**
	 * Seek target built by the swipe and fling handlers from the live position plus or minus 10000
	 * ms.
	 */
	int currentPosition;
	ImageButton playbutton, portrait, land, play, stop;
	ImageView list_songs, list_songs_gone, forward_btn, rewind_btn,
			pause_btn, play_btn, size_screenback, size_screen;
	ImageView hundred_screensize, lock, locked, ivg, video_image;
	RelativeLayout rel_new1, rel_bar;
	private SeekBar brightbar, volumebar;
	SeekBar seekbar_vplay, right_press, left_press;
	/**
	 * current is the list index the skip buttons move from; it starts from the "possttion" extra
	 * and is reset by list clicks.
	 */
	int current, total;
	private Window window;
	private int brightness;
	private AudioManager audio;
	private ContentResolver cResolver;
	private Cursor vxcursor;
	LinearLayout music_controls, laylock;
	/**
	 * Amount added to or taken from volumebar's progress on each vertical fling, independent of
	 * the stream's own volume step.
	 */
	private int MIN_PROGRESS = 30;
	private Handler myHandler = new Handler();
	TextView time_text, textseek, duration_text, textbrightness,
			textvolume, screen_sizes;
	String durations;
	int currentVolume;
	private double startTime = 0;
	/**
	 * Shows elapsed time, where updateSeekBarTime shows remaining time, and reposts itself on
	 * myHandler rather than durationHandler.
	 */
	private Runnable UpdateSongTime = new Runnable() {
		public void run() {
			startTime = vv.getCurrentPosition();

			// This shows elapsed time with padded seconds, so 65000 ms shows as "1:05".
			time_text.setText(String.format(
					"%d:%02d",
					TimeUnit.MILLISECONDS.toMinutes((long) startTime),
					TimeUnit.MILLISECONDS.toSeconds((long) startTime)
							- TimeUnit.MINUTES
									.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes((long) startTime))));
			// Writing startTime here is what lets right_press's onStartTrackingTouch put the video
			// seek bar back to this reading.
			seekbar_vplay.setProgress((int) startTime);
			myHandler.postDelayed(this, 100);
		}
	};

	int Volume = 0;
	GestureDetector detector;
	private String filename, filename2, filename3;
	String pos2;
	int pos, count, duration_column_index;
	private int video_column_index;
	private Cursor videocursor;
	ListView videolist;
	public static final String MY_PREFS_NAME = "MyAppPreferences";
	SharedPreferences mPreferences;
	SharedPreferences.Editor editor;
	String backgroundImageName;
	long timu, timd;
	int newposs, eventaction;
	boolean seekOnFling = true;
	private int forwardTime = 2000;
	private int backwardTime = 2000;
	private Handler durationHandler = new Handler();
	private double finalTime = 0;
	int sec;
	// Shows the remaining time of the current video and keeps the seek bar in sync
	private Runnable updateSeekBarTime = new Runnable() {
		@SuppressLint("NewApi")
		public void run() {
			timeElapsed = vv.getCurrentPosition();
			seekbar_vplay.setProgress((int) timeElapsed);
			// finalTime comes from vv.getDuration in the playbutton handler or from the DURATION
			// column in get_video; with finalTime 125000 and 65000 elapsed, 60000 remains and the
			// label reads 1:00.
			double timeRemaining = finalTime - timeElapsed;

			time_text.setText(String.format(
					"%d:%02d",
					TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
					TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
							- TimeUnit.MINUTES
									.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes((long) timeRemaining))));
			// Reposting keeps the loop alive until removeCallbacks, which the play and skip
			// handlers call before restarting it and onDestroy calls last.
			durationHandler.postDelayed(this, 100);
		}
	};
	/**
	 * Last position read by the update loop or by a play or skip handler, in milliseconds.
	 */
	public double timeElapsed = 0;
	boolean galleries = false;
	static int fullScreen;
	/**
	 * Static, so every instance of this activity shares the ad object that InterstitialAdmob_Load
	 * last created; each onCreate replaces it.
	 */
	public static InterstitialAd interstitialAd;
	Handler mHandler;
	/**
	 * Static flag set to 1 the first time a play or skip handler sets the seek bar maximum;
	 * nothing here resets it, and those handlers also set the maximum outside the check.
	 */
	public static int oneTimeOnly = 0;
	String videoPath, left, right;
	long curVolume;
	int progress;
	int maxVolume = 1;
	MediaPlayer mp;
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView adds content, or the platform
		// throws; that is why it comes first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_view);
		// Creating the ad before the listeners are wired matters because onCompletion and the back
		// key call methods on interstitialAd.
		InterstitialAdmob_Load();

		// Whichever branch runs, the layout is inflated again, so every findViewById below has to
		// follow this block to reach the views that are actually on screen.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			/* code for portrait mode */
			setContentView(R.layout.activity_view);
		} else {
			setContentView(R.layout.activity_view);
			videolist = findViewById(R.id.PhoneVideoList);
			videolist.setVisibility(View.INVISIBLE);
		}
		ivg = findViewById(R.id.ivg);

		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = mPreferences.edit();

		// getExtras is null when the launching intent carries no extras, so this activity has to
		// be started with them; current and total are list positions, the others are labels and
		// paths.
		Bundle ex = this.getIntent().getExtras();
		filename = ex.getString("videofilename");
		current = ex.getInt("possttion");
		SharedPreferences prefs = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
		SharedPreferences positionPrefs = getSharedPreferences("position", MODE_PRIVATE);

		positionPrefs.getInt("allsongs", 0);
		positionPrefs.getInt("position", 0);
		total = ex.getInt("total");
		filename2 = ex.getString("videofilename2");
		filename3 = ex.getString("videofilename3");
		pos2 = ex.getString("pos2");
		durations = ex.getString("durations");
		pos = ex.getInt("pos");
		time_text = findViewById(R.id.time_text);
		duration_text = findViewById(R.id.durationss);
		// The duration label shows the extra's text as given until a list pick or skip replaces
		// it.
		duration_text.setText(durations);
		vv = findViewById(R.id.videoView);
		playbutton = findViewById(R.id.play_button);
		left_press = findViewById(R.id.left_press);
		right_press = findViewById(R.id.right_press);
		portrait = findViewById(R.id.portrate);
		land = findViewById(R.id.landscape);
		textvolume = findViewById(R.id.textvolume);
		textbrightness = findViewById(R.id.textbrightness);
		pause_btn = findViewById(R.id.pause_btn);
		play_btn = findViewById(R.id.play_btn);
		play_btn.setVisibility(View.INVISIBLE);
		pause_btn.setVisibility(View.VISIBLE);
		rel_bar = findViewById(R.id.rel_bar);
		rel_bar.setVisibility(View.INVISIBLE);
		forward_btn = findViewById(R.id.forward_btn);
		rewind_btn = findViewById(R.id.rewind_btn);
		seekbar_vplay = findViewById(R.id.seekbar_vplay);
		lock = findViewById(R.id.lock);
		locked = findViewById(R.id.locked);
		laylock = findViewById(R.id.laylock);
		music_controls = findViewById(R.id.music_controls);

		// Playback does not start here; the file is loaded and positioned at 100 ms, and start
		// only runs from a play or skip button.
		vv.setVideoPath(filename);
		vv.seekTo(100);

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		brightbar = findViewById(R.id.brightbar);
		volumebar = findViewById(R.id.volumebar);
		cResolver = getContentResolver();
		brightbar.setVisibility(View.INVISIBLE);
		volumebar.setVisibility(View.INVISIBLE);
		textvolume.setVisibility(View.INVISIBLE);
		textbrightness.setVisibility(View.INVISIBLE);
		land.setVisibility(View.INVISIBLE);
		portrait.setVisibility(View.VISIBLE);

		lock.setVisibility(View.INVISIBLE);

		seekbar_vplay.setVisibility(View.INVISIBLE);

		// Hardware volume keys then change STREAM_MUSIC, the same stream the left bar and vertical
		// flings adjust.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		size_screen = findViewById(R.id.size_screen);
		size_screenback = findViewById(R.id.size_screenback);
		size_screenback.setVisibility(View.INVISIBLE);
		size_screen.setVisibility(View.VISIBLE);
		screen_sizes = findViewById(R.id.screen_sizes);
		screen_sizes.setVisibility(View.INVISIBLE);
		hundred_screensize = findViewById(R.id.hundred_screensize);
		hundred_screensize.setVisibility(View.INVISIBLE);
		list_songs = findViewById(R.id.list_songs);
		list_songs_gone = findViewById(R.id.list_songs_gone);
		videolist = findViewById(R.id.PhoneVideoList);
		videolist.setVisibility(View.INVISIBLE);
		list_songs_gone.setVisibility(View.INVISIBLE);

		getWindowManager().getDefaultDisplay();

		// The controls hide 7 s after launch; each touch on vv shows them again with its own 7 s
		// timer.
		music_controls.postDelayed(new Runnable() {
			public void run() {
				music_controls.setVisibility(View.INVISIBLE);

			}
		}, 7000);

		// Locking sets lock_click and clears seekOnFling, so touches stop showing controls and
		// horizontal flings stop seeking; the vertical volume flings test neither flag.
		locked.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				laylock.setEnabled(false);
				lock.setVisibility(View.VISIBLE);
				seekOnFling = false;
				lock_click=true;
				rewind_btn.setVisibility(View.INVISIBLE);
				play_btn.setVisibility(View.INVISIBLE);
				pause_btn.setVisibility(View.INVISIBLE);
				forward_btn.setVisibility(View.INVISIBLE);
				left_press.setEnabled(false);
				right_press.setEnabled(false);
				volumebar.setEnabled(false);
				brightbar.setEnabled(false);
				seekbar_vplay.setEnabled(false);
				rewind_btn.setEnabled(false);
				play_btn.setEnabled(false);
				forward_btn.setEnabled(false);
				locked.setTag("a");
				music_controls.setEnabled(false);
				music_controls.setVisibility(View.INVISIBLE);
				play_btn.setVisibility(View.INVISIBLE);
			}
		});

		// Closing the list restores the bars and gesture seeking that opening it disabled, and
		// brings back the lock button.
		list_songs_gone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				list_songs.setVisibility(View.VISIBLE);
				list_songs_gone.setVisibility(View.INVISIBLE);
				videolist.setVisibility(View.INVISIBLE);
				left_press.setEnabled(true);
				right_press.setEnabled(true);
				volumebar.setEnabled(true);
				brightbar.setEnabled(true);
				seekOnFling = true;
				locked.setVisibility(View.VISIBLE);

			}
		});
		// init_phone_video_grid runs on every open, querying MediaStore again and replacing the
		// adapter, so count and videocursor reflect the store at that moment.
		list_songs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				init_phone_video_grid();
				videolist.setVisibility(View.VISIBLE);
				list_songs_gone.setVisibility(View.VISIBLE);
				list_songs.setVisibility(View.INVISIBLE);

				left_press.setEnabled(false);
				right_press.setEnabled(false);
				volumebar.setEnabled(false);
				brightbar.setEnabled(false);
				seekOnFling = false;
				locked.setVisibility(View.INVISIBLE);

			}
		});

		// The three size buttons form a cycle, CROP, then FIT TO SCREEN, then 100%, then CROP
		// again, each hiding itself and showing the next.
		hundred_screensize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				screen_sizes.setVisibility(View.VISIBLE);
				screen_sizes.setText("100%");
				screen_sizes.postDelayed(new Runnable() {
					public void run() {
						screen_sizes.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				size_screenback.setVisibility(View.INVISIBLE);
				hundred_screensize.setVisibility(View.INVISIBLE);
				size_screen.setVisibility(View.VISIBLE);

				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay()
						.getMetrics(displaymetrics);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv
						.getLayoutParams();

				// 1000 dp converted to pixels, so at density 2 the width is 2000 px; height is not
				// set, so it keeps whatever the previous mode gave it.
				int width = (int) (1000 * (displaymetrics.density));
				params.width = width;
				params.leftMargin = 150;
				params.rightMargin = 150;
				params.topMargin = 0;
				params.bottomMargin = 0;
				vv.setLayoutParams(params);
			}
		});

		size_screenback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				screen_sizes.setVisibility(View.VISIBLE);
				screen_sizes.setText("FIT TO SCREEN");
				screen_sizes.postDelayed(new Runnable() {
					public void run() {
						screen_sizes.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				size_screenback.setVisibility(View.INVISIBLE);
				size_screen.setVisibility(View.INVISIBLE);
				hundred_screensize.setVisibility(View.VISIBLE);

				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay()
						.getMetrics(displaymetrics);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv
						.getLayoutParams();

				// Fit mode uses the full display size in pixels with all margins cleared.
				int width = displaymetrics.widthPixels;
				int height = displaymetrics.heightPixels;
				params.width = width;
				params.height = height;
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.topMargin = 0;
				params.bottomMargin = 0;
				vv.setLayoutParams(params);
			}
		});

		size_screen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				screen_sizes.setVisibility(View.VISIBLE);
				screen_sizes.setText("CROP");
				screen_sizes.postDelayed(new Runnable() {
					public void run() {
						screen_sizes.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				// After CROP the fit button is the one left visible, which moves the cycle on to
				// FIT TO SCREEN.
				size_screenback.setVisibility(View.VISIBLE);
				size_screen.setVisibility(View.INVISIBLE);
				hundred_screensize.setVisibility(View.INVISIBLE);

				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay()
						.getMetrics(displaymetrics);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv
						.getLayoutParams();

				// At density 2 this gives 800 × 600 px, with 150 px margins on every side.
				int width = (int) (400 * (displaymetrics.density));
				int height = (int) (300 * (displaymetrics.density));

				params.width = width;
				params.height = height;
				params.leftMargin = 150;
				params.rightMargin = 150;
				params.topMargin = 150;
				params.bottomMargin = 150;
				vv.setLayoutParams(params);
			}
		});

		// Unlocking re-enables what the lock disabled and picks the play or pause button from
		// whether vv is playing at that moment.
		lock.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				seekOnFling = true;
				laylock.setEnabled(true);
				lock.setVisibility(View.INVISIBLE);
				left_press.setEnabled(true);
				right_press.setEnabled(true);
				volumebar.setEnabled(true);
				brightbar.setEnabled(true);
				music_controls.setEnabled(true);
				seekbar_vplay.setEnabled(true);
				rewind_btn.setEnabled(true);
				play_btn.setEnabled(true);
				forward_btn.setEnabled(true);
				seekOnFling=true;
				lock_click=false;
				lock.setTag("b");
				seekbar_vplay.setVisibility(View.VISIBLE);
				rewind_btn.setVisibility(View.VISIBLE);
				forward_btn.setVisibility(View.VISIBLE);
				music_controls.setVisibility(View.VISIBLE);

				if (vv.isPlaying()) {
					pause_btn.setVisibility(View.VISIBLE);
					play_btn.setVisibility(View.INVISIBLE);
				} else {
					pause_btn.setVisibility(View.INVISIBLE);
					play_btn.setVisibility(View.VISIBLE);
				}
			}
		});
		pause_btn.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				rel_bar.setVisibility(View.VISIBLE);
				play_btn.setVisibility(View.VISIBLE);
				pause_btn.setVisibility(View.INVISIBLE);
				vv.pause();
			}
		});
		// This only resumes vv; the 100 ms seek bar loop is left as it was, and pausing never
		// stops it either.
		play_btn.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				rel_bar.setVisibility(View.VISIBLE);
				pause_btn.setVisibility(View.VISIBLE);
				play_btn.setVisibility(View.INVISIBLE);
				playbutton.setVisibility(View.INVISIBLE);

				vv.start();
			}
		});
		forward_btn.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				seekOnFling = false;
				// This wraps from the last index back to 0, so with count 5 and current 4 the
				// video at index 0 plays next. While count is still 0 (the list has never been
				// opened), neither test holds, get_video is never called and the cursor is never
				// touched.
				if (current + 1 == count) {
					current = -1;
				}
				if (current + 1 < count) {

					vv.stopPlayback();

					get_video(current + 1);

					current = current + 1;

				}

				if (oneTimeOnly == 0) {
					seekbar_vplay.setMax((int) finalTime);
					oneTimeOnly = 1;
				}
				// finalTime here is the cursor duration that get_video just read; when no switch
				// happened it keeps whatever the last video set.
				seekbar_vplay.setMax((int) finalTime);
				playbutton.setVisibility(View.INVISIBLE);
				play_btn.setVisibility(View.INVISIBLE);
				pause_btn.setVisibility(View.VISIBLE);
				seekbar_vplay.setVisibility(View.VISIBLE);
				// The playbutton handler raises the surface with setZOrderOnTop(true) when it
				// stops playback, so starting again puts it back below the window.
				vv.setZOrderOnTop(false);
				vv.start();
				timeElapsed = vv.getCurrentPosition();
				seekbar_vplay.setProgress((int) timeElapsed);
				// Each press restarts the 100 ms loop, removing the one already posted.
				durationHandler.removeCallbacks(updateSeekBarTime);
				durationHandler.postDelayed(updateSeekBarTime, 100);
				rel_bar.setVisibility(View.VISIBLE);
			}
		});

		rewind_btn.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				seekOnFling = false;
				// With count 5 and current 0, current jumps to 5 and index 4 plays; with current
				// 1, index 0 plays. While count is 0, this branch never calls get_video.
				if (current == 0) {
					current = count;
				}
				// The outer test fails only when current exceeds count; the inner one keeps a
				// negative index from reaching the cursor, which happens when count is 0.
				if (current - 1 < count) {
					if (current - 1 >= 0) {

						vv.stopPlayback();

						get_video(current - 1);
						current = current - 1;
					}

				}

				if (oneTimeOnly == 0) {
					seekbar_vplay.setMax((int) finalTime);
					oneTimeOnly = 1;
				}
				seekbar_vplay.setMax((int) finalTime);
				playbutton.setVisibility(View.INVISIBLE);
				play_btn.setVisibility(View.INVISIBLE);
				pause_btn.setVisibility(View.VISIBLE);
				seekbar_vplay.setVisibility(View.VISIBLE);
				vv.setZOrderOnTop(false);
				vv.start();
				timeElapsed = vv.getCurrentPosition();
				seekbar_vplay.setProgress((int) timeElapsed);
				durationHandler.removeCallbacks(updateSeekBarTime);
				durationHandler.postDelayed(updateSeekBarTime, 100);
				rel_bar.setVisibility(View.VISIBLE);
			}
		});
		seekbar_vplay
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					int progress = 0;

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progressValue, boolean fromUser) {
						if (vv != null) {

							// Only user drags seek. The 100 ms update loop calls setProgress with
							// fromUser false, so without this check every tick would seek the
							// video back onto itself.
							if (fromUser) {
								progress = progressValue;
								vv.seekTo(progress);
							}
						}

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});
		// On completion the buttons return to the stopped layout and the interstitial created in
		// onCreate is shown.
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@SuppressWarnings("deprecation")
			public void onCompletion(MediaPlayer mp) {
				play_btn.setVisibility(View.VISIBLE);
				pause_btn.setVisibility(View.INVISIBLE);
				playbutton.setVisibility(View.VISIBLE);
				interstitialAd.show();

			}
		});

		mHandler = new Handler();
		vv.setKeepScreenOn(true);
		// Get Max Volume
		int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		left_press.setMax(maxVolume);
		// Get Current Volume
		int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		left_press.setProgress(currentVolume);

		// adjust_volume.
		left_press
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					// The fromUser flag is ignored, so this runs both for drags and for the fling
					// handler's setProgress; flags 0 sets the volume without showing the system
					// volume panel.
					@Override
					public void onProgressChanged(SeekBar progressBar,
							int progress, boolean arg2) {
						audio.setStreamVolume(AudioManager.STREAM_MUSIC,
								progress, 0);
						textvolume.setText(String.valueOf(progress));
						volumebar.setVisibility(View.VISIBLE);
						textvolume.setVisibility(View.VISIBLE);
						volumebar.setProgress(progress);

						// Each change posts its own hide task and none is removed, so during rapid
						// changes the bar hides 2 s after the first one.
						volumebar.postDelayed(new Runnable() {

							public void run() {

								textbrightness.setVisibility(View.INVISIBLE);
								volumebar.setVisibility(View.INVISIBLE);
								textbrightness.setVisibility(View.INVISIBLE);
								textvolume.setVisibility(View.INVISIBLE);

							}
						}, 2000);

					}

				});

		// Each orientation button hides itself, shows the other and asks for a fixed orientation.
		portrait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				land.setVisibility(View.VISIBLE);
				portrait.setVisibility(View.INVISIBLE);

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			}
		});
		land.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				land.setVisibility(View.INVISIBLE);
				portrait.setVisibility(View.VISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});
		window = this.getWindow();
		// Both brightness bars use 0–255, the range the system brightness setting uses, so its
		// value can be copied straight onto them.
		brightbar.setMax(255);
		right_press.setMax(255);
		volumebar.setKeyProgressIncrement(10);
		brightbar.setKeyProgressIncrement(1);

		// Settings.System.getInt throws SettingNotFoundException when the key has no value; the
		// catch logs it and leaves brightness at its default.
		try {
			brightness = android.provider.Settings.System.getInt(cResolver,
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();
		}
		// The system setting is 0–255, as are both bars. If the setting cannot be read, brightness
		// stays 0.
		right_press.setProgress(brightness);
		brightbar.setProgress(brightness);

		// adjust brightness
		right_press
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar bar) {
						WindowManager.LayoutParams layoutpars = window.getAttributes();
						// brightness holds a 0–255 bar value divided by 255, so the full bar gives
						// 1.0 and the floor of 10 gives about 0.04. The window brightness changes
						// only when the drag ends.
						layoutpars.screenBrightness = brightness / (float) 255;
						window.setAttributes(layoutpars);
						volumebar.setVisibility(View.INVISIBLE);
						textvolume.setVisibility(View.INVISIBLE);
						textbrightness.setVisibility(View.VISIBLE);
						brightbar.setVisibility(View.VISIBLE);

						brightbar.postDelayed(new Runnable() {

							public void run() {

								volumebar.setVisibility(View.INVISIBLE);
								textvolume.setVisibility(View.INVISIBLE);
								brightbar.setVisibility(View.INVISIBLE);
								textbrightness.setVisibility(View.INVISIBLE);

							}
						}, 2000);

					}

					// startTime is written only by UpdateSongTime, so touching the brightness bar
					// sets the video seek bar to that runnable's last reading.
					@Override
					public void onStartTrackingTouch(SeekBar bar) {
						seekbar_vplay.setProgress((int) startTime);

					}

					@SuppressWarnings("deprecation")
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Values 0 through 10 all become 10, so 3 is stored as 10 while 11 stays
						// 11; the window only picks the value up when the drag ends.
						if (progress <= 10) {
							brightness = 10;
						} else
							brightness = progress;
						brightbar.setProgress(brightness);
						textbrightness.setText(String.valueOf(brightness));

					}

				});

		// A tap on the control strip keeps it visible; it does not restart the hide timer.
		music_controls.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				music_controls.setVisibility(View.VISIBLE);

			}
		});

		// The same button stops playback when vv is playing and starts it otherwise.
		playbutton.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				if (vv.isPlaying()) {
					vv.stopPlayback();
					vv.setZOrderOnTop(true);
				} else {
					// This is the only place finalTime comes from the player instead of the
					// MediaStore cursor.
					finalTime = vv.getDuration();
					seekbar_vplay.setMax((int) finalTime);
					playbutton.setVisibility(View.INVISIBLE);
					play_btn.setVisibility(View.INVISIBLE);
					pause_btn.setVisibility(View.VISIBLE);
					seekbar_vplay.setVisibility(View.VISIBLE);
					vv.setZOrderOnTop(false);
					vv.start();
					timeElapsed = vv.getCurrentPosition();
					seekbar_vplay.setProgress((int) timeElapsed);
					// Removing before posting keeps a single copy of the update loop running
					// however often the button is pressed.
					durationHandler.removeCallbacks(updateSeekBarTime);
					durationHandler.postDelayed(updateSeekBarTime, 100);
					rel_bar.setVisibility(View.VISIBLE);

					if (oneTimeOnly == 0) {
						seekbar_vplay.setMax((int) finalTime);
						oneTimeOnly = 1;
					}

				}

			}
		});

		vv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// fullScreen is static, so the fullscreen toggle state carries over between
				// instances of this activity. Each touch flips between fullscreen and forced
				// non-fullscreen.
				if (fullScreen == 0) {
					// While locked, neither branch changes anything, so fullScreen keeps its value
					// and the controls stay hidden.
					if (lock_click!=true) {
					music_controls.setVisibility(View.VISIBLE);

					music_controls.postDelayed(new Runnable() {
						public void run() {
							music_controls.setVisibility(View.INVISIBLE);

						}
					}, 7000);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					fullScreen = 1;
				}

				} else {
					if (lock_click!=true) {
					music_controls.setVisibility(View.VISIBLE);
					music_controls.postDelayed(new Runnable() {
						public void run() {
							music_controls.setVisibility(View.INVISIBLE);

						}
					}, 7000);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
					fullScreen = 0;
				}

				}
				// Returning false leaves the touch unconsumed, so the view's own handling still
				// runs.
				return false;
			}
		});
// Once the player is prepared, the view's background is cleared so the video frames show through.
vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		vv.setBackgroundColor(Color.TRANSPARENT);
	}
});
	}

	/**
	 * Keys 7 and 8 are swallowed; other keys return false without calling super, leaving them
	 * unhandled here.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
			return true;

		case KeyEvent.KEYCODE_BACK:
			// onBackPressed finishes this activity and starts VideoPlayerActivity before the ad
			// check runs, so any ad is shown over that transition.
			onBackPressed();
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			return true;
		}
		return false;
	}

	final SimpleOnGestureListener simpleOnGestureListener = new SimpleOnGestureListener() {

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// The tap position is read but not used; returning true marks the double tap as
			// consumed.
			int seekX = (int) e.getX();
			int seekY = (int) e.getY();

			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// horizontal fling seeks 10 seconds back or forward
			if (e1.getX() - e2.getX() > 20 && seekOnFling==true) {
				volumebar.setVisibility(View.INVISIBLE);
				textvolume.setVisibility(View.INVISIBLE);
				
				currentPosition = vv.getCurrentPosition();
				currentPosition = vv.getCurrentPosition() - 10000;
				vv.seekTo(currentPosition);
			}

			if (e2.getX() - e1.getX() > 20 && seekOnFling==true) {
				volumebar.setVisibility(View.INVISIBLE);
				textvolume.setVisibility(View.INVISIBLE);
				currentPosition = vv.getCurrentPosition();
				currentPosition = vv.getCurrentPosition() + 10000;
				vv.seekTo(currentPosition);
			}
			// String.valueOf turns a null tag into "null", so the equals test below needs no null
			// check; volume flings need left_press's tag to be the string "left".
			left=String.valueOf(left_press.getTag());
			right=String.valueOf(right_press.getTag());

			// vertical fling on the left side changes the volume
			if (e1.getY() - e2.getY() > 30 && left.equals("left")) {
				volumebar.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.INVISIBLE);
				textbrightness.setVisibility(View.INVISIBLE);
				textvolume.setVisibility(View.VISIBLE);

				volumebar.postDelayed(new Runnable() {

					public void run() {

						textvolume.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, 0);

				// volumebar moves by a fixed 30 while the stream moves one step, so the two can
				// disagree.
				volumebar.setProgress(volumebar.getProgress() + MIN_PROGRESS);
				// This setProgress fires left_press's listener, which sets the stream volume to
				// this progress value, the volume after ADJUST_RAISE. So each fling raises it by
				// one step.
				left_press.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));

			} else if (e2.getY() - e1.getY() > 30 && left.equals("left")) {

				textvolume.setVisibility(View.VISIBLE);
				volumebar.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.INVISIBLE);
				textbrightness.setVisibility(View.INVISIBLE);

				volumebar.postDelayed(new Runnable() {

					public void run() {

						textvolume.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, 0);
				volumebar.setProgress(volumebar.getProgress() - MIN_PROGRESS);
				// As when raising, left_press's listener then sets the stream volume to this
				// value, the volume after ADJUST_LOWER.
				left_press.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			}

			// The superclass fling returns false, so every fling, seeking or not, is reported as
			// not consumed.
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	};

	android.view.GestureDetector gestureDetector = new android.view.GestureDetector(simpleOnGestureListener);

	/**
	 * Pauses vv without changing which play or pause button is visible.
	 */
	public void pause(View view) {
		vv.pause();
	}

	@Override
	protected void onDestroy() {
		// Without this removal the 100 ms loop would keep reading vv after the activity is
		// destroyed.
		durationHandler.removeCallbacks(updateSeekBarTime);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// finish runs before super.onBackPressed, and playback stops only if vv is still playing;
		// FLAG_ACTIVITY_CLEAR_TOP then brings an existing VideoPlayerActivity in the task to the
		// top and closes the activities above it.
		finish();
		super.onBackPressed();
		if ((vv != null) && (vv.isPlaying()))
			vv.stopPlayback();

		Intent intent = new Intent(this, VideoPlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * Queries every external video with a null sort order, so rows come in the provider's default
	 * order; the adapter, the click listener and get_video all index this cursor by list position,
	 * so they agree only while it is the current one.
	 */
	private void init_phone_video_grid() {
		String[] proj = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION, };
		// managedQuery ties the cursor to this activity's lifecycle, and each call replaces the
		// field with a new cursor.
		videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				proj, null, null, null);

		// count drives both the adapter's row count and the wraparound in the skip buttons.
		count = videocursor.getCount();

		videolist = findViewById(R.id.PhoneVideoList);

		videolist.setAdapter(new VideoAdapter(getApplicationContext()));

		videolist.setOnItemClickListener(videogridlistener);

	}

	/**
	 * Plays nothing by itself; it loads the chosen row's path, stops playback and shows the big
	 * play button, leaving the seek bar loop untouched.
	 */
	private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView parent, View v, int position,
				long id) {
			video_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			String filename = String.valueOf(position);
			videocursor.moveToPosition(position);
			// Keeping current in step with the pick lets the skip buttons continue from the chosen
			// row.
			current = position;
			left_press.setEnabled(true);
			right_press.setEnabled(true);
			volumebar.setEnabled(true);
			brightbar.setEnabled(true);
			seekOnFling = true;
			locked.setVisibility(View.VISIBLE);
			forward_btn.setTag(newposs);
			duration_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
			videoPath = videocursor.getString(video_column_index);

			int millis = videocursor.getInt(duration_column_index);
			// The minutes are not wrapped at 60, so 90 minutes shows as "90:00"; 125000 ms shows
			// as "02:05". The hours are never shown.
			int hours = (int) (millis / 3600000.00);
			int minutes = (int) ((millis / 60000.00) % 60000);
			int seconds = (int) (((millis % 60000.00) / 1000.00));
			String durationString = String.format("%02d:%02d", minutes, seconds);

			// Unlike get_video, this path re-enables the volume and brightness bars.
			vv.stopPlayback();
			vv.setVideoPath(videoPath);
			vv.seekTo(100);
			time_text.setText("0:0");
			playbutton.setVisibility(View.VISIBLE);
			videolist.setVisibility(View.INVISIBLE);
			list_songs_gone.setVisibility(View.INVISIBLE);
			list_songs.setVisibility(View.VISIBLE);

			duration_text.setText(durationString);

		}
	};
	/**
	 * A new row and holder are built on every getView call; convertView is never reused.
	 */
	static class ViewHolder {
		 TextView txtTitle, txtSize, txtduration;
		 ImageView thumbImage;
	}
	public class VideoAdapter extends BaseAdapter {
		private Context vContext;

		public VideoAdapter(Context c) {
			vContext = c;

		}

		/**
		 * Zero until the list has been opened, since only init_phone_video_grid sets count.
		 */
		public int getCount() {
			return count;
		}

		/**
		 * Items are their own positions; the row data is read from videocursor in getView.
		 */
		public Object getItem(int position) {
			return position;
		}
		
		@SuppressLint("DefaultLocale")
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater.from(vContext);
			View rowView = inflater.inflate(R.layout.list_single, parent, false);

			final ViewHolder holder = new ViewHolder();
			holder.txtTitle = rowView.findViewById(R.id.txtTitle);
			holder.txtSize = rowView.findViewById(R.id.txtSize);
			holder.txtduration = rowView.findViewById(R.id.txtduration);
			holder.thumbImage = rowView.findViewById(R.id.imgIcon);
			// Thumbnails get a fixed 600 × 120 px size regardless of screen density.
			holder.thumbImage.setLayoutParams(new RelativeLayout.LayoutParams(
					600, 120));
			// video_column_index is a shared field that this method, the click listener and
			// get_video each reassign; every reader sets it just before use, so it holds
			// DISPLAY_NAME here and SIZE further down.
			video_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
			videocursor.moveToPosition(position);
			
			duration_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
			
			int millis = videocursor.getInt(duration_column_index);
			int hours = (int) (millis / 3600000.00);
			int minutes = (int) ((millis / 60000.00) % 60000);
			int seconds = (int) (((millis % 60000.00) / 1000.00));
			String durations = String.format("%02d:%02d", minutes, seconds);
			
			videocursor.moveToPosition(position);
			String filename = videocursor
					.getString(video_column_index);
			video_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
			videocursor.moveToPosition(position);

			holder.txtTitle.setText(filename);
			holder.txtSize.setText(" Size(KB):" + videocursor.getString(video_column_index));
			holder.txtduration.setText(durations);
			// A second query by display name fetches the _ID for the thumbnail; if several files
			// share a name, the row the provider returns first supplies the image.
			Cursor cursor = managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Video.Media._ID,
							MediaStore.Video.Media.DISPLAY_NAME,
							MediaStore.Video.Media.DATA }, "_display_name=?",
					new String[] { filename }, null);
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Video.Media._ID);
			long ID = cursor.getLong(idx);

			ContentResolver crThumb = getContentResolver();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the mini thumbnail at its full stored size.
			options.inSampleSize = 1;
			Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb,
					ID, MediaStore.Video.Thumbnails.MINI_KIND, options);

			holder.thumbImage.setImageBitmap(curThumb);

			return rowView;

		}

		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Loads the row at position as the current video without starting it; the skip buttons call
	 * start right after.
	 */
	public void get_video(int position) {
		video_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		videocursor.moveToPosition(position);
		videoPath = videocursor.getString(video_column_index);
		video_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
		videocursor.moveToPosition(position);
		duration_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
		// DURATION is read three ways: as text into durations, as int millis for the label and as
		// a double into finalTime, which the skip buttons then pass to setMax.
		durations = videocursor.getString(duration_column_index);
		int millis = videocursor.getInt(duration_column_index);
		finalTime = videocursor.getDouble(duration_column_index);
		int hours = (int) (millis / 3600000.00);
		int minutes = (int) ((millis / 60000.00) % 60000);
		int seconds = (int) (((millis % 60000.00) / 1000.00));
		// Same formatting as the list rows, so 125000 ms gives "02:05".
		String durationString = String.format("%02d:%02d", minutes, seconds);
		videocursor.moveToPosition(position);
		String filename = videocursor.getString(video_column_index);
		video_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
		videocursor.moveToPosition(position);
		videocursor.moveToPosition(position);
		// Unlike a list selection, this leaves the volume and brightness bars disabled. It hides
		// the list and shows the button that opens it.
		volumebar.setEnabled(false);
		brightbar.setEnabled(false);
		seekOnFling = true;
		locked.setVisibility(View.VISIBLE);
		vv.stopPlayback();
		vv.setVideoPath(videoPath);
		vv.seekTo(100);
		time_text.setText("0:0");
		videolist.setVisibility(View.INVISIBLE);
		list_songs_gone.setVisibility(View.INVISIBLE);
		list_songs.setVisibility(View.VISIBLE);
		duration_text.setText(durationString);
		// time_text briefly shows the total duration until the update loop, restarted by the
		// calling button, replaces it within 100 ms.
		time_text.setText(durationString);
	}

	/**
	 * loadAd returns before the ad arrives, which is why the back key checks isLoaded before
	 * showing it.
	 */
	public void InterstitialAdmob_Load() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.intersitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Scales ivg by the current gesture's factor only, not a running total, and clamps it to
	 * 0.1–5, so a factor of 7 gives 5 and 0.05 gives 0.1.
	 */
	public class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			Matrix matrix = new Matrix();
			Float scaleFactor = detector.getScaleFactor();
			Float scale = Math.max((float) 0.1,
					Math.min(scaleFactor * 1.0f, (float) 5.0));
			matrix.setScale(scale, scale);
			ivg.setImageMatrix(matrix);
			return true;

		}

	} // end inner class

	/**
	 * Every bar in onCreate registers its own anonymous listener, so these SeekBar callbacks on
	 * the activity have empty bodies.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	boolean lefts = false;
	
	/**
	 * Set by the lock button and cleared by unlock; while it is true the touch listener neither
	 * shows the controls nor toggles fullscreen.
	 */
	boolean lock_click = false;

}
