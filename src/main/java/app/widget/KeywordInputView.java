package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One text entry of the create-details form (page config type "2"): a title with a required
 * mark, an input and, when maxWord is above 0, an "n/max" counter.
 */
public final class KeywordInputView extends LinearLayout {

    /**
     * Implemented by the screen that hosts the form.
     */
    public interface KeywordListener {
        /** The entry's text changed; the form can then be submitted. */
        void onKeywordChanged();
    }

    public final TextView titleView;
    public final TextView requiredView;
    public final EditText inputView;
    public final TextView countView;
    public boolean required;
    /**
     * Upper bound on the input length; 0 or less means no bound and no counter.
     */
    public int maxWord;
    /**
     * The example keyword for this entry; the "use example" action puts it into the input.
     */
    public String content;
    public KeywordListener listener;

    public KeywordInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(Color.BLACK);
        requiredView = new TextView(context);
        requiredView.setText("*");
        requiredView.setTextColor(Color.RED);
        header.addView(titleView);
        header.addView(requiredView);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputView = new EditText(context);
        inputView.setGravity(Gravity.TOP | Gravity.START);
        inputView.setMinLines(3);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxWord > 0) {
                    countView.setText(s.length() + "/" + maxWord);
                }
                if (listener != null) {
                    listener.onKeywordChanged();
                }
            }
        });
    }

    /**
     * Keeps the listener and applies maxWord as the input's length limit (the form sets maxWord
     * before this call).
     */
    public void setOnClickKeywordListener(KeywordListener listener) {
        this.listener = listener;
        if (maxWord > 0) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWord)});
        }
    }
}
