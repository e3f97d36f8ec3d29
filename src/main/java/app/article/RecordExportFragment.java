/*
 * Lists works from WritingViewModel.loadWorksList in a paged RecyclerView and exports content to a
 * txt or doc file under FileUtil.writingDir. Loading only happens while isPermissionGranted holds.
 * Refresh, load-more and two EventBus events reset or advance page and then call loadRecords. An
 * export builds a timestamped path and runs FileConvertTask on the IO scheduler, delivering
 * success to ExportCallback and errors to WorkItemListener on the main thread. The subscription is
 * kept so onDestroy can dispose it. initListener must set viewModel before initView makes the
 * first load, and initView must create the views and adapter before initData attaches listeners.
 */
package app.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.ExportCallback;
import app.callback.MultiEventObserver;
import app.click.ActionClickListener;
import app.click.ActionDispatcher;
import app.click.PermissionFragment;
import app.databinding.CreateWorksBinding;
import app.request.WritingViewModel;
import app.util.AppInfoUtils;
import app.util.DateUtils;
import app.util.FileUtil;

import androidx.viewbinding.ViewBinding;
import app.view.ViewFinder;

import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.adapter.RecordCreateAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class RecordExportFragment extends PermissionFragment
    implements OnRefreshListener, OnLoadMoreListener
{

    /**
     * Cleared whenever paging restarts at page 1.
     */
    public ArrayList records;
    public int page;
    /**
     * Twenty items are requested per loadWorksList call.
     */
    public int pageSize;
    public RecordCreateAdapter adapter;
    public WritingViewModel viewModel;
    /**
     * ShareTargetListener passes this format to export: "txt" and "word" each build a path, and
     * any other value leaves exportPath as it was.
     */
    public String exportFormat;
    public String action;
    /**
     * ShareTargetListener overwrites this before each export; it starts as "local".
     */
    public String shareTarget;
    /**
     * The latest export subscription, checked and disposed in onDestroy.
     */
    public LambdaObserver<Object> exportTask;
    /**
     * Fixed at construction; export creates this directory if it does not exist.
     */
    public final String exportDir;
    public String exportPath;
    public CreateWorksBean currentWorks;
    public boolean noMoreData;
    public String currentId;
    /**
     * Start of the export file name; export appends the formatted current time to it.
     */
    public String exportTitle;
    public View emptyView;
    public View noPermissionView;
    public View footerView;
    public TextView emptyButton;
    public TextView permissionButton;

    public RecordExportFragment()
    {
        records = new ArrayList();
        page = 1;
        pageSize = 20;
        action = "export";
        exportFormat = "txt";
        shareTarget = "local";
        exportDir = FileUtil.writingDir;
    }

    /**
     * Builds the file name from exportTitle plus the current time, formatted with
     * DateUtils.Pattern.ALL_TIME_S and passed through AppInfoUtils.toFileName. It sets exportPath
     * from the format, then subscribes the conversion and stores the observer in exportTask. It is
     * static and takes the fragment explicitly, so outside listeners call it with the instance.
     */
    public static void export(RecordExportFragment recordexportfragment, String content, String format)
    {
        if (!FileUtil.fileExists(recordexportfragment.exportDir))
        {
            FileUtil.makeDirs(recordexportfragment.exportDir);
        }
        String fileName = AppInfoUtils.toFileName(recordexportfragment.exportTitle + DateUtils.format(System.currentTimeMillis(), DateUtils.Pattern.ALL_TIME_S));
        // Example: for format "word" and file name N, exportPath becomes exportDir + "/" + N +
        // ".doc". A format other than "txt" or "word" shows no loading text but still starts the
        // conversion.
        if ("txt".equals(format))
        {
            recordexportfragment.showLoading("\u5bfc\u51faTXT...");
            recordexportfragment.exportPath = (new StringBuilder()).append(recordexportfragment.exportDir).append("/").append(fileName).append(".txt").toString();
        } else
        if ("word".equals(format))
        {
            recordexportfragment.showLoading("\u5bfc\u51faWORD...");
            recordexportfragment.exportPath = (new StringBuilder()).append(recordexportfragment.exportDir).append("/").append(fileName).append(".doc").toString();
        }
        // FileConvertTask receives the raw format and content, and the conversion runs on an IO
        // thread.
        FileConvertTask convertTask = new FileConvertTask(recordexportfragment, format, content);
        Observable<Object> task = Observable.create(convertTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ExportCallback callback = new ExportCallback(recordexportfragment, fileName, format);
        WorkItemListener errorListener = new WorkItemListener(recordexportfragment);
        // ExportCallback receives success items along with the file name and format.
        // WorkItemListener, also used for item child clicks in initData, receives errors.
        LambdaObserver<Object> observer = new LambdaObserver<>(callback, errorListener, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        task.subscribe(observer);
        // Stored after subscribing so onDestroy can stop an export that has not finished.
        recordexportfragment.exportTask = observer;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // This runs on every resume, so granting or revoking permission elsewhere swaps the empty
        // view. It relies on adapter already existing from initView.
        if (isPermissionGranted())
        {
            adapter.setEmptyView(emptyView);
            return;
        } else
        {
            // Without permission, paging restarts at page 1 and the adapter's data is replaced
            // with nothing, so previously loaded works are no longer shown.
            adapter.setEmptyView(noPermissionView);
            page = 1;
            records.clear();
            adapter.setNewInstance(null);
            return;
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        // The layout is inflated by hand and both required children are looked up. i holds the ID
        // currently being checked, so the exception names the first missing view. Example: if the
        // RecyclerView is found but the refresh layout is not, i holds the second ID.
        View view = layoutinflater.inflate(2131427486, viewgroup, false);
        int i = 2131231274;
        RecyclerView recyclerview = (RecyclerView)ViewFinder.findChildViewById(2131231274, view);
        if (recyclerview != null)
        {
            i = 2131231335;
            SmartRefreshLayout refreshlayout = (SmartRefreshLayout)ViewFinder.findChildViewById(2131231335, view);
            if (refreshlayout != null)
            {
                return new CreateWorksBinding((LinearLayout)view, recyclerview, refreshlayout);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView()
    {
        ((CreateWorksBinding)binding).recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((CreateWorksBinding)binding).recyclerView.setHasFixedSize(true);
        // These three are inflated against the RecyclerView only for layout params and are not
        // attached.
        emptyView = LayoutInflater.from(context).inflate(2131427469, ((CreateWorksBinding)binding).recyclerView, false);
        noPermissionView = LayoutInflater.from(context).inflate(2131427468, ((CreateWorksBinding)binding).recyclerView, false);
        footerView = LayoutInflater.from(context).inflate(2131427473, ((CreateWorksBinding)binding).recyclerView, false);
        // The buttons are found inside the empty and no-permission views, so those views must be
        // inflated first.
        emptyButton = (TextView)emptyView.findViewById(2131231520);
        permissionButton = (TextView)noPermissionView.findViewById(2131231519);
        adapter = new RecordCreateAdapter();
        ((CreateWorksBinding)binding).recyclerView.setAdapter(adapter);
        // Initial load; it needs viewModel from initListener and does nothing without permission.
        loadRecords();
    }

    @Override
    public final void initData()
    {
        SmartRefreshLayout refreshlayout = ((CreateWorksBinding)binding).refreshLayout;
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadMoreListener(this);
        // Attaching listeners here requires emptyButton, permissionButton and adapter to have been
        // created in initView.
        emptyButton.setOnClickListener(new ActionClickListener(27, this));
        permissionButton.setOnClickListener(new ClickHandler(26, this));
        adapter.setOnItemClickListener(new ActionDispatcher(10, this));
        // Child clicks are only reported for views registered by ID here, and they go to
        // WorkItemListener.
        adapter.addChildClickViewIds(2131231079);
        adapter.setOnItemChildClickListener(new WorkItemListener(this));
    }

    @Override
    public final void initListener()
    {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = (new ViewModelProvider(store, factory)).get(WritingViewModel.class);
        // createWorksResult and workRenamed share an observer class, told apart by type 0 and 1.
        // workInfo and errorData do the same with WorkInfoObserver.
        viewModel.createWorksResult.observe(this, new CreateWorksObserver(this, 0));
        viewModel.workInfo.observe(this, new WorkInfoObserver(this, 0));
        viewModel.operationDone.observe(this, new MultiEventObserver(21, this));
        viewModel.workRenamed.observe(this, new CreateWorksObserver(this, 1));
        viewModel.errorData.observe(this, new WorkInfoObserver(this, 1));
    }

    @Override
    public final void onDestroy()
    {
        // Disposing stops the export result from reaching a fragment that is being destroyed.
        if (exportTask != null && !exportTask.isDisposed())
        {
            DisposableHelper.dispose(exportTask);
        }
        super.onDestroy();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshlayout)
    {
        ((CreateWorksBinding)binding).refreshLayout.finishLoadMore(1000);
        // Example: with page 2 and noMoreData false, page becomes 3 and loadRecords asks for 20
        // more items.
        if (!noMoreData)
        {
            page = page + 1;
            loadRecords();
            return;
        } else
        {
            showToast(requireContext().getString(2131755458));
            ((SmartRefreshLayout) refreshlayout).finishLoadMoreWithNoMoreData();
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshRecordEvent refreshrecordevent)
    {
        // Only events whose type is "create" restart the list; other types are ignored.
        if ("create".equals(refreshrecordevent.getType()))
        {
            page = 1;
            records.clear();
            loadRecords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent updateuserinfoevent)
    {
        // Only a login restarts paging; an event where isLogin is false leaves the list as it is.
        if (updateuserinfoevent.isLogin())
        {
            page = 1;
            records.clear();
            loadRecords();
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshlayout)
    {
        ((CreateWorksBinding)binding).refreshLayout.finishRefresh(1000);
        // Refresh always restarts at page 1 and clears records before loading again.
        page = 1;
        records.clear();
        loadRecords();
    }

    public final void loadRecords()
    {
        // Without permission no request is made; onResume then shows noPermissionView as the empty
        // state.
        if (isPermissionGranted())
        {
            viewModel.loadWorksList(this, page, pageSize);
        }
    }

    @Override
    public final boolean useEventBus()
    {
        // The two @Subscribe onMessage handlers above rely on this returning true.
        return true;
    }
}
