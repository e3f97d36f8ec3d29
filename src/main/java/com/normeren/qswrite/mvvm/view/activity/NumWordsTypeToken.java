/*
 * Gson type for ArrayList<String>, used to parse the stored word-count choices.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class NumWordsTypeToken extends TypeToken<ArrayList<String>> {
    public NumWordsTypeToken() {}
}
