/*
 * Builds the launcher list from the media store's external video table and starts the VideoView
 * activity when a row is tapped. onCreate copies each row's id, display name, file path and
 * duration into the videos list. That list backs the adapter and is read again by position in the
 * click listener, so list index and row position must stay in step. A long press toggles the
 * adapter's selection for that row instead of opening it.
 */
package com.sytetec.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytetec.Adapters.VideoPlayerAdapter;
import com.sytetec.Utils.Video;
import com.sytetec.Utils.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the device's videos in media-store order and opens the player on a tap.
 */
public class VideoPlayerActivity extends BaseActivity {

    List<Video> videos = new ArrayList<Video>();
    VideoPlayerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION };
        // Null selection and sort order return every external video, in whatever order the
        // provider gives.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // DURATION is in milliseconds; integer division keeps whole seconds as a string,
                // so 125000 becomes "125" and 1500 becomes "1".
                videos.add(new Video(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        String.valueOf(cursor.getLong(3) / 1000), null, 0));
            }
            cursor.close();
        }
        adapter = new VideoPlayerAdapter(this, videos);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int seconds = Integer.parseInt(videos.get(position).getDuration());
                Intent intent = new Intent(VideoPlayerActivity.this, VideoView.class);
                intent.putExtra("videofilename", videos.get(position).getPath());
                intent.putExtra("possttion", position);
                intent.putExtra("total", videos.size());
                // Minutes are not folded into hours: 65 s gives "01:05", while 3725 s gives
                // "62:05".
                intent.putExtra("durations", String.format("%02d:%02d", seconds / 60, seconds % 60));
                startActivity(intent);
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.isPositionChecked(position)) {
                    adapter.removeSelection(position);
                } else {
                    adapter.setNewSelection(position, true);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        setContentView(list);
    }
}
