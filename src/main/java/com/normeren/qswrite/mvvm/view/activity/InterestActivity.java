/*
 * Shows a wrapping grid of interest tags fetched from the server, with previous, submit and
 * tag-tap handlers. The base class hooks share state through fields. initViewModel creates the
 * view model and subscribes to its LiveData. initData builds the adapter and starts the list
 * request using that view model. initListeners attaches handlers to that adapter, so the hooks
 * must run in that order. Results reach the screen through the view model's LiveData, not through
 * return values, and the back key opens MainActivity instead of just leaving.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ActivityLiveDataObserver;
import app.callback.InterestObserver;
import app.callback.SwitchListener;
import app.callback.ResultObserver;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.adapter.InterestAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import databinding.ActivityInterestBinding;

import com.normeren.qswrite.mvvm.model.InterestResponse;

import java.util.ArrayList;
import java.util.HashMap;






import androidx.viewbinding.ViewBinding;

import app.request.InterestViewModel;
import app.request.InterestListObserver;

import app.view.ViewFinder;
import app.click.DelayedCallback;

public class InterestActivity extends BaseActivity {
    public InterestAdapter adapter;
    public InterestViewModel viewModel;
    public ArrayList list = new ArrayList<>();
    public ArrayList<String> answer = new ArrayList<>();
    /**
     * The tapped interest tags, in tap order; their label ids are submitted.
     */
    public ArrayList<InterestResponse> selectedItems = new ArrayList<>();

    @Override
    public final void initListeners() {
        // The adapter is only created in initData, so this method must run after it or this call
        // throws a NullPointerException.
        adapter.setOnItemClickListener(new SwitchListener(1, this));//设置点击监听
        ((ActivityInterestBinding) binding).tvPrevious.setOnClickListener(new ClickDispatcher(7, this));
        ((ActivityInterestBinding) binding).tvSubmit.setOnClickListener(new ActionClickListener(6, this));

    }

    @Override
    public final void initData() {
        // Row direction with wrapping lays tags along a line and starts a new line when the
        // current one is full, so tags of different widths pack together.
        FlexboxLayoutManager linearLayoutManager = new FlexboxLayoutManager(this);
        linearLayoutManager.setFlexDirection(FlexDirection.ROW);
        linearLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        ((ActivityInterestBinding) binding).recyclerView.setLayoutManager(linearLayoutManager);//RecyclerView的管理器
        adapter = new InterestAdapter();
        ((ActivityInterestBinding) binding).recyclerView.setAdapter(adapter);
        // request the interest list on the io thread and deliver the result on the main thread
        InterestViewModel model = this.viewModel;
        // No parameters are put in, so the query is made with an empty map.
        HashMap<String, Object> map = new HashMap<>();
        Observable<ResponseBody> observable = RetrofitProvider.getService().queryInterestList(map);
        // The map sits before the thread switch, so the body conversion also runs on the io
        // thread; only the final delivery moves to the main thread.
        Function<ResponseBody, Object> mapper = new DelayedCallback(18);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter built from this activity ends the subscription when its
        // lifecycle scope ends, so a reply that arrives after the screen is gone is not delivered.
        AutoDisposeConverter<Object> requestContext = LifecycleScopes.create(this);
        // The view model read into model above must already exist; if initViewModel has not run
        // yet, null is handed to the observer here.
        InterestListObserver observer = new InterestListObserver(model, model);
        scheduled.as(requestContext).subscribe(observer);

    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427369, null, false);
        // every required child view must exist, otherwise the missing id is reported
        int id = 2131231130;
        // Six children are checked but only the recycler view and the previous and submit texts
        // are kept; the first LinearLayout and the other two TextViews only have to be present.
        if ((LinearLayout) ViewFinder.findChildViewById(2131231130, view) != null) {
            id = 2131231274;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
            if (recyclerView != null) {
                id = 2131231396;
                if ((TextView) ViewFinder.findChildViewById(2131231396, view) != null) {
                    id = 2131231576;
                    TextView previousView = (TextView) ViewFinder.findChildViewById(2131231576, view);
                    if (previousView != null) {
                        id = 2131231583;
                        TextView submitView = (TextView) ViewFinder.findChildViewById(2131231583, view);
                        if (submitView != null) {
                            id = 2131231595;
                            if ((TextView) ViewFinder.findChildViewById(2131231595, view) != null) {
                                return new ActivityInterestBinding((ConstraintLayout) view, recyclerView, previousView, submitView);
                            }
                        }
                    }
                }
            }
        }
        // id holds the id being checked when a lookup failed, which is the first missing one. For
        // example, if the LinearLayout exists but the recycler view does not, id has already moved
        // to the recycler view's id, so that name is reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        // Using the activity's own ViewModelStore means a recreated activity, such as after
        // rotation, gets the same view model back, so its LiveData values are kept.
        viewModel = new ViewModelProvider(store, factory).get(InterestViewModel.class);
        // Each observer is bound to this activity's lifecycle, so it only receives values while
        // the activity is active and is removed when it is destroyed.
        viewModel.interestList.observe(this, new InterestObserver(this, 0));
        viewModel.interestSuccess.observe(this, new ResultObserver(6, this));
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(5, this));
        viewModel.loadingData.observe(this, new InterestObserver(this, 1));
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the default back handling does not also run; every
        // other key is passed to the base class unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateTo(MainActivity.class);
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
