/*
 * Shows a dialog at the bottom of the screen describing one withdrawal order: a status icon and
 * title, the amount, the time and a description. Four strings arrive in the arguments Bundle and
 * are kept in fields. initArgs turns status into an icon, text, text colour and hint visibility,
 * while initView fills in the amount, time and description. Both methods write to the binding, so
 * they depend on createBinding having produced it first. initData pins the window to the bottom at
 * full width, and initListener wires the close icon.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.click.BaseFragment;
import app.databinding.WithdrawOrderBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * 提现订单对话框，用于展示提现状态、金额和时间等信息
 */
public final class WithdrawOrderFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public String desc; // 提现描述
    public String rmb; // 提现金额
    public String time; // 提现时间
    /**
     * Only "fail" and "review" change the views. Any other value, including null, leaves the
     * status views as the layout defines them.
     */
    public String status; // 提现状态标识

    public WithdrawOrderFragment() {
        // This default holds only when no arguments Bundle is attached; onCreate otherwise
        // overwrites it.
        status = "review"; // 默认状态为“提现订单已提交人工审核”
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null for an absent key, so a Bundle without "status"
            // replaces the "review" default with null, and the same goes for the other three
            // fields.
            status = arguments.getString("status"); // 获取提现状态
            rmb = arguments.getString("rmb"); // 获取提现金额
            time = arguments.getString("time"); // 获取提现时间
            desc = arguments.getString("desc"); // 获取提现描述
        }

    }

    /**
     * Each branch sets the icon, text, text colour and hint visibility together. The hint is
     * therefore hidden for a failed order and shown for one under review.
     */
    @Override
    public final void initArgs() {
        // 根据提现状态设置相应的UI显示内容
        if ("fail".equals(status)) {
            // 提现失败
            ((WithdrawOrderBinding) binding).ivStatus.setImageResource(2131558558);
            ((WithdrawOrderBinding) binding).tvStatus.setText("提现订单失败");
            ((WithdrawOrderBinding) binding).tvStatus.setTextColor(activity.getResources().getColor(2131034226));
            ((WithdrawOrderBinding) binding).tvHint.setVisibility(View.GONE);
        } else if ("review".equals(status)) {
            // 提现订单已提交人工审核
            ((WithdrawOrderBinding) binding).ivStatus.setImageResource(2131558559);
            ((WithdrawOrderBinding) binding).tvStatus.setText("提现订单已提交人工审核");
            ((WithdrawOrderBinding) binding).tvStatus.setTextColor(activity.getResources().getColor(2131034231));
            ((WithdrawOrderBinding) binding).tvHint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * rmb is shown as given with the 元 suffix and no number formatting, so "12.50" appears as
     * "12.50元". time is set unchanged.
     */
    @Override
    public final void initView() {
        // 设置提现金额、时间和描述信息
        ((WithdrawOrderBinding) binding).tvAmount.setText(rmb + "元");
        ((WithdrawOrderBinding) binding).tvTime.setText(time);
        // TextUtils.isEmpty treats null and "" the same way, so a missing description shows the
        // placeholder "无".
        if (!TextUtils.isEmpty(desc)) {
            ((WithdrawOrderBinding) binding).tvDesc.setText(desc);
        } else {
            ((WithdrawOrderBinding) binding).tvDesc.setText("无");
        }
    }

    @Override
    public final void initData() {
        // 设置对话框样式和布局参数
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Unlike the centred dialogs, this one sits at the bottom of the screen. It also needs the
        // fragment to be showing as a dialog, because the window is taken without null checks.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A colour of 0 is fully transparent, so the window's default background is not drawn
        // behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        // 设置点击事件
        ((WithdrawOrderBinding) binding).ivClose.setOnClickListener(new ClickHandler(21, this));
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(2131427461, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231066;
        ImageView ivClose = (ImageView) ViewFinder.findChildViewById(2131231066, root);
        // missingId is advanced before each lookup. If ivClose and ivStatus exist but the next
        // child does not, the exception names that child's resource.
        if (ivClose != null) {
            missingId = 2131231092;
            ImageView ivStatus = (ImageView) ViewFinder.findChildViewById(2131231092, root);
            if (ivStatus != null) {
                missingId = 2131231116;
                // This ID and the next three are only tested for presence; their views are not
                // part of WithdrawOrderBinding.
                if (ViewFinder.findChildViewById(2131231116, root) != null) {
                    missingId = 2131231117;
                    if (ViewFinder.findChildViewById(2131231117, root) != null) {
                        missingId = 2131231118;
                        if (ViewFinder.findChildViewById(2131231118, root) != null) {
                            missingId = 2131231119;
                            if (ViewFinder.findChildViewById(2131231119, root) != null) {
                                missingId = 2131231456;
                                TextView tvHint = (TextView) ViewFinder.findChildViewById(2131231456, root);
                                if (tvHint != null) {
                                    missingId = 2131231487;
                                    TextView tvDesc = (TextView) ViewFinder.findChildViewById(2131231487, root);
                                    if (tvDesc != null) {
                                        missingId = 2131231553;
                                        TextView tvAmount = (TextView) ViewFinder.findChildViewById(2131231553, root);
                                        if (tvAmount != null) {
                                            missingId = 2131231577;
                                            TextView tvStatus = (TextView) ViewFinder.findChildViewById(2131231577, root);
                                            if (tvStatus != null) {
                                                missingId = 2131231587;
                                                TextView tvTime = (TextView) ViewFinder.findChildViewById(2131231587, root);
                                                if (tvTime != null) {
                                                    // The cast throws ClassCastException if the layout's
                                                    // top view is not a FrameLayout.
                                                    return new WithdrawOrderBinding((FrameLayout) root, ivClose,
                                                            ivStatus, tvHint, tvDesc, tvAmount, tvStatus, tvTime);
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
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
