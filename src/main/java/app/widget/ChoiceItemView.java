package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.normeren.qswrite.mvvm.view.adapter.ChoiceAdapter;

import app.callback.SwitchListener;

/**
 * One single-choice entry of the create-details form (page config type "1"): a title over a
 * wrapping list of options. Tapping an option makes it the current choice (SwitchListener's
 * default branch).
 */
public final class ChoiceItemView extends LinearLayout {

    public final TextView titleView;
    public final RecyclerView listView;
    public final ChoiceAdapter adapter;
    /**
     * The current choice: the option drawn selected and the value the form submits. It starts as
     * the first option.
     */
    public String defaultChoice;
    /**
     * The example keyword for this entry (or the first option); the "use example" action copies
     * it into defaultChoice.
     */
    public String selectedChoice;

    public ChoiceItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new RecyclerView(context);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        listView.setLayoutManager(layoutManager);
        adapter = new ChoiceAdapter();
        // ChoiceAdapter compares every row with selectedValue, so it must never be null.
        adapter.selectedValue = "";
        adapter.setOnItemClickListener(new SwitchListener(16, this));
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
