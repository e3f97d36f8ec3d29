/*
 * Click handler for the create-aide screen, where one class serves two buttons chosen by kind.
 * Kind 0 asks the server for a random text, parses the body with ApiResponseParser on the io
 * scheduler and hands the result to an observer on the main thread, scoped to the activity's
 * lifecycle. Every other kind first checks login, then the nickname and description fields. After
 * that it either uploads the local cover image or saves the aide profile right away.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.databinding.CreateAideBinding;
import app.request.TextCallback;
import app.request.WritingViewModel;
import app.ui.ToastUtils;
import app.util.PreferenceStore;

public final class AideClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: only 0 fetches random text, and any other value runs the
     * validate-and-save path.
     */
    public final int kind;
    public final CreateAideActivity activity;

    public AideClickListener(CreateAideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                CreateAideActivity t = this.activity;
                CreateAideActivity activity1 = t;
                WritingViewModel viewModel1 = activity1.viewModel;
                HashMap<String, Object> map = new HashMap<>();
                // The parameter map is empty, so the request carries no fields of its own.
                Observable<ResponseBody> request = RetrofitProvider.getService().getRandomText(map);
                // 21 selects app.api.ApiResponseParser.parseRandomTextResponse in
                // ApiResponseParser.apply. Changing it changes how the response body is parsed.
                Function<ResponseBody, Object> parser = new ApiResponseParser(21);
                // Network and parsing run on the io scheduler, and results are observed on the
                // main thread so the observer can touch views.
                Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                app.request.RandomTextObserver subscriber = new app.request.RandomTextObserver(viewModel1, viewModel1);
                observable.as(LifecycleScopes.<Object>create(activity1)).subscribe(subscriber);
                break;
            }
            default: {
                CreateAideActivity t = this.activity;
                CreateAideActivity activity2 = t;
                // A user who is not logged in is sent to login, and no field is read, checked or
                // saved.
                if(PreferenceStore.isLoggedIn(activity2)) {
                    // Each field is copied into the activity before its own check, so nickname is
                    // stored even when the description check fails afterwards.
                    String nickname1 = ((CreateAideBinding) activity2.binding).nicknameInput.getText().toString();
                    activity2.nickname = nickname1;
                    if (TextUtils.isEmpty(nickname1)) {
                        ToastUtils.showToast(activity2, activity2.getResources().getString(R.string.name_hint));
                    } else {
                        String description1 = ((CreateAideBinding) activity2.binding).descriptionInput.getText().toString();
                        activity2.description = description1;
                        if (TextUtils.isEmpty(description1)) {
                            ToastUtils.showToast(activity2, activity2.getResources().getString(R.string.desc_hint));
                        } else {
                            // A non-empty avatarUrl, such as the first cover that
                            // CreateAideObserver preselects, skips the upload and saves at once.
                            if (TextUtils.isEmpty(activity2.avatarUrl)) {
                                // No cover chosen yet: upload the local image first
                                String path1 = activity2.localCoverPath;
                                // The loading indicator is shown only on the upload path; the
                                // direct save path does not show it here.
                                activity2.showLoading();
                                WritingViewModel viewModel2 = activity2.viewModel;
                                Observable<Object> upload = app.api.ApiResponseParser.uploadImage(path1);
                                TextCallback subscriber = new TextCallback(viewModel2, viewModel2);
                                // This branch does not call saveAideProfile itself. In this
                                // document, CreateAideStateObserver kind 0 is the code that stores
                                // a URL string into avatarUrl and then saves.
                                upload.as(LifecycleScopes.<Object>create(activity2)).subscribe(subscriber);
                            } else {
                                activity2.saveAideProfile();
                            }
                        }
                    }
                } else {
                    activity2.toLogin();
                }
                break;
            }
        }
    }
}
