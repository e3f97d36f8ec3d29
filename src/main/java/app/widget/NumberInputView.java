package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One number entry of the create-details form (page config type "3"): a title with a required
 * mark and a numeric input.
 */
public final class NumberInputView extends LinearLayout {

    /**
     * Implemented by the screen that hosts the form.
     */
    public interface NumberListener {
        /** The entry's number changed; the form can then be submitted. */
        void onNumberChanged();
    }

    public final TextView titleView;
    public final TextView requiredView;
    public final EditText inputView;
    public boolean required;
    /**
     * Upper bound on the number of digits; 0 or less means no bound.
     */
    public int maxWord;
    /**
     * The example value for this entry; the "use example" action puts it into the input.
     */
    public String content;
    public NumberListener listener;

    public NumberInputView(Context context) {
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
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setSingleLine(true);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onNumberChanged();
                }
            }
        });
    }

    /**
     * Keeps the listener and applies maxWord as the input's length limit (the form sets maxWord
     * before this call).
     */
    public void setOnClickNumberListener(NumberListener listener) {
        this.listener = listener;
        if (maxWord > 0) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWord)});
        }
    }
}
