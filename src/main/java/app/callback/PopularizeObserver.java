/*
 * Feeds live-data results into the promotion screen, chosen by mode. Mode 0 stores the income
 * detail on the activity and refreshes its income view. Every other mode only hides the loading
 * indicator.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.IncomeDetailResponse;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;

import app.ui.ToastUtils;

public final class PopularizeObserver implements Observer<Object> {
    public final int mode;
    public final PopularizeActivity activity;

    public PopularizeObserver(PopularizeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.mode) {
            case 0:
                PopularizeActivity p = this.activity;
                // The detail is stored before updateIncomeView runs, so the refresh reads the new
                // value.
                p.incomeDetail = (IncomeDetailResponse) o;
                p.updateIncomeView();
                break;
            case 1:
                ToastUtils.dismissLoading();
                break;
            default:
                ToastUtils.dismissLoading();
        }
    }
}
