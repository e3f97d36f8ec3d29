package com.normeren.qswrite.mvvm.view.adapter;

import android.content.Context;

/** The feedback screen's image grid: up to 3 images. */
public class FeedbackImageAdapter extends ImageGridAdapter {
    public FeedbackImageAdapter(Context context) {
        super(context, 3);
    }
}
