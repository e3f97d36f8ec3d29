/*
 * Supplies Gson with the runtime type ArrayList<String> for parsing a stored JSON list.
 */
package app.dialog;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class WordListToken extends TypeToken<ArrayList<String>> {
    public WordListToken() {
        super();
    }
}
