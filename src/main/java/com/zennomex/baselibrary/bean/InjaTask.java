/*
 * Extends Response with the identifiers of a task (url, docId, systemId, workFlowId, currentNodeId
 * and taskHistoryId) plus a workflow name and a send time. All eight fields are strings with
 * getters only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaTask extends Response {
    private String url;
    private String docId;
    private String systemId;
    private String workFlowId;
    private String currentNodeId;
    private String taskHistoryId;
    private String workFlowName;
    private String sendDateTime;

    public String getUrl() {
        return url;
    }

    public String getDocId() {
        return docId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public String getCurrentNodeId() {
        return currentNodeId;
    }

    public String getTaskHistoryId() {
        return taskHistoryId;
    }

    public String getWorkFlowName() {
        return workFlowName;
    }

    /**
     * Returned as the raw string; no date parsing happens in this class.
     */
    public String getSendDateTime() {
        return sendDateTime;
    }
}
