/*
 * Exposes a flow name and a description through getters only. Nothing here sets them.
 */
package com.zennomex.baselibrary.bean;

public class WorkflowSearchResult {
    private String flowName;
    private String description;

    public String getFlowName() {
        return flowName;
    }

    public String getDescription() {
        return description;
    }
}
