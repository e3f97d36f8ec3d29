/*
 * Carries two lists of strings, numwords and tones. Either list is null until its setter runs, so
 * callers must check before iterating.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class WriteConfigResponse {

    private List<String> numwords;
    private List<String> tones;

    public List<String> getNumwords() {
        return numwords;
    }

    public void setNumwords(List<String> numwords) {
        this.numwords = numwords;
    }

    public List<String> getTones() {
        return tones;
    }

    public void setTones(List<String> tones) {
        this.tones = tones;
    }
}
