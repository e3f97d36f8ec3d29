/*
 * Counts down a fixed duration in one-second steps and shows the remaining time as days, hours,
 * minutes and seconds in four caller-supplied text views. When time runs out it calls an optional
 * listener. The views and listener are public fields, and onFinish reads the listener only at that
 * moment, so it must be set before the countdown ends.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class DurationCountdownTimer extends CountDownTimer {

    public OnTimerFinishListener finishListener;
    public TextView dayView,hourView,minuteView,secondView;

    public DurationCountdownTimer(TextView dayView, TextView hourView, TextView minuteView, TextView secondView, long millisInFuture) {
        // The tick interval is fixed at 1000 ms, so the views refresh about once per second.
        super(millisInFuture, 1000);
        this.dayView = dayView;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    @Override
    public final void onFinish() {
        if (finishListener != null){
            finishListener.onTimerFinish();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Each unit is taken from what the larger units leave over. For example, 90,061,000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second, shown as "1天", "01", "01", "01". Leftover
        // milliseconds are truncated.
        long day = millisUntilFinished/(1000*60*60*24);
        long hour = (millisUntilFinished-day*(1000*60*60*24))/(1000*60*60);
        long minute = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60))/(1000*60);
        long second = (millisUntilFinished-day*(1000*60*60*24)-hour*(1000*60*60)-minute*(1000*60))/1000;
        // Hours, minutes and seconds are zero-padded to two digits; the day count is not padded.
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMinute = minute < 10 ? "0" + minute : minute + "";
        String strSecond = second < 10 ? "0" + second : second + "";
        dayView.setText(day+"天");
        hourView.setText(strHour+"");
        minuteView.setText(strMinute+"");
        secondView.setText(strSecond+"");
    }

    public void setOnTimerFinishListener(OnTimerFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnTimerFinishListener {
        void onTimerFinish();
    }

}
