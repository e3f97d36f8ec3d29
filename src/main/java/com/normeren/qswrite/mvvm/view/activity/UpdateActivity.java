/*
 * Shows an app-update screen. It reads a download URL, an image URL and an auto-start flag from
 * the launching intent, loads the image, and builds a timestamped apk path under the download
 * folder. startDownload requests the file through the API service and hands the response to a
 * callback built on this activity's MainViewModel, whose responseBody LiveData is observed in
 * initViewModel. downloadTask copies the responseBody field to apkPath and reports each step as a
 * message to UpdateHandler. The handler then updates the progress views, opens the package
 * installer, or restores the button after a failure.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.normeren.qswrite.base.BaseActivity;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.callback.MultiEventObserver;

import app.click.ClickDispatcher;

import databinding.ActivityUpdateBinding;



import app.request.FileDownloadCallback;
import app.request.MainViewModel;



import app.ui.ToastUtils;

import androidx.viewbinding.ViewBinding;

import app.util.DateUtils;
import app.util.FileUtil;

import app.view.ViewFinder;

/**
 * 更新界面
 */
public class UpdateActivity extends BaseActivity {

    //下载链接
    public String downloadUrl;
    //下载路径文件夹
    public String downloadDir = FileUtil.apkDir;
    //更新信息图片地址
    public String updateInfo;
    //下载主体
    public ResponseBody responseBody;
    /**
     * Created while the activity is being constructed, so it is bound to that thread's Looper. It
     * holds the activity only weakly, and onDestroy clears its queue.
     */
    public UpdateHandler handler = new UpdateHandler(this);
    //是否自动下载
    public boolean isAuto;
    //apk存储绝对路径
    public String apkPath;
    /**
     * Null until initViewModel assigns it. startDownload passes this instance to the download
     * callback.
     */
    public MainViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // Each required child is checked in turn, and missingId always holds the ID being checked,
        // so the exception names the first view that is absent. Some IDs are only checked for
        // presence and are not kept in the binding.
        View view = getLayoutInflater().inflate(2131427394, null, false);
        int missingId = 2131230860;
        Button updateButton = (Button) ViewFinder.findChildViewById(2131230860, view);
        if (updateButton != null) {
            missingId = 2131231049;
            if (ViewFinder.findChildViewById(2131231049, view) != null) {
                missingId = 2131231100;
                ImageView updateInfoImage = (ImageView) ViewFinder.findChildViewById(2131231100, view);
                if (updateInfoImage != null) {
                    missingId = 2131231268;
                    ProgressBar downloadProgress = (ProgressBar) ViewFinder.findChildViewById(2131231268, view);
                    if (downloadProgress != null) {
                        missingId = 2131231612;
                        TextView progressText = (TextView) ViewFinder.findChildViewById(2131231612, view);
                        if (progressText != null) {
                            missingId = 2131231618;
                            if (ViewFinder.findChildViewById(2131231618, view) != null) {
                                return new ActivityUpdateBinding((LinearLayout) view, updateButton, updateInfoImage,
                                        downloadProgress, progressText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755494));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves downloadUrl null, which startDownload's empty check then
            // rejects with a toast.
            downloadUrl = intent.getStringExtra("url");
            updateInfo = intent.getStringExtra("updateInfo");
            // Defaults to false, so without the extra no download starts here.
            isAuto = intent.getBooleanExtra("isAuto",false);
        }
        // The image is loaded only for a non-empty URL. The same drawable serves as both
        // placeholder and error image.
        if (!TextUtils.isEmpty(updateInfo)) {
            Glide.with(this).load(updateInfo).centerCrop().placeholder(2131558470).error(2131558470)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((ActivityUpdateBinding) binding).updateInfoImage);
        }

        // Built on every initData call, whether or not isAuto is set, so downloadTask and the
        // installer step read the same path. It has the form downloadDir + "/" + current time +
        // "_pysq_pro.apk".
        apkPath = downloadDir + "/" + DateUtils.getCurrentDate(DateUtils.Pattern.ALL_TIME_HMS) + "_pysq_pro" + ".apk";
        if (isAuto) {
            // The folder is created before the download starts, so that downloadTask can open its
            // output file inside it.
            if (FileUtil.fileExists(downloadDir)) {
                //存在
            } else {
                FileUtil.makeDirs(downloadDir);
            }
            startDownload();
        }
    }

    @Override
    public final void initListeners() {
        ((ActivityUpdateBinding) binding).updateButton.setOnClickListener(new ClickDispatcher(12, this));
    }

    @Override
    public final void initViewModel() {
        // The provider is scoped to this activity's ViewModelStore, so the instance lives with
        // this activity.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);

        viewModel.responseBody.observe(this, new MultiEventObserver(15, this));
    }

    //开始下载
    public final void startDownload() {
        // A null or empty URL shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(this.downloadUrl)) {
            ToastUtils.showToast(this, getResources().getString(2131755224));
            return;
        }

        MainViewModel viewModel = this.viewModel;
        String downloadUrl = this.downloadUrl;
        // The request runs on the IO scheduler, and results are delivered on the main thread.
        Observable<ResponseBody> source = RetrofitProvider.getApiService().downloadFile(downloadUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter built from this activity bounds the subscription to that
        // scope.
        AutoDisposeConverter<ResponseBody> requestContext = LifecycleScopes.create(this);
        FileDownloadCallback observer = new FileDownloadCallback(viewModel, viewModel);
        source.as(requestContext).subscribe(observer);
    }

    /**
     * Runs on its Looper thread and maps the three message codes to view changes. Any other code
     * is ignored.
     */
    public static final class UpdateHandler extends Handler {

        public WeakReference<UpdateActivity> activityRef;
        private final static int DOWN_UPDATE = 100;
        private final static int DOWN_OVER = 200;
        private final static int DOWN_ERROR = 300;

        public UpdateHandler(UpdateActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the reference returns null and the message is
            // dropped.
            UpdateActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case DOWN_UPDATE:
                        //下载中
                        ((ActivityUpdateBinding) activity.binding).updateButton.setVisibility(View.GONE);
                        ((ActivityUpdateBinding) activity.binding).downloadProgress.setVisibility(View.VISIBLE);
                        ((ActivityUpdateBinding) activity.binding).progressText.setVisibility(View.VISIBLE);
                        // obj carries a boxed Integer percentage, which is unboxed by this cast.
                        int progress = (int) msg.obj;
                        ((ActivityUpdateBinding) activity.binding).downloadProgress.setProgress(progress);
                        break;
                    case DOWN_OVER:
                        //下载完成
                        String filePath = activity.apkPath;
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                //参数二 应用包名+".fileProvider"(清单文件中provider节点里面的authorities) 参数三 授权的文件
                                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                Uri uri = FileProvider.getUriForFile(activity, "com.normeren.qswrite.fileProvider", file);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            } else {
                                // Below API 24 the plain file URI is passed directly.
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            activity.startActivity(intent);
                        }
                        break;
                    // Shows a toast and brings back the button while hiding and resetting the
                    // progress views, so the user can try again.
                    case DOWN_ERROR:
                        //下载失败
                        ToastUtils.showToast(activity, activity.getResources().getString(2131755442));
                        ((ActivityUpdateBinding) activity.binding).updateButton.setVisibility(View.VISIBLE);
                        ((ActivityUpdateBinding) activity.binding).downloadProgress.setVisibility(View.GONE);
                        ((ActivityUpdateBinding) activity.binding).progressText.setVisibility(View.GONE);
                        ((ActivityUpdateBinding) activity.binding).downloadProgress.setProgress(0);
                        break;
                    default:
                        break;

                }
            }

        }


    }

    /**
     * Blocks until the body's stream ends, copying it in 2048-byte chunks. Every chunk posts a
     * DOWN_UPDATE message, one successful pass posts DOWN_OVER, and any exception posts
     * DOWN_ERROR. If responseBody is null, the first call throws, the exception is caught, and
     * only DOWN_ERROR is sent.
     */
    public Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = responseBody.byteStream();
                // contentLength is -1 when the server gives no length, and the percentage below
                // then comes out negative.
                long totalSize = responseBody.contentLength();
                File apk = new File(apkPath);
                fileOutputStream = new FileOutputStream(apk);

                int length = -1;
                long readSum = 0;
                byte[] buffer = new byte[2048];
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                    readSum += length;
                    // The division is done in float. For example, readSum 1024 over totalSize 4096
                    // gives 0.25, times 100 is 25.
                    int progress = (int) ((readSum * 1.0f / totalSize) * 100);
                    //发送下载进度
                    Message msg = Message.obtain();
                    msg.what = UpdateHandler.DOWN_UPDATE;
                    msg.obj = progress;
                    handler.sendMessage(msg);

                }
                // The flush runs before the completion message is posted. Both streams are still
                // closed in finally.
                fileOutputStream.flush();
                //发送下载完成标识
                Message msg = Message.obtain();
                msg.what = UpdateHandler.DOWN_OVER;
                msg.obj = apk.getAbsolutePath();
                handler.sendMessage(msg);

                // The body is closed only on the success path. The stream taken from it is closed
                // in finally in every case.
                responseBody.close();

            } catch (Exception e) {
                // Any failure, including opening the file or reading the stream, ends here. A
                // partly written file is left at apkPath.
                Message msg = Message.obtain();
                msg.what = UpdateHandler.DOWN_ERROR;
                handler.sendMessage(msg);

                String errorMessage = e.getMessage();
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not skip the
                // other.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        String errorMessage = e.getMessage();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        String errorMessage = e.getMessage();
                    }
                }
            }
        }
    };

    @Override
    public final void onDestroy() {
        // A null token removes every pending message and callback, so no queued UI update reaches
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
