/*
 * Binds Video items to local_video_listview_items rows and loads each poster through
 * CachesImageLoader, keyed by the item's id. It keeps a map of selected positions that callers
 * change through setNewSelection, removeSelection and clearSelection. Each of these calls
 * notifyDataSetChanged, so the list rebinds and getView recolors highlighted rows. getThumbnail
 * asks MediaStore for a mini thumbnail, using the id parsed as a long. LoadThumbnail runs that
 * query on a worker thread and puts the result, or a fallback drawable, into an ImageView.
 */
package com.sytetec.Adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetec.CachesHandler.CachesImageLoader;
import com.sytetec.Utils.Video;
import com.sytetec.mxplayer.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class VideoPlayerAdapter extends BaseAdapter {

    public VideoPlayerAdapter(Activity activity, List<Video> feedList) {
        this.act = activity;
        this.songList = feedList;
        inflater = LayoutInflater.from(act);
        // One loader per adapter, shared by every row this adapter binds.
        loader = new CachesImageLoader(act, 50, false);
    }

    Activity act;
    CachesImageLoader loader;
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
        // All rows report id 0.
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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
        if (holder.poster != null) {
            // Here the poster is keyed by the item's id string rather than by its path.
            loader.DisplayImage(songList.get(position).getId(), holder.poster);
        }
        // Reset first so a recycled row loses a highlight it had at another position.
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

    /**
     * The id must be a decimal number string, or Long.parseLong throws NumberFormatException. The
     * MediaStore query blocks, which is why LoadThumbnail calls this from doInBackground.
     */
    public Bitmap getThumbnail(int position) {
        return MediaStore.Video.Thumbnails.getThumbnail(act.getContentResolver(),
                Long.parseLong(songList.get(position).getId()), MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());
    }

    /**
     * An inner class, so it can reach the enclosing adapter's act and getThumbnail. doInBackground
     * runs on a worker thread and onPostExecute runs on the main thread.
     */
    class LoadThumbnail extends AsyncTask<Void, Void, Bitmap> {
        int position;
        ImageView thumbnailContainer;

        public LoadThumbnail(int position, ImageView thumbNailview) {
            this.position = position;
            this.thumbnailContainer = thumbNailview;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return getThumbnail(position);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap means no thumbnail was found, so a bundled drawable is shown instead.
            if (bitmap == null) {
                thumbnailContainer.setImageDrawable(act.getResources().getDrawable(R.drawable.adele));
            } else {
                thumbnailContainer.setImageBitmap(bitmap);
            }
            super.onPostExecute(bitmap);
        }
    }

    /**
     * getView highlights any position present as a key, whatever its value, while
     * isPositionChecked reads the stored value.
     */
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    /**
     * Example: setNewSelection(3, false) stores key 3, so row 3 is highlighted even though
     * isPositionChecked(3) returns false.
     */
    public void setNewSelection(int position, boolean value) {
        mSelection.put(position, value);
        notifyDataSetChanged();
    }

    public boolean isPositionChecked(int position) {
        Boolean result = mSelection.get(position);
        // A missing key yields false instead of a NullPointerException from unboxing null.
        return result == null ? false : result;
    }

    /**
     * This is the map's live key view: it reflects later puts and removes until clearSelection
     * swaps in a new map, after which it still shows the old keys.
     */
    public Set<Integer> getCurrentCheckedPosition() {
        return mSelection.keySet();
    }

    public void removeSelection(int position) {
        // The int is boxed to an Integer key, so this removes that position's entry, not an index.
        mSelection.remove(position);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Replacing the map, rather than clearing it, leaves sets already returned by
        // getCurrentCheckedPosition holding the old keys.
        mSelection = new HashMap<Integer, Boolean>();
        notifyDataSetChanged();
    }

}
