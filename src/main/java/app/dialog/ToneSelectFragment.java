/*
 * Shows a bottom dialog fragment listing tones from a JSON array cached in preferences, with a
 * separate automatic option. onCreate reads the current tone and initArgs builds a vertical
 * divided list and its adapter. initView fills the list and passes the current tone to the
 * adapter. initListener wires the close, item, automatic and confirm views. selectedTone is the
 * shared state: ToneClickListener reads it on confirm to update the creation screen. initArgs must
 * run before initView and initListener, because both use its adapter.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ModifyInputBinding;
import androidx.viewbinding.ViewBinding;
import app.callback.ActionListener;
import app.callback.ClickHandler;
import app.click.BaseFragment;
import app.util.PreferenceStore;
import app.view.ViewFinder;

import com.normeren.qswrite.mvvm.view.adapter.ParamAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import android.graphics.drawable.ColorDrawable;

public final class ToneSelectFragment extends BaseFragment {
    public ParamAdapter adapter;
    /**
     * Replaced by the parsed list in initView; stays empty if nothing is cached.
     */
    public List<String> tones = new ArrayList<>();
    /**
     * An empty string means no tone is chosen; ToneClickListener then shows the fixed label.
     */
    public String selectedTone = "";

    /**
     * On confirm, ToneClickListener casts this to ActionListener and its target to
     * SmartCreateActivity, so a listener of any other type fails there.
     */
    public ToneSelectListener toneListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The root must be a FrameLayout because it is cast to one for the binding.
        View view = inflater.inflate(2131427459, container, false);
        // Look up the required child views; the last id tried names the missing one.
        int id = 2131231062;
        ImageView checkView = (ImageView) ViewFinder.findChildViewById(2131231062, view);
        if (checkView != null) {
            id = 2131231066;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
            if (closeView != null) {
                id = 2131231125;
                LinearLayout autoLayout = (LinearLayout) ViewFinder.findChildViewById(2131231125, view);
                if (autoLayout != null) {
                    id = 2131231130;
                    // Checked only for presence; this view is not kept in the binding.
                    if ((LinearLayout) ViewFinder.findChildViewById(2131231130, view) != null) {
                        id = 2131231274;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
                        if (recyclerView != null) {
                            id = 2131231583;
                            TextView confirmView = (TextView) ViewFinder.findChildViewById(2131231583, view);
                            if (confirmView != null) {
                                id = 2131231595;
                                if ((TextView) ViewFinder.findChildViewById(2131231595, view) != null) {
                                    return new ModifyInputBinding((FrameLayout) view, checkView, closeView, autoLayout, recyclerView, confirmView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Anchored to the bottom at full width over a transparent background (colour 0).
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((ModifyInputBinding) binding).ivClose.setOnClickListener(new ToneClickListener(this, 0));

        adapter.setOnItemClickListener(new ActionListener(12, this));

        ((ModifyInputBinding) binding).llAuto.setOnClickListener(new ClickHandler(20, this));

        ((ModifyInputBinding) binding).tvConfirm.setOnClickListener(new ToneClickListener(this, 1));
    }

    @Override
    public final void initArgs() {
        ((ModifyInputBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((ModifyInputBinding) binding).recyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // getResources() needs the fragment to be attached, and a failed lookup stops setup here
        // before the adapter exists.
        Drawable lineDrawable = getResources().getDrawable(2131165371);
        if (lineDrawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(lineDrawable);
        ((ModifyInputBinding) binding).recyclerView.addItemDecoration(itemDecoration);
        adapter = new ParamAdapter();
        ((ModifyInputBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
        // The "" default also applies when the key maps to null.
        if (getArguments() != null) selectedTone = getArguments().getString("selectedTone", "");
    }

    @Override
    public final void initView() {
        // When a tone is already chosen, the check image is hidden; with "" it stays as laid out.
        if (!TextUtils.isEmpty(selectedTone)) {
            ((ModifyInputBinding) binding).ivCheck.setVisibility(View.GONE);
        }
        String toneJson = PreferenceStore.getString2(activity, "common_param_tones", "");
        if (!TextUtils.isEmpty(toneJson)) {
            Gson gson = new Gson();
            // Gson returns null for the JSON literal null, hence the null check below.
            tones = gson.fromJson(toneJson, new ToneListType().getType());
            if (tones != null && tones.size() > 0) {
                adapter.setNewInstance(tones);
                // Set after the new data, and only when the cached list is non-empty.
                adapter.setSelectedValue(selectedTone);
            }
        }
    }

    public interface ToneSelectListener {
    }

    public void setOnTonesClickListener(ToneSelectListener listener) {
        this.toneListener = listener;
    }
}
