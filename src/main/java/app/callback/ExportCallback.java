/*
 * Performs an export as two Rx callbacks that share one constructor. subscribe writes a text or
 * Word file to the activity's exportPath, asks for a media scan if the file exists, and emits
 * TRUE. accept hides loading, then uses the fragment's shareTarget to show the saved path in a
 * dialog or share the file to WeChat or QQ. subscribe casts source to RecordResultActivity while
 * accept casts it to RecordExportFragment, so an instance only works with the method that matches
 * its source.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.article.RecordExportFragment;
import app.dialog.MessageDialog;
import app.ui.ToastUtils;
import app.util.FileUtil;
import app.util.ShareHelper;

/**
 * subscribe writes the export file and emits. accept shows where the file went, or shares it, depending on
 * the export target.
 */
public final class ExportCallback implements io.reactivex.ObservableOnSubscribe<Object>, io.reactivex.functions.Consumer<Object> {

    public final Object source;
    public final String fileName;
    public final String fileType;

    public ExportCallback(Object source, String fileName, String fileType) {
        this.source = source;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Object> emitter) {
        RecordResultActivity activity1 = (RecordResultActivity) (source);
        RecordResultActivity activity2 = activity1;
        String fileName1 = fileName;
        String fileType1 = fileType;
        // In subscribe, fileName picks the format ("txt" or "word") and fileType is the first
        // argument to the writer. Any other fileName writes nothing but still emits.
        if("txt".equals(fileName1)) {
            FileUtil.writeTextFile(fileType1, activity2.exportPath);
        } else if("word".equals(fileName1)) {
            FileUtil.writeWordDocument(fileType1, activity2.exportPath);
        }

        // The scan runs only when the file is present, so a write that produced nothing skips it.
        if(FileUtil.fileExists(activity2.exportPath)) {
            FileUtil.scanMediaFile(activity2.context, activity2.exportPath);
        }

        // Emits one value and never calls onComplete.
        emitter.onNext(Boolean.TRUE);
    }

    @Override
    public final void accept(Object object) {
        RecordExportFragment target = (RecordExportFragment) source;
        RecordExportFragment fragment1 = target;
        String fileName1 = fileName;
        String fileType1 = fileType;
        Boolean aBoolean = (Boolean) object;
        ToastUtils.dismissLoading();
        // In accept the roles switch: fileName becomes the shown base name and fileType "word"
        // picks .doc over .txt. For example, fileName "note" with fileType "word" gives a path
        // ending note.doc.
        if("local".equals(fragment1.shareTarget)) {
            String fileTm2 = "文件路径：存储卡/Download/com.normeren.qswrite/writing/" + fileName1 + ".txt";
            if("word".equals(fileType1)) {
                fileTm2 = "文件路径：存储卡/Download/com.normeren.qswrite/writing/" + fileName1 + ".doc";
            }

            MessageDialog m1 = new MessageDialog(fragment1.activity);
            m1.message = fileTm2;
            m1.setOnClickBottomListener(new BottomDismissListener(m1, 1));
            m1.show();
        } else if("weChat".equals(fragment1.shareTarget)) {
            if("word".equals(fileType1)) {
                // The boolean is false for Word and true otherwise, and the last argument is 0 for
                // WeChat and 2 for QQ. Any other shareTarget does nothing after loading is hidden.
                ShareHelper.shareFile(fragment1.activity, fragment1.exportPath, false, 0);
            } else {
                ShareHelper.shareFile(fragment1.activity, fragment1.exportPath, true, 0);
            }
        } else if("QQ".equals(fragment1.shareTarget)) {
            if("word".equals(fileType1)) {
                ShareHelper.shareFile(fragment1.activity, fragment1.exportPath, false, 2);
            } else {
                ShareHelper.shareFile(fragment1.activity, fragment1.exportPath, true, 2);
            }
        }
    }
}
