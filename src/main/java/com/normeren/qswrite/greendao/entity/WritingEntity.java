/*
 * Holds one row of the WRITING_ENTITY table as a greenDAO entity, read and written by
 * WritingEntityDao.
 */
package com.normeren.qswrite.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WritingEntity {

    /**
     * Null until the row is inserted; WritingEntityDao.updateKeyAfterInsert then fills in the new
     * row id.
     */
    @Id(autoincrement = true)
    private Long nonSenseId;
    private String text;
    private boolean isCurrentShow;
    private long cTime;

    public WritingEntity() {
    }

    /**
     * WritingEntityDao.readEntity calls this with the columns in order _id, TEXT, IS_CURRENT_SHOW,
     * C_TIME.
     */
    public WritingEntity(Long nonSenseId, String text, boolean isCurrentShow, long cTime) {
        this.nonSenseId = nonSenseId;
        this.text = text;
        this.isCurrentShow = isCurrentShow;
        this.cTime = cTime;
    }

    public Long getNonSenseId() {
        return nonSenseId;
    }

    public void setNonSenseId(Long nonSenseId) {
        this.nonSenseId = nonSenseId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getIsCurrentShow() {
        return isCurrentShow;
    }

    public void setIsCurrentShow(boolean isCurrentShow) {
        this.isCurrentShow = isCurrentShow;
    }

    public long getCTime() {
        return cTime;
    }

    public void setCTime(long cTime) {
        this.cTime = cTime;
    }
}
