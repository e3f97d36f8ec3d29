/*
 * Turns images into grid cells. getCount adds the add cell, getItem maps positions to entries, and
 * getView draws each cell with Glide or with the add icon.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normeren.qswrite.R;

import java.util.ArrayList;

/**
 * Grid of picked images (local file paths in images) followed by one "add" cell while fewer than
 * maxCount are picked. The screen's item listener treats the last cell as the add button.
 */
public class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    public final int maxCount;
    /**
     * Raw list. getView loads each element through String.valueOf, so entries need a toString that
     * gives a path.
     */
    public ArrayList images = new ArrayList<>();

    public ImageGridAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        int size = images == null ? 0 : images.size();
        // With maxCount 3, two images give 3 cells, the last one being add; three images give 3
        // cells and no add cell.
        return size < maxCount ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no entry, so its position returns null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 80 dp in pixels; at density 2.0 each cell is 160 pixels square.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (images != null && position < images.size()) {
            Glide.with(context).load(String.valueOf(images.get(position))).placeholder(R.drawable.place_holder).into(imageView);
        } else {
            // Clearing cancels any Glide load still bound to a recycled view, which could
            // otherwise overwrite the add icon when it finishes.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.bg_add_btn);
        }
        return imageView;
    }
}
