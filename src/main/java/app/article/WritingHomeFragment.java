/*
 * Home screen of writing tools: a grid of entries that each open a text-processing activity, plus
 * a tabbed pager with a created-works list and the chat record list. createBinding inflates the
 * layout and checks each required child. initView builds the two page fragments and links
 * ViewPager, ArrayPagerAdapter and SlidingTabLayout. initData makes this fragment the click
 * listener for the eight entries. It takes WritingViewModel from activity scope, so it shares
 * error and loading data with RecordListFragment.
 */
package app.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.callback.ActivityLiveDataObserver;
import app.callback.ResultObserver;
import app.click.PermissionFragment;
import app.databinding.WritingHomeBinding;
import app.request.WritingViewModel;
import app.view.ViewFinder;
import app.util.RecyclerUtils;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;
import com.normeren.qswrite.mvvm.view.activity.TextExtractActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public final class WritingHomeFragment extends PermissionFragment<WritingHomeBinding> implements View.OnClickListener {
    public static final int TYPE_NONE = 0;

    /**
     * ArrayPagerAdapter reads this for the page count and items, so its order must match titles.
     */
    public ArrayList fragments = new ArrayList();
    /**
     * Index 0 titles the RecordExportFragment page and index 1 the RecordListFragment page,
     * following the add order in initView.
     */
    public String[] titles = {"创作", "助手"};
    public RecordListFragment recordFragment;
    public RecordExportFragment createFragment;

    public WritingViewModel viewModel;


    @Override
    public WritingHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The root must be a ConstraintLayout, because it is cast to one when the binding is
        // built.
        View view = inflater.inflate(2131427477, container, false);
        int id;
        // On the first missing view, leave the block and report its id
        missingId:
        {
            // Each lookup stores its id first, so after a break id names exactly the missing view.
            // Lookups run in a fixed order and stop at the first failure.
            id = R.id.ctl_continue;
            ConstraintLayout ctlContinue = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (ctlContinue == null) {
                break missingId;
            }
            id = R.id.ctl_extend;
            ConstraintLayout ctlExtend = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (ctlExtend == null) {
                break missingId;
            }
            id = R.id.ctl_modify;
            ConstraintLayout ctlModify = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (ctlModify == null) {
                break missingId;
            }
            id = R.id.ctl_polish;
            ConstraintLayout ctlPolish = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (ctlPolish == null) {
                break missingId;
            }
            // Some children are only checked for presence and not kept, because the binding
            // constructor takes no parameter for them.
            id = 2131230905;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131230979;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231046;
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231088;
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.ll_abstract;
            LinearLayout llAbstract = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llAbstract == null) {
                break missingId;
            }
            id = R.id.ll_compare;
            LinearLayout llCompare = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llCompare == null) {
                break missingId;
            }
            id = R.id.ll_extract;
            LinearLayout llExtract = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llExtract == null) {
                break missingId;
            }
            id = R.id.ll_keyword;
            LinearLayout llKeyword = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llKeyword == null) {
                break missingId;
            }
            id = 2131231364;
            // Passed to the binding as placeholderView, which initView pads to fit the status bar.
            View placeholderView = ViewFinder.findChildViewById(id, view);
            if (placeholderView == null) {
                break missingId;
            }
            id = 2131231374;
            SlidingTabLayout tabLayout = (SlidingTabLayout) ViewFinder.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = 2131231475;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231476;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231524;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231525;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231547;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231550;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231551;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131231645;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when every lookup above has found its view.
            return new WritingHomeBinding((ConstraintLayout) view, ctlContinue, ctlExtend, ctlModify,
                    ctlPolish, llAbstract, llCompare, llExtract, llKeyword, placeholderView, tabLayout,
                    viewPager);
        }
        // Reached only through a break. getResourceName turns the stored id into a resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        RecyclerUtils.fitStatusBar(binding.placeholderView);
        // A fresh list is built each time, so fragments from an earlier view are not kept. The
        // empty Bundles give both pages non-null arguments.
        fragments = new ArrayList();
        createFragment = new RecordExportFragment();
        createFragment.setArguments(new Bundle());
        recordFragment = new RecordListFragment();
        recordFragment.setArguments(new Bundle());
        fragments.add(createFragment);
        fragments.add(recordFragment);

        // The child fragment manager ties the pages to this fragment's lifecycle. The adapter
        // reads fragments and titles from this host on each call.
        binding.viewPager.setAdapter(new ArrayPagerAdapter(this, getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new NoOpPageListener());
        // The tab strip is bound after the adapter is set, so the tabs can take their titles from
        // it.
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public void initData() {
        // All eight grid entries share this fragment as listener, and onClick tells them apart by
        // view id.
        binding.ctlExtend.setOnClickListener(this);
        binding.ctlModify.setOnClickListener(this);
        binding.ctlPolish.setOnClickListener(this);
        binding.ctlContinue.setOnClickListener(this);
        binding.llExtract.setOnClickListener(this);
        binding.llAbstract.setOnClickListener(this);
        binding.llKeyword.setOnClickListener(this);
        binding.llCompare.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Activity-scoped, so these observers see the same errorData and loadingData as
        // RecordListFragment.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        viewModel.errorData.observe(this, new ResultObserver(25, this));
        viewModel.loadingData.observe(this, new ActivityLiveDataObserver(17, this));
    }

    @Override
    public void onClick(View v) {
        // Each case opens one activity and logs an event named after the entry. Ids without a case
        // do nothing.
        switch (v.getId()) {
            case R.id.ctl_continue:
                launchActivity(TextContinueActivity.class);
                ViewFinder.trackEvent("文章续写");
                break;
            case R.id.ctl_extend:
                launchActivity(SmartCreateActivity.class);
                ViewFinder.trackEvent("AI智能创作");
                break;
            case R.id.ctl_modify:
                launchActivity(TextModifyActivity.class);
                ViewFinder.trackEvent("文章改写");
                break;
            case R.id.ctl_polish:
                launchActivity(TextPolishActivity.class);
                ViewFinder.trackEvent("文章润色");
                break;
            case R.id.ll_abstract:
                launchActivity(TextAbstractActivity.class);
                ViewFinder.trackEvent("摘要生成");
                break;
            case R.id.ll_compare:
                launchActivity(TextCompareActivity.class);
                ViewFinder.trackEvent("文本比较");
                break;
            case R.id.ll_extract:
                launchActivity(TextExtractActivity.class);
                ViewFinder.trackEvent("文案提取");
                break;
            case R.id.ll_keyword:
                launchActivity(TextKeywordActivity.class);
                ViewFinder.trackEvent("关键字提取");
                break;
        }
    }
}
