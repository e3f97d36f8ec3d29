/*
 * Holds the views of an editing result screen: a PrinterEditText for the body, a name field, back,
 * undo and redo icons, a bottom bar and several action texts. Two fields are extra names for
 * existing buttons: generateButton for tvFinish and generateContainer for tvRewrite. resultLayout
 * is the only field the constructor looks up by id itself rather than receiving.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normeren.qswrite.widget.PrinterEditText;

/** Views of layout activity_create_result (2131427362). */
public final class CreateResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PrinterEditText etContent;
    public final EditText etName;
    public final ImageView ivBack;
    public final ImageView ivRedo;
    public final ImageView ivUndo;
    public final LinearLayout llBottom;
    public final View statusBar;
    public final TextView tvCopy;
    public final TextView tvDelete;
    public final TextView tvExport;
    public final TextView tvFinish;
    public final TextView tvRewrite;
    public final TextView tvWordCount;
    public final TextView tvWrite;
    /** The finish button (tvFinish): disabled while the article streams, re-enabled after. */
    public final TextView generateButton;
    /** The rewrite button (tvRewrite): disabled while the article streams, re-enabled after. */
    public final TextView generateContainer;
    /** The block under the editor (id block169, 2131230889) shown with a result. */
    public final View resultLayout;

    /**
     * Callers pass only the listed views, and the three remaining fields are derived here, so the
     * root must already hold its children when the constructor runs.
     */
    public CreateResultBinding(LinearLayout rootView, PrinterEditText etContent, EditText etName, ImageView ivBack, ImageView ivRedo, ImageView ivUndo, LinearLayout llBottom, View statusBar, TextView tvCopy, TextView tvDelete, TextView tvExport, TextView tvFinish, TextView tvRewrite, TextView tvWordCount, TextView tvWrite) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivRedo = ivRedo;
        this.ivUndo = ivUndo;
        this.llBottom = llBottom;
        this.statusBar = statusBar;
        this.tvCopy = tvCopy;
        this.tvDelete = tvDelete;
        this.tvExport = tvExport;
        this.tvFinish = tvFinish;
        this.tvRewrite = tvRewrite;
        this.tvWordCount = tvWordCount;
        this.tvWrite = tvWrite;
        // These are aliases, so enabling or disabling generateButton also changes tvFinish, and
        // generateContainer likewise changes tvRewrite.
        this.generateButton = tvFinish;
        this.generateContainer = tvRewrite;
        // findViewById searches the root's descendants and returns null when none has this id, so
        // code reading resultLayout must allow for null.
        this.resultLayout = rootView.findViewById(2131230889);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
