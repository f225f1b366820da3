/*
 * Extends Response with the current unit name, two lists of ContactMain.Unit and a list of
 * Employee, all with getters only. The nested Employee holds a user id, an employee id, a name, an
 * avatar and a position name, also with getters only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.ArrayList;
import java.util.List;

public class UnitInfo extends Response {
    private String currentUnitName;
    /**
     * Declared as an ArrayList, while the other two lists are declared as List.
     */
    private ArrayList<ContactMain.Unit> unitInfos;
    private List<ContactMain.Unit> childUnits;
    private List<UnitInfo.Employee> employeeList;

    public String getCurrentUnitName() {
        return currentUnitName;
    }

    public ArrayList<ContactMain.Unit> getUnitInfos() {
        return unitInfos;
    }

    public List<ContactMain.Unit> getChildUnits() {
        return childUnits;
    }

    public List<UnitInfo.Employee> getEmployeeList() {
        return employeeList;
    }

    /**
     * This is the same type that UnitEmployee stores next to a unit.
     */
    public static class Employee {
        private String userId;
        private String employeeId;
        private String name;
        private String avatar;
        private String positionName;

        public String getAvatar() {
            return avatar;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getUserId() {
            return userId;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getName() {
            return name;
        }
    }
}
