/*
 * Shows a bottom dialog fragment where the user picks an answer entry from a two-column grid.
 * newInstance stores the company type and onCreate reads it back. initArgs builds the grid and its
 * adapter. initView parses the cached answer list from preferences and marks the entries whose
 * company type matches. initListener hands close and item clicks to helper listeners built with
 * this fragment. initArgs must run before initView and initListener, because both use the adapter
 * it creates.
 */
package app.dialog;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AnswerPickerBinding;
import androidx.viewbinding.ViewBinding;
import app.callback.SwitchListener;
import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.util.PreferenceStore;
import app.view.ViewFinder;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.view.adapter.AnswerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import android.graphics.drawable.ColorDrawable;

public final class AnswerPickerFragment extends BaseFragment {
    /**
     * Stays null if the fragment has no arguments; otherwise onCreate guarantees a non-null value
     * that initView compares against.
     */
    public String companyType;
    public AnswerAdapter adapter;
    /**
     * Replaced by the parsed list in initView; the initial empty list remains if nothing is
     * cached.
     */
    public List<AnswerResponse> answers = new ArrayList<>();

    /**
     * Set through setOnAnswerClickListener and may stay null.
     */
    public OnAnswerClickListener answerListener;

    public static final int DEFAULT_CODE = 0;

    /**
     * The company type is stored under "companyType". onCreate reads it back under the same
     * key, so the two must match.
     */
    public static AnswerPickerFragment newInstance(String companyType) {
        AnswerPickerFragment f = new AnswerPickerFragment();
        Bundle b = new Bundle();
        b.putString("companyType", companyType);
        f.setArguments(b);
        return f;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The root must be a FrameLayout because it is cast to one for the binding.
        View view = inflater.inflate(2131427439, container, false);
        // Look up the required child views; the last id tried names the missing one.
        int id = 2131231066;
        ImageView closeView = (ImageView) ViewFinder.findChildViewById(2131231066, view);
        if (closeView != null) {
            id = 2131231274;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
            if (recyclerView != null) {
                id = 2131231595;
                // Checked only for presence; this view is not kept in the binding.
                if ((TextView) ViewFinder.findChildViewById(2131231595, view) != null) {
                    return new AnswerPickerBinding((FrameLayout) view, closeView, recyclerView);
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
        ((AnswerPickerBinding) binding).ivClose.setOnClickListener(new ActionClickListener(14, this));

        adapter.setOnItemClickListener(new SwitchListener(9, this));
    }

    @Override
    public final void initArgs() {
        ((AnswerPickerBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ((AnswerPickerBinding) binding).recyclerView.setHasFixedSize(true);
        adapter = new AnswerAdapter();
        ((AnswerPickerBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
        // getString with a default returns "1" both when the key is absent and when it maps to
        // null.
        if (getArguments() != null) companyType = getArguments().getString("companyType", "1");
    }

    @Override
    public final void initView() {
        // The empty default means no cached list, and the adapter is then left untouched.
        String answerJson = PreferenceStore.getString2(activity, "common_param_5", "");
        if (!TextUtils.isEmpty(answerJson)) {
            Gson gson = new Gson();
            // Gson returns null for input such as the JSON literal null, hence the null check
            // below.
            answers = gson.fromJson(answerJson, new AnswerListType().getType());
            if (answers != null && answers.size() > 0) {
                for (AnswerResponse r : answers) {
                    // Every matching entry is selected and every other entry cleared; with
                    // companyType "1", entries "1", "2", "1" become selected, unselected,
                    // selected.
                    if (companyType.equals(r.getCompanytype())) {
                        r.setSelected(true);
                    } else {
                        r.setSelected(false);
                    }
                }
                // Reached only for a non-empty parsed list.
                adapter.setNewInstance(answers);
            }
        }
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        this.answerListener = listener;
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(AnswerResponse response);
    }
}
