/*
 * Runs a form screen where the user types a nickname and a description, picks a cover from a
 * horizontal list of presets or from a local image, and sends them with a createAide request. Each
 * network call runs on the io scheduler and is mapped to an object there. The result is delivered
 * on the main thread to an observer class that writes into the shared WritingViewModel. The
 * activity in turn watches that view model's fields through the callback classes registered in
 * initViewModel. Both request paths hand viewModel to their observers, so initViewModel must have
 * run before initData and saveAideProfile.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ActionListener;
import app.callback.AideClickListener;
import app.callback.ClickHandler;
import app.callback.CreateAideObserver;
import app.callback.CreateAideStateObserver;
import app.callback.RandomTextObserver;
import app.click.ActionClickListener;
import app.databinding.CreateAideBinding;
import app.dialog.SimpleNoticeFragment;
import app.request.CoverObserver;
import app.request.SaveAideObserver;
import app.request.WritingViewModel;
import app.util.MediaUtils;
import app.util.PreferenceStore;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.CoverBean;
import com.normeren.qswrite.mvvm.view.adapter.CoverAdapter;
import com.bumptech.glide.Glide;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import app.util.MapUtils;
import app.click.DelayedCallback;
import app.click.ResponseMapper;

public class CreateAideActivity extends BaseActivity {

    /**
     * Cover entries whose selected flags onActivityResult clears when a local image is chosen; the
     * adapter is redrawn after that change.
     */
    public List<CoverBean> coverList = new ArrayList<>();

    public CoverAdapter coverAdapter;


    /**
     * Sent as "avatar" by saveAideProfile; onActivityResult sets it to an empty string when a
     * local image replaces the preset covers.
     */
    public String avatarUrl;

    /**
     * Both values are read by saveAideProfile when it is called; description goes out under two
     * request keys.
     */
    public String nickname, description;

    /**
     * Created in initViewModel and passed to the request observers, which hold the reference as it
     * is at the moment they are built.
     */
    public WritingViewModel viewModel;

    /**
     * Path of the local copy made from a picked image; the cover view loads from this file, not
     * from the content URI.
     */
    public String localCoverPath;

    /**
     * Sent as "page" and "rows" in the cover request, so one request asks for page 1 with 50 rows.
     */
    public int pageNumber = 1;
    public int pageRows = 50;

    @Override
    public CreateAideBinding createBinding() {
        // Inflated without a parent and not attached; the root is later cast to LinearLayout, so
        // the layout's root must be one.
        View view = getLayoutInflater().inflate(2131427360, null, false);
        // 逐个查找布局中必需的控件，缺失时抛出异常
        int missingId = 2131230975;
        EditText descriptionInput = (EditText) app.view.ViewFinder.findChildViewById(2131230975, view);
        if (descriptionInput != null) {
            missingId = 2131230985;
            EditText nicknameInput = (EditText) app.view.ViewFinder.findChildViewById(2131230985, view);
            if (nicknameInput != null) {
                missingId = 2131231025;
                Group customCoverGroup = (Group) app.view.ViewFinder.findChildViewById(2131231025, view);
                if (customCoverGroup != null) {
                    missingId = 2131231057;
                    ImageView addCoverIcon = (ImageView) app.view.ViewFinder.findChildViewById(2131231057, view);
                    if (addCoverIcon != null) {
                        missingId = 2131231067;
                        ImageView actionIcon = (ImageView) app.view.ViewFinder.findChildViewById(2131231067, view);
                        if (actionIcon != null) {
                            missingId = 2131231074;
                            ImageView customCoverImage = (ImageView) app.view.ViewFinder.findChildViewById(2131231074, view);
                            if (customCoverImage != null) {
                                missingId = 2131231147;
                                ConstraintLayout actionLayout = (ConstraintLayout) app.view.ViewFinder.findChildViewById(2131231147, view);
                                if (actionLayout != null) {
                                    missingId = 2131231295;
                                    RecyclerView coverRecycler = (RecyclerView) app.view.ViewFinder.findChildViewById(2131231295, view);
                                    if (coverRecycler != null) {
                                        missingId = 2131231481;
                                        TextView completeButton = (TextView) app.view.ViewFinder.findChildViewById(2131231481, view);
                                        if (completeButton != null) {
                                            missingId = 2131231558;
                                            TextView actionText = (TextView) app.view.ViewFinder.findChildViewById(2131231558, view);
                                            if (actionText != null) {
                                                missingId = 2131231667;
                                                // This view must exist, but it is not kept in the
                                                // binding.
                                                if (app.view.ViewFinder.findChildViewById(2131231667, view) != null) {
                                                    return new CreateAideBinding((LinearLayout) view, descriptionInput,
                                                            nicknameInput, customCoverGroup, addCoverIcon, actionIcon,
                                                            customCoverImage, actionLayout, coverRecycler,
                                                            completeButton, actionText);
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
        // Reached only when some lookup failed; getResourceName turns the held ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // 初始化页面状态
        setTitleBar(getResources().getString(2131755148), "");
        // The flag defaults to false, so on the first visit the notice dialog opens and the flag
        // is stored as true right after, which keeps it from opening on later visits.
        if(!PreferenceStore.getBoolean2(context, "has_show_create_aide", false)){
          onTitleRightClick();
          PreferenceStore.putBoolean(context,"has_show_create_aide",true);
        }
        //1.设置列表控件的滚动方式
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((CreateAideBinding) binding).coverRecycler.setLayoutManager(gridLayoutManager);
        ((CreateAideBinding) binding).coverRecycler.setHasFixedSize(true);

        // initListeners calls setOnItemClickListener on this adapter, so it has to be assigned
        // before that call or the call hits a null adapter.
        coverAdapter = new CoverAdapter();
        ((CreateAideBinding) binding).coverRecycler.setAdapter(coverAdapter);

        //获取封面
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("rows", pageRows);
        Observable<ResponseBody> observable = RetrofitProvider.getService().getCoverList(map);
        Function<ResponseBody, Object> mapper = new DelayedCallback(9);
        // map sits upstream of observeOn, so the mapper runs on the io thread along with the
        // request; only the delivery to the observer moves to the main thread.
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        CoverObserver observer = new CoverObserver(viewModel, viewModel);
        // The result reaches viewModel through CoverObserver. The subscription is tied to
        // LifecycleScopes.create(this).
        scheduled.as(scope).subscribe(observer);

    }

    @Override
    public void initListeners() {
        ((CreateAideBinding) binding).nicknameInput.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; TextWatcher requires the other two callbacks,
            // so they are left empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the complete button only when both fields hold at least one character,
                // and spaces count. Each watcher reads the other field, so editing either one
                // re-checks the pair. Example: nickname "ab" with an empty description gives
                // lengths 2 and 0, so the button is disabled and gets the other background.
                int aideNameLengrh = s.length();
                int aideDescLengrh =  ((CreateAideBinding) binding).descriptionInput.getText().length();

                if(aideNameLengrh > 0 && aideDescLengrh > 0){
                    ((CreateAideBinding) binding).completeButton.setBackgroundResource(2131165440);
                    ((CreateAideBinding) binding).completeButton.setEnabled(true);
                }else{
                    ((CreateAideBinding) binding).completeButton.setBackgroundResource(2131165381);
                    ((CreateAideBinding) binding).completeButton.setEnabled(false);
                }
            }
        });

        ((CreateAideBinding) binding).descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule and same two backgrounds as the nickname watcher with the fields
                // swapped, so the result doesn't depend on which field changed last.
                int descLength = s.length();
                int nickNameLength = ((CreateAideBinding) binding).nicknameInput.getText().length();
                if(descLength > 0 && nickNameLength > 0){
                    ((CreateAideBinding) binding).completeButton.setBackgroundResource(2131165440);
                    ((CreateAideBinding) binding).completeButton.setEnabled(true);
                }else{
                    ((CreateAideBinding) binding).completeButton.setBackgroundResource(2131165381);
                    ((CreateAideBinding) binding).completeButton.setEnabled(false);
                }
            }
        });

        ((CreateAideBinding) binding).actionText.setOnClickListener(new AideClickListener(this, 0));

        ((CreateAideBinding) binding).actionLayout.setOnClickListener(new ActionClickListener(3, this));
        ((CreateAideBinding) binding).actionIcon.setOnClickListener(new ClickHandler(2, this));
        // 设置完成按钮
        ((CreateAideBinding) binding).completeButton.setOnClickListener(new AideClickListener(this, 1));

        // 列表item点击
        coverAdapter.setOnItemClickListener(new ActionListener(2, this));
    }

    @Override
    public void initViewModel() {
        // NewInstanceFactory builds WritingViewModel through its no-argument constructor. Because
        // the instance is kept by class in this activity's ViewModelStore, the same one comes back
        // across configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WritingViewModel.class);

        // Every observer is registered with this activity as lifecycle owner. CreateAideObserver,
        // RandomTextObserver and CreateAideStateObserver each serve two fields, told apart only by
        // the integer argument.
        viewModel.cover.observe(this,
                new CreateAideObserver(this, 0));

        viewModel.randomText.observe(this,
                new RandomTextObserver(this, 0));

        viewModel.textResult.observe(this,
                 new CreateAideStateObserver(this, 0));

        viewModel.nameResult.observe(this, new CreateAideObserver(this, 1));

        viewModel.errorData.observe(this, new RandomTextObserver(this, 1));

        viewModel.loadingData.observe(this,
                new CreateAideStateObserver(this, 1));
    }


    @Override
    public void onTitleRightClick() {
        // The dialog gets an empty argument Bundle; the tag lets the fragment manager find this
        // instance by that name.
        SimpleNoticeFragment fragment = new SimpleNoticeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "CreateAideFragment");
    }

    public void saveAideProfile() {
        // Reads the fields as they are at call time; avatarUrl is empty when a local image was
        // picked after the presets.
        HashMap map = MapUtils.mapOf("avatar", avatarUrl, "nickname", nickname);
        // The same description is sent twice, under "setdesc" and under "startdesp".
        map.put("setdesc", description);
        map.put("startdesp", description);
        Observable<ResponseBody> observable = RetrofitProvider.getService().createAide(map);
        Function<ResponseBody, Object> mapper = new ResponseMapper(26);
        // As with the cover request, mapping runs on the io thread and SaveAideObserver receives
        // the result on the main thread, bound to this activity's lifecycle scope.
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        SaveAideObserver observer = new SaveAideObserver(viewModel, viewModel);
        scheduled.as(scope).subscribe(observer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base classes' own result handling in place.
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with non-null data is handled; the result code plays no part, and
        // other results pass through untouched.
        if (requestCode == 100 && data != null) {

            Uri imgUri = data.getData();
            // The picked content URI is copied into a file and its path is kept, so Glide below
            // loads from that file path.
            localCoverPath = MediaUtils.copyUriToFile(this, imgUri);
            ((CreateAideBinding) binding).customCoverGroup.setVisibility(View.VISIBLE);
            ((CreateAideBinding) binding).addCoverIcon.setVisibility(View.GONE);
            // The corner radius is 12 dp converted to pixels for this screen, with a margin of 0.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(AutoSizeUtils.dp2px(context,12), 0));
            Glide.with(context).load(localCoverPath).centerCrop().apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((CreateAideBinding) binding).customCoverImage);

            // Switching to a local image clears the preset avatar and every preset's selected
            // flag, so only the custom cover counts as chosen. notifyDataSetChanged then redraws
            // all items to show the cleared state.
            avatarUrl = "";
            for(CoverBean info : coverList){
                info.setSelected(false);
            }

            coverAdapter.notifyDataSetChanged();
        }


    }

}
