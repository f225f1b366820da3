/*
 * A mutable organisation record holding an id, a name and a list of Dept entries. Every field has
 * a getter and a setter, and setUnits stores the given list reference without copying it, so later
 * changes to that list show through getUnits.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class ContactCompany {
    private List<ContactCompany.Dept> units;
    private String organizationId;
    private String organizationName;

    public List<ContactCompany.Dept> getUnits() {
        return units;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setUnits(List<ContactCompany.Dept> units) {
        this.units = units;
    }

    /**
     * One department: an id and a name, both mutable strings.
     */
    public static class Dept {
        private String deptId;
        private String deptName;

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
