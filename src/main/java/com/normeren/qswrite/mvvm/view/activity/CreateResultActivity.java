/*
 * Shows a piece of writing in an editor and keeps a table of text snapshots of its edits. On open
 * it wipes the snapshot table and reads its inputs from the Intent. It then either shows a
 * supplied article or streams new text from the aiwrite endpoint as server-sent events handled
 * through WriteViewModel. Each non-empty edit re-arms a 500 ms delayed run of saveRunnable.
 * ResultHandler turns a save message into a snapshot and drops any snapshots newer than the one
 * marked as shown. initData uses aiViewModel, which only initViewModel assigns, so initViewModel
 * has to run first.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import callback.CreateResultActionListener;
import app.callback.CreateResultClickListener;
import app.callback.CreateResultFeedbackObserver;
import app.callback.CreateResultNavListener;
import app.callback.CreateResultObserver;
import callback.CreateResultSaveRunnable;
import app.callback.CreateResultObserver2;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.greendao.entity.WritingEntity;
import com.normeren.qswrite.greendao.gen.WritingEntityDao;
import com.normeren.qswrite.widget.PrinterEditText;
import com.google.gson.Gson;

import databinding.CreateResultBinding;

import db.WritingDatabaseHelper;


import app.ui.ToastUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import app.util.RecyclerUtils;

import app.request.AiWriteStreamListener;
import app.request.WorkRenameCallback;
import app.request.WriteViewModel;
import app.request.WritingViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import app.click.DelayedCallback;

public class CreateResultActivity extends BaseActivity<CreateResultBinding> {
    /**
     * Receives save, send, loading and error results through the observers set up in
     * initViewModel; requestPolish also delivers its response to it through WorkRenameCallback.
     */
    public WritingViewModel resultViewModel;
    /**
     * Owns the event source factory used to start the stream in initData, and exposes the LiveData
     * observed for streamed and final results.
     */
    public WriteViewModel aiViewModel;

    /**
     * The process-wide helper singleton, assigned in initData; ResultHandler reads and writes
     * snapshots through it, so it must be set before any save message is handled.
     */
    public WritingDatabaseHelper writingDao;
    /**
     * When this is non-null at the next save, ResultHandler only moves the shown flag onto the
     * matching entry instead of inserting the editor text, then sets this back to null.
     */
    public WritingEntity currentEntity;
    /**
     * Reloaded from the table on every save message; starts as an empty list so it is never null.
     */
    public ArrayList<WritingEntity> entityList;

    public String title;
    public String inputText;
    public String aiType;
    public String article;
    public String doMainId;
    public String strength;
    public String wkName;
    /**
     * Starts as "1" and is replaced in initData, first by the company_type preference (falling
     * back to "1") and then by the companyType extra when one is present.
     */
    public String types = "1";
    public String auditMode;
    public String template;
    // The editor text taken when saving; TitleInputDialog sends it as aftertext.
    public String unusedText;
    // is_end of the latest streamed chunk (written by CreateResultObserver2).
    public boolean initListeners;

    public ResultHandler resultHandler;
    public final CreateResultSaveRunnable saveRunnable;
    /**
     * Only created on the streaming path of initData; it stays null when an article was passed in.
     */
    public StringBuilder generatedBuilder;
    /**
     * Length of the editor text after AppInfoUtils.getPureText, which is the number shown in the
     * word counter.
     */
    public int textLength;
    public String pendingText;
    public boolean autoSaveEnabled;
    /**
     * The int 0 passed, alongside the literals 1 and 2, into the callback classes, so one class is
     * reused for several views and LiveData sources with different int arguments.
     */
    private static final int DEFAULT_FLAG=0;
    {
        // Instance initializers run before any constructor body, so the final saveRunnable is
        // assigned exactly once here, and resultHandler exists before any text change can post to
        // it.
        autoSaveEnabled = false;
        entityList = new ArrayList<>();
        resultHandler = new ResultHandler(this);
        saveRunnable = new CreateResultSaveRunnable(DEFAULT_FLAG,this);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout without a parent and checks each required child in a fixed order; id
        // is set before each lookup, so the thrown exception names the first child that is
        // missing, e.g. with etName absent id still holds etName's value and its resource name
        // goes into the message.
        View view = getLayoutInflater().inflate(2131427362, null, false);
        int id = 2131230889;
        // This child only has to exist; it is not passed into the binding.
        if ((ConstraintLayout) app.view.ViewFinder.findChildViewById(2131230889, view) != null) {
            id = 2131230973;
            PrinterEditText etContent = (PrinterEditText) app.view.ViewFinder.findChildViewById(2131230973, view);
            if (etContent != null) {
                id = 2131230990;
                EditText etName = (EditText) app.view.ViewFinder.findChildViewById(2131230990, view);
                if (etName != null) {
                    id = 2131231066;
                    ImageView ivBack = (ImageView) app.view.ViewFinder.findChildViewById(2131231066, view);
                    if (ivBack != null) {
                        id = 2131231080;
                        ImageView ivRedo = (ImageView) app.view.ViewFinder.findChildViewById(2131231080, view);
                        if (ivRedo != null) {
                            id = 2131231086;
                            ImageView ivUndo = (ImageView) app.view.ViewFinder.findChildViewById(2131231086, view);
                            if (ivUndo != null) {
                                id = 2131231146;
                                LinearLayout llBottom = (LinearLayout) app.view.ViewFinder.findChildViewById(2131231146, view);
                                if (llBottom != null) {
                                    id = 2131231364;
                                    View statusBar = app.view.ViewFinder.findChildViewById(2131231364, view);
                                    if (statusBar != null) {
                                        id = 2131231448;
                                        TextView tvCopy = (TextView) app.view.ViewFinder.findChildViewById(2131231448, view);
                                        if (tvCopy != null) {
                                            id = 2131231459;
                                            TextView tvDelete = (TextView) app.view.ViewFinder.findChildViewById(2131231459, view);
                                            if (tvDelete != null) {
                                                id = 2131231461;
                                                TextView tvExport = (TextView) app.view.ViewFinder.findChildViewById(2131231461, view);
                                                if (tvExport != null) {
                                                    id = 2131231477;
                                                    TextView tvFinish = (TextView) app.view.ViewFinder.findChildViewById(2131231477, view);
                                                    if (tvFinish != null) {
                                                        id = 2131231569;
                                                        TextView tvRewrite = (TextView) app.view.ViewFinder.findChildViewById(2131231569, view);
                                                        if (tvRewrite != null) {
                                                            id = 2131231629;
                                                            TextView tvWordCount = (TextView) app.view.ViewFinder.findChildViewById(2131231629, view);
                                                            if (tvWordCount != null) {
                                                                id = 2131231630;
                                                                TextView tvWrite = (TextView) app.view.ViewFinder.findChildViewById(2131231630, view);
                                                                if (tvWrite != null) {
                                                                    // The root view is cast to LinearLayout, so the
                                                                    // layout's root has to be one.
                                                                    return new CreateResultBinding((LinearLayout) view, etContent, etName,
                                                                            ivBack, ivRedo, ivUndo, llBottom, statusBar, tvCopy,
                                                                            tvDelete, tvExport, tvFinish, tvRewrite, tvWordCount, tvWrite);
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
        // Double-checked locking: the outer test skips the lock once the helper exists, and the
        // inner test inside the lock stops two threads from both creating one.
        if (WritingDatabaseHelper.instance == null) {
            synchronized (WritingDatabaseHelper.class) {
                if (WritingDatabaseHelper.instance == null) {
                    WritingDatabaseHelper.instance = new WritingDatabaseHelper();
                }
            }
        }
        // Clear all stored history entries
        WritingEntityDao entityDao = (this.writingDao = WritingDatabaseHelper.instance).daoSession.getWritingEntityDao();
        // deleteAll() runs DELETE FROM '<table>' and then clears the identity scope, so entities
        // cached before it are not reused for rows that no longer exist.
        entityDao.deleteAll();
        RecyclerUtils.fitStatusBar(((CreateResultBinding) binding).statusBar);
        String extraTitle = getIntent().getStringExtra("title");
        this.title = extraTitle;
        this.template = getIntent().getStringExtra("template");
        this.inputText = getIntent().getStringExtra("inputText");
        this.aiType = getIntent().getStringExtra("aiType");
        this.article = getIntent().getStringExtra("article");
        this.doMainId = getIntent().getStringExtra("doMainId");
        this.strength = getIntent().getStringExtra("strength");
        this.wkName = getIntent().getStringExtra("wkName");
        this.auditMode = PreferenceStore.getSensitiveCheck(context);
        this.types = PreferenceStore.getString2(context, "company_type", "1");
        // An extra that is present but holds null replaces the preference value with null.
        if (getIntent().hasExtra("companyType")) {
            this.types = getIntent().getStringExtra("companyType");
        }
        // The title extra picks the footer layout: "文案提取" and "编辑" both highlight tvFinish, show
        // undo and redo and hide rewrite; only "编辑" also shows copy and pre-fills the name; any
        // other title only shows copy.
        if ("文案提取".equals(extraTitle)) {
            ((CreateResultBinding) this.binding).tvFinish.setBackgroundResource(R.drawable.qh_org_31);
            ((CreateResultBinding) this.binding).tvFinish.setTextColor(getResources().getColor(R.color.qh_white));
            ((CreateResultBinding) this.binding).ivUndo.setVisibility(View.VISIBLE);
            ((CreateResultBinding) this.binding).ivRedo.setVisibility(View.VISIBLE);
            ((CreateResultBinding) this.binding).tvRewrite.setVisibility(View.GONE);
            ((CreateResultBinding) this.binding).tvCopy.setVisibility(View.GONE);
        } else if ("编辑".equals(extraTitle)) {
            ((CreateResultBinding) this.binding).tvFinish.setBackgroundResource(R.drawable.qh_org_31);
            ((CreateResultBinding) this.binding).tvFinish.setTextColor(getResources().getColor(R.color.qh_white));
            ((CreateResultBinding) this.binding).ivUndo.setVisibility(View.VISIBLE);
            ((CreateResultBinding) this.binding).ivRedo.setVisibility(View.VISIBLE);
            ((CreateResultBinding) this.binding).tvRewrite.setVisibility(View.GONE);
            ((CreateResultBinding) this.binding).tvCopy.setVisibility(View.VISIBLE);
            // The cursor is placed after the pre-filled name so typing appends to it.
            if (!TextUtils.isEmpty(this.wkName)) {
                ((CreateResultBinding) this.binding).etName.setText(this.wkName);
                ((CreateResultBinding) this.binding).etName.setSelection(this.wkName.length());
            }
        } else {
            ((CreateResultBinding) this.binding).tvCopy.setVisibility(View.VISIBLE);
        }
        // With an article, it is shown with the cursor at its end and the method returns here, so
        // no stream is started and finish and rewrite keep their enabled state.
        if (!TextUtils.isEmpty(this.article)) {
            ((CreateResultBinding) this.binding).etContent.setText(article);
            ((CreateResultBinding) this.binding).etContent.setSelection(article.length());
            return;
        }
        ((CreateResultBinding) this.binding).tvFinish.setEnabled(false);
        ((CreateResultBinding) this.binding).tvFinish.setTextColor(getResources().getColor(R.color.qh_black_40));
        ((CreateResultBinding) this.binding).tvRewrite.setEnabled(false);
        ((CreateResultBinding) this.binding).tvRewrite.setBackgroundResource(R.drawable.qh_focus_30);
        this.generatedBuilder = new StringBuilder();
        // Parameters start from WriteViewModel.commonParams and add the input text and selections;
        // strength is only sent when it is non-empty.
        HashMap aiWriteParamsMap = WriteViewModel.commonParams();
        aiWriteParamsMap.put("text", this.inputText);
        aiWriteParamsMap.put("aitype", this.aiType);
        aiWriteParamsMap.put("domainid", this.doMainId);
        aiWriteParamsMap.put("companytype", this.types);
        aiWriteParamsMap.put("auditmode", this.auditMode);
        if (!TextUtils.isEmpty("")) {
            aiWriteParamsMap.put("textlength", "");
        }
        if (!TextUtils.isEmpty(this.strength)) {
            aiWriteParamsMap.put("strength", this.strength);
        }
        // stream is put as a boolean, so Gson writes it as an unquoted true in the JSON.
        aiWriteParamsMap.put("stream", true);
        String jsonParams = new Gson().toJson(aiWriteParamsMap);
        // The JSON is passed through ToastUtils.encode and sent as the request body under a
        // form-urlencoded content type with UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), ToastUtils.encode(jsonParams));
        // The Accept header asks for text/event-stream, the format read by the event source opened
        // below.
        Request request = new okhttp3.Request.Builder().url(RetrofitProvider.apiRoot() + "/v2app/gpt/text/aiwrite").addHeader("Accept", "text/event-stream").post(requestBody).build();
        WriteViewModel writeViewModel = this.aiViewModel;
        // Opens the server-sent event connection; events go to AiWriteStreamListener built with
        // this view model, not to the activity. aiViewModel is only assigned in initViewModel, so
        // it has to have run before this line.
        writeViewModel.eventSourceFactory.newEventSource(request, new AiWriteStreamListener(writeViewModel));
    }

    /**
     * Registers an empty write-text listener on the editor, a TextWatcher that updates the counter
     * and schedules saves, and the click handlers; each of the three click listener classes is
     * reused for three views with the ints 0, 1 and 2.
     */
    @Override
    public final void initListeners() {
        ((CreateResultBinding) this.binding).etContent.setOnWriteTextChangedListener(new PrinterEditText.OnWriteTextChangedListener() {
        });
        ((CreateResultBinding) this.binding).etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter uses the length after AppInfoUtils.getPureText, so it can differ
                // from editable.length().
                String pureText = AppInfoUtils.getPureText(editable.toString());
                CreateResultActivity.this.textLength = pureText.length();
                ((CreateResultBinding) CreateResultActivity.this.binding).tvWordCount.setText(CreateResultActivity.this.textLength + "字");
                // Debounce: each non-empty change cancels the pending saveRunnable and posts it
                // again 500 ms out, so three characters typed 200 ms apart lead to a single run
                // 500 ms after the last one. Clearing the editor posts nothing and leaves any
                // earlier post pending.
                if (editable.length() > 0) {
                    CreateResultActivity.this.resultHandler.removeCallbacks(CreateResultActivity.this.saveRunnable);
                    CreateResultActivity.this.resultHandler.postDelayed(CreateResultActivity.this.saveRunnable, 500L);
                }
            }
        });
        ((CreateResultBinding) this.binding).ivBack.setOnClickListener(new CreateResultActionListener(this,DEFAULT_FLAG));
        ((CreateResultBinding) this.binding).ivUndo.setOnClickListener(new CreateResultClickListener(this,DEFAULT_FLAG));
        ((CreateResultBinding) this.binding).ivRedo.setOnClickListener(new CreateResultNavListener(this,DEFAULT_FLAG));
        ((CreateResultBinding) this.binding).tvWrite.setOnClickListener(new CreateResultActionListener(this,1));
        ((CreateResultBinding) this.binding).tvExport.setOnClickListener(new CreateResultClickListener(this,1));
        ((CreateResultBinding) this.binding).tvDelete.setOnClickListener(new CreateResultNavListener(this,1));
        ((CreateResultBinding) this.binding).tvFinish.setOnClickListener(new CreateResultActionListener(this,2));
        ((CreateResultBinding) this.binding).tvRewrite.setOnClickListener(new CreateResultClickListener(this,2));
    }

    @Override
    public final void initViewModel() {
        // Both view models come from this activity's ViewModelStore through NewInstanceFactory, so
        // they outlive configuration changes and need no-argument constructors; observe(this) ties
        // every observer to this activity's lifecycle.
        WritingViewModel writingViewModel = (WritingViewModel) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        this.resultViewModel = writingViewModel;
        // The same observer classes are reused with different ints: CreateResultObserver gets 0
        // for save results, 1 for loading and 2 for stream errors.
        writingViewModel.saveResult.observe(this, new CreateResultObserver(this,DEFAULT_FLAG));
        this.resultViewModel.sendSuccess.observe(this, new CreateResultFeedbackObserver(this,DEFAULT_FLAG));
        this.resultViewModel.errorData.observe(this, new CreateResultObserver2(this,DEFAULT_FLAG));
        this.resultViewModel.loadingData.observe(this, new CreateResultObserver(this,1));
        WriteViewModel writeViewModel = (WriteViewModel) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);
        this.aiViewModel = writeViewModel;
        writeViewModel.aiWriteResult.observe(this, new CreateResultFeedbackObserver(this,1));
        this.aiViewModel.streamResult.observe(this, new CreateResultObserver2(this,1));
        this.aiViewModel.errorData.observe(this, new CreateResultObserver(this,2));
    }

    /**
     * Sends doMainId, template and the article field, not the editor's current text, as physiid,
     * beforetext and aftertext, with str as ztype. The body is mapped on an IO thread, delivered
     * on the main thread, bound to this activity through LifecycleScopes, and handed to
     * WorkRenameCallback together with resultViewModel.
     */
    public final void requestPolish(String str) {
        WritingViewModel writingViewModel = this.resultViewModel;
        HashMap map = new HashMap();
        map.put("physiid", this.doMainId);
        map.put("beforetext", this.template);
        map.put("aftertext", this.article);
        map.put("ztype", str);
        Observable<ResponseBody> observable = RetrofitProvider.getService().polish(map);
        Function<ResponseBody, Object> mapper = new DelayedCallback(20);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        WorkRenameCallback observer = new WorkRenameCallback(writingViewModel, writingViewModel);
        scheduled.as(scope).subscribe(observer);
    }

    /**
     * Static and holding the activity only through a WeakReference, so queued messages do not keep
     * a finished activity in memory; it is built in the activity's initializer and so uses the
     * Looper of the thread that creates the activity.
     */
    public static final class ResultHandler extends Handler {
        public WeakReference<CreateResultActivity> activityRef;
        public ResultHandler(CreateResultActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped.
            CreateResultActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Save the current text as a history entry
            if (msg.what == 200) {
                // The text is read when the message is handled, not when it was posted, so it
                // holds the latest edit.
                String text = ((CreateResultBinding) activity.binding).etContent.getText().toString();
                // An empty editor stores nothing.
                if (!TextUtils.isEmpty(text)) {
                    // With all rows reloaded there are three paths: an empty table gets its first
                    // snapshot; a set currentEntity only moves the shown flag; otherwise later
                    // snapshots are truncated and the text is appended.
                    activity.entityList = activity.writingDao.queryAll();
                    if (activity.entityList.size() > 0) {
                        // 判断历史界面是否点击过，直接修改当前标记状态
                        if (activity.currentEntity != null) {
                            // Only the entries equal to currentEntity get the flag and all others
                            // lose it; in this path no snapshot is inserted for the current text.
                            for (WritingEntity resultEntity : (ArrayList<WritingEntity>)activity.entityList) {
                                if (activity.currentEntity.equals(resultEntity)) {
                                    resultEntity.setIsCurrentShow(true);
                                } else {
                                    resultEntity.setIsCurrentShow(false);
                                }
                            }
                            activity.writingDao.updateAll(activity.entityList);
                            // Cleared so the next save takes the truncate-and-append path again.
                            activity.currentEntity = null;
                        } else {
                            // If several entries are flagged, the last one in list order is kept;
                            // every flag is cleared here so the new entry below ends up as the
                            // only shown one.
                            WritingEntity currentShowEntity = null;
                            for (WritingEntity resultEntity : (ArrayList<WritingEntity>)activity.entityList) {
                                if (resultEntity.getIsCurrentShow()) {
                                    currentShowEntity = resultEntity;
                                }
                                resultEntity.setIsCurrentShow(false);
                            }
                            activity.writingDao.updateAll(activity.entityList);
                            // Trace: snapshots with cTime 100, 200 and 300 and 200 shown; the
                            // gt(200) query returns the 300 entry, which is deleted, and the new
                            // text is then inserted with the current time and flagged. With no
                            // flagged entry nothing is deleted and the text is simply appended.
                            if (currentShowEntity != null) {
                                // Delete every entry made after the previously shown one (the redo steps)
                                long currentTime = currentShowEntity.getCTime();
                                WritingDatabaseHelper dbHelper = activity.writingDao;
                                QueryBuilder<WritingEntity> deleteQueryBuilder = dbHelper.daoSession.getWritingEntityDao().queryBuilder();
                                Property ctimeColumn = WritingEntityDao.Properties.CTime;
                                Long valueOf = Long.valueOf(currentTime);
                                WhereCondition currentCondition = ctimeColumn.gt(valueOf);
                                deleteQueryBuilder.where(currentCondition);
                                // The query result is copied into an ArrayList before it is passed
                                // to deleteInTx.
                                ArrayList list = new ArrayList(deleteQueryBuilder.build().list());
                                if (list.size() > 0) {
                                    WritingEntityDao cVar = dbHelper.daoSession.getWritingEntityDao();
                                    // deleteInTx needs a single-column primary key (otherwise it throws "does not have a
                                    // single-column primary key"), deletes each row by key with the cached
                                    // DELETE FROM "T" WHERE "T"."K"=? statement inside one transaction, throws
                                    // "Entity has no key" for an entity without a key, and hands the deleted keys to the
                                    // identity scope only after every delete succeeded.
                                    cVar.deleteInTx(list);
                                }
                            }

                            // New snapshots take wall-clock time as cTime; the truncation above
                            // compares against these values, so it relies on later saves getting
                            // larger times.
                            WritingEntity entity = new WritingEntity();
                            entity.setText(text);
                            entity.setIsCurrentShow(true);
                            entity.setCTime(System.currentTimeMillis());
                            activity.writingDao.insert(entity);
                        }
                    } else {
                        // First snapshot for an empty table, flagged as the shown one.
                        WritingEntity entity = new WritingEntity();
                        entity.setText(text);
                        entity.setIsCurrentShow(true);
                        entity.setCTime(System.currentTimeMillis());
                        activity.writingDao.insert(entity);
                    }
                }
            }
        }
    }
}
