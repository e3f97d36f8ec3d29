/*
 * Shows a centred, full-width notice dialog with a confirm button and no arguments. createBinding
 * inflates the layout and requires three children, but keeps only the confirm TextView in
 * SimpleNoticeBinding. initData adjusts the dialog window. initListener hands the button a
 * ClickDispatcher built with code 15 and this fragment.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.click.BaseFragment;
import app.click.ClickDispatcher;
import app.databinding.SimpleNoticeBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * 简单通知对话框，展示一个基本的通知信息和确认按钮
 */
public final class SimpleNoticeFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public SimpleNoticeFragment() {
    }

    @Override
    public final void initArgs() {

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        // This assumes the fragment is showing as a dialog, since the window is fetched without
        // null checks.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A colour of 0 is fully transparent, so the window's own background is not drawn behind
        // the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((SimpleNoticeBinding) binding).tvConfirm.setOnClickListener(new ClickDispatcher(15, this));
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(2131427443, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231474;
        // The first and last lookups only test that the views exist. If the first one is missing,
        // the exception names it, because missingId already holds that ID.
        if (ViewFinder.findChildViewById(2131231474, root) != null) {
            missingId = 2131231583;
            TextView tvConfirm = (TextView) ViewFinder.findChildViewById(2131231583, root);
            if (tvConfirm != null) {
                missingId = 2131231595;
                if (ViewFinder.findChildViewById(2131231595, root) != null) {
                    // The cast throws ClassCastException if the layout's top view is not a
                    // FrameLayout.
                    return new SimpleNoticeBinding((FrameLayout) root, tvConfirm);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
