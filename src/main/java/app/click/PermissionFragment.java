package app.click;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b6.t_2;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;

import java.lang.reflect.Proxy;
import java.util.Objects;

import app.article.AideFragment;
import app.dialog.AgreementFragment;
import app.dialog.NoticeDialog;
import app.util.PreferenceStore;

/**
 * Fragment 的基类，携带了viewBinding
 *
 * @param <T> viewbinding
 */
public abstract class PermissionFragment<T extends n0.a_2> extends Fragment
        implements WritingHomeFragment {

    /**
     * Used by the pre-API-30 request path and by ActionDispatcher's default branch to decide
     * refusal.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public BaseActivity activity;
    public T binding;
    public WritingHomeFragment proxy;

    /**
     * Shows a notice first; the system request is made only from the dialog's b callback.
     */
    public final void showStorageDialog() {
        NoticeDialog dialog = new NoticeDialog();
        Bundle bundle = new Bundle();
        dialog.S(bundle);
        dialog.setOnClickBottomListener(
                new NoticeDialog.OnClickBottomListener() {
                    @Override
                    public void b() {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // API 33 and up requests the separate media permissions, API 30 to 32
                        // requests MANAGE_EXTERNAL_STORAGE, and older versions request the two
                        // legacy storage permissions.
                        if (sdkInt >= 33) {
                            BaseActivity baseActivity = PermissionFragment.this.activity;
                            t_2 permissionHelper = new t_2(baseActivity);
                            permissionHelper.a(Manifest.permission.READ_MEDIA_IMAGES);
                            permissionHelper.a(Manifest.permission.READ_MEDIA_AUDIO);
                            permissionHelper.a(Manifest.permission.READ_MEDIA_VIDEO);
                            b6.c_2 callback = new b6.c_2() {
                                @Override
                                public void a(boolean allGranted) {
                                }

                                @Override
                                public void b() {
                                    // Only b records refusal. a ignores the result, so a grant
                                    // never clears the flag.
                                    PreferenceStore.putBoolean(PermissionFragment.this.activity, "refuse_storage", true);
                                }
                            };
                            permissionHelper.b(callback);
                        } else if (sdkInt >= 30) {
                            BaseActivity baseActivity = PermissionFragment.this.activity;
                            t_2 permissionHelper = new t_2(baseActivity);
                            permissionHelper.a(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            b6.c_2 callback = new b6.c_2() {
                                @Override
                                public void a(boolean allGranted) {
                                }
                                @Override
                                public void b() {
                                    PreferenceStore.putBoolean(PermissionFragment.this.activity, "refuse_storage", true);
                                }
                            };
                            permissionHelper.b(callback);
                        } else {
                            BaseActivity baseActivity = PermissionFragment.this.activity;
                            // Legacy path: ActionDispatcher type 1 falls to its default branch,
                            // which treats this fragment as a PermissionFragment.
                            q7.a_2 aaAction = new q7.a_2(baseActivity);
                            p7.g_2 pAction = new p7.g_2(aaAction);
                            pAction.a(PermissionFragment.this.storagePermissions)
                                    .b(new ResponseMapper(1)).d(new DelayedCallback(1))
                                    .a(new ActionDispatcher(1, PermissionFragment.this)).start();
                        }
                    }

                    @Override
                    public void a() {
                        // The notice dialog's a callback counts as refusal even though no system
                        // prompt was shown.
                        PreferenceStore.putBoolean(PermissionFragment.this.activity, "refuse_storage", true);
                    }
                });
        dialog.d0(d(), "StorageDialogFragment");
    }

    public final void launchActivity(Class<?> targetClass) {
        Intent intent = new Intent(c(), targetClass);
        W(intent);
    }

    public final void launchActivityWithBundle(Class<?> targetClass, Bundle bundle) {
        Intent intent = new Intent(c(), targetClass);
        intent.putExtras(bundle);
        W(intent);
    }

    public final void launchActivityForResult(int requestCode, Class targetClass) {
        Intent intent = new Intent(c(), targetClass);
        X(intent, requestCode);
    }

    public final void showAuthorizationDialog(String title) {
        AgreementFragment dialog = new AgreementFragment();
        Bundle bundle = new Bundle();
        // title is passed to the dialog as its "content" argument.
        bundle.putString("content", title);
        dialog.S(bundle);
        dialog.setOnClickAgreementListener(
                new AgreementFragment.AgreementClickListener() {
                    @Override
                    public void b() {
                        // 跳转到应用详情设置页
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", PermissionFragment.this.activity.getPackageName(), null);
                        intent.setData(uri);
                        // Any exception from starting the settings screen is printed and ignored.
                        try {
                            PermissionFragment.this.W(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a() {
                    }
                });
        dialog.d0(d(), "AuthorizationDialogFragment");
    }

    public final boolean handleAuthCode(String code) {
        // Only "101", "102" and "103" clear stored user info and return true; any other code,
        // including null, changes nothing.
        if (!"101".equals(code) && !"102".equals(code) && !"103".equals(code)) {
            return false;
        }
        PreferenceStore.clearUserInfo(c());
        return true;
    }

    @Override
    public final void x(Context context) {
        super.x(context);
        this.activity = (BaseActivity) context;
        // j is called only when e(this) is false, and C calls l only when e(this) is true, so the
        // two calls stay paired.
        if (this.useEventBus() && !ea.b_2.b().e(this)) {
            ea.b_2.b().j(this);
        }
    }

    @Override
    public final void J(View view) {
        Context context = g();
        Objects.requireNonNull(context);
        proxy = (WritingHomeFragment) Proxy.newProxyInstance(
                context.getClassLoader(),
                new Class[]{WritingHomeFragment.class},
                new LoginInterceptHandler(g(), this));
        // Listeners are set before initView here, the reverse of BaseFragment, so initListener
        // cannot use anything initView creates.
        initListener();
        initView();
        initData();
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void C() {
        super.C();
        if (this.useEventBus() && ea.b_2.b().e(this)) {
            ea.b_2.b().l(this);
        }
    }

    @Override
    public void B() {
        super.B();
        this.binding = null;
    }

    /**
     * Reports the stored login state, not any runtime permission.
     */
    public final boolean isPermissionGranted() {
        return PreferenceStore.isLoggedIn(c());
    }

    public final void goToLogin() {
        this.launchActivity(LoginActivity.class);
    }

    /**
     * True only for AideFragment instances unless a subclass overrides it.
     */
    public boolean useEventBus() {
        return this instanceof AideFragment;
    }

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 视图创建后执行
     */
    protected abstract void initView();

    /**
     * 视图创建后执行
     */
    protected abstract void initData();

    /**
     * 把所有点击事件写里面
     */
    protected abstract void initListener();

    /**
     * @param content 内容
     */
    public final void showToastOnFragment(String content) {
        y5.h_2.A(c(), content);
    }

    /**
     * activity的toast
     *
     * @param content 内容
     */
    public final void showToastOnActivity(String content) {
        // Uses the activity field, which stays null until x has run.
        y5.h_2.y(activity, content);
    }

}
