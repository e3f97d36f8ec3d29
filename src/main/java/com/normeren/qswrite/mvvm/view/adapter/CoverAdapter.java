/*
 * Shows work-cover choices: the image from curl with 12dp rounded corners, or the default aide
 * image when curl is empty. A selection overlay view is visible only when the cover is selected.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CoverBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


import me.jessyan.autosize.utils.AutoSizeUtils;


import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CoverAdapter extends BaseQuickAdapter<CoverBean, BaseViewHolder> {

    public CoverAdapter() {
        super(R.layout.item_list_of_works_cover);
    }

    @Override
    public final void convert(BaseViewHolder holder, CoverBean coverBean) {
        if (!TextUtils.isEmpty(coverBean.getCurl())) {
            // The 12dp radius is converted to pixels for the device, e.g. 36 px at density 3. The
            // second argument is a zero margin.
            Glide.with(getContext()).load(coverBean.getCurl()).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(AutoSizeUtils.dp2px(getContext(), 12f), 0)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((ImageView) holder.getView(R.id.item_cover_image_view));
        } else {
            // Clearing cancels any pending load for this recycled view before the default image is
            // set.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.item_cover_image_view));
            holder.setImageResource(R.id.item_cover_image_view, R.mipmap.ic_default_aide);
        }
        // The overlay is toggled on both branches so recycled cells follow only isSelected.
        if (coverBean.isSelected()) {
            holder.getView(R.id.item_cover_select_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_cover_select_view).setVisibility(View.GONE);
        }
    }
}
