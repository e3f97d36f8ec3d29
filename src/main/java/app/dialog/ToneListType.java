package app.dialog;

import java.util.ArrayList;

import app.json.GsonTypeToken;

/**
 * Carries the generic list type so Gson returns the tones as a list of strings.
 */
class ToneListType extends GsonTypeToken<ArrayList<String>> {
    public ToneListType() {}
}
