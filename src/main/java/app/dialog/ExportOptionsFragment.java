/*
 * Presents a bottom sheet with three tappable rows for export choices. createBinding inflates the
 * layout and requires all three LinearLayout rows, throwing with the missing view's resource name
 * otherwise. initListener then gives each row a separate listener object, built with its own code
 * and this sheet. A callback may be stored through setOnExportClickListener. initArgs and initData
 * do nothing here.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import app.click.ActionClickListener;
import app.click.BaseBottomSheetDialog;
import app.click.ClickDispatcher;
import app.callback.ClickHandler;
import app.databinding.ExportOptionsBinding;
import app.view.ViewFinder;

/**
 * 导出选项底部对话框
 */
public final class ExportOptionsFragment extends BaseBottomSheetDialog {

    public static final int DEFAULT_MODE = 0;

    /**
     * This stays null until setOnExportClickListener is called.
     */
    public ExportClickListener exportListener;

    /**
     * 导出项点击监听接口
     */
    public interface ExportClickListener {
    }

    public ExportOptionsFragment() {
    }

    @Override
    public final void initArgs() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {
        // 设置各导出选项的点击事件监听器
        ((ExportOptionsBinding) binding).llChapter.setOnClickListener(new ClickHandler(13, this));
        ((ExportOptionsBinding) binding).llWordCount.setOnClickListener(new ClickDispatcher(16, this));
        ((ExportOptionsBinding) binding).llExport.setOnClickListener(new ActionClickListener(17, this));
    }

    /**
     * 设置导出点击监听器
     *
     * @param listener 导出点击监听器实例
     */
    public void setOnExportClickListener(ExportClickListener listener) {
        this.exportListener = listener;
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the parent only supplies layout parameters for the root.
        View root = layoutInflater.inflate(2131427445, viewGroup, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int missingId = 2131231134;
        LinearLayout llChapter = (LinearLayout) ViewFinder.findChildViewById(2131231134, root);
        // missingId is advanced before each lookup. So if llChapter exists but llWordCount does
        // not, the exception names the llWordCount resource.
        if (llChapter != null) {
            missingId = 2131231143;
            LinearLayout llWordCount = (LinearLayout) ViewFinder.findChildViewById(2131231143, root);
            if (llWordCount != null) {
                missingId = 2131231144;
                LinearLayout llExport = (LinearLayout) ViewFinder.findChildViewById(2131231144, root);
                if (llExport != null) {
                    // The cast throws ClassCastException if the layout's top view is not a
                    // FrameLayout.
                    return new ExportOptionsBinding((FrameLayout) root, llChapter, llWordCount, llExport);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
