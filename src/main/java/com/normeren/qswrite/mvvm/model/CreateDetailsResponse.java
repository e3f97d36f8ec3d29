/*
 * Groups a template string, a setdesc string, a list of mzelement strings and a list of
 * PageCfgBean entries into one response.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class CreateDetailsResponse {

    private String template;
    private String setdesc;
    private List<String> mzelement;
    /**
     * Each PageCfgBean here has its own type, title, prompt, flag and limit. The list is null, not
     * empty, when unset.
     */
    private List<PageCfgBean> pagecfg;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getSetdesc() {
        return setdesc;
    }

    public void setSetdesc(String setdesc) {
        this.setdesc = setdesc;
    }

    public List<String> getMzelement() {
        return mzelement;
    }

    public void setMzelement(List<String> mzelement) {
        this.mzelement = mzelement;
    }

    public List<PageCfgBean> getPagecfg() {
        return pagecfg;
    }

    public void setPagecfg(List<PageCfgBean> pagecfg) {
        this.pagecfg = pagecfg;
    }
}
