/*
 * Event object carrying one keyWord string from its constructor; it neither checks nor trims the
 * text.
 */
package com.normeren.qswrite.mvvm.model.event;

public class CreateSearchEvent {

    private String keyWord;

    public CreateSearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
