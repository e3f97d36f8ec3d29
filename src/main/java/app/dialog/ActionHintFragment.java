/*
 * Shows a centred, full-width hint dialog whose one line of text is picked from a type string
 * passed in the fragment arguments. newInstance stores the type under the key "type", and onCreate
 * reads it back into the type field. initView then compares it with "modify", "polish" and
 * "continue" and sets tvContent from the matching string resource. createBinding inflates the
 * layout and throws with the resource name of the first required child it cannot find. initData
 * resizes the dialog window, and initListener wires the confirm button.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.click.BaseFragment;
import app.databinding.ActionHintBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * 操作提示对话框，根据修改、续写和润色三种类型展示对应的提示
 */
public final class ActionHintFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public String type;

    /**
     * The type goes into the arguments Bundle rather than a constructor parameter, so the
     * framework keeps it when it recreates the fragment, and onCreate can read it again.
     */
    public static ActionHintFragment newInstance(String type) {
        ActionHintFragment fragment = new ActionHintFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With no arguments, type stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
    }

    @Override
    public final void initArgs() {

    }

    /**
     * Each comparison is written as constant.equals(type), so a null or unrecognised type matches
     * no branch and tvContent keeps the text the layout gives it.
     */
    @Override
    public final void initView() {
        //根据传递 修改 续写 润色  显示对应的提示
        if ("modify".equals(type)) {
            ((ActionHintBinding) binding).tvContent.setText(requireContext().getString(2131755269));
        }else if("polish".equals(type)){
            ((ActionHintBinding) binding).tvContent.setText(requireContext().getString(2131755348));
        }else if("continue".equals(type)){
            ((ActionHintBinding) binding).tvContent.setText(requireContext().getString(2131755140));
        }
    }

    @Override
    public final void initData() {
        // 设置对话框的大小和位置样式
        Window window = getDialog().getWindow();
        // This needs the fragment to be showing as a dialog, because getDialog() and getWindow()
        // are used without null checks. setAttributes is what applies the edited params to the
        // window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 居中显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A colour value of 0 is fully transparent, so the window's default background is not
        // drawn behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        // 绑定按钮点击事件
        ((ActionHintBinding) binding).tvConfirm.setOnClickListener(new ClickHandler(12, this));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Because attachToRoot is false, the parent only supplies layout parameters and the caller
        // decides where the root is added.
        View root = layoutInflater.inflate(2131427442, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231466;
        TextView tvConfirm = (TextView) ViewFinder.findChildViewById(2131231466, root);
        // missingId is moved to the next ID before each lookup, so a null result falls through to
        // the throw with that ID. For example, if tvConfirm is found but tvContent is not, the
        // message names the tvContent resource.
        if (tvConfirm != null) {
            missingId = 2131231474;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(2131231474, root);
            if (tvContent != null) {
                missingId = 2131231595;
                // The last two lookups only test that the views exist; those views are not passed
                // into ActionHintBinding.
                if (ViewFinder.findChildViewById(2131231595, root) != null) {
                    missingId = 2131231652;
                    if (ViewFinder.findChildViewById(2131231652, root) != null) {
                        // The cast throws ClassCastException if the layout's top view is not a
                        // FrameLayout.
                        return new ActionHintBinding((FrameLayout) root, tvConfirm, tvContent);
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an unknown ID, and that exception
        // would replace the intended message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
