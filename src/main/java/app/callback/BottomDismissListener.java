package app.callback;

import app.dialog.MessageDialog;

/**
 * Bottom-button listener for MessageDialog. MessageDialog casts its listener to this class and
 * dismisses {@link #dialog} when OK is tapped. kind only records which caller built it (0 from
 * ExportFileCallback, 1 from ExportCallback); both behave the same.
 */
public final class BottomDismissListener implements MessageDialog.DialogBottomClickListener {
    public final MessageDialog dialog;
    public final int kind;

    public BottomDismissListener(MessageDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }
}
