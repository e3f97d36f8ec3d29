/*
 * Lets the user edit an article title, with a live character count against 12. onCreate reads an
 * optional title argument, and initView pre-fills the field and count from it. On confirm, the
 * trimmed text must be non-empty and pass AppInfoUtils.isValidText, or a toast is shown and the
 * dialog stays. A valid title dismisses the dialog and, if a listener is set, treats it as an
 * ActionDispatcher whose target is a CreateResultActivity. The new title is stored on that
 * activity and sent with four other fields in a save request, whose result goes to a TextObserver
 * built on the activity's view model.
 */
package app.dialog;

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
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.click.ActionDispatcher;
import app.click.BaseFragment;
import app.databinding.TitleInputBinding;
import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.util.AppInfoUtils;
import app.request.TextObserver;
import app.request.WritingViewModel;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import app.util.MapUtils;
import app.view.ViewFinder;
import app.click.DelayedCallback;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

public final class TitleInputDialog
        extends BaseFragment
        implements View.OnClickListener {

    public OnClickBottomListener bottomListener;

    public String title;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.title = arguments.getString("title");
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // viewId is updated before each lookup so that a missing child's id is reported.
        View root = inflater.inflate(2131427456, group, false);
        int viewId = 2131230990;
        EditText titleEdit = (EditText) ViewFinder.findChildViewById(viewId, root);
        if (titleEdit != null) {
            viewId = 2131231066;
            ImageView closeImage = (ImageView) ViewFinder.findChildViewById(viewId, root);
            if (closeImage != null) {
                viewId = 2131231569;
                TextView headerText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (headerText != null) {
                    viewId = 2131231583;
                    TextView confirmText = (TextView) ViewFinder.findChildViewById(viewId, root);
                    if (confirmText != null) {
                        viewId = 2131231596;
                        TextView countText = (TextView) ViewFinder.findChildViewById(viewId, root);
                        if (countText != null) {
                            // Reached only if all five lookups succeed. The root is cast to
                            // FrameLayout.
                            return new TitleInputBinding((FrameLayout) root, titleEdit, closeImage, confirmText, countText);
                        }
                    }
                }
            }
        }

        // Names the first child that was not found in the exception message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Skipped for a null or empty title. In that case the count is first set only by the
        // watcher, on the first edit.
        if (!TextUtils.isEmpty(this.title)) {
            TitleInputBinding titleInputBinding = (TitleInputBinding) this.binding;
            titleInputBinding.titleEdit.setText(this.title);
            titleInputBinding = (TitleInputBinding) this.binding;
            // Moves the cursor to the end of the pre-filled text.
            titleInputBinding.titleEdit.setSelection(titleInputBinding.titleEdit.getText().length());
            TextView countText = ((TitleInputBinding) this.binding).countText;
            String format = this.requireContext().getString(2131755520);
            // Formats the length read back from the field against the limit of 12. For example, a
            // 5-character title gives the arguments 5 and 12.
            Object[] formatArgs = new Object[]{((TitleInputBinding) this.binding).titleEdit.getText().length(), 12};
            countText.setText(String.format(format, Arrays.copyOf(formatArgs, formatArgs.length)));
        }
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is centered and full width.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        TitleInputBinding viewBinding = (TitleInputBinding) this.binding;
        viewBinding.closeImage.setOnClickListener(this);
        viewBinding = (TitleInputBinding) this.binding;
        viewBinding.confirmText.setOnClickListener(this);
        viewBinding = (TitleInputBinding) this.binding;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Shows the current length against the limit of 12 characters
                if (length > 0) {
                    TextView countText = ((TitleInputBinding) TitleInputDialog.this.binding).countText;
                    String format = TitleInputDialog.this.requireContext().getString(2131755520);
                    Object[] formatArgs = new Object[]{length, 12};
                    countText.setText(String.format(format, Arrays.copyOf(formatArgs, formatArgs.length)));
                } else {
                    // Reached only for an empty field, so the 0 passed here equals the current
                    // length.
                    TextView countText = ((TitleInputBinding) TitleInputDialog.this.binding).countText;
                    String format = TitleInputDialog.this.requireContext().getString(2131755520);
                    Object[] formatArgs = new Object[]{0, 12};
                    countText.setText(String.format(format, Arrays.copyOf(formatArgs, formatArgs.length)));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        // Only afterTextChanged does any work, so the count is refreshed after each edit.
        viewBinding.titleEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initArgs() {
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The close id just dismisses, the confirm id validates and saves, and any other view is
        // ignored.
        int id = view.getId();
        if (id != 2131231066) {
            if (id != 2131231583) {
                return;
            }
            // Leading and trailing spaces are trimmed, so a title of only spaces counts as empty
            // and gets the enter-a-title toast.
            String str = ((TitleInputBinding) this.binding).titleEdit.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                this.showToast("请输入文章标题");
                return;
            }
            // Text rejected by AppInfoUtils.isValidText gets the special-characters toast, and the
            // dialog stays open for correction.
            if (!AppInfoUtils.isValidText(str)) {
                this.showToast("文章标题不能包含特殊字符");
                return;
            }
            // Dismissed before the request, so the dialog is gone even when no listener is set.
            this.dismiss();
            OnClickBottomListener listener = this.bottomListener;
            if (listener != null) {
                // Store the new title on the activity and send it to the server
                CreateResultActivity activity = (CreateResultActivity) ((ActionDispatcher) listener).target;
                // The casts require the listener to be an ActionDispatcher whose target is a
                // CreateResultActivity. Any other listener throws ClassCastException here.
                activity.wkName = str;
                // The loading indicator is shown on the activity before the request starts.
                app.ui.ToastUtils.showLoading(activity, activity.getResources().getString(2131755253));
                WritingViewModel viewModel = activity.resultViewModel;
                String articleTitle = activity.wkName;
                String beforeText = activity.template;
                String afterText = activity.unusedText;
                String physiId = activity.doMainId;
                String companyType = activity.types;
                // The request carries five fields: wkname from the new title, beforetext from
                // template, and aftertext, physiid and companytype from the activity's other
                // fields.
                HashMap map = MapUtils.mapOf("wkname", articleTitle, "beforetext", beforeText);
                map.put("aftertext", afterText);
                map.put("physiid", physiId);
                map.put("companytype", companyType);
                Observable<ResponseBody> request = RetrofitProvider.getService().saveWork(map);
                // Each response body is mapped through a DelayedCallback built with 25. The
                // request runs on the io scheduler, and results are delivered on the Android main
                // thread.
                Function<ResponseBody, Object> callback = new DelayedCallback(25);
                Observable<Object> observable = request.map(callback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The converter is built for the activity and applied with as(), so the
                // subscription follows that activity's scope.
                AutoDisposeConverter<Object> scope = LifecycleScopes.create(activity);
                // The view model is passed to the observer for both constructor arguments.
                TextObserver observer = new TextObserver(viewModel, viewModel);
                observable.as(scope).subscribe(observer);
            }
        } else {
            // The close image only dismisses the dialog; no listener is called and nothing is
            // saved.
            this.dismiss();
        }
    }

    public interface OnClickBottomListener {
    }
}
