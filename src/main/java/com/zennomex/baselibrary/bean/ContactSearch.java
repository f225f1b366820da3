/*
 * A generic search page whose content list holds rows of type T. The nested Employee and Unit
 * classes are the two row types declared here, and each is read-only and carries the id and name
 * of the tenant it belongs to.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

/**
 * One page of a contact or unit search.
 */
public class ContactSearch<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    /**
     * Employee row holding a user id, an employee id and a name, as strings.
     */
    public static class Employee {
        private String userId;
        private String tenantId;
        private String tenantName;
        private String employeeId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Unit row holding a unit id and a unit name beside the tenant fields.
     */
    public static class Unit {
        private String unitId;
        private String unitName;
        private String tenantId;
        private String tenantName;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }
    }
}
