/*
 * One class stands in for several adapter, permission and Rx callback interfaces, and the type
 * given to the constructor picks, inside each callback, which branch runs and so which class
 * target must be cast to. Permission denials record storage refusal in PreferenceStore, Rx results
 * update import or audio fragments, and item clicks open a record's options or result screen,
 * toggle batch selection or show a withdrawal status. Each branch works directly on the target's
 * public fields.
 */
package app.click;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.normeren.qswrite.mvvm.model.WithdrawResponse;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.activity.WithdrawActivity;
import com.normeren.qswrite.mvvm.view.adapter.AideLeftAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.source.ActivitySource;
import com.yanzhenjie.permission.source.Source;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.article.ImportTxtFragment;
import app.article.OwnerKeyCallback;
import app.article.RecordListFragment;
import app.dialog.MoreOptionsFragment;
import app.dialog.TitleInputDialog;
import app.article.RecordExportFragment;
import app.dialog.VipDialogFragment;
import app.util.PreferenceStore;

import databinding.BatchAideBinding;
import app.databinding.FragmentImportFileBinding;

public final class ActionDispatcher
        implements
        Action,
        OnItemClickListener,
        TitleInputDialog.OnClickBottomListener,
        VipDialogFragment.OnOpenVipListener,
        AideLeftAdapter.OnLeftClickListener,
        io.reactivex.functions.Consumer,
        OnItemChildClickListener {

    /**
     * Fixed at construction; a type that does not match the class of target makes the cast in the
     * chosen branch throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActionDispatcher(int idx, Object target) {
        this.type = idx;
        this.target = target;
    }

    /**
     * The argument is not read: the permissions checked come from the target's own
     * storagePermissions array, not from the denied list the library passes in.
     */
    @Override
    public void onAction(Object o) {
        switch (type) {
            // Any type but 0 lands here, which is how PermissionFragment's type 1 dispatcher
            // arrives; target must then be a PermissionFragment.
            default:
                PermissionFragment<?> fragment = (PermissionFragment<?>) target;
                Activity activity = fragment.activity;
                boolean refused = false;
                // 不再提示授权说明即视为拒绝
                for (String permission : fragment.storagePermissions) {
                    // Below API 23 the first permission marks refusal at once; otherwise the loop
                    // stops at the first permission with no rationale, so WRITE giving true and
                    // READ false sets refused on the second pass.
                    if (Build.VERSION.SDK_INT < 23 || !activity.shouldShowRequestPermissionRationale(permission)) {
                        refused = true;
                        break;
                    }
                }
                if (refused) {
                    PreferenceStore.putBoolean(fragment.activity, "refuse_storage", true);
                }
                return;
            // Same rule for a BaseActivity target, asked through ActivitySource and with no SDK
            // check before the call.
            case 0:
                BaseActivity baseActivity = (BaseActivity) target;
                boolean refused0 = false;
                Source checker = new ActivitySource(baseActivity.activity);
                for (String permission : baseActivity.storagePermissions) {
                    if (!checker.isShowRationalePermission(permission)) {
                        refused0 = true;
                        break;
                    }
                }
                if (refused0) {
                    PreferenceStore.putBoolean(baseActivity.activity, "refuse_storage", true);
                }
        }
    }

    @Override
    public void accept(Object o) {
        // o must be a non-null Boolean in every branch, since it is cast and then unboxed in the
        // if.
        switch (type) {
            case 7:
                ImportTxtFragment fragment = (ImportTxtFragment) target;
                Boolean foundFiles = (Boolean) o;
                ((FragmentImportFileBinding) fragment.binding).loadingView.setVisibility(View.GONE);
                // The loading view is hidden whatever the result; on false the adapter keeps the
                // list it already held.
                if (foundFiles) {
                    fragment.adapter.setNewInstance(fragment.txtFiles);
                }
                return;
            case 8:
                AudioPickFragment fragment0 = (AudioPickFragment) target;
                Boolean granted = (Boolean) o;
                if (granted) {
                    String sourcePath = fragment0.sourcePath;
                    fragment0.recordViewModel.queryAsync(fragment0, sourcePath);
                }
                return;
            // Any type besides 7 and 8 expects an AudioTranscribeFragment and queries with its
            // pendingTitle instead of a source path.
            default:
                AudioTranscribeFragment fragment1 = (AudioTranscribeFragment) target;
                Boolean granted1 = (Boolean) o;
                if (granted1) {
                    String title = fragment1.pendingTitle;
                    fragment1.recordViewModel.queryAsync(fragment1, title);
                }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int idx) {
        RecordListFragment fragment = (RecordListFragment) target;
        // type is not consulted here; the index is checked against fragment.records but the item
        // is read from the adapter's data, so both must hold the same entries in the same order.
        if (fragment.records.size() == 0 || idx < 0 || idx >= fragment
                .records.size()) {
            return;
        }
        ChatListBean recordBean = (ChatListBean) adapter.getData().get(idx);
        String chatId = recordBean.getChatid();
        // Only a click on the child view with this id opens the dialog; clicks on any other child
        // view are ignored.
        if (view.getId() == 2131231079) {
            MoreOptionsFragment moreDialog = new MoreOptionsFragment();
            Bundle bundle = new Bundle();
            moreDialog.setArguments(bundle);
            // The callback captures this fragment and the record's chat id, so the option picked
            // applies to the clicked record.
            moreDialog.setOnMoreClickListener(new OwnerKeyCallback(fragment, chatId));
            moreDialog.show(fragment.getChildFragmentManager(), "MoreDialogFragment");
        }
    }

    /**
     * Type 2 expects BatchCreateActivity, 5 expects WithdrawActivity, and anything else expects
     * RecordExportFragment.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int idx) {
        switch (type) {
            default:
                RecordExportFragment fragment = (RecordExportFragment) target;
                if (fragment.records.size() == 0 || idx < 0 || idx >= fragment
                        .records.size()) {
                    return;
                }
                // The chosen works, its id and its name stay on the fragment, and the id and name
                // go to RecordResultActivity as the wkId and wkName extras.
                fragment.currentWorks = (CreateWorksBean) adapter.getData().get(idx);
                fragment.currentId = fragment.currentWorks.getWkid();
                fragment.exportTitle = fragment.currentWorks.getWkname();
                Bundle bundle = new Bundle();
                bundle.putString("wkId", fragment.currentId);
                bundle.putString("wkName", fragment.exportTitle);
                fragment.launchActivityWithBundle(RecordResultActivity.class, bundle);
                return;
            case 2:
                BatchCreateActivity createActivity = (BatchCreateActivity) target;
                if (createActivity.dataList.size() == 0 || idx < 0
                        || idx >= createActivity.dataList.size()) {
                    return;
                }
                createActivity.createWorksBean = (CreateWorksBean) adapter.getData().get(idx);
                // Clicking toggles the item, and selectedList is kept in step with each item's
                // selected flag.
                if (createActivity.createWorksBean.isSelected()) {
                    createActivity.createWorksBean.setSelected(false);
                    if (createActivity.selectedList.contains(createActivity.createWorksBean)) {
                        createActivity.selectedList.remove(createActivity.createWorksBean);
                    }
                } else {
                    createActivity.createWorksBean.setSelected(true);
                    createActivity.selectedList.add(createActivity.createWorksBean);
                }
                // Select-all is lit only when every item is selected: 3 of 3 gives true, and
                // deselecting one leaves 2 of 3 and clears it.
                if (createActivity.selectedList.size() == createActivity.dataList.size()) {
                    ((BatchAideBinding) createActivity.binding).selectAllButton.setSelected(true);
                } else {
                    ((BatchAideBinding) createActivity.binding).selectAllButton.setSelected(false);
                }
                createActivity.adapter.notifyDataSetChanged();
                return;
            case 5:
                WithdrawActivity withdrawActivity = (WithdrawActivity) target;
                WithdrawResponse.WithdrawBean withdrawBean =
                        (WithdrawResponse.WithdrawBean) adapter.getData().get(idx);
                String status = withdrawBean.getStatus();
                String rmb = withdrawBean.getRmb();
                String ctime = withdrawBean.getCtime();
                String desp = withdrawBean.getDesp();
                // Status "1" returns with no dialog, "2" shows the fail state, and any other
                // value, null included, shows the review state with amount, time and description.
                if ("1".equals(status)) {
                    return;
                } else if ("2".equals(status)) {
                    withdrawActivity.showStatusFragment("fail", rmb, ctime, desp);
                } else {
                    withdrawActivity.showStatusFragment("review", rmb, ctime, desp);
                }
        }
    }
}
