/*
 * Disables a button for 60 seconds and shows the remaining whole seconds on each one-second tick.
 * When the countdown finishes, it makes the button clickable again and restores the send label.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;

public final class SmsCountdownTimer extends CountDownTimer {

    public Context context;
    public TextView button;

    public SmsCountdownTimer(BaseActivity activity, TextView button) {
        super(60000, 1000);
        this.context = activity;
        this.button = button;
    }

    @Override
    public final void onFinish() {
        button.setClickable(true);
        button.setText(context.getResources().getString(R.string.send));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 59,400 ms shows as "59 s".
        button.setText(millisUntilFinished / 1000 + " s");
    }

}
