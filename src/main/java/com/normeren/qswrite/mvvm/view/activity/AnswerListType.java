package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import o5.a_2;

// Gson 解析 AnswerResponse 列表时使用的类型
class AnswerListType extends a_2<ArrayList<AnswerResponse>> {
    /**
     * Created in CreateDetailsActivity only to read field b as Gson's target type.
     */
    public AnswerListType() {}
}
