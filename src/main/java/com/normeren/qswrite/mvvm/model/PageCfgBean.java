package com.normeren.qswrite.mvvm.model;

import java.util.List;

/**
 * Describes one entry of CreateDetailsResponse.pagecfg by type, title, prompt, a boolean flag, a
 * word limit and a list of strings.
 */
public class PageCfgBean {

    private String type;
    private String title;
    private String prompt;
    private boolean ismust;
    /**
     * maxword is a boxed Integer, so null means no value was set. Unboxing it without a check
     * throws NullPointerException.
     */
    private Integer maxword;
    private List<String> elearr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * The accessor for the boolean uses a get prefix rather than is, so code calling it must use
     * getIsmust.
     */
    public boolean getIsmust() {
        return ismust;
    }

    public void setIsmust(boolean ismust) {
        this.ismust = ismust;
    }

    public Integer getMaxword() {
        return maxword;
    }

    public void setMaxword(Integer maxword) {
        this.maxword = maxword;
    }

    public List<String> getElearr() {
        return elearr;
    }

    public void setElearr(List<String> elearr) {
        this.elearr = elearr;
    }
}
