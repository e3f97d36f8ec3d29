/*
 * LiveData observer for the create-aide screen, with the branch chosen by kind. Kind 0 receives a
 * CoverResponse, stores its list, preselects the first cover, uses that cover's URL as avatarUrl
 * and fills the cover adapter. Every other kind treats the value as the creation result: it shows
 * a success toast, closes the page and posts RefreshAideEvent(true).
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CoverBean;
import com.normeren.qswrite.mvvm.model.CoverResponse;
import com.normeren.qswrite.mvvm.model.event.RefreshAideEvent;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;

import java.util.List;

import app.ui.ToastUtils;

public final class CreateAideObserver implements Observer {

    public final int kind;
    public final CreateAideActivity activity;

    public CreateAideObserver(CreateAideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch(kind) {
            case 0: {
                CreateAideActivity t = this.activity;
                CreateAideActivity activity1 = t;
                CoverResponse response = (CoverResponse)object;
                boolean lastPage1 = response.isLastPage();
                List cList2 = response.getList();
                // coverList is replaced even with a null or empty list, but then avatarUrl and the
                // adapter keep their old contents.
                activity1.coverList = cList2;
                if(cList2 != null && cList2.size() > 0) {
                    CoverBean coverBean1 = (CoverBean) activity1.coverList.get(0);
                    // Preselecting the first cover fills avatarUrl, which lets AideClickListener's
                    // save path skip the local image upload.
                    coverBean1.setSelected(true);
                    String curl1 = ((CoverBean) activity1.coverList.get(0)).getCurl();
                    activity1.avatarUrl = curl1;
                    activity1.coverAdapter.setNewInstance(response.getList());
                }
                break;
            }
            default: {
                CreateAideActivity t = this.activity;
                CreateAideActivity activity1 = t;
                // The string payload is cast but not used, so only its arrival matters.
                String aidename1 = (String)object;
                ToastUtils.showToast(activity1, activity1.getResources().getString(R.string.ai_success));
                activity1.closePage();
                // Subscribers to RefreshAideEvent are told, with true, that an aide was created.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshAideEvent(true));
                break;
            }
        }
    }
}
