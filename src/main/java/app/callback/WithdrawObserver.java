/*
 * Handles two withdrawal-screen LiveData results on a WithdrawActivity. Kind 0 maps a withdrawal
 * BaseResponse's rc to the result fragment shown. Any other kind stores the user's balance data
 * and updates the withdrawable amount.
 */
package app.callback;

import android.text.TextUtils;

import app.util.PreferenceStore;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.UserRichResponse;
import com.normeren.qswrite.mvvm.view.activity.WithdrawActivity;
import com.google.gson.Gson;

import java.math.BigDecimal;

public final class WithdrawObserver implements androidx.lifecycle.Observer {
    public final WithdrawActivity activity;
    public final int kind;
    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0 -> {
                WithdrawActivity activity = (WithdrawActivity) this.activity;
                BaseResponse response = (BaseResponse) t;
                String code = response.getRc();
                // rc "0" shows success and, for a logged-in user, reloads the balance. "1406"
                // shows the passtime result, and any other code, null included, shows fail.
                if ("0".equals(code)) {
                    activity.showResultFragment("success");
                    if (PreferenceStore.isLoggedIn(activity)) {
                        activity.wechatViewModel.loadUserRich(activity);
                    }
                } else if ("1406".equals(code)) {
                    activity.showResultFragment("passtime");
                } else {
                    activity.showResultFragment("fail");
                }
            }
            default -> {
                WithdrawActivity activity2 = (WithdrawActivity) activity;
                UserRichResponse response2 = (UserRichResponse) t;
                String rich = new Gson().toJson(response2);
                if (!TextUtils.isEmpty(rich)) {
                    PreferenceStore.putString(activity2.context, "user_rich", rich);
                    String moneyString = response2.getJbcashrmb();
                    // Rounding is half-up to two places, but the double turns back into text
                    // without padding. So "12.345" shows 12.35, "12.3" shows 12.3 and "5" shows
                    // 5.0. An empty amount shows 0.0, and non-numeric text throws
                    // NumberFormatException.
                    double money = !TextUtils.isEmpty(moneyString) ? Double.parseDouble(moneyString) : 0.0;
                    BigDecimal formattedMoney = BigDecimal.valueOf(money);
                    formattedMoney = formattedMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
                    money = formattedMoney.doubleValue();
                    activity2.balance = String.valueOf(money);
                    activity2.arrivalView.setText("可提现："+activity2.balance+"元");
                }
            }
        }
    }
    public WithdrawObserver(WithdrawActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
