/*
 * Holds a list of SentencesBean items. The list is null rather than empty until set.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class FlashResultBean {

    private List<SentencesBean> sentences;

    public List<SentencesBean> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentencesBean> sentences) {
        this.sentences = sentences;
    }
}
