/*
 * Builds an about screen by inflating its layout and binding it by hand, then attaches click and
 * long-click handlers to the bound views and sets the title. createBinding checks ten child views
 * in a fixed order, keeps six of them plus the root in the binding, and throws as soon as any one
 * is missing. initListeners casts the inherited binding field to AboutActivityBinding, so that
 * field must already hold the object createBinding returns. initViewModel is empty, so the screen
 * observes no data.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normeren.qswrite.base.BaseActivity;

import app.callback.AboutClickListener;
import app.callback.ActivityLongClickListener;
import app.callback.AboutRowClickListener;

import app.click.ClickDispatcher;

import databinding.AboutActivityBinding;

import app.view.ViewFinder;

public class AboutActivity extends BaseActivity {

    public static final int VERSION_CODE_DEFAULT = 0;

    @Override
    public final ViewBinding createBinding() {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached; it
        // is later cast to LinearLayout, which the layout's root must be.
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // id is set to each identifier just before it is looked up, so a null result falls through
        // to the throw with that identifier still in id, and the message names the missing view.
        int id = 2131231076;
        ImageView iconView = (ImageView) ViewFinder.findChildViewById(2131231076, view);
        if (iconView != null) {
            id = 2131231282;
            RelativeLayout firstItem = (RelativeLayout) ViewFinder.findChildViewById(2131231282, view);
            if (firstItem != null) {
                id = 2131231284;
                RelativeLayout secondItem = (RelativeLayout) ViewFinder.findChildViewById(2131231284, view);
                if (secondItem != null) {
                    id = 2131231285;
                    RelativeLayout thirdItem = (RelativeLayout) ViewFinder.findChildViewById(2131231285, view);
                    if (thirdItem != null) {
                        id = 2131231286;
                        RelativeLayout fourthItem = (RelativeLayout) ViewFinder.findChildViewById(2131231286, view);
                        if (fourthItem != null) {
                            id = 2131231454;
                            // These four text views are only checked for presence and are not
                            // passed to the binding, yet a missing one still aborts binding.
                            if ((TextView) ViewFinder.findChildViewById(2131231454, view) != null) {
                                id = 2131231455;
                                if ((TextView) ViewFinder.findChildViewById(2131231455, view) != null) {
                                    id = 2131231467;
                                    if ((TextView) ViewFinder.findChildViewById(2131231467, view) != null) {
                                        id = 2131231557;
                                        if ((TextView) ViewFinder.findChildViewById(2131231557, view) != null) {
                                            id = 2131231561;
                                            TextView bottomText = (TextView) ViewFinder.findChildViewById(2131231561, view);
                                            if (bottomText != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root view is passed first, followed by the six
                                                // kept children.
                                                return new AboutActivityBinding((LinearLayout) view, iconView,
                                                        firstItem, secondItem, thirdItem, fourthItem, bottomText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup; getResourceName turns the remembered identifier into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {

    }

    /**
     * The same listener classes are reused with different integer arguments on different views,
     * for example AboutRowClickListener with 0 on firstItem and 1 on thirdItem. Each call targets
     * a distinct view, so the order of these calls does not matter.
     */
    @Override
    public final void initListeners() {
        ((AboutActivityBinding) binding).iconView.setOnLongClickListener(new ActivityLongClickListener(0, this));
        ((AboutActivityBinding) binding).firstItem.setOnClickListener(new AboutRowClickListener(this, 0));
        ((AboutActivityBinding) binding).secondItem.setOnClickListener(new AboutClickListener(this, 0));
        ((AboutActivityBinding) binding).fourthItem.setOnClickListener(new ClickDispatcher(1, this));
        ((AboutActivityBinding) binding).thirdItem.setOnClickListener(new AboutRowClickListener(this, 1));
        ((AboutActivityBinding) binding).bottomText.setOnClickListener(new AboutClickListener(this, 1));
    }

    @Override
    public final void initData() {
        // The title is read from a string resource through the activity's resources each time
        // initData runs.
        setTitleText(getResources().getString(2131755035));
    }

}
