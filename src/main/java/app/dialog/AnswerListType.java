/*
 * Gson type token that keeps the element type when parsing a JSON array into
 * ArrayList<AnswerResponse>.
 */
package app.dialog;

import com.normeren.qswrite.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class AnswerListType extends TypeToken<ArrayList<AnswerResponse>> {
    public AnswerListType() {}
}
