/*
 * Fills the popularize screen from two kinds of LiveData value. Type 0 takes commission rates and
 * turns them into whole percentages, which appear in labels, hint strings and a summary. Any other
 * type takes a LoginResponse, stores the user identifiers and serialized user data in preferences,
 * and shows cash figures with their total.
 */
package app.callback;

import android.text.TextUtils;

import java.math.BigDecimal;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.CommissionRateResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;
import com.google.gson.Gson;

import app.util.PreferenceStore;
import databinding.ActivityPopularizeBinding;

public final class PopularizeRateObserver implements Observer {
    private final int type;
    private final PopularizeActivity activity;

    public PopularizeRateObserver(PopularizeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                  PopularizeActivity activity = this.activity;
                  CommissionRateResponse response = (CommissionRateResponse) o;
                  // A null response throws before any view is touched.
                  String perparent = response.getPerparent();
                  String pergrand = response.getPergrand();
                  // Rates arrive as fractions and intValue truncates: "0.155" gives 15.5, shown as
                  // 15. A null or non-numeric string throws.
                  int percent1 = BigDecimal.valueOf(Double.parseDouble(perparent)).multiply(BigDecimal.valueOf(100)).intValue();
                  int percent2 = BigDecimal.valueOf(Double.parseDouble(pergrand)).multiply(BigDecimal.valueOf(100)).intValue();
                  // With percent1 of 15 this is "15%". The suffixed text goes into the labels,
                  // hints and summary, while the bare numbers fill the value views.
                  String firstRate = percent1 + "%";
                  String secondRate = percent2 + "%";

                  ((ActivityPopularizeBinding) activity.binding).firstRateText.setText("一级" + firstRate);
                  ((ActivityPopularizeBinding) activity.binding).secondRateText.setText("二级" + secondRate);
                  ((ActivityPopularizeBinding) activity.binding).firstRateHint.setText(String.format(activity.getResources().getString(R.string.item_fit),firstRate));
                  ((ActivityPopularizeBinding) activity.binding).secondRateHint.setText(String.format(activity.getResources().getString(R.string.item_fit_two),secondRate));
                  ((ActivityPopularizeBinding) activity.binding).firstRateValue.setText(String.valueOf(percent1));
                  ((ActivityPopularizeBinding) activity.binding).secondRateValue.setText(String.valueOf(percent2));
                  ((ActivityPopularizeBinding) activity.binding).rateSummary.setText(String.format(activity.getResources().getString(R.string.tips_commission),firstRate,secondRate));
                  break;
            }
            default: {
                  BaseActivity activity = this.activity;
                  LoginResponse response = (LoginResponse) o;
                  // user_active is set to "0" before anything else, even if the steps after it
                  // throw.
                  PreferenceStore.putString(BaseApplication.appContext, "user_active", "0");
                  // A null getUserinfo throws NullPointerException, and no other preference is
                  // written in that case.
                  String uid = response.getUserinfo().getUid();
                  String did = response.getUserinfo().getDid();
                  String userInfor = new Gson().toJson(response.getUserinfo());
                  // Gson serializes a null object as the text "null", so userRich is non-empty
                  // even when getUserrich returns null.
                  String userRich = new Gson().toJson(response.getUserrich());

                  // An empty or null uid or did leaves any earlier stored value in place.
                  if (!TextUtils.isEmpty(uid)) {
                      PreferenceStore.putString(BaseApplication.appContext, "uid", uid);
                  }
                  if (!TextUtils.isEmpty(did)) {
                      PreferenceStore.putString(BaseApplication.appContext, "did", did);
                  }
                  if (!TextUtils.isEmpty(userInfor)) {
                      PreferenceStore.putString(BaseApplication.appContext, "user_info", userInfor);
                  }
                  if (!TextUtils.isEmpty(userRich)) {
                      PreferenceStore.putString(BaseApplication.appContext, "user_rich", userRich);
                  }

                  LoginResponse.UserRichBean userRichBean = response.getUserrich();
                  // Without a UserRichBean the stored data stays as written, but no figures are
                  // shown.
                  if (userRichBean != null) {
                      String sonnum = userRichBean.getSonnum();
                      String rmb = userRichBean.getJbcashrmb();
                      String rmbs = userRichBean.getJbcashingrmb();
                      String rmbed = userRichBean.getJbcashedrmb();
                      // Each missing amount counts as 0.0, and a non-numeric string throws
                      // NumberFormatException.
                      double rmb_value = !TextUtils.isEmpty(rmb) ? Double.parseDouble(rmb) : 0.0;
                      double rmb_value2 = !TextUtils.isEmpty(rmbs) ? Double.parseDouble(rmbs) : 0.0;
                      double rmb_value3 =!TextUtils.isEmpty(rmbed) ? Double.parseDouble(rmbed) : 0.0;
                      // BigDecimal.valueOf goes through Double.toString, so amounts of 0.1 and 0.2
                      // sum to 0.3 rather than 0.30000000000000004. String.valueOf then shows a
                      // whole amount such as 12 as "12.0".
                      double total_amount = BigDecimal.valueOf(rmb_value).add(BigDecimal.valueOf(rmb_value2)).add(BigDecimal.valueOf(rmb_value3)).doubleValue();
                      ((ActivityPopularizeBinding) activity.binding).cashRmbText.setText(String.valueOf(rmb_value));
                      ((ActivityPopularizeBinding) activity.binding).cashingRmbText.setText(String.valueOf(rmb_value2));
                      ((ActivityPopularizeBinding) activity.binding).sonNumText.setText(sonnum);
                      ((ActivityPopularizeBinding) activity.binding).cashedRmbText.setText(String.valueOf(rmb_value3));
                      ((ActivityPopularizeBinding) activity.binding).totalRmbText.setText(String.valueOf(total_amount));
                  }
            }
        }
    }
}
