/*
 * Wraps a list of MaintenanceInfo entries, each pairing a menu id with a description.
 * getMaintenanceList hands out the list itself, and only menuId can be changed afterwards.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class AppMaintenanceList {
    private List<AppMaintenanceList.MaintenanceInfo> maintenanceList;

    public List<AppMaintenanceList.MaintenanceInfo> getMaintenanceList() {
        return maintenanceList;
    }

    public static class MaintenanceInfo {
        private String maintenanceDescribe;
        private String menuId;

        public String getMaintenanceDescribe() {
            return maintenanceDescribe;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }
    }
}
