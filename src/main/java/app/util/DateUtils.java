package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times in the device's time zone with one of the fixed patterns. */
public final class DateUtils {

    /**
     * The patterns in use. The values are this build's choice, kept file-name safe where a
     * caller puts the time in a path: ALL_TIME gives "2024-01-31 09:05:07" and ALL_TIME_S gives
     * "20240131090507".
     */
    public enum Pattern {
        ONLY_DAY("yyyy-MM-dd"),
        ONLY_MINUTE("yyyy-MM-dd HH:mm"),
        ALL_TIME("yyyy-MM-dd HH:mm:ss"),
        ALL_TIME_S("yyyyMMddHHmmss"),
        ALL_TIME_HMS("yyyyMMddHHmmss");

        public final String value;

        Pattern(String value) {
            this.value = value;
        }
    }

    private DateUtils() {
    }

    /** millis (epoch milliseconds) formatted with pattern. */
    public static String format(long millis, Pattern pattern) {
        return new SimpleDateFormat(pattern.value, Locale.CHINA).format(new Date(millis));
    }

    /** The current time formatted with pattern. */
    public static String getCurrentDate(Pattern pattern) {
        return format(System.currentTimeMillis(), pattern);
    }
}
