/*
 * Binds Video items to cartoon_listview_items rows. Each row shows a title in a shared typeface
 * and a poster decoded from a drawable resource id, downsampled toward a 60-pixel square.
 * scaleImage decodes twice: first only the bounds, then, after calculateInSampleSize picks a
 * power-of-two factor, the pixels at that reduced size. Failures are printed, which leaves a row's
 * text or poster partly unset.
 */
package com.sytetec.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetec.Activities.BaseActivity;
import com.sytetec.Utils.Video;
import com.sytetec.mxplayer.R;

import java.util.List;

public class YoutubeChannelListAdapter extends BaseAdapter {

    public YoutubeChannelListAdapter(Activity activity, List<Video> itemsList) {
        this.activity = activity;
        this.itemsList = itemsList;
        this.inflater = LayoutInflater.from(activity);
    }

    Activity activity;
    public List<Video> itemsList;
    LayoutInflater inflater;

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
            convertView = inflater.inflate(R.layout.cartoon_listview_items, parent, false);
        }
        TextView title = convertView.findViewById(R.id.lcCartoonitle);
        // Set outside the try, so the typeface still applies when getTitle or trim throws.
        title.setTypeface(BaseActivity.cartoonTypeFace);
        ImageView poster = convertView.findViewById(R.id.lcCartoonImage);
        try {
            title.setText("" + itemsList.get(position).getTitle().trim());
            title.setTypeface(BaseActivity.cartoonTypeFace);
            // Decodes on the calling thread during every bind, with a 60-pixel target.
            poster.setImageBitmap(scaleImage(itemsList.get(position).getVideoResourceId(), 60, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public Bitmap scaleImage(int id, float screenSize, Context context) {
        try {
            // Target size
            Bitmap bitmap = null;
            // Both target sides are screenSize truncated to int, so 60f gives 60 by 60.
            int w = (int) screenSize, h = (int) screenSize;
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A bounds-only decode returns no bitmap but fills outWidth and outHeight without
            // allocating pixels.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), id, bmOptions);
            // Determine how much to scale down the image
            int scaleFactor = calculateInSampleSize(bmOptions, w, h);
            // Decode the image into a Bitmap sized to the target
            bmOptions.inJustDecodeBounds = false;
            // BitmapFactory shrinks each side by this factor, so 4 turns 480x320 into 120x80.
            bmOptions.inSampleSize = scaleFactor;
            bitmap = BitmapFactory.decodeResource(context.getResources(), id, bmOptions);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // A null return makes setImageBitmap clear the poster.
            return null;
        }

    }

    /**
     * Doubles the factor while both halved sides, divided by it, stay above the targets, so the
     * decoded image keeps both sides at least as large as requested. Example for 480x320 with a
     * 60x60 target: the halves are 240 and 160; at 1 and at 2 both exceed 60, at 4 the width part
     * is 60, which is not above 60, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        // An image already within the target on both sides keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


}
