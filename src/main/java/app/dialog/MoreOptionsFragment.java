/*
 * Presents a bottom sheet with two tappable option rows. createBinding inflates the layout and
 * requires the author row, one more child that is only checked for presence, and the setting row.
 * It throws with the missing view's resource name otherwise. initListener gives each row its own
 * listener object built with a code and this sheet. setOnMoreClickListener stores an optional
 * callback in moreListener.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.click.BaseBottomSheetDialog;
import app.click.ClickDispatcher;
import app.databinding.MoreOptionsBinding;
import app.view.ViewFinder;

/**
 * 更多选项底部对话框
 */
public final class MoreOptionsFragment extends BaseBottomSheetDialog {

    public static final int DEFAULT_MODE = 0;

    /**
     * This stays null until setOnMoreClickListener is called.
     */
    public MoreClickListener moreListener;

    public interface MoreClickListener {
    }

    public MoreOptionsFragment() {
    }

    @Override
    public final void initArgs() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        // 绑定点击事件处理逻辑
        ((MoreOptionsBinding) binding).llSetting.setOnClickListener(new ClickHandler(15, this));
        ((MoreOptionsBinding) binding).llAuthor.setOnClickListener(new ClickDispatcher(18, this));
    }

    public void setOnMoreClickListener(MoreClickListener listener) {
        // 设置回调监听器
        this.moreListener = listener;
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // 绑定视图，返回绑定对象
        View root = layoutInflater.inflate(2131427448, viewGroup, false);
        int missingId = 2131231126;
        LinearLayout llAuthor = (LinearLayout) ViewFinder.findChildViewById(2131231126, root);
        // missingId is updated before each lookup, so a null result reports the ID just searched
        // for. For example, if llAuthor is present but the next child is absent, the message names
        // that child's resource.
        if (llAuthor != null) {
            missingId = 2131231130;
            if (ViewFinder.findChildViewById(2131231130, root) != null) {
                missingId = 2131231138;
                LinearLayout llSetting = (LinearLayout) ViewFinder.findChildViewById(2131231138, root);
                if (llSetting != null) {
                    // The cast throws ClassCastException if the layout's top view is not a
                    // FrameLayout. The middle child checked above is not kept in the binding.
                    return new MoreOptionsBinding((FrameLayout) root, llAuthor, llSetting);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
