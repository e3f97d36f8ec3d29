/*
 * Drives the right column. Each AideSecondResponse row shows its sub-category name over a
 * two-column grid of AideAdapter cards, and that name is passed on so the cards can switch between
 * the collect and delete icons. Card taps and taps on the collect or delete icons are routed to
 * helper listeners that hold this adapter and the row index. OnRightClickListener declares the two
 * callbacks for those events.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import helper.AideRightChildClickListener;
import helper.AideRightItemClickListener;

public class AideRightAdapter extends BaseQuickAdapter<AideSecondResponse, BaseViewHolder> {

    public static final int INITIAL_INDEX = 0;

    public OnRightClickListener rightClickListener;

    public AideRightAdapter() {
        super(R.layout.item_aide_right);
    }

    @Override
    public final void convert(BaseViewHolder holder, AideSecondResponse secondResponse) {
        holder.setText(R.id.item_cat_sub_name_text_view, secondResponse.getCatsubname());
        RecyclerView recyclerView = holder.getView(R.id.item_right_recycler_view);
        // The row's index in the data, handed to both click helpers so they can tell which
        // sub-category a card belongs to.
        int currentPosition = getItemPosition(secondResponse);
        // Two spans, so cards sit two per line; a fresh manager and adapter are built on each
        // bind.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // The sub-category name decides in AideAdapter whether the collect icon or the delete icon
        // is shown.
        AideAdapter aideAdapter = new AideAdapter(secondResponse.getCatsubname());
        recyclerView.setAdapter(aideAdapter);
        List<AideResponse> aideResponses = secondResponse.getList();
        // Null or empty lists leave the new AideAdapter with no cards.
        if (aideResponses != null && aideResponses.size() > 0) {
            aideAdapter.setNewInstance(aideResponses);
        }
        // The child click listener below only fires for view ids registered here, so both icons
        // must be listed.
        aideAdapter.addChildClickViewIds(R.id.item_collect_image_view, R.id.item_delete_image_view);
        aideAdapter.setOnItemChildClickListener(new AideRightChildClickListener(AideRightAdapter.this, currentPosition));
        aideAdapter.setOnItemClickListener(new AideRightItemClickListener(AideRightAdapter.this, currentPosition));
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    public interface OnRightClickListener {
        /** A card in a nested grid was tapped. */
        void onAideClick(AideResponse aide);

        /** The collect or delete icon of a card was tapped; view tells which. */
        void onAideChildClick(android.view.View view, AideResponse aide);
    }
}
