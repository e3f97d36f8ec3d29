package app.dialog;

import com.normeren.qswrite.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import app.json.GsonTypeToken;

/**
 * Carries the full generic list type so Gson builds AnswerResponse elements rather than untyped
 * objects.
 */
class AnswerListType extends GsonTypeToken<ArrayList<AnswerResponse>> {
    public AnswerListType() {}
}
