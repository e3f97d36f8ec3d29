/*
 * Handles a tap on the left category list of the aide screen. It marks the tapped entry as the
 * fragment's secondResponse and selects every rightList entry with the same catsubname while
 * clearing the rest. It then refreshes the adapter and scrolls the right RecyclerView to the
 * match. The tapped item comes from the adapter passed to onItemClick. The fragment is reached
 * through the left adapter's click listener, which must be an ActionDispatcher whose target is an
 * AideFragment.
 */
package app.callback;

import android.view.View;

import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.normeren.qswrite.mvvm.view.adapter.AideLeftAdapter;
import com.normeren.qswrite.mvvm.view.adapter.SecondAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import app.article.AideFragment;
import app.click.ActionDispatcher;
import app.databinding.AideBinding;
import app.dialog.AgreeDialog;

public final class AideLeftItemClickListener implements AgreeDialog.OnAgreeClickListener, OnItemClickListener {
    public final Object adapter;
    public final int type;

    public AideLeftItemClickListener(int type, Object adapter) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AideLeftAdapter t = (AideLeftAdapter) this.adapter;
        AideLeftAdapter adapter1 = t;
        List list2 = adapter.getData();
        AideSecondResponse secondResponse1 = (AideSecondResponse) list2.get(position);
        // Nothing happens unless the left adapter has a click listener set.
        if(adapter1.leftClickListener != null) {
            AideLeftAdapter.OnLeftClickListener listener1 = adapter1.leftClickListener;
            SecondAdapter secondAdapter1 = (SecondAdapter) adapter;
            AideFragment fragment1 = (AideFragment) ((ActionDispatcher) listener1).target;
            AideFragment fragment2 = fragment1;
            // skipNextScroll and pendingScroll are only set in this listener, never read, and
            // fragment code acts on them.
            fragment2.skipNextScroll = true;
            fragment2.secondResponse = secondResponse1;
            fragment2.secondResponse.setSelected(true);
            // A null or empty rightList skips selection and scrolling, but the tapped entry stays
            // marked selected.
            if(fragment2.rightList != null && fragment2.rightList.size() > 0) {
                int targetPosition1 = 0;
                for(int i1 = 0; i1 < fragment2.rightList.size(); ++i1) {
                    AideSecondResponse secondResponse2 = (AideSecondResponse) fragment2.rightList.get(i1);
                    String catsubname1 = fragment2.secondResponse.getCatsubname();
                    String catsubname3 = secondResponse2.getCatsubname();
                    // secondResponse's catsubname must be non-null. If several entries match, the
                    // last one gives the position. If none match, the position stays 0.
                    if(catsubname1.equals(catsubname3)) {
                        secondResponse2.setSelected(true);
                        targetPosition1 = i1;
                    } else {
                        secondResponse2.setSelected(false);
                    }
                }
                // The refresh comes after the loop so that every selection flag is already
                // updated.
                fragment2.leftAdapter.notifyDataSetChanged();
                fragment2.currentPosition = targetPosition1;
                ((AideBinding) fragment2.binding).rightRecyclerView.stopScroll();
                int firstVisible = fragment2.rightLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = fragment2.rightLayoutManager.findLastVisibleItemPosition();
                // Target at or above the first visible row jumps there. A target on screen scrolls
                // by its child's top. A target below the screen jumps and sets pendingScroll.
                // Example: first 3, last 8, target 5 reads child 5 - 3 = 2.
                if(targetPosition1 <= firstVisible) {
                    ((AideBinding) fragment2.binding).rightRecyclerView.scrollToPosition(targetPosition1);
                } else if(targetPosition1 <= lastVisible) {
                    // Target is on screen: scroll it to the top
                    int top = ((AideBinding) fragment2.binding).rightRecyclerView.getChildAt(targetPosition1 - firstVisible).getTop();
                    ((AideBinding) fragment2.binding).rightRecyclerView.scrollBy(0, top);
                } else {
                    ((AideBinding) fragment2.binding).rightRecyclerView.scrollToPosition(targetPosition1);
                    // Only the off-screen case sets pendingScroll; the other two cases leave it
                    // unchanged.
                    fragment2.pendingScroll = true;
                }
            }
        }
    }
}
