/*
 * Holds a single mp3url string, which reads null until setMp3url is called.
 */
package com.normeren.qswrite.mvvm.model;

public class UploadMp3Response {

    private String mp3url;

    public String getMp3url() {
        return mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }
}
