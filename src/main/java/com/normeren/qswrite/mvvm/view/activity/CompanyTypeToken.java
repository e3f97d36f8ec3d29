/*
 * Gives Gson the runtime type ArrayList<AnswerResponse>, so the company list JSON can be parsed
 * without erasure.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CompanyTypeToken extends TypeToken<ArrayList<AnswerResponse>> {
    public CompanyTypeToken() {}
}
