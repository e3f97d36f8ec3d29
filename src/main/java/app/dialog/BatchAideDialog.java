package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeren.qswrite.R;

/**
 * Centred delete confirmation with a title and two buttons. Confirm and cancel each notify the
 * listener, if one is set, and then close.
 */
public final class BatchAideDialog extends Dialog implements View.OnClickListener {
    public BatchAideClickListener listener;
    public String title;
    public String cancelText;
    public String confirmText;

    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    public BatchAideDialog(Context context) {
        super(context, R.style.AppDialogTheme);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss. With no listener set, the button only closes the
        // dialog.
        if (id == R.id.tvConfirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tvCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_batch_aide);
        titleView = findViewById(R.id.tvTitle);
        cancelView = findViewById(R.id.tvCancel);
        confirmView = findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // The texts are read once, when the dialog is created, so they must be set before the
        // first show. Null or empty values keep the layout's own text.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void setOnClickBottomListener(BatchAideClickListener listener) {
        this.listener = listener;
    }

    public interface BatchAideClickListener {
        void onCancel();

        void onConfirm();
    }
}
