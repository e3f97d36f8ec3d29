/*
 * Shows a two-pane aide catalogue, with groups on the left and entries on the right, plus a
 * two-column search grid that takes the right pane's place while a keyword is entered. initView
 * builds the three lists and starts loadData. initData wires the debounced text watcher, the
 * scroll sync and the click listeners onto the adapters initView created, and initListener binds
 * the WritingViewModel LiveData streams to observers. Each request method follows one path: a
 * parameter map, a Retrofit call, parsing on an IO thread, delivery on the main thread under the
 * fragment's lifecycle, and a subscriber that hands the result to the view model. When scrolling
 * stops, the top right entry becomes selected and the left list moves to its group.
 */
package app.article;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ActionListener;
import app.callback.ClickHandler;
import app.callback.SwitchListener;
import app.callback.UiRunnable;
import app.click.ActionDispatcher;
import app.click.PermissionFragment;
import app.util.MapUtils;
import app.view.ViewFinder;
import app.databinding.AideBinding;
import app.dialog.BatchAideDialog;
import app.request.AideListSubscriber;
import app.request.AideSearchSubscriber;
import app.request.AideSourceSubscriber;
import app.request.CreateChatCallback;
import app.request.FirstLevelSubscriber;
import app.request.WritingViewModel;
import app.util.RecyclerUtils;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.normeren.qswrite.mvvm.model.event.RefreshAideEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.adapter.AideLeftAdapter;
import com.normeren.qswrite.mvvm.view.adapter.AideRightAdapter;
import com.normeren.qswrite.mvvm.view.adapter.AideSearchAdapter;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import app.callback.ApiResponseParser;
import app.click.DelayedCallback;
import app.click.ResponseMapper;

public  final  class AideFragment extends PermissionFragment {

