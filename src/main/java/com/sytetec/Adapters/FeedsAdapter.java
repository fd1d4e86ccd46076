/*
 * Binds a list of Video items to rows of the local_video_listview_items layout for a list view.
 * Each row shows the item's title and a poster that CachesOnlineImageLoader loads from the item's
 * path. Rows are recycled through a ViewHolder kept in the view tag, so the three id lookups run
 * once per inflated row. Any position that has a key in mSelection is drawn with a highlight
 * color.
 */
package com.sytetec.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetec.CachesHandler.CachesOnlineImageLoader;
import com.sytetec.Utils.Video;
import com.sytetec.mxplayer.R;

import java.util.HashMap;
import java.util.List;

public class FeedsAdapter extends BaseAdapter {

    public FeedsAdapter(Activity activity, List<Video> feedList) {
        inflater = LayoutInflater.from(activity);
        this.feedList = feedList;
        this.activity = activity;
        // One loader is built per adapter and shared by every getView call, so all rows go through
        // the same loader.
        loader = new CachesOnlineImageLoader(activity, 70, true);
    }

    Activity activity;
    CachesOnlineImageLoader loader;
    List<Video> feedList;
    LayoutInflater inflater;

    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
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
        // The artist line is always blanked, whatever text the layout or a recycled row held.
        holder.artist.setText("");
        holder.title.setText(feedList.get(position).getTitle());
        if (holder.poster != null) {
            // Concatenating with "" turns the path into a String for the loader; a null path
            // becomes the text "null".
            loader.DisplayImage("" + feedList.get(position).getPath(), holder.poster);
        }
        // Resetting the background before the highlight check clears the color from a recycled row
        // that was highlighted at another position.
        convertView.setBackgroundResource(R.drawable.foreground_list_selector);
        // Highlight selected rows
        if (mSelection.get(position) != null) {
            convertView.setBackgroundColor(Color.parseColor("#f8d58f"));
        }
        return convertView;
    }

    /**
     * Keys are list positions, and only the presence of a key matters to getView, so an entry
     * holding false still highlights its row.
     */
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    /**
     * Caches the row's views in the tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView title, artist;
        ImageView poster;
    }
}
