package com.normeren.qswrite.mvvm.view.adapter;

import android.content.Context;

/** The report screen's image grid: up to 4 images. */
public class ReportImageAdapter extends ImageGridAdapter {
    public ReportImageAdapter(Context context) {
        super(context, 4);
    }
}
