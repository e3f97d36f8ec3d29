package app.dialog;

import java.util.ArrayList;

import typetoken.GsonTypeToken;

/**
 * Carries the type ArrayList<String> so Gson can decode the preset list.
 */
class WordListToken extends GsonTypeToken<ArrayList<String>> {
    public WordListToken() {
        super();
    }
}
