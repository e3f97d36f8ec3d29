/*
 * Lists text and Word documents found on external storage so the user can pick one to import.
 * initView binds the adapter to txtFiles, shows the loading view, and subscribes to a
 * TxtImportListener scan on an io thread; the result is delivered on the main thread to
 * ActionDispatcher(7, this). The scan walks directories through scanTxtDirectory and
 * scanTxtFilesRecursive, which add files to txtFiles on the main thread. initData, which must
 * follow initView, routes row taps to TxtImportListener, and search events switch the adapter
 * between a filtered copy and the full list.
 */
package app.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.TxtFileBean;
import com.normeren.qswrite.mvvm.model.event.AudioSearchEvent;
import com.normeren.qswrite.mvvm.view.adapter.ImportTxtAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.FragmentImportFileBinding;

import app.callback.UiRunnable;
import app.callback.UiRunnable;
import app.click.ActionDispatcher;
import app.click.FailureConsumer;
import app.click.PermissionFragment;
import app.util.AppInfoUtils;
import app.util.FileUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class ImportTxtFragment extends PermissionFragment {
    public static final int TYPE_ALL = 0;
    public ImportTxtAdapter adapter;
    public Callback callback;
    public View emptyView;
    /**
     * These two directories are scan roots that TxtImportListener chooses between by tab label.
     */
    public String wechatDir;
    public String qqDir;
    /**
     * TxtImportListener compares this label with two fixed values. Any other value, including
     * null, scans all of external storage.
     */
    public String tab;
    public LambdaObserver<Object> scanDisposable;
    /**
     * Filled in place by the scan, on the main thread that the list and the search read it on.
     * The adapter is bound to this same object.
     */
    public ArrayList<TxtFileBean> txtFiles = new ArrayList<>();

    public ImportTxtFragment() {
        this.wechatDir = FileUtil.externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg/Download";
        this.qqDir = FileUtil.externalStoragePath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        this.tab = "全部";
    }

    @Override
    public final void onDestroyView() {
        LambdaObserver<Object> disposable = this.scanDisposable;
        // Disposing stops the scan result from reaching ActionDispatcher after the view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            DisposableHelper.dispose(disposable);
        }
        super.onDestroyView();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentImportFileBinding.inflate(inflater, viewGroup);
    }

    @Override
    public final void initView() {
        ((FragmentImportFileBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((FragmentImportFileBinding) binding).recyclerView.setHasFixedSize(true);
        // The empty view gets layout params from the RecyclerView but is not attached to it
        // (false).
        this.emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, ((FragmentImportFileBinding) binding).recyclerView, false);
        ImportTxtAdapter importTxtAdapter = new ImportTxtAdapter();
        this.adapter = importTxtAdapter;
        importTxtAdapter.setEmptyView(this.emptyView);
        // Search later swaps in filtered lists, and rebinding this object restores the full set.
        this.adapter.setNewInstance(this.txtFiles);
        ((FragmentImportFileBinding) binding).recyclerView.setAdapter(this.adapter);
        ((FragmentImportFileBinding) binding).loadingView.setVisibility(View.VISIBLE);
        // 后台扫描文档文件，主线程回调结果
        Observable<Object> source = Observable.create(new TxtImportListener(this)).subscribeOn(Schedulers.io());
        Observable<Object> observable = source.observeOn(AndroidSchedulers.mainThread());
        // ActionDispatcher(7, this) receives the scan's Boolean and FailureConsumer(2) receives
        // any error. The other two callbacks are no-ops.
        LambdaObserver<Object> observer = new LambdaObserver<>(new ActionDispatcher(7, this), new FailureConsumer(2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        this.scanDisposable = observer;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments lack a tab key, tab becomes null, which selects the full-storage
            // scan.
            this.tab = arguments.getString("tab");
        }
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initData() {
        // Only whole-row taps are handled. No child views are registered for clicks here.
        this.adapter.setOnItemClickListener(new TxtImportListener(this));
    }

    /**
     * Scans one listing a single level deep, for the two fixed directory tabs. Every subdirectory
     * found here is walked by scanTxtFilesRecursive without the name filter, and a null listing is
     * ignored.
     */
    public final void scanTxtDirectory(File[] files) {
        if (files != null) {
            int length = files.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                File file = files[index];
                if (file.isDirectory()) {
                    scanTxtFilesRecursive(file.listFiles());
                } else {
                    String name = file.getName();
                    // A file is accepted when AppInfoUtils calls it a text file or its lower-cased
                    // name ends in .doc or .docx, so Report.DOCX counts.
                    if (!TextUtils.isEmpty(name) && (AppInfoUtils.isTextFile(name) || name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx"))) {
                        // 超过5MB或空文件跳过
                        if (file.length() > 5242880L || file.length() == 0L) {
                            // Skipping here also skips the UiRunnable post below for this file.
                            index++;
                            continue;
                        }
                        // The bean is built on the io thread, but the list itself is only changed
                        // by the posted add.
                        TxtFileBean found = new TxtFileBean(name, file.getPath(), file.length(), file.lastModified());
                        requireActivity().runOnUiThread(() -> this.txtFiles.add(found));
                    }
                    // This level posts UiRunnable(3, this), while the recursive walk posts
                    // UiRunnable(4, this).
                    requireActivity().runOnUiThread(new UiRunnable(3, this));
                }
                index++;
            }
        }
    }

    public final void scanTxtFilesRecursive(File[] files) {
        if (files != null) {
            int length = files.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                File file = files[index];
                if (file.isDirectory()) {
                    // Besides hidden and Android directories, the walk also does not enter
                    // directories named 0_audio_lyzl.
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android") && !file.getName().equals("0_audio_lyzl")) {
                        scanTxtFilesRecursive(file.listFiles());
                    }
                } else {
                    String name = file.getName();
                    if (!TextUtils.isEmpty(name) && (AppInfoUtils.isTextFile(name) || name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx"))) {
                        // 超过5MB或空文件跳过
                        if (file.length() > 5242880L || file.length() == 0L) {
                            index++;
                            continue;
                        }
                        TxtFileBean found = new TxtFileBean(name, file.getPath(), file.length(), file.lastModified());
                        requireActivity().runOnUiThread(() -> this.txtFiles.add(found));
                    }
                    // The post comes after every non-directory entry, except files skipped for
                    // size.
                    requireActivity().runOnUiThread(new UiRunnable(4, this));
                }
                index++;
            }
        }
    }

    @Override
    public final boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AudioSearchEvent audioSearchEvent) {
        // Uses the same substring filter as the audio list. Matches go to a new list, and a null
        // or empty keyword rebinds txtFiles itself.
        String keyWord = audioSearchEvent.getKeyWord();
        if (!TextUtils.isEmpty(keyWord)) {
            ArrayList<TxtFileBean> arrayList = new ArrayList<>();
            Iterator<TxtFileBean> it = this.txtFiles.iterator();
            while (it.hasNext()) {
                TxtFileBean next = it.next();
                if (next.getFileName().contains(keyWord)) {
                    arrayList.add(next);
                }
            }
            this.adapter.setNewInstance(arrayList);
            return;
        }
        this.adapter.setNewInstance(this.txtFiles);
    }

    /**
     * Has no methods. TxtImportListener casts it to the host activity in order to return the
     * chosen file.
     */
    public interface Callback {
    }
}
