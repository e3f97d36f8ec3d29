/*
 * Event object carrying one keyWord, given at construction and changeable through setKeyWord; a
 * null keyWord is accepted.
 */
package com.normeren.qswrite.mvvm.model.event;

public class AudioSearchEvent {

    private String keyWord;

    public AudioSearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
