/*
 * Scans for documents in the background for ImportTxtFragment and handles taps on document rows.
 * subscribe runs on the io scheduler. When storage is mounted it posts a clear of txtFiles to the
 * main thread, scans the directory chosen by the fragment's tab, emits TRUE or FALSE by whether
 * txtFiles is non-empty, and then completes. A row tap returns the chosen file to the hosting
 * activity as JSON and closes it.
 */
package app.article;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.normeren.qswrite.mvvm.model.TxtFileBean;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class TxtImportListener implements ObservableOnSubscribe<Object>, OnItemClickListener {
    public final ImportTxtFragment fragment;

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ImportTxtFragment fragment = this.fragment;
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                // The clear is posted to the main thread like the adds, so it runs before any add
                // this scan posts.
                fragment.requireActivity().runOnUiThread(fragment.txtFiles::clear);
                if ("微信".equals(fragment.tab)) {
                    fragment.scanTxtDirectory(new File(fragment.wechatDir).listFiles());
                } else if ("QQ".equals(fragment.tab)) {
                    fragment.scanTxtDirectory(new File(fragment.qqDir).listFiles());
                } else {
                    fragment.scanTxtFilesRecursive(Environment.getExternalStorageDirectory().listFiles());
                }
            }
            // The emitted Boolean tells the subscriber whether txtFiles holds any document.
            if (fragment.txtFiles.size() > 0) {
                emitter.onNext(Boolean.TRUE);
            } else {
                emitter.onNext(Boolean.FALSE);
            }
        } catch (Exception e) {
            // Any exception, including the IllegalStateException that requireActivity throws when
            // the fragment is detached, becomes FALSE rather than an error signal.
            e.printStackTrace();
            emitter.onNext(Boolean.FALSE);
        }
        emitter.onComplete();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ImportTxtFragment fragment = this.fragment;
        // An empty list or an out-of-range position does nothing.
        if (fragment.txtFiles.size() != 0 && position >= 0 && position < fragment.txtFiles.size()) {
            TxtFileBean txtFileBean = (TxtFileBean) baseQuickAdapter.getData().get(position);
            ImportTxtFragment.Callback callback = fragment.callback;
            if (callback != null) {
                // The cast requires the callback to be ImportDocumentActivity.
                ImportDocumentActivity importDocumentActivity = (ImportDocumentActivity) callback;
                Intent intent = new Intent();
                intent.putExtra("txtFileBeanStr", new Gson().toJson(txtFileBean));
                // The result carries code 501 and the Gson-serialized bean under txtFileBeanStr.
                importDocumentActivity.setResult(501, intent);
                importDocumentActivity.finish();
            }
        }
    }

    public TxtImportListener(ImportTxtFragment importTxtFragment) {
        this.fragment = importTxtFragment;
    }
}
