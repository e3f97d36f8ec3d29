/*
 * Pairs an int icon with a tool string; icon reads 0 and tool reads null until their setters run.
 */
package com.normeren.qswrite.mvvm.model;

public class ToolResponse {

    private int icon;
    private String tool;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTool() {
        return tool;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }
}
