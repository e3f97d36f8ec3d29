/*
 * Background work for RecordExportFragment that writes the given content to the fragment's
 * exportPath as a plain text file or a word document, chosen by fileType. Any other fileType
 * writes nothing. It always emits TRUE exactly once at the end, whether or not a file was written,
 * and does not call onComplete.
 */
package app.article;

import app.util.FileUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FileConvertTask implements ObservableOnSubscribe<Object> {
    public final RecordExportFragment fragment;
    public final String fileType;
    public final String path;

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        RecordExportFragment fragment = this.fragment;
        String fileType = this.fileType;
        String path = this.path;
        if ("txt".equals(fileType)) {
            FileUtil.writeTextFile(path, fragment.exportPath);
        } else if ("word".equals(fileType)) {
            FileUtil.writeWordDocument(path, fragment.exportPath);
        }
        // The media scan runs only if a file is actually present at exportPath, for example after
        // a successful write.
        if (FileUtil.fileExists(fragment.exportPath)) {
            FileUtil.scanMediaFile(fragment.activity, fragment.exportPath);
        }
        emitter.onNext(Boolean.TRUE);
    }

    public FileConvertTask(RecordExportFragment recordExportFragment, String fileType, String path) {
        this.fragment = recordExportFragment;
        this.fileType = fileType;
        this.path = path;
    }
}
