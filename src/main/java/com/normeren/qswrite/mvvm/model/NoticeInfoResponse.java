/*
 * Describes one notice by type and content strings and a range from starttime to endtime.
 */
package com.normeren.qswrite.mvvm.model;

public class NoticeInfoResponse {

    private String type;
    private String content;
    /**
     * Both bounds are primitive longs, so unset ones read as 0. Nothing here checks that starttime
     * is not after endtime.
     */
    private long starttime;
    private long endtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
