/*
 * Shows a plain Dialog with a message and an OK button, using a style passed to the Dialog
 * constructor. onCreate sets the content layout, finds the title, message and OK views, and shows
 * the message when it is non-empty. It then centres the window at full width. Tapping OK dismisses
 * the dialog held by the stored listener, if one is set, and then this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.callback.BottomDismissListener;

public final class MessageDialog extends Dialog implements View.OnClickListener {
    public TextView titleView, messageView;
    public String message;
    /**
     * onClick casts this listener to BottomDismissListener, so any other implementation would
     * throw ClassCastException there.
     */
    public DialogBottomClickListener listener;

    public interface DialogBottomClickListener {
    }

    public MessageDialog(Context context) {
        super(context, 2131820773);
    }

    public void setOnClickBottomListener(DialogBottomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427434);

        titleView = findViewById(2131231595);
        messageView = findViewById(2131231474);

        TextView OkBtn = findViewById(2131231583);
        OkBtn.setOnClickListener(this);

        // 标题始终为空，此分支不会执行
        if (!TextUtils.isEmpty(null)) {
            titleView.setText(null);
        }

        // 如果有内容就显示内容
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;


        window.setAttributes(layoutParams);
    }

    /**
     * With a listener set, both its dialog and this one close. Without a listener, only this
     * dialog closes.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == 2131231583) {
            if (listener != null) {
                ((BottomDismissListener) listener).dialog.dismiss();
            }
            this.dismiss();
        }

    }
}
