/*
 * Hosts the app's main screen: a bottom navigation bar above a container in which four tab
 * fragments are created on first use and then hidden or shown. At startup the two view models are
 * bound to observers, then initData starts a version check, may report device details once,
 * reloads login data and may read an invite id from the clipboard. Tab changes come from the bar,
 * from a position extra on a new intent, or from saved state, and each goes through showFragment,
 * which records currentPosition for onSaveInstanceState. EventBus messages reload login data or
 * fade the bar in and out.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.event.KeyboardEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mobile.auth.R;

import java.util.ArrayList;

import app.databinding.MainBinding;

import app.callback.MainActivityObserver;
import app.callback.MainObserver;
import app.callback.MainSessionObserver;
import app.callback.UiRunnable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.UpdateDialog;
import app.dialog.CouponDialogFragment;

import app.article.AideFragment;
import app.article.MineFragment;
import app.article.SearchFragment;
import app.article.WritingHomeFragment;

import app.request.MainViewModel;
import app.request.CouponViewModel;

import app.view.ViewFinder;

import app.util.DeviceInfo;
import app.util.PreferenceStore;
import app.util.AppInfoUtils;

import app.manager.ActivityStack;

import app.ui.ToastUtils;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Index passed to showFragment for the home tab; the other tabs use the literals 1 to 3.
     */
    public static final int HOME_POSITION = 0;    // 首页下标

    /**
     * Each tab fragment stays null until showFragment first adds it, and after a restore onCreate
     * looks it up again by its class-name tag.
     */
    public WritingHomeFragment homeFragment;      // 首页
    public SearchFragment createFragment;         // 创作
    public AideFragment assistantFragment;        // 助手
    public MineFragment mineFragment;             // 我的

    /**
     * Wall-clock time in milliseconds of the last back press that showed the exit hint; it starts
     * at 0, so the first press always shows the hint.
     */
    public long lastBackPressTime;
    /**
     * Last position given to showFragment, saved under "position" and passed back to showFragment
     * when the activity is re-created.
     */
    public int currentPosition;
    /**
     * Read by showPopupDialog, so it must be set before that method runs.
     */
    public CheckVersionResponse versionResponse;

    public MainViewModel viewModel;
    public CouponViewModel userViewModel;

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and not attached, leaving the caller to use the
        // returned binding's root as the content.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id = R.id.bottomNavigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(id, view);
        if (bottomNavigation != null) {
            // id is reassigned before each lookup, so if a view is missing the exception below
            // names the first one that was not found.
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(id, view);
            if (container != null) {
                // The container is only checked here; the binding receives the root and the bar,
                // so fragments reach the container by R.id.container.
                return new MainBinding((ConstraintLayout) view, bottomNavigation);
            }
        }
        // This is reached only when a lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initViewModel() {
        // Both view models come from this activity's ViewModelStore, so the same instances survive
        // configuration changes instead of being built again.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);
        userViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(CouponViewModel.class);

        // Each LiveData is observed with this activity as lifecycle owner, so updates stop once it
        // is destroyed; the number given to each observer is passed to observer code that is not
        // in this class.
        viewModel.checkVersionResult.observe(this, new MainActivityObserver(this, 0));
        viewModel.deviceInfo.observe(this, new MainObserver(this, 0));
        viewModel.login.observe(this, new MainActivityObserver(this, 1));
        viewModel.bindPidResult.observe(this, new MainSessionObserver(this, 1));
        viewModel.errorData.observe(this, new MainObserver(this, 1));
        viewModel.loadingData.observe(this, new MainActivityObserver(this, 2));

        userViewModel.allCoupons.observe(this, new MainSessionObserver(this, 2));
        userViewModel.filteredCoupons.observe(this, new MainObserver(this, 2));
        userViewModel.usableCoupons.observe(this, new MainActivityObserver(this, 3));
        userViewModel.errorData.observe(this, new MainSessionObserver(this, 3));
        userViewModel.loadingData.observe(this, new MainSessionObserver(this, 0));
    }

    @Override
    public final void initListeners() {
        ((MainBinding) binding).bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public final void initData() {
        // The version check runs on every start, before any device or login work.
        viewModel.checkVersion(this);
        String android_id = DeviceInfo.getAndroidId(this);
        // The Android ID is stored in encoded form only when it is non-empty and not the literal
        // "unknown", so a bad ID never replaces a stored value.
        if (!TextUtils.isEmpty(android_id) && !"unknown".equals(android_id)) {
            PreferenceStore.putString(this, "bimei", ViewFinder.encode(android_id));
        }

        String did = PreferenceStore.getString2(this.context, "did", "");
        String bimei = PreferenceStore.getString2(this.context, "bimei", "");
        // Device details are reported only while no "did" is stored and an encoded ID exists; once
        // "did" is stored, later starts skip the report.
        if (TextUtils.isEmpty(did) && !TextUtils.isEmpty(bimei)) {
            String mac = DeviceInfo.getWlanMacAddress();
            String channel = AppInfoUtils.getChannel(this.context);
            String brand = Build.BRAND;
            String model = Build.MODEL;
            int appVersionCode = 0;
            //获取应用版本号
            Context context = this.context;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // If the package lookup fails, appVersionCode stays 0 and the report sends the
                // version "0".
                appVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            final String version = String.valueOf(appVersionCode);
            // These values are read through the application instance rather than the activity
            // context.
            String ai = PreferenceStore.getString2(BaseApplication.instance, "oaid", "");
            String aid = DeviceInfo.getAndroidId(BaseApplication.instance);
            String ipv6 = DeviceInfo.getIpv6Address();
            viewModel.reportDevice(this, mac, channel, brand, model, version, ai, aid, ipv6);
        }

        // The same login check appears twice; the first guards the reload of login data, the
        // second guards the clipboard invite handling.
        if (PreferenceStore.isLoggedIn(this)) {
            viewModel.loadLogin(this); //重新加载登陆信息
        }

        if (PreferenceStore.isLoggedIn(this)) {
            // Below Android 10 the clipboard is read at once, while from Android 10 clipboard
            // reads only succeed once the app has input focus, so on Q and later a UiRunnable is
            // posted to the decor view to run later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().getDecorView().post(new UiRunnable(0, this));
            } else {
                handleInviteCode();
            }
        }
    }

    public final void handleInviteCode() {
        // Reads the clipboard, and when the "aiwriteid=" marker is present it saves the text that
        // remains as the parent id. Either way it loads children for whatever parent id is stored,
        // so an id saved at an earlier start is reused.
        String clipTxt = AppInfoUtils.getClipboardText(this.context);
        if (clipTxt.contains("aiwriteid=")) {
            final String parentIdKey = "parent_uid";
            // replace removes every copy of the marker but keeps any other text, so "aiwriteid=42"
            // gives "42" and "see aiwriteid=42" gives "see 42".
            String uuid = clipTxt.replace("aiwriteid=", "");
            PreferenceStore.putString(context, parentIdKey, uuid);
            // The id is read back from preferences, so the value stored just now decides whether
            // loadChildren runs.
            String parent_uid = PreferenceStore.getString2(this.context, parentIdKey, null);
            if (!TextUtils.isEmpty(parent_uid)) {
                viewModel.loadChildren(this, parent_uid);
            }
        } else {
            String parent_uid=PreferenceStore.getString2(this.context, "parent_uid", null);
            if(!TextUtils.isEmpty(parent_uid)){
                viewModel.loadChildren(this, parent_uid);
            }
        }
    }

    //切换Fragment方法
    public final void showFragment(int position) {
        //开启事务，fragment的控制是由事务来实现的
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every fragment that exists is hidden first, so at most one tab is visible after the
        // commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (createFragment != null) {
            transaction.hide(createFragment);
        }
        if (assistantFragment != null) {
            transaction.hide(assistantFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

        // Set before the switch, so a position outside 0..3 is still recorded even though it only
        // hides every tab.
        currentPosition = position;

        switch (position) {
            case 0:
                // A tab fragment is added once under its class-name tag and then only shown or
                // hidden, which keeps its state between tab switches. The tag is what onCreate
                // uses to find it after a restore.
                if (homeFragment == null) {
                    WritingHomeFragment homeFragment = new WritingHomeFragment();
                    this.homeFragment = homeFragment;
                    homeFragment.setArguments(new Bundle());
                    transaction.add(R.id.container, this.homeFragment, WritingHomeFragment.class.getName());
                } else {
                    transaction.show(homeFragment);
                }
                ViewFinder.trackEvent("首页");
                break;
            case 1:
                if (createFragment == null) {
                    SearchFragment createFragment = new SearchFragment();
                    this.createFragment = createFragment;
                    createFragment.setArguments(new Bundle());
                    transaction.add(R.id.container, this.createFragment, SearchFragment.class.getName());
                } else {
                    transaction.show(createFragment);
                }
                ViewFinder.trackEvent("创作");
                break;
            case 2:
                if (assistantFragment == null) {
                    AideFragment aideFragment = new AideFragment();
                    this.assistantFragment = aideFragment;
                    aideFragment.setArguments(new Bundle());
                    transaction.add(R.id.container, this.assistantFragment, AideFragment.class.getName());
                } else {
                    transaction.show(assistantFragment);
                }
                ViewFinder.trackEvent("助手");
                break;
            case 3:
                if (mineFragment == null) {
                    MineFragment mineFragment = new MineFragment();
                    this.mineFragment = mineFragment;
                    mineFragment.setArguments(new Bundle());
                    transaction.add(R.id.container, this.mineFragment, MineFragment.class.getName());
                } else {
                    transaction.show(mineFragment);
                }
                ViewFinder.trackEvent("我的");
                break;
        }
        // All hide, add and show steps apply together when this transaction commits.
        transaction.commit();
    }

    /**
     * 展示领取优惠卷弹窗
     */
    public final void showCouponDialog(CouponResponse response) {
        // The coupon id is captured for the listener, and the whole response goes to the dialog as
        // a Parcelable under "coupon".
        final String couponId = response.getYhqid();
        CouponDialogFragment newCouponDialog = new CouponDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("coupon", response);
        newCouponDialog.setArguments(bundle);
        newCouponDialog.setOnClickBottomListener(new CouponListener(this, couponId));
        final String tag = "NewCouponFragment";
        // The dialog is managed by the fragment manager under the "NewCouponFragment" tag.
        newCouponDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 弹窗
     */
    public final void showPopupDialog(boolean isCancel) {
        // Reads versionResponse, so a null response fails here.
        UpdateDialog updateDialog = new UpdateDialog(context);
        updateDialog.imageUrl = versionResponse.getDespimgurl();
        // When isCancel is true the dialog cannot be dismissed by back or an outside tap, so only
        // its own buttons close it.
        updateDialog.setCancelable(!isCancel);
        updateDialog.setOnClickBottomListener(new UpdateClickListener(this, updateDialog, isCancel));
        updateDialog.show();
    }

    /**
     * Bottom-bar tabs: home, showcase, assistant and mine are positions 0..3 of showFragment.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_home) {
            showFragment(HOME_POSITION);
        } else if (itemId == R.id.navigation_showcase) {
            showFragment(1);
        } else if (itemId == R.id.navigation_assistant) {
            showFragment(2);
        } else if (itemId == R.id.navigation_mine) {
            showFragment(3);
        } else {
            // Returning false for an unknown item leaves the bar's selection unchanged.
            return false;
        }
        // true marks the tapped item as selected.
        return true;
    }

    /**
     * Closes every open screen, this one included. Closing a forced update prompt ends here.
     */
    public final void exitApp() {
        // finishAll clears the activities tracked by ActivityStack, and finishAffinity then
        // finishes this activity and the ones below it in the task.
        ActivityStack.finishAll();
        finishAffinity();
    }

    /**
     * Listener of the update prompt. UpdateDialog opens the update screen for activity and then
     * closes dialog; closing the prompt exits the app when force is set (uptype 2).
     */
    public static final class UpdateClickListener implements UpdateDialog.UpdateDialogListener {
        /**
         * The activity, the dialog and the force flag given by showPopupDialog are held here for
         * the listener's callbacks.
         */
        public final MainActivity activity;
        public final UpdateDialog dialog;
        public final boolean force;

        public UpdateClickListener(MainActivity activity, UpdateDialog dialog, boolean force) {
            this.activity = activity;
            this.dialog = dialog;
            this.force = force;
        }
    }

    /**
     * Listener of the new-user coupon dialog: claiming uses couponId, closing counts the refusal.
     */
    public static final class CouponListener implements CouponDialogFragment.BottomClickListener {
        /**
         * couponId comes from response.getYhqid() in showCouponDialog.
         */
        public final MainActivity activity;
        public final String couponId;

        public CouponListener(MainActivity activity, String couponId) {
            this.activity = activity;
            this.couponId = couponId;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager has already restored the tab fragments, so they
        // are looked up by tag before showFragment runs; otherwise showFragment would find null
        // fields and add a second copy of each.
        if (savedInstanceState != null) {
            // 从保存的状态恢复时，重新获取之前创建的 fragment
            this.homeFragment = (WritingHomeFragment) this.getSupportFragmentManager().findFragmentByTag(WritingHomeFragment.class.getName());
            // Lookups return null for tabs that were never opened, and showFragment creates those
            // on demand.
            this.createFragment = (SearchFragment) this.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName());
            this.assistantFragment = (AideFragment) this.getSupportFragmentManager().findFragmentByTag(AideFragment.class.getName());
            // setSelectedItemId goes through the selection listener, so onNavigationItemSelected
            // may call showFragment again for the same tab, which leaves the same fragment shown.
            this.mineFragment = (MineFragment) this.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());

            // 恢复 fragment 显示
            this.showFragment(savedInstanceState.getInt("position"));

            // 设置底部导航选中 item
            ((MainBinding) binding).bottomNavigation.setSelectedItemId(savedInstanceState.getInt("bottomNavigationSelectItem"));
        } else {
            // 如果是第一次运行，显示首页 fragment
            this.showFragment(HOME_POSITION);
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            long millis = 2000;
            // Example: if the hint was shown at 10,000 ms, a press at 11,500 ms (1,500 ms later)
            // closes everything, while a press at 12,500 ms (2,500 ms later) shows the hint again
            // and restarts the window.
            if (now - this.lastBackPressTime > millis) {
                ToastUtils.showToast(this, "再按一次退出");
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance();
                ArrayList<Activity> arrayList = ActivityStack.activities;
                // Every non-null activity in ActivityStack is finished, this one included, and the
                // list is then emptied.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (!(arrayList.get(i) == null)) {
                        arrayList.get(i).finish();
                    }
                }
                arrayList.clear();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // Login data is reloaded only while a login is stored; events that arrive while logged out
        // are ignored.
        if (PreferenceStore.isLoggedIn(this)) {
            viewModel.loadLogin(this); //重新加载登陆信息
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra nothing changes; the default of -1 and any value outside 0..3 match no
        // case.
        if (intent.hasExtra("position")) {
            int position = intent.getIntExtra("position", -1);
            switch (position) {
                case 0:
                    // Each case shows the tab and also moves the bar's highlight to match, since a
                    // change from code, unlike a tap, does not move it on its own.
                    showFragment(HOME_POSITION);
                    ((MainBinding) binding).bottomNavigation.setSelectedItemId(R.id.navigation_home);
                    break;
                case 1:
                    showFragment(1);
                    ((MainBinding) binding).bottomNavigation.setSelectedItemId(R.id.navigation_showcase);
                    break;
                case 2:
                    showFragment(2);
                    ((MainBinding) binding).bottomNavigation.setSelectedItemId(R.id.navigation_assistant);
                    break;
                case 3:
                    showFragment(3);
                    ((MainBinding) binding).bottomNavigation.setSelectedItemId(R.id.navigation_mine);
                    break;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two keys are the ones onCreate reads when the activity is re-created.
        outState.putInt("position", currentPosition);
        outState.putInt("bottomNavigationSelectItem", ((MainBinding) binding).bottomNavigation.getSelectedItemId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(KeyboardEvent evt) {
        // Event types other than "show" and "hide" are ignored.
        if ("show".equals(evt.getEventType())) {
            ((MainBinding) binding).bottomNavigation.setVisibility(View.VISIBLE);

            // The bar is made visible before the fade-in starts, so the 500 ms alpha change from 0
            // to 1 can be seen.
            ObjectAnimator animator = ObjectAnimator.ofFloat(((MainBinding) binding).bottomNavigation, "alpha", 0, 1f);
            animator.setDuration(500);
            animator.start();
        } else if ("hide".equals(evt.getEventType())) {

            // The bar stays visible while it fades out over 500 ms and is set to GONE only when
            // the animation ends. GONE also takes it out of the layout, giving its space to the
            // rest of the screen.
            ObjectAnimator animator = ObjectAnimator.ofFloat(((MainBinding) binding).bottomNavigation, "alpha", 1f, 0f);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((MainBinding) binding).bottomNavigation.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }
}
