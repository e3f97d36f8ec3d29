/*
 * Describes one audio file by name, path, an int duration, and a long length and date. It also
 * carries a playStatus that the constructor leaves at 0 and only setPlayStatus changes.
 */
package com.normeren.qswrite.mvvm.model;

public class AudioFileBean {

    private String fileName;
    private String filePath;
    private int fileDuration;
    private long fileLength;
    private long fileDate;
    private int playStatus;

    /**
     * There is no no-argument constructor, so every instance is built with all five file values.
     */
    public AudioFileBean(String fileName, String filePath, int fileDuration, long fileLength, long fileDate) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileDuration = fileDuration;
        this.fileLength = fileLength;
        this.fileDate = fileDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(int fileDuration) {
        this.fileDuration = fileDuration;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
