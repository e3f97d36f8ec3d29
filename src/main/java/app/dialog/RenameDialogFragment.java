/*
 * Shows a centred, full-width dialog with a text field, a close image and a confirm text, and
 * returns the entered name through an optional listener. onCreate copies the title from the
 * arguments and initView prefills the field with it. createBinding inflates and checks the
 * children, initData shapes the window, and initListener sends both taps to onClick.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.R;

import app.click.BaseFragment;
import app.databinding.RenameBinding;
import app.view.ViewFinder;
import android.graphics.drawable.ColorDrawable;

/**
 * Centred dialog for renaming a work. The optional "title" argument prefills the field; confirm
 * hands the trimmed, non-empty name to the listener.
 */
public final class RenameDialogFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until setOnClickBottomListener is called; a valid confirm with no listener still closes
     * the dialog and drops the name.
     */
    public OnRenameListener renameListener;

    /**
     * Null when no arguments were passed or they lack a "title" entry, since Bundle.getString
     * returns null for a missing key.
     */
    public String title;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.title = arguments.getString("title");
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        View root = inflater.inflate(R.layout.dialog_rename, group, false);
        // viewId tracks the lookup in progress, so the exception names the first missing child;
        // without titleEdit it names R.id.titleEdit.
        int viewId = R.id.ivClose;
        ImageView closeImage = (ImageView) ViewFinder.findChildViewById(viewId, root);
        if (closeImage != null) {
            viewId = R.id.titleEdit;
            EditText titleEdit = (EditText) ViewFinder.findChildViewById(viewId, root);
            if (titleEdit != null) {
                viewId = R.id.tvConfirm;
                TextView confirmText = (TextView) ViewFinder.findChildViewById(viewId, root);
                if (confirmText != null) {
                    // The layout's root element must be a LinearLayout for this cast to succeed.
                    return new RenameBinding((LinearLayout) root, closeImage, titleEdit, confirmText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The field is prefilled only for a non-empty title, with the caret at the end.
        if (!TextUtils.isEmpty(this.title)) {
            RenameBinding renameBinding = (RenameBinding) this.binding;
            renameBinding.titleEdit.setText(this.title);
            // Example: a title "Draft" sets the text and places the caret at offset 5, after the
            // last character.
            renameBinding.titleEdit.setSelection(renameBinding.titleEdit.getText().length());
        }
    }

    @Override
    public final void initData() {
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Colour 0 is fully transparent and replaces the window's default background.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((RenameBinding) this.binding).ivClose.setOnClickListener(this);
        ((RenameBinding) this.binding).tvConfirm.setOnClickListener(this);
    }

    @Override
    public final void initArgs() {
    }

    public void setOnClickBottomListener(OnRenameListener listener) {
        this.renameListener = listener;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // A tap on any view other than ivClose and tvConfirm matches neither branch and does
        // nothing.
        if (id == R.id.ivClose) {
            this.dismiss();
        } else if (id == R.id.tvConfirm) {
            // Input made only of spaces counts as empty and keeps the dialog open.
            String name = ((RenameBinding) this.binding).titleEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // The method returns before dismiss, so the dialog and its typed text stay in
                // place for correction.
                this.showToast("请输入名称");
                return;
            }
            // Dismiss comes before the callback, and the callback gets the trimmed text: input "
            // Essay " arrives as "Essay".
            this.dismiss();
            if (this.renameListener != null) {
                this.renameListener.onRename(name);
            }
        }
    }

    public interface OnRenameListener {
        void onRename(String name);
    }
}
