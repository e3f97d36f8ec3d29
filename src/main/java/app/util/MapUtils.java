package app.util;

import java.util.HashMap;

/** Builds the small request parameter maps the API calls take. */
public final class MapUtils {

    private MapUtils() {
    }

    /** A new map holding the one pair key = value. */
    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A new map holding the two pairs, in the order given (a repeated key keeps value2). */
    public static HashMap<String, Object> mapOf(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
