/*
 * Pairs a ContactMain.Unit with a UnitInfo.Employee; either one stays null until its setter is
 * called.
 */
package com.zennomex.baselibrary.bean;

public class UnitEmployee {
    private ContactMain.Unit unit;
    private UnitInfo.Employee employee;

    public ContactMain.Unit getUnit() {
        return unit;
    }

    public void setUnit(ContactMain.Unit unit) {
        this.unit = unit;
    }

    public UnitInfo.Employee getEmployee() {
        return employee;
    }

    public void setEmployee(UnitInfo.Employee employee) {
        this.employee = employee;
    }
}
