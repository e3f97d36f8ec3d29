/*
 * Handles three LiveData results for the aide screen by type code. Type 0 stores the first-level
 * categories and calls requestFirstLevel. Type 1 reports a favourite toggle and reloads the list,
 * and any other type shows the error message it carries.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.ArrayList;
import java.util.List;

public final class CollectObserver implements Observer {
    public final int type;

    public CollectObserver(AideFragment aideFragment, int type) {
        this.type = type;
        this.fragment = aideFragment;
    }

    public final AideFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AideFragment aideFragment = this.fragment;
        switch (type) {
            case 0:
                List<AideFirstResponse> list = (List<AideFirstResponse>) obj;
                // A null or empty emission leaves an empty list. Otherwise the emitted list object
                // itself is stored, not a copy, and AideListObserver's type-0 branch appends to
                // whatever list this field holds.
                aideFragment.firstLevelList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    aideFragment.firstLevelList = list;
                }
                aideFragment.requestFirstLevel();
                break;
            case 1:
                String str = (String) obj;
                if (!TextUtils.isEmpty(str)) {
                    // A value of "0" picks the first toast and any other non-empty value the
                    // second; an empty value does nothing, not even a reload.
                    if ("0".equals(str)) {
                        aideFragment.showToastOnFragment("收藏成功");
                    } else {
                        aideFragment.showToastOnFragment("取消收藏成功");
                    }
                    aideFragment.requestAideList();
                    break;
                }
                break;
            default:
                ErrorBean errorBean = (ErrorBean) obj;
                aideFragment.showToastOnFragment(errorBean.getErrorMsg());
                break;
        }
    }
}
