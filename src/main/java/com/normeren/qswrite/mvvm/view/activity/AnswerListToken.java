package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import o5.GsonTypeToken;

/**
 * Carries the ArrayList<AnswerResponse> type for Gson, since generic arguments are erased at
 * runtime.
 */
class AnswerListToken extends GsonTypeToken<ArrayList<AnswerResponse>> {
}
