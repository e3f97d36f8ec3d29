package com.normeren.qswrite.mvvm.view.popup;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;

import qa.a_2;
import qa.b_2;

import razerdp.basepopup.BasePopupWindow;

/**
 * title: 搜索记录弹窗
 */
public class SearchChatWindow extends BasePopupWindow implements View.OnClickListener {


    /**
     * Builds the popup with a null Dialog host. It is protected, so only subclasses and this
     * package can construct it.
     */
    protected SearchChatWindow() {
        super((Dialog) null);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Show and dismiss animations are set up the same way as in ResultMoreWindow.
     */
    @Override
    public Animation onCreateShowAnimation() {
        b_2 builder = new b_2();
        builder.a(a_2.p);
        return builder.f();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        b_2 builder = new b_2();
        builder.a(a_2.q);
        return builder.e();
    }
}
