/*
 * Gson type token for parsing a JSON array into ArrayList<String>.
 */
package app.dialog;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class ToneListType extends TypeToken<ArrayList<String>> {
    public ToneListType() {}
}
