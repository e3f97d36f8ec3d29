/*
 * Gives Gson the full generic type ArrayList<AnswerResponse>, which erasure would otherwise hide,
 * through TypeToken's subclass capture.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Gson 解析 AnswerResponse 列表时使用的类型
class AnswerListType extends TypeToken<ArrayList<AnswerResponse>> {
    public AnswerListType() {}
}
