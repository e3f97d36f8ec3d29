/*
 * Shows a centred, full-width notice dialog whose only wired control is a confirm button.
 * createBinding inflates the layout and checks for three children, but keeps just the confirm
 * TextView in NoticeBinding. initData adjusts the dialog window. initListener attaches an
 * ActionClickListener built with code 16 and this fragment. There are no arguments to read, and
 * initArgs and initView are empty.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.databinding.NoticeBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * 通知对话框，用于展示带按钮的通知信息
 */
public final class NoticeFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public NoticeFragment() {
    }

    @Override
    public final void initArgs() {
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // This assumes the fragment is showing as a dialog, because getDialog() and getWindow()
        // are used without null checks.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 将对话框放置在屏幕中央
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框宽度为匹配父视图
        window.setAttributes(params);
        // A colour of 0 is fully transparent, so the window's default background is not drawn
        // behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((NoticeBinding) binding).tvConfirm.setOnClickListener(new ActionClickListener(16, this)); // 设置按钮的点击监听器
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(2131427444, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231535;
        TextView tvConfirm = (TextView) ViewFinder.findChildViewById(2131231535, root);
        // missingId is moved ahead of each lookup. If tvConfirm exists but the next child does
        // not, the exception names that child's resource.
        if (tvConfirm != null) {
            missingId = 2131231577;
            if (ViewFinder.findChildViewById(2131231577, root) != null) {
                missingId = 2131231588;
                if (ViewFinder.findChildViewById(2131231588, root) != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException. The
                    // two children that were only checked are not stored.
                    return new NoticeBinding((LinearLayout) root, tvConfirm); // 创建并返回对应的视图绑定类实例
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
