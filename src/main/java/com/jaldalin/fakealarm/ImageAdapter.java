/*
 * Supplies the grid with one thumbnail per alarm and also holds the full-size pictures that
 * AlarmActivity shows. Both arrays have 18 entries in the same order as AlarmActivity's sounds and
 * titles, so a position picks the same alarm on both screens. The grid asks getCount for the
 * number of cells and calls getView once per visible cell.
 */
package com.jaldalin.fakealarm;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;

    // references to our images
    public Integer[] mThumbIds = {
            R.drawable.acollectionpic, R.drawable.alarmdangerpic,
            R.drawable.awesomeoldpic, R.drawable.beeppic,
            R.drawable.bigalertpic, R.drawable.burg,R.drawable.evac,
            R.drawable.modernonepic,R.drawable.moderntwopic,R.drawable.nuke,
            R.drawable.perimeterpic,R.drawable.redalertpic,R.drawable.sirentwoo,
            R.drawable.smoke,R.drawable.sub,R.drawable.policesiren,
            R.drawable.firealarm,R.drawable.caralarm
            
    };
    /**
     * Full-size pictures, read directly by AlarmActivity at its current index rather than through
     * the adapter methods.
     */
    public Integer[] mFullThumbIds = {
    	R.drawable.acollectionpicfull, R.drawable.alarmdangerpicfull,
        R.drawable.awesomeoldpicfull, R.drawable.beeppicfull,
        R.drawable.bigalertpicfull, R.drawable.burgfull,R.drawable.evacfull,
        R.drawable.modernonepicfull,R.drawable.moderntwopicfull,R.drawable.nukefull,
        R.drawable.perimeterpicfull,R.drawable.redalertpicfull,R.drawable.sirentwoofull,
        R.drawable.smokefull,R.drawable.subfull,R.drawable.policesirenfull,
        R.drawable.firealarmfull,R.drawable.caralarmfull
    };

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        // Every item reports id 0; the grid's click handler uses the position instead.
        return 0;
    }

    /**
     * A new ImageView is built on every call rather than reusing convertView. Each cell is a fifth
     * of the screen's width and height: for example, 1080 by 1920 pixels gives cells of 216 by
     * 384.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
    	final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(mThumbIds[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(new AbsListView.LayoutParams(width/5, height/5));
        return imageView;
    }
}
