/*
 * Shows a fading popup of four actions for a record result screen (rename, export as text, export
 * as Word and delete) and turns each tap into work on the RecordResultActivity held by the
 * listener. The constructor inflates popup_more_result and routes every row's click to onClick.
 * onClick dismisses the popup first and then acts only when a listener has been set. Rename and
 * delete open a dialog only when the activity's wkId is non-empty. Both exports check storage
 * permission first, then either show a toast, request permission, or set exportType and call
 * RecordResultActivity.exportFile.
 */
package com.normeren.qswrite.mvvm.view.popup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;

import app.callback.DeleteCallback;
import app.callback.MorePopupCallback;
import app.callback.RecordResultCallback;

import app.dialog.ConfirmDialog;
import app.dialog.RenameDialogFragment;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

/**
 * title: 更多弹窗
 */
public class ResultMoreWindow extends BasePopupWindow implements View.OnClickListener {

    public TextView renameView;
    public TextView exportTxtView;
    public TextView exportWordView;
    public TextView deleteView;

    public OnMorePopupListener morePopupListener;

    /**
     * The four rows are looked up in the inflated layout before their listeners are attached, so
     * the layout must contain all four ids or setOnClickListener fails on a null view.
     */
    public ResultMoreWindow(BaseActivity context) {
        super(context);
        View contentView = createPopupById(R.layout.popup_more_result);
        setContentView(contentView);

        renameView = findViewById(R.id.tv_rename);
        exportTxtView = findViewById(R.id.tv_export_txt);
        exportWordView = findViewById(R.id.tv_export_word);
        deleteView = findViewById(R.id.tv_delete);

        renameView.setOnClickListener(this);
        exportTxtView.setOnClickListener(this);
        exportWordView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_rename){
            // 重命名
            dismiss();
            // The listener must be a MorePopupCallback, or this cast throws ClassCastException;
            // its activity field is the screen every action works on.
            if (morePopupListener != null) {
                MorePopupCallback callback = (MorePopupCallback) morePopupListener;
                if (!TextUtils.isEmpty(callback.activity.wkId)) {
                    RecordResultActivity activity = callback.activity;
                    String title = activity.wkName;
                    RenameDialogFragment dialog = new RenameDialogFragment();
                    Bundle bundle = new Bundle();
                    // The current wkName goes to the rename dialog under the "title" argument key,
                    // and RecordResultCallback receives the dialog's button clicks.
                    bundle.putString("title", title);
                    dialog.setArguments(bundle);
                    dialog.setOnClickBottomListener(new RecordResultCallback(activity));
                    dialog.show(activity.getSupportFragmentManager(), "RenameDialogFragment");
                }
            }
        }else if (id == R.id.tv_export_txt){
            // 导出文本
            dismiss();
            if (morePopupListener != null) {
                MorePopupCallback callback = (MorePopupCallback) morePopupListener;
                RecordResultActivity activity = callback.activity;
                // Without storage permission nothing is exported here. The "refuse_storage"
                // preference, read as false when never stored, decides between a toast from a
                // string resource and a new permission request.
                if (!AppInfoUtils.hasStoragePermission(activity.context)) {
                    // 没有存储权限：用户拒绝过则提示，否则申请
                    if (PreferenceStore.getBoolean2(activity.context, "refuse_storage", false)) {
                        String message = activity.getResources().getString(2131755058);
                        activity.showToastMsg(message);
                    } else {
                        activity.requestStoragePermission();
                    }
                } else {
                    // The format is stored on the activity before the static exportFile call,
                    // which receives only the activity.
                    activity.exportType = "txt";
                    RecordResultActivity.exportFile(activity);
                }
            }
        }else if (id == R.id.tv_export_word){
            // 导出word
            dismiss();
            if (morePopupListener != null) {
                MorePopupCallback callback = (MorePopupCallback) morePopupListener;
                RecordResultActivity activity = callback.activity;
                // Same permission handling as the text export; only the exportType value, "word",
                // differs.
                if (!AppInfoUtils.hasStoragePermission(activity.context)) {
                    // 没有存储权限：用户拒绝过则提示，否则申请
                    if (PreferenceStore.getBoolean2(activity.context, "refuse_storage", false)) {
                        String message = activity.getResources().getString(2131755058);
                        activity.showToastMsg(message);
                    } else {
                        activity.requestStoragePermission();
                    }
                } else {
                    activity.exportType = "word";
                    RecordResultActivity.exportFile(activity);
                }
            }
        }else if (id == R.id.tv_delete){
            // 删除
            dismiss();
            if (morePopupListener != null) {
                MorePopupCallback callback = (MorePopupCallback) morePopupListener;
                if (!TextUtils.isEmpty(callback.activity.wkId)) {
                    RecordResultActivity activity = callback.activity;
                    // The dialog's title, cancel and confirm labels are read from string resources
                    // and assigned before show(), and DeleteCallback handles its buttons.
                    ConfirmDialog dialog = new ConfirmDialog(activity.context);
                    dialog.titleText = activity.getResources().getString(2131755425);
                    dialog.cancelText = activity.getResources().getString(2131755118);
                    dialog.confirmText = activity.getResources().getString(2131755424);
                    dialog.setOnClickBottomListener(new DeleteCallback(activity));
                    dialog.show();
                }
            }
        }
    }

    /**
     * Show and dismiss both use a plain alpha fade, in and out respectively.
     */
    @Override
    public Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    /**
     * Before each action onClick checks only that a listener is present, since the interface
     * declares no methods; any value other than a MorePopupCallback makes onClick throw.
     */
    public void setOnMorePopupListener(OnMorePopupListener listener) {
        this.morePopupListener = listener;
    }

    /**
     * Declares no methods, so onClick reaches behaviour only through the MorePopupCallback cast.
     */
    public interface OnMorePopupListener {
    }
}
