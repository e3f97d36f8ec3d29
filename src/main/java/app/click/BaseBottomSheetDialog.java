package app.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;

/**
 * 底部弹出列表的基类，携带了viewBinding
 *
 * @param <T> ViewBinding
 */
public abstract class BaseBottomSheetDialog<T extends n0.a_2> extends com.google.android.material.bottomsheet.b_2 {
    /**
     * Non-null only between z and B, so views must not be touched outside that span.
     */
    public T binding;

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        // 对话框样式与主题
        this.l0 = 0;
        this.m0 = 2131820774;
    }

    @Override
    public final View z(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }


    @Override
    public final void J(View view) {
        // Fixed order: views first, then data, then listeners.
        initView();
        initData();
        initListener();
    }

    @Override
    public final void B() {
        super.B();
        binding = null;
    }

    @Override
    public final void d0(o_2 manager, String tag) {
        // A null manager fails at getClass. Any exception is printed and swallowed, so callers
        // never see the failure.
        try {
            manager.getClass();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(manager);
            ft.n(this);
            ft.d();
            super.d0(manager, tag);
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

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
