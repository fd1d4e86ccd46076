/*
 * Binds Video items to movie_listview_item rows. Each row shows a title in a shared typeface, a
 * thumbnail that CachesImageLoader loads from getThumb, and a duration in seconds formatted by
 * convertTime. No holder is kept, so the views are looked up by id on every bind. Each bind also
 * gives the row's edge indicator a fresh random color, so the color changes every time a row is
 * rebound.
 */
package com.sytetec.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetec.Activities.BaseActivity;
import com.sytetec.CachesHandler.CachesImageLoader;
import com.sytetec.Utils.Video;
import com.sytetec.mxplayer.R;

import java.util.List;
import java.util.Random;

public class YouTubeVideoListAdapter extends BaseAdapter {

    public YouTubeVideoListAdapter(Activity activity, List<Video> itemsList) {
        this.activity = activity;
        this.itemsList = itemsList;
        this.inflater = LayoutInflater.from(activity);
        paint = new Paint();
        // One loader per adapter, shared by every row.
        loader = new CachesImageLoader(activity, 85, true);
    }

    /**
     * Replaced with a new Random on each getView call; the field only keeps the last one.
     */
    Random color;
    Activity activity;
    public List<Video> itemsList;
    LayoutInflater inflater;
    Paint paint;
    CachesImageLoader loader;


    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.movie_listview_item, parent, false);
        }

        // edge indicator
        View indicator = convertView.findViewById(R.id.listindicator);
        TextView title = convertView.findViewById(R.id.movie_title);
        TextView duration = convertView.findViewById(R.id.movie_duration);
        ImageView poster = convertView.findViewById(R.id.movie_poster);

        // These steps share one try. The typeface and thumbnail come first, so a null title or a
        // non-numeric duration skips only the text that follows.
        try {
            title.setTypeface(BaseActivity.listTypeFace);
            //setting the bitmap (poster)
            loader.DisplayImage(itemsList.get(position).getThumb(), poster);
            title.setText("" + itemsList.get(position).getTitle().trim());
            // The duration must be a whole number of seconds as a string; anything else throws in
            // parseInt and is caught below.
            duration.setText(convertTime(Integer.parseInt(itemsList.get(position).getDuration())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //adding random color
        color = new Random();
        paint.setARGB(255, color.nextInt(255), color.nextInt(255), color.nextInt(255));
        // nextInt(255) yields 0 to 254, so no channel ever reaches 255.
        indicator.setBackgroundColor(Color.rgb(color.nextInt(255), color.nextInt(255), color.nextInt(255)));

        return convertView;
    }

    /**
     * Splits seconds into hours, minutes and seconds without zero padding: 3725 gives 3725/3600 =
     * 1, 125/60 = 2 and 125%60 = 5, which is "1hh :2mm :5ss". Negative input gives negative parts.
     */
    public String convertTime(int durationValue) {
        return durationValue / 3600 + "hh :" + (durationValue % 3600) / 60 + "mm :" + (durationValue % 3600) % 60 + "ss";
    }

}
