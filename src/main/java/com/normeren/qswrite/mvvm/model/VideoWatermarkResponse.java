/*
 * Wraps a result as an int code, a msg and a BodyBean holding a title and a video_url. code reads
 * 0 and body reads null until set, so body needs a null check before its fields are read.
 */
package com.normeren.qswrite.mvvm.model;

public class VideoWatermarkResponse {

    private int code;
    private String msg;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested, so a BodyBean can be built and filled without any outer
     * VideoWatermarkResponse instance.
     */
    public static class BodyBean {

        private String title;
        private String video_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
