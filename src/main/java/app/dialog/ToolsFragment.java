/*
 * Bottom sheet with six action rows for a single work. initListener attaches each row to one of
 * three listener classes, built with mode 0 or 1 and this sheet. When tapped, each listener
 * dismisses the sheet and reads moreListener, which setOnMoreClickListener must set for a tap to
 * do anything beyond closing. Copy and Word export go to ExportClickListener, rename and delete to
 * DialogClickListener, and text export and batch creation to ToolClickListener.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.click.BaseBottomSheetDialog;

import androidx.viewbinding.ViewBinding;

import databinding.ToolsBinding;

import app.view.ViewFinder;

public final class ToolsFragment extends BaseBottomSheetDialog {
    /**
     * Declared as the nested interface, but the listener classes cast it to the app.article
     * MoreClickListener to reach the works fragment and the work ID. While it is null, taps only
     * close the sheet.
     */
    public MoreClickListener moreListener;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131427447, parent, false);
        // id holds the ID being checked so the exception names the first missing view. Eight rows
        // are required; six go to ToolsBinding and two are checked only for presence.
        int id = 2131231126;
        LinearLayout staticFlowLayout1 = (LinearLayout) ViewFinder.findChildViewById(2131231126, view);
        if (staticFlowLayout1 != null) {
            id = 2131231130;
            if (((LinearLayout) ViewFinder.findChildViewById(2131231130, view)) != null) {
                id = 2131231134;
                LinearLayout staticFlowLayout2 = (LinearLayout) ViewFinder.findChildViewById(2131231134, view);
                if (staticFlowLayout2 != null) {
                    id = 2131231138;
                    LinearLayout staticFlowLayout3 = (LinearLayout) ViewFinder.findChildViewById(2131231138, view);
                    if (staticFlowLayout3 != null) {
                        id = 2131231143;
                        LinearLayout staticFlowLayout4 = (LinearLayout) ViewFinder.findChildViewById(2131231143, view);
                        if (staticFlowLayout4 != null) {
                            id = 2131231144;
                            LinearLayout staticFlowLayout5 = (LinearLayout) ViewFinder.findChildViewById(2131231144, view);
                            if (staticFlowLayout5 != null) {
                                id = 2131231165;
                                LinearLayout staticFlowLayout6 = (LinearLayout) ViewFinder.findChildViewById(2131231165, view);
                                if (staticFlowLayout6 != null) {
                                    id = 2131231175;
                                    if (((LinearLayout) ViewFinder.findChildViewById(2131231175, view)) != null) {
                                        // The root must be a FrameLayout, or this cast throws
                                        // ClassCastException.
                                        return new ToolsBinding(((FrameLayout) view), staticFlowLayout1, staticFlowLayout2, staticFlowLayout3, staticFlowLayout4, staticFlowLayout5, staticFlowLayout6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void initArgs() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        // Each mode number means different things in different classes. For example, mode 1 is
        // Word export in ExportClickListener but delete in DialogClickListener.
        LinearLayout layout = ((ToolsBinding) this.binding).llCopy;
        layout.setOnClickListener(new ExportClickListener(this, 0));
        LinearLayout staticFlowLayout = ((ToolsBinding) this.binding).llRename;
        staticFlowLayout.setOnClickListener(new DialogClickListener(this, 0));
        LinearLayout staticFlowLayout1 = ((ToolsBinding) this.binding).llExportTxt;
        staticFlowLayout1.setOnClickListener(new ToolClickListener(this, 0));
        // The local variables are reused for later rows; only the listener objects keep their
        // references.
        layout = ((ToolsBinding) this.binding).llExportWord;
        layout.setOnClickListener(new ExportClickListener(this, 1));
        staticFlowLayout = ((ToolsBinding) this.binding).llDelete;
        staticFlowLayout.setOnClickListener(new DialogClickListener(this, 1));
        staticFlowLayout1 = ((ToolsBinding) this.binding).llBatchCreate;
        staticFlowLayout1.setOnClickListener(new ToolClickListener(this, 1));
    }

    public final void setOnMoreClickListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * Declares no methods; the listener classes reach the data through a cast.
     */
    public interface MoreClickListener {
    }
}
