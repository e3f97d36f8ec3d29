/*
 * Runs the search page: a text box, a sliding tab layout and a view pager. Each edit that leaves
 * text cancels and reposts one shared searchRunnable on the handler 800 ms later, so only a pause
 * in typing triggers a search. Clearing the box posts an empty CreateSearchEvent at once and hides
 * the keyboard. SearchHandler, on message 200, reads the trimmed text and posts it as a
 * CreateSearchEvent. initView calls search, which loads the creatives list into the
 * activity-scoped WritingViewModel that initListener observes.
 */
package app.article;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.normeren.qswrite.mvvm.model.event.CreateSearchEvent;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.SearchRunnable;
import app.click.ClickDispatcher;
import app.click.PermissionFragment;
import app.databinding.FragmentSearchBinding;
import app.request.CreativesListCallback;
import app.request.WritingViewModel;
import app.util.RecyclerUtils;
import app.view.ViewFinder;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import app.click.ResponseMapper;

public final class SearchFragment extends PermissionFragment {
    /**
     * Assigned in initListener; search reads it, so initListener must run before initView.
     */
    public WritingViewModel viewModel;
    public ArrayList historyList = new ArrayList();
    public ArrayList resultList = new ArrayList();
    /**
     * Built with Handler's no-argument constructor, so it uses the looper of the thread that
     * creates the fragment, and it holds the fragment only through a WeakReference.
     */
    public SearchHandler handler = new SearchHandler(this);

    /**
     * One shared instance, because removeCallbacks only cancels the exact Runnable that was
     * posted.
     */
    public final SearchRunnable searchRunnable = new SearchRunnable(2 , this);

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated unattached; the returned binding's root is attached by the fragment host.
        View root = inflater.inflate(2131427475, container, false);
        // id names the view being looked up, so the exception after the labelled block reports the
        // missing one.
        int id = 2131230989;
        missingId:
        {
            EditText etSearch = (EditText) ViewFinder.findChildViewById(2131230989, root);
            if (etSearch == null) {
                break missingId;
            }
            id = 2131231073;
            // Checked only for presence; the binding does not keep this view.
            if ((ImageView) ViewFinder.findChildViewById(2131231073, root) == null) {
                break missingId;
            }
            id = 2131231139;
            LinearLayout llSearch = (LinearLayout) ViewFinder.findChildViewById(2131231139, root);
            if (llSearch == null) {
                break missingId;
            }
            id = 2131231364;
            View statusBarView = ViewFinder.findChildViewById(2131231364, root);
            if (statusBarView == null) {
                break missingId;
            }
            id = 2131231374;
            SlidingTabLayout tabLayout = (SlidingTabLayout) ViewFinder.findChildViewById(2131231374, root);
            if (tabLayout == null) {
                break missingId;
            }
            id = 2131231481;
            // Presence-only check, like the one above.
            if ((TextView) ViewFinder.findChildViewById(2131231481, root) == null) {
                break missingId;
            }
            id = 2131231491;
            TextView tvSearch = (TextView) ViewFinder.findChildViewById(2131231491, root);
            if (tvSearch == null) {
                break missingId;
            }
            id = 2131231645;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(2131231645, root);
            if (viewPager == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's root element must be that type.
            return new FragmentSearchBinding((LinearLayout) root, etSearch, llSearch, statusBarView,
                    tabLayout, tvSearch, viewPager);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Pads the status bar view before the first request starts.
        RecyclerUtils.fitStatusBar(((FragmentSearchBinding) binding).statusBarView);
        // The list request starts as soon as the view is set up, without waiting for typed input.
        search();
    }

    @Override
    public final void initData() {
        ((FragmentSearchBinding) binding).etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Typing three characters 300 ms apart reposts the runnable each time, so a single
            // search runs 800 ms after the last key.
            public void afterTextChanged(Editable s) {
                // An empty box posts an empty event at once and hides the keyboard.
                if (s.length() == 0) {
                    EventBus.getDefault().post(new CreateSearchEvent(""));
                    ViewFinder.hideKeyboard(activity, ((FragmentSearchBinding) binding).etSearch);
                } else {
                    // 先移除所有待执行的搜索任务
                    handler.removeCallbacks(searchRunnable);
                    // 延迟800ms后执行搜索
                    handler.postDelayed(searchRunnable, 800);
                }
            }
        });

        // 添加点击事件
        ((FragmentSearchBinding) binding).tvSearch.setOnClickListener(new ClickDispatcher(20, this));

    }

    @Override
    public final void initListener() {
        // 初始化ViewModel
        ViewModelProvider viewModelProvider =
            new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory());
        
        // Keyed on the owner from requireActivity(), so this WritingViewModel is shared with anything else using
        // that owner.
        viewModel = viewModelProvider.get(WritingViewModel.class);
        
        // 观察列表结果
        viewModel.creativesList.observe(this, new ResultObserver(24, this));
        
        // 观察 API 回调
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(16, this)
        );
        // loadingData is handled by a MultiEventObserver built with this fragment, while errorData
        // goes to an ActivityLiveDataObserver.
        viewModel.loadingData.observe(this, new MultiEventObserver(19, this)
        );
    }

    /**
     * 发起列表请求
     */
    public final void search() {
        // Copied to a local, so the callback gets the view model held when the request starts.
        WritingViewModel viewModel = this.viewModel;
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        Observable<ResponseBody> observable = RetrofitProvider.getService().getCreativesList(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(11);
        // Network work runs on io, and results come back on the main thread for the callback.
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription is disposed with this fragment's lifecycle.
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        CreativesListCallback callback = new CreativesListCallback(viewModel, viewModel);
        scheduled.as(scope).subscribe(callback);
    }

    /**
     * Static nested class, so it holds no hidden reference to the fragment; queued messages cannot
     * keep a finished fragment alive.
     */
    public static final class SearchHandler extends Handler {
        public WeakReference<SearchFragment> fragmentRef;

        public SearchHandler(SearchFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the fragment has been collected; the message is then dropped.
            SearchFragment fragment = fragmentRef.get();
            // Only message 200 triggers a search; any other what value is ignored.
            if (fragment != null && msg.what == 200) {
                // 搜索任务触发
                String keyword = ((FragmentSearchBinding) fragment.binding).etSearch.getText().toString().trim();
                // Text of only spaces trims to empty and posts no event.
                if (!TextUtils.isEmpty(keyword)) {
                    EventBus.getDefault().post(new CreateSearchEvent(keyword));
                }
            }
        }
    }
}
