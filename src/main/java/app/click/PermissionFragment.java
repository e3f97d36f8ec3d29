/*
 * Base fragment that stores its BaseActivity host on attach, builds its view binding, wraps itself
 * in a login-checking proxy and then runs the subclass init hooks, releasing the binding when the
 * view goes. Storage access runs through a notice dialog and then one of three request paths
 * chosen by API level, each recording refusal under the refuse_storage preference. EventBus
 * registration follows useEventBus and is paired between onAttach and onDestroy. The remaining
 * methods start activities, open the app settings page, react to auth codes and show toasts,
 * several under more than one name.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.ActivitySource;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.article.AideFragment;
import app.dialog.AgreementFragment;
import app.dialog.NoticeDialog;
import app.util.PreferenceStore;

/**
 * Fragment 的基类，携带了viewBinding
 *
 * @param <T> viewbinding
 */
public abstract class PermissionFragment<T extends ViewBinding> extends Fragment
        implements WritingHomeFragment {

    /**
     * The legacy read and write pair, used by the below-API-30 request and read back by
     * ActionDispatcher's onAction when deciding whether a denial was final.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Set in onAttach; the cast there throws if the host is not a BaseActivity.
     */
    public BaseActivity activity;
    /**
     * The same host as activity, under the name the subclasses' callbacks use.
     */
    public BaseActivity context;
    public T binding;
    /**
     * Null until onViewCreated; calls made through it pass LoginInterceptHandler's login check
     * before reaching this fragment.
     */
    public WritingHomeFragment proxy;

    /**
     * Shows a notice first; the system request is made only from the dialog's onPositive callback.
     */
    public final void showStorageDialog() {
        NoticeDialog dialog = new NoticeDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setOnClickBottomListener(
                new NoticeDialog.OnClickBottomListener() {
                    @Override
                    public void onPositive() {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // API 33 and above asks for the three media permissions, 30 to 32 asks for
                        // all-files access, and anything lower asks for the legacy read and write
                        // pair.
                        if (sdkInt >= 33) {
                            BaseActivity baseActivity = PermissionFragment.this.activity;
                            XXPermissions permissionHelper = XXPermissions.with(baseActivity);
                            // Each permission call adds to the same helper, and the single request
                            // below asks for all three together.
                            permissionHelper.permission(Manifest.permission.READ_MEDIA_IMAGES);
                            permissionHelper.permission(Manifest.permission.READ_MEDIA_AUDIO);
                            permissionHelper.permission(Manifest.permission.READ_MEDIA_VIDEO);
                            OnPermissionCallback callback = new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // Only onDenied records refusal. onGranted ignores the result,
                                    // so a grant never clears the flag.
                                    PreferenceStore.putBoolean(PermissionFragment.this.activity, "refuse_storage", true);
                                }
                            };
                            // The callback only writes a preference, so the request's outcome
                            // never reaches the subclass.
                            permissionHelper.request(callback);
                        } else if (sdkInt >= 30) {
                            BaseActivity baseActivity = PermissionFragment.this.activity;
                            XXPermissions permissionHelper = XXPermissions.with(baseActivity);
                            permissionHelper.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            OnPermissionCallback callback = new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                }
                                // Same rule as the branch above: a denial sets the flag and a
                                // grant leaves it untouched.
                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    PreferenceStore.putBoolean(PermissionFragment.this.activity, "refuse_storage", true);
                                }
                            };
                            permissionHelper.request(callback);
                        } else {
                            BaseActivity baseActivity = PermissionFragment.this.activity;
                            // Below API 30 the older runtime-permission library is used instead of
                            // XXPermissions, with the legacy pair.
                            ActivitySource aaAction = new ActivitySource(baseActivity);
                            Runtime pAction = new Runtime(aaAction);
                            // The denial handler is an ActionDispatcher of type 1, which, not
                            // being 0, takes onAction's default branch and reads this fragment's
                            // activity and storagePermissions.
                            pAction.permission(PermissionFragment.this.storagePermissions)
                                    .rationale(new ResponseMapper(1)).onGranted(new DelayedCallback(1))
                                    .onDenied(new ActionDispatcher(1, PermissionFragment.this)).start();
                        }
                    }

                    @Override
                    public void onNegative() {
                        // The notice dialog's onNegative callback counts as refusal even though no system
                        // prompt was shown.
                        PreferenceStore.putBoolean(PermissionFragment.this.activity, "refuse_storage", true);
                    }
                });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "StorageDialogFragment");
    }

    public final void launchActivity(Class<?> targetClass) {
        Intent intent = new Intent(getActivity(), targetClass);
        startActivity(intent);
    }

    /**
     * Every key in bundle becomes an extra on the intent, so the target reads them under the same
     * names.
     */
    public final void launchActivityWithBundle(Class<?> targetClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void launchActivityForResult(int requestCode, Class targetClass) {
        Intent intent = new Intent(getActivity(), targetClass);
        // The result comes back to this fragment's onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    public final void showAuthorizationDialog(String title) {
        AgreementFragment dialog = new AgreementFragment();
        Bundle bundle = new Bundle();
        // title is passed as the dialog's content argument.
        bundle.putString("content", title);
        dialog.setArguments(bundle);
        dialog.setOnClickAgreementListener(
                new AgreementFragment.AgreementClickListener() {
                    @Override
                    public void onAgree() {
                        // 跳转到应用详情设置页
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", PermissionFragment.this.activity.getPackageName(), null);
                        intent.setData(uri);
                        // If starting the settings screen throws, the error is printed and nothing
                        // else happens.
                        try {
                            PermissionFragment.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDisagree() {
                    }
                });
        dialog.show(getChildFragmentManager(), "AuthorizationDialogFragment");
    }

    public final boolean handleAuthCode(String code) {
        // Only 101, 102 and 103 clear the stored user info and return true; any other code, null
        // included, returns false and changes nothing, so "200" gives false.
        if (!"101".equals(code) && !"102".equals(code) && !"103".equals(code)) {
            return false;
        }
        PreferenceStore.clearUserInfo(getActivity());
        return true;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Storing the host here makes activity usable from onAttach onward, including in the
        // permission callbacks.
        this.activity = (BaseActivity) context;
        this.context = this.activity;
        // register is called only when isRegistered(this) is false, and onDestroy calls
        // unregister only when isRegistered(this) is true, so the two calls stay paired.
        if (this.useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // Throws NullPointerException when the fragment has no context, before the proxy or any
        // hook runs.
        Objects.requireNonNull(context);
        proxy = (WritingHomeFragment) Proxy.newProxyInstance(
                context.getClassLoader(),
                new Class[]{WritingHomeFragment.class},
                new LoginInterceptHandler(getContext(), this));
        // initListener runs before initView here, so listener setup cannot depend on anything
        // initView prepares; each hook runs once per view creation.
        initListener();
        initView();
        initData();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding stays non-null from here until onDestroyView clears it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // super runs first, then the unregister happens only if useEventBus still returns true for
        // this instance.
        super.onDestroy();
        if (this.useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses overriding onDestroyView must call super so binding is released.
        this.binding = null;
    }

    /**
     * Despite its name, this returns the stored login state, not any runtime permission result.
     */
    public final boolean isPermissionGranted() {
        return PreferenceStore.isLoggedIn(getActivity());
    }

    public final void goToLogin() {
        this.launchActivity(LoginActivity.class);
    }

    public boolean useEventBus() {
        // True only for AideFragment instances; a subclass may override it to register with
        // EventBus.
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
        app.ui.ToastUtils.showToast(getActivity(), content);
    }

    /**
     * activity的toast
     *
     * @param content 内容
     */
    public final void showToastOnActivity(String content) {
        // Goes to ToastUtils.showLoading with the host activity, not to showToast.
        app.ui.ToastUtils.showLoading(activity, content);
    }

    /**
     * The name the subclasses' callbacks use for {@link #showToastOnFragment(String)}.
     */
    public final void showToast(String content) {
        showToastOnFragment(content);
    }

    /**
     * The name the subclasses' callbacks use for {@link #showToastOnActivity(String)}, which shows
     * the loading dialog with content.
     */
    public final void showLoading(String content) {
        showToastOnActivity(content);
    }

    /**
     * The name the subclasses' callbacks use for {@link #launchActivityWithBundle(Class, Bundle)}.
     */
    public final void openActivity(Class<?> targetClass, Bundle bundle) {
        launchActivityWithBundle(targetClass, bundle);
    }

    /**
     * Callers' name for {@link #isPermissionGranted()}: the stored login state.
     */
    public final boolean isLoggedIn() {
        return isPermissionGranted();
    }

    /**
     * Callers' name for {@link #isPermissionGranted()}: the stored login state.
     */
    public final boolean hasPermission() {
        return isPermissionGranted();
    }

    /**
     * Callers' name for {@link #goToLogin()}.
     */
    public final void toLogin() {
        goToLogin();
    }

    /**
     * Callers' name for {@link #goToLogin()}.
     */
    public final void requestPermission() {
        // Starts LoginActivity with no extras; no permission is requested.
        goToLogin();
    }

}
