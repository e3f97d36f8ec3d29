/*
 * Captures the generic type ArrayList<AnswerResponse> so Gson can deserialize cached JSON lists.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class AnswerListToken extends TypeToken<ArrayList<AnswerResponse>> {
}
