/*
 * Holds a flat set of configuration values: ten strings and one Integer, each null until set, with
 * getters and setters only and no defaults or checks.
 */
package com.normeren.qswrite.mvvm.model;

public class AppCfgBean {

    private String qyid;
    private String kfurl;
    private String qsyappid;
    private String qsyappsecret;
    private String vipequityimg;
    private String invitationurl;
    private String tutorialurl;
    /**
     * maxWords is the only Integer, so a caller that unboxes it into an int must handle null first
     * or get a NullPointerException.
     */
    private Integer maxWords;
    private String speechvender;
    /**
     * issensitivecheck is a String, not a boolean, so any on or off meaning depends on how callers
     * compare its text.
     */
    private String issensitivecheck;
    /**
     * companytype is also a field of AnswerResponse.
     */
    private String companytype;

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getKfurl() {
        return kfurl;
    }

    public void setKfurl(String kfurl) {
        this.kfurl = kfurl;
    }

    public String getQsyappid() {
        return qsyappid;
    }

    public void setQsyappid(String qsyappid) {
        this.qsyappid = qsyappid;
    }

    public String getQsyappsecret() {
        return qsyappsecret;
    }

    public void setQsyappsecret(String qsyappsecret) {
        this.qsyappsecret = qsyappsecret;
    }

    public String getVipequityimg() {
        return vipequityimg;
    }

    public void setVipequityimg(String vipequityimg) {
        this.vipequityimg = vipequityimg;
    }

    public String getInvitationurl() {
        return invitationurl;
    }

    public void setInvitationurl(String invitationurl) {
        this.invitationurl = invitationurl;
    }

    public String getTutorialurl() {
        return tutorialurl;
    }

    public void setTutorialurl(String tutorialurl) {
        this.tutorialurl = tutorialurl;
    }

    public Integer getMaxWords() {
        return maxWords;
    }

    public void setMaxWords(Integer maxWords) {
        this.maxWords = maxWords;
    }

    public String getSpeechvender() {
        return speechvender;
    }

    public void setSpeechvender(String speechvender) {
        this.speechvender = speechvender;
    }

    public String getIssensitivecheck() {
        return issensitivecheck;
    }

    public void setIssensitivecheck(String issensitivecheck) {
        this.issensitivecheck = issensitivecheck;
    }

    public String getCompanytype() {
        return companytype;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }
}
