/*
 * Gson type for ArrayList<String>, used to parse the stored tone choices.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TonesTypeToken extends TypeToken<ArrayList<String>> {
    public TonesTypeToken() {}
}
