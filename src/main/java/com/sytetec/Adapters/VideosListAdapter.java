/*
 * Binds Video items to local_video_listview_items rows, drawing each poster from one frame of a
 * video packaged as a resource in this app. On every bind getView calls getImage, which opens the
 * resource with MediaMetadataRetriever, takes a single frame and releases the retriever. Positions
 * present as keys in mSelection get a highlight color over the selector background.
 */
package com.sytetec.Adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetec.Utils.Video;
import com.sytetec.mxplayer.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class VideosListAdapter extends BaseAdapter {

    public VideosListAdapter(Activity activity, List<Video> feedList) {
        act = activity;
        songList = feedList;
        inflater = LayoutInflater.from(act);
    }

    Activity act;
    List<Video> songList;
    LayoutInflater inflater;

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int position) {
        return songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.local_video_listview_items, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.lcVideoTitle);

            holder.artist = convertView.findViewById(R.id.lcVideoArtist);
            holder.poster = convertView.findViewById(R.id.lcVideoImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.artist.setText("");
        holder.title.setText(songList.get(position).getTitle());
        // The frame is extracted on the calling thread during each bind, with no cache, so
        // scrolling back to a row decodes it again.
        holder.poster.setImageBitmap(getImage(songList.get(position).getVideoResourceId()));
        // Reset first so a recycled row loses a highlight from another position.
        convertView.setBackgroundResource(R.drawable.foreground_list_selector);
        // Highlight selected rows
        if (mSelection.get(position) != null) {
            convertView.setBackgroundColor(Color.parseColor("#f8d58f"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title, artist;
        ImageView poster;
    }

    public Bitmap getImage(int resID) {
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        Uri path = Uri.parse("android.resource://" + act.getPackageName() + "/" + resID);
        m.setDataSource(act, path);
        // 100000 is in microseconds, so 0.1 s; OPTION_PREVIOUS_SYNC takes the sync frame at or
        // before that time. A null result makes setImageBitmap clear the poster.
        Bitmap bm = m
                .getFrameAtTime(100000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        try {
            // Releasing frees the retriever's native resources; the catch exists because release
            // is declared to throw IOException.
            m.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Only read in getView, where any key present highlights its row.
     */
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();


}
