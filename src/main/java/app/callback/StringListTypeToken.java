/*
 * A Gson type token that keeps the generic type ArrayList<String> for deserialization.
 */
package app.callback;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class StringListTypeToken extends TypeToken<ArrayList<String>> {

    public StringListTypeToken() {
    }
}
