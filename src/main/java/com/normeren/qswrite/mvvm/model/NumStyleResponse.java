/*
 * Describes one entry by descname, desctext, numwords and tones, all as strings. numwords is text,
 * not a number, so a caller that limits length by it must parse it and handle null or non-numeric
 * values.
 */
package com.normeren.qswrite.mvvm.model;

public class NumStyleResponse {

    private String descname;
    private String desctext;
    private String numwords;
    private String tones;

    public String getDescname() {
        return descname;
    }

    public void setDescname(String descname) {
        this.descname = descname;
    }

    public String getDesctext() {
        return desctext;
    }

    public void setDesctext(String desctext) {
        this.desctext = desctext;
    }

    public String getNumwords() {
        return numwords;
    }

    public void setNumwords(String numwords) {
        this.numwords = numwords;
    }

    public String getTones() {
        return tones;
    }

    public void setTones(String tones) {
        this.tones = tones;
    }
}
