/*
 * Shows a customer-service contact ID and copies it to the clipboard when the copy label is
 * tapped. A toast reports whether the copy worked.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeren.qswrite.base.BaseActivity;

import databinding.ServiceBinding;

import app.ui.ToastUtils;

import app.util.AppInfoUtils;

import app.view.ViewFinder;

public class ServiceActivity extends BaseActivity {
    /**
     * This ID is both shown in tvWechat and copied to the clipboard. initData assigns it again
     * before showing it.
     */
    public String wechatId = "support_contact_01";
    /**
     * Checks seven child views in order but keeps only the copy and ID labels, and throws naming
     * the first one missing.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427382, null, false);
        int missingId = 2131231087;
        if ((ImageView) ViewFinder.findChildViewById(2131231087, view) != null) {
            missingId = 2131231416;
            if (ViewFinder.findChildViewById(2131231416, view) != null) {
                missingId = 2131231477;
                TextView tvCopy = (TextView) ViewFinder.findChildViewById(2131231477, view);
                if (tvCopy != null) {
                    missingId = 2131231570;
                    if ((TextView) ViewFinder.findChildViewById(2131231570, view) != null) {
                        missingId = 2131231574;
                        TextView tvWechat = (TextView) ViewFinder.findChildViewById(2131231574, view);
                        if (tvWechat != null) {
                            missingId = 2131231648;
                            if (ViewFinder.findChildViewById(2131231648, view) != null) {
                                missingId = 2131231668;
                                if (ViewFinder.findChildViewById(2131231668, view) != null) {
                                    return new ServiceBinding((ConstraintLayout) view, tvCopy, tvWechat);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void initData() {
        setTitleText("联系客服");
        wechatId = "support_contact_01";
        ((ServiceBinding) binding).tvWechat.setText("客服微信号："+ wechatId);
    }

    /**
     * This screen has no view model and nothing to observe.
     */
    @Override
    public final void initViewModel() {

    }
    @Override
    public final void initListeners() {
        ((ServiceBinding) binding).tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copyToClipboard returns whether the copy succeeded, and that result picks the
                // toast text.
                if (AppInfoUtils.copyToClipboard(context,wechatId)){
                    ToastUtils.showToast(ServiceActivity.this,"复制成功");
                }else {
                    ToastUtils.showToast(ServiceActivity.this,"复制失败");
                }
            }
        });
    }
}
