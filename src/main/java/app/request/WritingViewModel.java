/*
 * Backs the writing screens with LiveData fields and issues requests for sensitive-text checks,
 * works and chats. Every request builds a parameter map, calls the RetrofitProvider service and
 * maps the ResponseBody with its own mapper or parser. It works on the io scheduler, delivers on
 * the main thread and subscribes under the caller's AutoDispose lifecycle scope. Replies with code
 * "0" go to a result field and others to errorData from BaseViewModel. Some fields are filled by
 * the callbacks CreativesListCallback, WritingFlagCallback and WorkRenameCallback, which hold this
 * view model as owner.
 */
package app.request;

import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.click.BaseViewModel;
import app.click.ResponseMapper;
import app.util.MapUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ChatInfoResponse;
import com.normeren.qswrite.mvvm.model.ChatListResponse;
import com.normeren.qswrite.mvvm.model.CoverResponse;
import com.normeren.qswrite.mvvm.model.CreateChatResponse;
import com.normeren.qswrite.mvvm.model.CreateDetailsResponse;
import com.normeren.qswrite.mvvm.model.CreateTypesResponse;
import com.normeren.qswrite.mvvm.model.CreateWorksResponse;
import com.normeren.qswrite.mvvm.model.CreativesResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.NumStyleResponse;
import com.normeren.qswrite.mvvm.model.RandomTextResponse;
import com.normeren.qswrite.mvvm.model.SensitiveCheckBean;
import com.normeren.qswrite.mvvm.model.SmartInfoResponse;
import com.normeren.qswrite.mvvm.model.WorkInfoResponse;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import app.callback.ApiResponseParser;
import app.click.DelayedCallback;

public final class WritingViewModel extends BaseViewModel {
    public MutableLiveData<CreateDetailsResponse> createDetails;
    public MutableLiveData<List<String>> keywordList;
    public MutableLiveData<CreateTypesResponse> createTypes;
    /**
     * Filled by CreativesListCallback.
     */
    public MutableLiveData<List<CreativesResponse>> creativesList;
    /**
     * The only field created by its initializer; the constructor creates the rest.
     */
    public MutableLiveData<String> textResult = new MutableLiveData<>();
    public MutableLiveData<String> saveResult;
    /**
     * Filled by checkSensitive with the reply's list as given, null included.
     */
    public MutableLiveData<List<SensitiveCheckBean>> sensitiveResults;
    public MutableLiveData<RandomTextResponse> randomText;
    public MutableLiveData<List<NumStyleResponse>> numStyles;
    public MutableLiveData<CoverResponse> cover;
    public MutableLiveData<String> nameResult;
    public MutableLiveData<Boolean> operationDone;
    public MutableLiveData<List<AideFirstResponse>> aideFirstList;
    public MutableLiveData<List<AideResponse>> aideList;
    public MutableLiveData<List<AideFirstResponse>> aideTipList;
    public MutableLiveData<String> chatIdResult;
    public MutableLiveData<CreateChatResponse> createChatResult;
    public MutableLiveData<SmartInfoResponse> smartInfo;
    public MutableLiveData<ChatInfoResponse> chatInfo;
    /**
     * Set by WorkRenameCallback, not by renameWork, which uses workRenamed.
     */
    public MutableLiveData<Boolean> sendSuccess;
    public MutableLiveData<Boolean> workSaved;
    public MutableLiveData<CreateWorksResponse> createWorksResult;
    /**
     * Set by loadWorkInfo, a null model included.
     */
    public MutableLiveData<WorkInfoResponse> workInfo;
    /**
     * Set to true by renameWork on code "0".
     */
    public MutableLiveData<Boolean> workRenamed;
    /**
     * Set by loadChatList only when the reply carries a model.
     */
    public MutableLiveData<ChatListResponse> chatList;

    /**
     * Assigns a fresh LiveData to every declared field except textResult, so once construction
     * ends no field is null and observers can attach at once.
     */
    public WritingViewModel() {
        // Some instances are created without being kept
        new MutableLiveData<>();
        this.creativesList = new MutableLiveData<>();
        this.createTypes = new MutableLiveData<>();
        this.createDetails = new MutableLiveData<>();
        new MutableLiveData<>();
        this.saveResult = new MutableLiveData<>();
        this.keywordList = new MutableLiveData<>();
        this.sensitiveResults = new MutableLiveData<>();
        this.randomText = new MutableLiveData<>();
        this.numStyles = new MutableLiveData<>();
        this.cover = new MutableLiveData<>();
        this.nameResult = new MutableLiveData<>();
        this.operationDone = new MutableLiveData<>();
        this.aideFirstList = new MutableLiveData<>();
        this.aideList = new MutableLiveData<>();
        this.aideTipList = new MutableLiveData<>();
        this.chatIdResult = new MutableLiveData<>();
        this.createChatResult = new MutableLiveData<>();
        this.smartInfo = new MutableLiveData<>();
        this.chatInfo = new MutableLiveData<>();
        new MutableLiveData<>();
        this.workSaved = new MutableLiveData<>();
        this.createWorksResult = new MutableLiveData<>();
        this.workInfo = new MutableLiveData<>();
        this.workRenamed = new MutableLiveData<>();
        this.chatList = new MutableLiveData<>();
        new MutableLiveData<>();
        this.sendSuccess = new MutableLiveData<>();
    }