    public AideLeftAdapter leftAdapter;
    public AideRightAdapter rightAdapter;
    public AideSearchAdapter searchAdapter;
    public WritingViewModel viewModel;
    public LinearLayoutManager leftLayoutManager,rightLayoutManager;
    /**
     * When true, the next scroll step or idle state of the right list calls syncScroll, which
     * clears it, so the alignment runs once.
     */
    public boolean pendingScroll;
    /**
     * Adapter position of the right list's first visible entry when scrolling last stopped;
     * syncScroll also uses it as the row to align.
     */
    public int currentPosition;
    public AideSecondResponse secondResponse;
    /**
     * loadData replaces this with a new empty list before fetching the first level again when
     * permission is not granted.
     */
    public List<AideFirstResponse> firstLevelList = new ArrayList<> ();
    public ArrayList rightList = new ArrayList();
    public ArrayList searchList = new ArrayList<> ();
    public ArrayList searchResults = new ArrayList<> ();
    public View rightEmptyView,searchEmptyView;
    public String aiType = "2";
    public boolean fromCache = false;
    /**
     * Trimmed search text. SearchHandler sets it, clearing the field resets it, and requestSearch
     * reads it at call time.
     */
    public String keyword = "";
    public static final int DEFAULT_TYPE = 0;
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427474, container, false);
        // missingId is advanced before each lookup, so if a child is absent the exception names
        // the first missing one; when all six are found they are wrapped in AideBinding with the
        // inflated root.
        int missingId = 2131230989;
        EditText searchEdit = (EditText) ViewFinder.findChildViewById(2131230989, view);
        if (searchEdit != null) {
            missingId = 2131231122;
            LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildViewById(2131231122, view);
            if (searchLayout != null) {
                missingId = 2131231296;
                RecyclerView leftRecyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231296, view);
                if (leftRecyclerView != null) {
                    missingId = 2131231298;
                    RecyclerView rightRecyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231298, view);
                    if (rightRecyclerView != null) {
                        missingId = 2131231299;
                        RecyclerView searchRecyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231299, view);
                        if (searchRecyclerView != null) {
                            missingId = 2131231364;
                            View topView = ViewFinder.findChildViewById(2131231364, view);
                            if (topView != null) {
                                return new AideBinding((LinearLayout) view, searchEdit, searchLayout, leftRecyclerView, rightRecyclerView, searchRecyclerView, topView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        RecyclerUtils.fitStatusBar(((AideBinding) binding).topView);
        leftLayoutManager = new LinearLayoutManager(activity);
        ((AideBinding) binding).leftRecyclerView.setLayoutManager(leftLayoutManager);
        ((AideBinding) binding).leftRecyclerView.setHasFixedSize(true);
        // initData attaches listeners to these adapters, so initView must run before it.
        leftAdapter = new AideLeftAdapter();
        ((AideBinding) binding).leftRecyclerView.setAdapter(leftAdapter);

        rightLayoutManager = new LinearLayoutManager(activity);
        ((AideBinding) binding).rightRecyclerView.setLayoutManager(rightLayoutManager);
        ((AideBinding) binding).rightRecyclerView.setHasFixedSize(true);
        // Inflated against the recycler for its layout params but not attached (false); the
        // adapter receives it as its empty view.
        rightEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.publish_empty_layout, ((AideBinding) binding).rightRecyclerView,false);
        rightAdapter = new AideRightAdapter();
        rightAdapter.setEmptyView(rightEmptyView);
        ((AideBinding) binding).rightRecyclerView.setAdapter(rightAdapter);
        // Search results use two columns, unlike the single-column left and right lists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) activity, 2);
        ((AideBinding) binding).searchRecyclerView.setLayoutManager(gridLayoutManager);
        ((AideBinding) binding).searchRecyclerView.setHasFixedSize(true);
        searchEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.publish_empty_layout, ((AideBinding) binding).searchRecyclerView,false);
        searchAdapter = new AideSearchAdapter();
        searchAdapter.setEmptyView(searchEmptyView);
        ((AideBinding) binding).searchRecyclerView.setAdapter(searchAdapter);
        // Request methods read viewModel when they are called, so initListener must already have
        // set it or results never reach the observers.
        loadData();
    }

    @Override
    public final void initData() {
        ((AideBinding) binding).searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves search mode at once, without the delay, and sends no
                // request.
                if (s.length() == 0) {
                    keyword = "";
                    ((AideBinding) binding).rightRecyclerView.setVisibility(View.VISIBLE);
                    ((AideBinding) binding).searchRecyclerView.setVisibility(View.GONE);
                    ViewFinder.hideKeyboard(activity, ((AideBinding) binding).searchEdit);
                } else {
                    // Debounce the search while the user is typing
                    searchHandler.removeCallbacks(searchRunnable);
                    // Example: three keys typed 300 ms apart cancel the first two pending runs, so
                    // one search starts 800 ms after the last key.
                    searchHandler.postDelayed(searchRunnable, 800);
                }
            }
        });
        ((AideBinding) binding).searchLayout.setOnClickListener(new ClickHandler(22, this));
        ((AideBinding) binding).rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A pending alignment is also finished when scrolling settles, in case no further
                // onScrolled call arrives.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    syncScroll(AideFragment.this);
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // skipNextScroll lets one idle state pass without re-selecting, then resets
                    // itself.
                    if (skipNextScroll) {
                        skipNextScroll = false;
                    } else {
                        int topPosition = ((LinearLayoutManager) rightLayoutManager).findFirstVisibleItemPosition();

                        if (currentPosition != topPosition) {
                            currentPosition = topPosition;
                            if(rightList != null && rightList.size() > 0){
                                // At most one entry of rightList ends up selected: the one at
                                // currentPosition, with every other entry cleared.
                                for (int i = 0; i < rightList.size (); i++) {
                                    if (i == currentPosition) {
                                        ((AideSecondResponse) rightList.get(i)).setSelected(true);
                                    } else {
                                        ((AideSecondResponse) rightList.get(i)).setSelected(false);
                                    }
                                }
                                leftAdapter.notifyDataSetChanged();
                                // selectItem ends as the index of the last first-level group whose
                                // nested list holds a selected entry, or 0 if none does; the loop
                                // does not stop at the first match.
                                int selectItem = 0;
                                for (int i = 0; i < firstLevelList.size (); i++) {
                                    AideFirstResponse response = firstLevelList.get(i);
                                    List<AideSecondResponse> tempList = response.getList();
                                    for (int j = 0; j < tempList.size (); j++) {
                                        AideSecondResponse tempResponse = tempList.get(j);
                                        if(tempResponse.isSelected()){
                                            selectItem = i;
                                        }
                                    }
                                }
                                ((AideBinding) binding).leftRecyclerView.stopScroll();
                                // first and last are the left list's visible adapter positions,
                                // and they decide how the group is brought into view.
                                int first = leftLayoutManager.findFirstVisibleItemPosition();
                                int last = leftLayoutManager.findLastVisibleItemPosition();
                                // At or above the first visible row, and below the last one,
                                // scrollToPosition brings the group into view; inside the visible
                                // range, the list scrolls by the row's top offset so the group
                                // lands at the top.
                                if (selectItem <= first ) {
                                    ((AideBinding) binding).leftRecyclerView.scrollToPosition(selectItem);
                                } else if ( selectItem <= last ) {
                                    // getChildAt counts attached views, so the adapter position is
                                    // offset by first. Example: with first 3 and selectItem 5,
                                    // child 2 is read, and scrolling by its top of, say, 240 px
                                    // puts group 5 at the top.
                                    int top = ((AideBinding) binding).leftRecyclerView.getChildAt(selectItem - first).getTop();
                                    ((AideBinding) binding).leftRecyclerView.scrollBy(0, top);
                                } else {
                                    ((AideBinding) binding).leftRecyclerView.scrollToPosition(selectItem);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While an alignment is pending, each scroll step retries it; syncScroll clears
                // the flag on its first call.
                if (pendingScroll) {
                    syncScroll(AideFragment.this);
                }
            }
        });

        leftAdapter.setOnLeftClickListener(new ActionDispatcher(6, this));
        rightAdapter.setOnRightClickListener(new AideRightAdapter.OnRightClickListener() {
            @Override
            public void onAideClick(AideResponse aide) {
                // Same as a tap in the search grid: login first, then the chat is created.
                if (!isLoggedIn()) {
                    toLogin();
                } else {
                    requestOppositeInfo(aide.getSmartid());
                }
            }

            @Override
            public void onAideChildClick(View view, AideResponse aide) {
                if (!isLoggedIn()) {
                    toLogin();
                } else if (view.getId() == R.id.item_collect_image_view) {
                    // Passes the item's current like state, as the search grid does.
                    requestAideInfo(aide.getSmartid(), aide.isLike(), false);
                } else if (view.getId() == R.id.item_delete_image_view) {
                    // Deleting is confirmed first; AideDeleteCallback sends the request.
                    BatchAideDialog dialog = new BatchAideDialog(activity);
                    dialog.title = requireContext().getString(R.string.aide_del_tips);
                    dialog.cancelText = requireContext().getString(R.string.cancel);
                    dialog.confirmText = requireContext().getString(R.string.aide_del);
                    dialog.setOnClickBottomListener(new AideDeleteCallback(AideFragment.this, aide.getSmartid()));
                    dialog.show();
                }
            }
        });
        searchAdapter.addChildClickViewIds(R.id.text_panel);
        searchAdapter.setOnItemChildClickListener(new ActionListener(13, this));
        searchAdapter.setOnItemClickListener(new SwitchListener(10, this));
    }
    @Override
    public final void initListener() {
        // The view model comes from requireActivity() rather than this fragment, so every caller obtaining
        // WritingViewModel from that owner shares one instance.
        viewModel = new ViewModelProvider(requireActivity(),new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        // Each observer class takes this fragment and a number choosing its role, so one class
        // serves several LiveData streams here.
        viewModel.aideTipList.observe(this,new CollectObserver(this, 0));
        viewModel.aideFirstList.observe(this,new AideListObserver(this, 0));
        viewModel.aideList.observe(this,new ChatCreateObserver(this, 0));
        viewModel.chatIdResult.observe(this,new CollectObserver(this, 1));
        viewModel.operationDone.observe(this,new AideListObserver(this, 1));
        viewModel.createChatResult.observe(this,new ChatCreateObserver(this, 1));
        viewModel.errorData.observe(this,new CollectObserver(this, 2));
        viewModel.loadingData.observe(this,new AideListObserver(this, 2));
    }

    // Scrolls the right list so that the current item sits at the top
    public static void syncScroll(AideFragment fragment) {
        // Clearing the flag first stops the onScrolled and idle callbacks from repeating the
        // alignment.
        fragment.pendingScroll = false;
        // This converts the adapter position into an index among attached children. Example:
        // currentPosition 7 with first visible 4 gives child 3, whose top offset is then scrolled
        // away smoothly; outside the attached range nothing moves, but the flag stays cleared.
        int pos = fragment.currentPosition - fragment.rightLayoutManager.findFirstVisibleItemPosition();

        if (pos >= 0 && pos < ((AideBinding) fragment.binding).rightRecyclerView.getChildCount()) {
            View v = ((AideBinding) fragment.binding).rightRecyclerView.getChildAt(pos);
            int top = v.getTop();
            ((AideBinding) fragment.binding).rightRecyclerView.smoothScrollBy(0, top);
        }
    }
    /**
     * When true, the next idle state of the right list is ignored once for selection; the scroll
     * listener resets it.
     */
    public boolean skipNextScroll = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // Both events reload through loadData, so which request runs still depends on the current
        // permission state.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshAideEvent event) {
        loadData();
    }
    /**
     * The debounce posts and removes this single instance, so removeCallbacks cancels exactly the
     * pending run.
     */
    public final UiRunnable searchRunnable = new UiRunnable(1,this);
    public SearchHandler searchHandler = new SearchHandler(this);
    /**
     * The fragment is held only through a WeakReference, so queued messages do not keep it
     * reachable; handleMessage returns early once it has been collected.
     */
    public static final class SearchHandler extends Handler {

        public WeakReference<AideFragment> viewRef;

        public SearchHandler(AideFragment view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            AideFragment view = viewRef.get();
            if (view == null) return;
            switch (msg.what) {
                // The trimmed field switches to the search grid and sends a search only when text
                // remains, but the event is tracked in both cases, so whitespace-only input is
                // tracked without a request.
                case 200:
                    view.keyword = ((AideBinding) view.binding).searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(view.keyword)) {
                        ((AideBinding) view.binding).rightRecyclerView.setVisibility(View.GONE);
                        ((AideBinding) view.binding).searchRecyclerView.setVisibility(View.VISIBLE);
                        view.requestSearch();
                    }
                    ViewFinder.trackEvent("搜索");
                    break;

            }
        }
    }
    /**
     * Sends oppositeid with the current aiType, "2" unless changed, to create a chat; the toast
     * shows before the request, and CreateChatCallback hands the outcome to the view model.
     */
    public final void requestOppositeInfo(String oppositeId) {
        showToastOnActivity(requireContext().getString(R.string.creating_chat));
        WritingViewModel model = viewModel;
        String aiType = this.aiType;
        HashMap map = MapUtils.mapOf("oppositeid", oppositeId, "aitype", aiType);
        Observable<ResponseBody> source = RetrofitProvider.getService().createOppoChat(map);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(24);
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        CreateChatCallback callback = new CreateChatCallback(model, model);
        request.as(scope).subscribe(callback);
    }

    /**
     * Uses the search endpoint with an empty keyword to fetch the top-level groups; loadData
     * clears firstLevelList before calling this.
     */
    public final void requestFirstLevel() {
        WritingViewModel model = viewModel;
        HashMap map = MapUtils.mapOf("keyword", "");
        Observable<ResponseBody> source = RetrofitProvider.getService().searchAide(map);
        Function<ResponseBody, Object> mapper = new DelayedCallback(6);
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        FirstLevelSubscriber subscriber = new FirstLevelSubscriber(model, model);
        request.as(scope).subscribe(subscriber);
    }

    /**
     * isCopy only chooses which toast appears; fromCache is stored on the fragment before the
     * request, so it is already set when the result comes back.
     */
    public final void requestAideInfo(String smartId,boolean isCopy,boolean fromCache) {
        this.fromCache = fromCache;
        if (isCopy) {
            showToastOnActivity(requireContext().getString(R.string.aide_copying));
        } else {
            showToastOnActivity(requireContext().getString(R.string.aide_refresh_loading));
        }
        WritingViewModel model = viewModel;
        HashMap map = MapUtils.mapOf("smartid", smartId);
        Observable<ResponseBody> source = RetrofitProvider.getService().getAideSource(map);
        Function<ResponseBody, Object> mapper = new ResponseMapper(19);
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        AideSourceSubscriber subscriber = new AideSourceSubscriber(model, model);
        request.as(scope).subscribe(subscriber);
    }

    /**
     * The keyword field is read at call time; SearchHandler sets it just before calling, so each
     * search uses the latest trimmed text.
     */
    public final void requestSearch() {
        WritingViewModel model = viewModel;
        String keyword = this.keyword;
        HashMap map = MapUtils.mapOf("keyword", keyword);
        Observable<ResponseBody> source = RetrofitProvider.getService().searchAide(map);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(22);
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        AideSearchSubscriber subscriber = new AideSearchSubscriber(model, model);
        request.as(scope).subscribe(subscriber);
    }
    /**
     * No parameters are sent with this request.
     */
    public final void requestAideList() {
        WritingViewModel model = viewModel;
        HashMap<String, Object> map = new HashMap<>();
        Observable<ResponseBody> source = RetrofitProvider.getService().queryAideList(map);
        Function<ResponseBody, Object> mapper = new DelayedCallback(16);
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        AideListSubscriber subscriber = new AideListSubscriber(model, model);
        request.as(scope).subscribe(subscriber);
    }
    /**
     * With permission granted, the full aide list is loaded; otherwise firstLevelList is reset and
     * only the first level is fetched. initView and both event handlers call this.
     */
    public final void loadData() {
        if (isPermissionGranted()) {
            requestAideList();
        } else {
            firstLevelList = new ArrayList<> ();
            requestFirstLevel();
        }
    }
}
