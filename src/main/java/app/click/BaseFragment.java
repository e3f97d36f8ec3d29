package app.click;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;

import com.normeren.qswrite.base.BaseActivity;

import java.lang.reflect.Proxy;
import java.util.Objects;

public abstract class BaseFragment<T extends n0.a_2> extends androidx.fragment.app.b_2 implements WritingHomeFragment {

    public BaseActivity activity;
    public T binding;
    public WritingHomeFragment proxy;

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void x(Context context) {
        super.x(context);
        // The host must be a BaseActivity, otherwise attaching throws ClassCastException.
        this.activity = (BaseActivity) context;
    }

    @Override
    public final void J(View view) {
        Context context = g();
        // Fails fast if g() is null, before the proxy or any init step runs.
        Objects.requireNonNull(context);
        this.proxy = (WritingHomeFragment) Proxy.newProxyInstance(
                context.getClassLoader(),
                new Class[]{WritingHomeFragment.class},
                new LoginInterceptHandler(this.g(), this));
        // Order is arguments, then views, then listeners; initData is deferred to H.
        initArgs();
        initView();
        initListener();
    }

    @Override
    public final void H() {
        super.H();
        // Runs on every H call, so initData must cope with being repeated.
        initData();
    }

    @Override
    public void B() {
        // Subclasses overriding B must call super so that binding is released.
        super.B();
        this.binding = null;
    }

    @Override
    public final void d0(o_2 manager, String tag) {
        try {
            manager.getClass();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
            transaction.n(this);
            transaction.d();
            super.d0(manager, tag);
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
        y5.h_2.A(c(), content);
    }
}
