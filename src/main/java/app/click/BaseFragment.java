package app.click;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.base.BaseActivity;

import java.lang.reflect.Proxy;
import java.util.Objects;

public abstract class BaseFragment<T extends ViewBinding> extends DialogFragment implements WritingHomeFragment {

    public BaseActivity activity;
    public T binding;
    public WritingHomeFragment proxy;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise attaching throws ClassCastException.
        this.activity = (BaseActivity) context;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // Fails fast if getContext() is null, before the proxy or any init step runs.
        Objects.requireNonNull(context);
        this.proxy = (WritingHomeFragment) Proxy.newProxyInstance(
                context.getClassLoader(),
                new Class[]{WritingHomeFragment.class},
                new LoginInterceptHandler(this.getContext(), this));
        // Order is arguments, then views, then listeners; initData is deferred to onStart.
        initArgs();
        initView();
        initListener();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every onStart call, so initData must cope with being repeated.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Subclasses overriding onDestroyView must call super so that binding is released.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog 显示视图之后执行
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * 屏幕点击事件
     */
    protected abstract void initListener();

    /**
     * 初始化参数
     */
    protected abstract void initArgs();

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * @param content 内容
     */
    public final void showToast(String content) {
        app.ui.ToastUtils.showToast(getActivity(), content);
    }
}
