/*
 * Drives the left category column. Each AideFirstResponse row shows its category name above a
 * nested vertical list of its AideSecondResponse entries, bound by SecondAdapter. Taps on nested
 * entries go to an AideLeftItemClickListener that holds this adapter and the outer row's index.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.AideLeftItemClickListener;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AideLeftAdapter extends BaseQuickAdapter<AideFirstResponse, BaseViewHolder> {

    public static final int INITIAL_INDEX = 0;

    public OnLeftClickListener leftClickListener;

    public AideLeftAdapter() {
        super(R.layout.item_aide_left);
    }

    @Override
    public final void convert(BaseViewHolder holder, AideFirstResponse firstResponse) {
        holder.setText(R.id.item_cat_name_text_view, firstResponse.getCatname());
        RecyclerView recyclerView = holder.getView(R.id.item_left_recycler_view);
        // The row's index in this adapter's data, captured now so the nested click handler knows
        // which outer row was tapped.
        int currentPosition = getItemPosition(firstResponse);
        // A new layout manager and SecondAdapter are made on every bind, so a recycled row never
        // shows the nested items of another row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        SecondAdapter secondAdapter = new SecondAdapter();
        recyclerView.setAdapter(secondAdapter);
        List<AideSecondResponse> secondResponses = firstResponse.getList();
        // With a null or empty list, setNewInstance is skipped and the fresh SecondAdapter stays
        // empty.
        if (secondResponses != null && secondResponses.size() > 0) {
            secondAdapter.setNewInstance(secondResponses);
        }
        secondAdapter.setOnItemClickListener(new AideLeftItemClickListener(currentPosition, AideLeftAdapter.this));
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public interface OnLeftClickListener {
    }
}
