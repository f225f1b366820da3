/*
 * Extends Response with a list of WorkflowSearchResult entries, the paging numbers size,
 * totalPages and totalElements, and an info string. Every field has only a getter. Unassigned ints
 * read 0, and the unassigned list and string read null.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.List;

public class InjaSearchWorkFlowRsp extends Response {
    private int size;
    private int totalPages;
    private List<WorkflowSearchResult> content;
    private int totalElements;
    private String info;

    public int getSize() {
        return size;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<WorkflowSearchResult> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public String getInfo() {
        return info;
    }
}
