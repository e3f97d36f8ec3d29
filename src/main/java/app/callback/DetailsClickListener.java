/*
 * Reads the creation details form into one text and decides where it goes next. Submitting walks
 * the form's children in layout order, validates each recognized field and joins the non-empty
 * ones line by line. The joined text is stored as both template and inputText before the sensitive
 * check or the jump.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;

import app.databinding.CreateDetailsBinding;
import app.ui.ToastUtils;
import app.util.PreferenceStore;
import app.view.ViewFinder;
import app.widget.ChoiceItemView;
import app.widget.KeywordInputView;
import app.widget.NumberInputView;

/**
 * Kind 0 closes the details screen. Any other kind is the submit button: it checks login and the
 * form fields (required ones non-empty, none longer than its maxword), builds template and
 * inputText as one "title：value" line per field, then runs the optional sensitive check
 * (userToken "1") or opens the result screen.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final CreateDetailsActivity activity;
    public final int kind;

    public DetailsClickListener(CreateDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ViewFinder.hideKeyboard(activity, view);
            activity.closePage();
            return;
        }
        if (!PreferenceStore.isLoggedIn(activity)) {
            activity.toLogin();
            return;
        }
        StringBuilder builder = new StringBuilder();
        CreateDetailsBinding detailsBinding = (CreateDetailsBinding) activity.binding;
        // Child order sets line order; the loop stops at the first failing field, so only one
        // toast is shown and nothing is stored.
        for (int i = 0; i < detailsBinding.contentLayout.getChildCount(); i++) {
            View child = detailsBinding.contentLayout.getChildAt(i);
            String title;
            String value;
            boolean required;
            int maxWord;
            if (child instanceof ChoiceItemView) {
                ChoiceItemView choiceItemView = (ChoiceItemView) child;
                title = choiceItemView.titleView.getText().toString();
                // A choice field supplies its default choice and is never required or
                // length-limited, so it is skipped only when that choice is empty.
                value = choiceItemView.defaultChoice;
                required = false;
                maxWord = 0;
            } else if (child instanceof KeywordInputView) {
                KeywordInputView keywordInputView = (KeywordInputView) child;
                title = keywordInputView.titleView.getText().toString();
                value = keywordInputView.inputView.getText().toString().trim();
                required = keywordInputView.required;
                maxWord = keywordInputView.maxWord;
            } else if (child instanceof NumberInputView) {
                NumberInputView numberInputView = (NumberInputView) child;
                title = numberInputView.titleView.getText().toString();
                value = numberInputView.inputView.getText().toString().trim();
                required = numberInputView.required;
                maxWord = numberInputView.maxWord;
            } else {
                // Children of any other type add nothing and are not checked.
                continue;
            }
            // An empty optional field is left out entirely, so no blank "title：" line appears.
            if (TextUtils.isEmpty(value)) {
                if (required) {
                    ToastUtils.showToast(activity, "请输入" + title);
                    return;
                }
                continue;
            }
            // A maxWord of zero or less means no limit; otherwise the trimmed value's UTF-16
            // length counts, e.g. maxWord 10 with a 12-character value shows the limit toast and
            // stops.
            if (maxWord > 0 && value.length() > maxWord) {
                ToastUtils.showToast(activity, title + "不能超过" + maxWord + "字");
                return;
            }
            // Lines are separated, not terminated: titles Topic and Tone with values spring and
            // warm give "Topic：spring\nTone：warm".
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(title).append("：").append(value);
        }
        if (builder.length() == 0) {
            ToastUtils.showToast(activity, "请输入创作内容");
            return;
        }
        activity.template = builder.toString();
        activity.inputText = activity.template;
        // With checking on, jumpToResult is not called here, so moving on depends on whatever
        // handles the checkSensitive result.
        if ("1".equals(activity.userToken)) {
            ToastUtils.showLoading(activity, activity.getResources().getString(R.string.check_content_security));
            activity.viewModel.checkSensitive(activity, activity.template);
        } else {
            activity.jumpToResult();
        }
    }
}
