/*
 * Describes one file by name, path, length and date. The only constructor takes all four, so no
 * instance is built without passing each of them.
 */
package com.normeren.qswrite.mvvm.model;

public class TxtFileBean {

    private String fileName;
    private String filePath;
    /**
     * fileLength and fileDate are boxed Long, so they may be null, and unboxing a null one into a
     * long throws NullPointerException.
     */
    private Long fileLength;
    private Long fileDate;

    public TxtFileBean(String fileName, String filePath, Long fileLength, Long fileDate) {
        this.fileName = fileName;
        this.filePath = filePath;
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

    public Long getFileLength() {
        return fileLength;
    }

    public void setFileLength(Long fileLength) {
        this.fileLength = fileLength;
    }

    public Long getFileDate() {
        return fileDate;
    }

    public void setFileDate(Long fileDate) {
        this.fileDate = fileDate;
    }
}
