package util;

import app.util.AppInfoUtils;

/**
 * Word counting for the text-tool screens: the counted text is the input with all whitespace
 * removed, so callers take its length.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** The text without whitespace (same as AppInfoUtils.stripWhitespace); null gives "". */
    public static String countWords(String text) {
        return AppInfoUtils.stripWhitespace(text);
    }
}
