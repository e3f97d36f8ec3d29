/*
 * Base bottom sheet dialog whose lifecycle methods are final: it sets its style in onCreate,
 * builds the subclass's view binding in onCreateView, then calls initArgs, initData and
 * initListener in that order once the view exists, and drops the binding in onDestroyView.
 */
package app.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹出列表的基类，携带了viewBinding
 *
 * @param <T> ViewBinding
 */
public abstract class BaseBottomSheetDialog<T extends ViewBinding> extends BottomSheetDialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView, so views must not be touched outside that span.
     */
    public T binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle runs here, before the dialog is created, since style and theme only take effect
        // if set before that point.
        super.onCreate(savedInstanceState);
        // 对话框样式与主题
        setStyle(0, 2131820774);
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read first so initData and initListener can rely on them.
        initArgs();
        initData();
        initListener();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Any exception from the removal or from showing is printed and swallowed, so a failed
            // show leaves the sheet hidden instead of crashing the caller.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建绑定
     *
     * @param inflater  inflater
     * @param container container
     * @return T的继承者
     */
    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initArgs();

    protected abstract void initData();

    protected abstract void initListener();
}
