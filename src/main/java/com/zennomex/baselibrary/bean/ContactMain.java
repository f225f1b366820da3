/*
 * A read-only tenant entry holding an id, a name, a master flag and a list of Unit records, each
 * exposed only through getters.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class ContactMain {
    private String tenantId;
    private String tenantName;
    /** True for the user's master tenant. */
    private boolean master;
    /** The tenant's top-level units. */
    private List<ContactMain.Unit> units;

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public boolean isMaster() {
        return master;
    }

    public List<ContactMain.Unit> getUnits() {
        return units;
    }

    /**
     * A Unit record with a name, its own id and a parent unit id, all read-only strings.
     */
    public static class Unit {
        private String unitName;
        private String unitId;
        private String parentUnitId;

        public String getUnitName() {
            return unitName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getParentUnitId() {
            return parentUnitId;
        }
    }
}
