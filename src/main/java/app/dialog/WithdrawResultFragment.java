/*
 * Shows a centred result dialog for a withdrawal, choosing the icon, title, body text and button
 * label from a status string. The constructor sets status to "review", onCreate replaces it from
 * the arguments, and initArgs maps it across six known values; initView is empty. createBinding
 * requires an icon and three text views under a LinearLayout root. initData sizes the window, and
 * initListener wires the confirm button to an ActionClickListener built with code 21 and this
 * fragment.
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

import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.databinding.WithdrawResultBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * 展示提现结果的对话框，包括提现成功、提交成功、提现失败、处理中等状态
 */
public final class WithdrawResultFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * An unknown value or null matches no branch in initArgs, so the layout's own icon and texts
     * stay.
     */
    public String status; // 提现结果状态标识

    public WithdrawResultFragment() {
        // This default holds only when the fragment has no arguments Bundle.
        status = "review"; // 默认展示“提现处理中”
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null for an absent key, so a Bundle without "status" replaces the
            // default with null.
            status = arguments.getString("status"); // 从参数中读取状态
        }

    }

    /**
     * This writes to the binding, so createBinding must have run first. Each branch sets all four
     * views. "success" and "submit" share one icon, and "passtime" and "passmoney" share another,
     * so only the title and body text tell each pair apart. Every branch uses the same button
     * label.
     */
    @Override
    public final void initArgs() {
        // 根据不同的status值设置不同的提现结果信息
        if ("success".equals(status)) {
            ((WithdrawResultBinding) binding).ivIcon.setImageResource(2131558560);
            ((WithdrawResultBinding) binding).tvTitle.setText("提现成功");
            ((WithdrawResultBinding) binding).tvContent.setText("佣金已转入您的微信余额");
            ((WithdrawResultBinding) binding).tvConfirm.setText("我知道了");
        } else if ("submit".equals(status)) {
            ((WithdrawResultBinding) binding).ivIcon.setImageResource(2131558560);
            ((WithdrawResultBinding) binding).tvTitle.setText("提交成功");
            ((WithdrawResultBinding) binding).tvContent.setText("预计十分钟内到账，超时未到账户请联系客服");
            ((WithdrawResultBinding) binding).tvConfirm.setText("我知道了");
        } else if ("fail".equals(status)) {
            ((WithdrawResultBinding) binding).ivIcon.setImageResource(2131558555);
            ((WithdrawResultBinding) binding).tvTitle.setText("提现失败");
            ((WithdrawResultBinding) binding).tvContent.setText("佣金已返回到账户");
            ((WithdrawResultBinding) binding).tvConfirm.setText("我知道了");
        } else if ("review".equals(status)) {
            ((WithdrawResultBinding) binding).ivIcon.setImageResource(2131558557);
            ((WithdrawResultBinding) binding).tvTitle.setText("提现处理中");
            ((WithdrawResultBinding) binding).tvContent.setText("请您耐心等待");
            ((WithdrawResultBinding) binding).tvConfirm.setText("我知道了");
        } else if ("passtime".equals(status)) {
            ((WithdrawResultBinding) binding).ivIcon.setImageResource(2131558556);
            ((WithdrawResultBinding) binding).tvTitle.setText("今日已提现3次");
            ((WithdrawResultBinding) binding).tvContent.setText("请明日再来提现");
            ((WithdrawResultBinding) binding).tvConfirm.setText("我知道了");
        } else if ("passmoney".equals(status)) {
            ((WithdrawResultBinding) binding).ivIcon.setImageResource(2131558556);
            ((WithdrawResultBinding) binding).tvTitle.setText("提现金额");
            ((WithdrawResultBinding) binding).tvContent.setText("单次提现金额范围需在2元至500元之间");
            ((WithdrawResultBinding) binding).tvConfirm.setText("我知道了");
        }

    }

    @Override
    public final void initView() {

    }

    /**
     * This needs the fragment to be showing as a dialog. The window is centred at full width, and
     * a colour of 0 makes its background transparent.
     */
    @Override
    public final void initData() {
        // 设置对话框尺寸和样式
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        // 设置按钮点击监听事件
        ((WithdrawResultBinding) binding).tvConfirm.setOnClickListener(new ActionClickListener(21, this));
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the parent only supplies layout parameters for the inflated
        // root.
        View root = layoutInflater.inflate(2131427460, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231092;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(2131231092, root);
        // missingId is moved to the next ID before each lookup. For example, if ivIcon is found
        // but tvConfirm is not, the exception names the tvConfirm resource.
        if (ivIcon != null) {
            missingId = 2131231535;
            TextView tvConfirm = (TextView) ViewFinder.findChildViewById(2131231535, root);
            if (tvConfirm != null) {
                missingId = 2131231577;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(2131231577, root);
                if (tvTitle != null) {
                    missingId = 2131231588;
                    TextView tvContent = (TextView) ViewFinder.findChildViewById(2131231588, root);
                    if (tvContent != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new WithdrawResultBinding((LinearLayout) root, ivIcon, tvConfirm, tvTitle, tvContent);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
