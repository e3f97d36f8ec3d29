/*
 * Shows a centred confirm/cancel dialog whose title, message and button labels come from public
 * fields. onCreate applies those fields once, so they must be set before the dialog is first
 * created. Null or empty fields keep the layout's own text. Each button calls the matching
 * listener method and then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeren.qswrite.base.BaseActivity;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; the buttons then only dismiss.
     */
    public ConfirmDialogListener listener;
    public String titleText;
    public String messageText;
    public String confirmText;
    public String cancelText;

    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public TextView cancelView;

    public ConfirmDialog(BaseActivity context) {
        super(context, 2131820773);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The ids are those looked up for the confirm and cancel views in onCreate; clicks from
        // other views fall through.
        if (id == 2131231583) {
            if (null != listener) {
                // The callback runs before dismiss, while the dialog is still showing.
                listener.onConfirm();
            }
            dismiss();
        } else if (id == 2131231462) {
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427433);
        titleView = findViewById(2131231595);
        messageView = findViewById(2131231474);
        confirmView = findViewById(2131231583);
        cancelView = findViewById(2131231462);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        if (!TextUtils.isEmpty(titleText)) titleView.setText(titleText);
        if (!TextUtils.isEmpty(messageText)) messageView.setText(messageText);
        if (!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        // Window attributes are adjusted after setContentView; MATCH_PARENT stretches the dialog
        // across the screen width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    public void setOnClickBottomListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
