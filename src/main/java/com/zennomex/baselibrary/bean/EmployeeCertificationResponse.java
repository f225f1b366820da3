/*
 * A Response that carries a list of EmployeeCertification entries and a total-element count, both
 * read-only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.List;

public class EmployeeCertificationResponse extends Response {
    private List<EmployeeCertification> content;
    /**
     * A stored count, kept separately from content.size().
     */
    private int totalElements;

    public List<EmployeeCertification> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
