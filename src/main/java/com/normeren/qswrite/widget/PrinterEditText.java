package com.normeren.qswrite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that types its text out one character at a time, like a printer. printIndex is the
 * number of characters shown so far and printRunnable shows the next one; removing printRunnable
 * stops the typing.
 */
public class PrinterEditText extends EditText {

    /** Set through setOnWriteTextChangedListener. */
    public interface OnWriteTextChangedListener {
    }

    /** Delay between two typed characters. */
    private static final long PRINT_INTERVAL = 30L;

    public int printIndex;
    private String printContent = "";
    private OnWriteTextChangedListener writeTextChangedListener;

    public final Runnable printRunnable = new Runnable() {
        @Override
        public void run() {
            if (printIndex < printContent.length()) {
                printIndex++;
                setText(printContent.substring(0, printIndex));
                setSelection(printIndex);
                postDelayed(this, PRINT_INTERVAL);
            }
        }
    };

    public PrinterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWriteTextChangedListener(OnWriteTextChangedListener listener) {
        this.writeTextChangedListener = listener;
    }

    /**
     * Types text out from the first character.
     */
    public void printText(String text) {
        removeCallbacks(printRunnable);
        printContent = text == null ? "" : text;
        printIndex = 0;
        post(printRunnable);
    }

    /**
     * Shows a growing text, such as a streamed answer that arrives as the whole text so far: the
     * typing goes on from the characters already shown. A text that does not start with what is
     * shown is typed out again from the start.
     */
    public void showText(String text) {
        String content = text == null ? "" : text;
        removeCallbacks(printRunnable);
        if (printIndex > content.length() || !content.startsWith(printContent.substring(0, Math.min(printIndex, printContent.length())))) {
            printIndex = 0;
        }
        printContent = content;
        post(printRunnable);
    }

    /** Stops the typing and shows the whole text at once, as a save needs it. */
    public void finishPrinting() {
        removeCallbacks(printRunnable);
        if (printIndex < printContent.length()) {
            printIndex = printContent.length();
            setText(printContent);
            setSelection(printIndex);
        }
    }

    /**
     * Same as showText: the content is typed out, going on from what is already shown.
     */
    public void setContent(String text) {
        showText(text);
    }
}
