/*
 * Deletes one aide after the user confirms in BatchAideDialog; cancelling does nothing. onConfirm
 * shows a toast, then sends the delete request for the smartId fixed at construction. The response
 * is parsed off the main thread and delivered on it, and the subscription is tied to the
 * fragment's lifecycle. The result reaches fragment.viewModel, which is read at confirm time, so
 * the fragment's initListener must already have set it.
 */
package app.article;

import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.util.MapUtils;
import app.dialog.BatchAideDialog;
import app.request.WritingFlagCallback;
import app.request.WritingViewModel;

import com.normeren.qswrite.R;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import app.callback.ApiResponseParser;

public  final  class AideDeleteCallback implements BatchAideDialog.BatchAideClickListener {

    public final AideFragment fragment;
    public final String smartId;
    /**
     * Both values are fixed when the dialog is built, so one instance serves exactly one aide.
     */
    public AideDeleteCallback(AideFragment fragment,String smartId) {
        this.fragment = fragment;
        this.smartId = smartId;
    }
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        // The toast appears before the request is sent, whatever its outcome; the result goes
        // through WritingFlagCallback to the view model.
        fragment.showToastOnActivity(fragment.requireContext().getString(R.string.aide_deleting));
        WritingViewModel model = fragment.viewModel;
        HashMap map = MapUtils.mapOf("smartid", smartId);
        Observable<ResponseBody> source = RetrofitProvider.getService().deleteAide(map);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(25);
        // subscribeOn puts both the network call and the parsing mapper on an IO thread; observeOn
        // moves only the delivery to the subscriber onto the main thread.
        Observable<Object> request = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The converter binds the subscription to the fragment, so a result arriving after its
        // lifecycle ends is dropped rather than delivered.
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(fragment);
        WritingFlagCallback subscriber = new WritingFlagCallback(model, model);
        request.as(scope).subscribe(subscriber);
    }

}
