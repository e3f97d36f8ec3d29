package app.article;

import java.util.HashMap;

import app.api.ApiResponseParser;
import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ResultMapper;
import app.common.MapUtils;
import app.dialog.BatchAideDialog;
import app.request.AideDeleteSubscriber;
import app.request.WritingViewModel;

import com.normeren.qswrite.R;

/**
 * Delete handler for the batch dialog; cancel does nothing. The aide id is fixed when the callback
 * is created.
 */
public  final  class AideDeleteCallback implements BatchAideDialog.BatchAideClickListener {

    public final AideFragment fragment;
    public final String smartId;
    public AideDeleteCallback(AideFragment fragment,String smartId) {
        this.fragment = fragment;
        this.smartId = smartId;
    }
    @Override
    public final void onCancel() {

    }

    @Override
    public final void deleteAide() {
        // The toast appears before the request is sent, whatever its outcome; the result goes
        // through AideDeleteSubscriber to the view model.
        fragment.showToastOnActivity(fragment.m().getString(R.string.aide_deleting));
        WritingViewModel model = fragment.viewModel;
        int unused = ApiResponseParser.state;
        HashMap map = MapUtils.of("smartid", smartId);
        c8.f_2 source = RetrofitProvider.get().deleteAide(map);
        ResultMapper mapper = android.support.v4.media.a_2.w(25, source);
        o8.g_2 request = new o8.f_2<>(source, mapper).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.from(fragment);
        AideDeleteSubscriber subscriber = new AideDeleteSubscriber(model, model);
        new k7.d_2<>(request, scope.a).e(subscriber);
    }

}