    public final void checkSensitive(LifecycleOwner lifecycleOwner, String iText) {
        // The text is sent unchanged, with no length or emptiness check here.
        HashMap params = MapUtils.mapOf("text", iText);
        Observable<ResponseBody> request = RetrofitProvider.getService().checkSensitive(params);
        Function<ResponseBody, Object> parser = new ApiResponseParser(19);
        Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    // The list is posted as given, so both an empty list and a null model reach
                    // sensitiveResults.
                    List model = (List) response.getModel();
                    WritingViewModel.this.sensitiveResults.postValue(model);
                } else {
                    WritingViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        observable.as(scope).subscribe(observer);
    }

    public final void deleteWorks(LifecycleOwner lifecycleOwner, String iWkid) {
        // physiid goes out empty and wkid as given, and the outcome arrives through
        // WritingFlagCallback as operationDone.
        HashMap params = MapUtils.mapOf("physiid", "", "wkid", iWkid);
        Observable<ResponseBody> request = RetrofitProvider.getService().deleteWorks(params);
        Function<ResponseBody, Object> mapper = new DelayedCallback(21);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        // Passing this twice makes the view model both the owner of operationDone and the base for
        // LoadingErrorObserver.
        WritingFlagCallback callback = new WritingFlagCallback(this, this);
        observable.as(scope).subscribe(callback);
    }

    /**
     * page and rows are boxed and sent as given, with no range check. physiid is fixed to "0"
     * here, whereas deleteWorks sends it empty.
     */
    public final void loadWorksList(LifecycleOwner lifecycleOwner, int iPage, int iRows) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", Integer.valueOf(iPage));
        params.put("rows", Integer.valueOf(iRows));
        params.put("physiid", "0");
        Observable<ResponseBody> request = RetrofitProvider.getService().worksList(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(17);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        // Results are handled by CreateWorksCallback, with this view model as both owner and base.
        CreateWorksCallback callback = new CreateWorksCallback(this, this);
        observable.as(scope).subscribe(callback);
    }

    /**
     * Shares operationDone with deleteWorks, so an observer of that flag cannot tell which of the
     * two calls finished.
     */
    public final void deleteChat(LifecycleOwner lifecycleOwner, String iChatid) {
        HashMap params = MapUtils.mapOf("chatid", iChatid);
        Observable<ResponseBody> request = RetrofitProvider.getService().deleteChat(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(22);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    // The reply model is not read; only the code decides the outcome.
                    WritingViewModel.this.operationDone.postValue(true);
                } else {
                    WritingViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        observable.as(scope).subscribe(observer);
    }

    public final void loadWorkInfo(LifecycleOwner lifecycleOwner, String iWkid) {
        // wkid is the only parameter.
        HashMap params = MapUtils.mapOf("wkid", iWkid);
        Observable<ResponseBody> request = RetrofitProvider.getService().workInfo(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(18);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    WorkInfoResponse workInfoResponse = (WorkInfoResponse) response.getModel();
                    // A success with a null model still posts null to workInfo, unlike
                    // loadChatList, which skips it.
                    WritingViewModel.this.workInfo.postValue(workInfoResponse);
                } else {
                    WritingViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        observable.as(scope).subscribe(observer);
    }

    public final void renameWork(LifecycleOwner lifecycleOwner, String iWkid, String iWkname) {
        // Both the work id and the new name are sent as given.
        HashMap params = MapUtils.mapOf("wkid", iWkid, "wkname", iWkname);
        Observable<ResponseBody> request = RetrofitProvider.getService().renameWork(params);
        Function<ResponseBody, Object> parser = new ApiResponseParser(27);
        Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    // Posts to workRenamed; sendSuccess, which WorkRenameCallback sets, is left
                    // untouched.
                    WritingViewModel.this.workRenamed.postValue(true);
                } else {
                    WritingViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        observable.as(scope).subscribe(observer);
    }

    public final void loadChatList(LifecycleOwner lifecycleOwner, int iPage, int iRows, String iKeyword) {
        HashMap<String, Object> params = new HashMap<>();
        // For page 1, rows 20 and keyword "a", params holds page=1 and rows=20 as Integer values
        // and keyword="a" as a String; a null keyword is put as a null value.
        params.put("page", Integer.valueOf(iPage));
        params.put("rows", Integer.valueOf(iRows));
        params.put("keyword", iKeyword);
        Observable<ResponseBody> request = RetrofitProvider.getService().chatList(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(16);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    ChatListResponse chatListResponse = (ChatListResponse) response.getModel();
                    // A success without a model posts nothing and no error, so the previous
                    // chatList value stays.
                    if (chatListResponse != null) {
                        WritingViewModel.this.chatList.postValue(chatListResponse);
                    }
                } else {
                    WritingViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        // Each call subscribes anew, so overlapping calls for different pages may post in either
        // order, and chatList keeps the one delivered last.
        observable.as(scope).subscribe(observer);
    }
}
