package app.callback;

import java.util.ArrayList;

import app.reflect.GsonTypeToken;

/**
 * The subclass captures ArrayList<String> as a generic type that Gson can read at runtime.
 */
class StringListTypeToken extends GsonTypeToken<ArrayList<String>> {

    public StringListTypeToken() {
    }
}
