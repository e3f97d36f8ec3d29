/*
 * Shows a coupon dialog with an amount and a running countdown, both built from a CouponResponse
 * passed as a Parcelable argument. onCreate reads the coupon, and initArgs makes the dialog
 * non-cancelable. initView parses the coupon's rmb string into a whole-number amount and its mint
 * string into a duration. It then builds a DurationCountdownTimer over four text views, registers
 * a finish listener built with code 10 and this fragment, and starts the timer. The countdownTimer
 * field is shared with onDestroyView, which cancels the timer and clears the field. initListener
 * wires the receive and close views, and a bottom listener can be stored through its setter.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.callback.ActionListener;
import app.callback.ClickHandler;
import app.click.BaseFragment;
import app.click.ClickDispatcher;
import app.databinding.CouponBinding2;
import app.util.DurationCountdownTimer;
import app.view.ViewFinder;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import android.graphics.drawable.ColorDrawable;

/**
 * 优惠券对话框，包含倒计时功能
 */
public final class CouponFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * This is null when there are no arguments or no "coupon" entry, and initView then skips the
     * amount and the countdown entirely.
     */
    public CouponResponse coupon;
    /**
     * Kept so onDestroyView() can cancel it. It is null before initView and after onDestroyView().
     */
    public DurationCountdownTimer countdownTimer;
    /**
     * This is set through setOnClickBottomListener and stays null until that is called.
     */
    public CouponBottomClickListener bottomListener;

    public interface CouponBottomClickListener {

    }

    public CouponFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            coupon = arguments.getParcelable("coupon");
        }
    }

    /**
     * Once cancel is disabled, the back button and touches outside the dialog no longer dismiss
     * it.
     */
    @Override
    public final void initArgs() {
        setCancelable(false); // 设置对话框不可取消
    }

    @Override
    public final void initView() {
        if (coupon != null) {
            // rmb must be a decimal string. Double.parseDouble throws NumberFormatException for
            // other text and NullPointerException for null.
            double val = Double.parseDouble(coupon.getRmb());
            // The int cast truncates toward zero, so "19.9" becomes 19 and is shown as "19". The
            // fractional part is never displayed.
            int intVal = (int) val;
            ((CouponBinding2) binding).tvAmount.setText(String.valueOf(intVal));
            // mint is multiplied by 1000 before it is given to the timer, so "3600" becomes
            // 3600000. Long.parseLong throws on non-integer text, and a value above Long.MAX_VALUE
            // / 1000 wraps around silently in the multiplication.
            long duration = Long.parseLong(coupon.getMint()) * 1000L;
            CouponBinding2 views = (CouponBinding2) binding;
            DurationCountdownTimer timer = new DurationCountdownTimer(views.tvDay, views.tvHour, views.tvMinute, views.tvSecond, duration);
            // The timer is kept in the field before start() is called, so onDestroyView can reach
            // it once it is running.
            countdownTimer = timer;
            timer.setOnTimerFinishListener(new ActionListener(10, this));
            countdownTimer.start();
        }

    }

    @Override
    public final void initData() {
        // This needs the fragment to be showing as a dialog, since the window is taken without a
        // null check. It is centred, stretched to full width and given a transparent background,
        // colour value 0.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Receive and close use two different listener classes, each built with its own code and this
     * fragment.
     */
    @Override
    public final void initListener() {
        ((CouponBinding2) binding).tvReceive.setOnClickListener(new ClickHandler(14, this));
        ((CouponBinding2) binding).ivClose.setOnClickListener(new ClickDispatcher(17, this));
    }

    @Override
    public final void onDestroyView() {
        // The null check covers a fragment whose coupon was missing, where initView never created
        // a timer. Clearing the field after cancel means a later check finds nothing to cancel.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroyView();
    }

    public void setOnClickBottomListener(CouponBottomClickListener listener) {
        this.bottomListener = listener;
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the parent only supplies layout parameters.
        View root = layoutInflater.inflate(2131427446, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231066;
        ImageView ivClose = (ImageView) ViewFinder.findChildViewById(2131231066, root);
        // Each step first moves missingId to the next ID, so a null lookup ends the chain with
        // exactly that ID. For instance, if tvAmount is absent, the exception names the tvAmount
        // resource.
        if (ivClose != null) {
            missingId = 2131231430;
            // This ID, the two after it and the final six are only checked for presence; their
            // views are not passed into CouponBinding2.
            if (ViewFinder.findChildViewById(2131231430, root) != null) {
                missingId = 2131231434;
                if (ViewFinder.findChildViewById(2131231434, root) != null) {
                    missingId = 2131231435;
                    if (ViewFinder.findChildViewById(2131231435, root) != null) {
                        missingId = 2131231478;
                        TextView tvAmount = (TextView) ViewFinder.findChildViewById(2131231478, root);
                        if (tvAmount != null) {
                            missingId = 2131231485;
                            TextView tvDay = (TextView) ViewFinder.findChildViewById(2131231485, root);
                            if (tvDay != null) {
                                missingId = 2131231506;
                                TextView tvReceive = (TextView) ViewFinder.findChildViewById(2131231506, root);
                                if (tvReceive != null) {
                                    missingId = 2131231509;
                                    TextView tvHour = (TextView) ViewFinder.findChildViewById(2131231509, root);
                                    if (tvHour != null) {
                                        missingId = 2131231522;
                                        TextView tvMinute = (TextView) ViewFinder.findChildViewById(2131231522, root);
                                        if (tvMinute != null) {
                                            missingId = 2131231571;
                                            TextView tvSecond = (TextView) ViewFinder.findChildViewById(2131231571, root);
                                            if (tvSecond != null) {
                                                missingId = 2131231653;
                                                if (ViewFinder.findChildViewById(2131231653, root) != null) {
                                                    missingId = 2131231654;
                                                    if (ViewFinder.findChildViewById(2131231654, root) != null) {
                                                        missingId = 2131231655;
                                                        if (ViewFinder.findChildViewById(2131231655, root) != null) {
                                                            missingId = 2131231656;
                                                            if (ViewFinder.findChildViewById(2131231656, root) != null) {
                                                                missingId = 2131231657;
                                                                if (ViewFinder.findChildViewById(2131231657, root) != null) {
                                                                    missingId = 2131231658;
                                                                    if (ViewFinder.findChildViewById(2131231658, root) != null) {
                                                                        // The root must be a LinearLayout, or this cast
                                                                        // throws ClassCastException.
                                                                        return new CouponBinding2((LinearLayout) root,
                                                                                ivClose, tvAmount, tvDay, tvReceive,
                                                                                tvHour, tvMinute, tvSecond);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an unknown ID, which would
        // replace this message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
