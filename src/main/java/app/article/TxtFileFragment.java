/*
 * Picks a text document and extracts its words for the result screen. createBinding checks each
 * required child of the speech_input layout by hand and fails with the missing view's resource
 * name. onActivityResult reads the chosen file as JSON into txtFileBean and shows its name and
 * date. recognizeText runs a DocumentTask on an io thread and receives the extracted String on the
 * main thread. It caps the text at 20000 characters, opens CreateResultActivity, and keeps the
 * subscription so onDestroyView can dispose it.
 */
package app.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.callback.ClickHandler;
import app.callback.DocumentTask;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.PermissionFragment;
import app.databinding.SpeechInputBinding;
import app.ui.ToastUtils;
import app.util.DateUtils;
import app.view.ViewFinder;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.TxtFileBean;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class TxtFileFragment extends PermissionFragment {
    public static final int DEFAULT_VALUE;
    public Disposable disposable;
    public TxtFileBean txtFileBean;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.speech_input, container, false);
        // i always holds the id being checked, so when a lookup returns null, control falls
        // through to the throw with that id.
        int i = R.id.btn_upload;
        Group group = (Group) ViewFinder.findChildViewById(R.id.btn_upload, inflate);
        if (group != null) {
            i = R.id.img_bg;
            // img_bg, img_delayLayout and text_NetStateDesc are only checked for presence; they
            // are not passed to SpeechInputBinding.
            if (((ImageView) ViewFinder.findChildViewById(R.id.img_bg, inflate)) != null) {
                i = R.id.img_delayLayout;
                if (((ImageView) ViewFinder.findChildViewById(R.id.img_delayLayout, inflate)) != null) {
                    i = R.id.layout_temp;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_temp, inflate);
                    if (linearLayout != null) {
                        i = R.id.text_NetStateDesc;
                        if (((TextView) ViewFinder.findChildViewById(R.id.text_NetStateDesc, inflate)) != null) {
                            i = R.id.text_audioFileName;
                            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.text_audioFileName, inflate);
                            if (textView != null) {
                                i = R.id.text_audioFileSize;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.text_audioFileSize, inflate);
                                if (textView2 != null) {
                                    i = R.id.text_audioFileTime;
                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.text_audioFileTime, inflate);
                                    if (textView3 != null) {
                                        i = R.id.txt_askAboutRecognition;
                                        TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.txt_askAboutRecognition, inflate);
                                        if (textView4 != null) {
                                            // Reached only when every lookup above returned a
                                            // view; the root is cast to ConstraintLayout.
                                            return new SpeechInputBinding((ConstraintLayout) inflate, group, linearLayout, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name, so the exception names the
        // view that is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ((SpeechInputBinding) this.binding).uploadLayout.setOnClickListener(new ClickDispatcher(22, this));
        ((SpeechInputBinding) this.binding).actionView.setOnClickListener(new ActionClickListener(24, this));
        ((SpeechInputBinding) this.binding).clearView.setOnClickListener(new ClickHandler(24, this));
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 500 answered with result 501 and a non-null Intent is handled.
        if (requestCode == 500) {
            if (data != null && resultCode == 501) {
                String stringExtra = data.getStringExtra("txtFileBeanStr");
                if (TextUtils.isEmpty(stringExtra)) {
                    return;
                }
                TxtFileBean txtFileBean = (TxtFileBean) new Gson().fromJson(stringExtra, TxtFileBean.class);
                // The parsed bean is stored before the null check, so an unparsable extra clears
                // any previously chosen file.
                this.txtFileBean = txtFileBean;
                if (txtFileBean == null) {
                    return;
                }
                ((SpeechInputBinding) this.binding).uploadLayout.setVisibility(View.GONE);
                ((SpeechInputBinding) this.binding).fileLayout.setVisibility(View.VISIBLE);
                ((SpeechInputBinding) this.binding).fileNameText.setText(this.txtFileBean.getFileName());
                ((SpeechInputBinding) this.binding).fileDateText.setText(DateUtils.format(this.txtFileBean.getFileDate().longValue(), DateUtils.Pattern.ONLY_MINUTE));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        Disposable disposable = this.disposable;
        // Disposing an active subscription stops onNext from launching an activity or showing
        // toasts after the view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * DocumentTask receives assetsName first and fileName second, the reverse of this
     * method's parameters. Work runs on IO, and callbacks arrive on the main thread.
     */
    public final void recognizeText(String fileName, String assetsName) {
        // Shows the loading toast; every callback path below dismisses it again.
        showToastOnActivity("文案识别中...");
        DocumentTask observableDocumentText = new DocumentTask(assetsName, fileName);
        Observable.create(observableDocumentText).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public final void onComplete() {
                TxtFileFragment.this.getClass();
                ToastUtils.dismissLoading();
            }

            @Override
            public final void onError(Throwable e) {
                TxtFileFragment.this.getClass();
                ToastUtils.dismissLoading();
                TxtFileFragment.this.showToastOnFragment("文案识别失败");
            }

            @Override
            public final void onNext(Object t) {
                String str = (String) t;
                TxtFileFragment.this.getClass();
                ToastUtils.dismissLoading();
                // An empty extraction gets its own message, separate from the error message in
                // onError.
                if (TextUtils.isEmpty(str)) {
                    TxtFileFragment.this.showToastOnFragment("未识别出有效文字");
                    return;
                }
                // The same 20000-character cap as the polling path: longer text keeps only its
                // first 20000 characters.
                if (str.length() > 20000) {
                    str = str.substring(0, 20000);
                }
                // The extra keys "title" and "article" carry the fixed heading and the text to
                // CreateResultActivity.
                Bundle bundle = new Bundle();
                bundle.putString("title", "文案提取");
                bundle.putString("article", str);
                TxtFileFragment.this.launchActivityWithBundle(CreateResultActivity.class, bundle);
            }

            @Override
            public final void onSubscribe(Disposable d) {
                // Keeps the latest subscription so onDestroyView can dispose it; a second
                // recognizeText call replaces the stored one.
                TxtFileFragment.this.disposable = d;
            }
        });
    }
}
