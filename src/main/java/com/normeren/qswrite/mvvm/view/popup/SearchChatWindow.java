package com.normeren.qswrite.mvvm.view.popup;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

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
}
