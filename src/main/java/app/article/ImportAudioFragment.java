/*
 * Lists audio files found on external storage so the user can play one or pick one to import.
 * initView binds the adapter to audioFiles, shows a loading view, and starts a scan on an io
 * thread. The scanners append found files to audioFiles through runOnUiThread, and the scan result
 * is delivered on the main thread to BatchDeleteListener. initData needs initView to have run
 * first, because it attaches listeners to the adapter and MediaPlayer that initView creates.
 * Playback state lives in playingIndex and in each bean's play status, and search events switch
 * the adapter between a filtered copy and the full list.
 */
package app.article;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.model.event.AudioSearchEvent;
import com.normeren.qswrite.mvvm.view.adapter.ImportAudioAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.FragmentImportFileBinding;

import app.callback.ErrorConsumer;
import app.callback.UiRunnable;
import app.callback.UiRunnable;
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

public final class ImportAudioFragment extends PermissionFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public ImportAudioAdapter adapter;
    public Callback callback;
    public View emptyView;
    public MediaPlayer mediaPlayer;
    /**
     * Holds the tab label, which defaults to the all-files label set in the constructor and may be
     * replaced in onCreate.
     */
    public String tab;
    /**
     * Kept so that onDestroyView can cancel the scan subscription.
     */
    public LambdaObserver<Object> scanDisposable;
    public AudioFileBean selectedAudio;
    public String wechatDir;
    public String qqDir;
    /**
     * Holds the index into audioFiles of the clip being played. A value of -1 means none, and the
     * player callbacks ignore events while it is -1.
     */
    public int playingIndex;
    /**
     * Filled in place by the scan, on the main thread that the list and the search read it on, and
     * never replaced. Search results go into separate lists, so this one stays complete.
     */
    public ArrayList<AudioFileBean> audioFiles;

    public ImportAudioFragment() {
        this.wechatDir = FileUtil.externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg/Download";
        this.qqDir = FileUtil.externalStoragePath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        this.playingIndex = -1;
        this.audioFiles = new ArrayList();
        // If arguments exist but hold no tab key, onCreate replaces this with null.
        this.tab = "全部";
    }

    @Override
    public final void onDestroyView() {
        LambdaObserver<Object> disposable = this.scanDisposable;
        // Disposing stops delivery to BatchDeleteListener, so the scan result cannot reach a
        // binding that is being torn down.
        if (disposable != null && !disposable.isDisposed()) {
            DisposableHelper.dispose(disposable);
        }
        // The player is released and set to null. configurePlayer creates a new one if the view is
        // built again.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Any playing clip is stopped and its status reset every time the fragment stops.
        stopPlayback();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentImportFileBinding.inflate(inflater, viewGroup);
    }

    @Override
    public final void initView() {
        ((FragmentImportFileBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((FragmentImportFileBinding) binding).recyclerView.setHasFixedSize(true);
        // The empty view is inflated with the RecyclerView supplying layout params, but it is not
        // attached (false); the adapter shows it when the list is empty.
        this.emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, ((FragmentImportFileBinding) binding).recyclerView, false);
        ImportAudioAdapter importAudioAdapter = new ImportAudioAdapter();
        this.adapter = importAudioAdapter;
        importAudioAdapter.setEmptyView(this.emptyView);
        // The adapter is given the same list object that the scan fills, so added files show up
        // once the adapter is notified.
        this.adapter.setNewInstance(this.audioFiles);
        ((FragmentImportFileBinding) binding).recyclerView.setAdapter(this.adapter);
        // The player must exist before initData attaches its prepared and completion listeners.
        configurePlayer();
        ((FragmentImportFileBinding) binding).loadingView.setVisibility(View.VISIBLE);
        // 后台扫描音频文件，主线程回调结果
        Observable<Object> source = Observable.create(new AudioItemHandler(this)).subscribeOn(Schedulers.io());
        Observable<Object> observable = source.observeOn(AndroidSchedulers.mainThread());
        // BatchDeleteListener.accept receives the scan's Boolean and ErrorConsumer(2) receives any
        // error. The completion and on-subscribe callbacks are no-ops.
        LambdaObserver<Object> observer = new LambdaObserver<>(new BatchDeleteListener(this), new ErrorConsumer(2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        this.scanDisposable = observer;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tab = arguments.getString("tab");
        }
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initData() {
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        // Only taps on iv_status reach the child-click handler. Whole-row taps go to
        // BatchDeleteListener.
        this.adapter.addChildClickViewIds(R.id.iv_status);
        // AudioItemHandler serves both as the scan source passed to Observable.create and as the
        // handler for iv_status taps.
        this.adapter.setOnItemChildClickListener(new AudioItemHandler(this));
        this.adapter.setOnItemClickListener(new BatchDeleteListener(this));
    }

    /**
     * Scans one directory listing a single level deep. Subdirectories are handed to
     * scanAudioFilesRecursive, so the hidden and Android name filter does not apply at this first
     * level. A null array from an unreadable or missing directory is ignored.
     */
    public final void scanAudioDirectory(File[] files) {
        if (files != null) {
            int length = files.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                File file = files[index];
                if (file.isDirectory()) {
                    scanAudioFilesRecursive(file.listFiles());
                } else {
                    String name = file.getName();
                    // A file counts as audio if any of the four AppInfoUtils name checks matches
                    // it.
                    if (!TextUtils.isEmpty(name) && (AppInfoUtils.isAudioFile(name) || AppInfoUtils.isVoiceFile(name) || AppInfoUtils.isMusicFile(name) || AppInfoUtils.isRecordingFile(name))) {
                        // 超过100MB的文件跳过
                        if (file.length() > 104857600L) {
                            // This early continue also skips the UiRunnable post below for that
                            // file.
                            index++;
                            continue;
                        }
                        // Duration starts at 0. It is measured only when the file is tapped.
                        AudioFileBean found = new AudioFileBean(name, file.getPath(), 0, file.length(), file.lastModified());
                        // The add runs on the main thread, where the adapter and the search read
                        // the list. Posts run in order, so files appear in scan order.
                        requireActivity().runOnUiThread(() -> this.audioFiles.add(found));
                    }
                    // A UiRunnable is posted after every non-directory entry, whether it matches
                    // or not, except for oversized files that were skipped.
                    requireActivity().runOnUiThread(new UiRunnable(2, this));
                }
                index++;
            }
        }
    }

    /**
     * Walks the tree depth first, recursing once per directory level. It does not enter hidden
     * directories (names starting with a dot) or any directory named Android. Files are handled
     * the same way as in scanAudioDirectory.
     */
    public final void scanAudioFilesRecursive(File[] files) {
        if (files != null) {
            int length = files.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                File file = files[index];
                if (file.isDirectory()) {
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android")) {
                        scanAudioFilesRecursive(file.listFiles());
                    }
                } else {
                    String name = file.getName();
                    if (!TextUtils.isEmpty(name) && (AppInfoUtils.isAudioFile(name) || AppInfoUtils.isVoiceFile(name) || AppInfoUtils.isMusicFile(name) || AppInfoUtils.isRecordingFile(name))) {
                        // 超过100MB的文件跳过
                        if (file.length() > 104857600L) {
                            index++;
                            continue;
                        }
                        AudioFileBean found = new AudioFileBean(name, file.getPath(), 0, file.length(), file.lastModified());
                        requireActivity().runOnUiThread(() -> this.audioFiles.add(found));
                    }
                    requireActivity().runOnUiThread(new UiRunnable(2, this));
                }
                index++;
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the finished clip's status to 0 and refreshes the list, but only when
        // playingIndex points into audioFiles. playingIndex itself is left unchanged here.
        ArrayList arrayList = this.audioFiles;
        if (arrayList != null && arrayList.size() > 0 && this.playingIndex < this.audioFiles.size() && this.playingIndex != -1) {
            ((AudioFileBean) this.audioFiles.get(this.playingIndex)).setPlayStatus(0);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AudioSearchEvent audioSearchEvent) {
        String keyWord = audioSearchEvent.getKeyWord();
        // Keeps files whose name contains the keyword, case-sensitively, in a new list, so
        // audioFiles stays whole. For example, rec matches record.mp3 but not Rec.mp3. A null or
        // empty keyword rebinds the full list.
        if (!TextUtils.isEmpty(keyWord)) {
            ArrayList<AudioFileBean> arrayList = new ArrayList<>();
            Iterator it = this.audioFiles.iterator();
            while (it.hasNext()) {
                AudioFileBean audioFileBean = (AudioFileBean) it.next();
                if (audioFileBean.getFileName().contains(keyWord)) {
                    arrayList.add(audioFileBean);
                }
            }
            this.adapter.setNewInstance(arrayList);
            return;
        }
        this.adapter.setNewInstance(this.audioFiles);
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ArrayList arrayList = this.audioFiles;
        // Playback starts only when playingIndex points into audioFiles. That bean is then marked
        // with status 2 and the list is refreshed.
        if (arrayList != null && arrayList.size() > 0 && this.playingIndex < this.audioFiles.size() && this.playingIndex != -1) {
            this.mediaPlayer.start();
            ((AudioFileBean) this.audioFiles.get(this.playingIndex)).setPlayStatus(2);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void configurePlayer() {
        // Reuses an existing player and sets full volume on both channels, no looping, and the
        // screen kept on while playing.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.setLooping(false);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
    }

    public final void stopPlayback() {
        // playingIndex is cleared first, so the prepared and completion callbacks ignore any later
        // event.
        this.playingIndex = -1;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // When the player exists but is not playing, for example while it is still preparing, it
        // is not stopped and the statuses are left as they are.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            ArrayList arrayList = this.audioFiles;
            if (arrayList != null && arrayList.size() > 0) {
                // Every bean is reset to status 0, not only the one that was playing.
                for (int index = 0; index < this.audioFiles.size(); index++) {
                    ((AudioFileBean) this.audioFiles.get(index)).setPlayStatus(0);
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Declares no methods. The item-click handlers cast it to the concrete host activity in order
     * to return a result.
     */
    public interface Callback {
    }
}
