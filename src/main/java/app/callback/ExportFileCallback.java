/*
 * Handles the result of an export started from RecordResultActivity. It hides loading, then uses
 * the activity's exportSource to show the saved file's path in a message dialog or share
 * exportPath to WeChat or QQ. The emitted Boolean is cast but its value is never checked.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.dialog.MessageDialog;
import app.ui.ToastUtils;
import app.util.ShareHelper;

public final class ExportFileCallback implements io.reactivex.functions.Consumer<Object> {

    public final RecordResultActivity activity;
    public final String fileName;
    public final String fileType;

    public ExportFileCallback(RecordResultActivity activity, String fileName, String fileType) {
        this.activity = activity;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    @Override
    public final void accept(Object object) {
        RecordResultActivity t = this.activity;
        RecordResultActivity activity1 = t;
        String fileName1 = this.fileName;
        String fileType1 = this.fileType;
        Boolean aBoolean = (Boolean) object;
        ToastUtils.dismissLoading();
        // For "local", fileName is the base name shown in the path, and fileType "word" switches
        // the extension to .doc while any other type keeps .txt.
        if("local".equals(activity1.exportSource)) {
            String fileTm2 = "文件路径：存储卡/Download/com.normeren.qswrite/writing/" + fileName1 + ".txt";
            if("word".equals(fileType1)) {
                fileTm2 = "文件路径：存储卡/Download/com.normeren.qswrite/writing/" + fileName1 + ".doc";
            }

            MessageDialog m1 = new MessageDialog(activity1.context);
            m1.message = fileTm2;
            // The listener is built with kind 0 here, whereas ExportCallback's fragment version
            // passes 1.
            m1.setOnClickBottomListener(new BottomDismissListener(m1, 0));
            m1.show();
        } else if("weChat".equals(activity1.exportSource)) {
            // The share calls match ExportCallback's but use the activity's context: false goes
            // with Word and true with other types, while 0 means WeChat and 2 means QQ. Any other
            // exportSource does nothing more.
            if("word".equals(fileType1)) {
                ShareHelper.shareFile(activity1.context, activity1.exportPath, false, 0);
            } else {
                ShareHelper.shareFile(activity1.context, activity1.exportPath, true, 0);
            }
        } else if("QQ".equals(activity1.exportSource)) {
            if("word".equals(fileType1)) {
                ShareHelper.shareFile(activity1.context, activity1.exportPath, false, 2);
            } else {
                ShareHelper.shareFile(activity1.context, activity1.exportPath, true, 2);
            }
        }
    }
}
