/*
 * Shows a paged two-column list fetched by category and keyword, with pull-to-refresh and
 * load-more. onCreate reads catType from the arguments, initView builds the list and sends the
 * first page, initData attaches the refresh, load-more and click listeners, and initListener binds
 * the view model's LiveData. requestList sends pageNo, pageSize, catType and keyword; refresh,
 * load-more and CreateSearchEvent each adjust pageNo or keyword before calling it.
 */
package app.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.event.CreateSearchEvent;
import com.normeren.qswrite.mvvm.view.adapter.CreateAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.SwitchListener;
import app.click.ActionClickListener;
import app.click.PermissionFragment;
import app.view.ViewFinder;
import app.databinding.CreateBinding;
import app.request.CreateTypesObserver;
import app.request.WritingViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import app.click.ResponseMapper;

public  final  class CreateFragment extends PermissionFragment implements OnRefreshListener, OnLoadMoreListener {
    public WritingViewModel viewModel;
    public CreateAdapter adapter;
    public TextView footerText;
    public View emptyView,footerView;
    /**
     * pageNo is 1-based: refresh and a new search reset it to 1, and load-more adds 1.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public String catType;
    public String keyword = "";
    /**
     * When true, load-more stops requesting and shows the no-more-data state instead.
     */
    public boolean noMoreData;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427476, container, false);
        // missingId is set before each lookup, so the exception names the first absent view.
        int missingId = 2131231274;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
        if (recyclerView != null) {
            missingId = 2131231335;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(2131231335, view);
            if (refreshLayout != null) {
                return new CreateBinding((LinearLayout) view, recyclerView, refreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean useEventBus() {
        return true;
    }
    @Override
    public final void initView() {
        ((CreateBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager((Context) activity, 2));
        ((CreateBinding) binding).recyclerView.setHasFixedSize(true);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.publish_empty_layout, ((CreateBinding) binding).recyclerView,false);
        footerView = LayoutInflater.from(activity).inflate(R.layout.template_footer_layout, ((CreateBinding) binding).recyclerView,false);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        adapter = new CreateAdapter();
        adapter.setEmptyView(emptyView);
        ((CreateBinding) binding).recyclerView.setAdapter(adapter);
        // The first page is sent here, so initListener must already have set viewModel and
        // onCreate must already have read catType.
        requestList();
    }
    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
        // If the arguments are null, catType stays null and is sent as a null cattype in every request.
        if (getArguments() != null) {
            catType = getArguments().getString("catType");
        }
    }
    @Override
    public final void initData() {
        SmartRefreshLayout refreshLayout = ((CreateBinding) binding).refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        footerText.setOnClickListener(new ActionClickListener(22, this));
        adapter.setOnItemClickListener(new SwitchListener(11, this));
    }
    @Override
    public final void initListener() {
        // Scoped to this fragment rather than the activity, so each CreateFragment instance has
        // its own WritingViewModel and its own results.
        viewModel = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        viewModel.createTypes.observe(this,new ActivityLiveDataObserver(15, this));
        viewModel.errorData.observe(this,new MultiEventObserver(18, this));
        viewModel.loadingData.observe(this,new ResultObserver(23, this));
    }

    public final void requestList() {
        WritingViewModel model = viewModel;
        HashMap<String, Object> map = new HashMap<>();
        // Example: the third load-more after the first page sends page 4 with rows 20, plus the
        // current cattype and keyword.
        map.put("page", pageNo);
        map.put("rows", pageSize);
        map.put("cattype", catType);
        map.put("keyword", keyword);
        Observable<ResponseBody> source = RetrofitProvider.getService().queryCreateList(map);
        Function<ResponseBody, Object> mapper = new ResponseMapper(25);
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        CreateTypesObserver observer = new CreateTypesObserver(model, model);
        request.as(scope).subscribe(observer);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((CreateBinding) binding).refreshLayout.finishRefresh(1000);
        pageNo = 1;
        requestList();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((CreateBinding) binding).refreshLayout.finishLoadMore(1000);
        // While more data may exist, the next page is requested; otherwise a toast shows and the
        // layout switches to the no-more-data state without a request.
        if(!noMoreData){
            pageNo += 1;
            requestList();
        }else{
            showToastOnFragment(requireContext().getString(R.string.array_no_more));
            ((SmartRefreshLayout) refreshLayout).finishLoadMoreWithNoMoreData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CreateSearchEvent event) {
        // A new keyword restarts from page 1 with the same catType.
        keyword = event.getKeyWord();
        pageNo =1;
        requestList();
    }
}
