/*
 * Bottom sheet for picking a word count from a preset list or by typing a number. onCreate reads
 * the current choice under "selectedNum". initArgs reads the maximum from preferences and sets up
 * the RecyclerView and its adapter. initView fills the list from a JSON string array kept in
 * preferences and passes the current choice to the adapter. selectedNum is the shared state:
 * typing clears it, and NumWordsClickListener validates typed input, stores it there and passes it
 * on when the user confirms.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionListener;
import app.callback.ClickHandler;
import app.click.BaseFragment;
import app.util.PreferenceStore;

import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.mvvm.view.adapter.ParamAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import databinding.KeywordInputBinding;

import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class NumWordsDialogFragment extends BaseFragment {
    /**
     * Upper bound for a typed count. initArgs reads it from the preference "write_max_words",
     * passing 5000 alongside the key, and NumWordsClickListener rejects anything larger.
     */
    public int maxWords;
    public NumWordsSelectListener numWordsListener;
    public ParamAdapter paramAdapter;
    /**
     * Starts as an empty list so it is not null before initView. Gson returns null for JSON
     * "null", which is why initView checks it.
     */
    public List<String> paramList;
    /**
     * An empty string means no explicit count, which NumWordsClickListener displays as automatic.
     * Both the constructor and onCreate's default use "", so these paths never leave it null.
     */
    public String selectedNum;

    public NumWordsDialogFragment() {
        this.paramList = new ArrayList<>();
        this.selectedNum = "";
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131427450, parent, false);
        // binding holds the ID being checked so the exception names the first missing view. Ten
        // views are required; six go to KeywordInputBinding and four are checked only for
        // presence. The root must be a FrameLayout for the cast below.
        int binding = 2131230974;
        EditText editText = (EditText) ViewFinder.findChildViewById(2131230974, view);
        if (editText != null) {
            binding = 2131231062;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131231062, view);
            if (imageView != null) {
                binding = 2131231066;
                ImageView imageView1 = (ImageView) ViewFinder.findChildViewById(2131231066, view);
                if (imageView1 != null) {
                    binding = 2131231125;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131231125, view);
                    if (linearLayout != null) {
                        binding = 2131231130;
                        if ((LinearLayout) ViewFinder.findChildViewById(2131231130, view) != null) {
                            binding = 2131231137;
                            if ((LinearLayout) ViewFinder.findChildViewById(2131231137, view) != null) {
                                binding = 2131231174;
                                if ((LinearLayout) ViewFinder.findChildViewById(2131231174, view) != null) {
                                    binding = 2131231274;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
                                    if (recyclerView != null) {
                                        binding = 2131231583;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(2131231583, view);
                                        if (textView != null) {
                                            binding = 2131231595;
                                            if ((TextView) ViewFinder.findChildViewById(2131231595, view) != null) {
                                                return new KeywordInputBinding((FrameLayout) view, editText, imageView, imageView1, linearLayout, recyclerView, textView);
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
        String res = view.getResources().getResourceName(binding);
        throw new NullPointerException("Missing required view with ID: " + res);
    }

    @Override
    public final void initArgs() {
        // This reads this.binding and builds the adapter that initListener and initView both use,
        // so it has to run before them.
        this.maxWords = PreferenceStore.getInt2(this.activity, 5000, "write_max_words");
        ((KeywordInputBinding) this.binding).rvParam.setLayoutManager(new LinearLayoutManager(this.activity));
        ((KeywordInputBinding) this.binding).rvParam.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(this.activity, DividerItemDecoration.VERTICAL);
        // getDrawable can return null; the explicit throw stops here before a null reaches
        // setDrawable.
        Drawable drawable = this.requireContext().getDrawable(2131165371);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider.setDrawable(drawable);
        ((KeywordInputBinding) this.binding).rvParam.addItemDecoration(divider);
        this.paramAdapter = new ParamAdapter();
        ((KeywordInputBinding) this.binding).rvParam.setAdapter(this.paramAdapter);
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-width sheet at the bottom.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ImageView imageView = ((KeywordInputBinding) this.binding).ivClose;
        imageView.setOnClickListener(new NumWordsClickListener(this, 0));

        EditText editText = ((KeywordInputBinding) this.binding).etInput;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // The input icon is hidden while the field has text and shown again when it is
                // empty.
                if (editable.length() > 0) {
                    ((KeywordInputBinding) NumWordsDialogFragment.this.binding).ivInputIcon.setVisibility(View.GONE);
                } else {
                    ((KeywordInputBinding) NumWordsDialogFragment.this.binding).ivInputIcon.setVisibility(View.VISIBLE);
                }
                // Typing a custom count clears the selected preset.
                NumWordsDialogFragment fragment = NumWordsDialogFragment.this;
                // Every change, including deleting the last character, empties selectedNum and the
                // adapter's selected value. Typing and then clearing the field, then confirming,
                // therefore reports the automatic choice.
                fragment.selectedNum = "";
                fragment.paramAdapter.setSelectedValue("");
            }

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });

        // Preset taps and the auto row use listener classes built from a mode number and this
        // fragment.
        this.paramAdapter.setOnItemClickListener(new ActionListener(11, this));
        ((KeywordInputBinding) this.binding).llAuto.setOnClickListener(new ClickHandler(17, this));
        ((KeywordInputBinding) this.binding).tvConfirm.setOnClickListener(new NumWordsClickListener(this, 1));
    }

    @Override
    public final void initView() {
        // A preselected count hides the input icon from the start, the same state the watcher sets
        // while text is present.
        if (!TextUtils.isEmpty(this.selectedNum)) {
            ((KeywordInputBinding) this.binding).ivInputIcon.setVisibility(View.GONE);
        }
        // For a stored value of ["500","1000"], the adapter gets two rows and receives
        // selectedNum, for example "1000", as its selected value. A missing key yields "", which
        // skips parsing and leaves the list empty.
        String paramListStr = PreferenceStore.getString2(this.activity, "common_param_numwords", "");
        if (!TextUtils.isEmpty(paramListStr)) {
            Gson gson = new Gson();
            // WordListToken supplies the ArrayList<String> type, which Gson needs because the
            // generic element type is erased at runtime. Malformed JSON makes fromJson throw
            // JsonSyntaxException.
            this.paramList = (List) gson.fromJson(paramListStr, new WordListToken().getType());
            if (this.paramList != null && this.paramList.size() > 0) {
                this.paramAdapter.setNewInstance(this.paramList);
                this.paramAdapter.setSelectedValue(this.selectedNum);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        BaseBundle extras;
        super.onCreate(bundle);
        extras = getArguments();
        if (extras != null) {
            // The two-argument getString returns "" both when the key is absent and when it is
            // mapped to null.
            this.selectedNum = extras.getString("selectedNum", "");
        }
    }

    public void setOnNumWordsClickListener(NumWordsSelectListener listener) {
        this.numWordsListener = listener;
    }

    public interface NumWordsSelectListener {
    }
}
