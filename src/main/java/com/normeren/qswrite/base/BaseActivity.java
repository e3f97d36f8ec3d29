/*
 * Gives each screen shared lifecycle wiring plus navigation, feedback and permission helpers.
 * onCreate records the screen in ActivityStack and subscribes it to EventBus if it has @Subscribe
 * methods. It then builds the page before the subclass hooks run, and onDestroy undoes the stack
 * entry and the subscription. The title bar views are created inside onCreate, so setTitleText and
 * setTitleBar work only from the hooks onward. Errors from view models reach the screen through
 * the observer that showError returns.
 */
package com.normeren.qswrite.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import com.normeren.qswrite.mvvm.model.ErrorBean;

import app.manager.ActivityStack;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import com.hjq.permissions.XXPermissions;
import app.util.PreferenceStore;

/**
 * Base of every screen: builds the screen's view binding, puts it under a title bar that stays
 * hidden until a title is set, then runs the screen's hooks in order: view model, data, listeners.
 *
 * @param <VB> the screen's view binding
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Set once in onCreate from createBinding before any hook runs, so the hooks can use it; it is
     * null until then.
     */
    public VB binding;
    /**
     * Both this field and activity refer to the screen itself once onCreate starts.
     */
    public BaseActivity context;
    public BaseActivity activity;

    /**
     * These are built in withTitleBar during onCreate and used by setTitleBar, so setTitleBar must
     * not run before onCreate reaches setContentView.
     */
    private LinearLayout titleBar;
    private TextView titleText;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        ActivityStack.add(this);
        // EventBus throws when asked to register an object with no @Subscribe methods, so only
        // screens that have some are registered.
        if (hasSubscribers()) {
            EventBus.getDefault().register(this);
        }
        // The cast is unchecked: if createBinding returns another binding class, the error does
        // not show here but where the subclass reads binding as its own type.
        binding = (VB) createBinding();
        // The page is set before the hooks, so they can call setTitleText and reach views through
        // binding.
        setContentView(withTitleBar(binding.getRoot()));
        initViewModel();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        // Registration was conditional, so this checks before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Screens with @Subscribe methods (the main screen, VIP) receive the app's events while they
     * live.
     */
    private boolean hasSubscribers() {
        // getMethods lists only public methods, inherited ones included, so a @Subscribe method
        // must be public to count.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called once per onCreate; the root of the binding it returns becomes the page body below the
     * title bar.
     */
    public abstract ViewBinding createBinding();

    /**
     * The three hooks are empty by default and each runs once in onCreate, in the order view
     * model, data, listeners.
     */
    public void initViewModel() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    /**
     * Called by the title bar's right text.
     */
    public void onTitleRightClick() {
    }

    /**
     * A screen that returns true gets onBack() instead of closing when the title bar's back is
     * tapped.
     */
    public boolean useCustomBack() {
        return false;
    }

    /**
     * Runs only when useCustomBack returns true; this default does nothing, so such a screen must
     * override it for back to act.
     */
    public void onBack() {
    }

    private View withTitleBar(View content) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // This is 48 dp in pixels: at density 2.0 it is 96 px, and the side padding height / 3
        // becomes 32 px.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // GONE takes no space, so the body fills the whole page until setTitleBar shows the bar.
        titleBar.setVisibility(View.GONE);
        TextView back = new TextView(this);
        back.setText("〈");
        back.setTextSize(20);
        back.setPadding(height / 3, 0, height / 3, 0);
        back.setOnClickListener(v -> {
            if (useCustomBack()) {
                onBack();
            } else {
                finish();
            }
        });
        titleText = new TextView(this);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        rightText = new TextView(this);
        rightText.setPadding(height / 3, 0, height / 3, 0);
        rightText.setOnClickListener(v -> onTitleRightClick());
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        // Zero width with weight 1 gives the title all the room between back and the right text,
        // where it is centred.
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, height, 1));
        titleBar.addView(rightText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        page.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        FrameLayout body = new FrameLayout(this);
        body.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the body all the height left under the bar.
        page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    public void setTitleText(String title) {
        // The right text is empty but keeps its padding, so that strip still calls
        // onTitleRightClick when tapped.
        setTitleBar(title, "");
    }

    public void setTitleBar(String title, String right) {
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(title);
        rightText.setText(right);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the screen starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void navigateTo(Class<?> cls) {
        openActivity(cls, null);
    }

    public void closePage() {
        finish();
    }

    public void showLoading() {
        ToastUtils.showLoading(this, "");
    }

    public void dismissLoading() {
        ToastUtils.dismissLoading();
    }

    public void showToastMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void toLogin() {
        // The class is resolved by name at run time, and the current screen stays open beneath it.
        startActivity(new Intent().setClassName(this, "com.normeren.qswrite.mvvm.view.activity.LoginActivity"));
    }

    /**
     * The observer of a view model's errorData: closes the loading dialog and shows the message.
     */
    public Observer<ErrorBean> showError() {
        // Runs for each error value posted; error must not be null, or getErrorMsg throws.
        return error -> {
            dismissLoading();
            showToastMsg(error.getErrorMsg());
        };
    }

    /**
     * The sign-in codes "101", "102" and "103" clear the stored user and return true; any other
     * code changes nothing.
     */
    public boolean handleErrorCode(String code) {
        // Calling equals on the literals makes a null code return false rather than throw.
        if (!"101".equals(code) && !"102".equals(code) && !"103".equals(code)) {
            return false;
        }
        PreferenceStore.clearUserInfo(this);
        return true;
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Asks the system for the storage permissions that AppInfoUtils.hasStoragePermission checks. */
    public void requestStoragePermission() {
        // request(null) passes no callback, so the outcome is not reported to this screen.
        XXPermissions.with(this).permission(AppInfoUtils.storagePermissions()).request(null);
    }

    /**
     * Says why storage is needed, and asks for it once the user agrees.
     */
    public void showAuthorizationDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestStoragePermission())
                .show();
    }
}
