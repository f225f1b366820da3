/*
 * Describes menus per organization as a Response. The top level holds a list of OrgMenuInfo, each
 * pairing an organization id with one MenuCategories. That object holds four Application lists and
 * a list of CategoryMenus, and each CategoryMenus carries its own Application list with icon, id,
 * name and tenant id strings. Only CategoryMenus has setters, so its entries can be edited after
 * loading; the other levels are read-only here.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.ArrayList;
import java.util.List;

public class Menus extends Response {
    /**
     * Has no setter, so it stays null unless filled from outside; check for null before iterating.
     */
    private List<Menus.OrgMenuInfo> menuInfo;

    public List<Menus.OrgMenuInfo> getMenuInfo() {
        return menuInfo;
    }

    /**
     * One category: its list of Application entries plus icon, id, name and tenant id strings, all
     * with getters and setters.
     */
    public static class CategoryMenus {
        private ArrayList<Application> menuVersionDTOList;
        private String categoryIcon;
        private String categoryId;
        private String categoryName;
        private String tenantId;

        public ArrayList<Application> getMenuVersionDTOList() {
            return menuVersionDTOList;
        }

        /**
         * Stores the given list itself, not a copy, so later edits to the caller's list show here.
         */
        public void setMenuVersionDTOList(ArrayList<Application> menuVersionDTOList) {
            this.menuVersionDTOList = menuVersionDTOList;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }

    /**
     * Four separate Application lists (commonsApplication, contactMenus, mineMenus and
     * mainApplication) plus the list of CategoryMenus, all with getters only.
     */
    public static class MenuCategories {
        private ArrayList<Application> commonsApplication;
        private ArrayList<Application> contactMenus;
        private ArrayList<Application> mineMenus;
        private ArrayList<Application> mainApplication;
        private ArrayList<Menus.CategoryMenus> categoryMenus;

        public ArrayList<Application> getCommonsApplication() {
            return commonsApplication;
        }

        public ArrayList<Application> getContactMenus() {
            return contactMenus;
        }

        public ArrayList<Application> getMineMenus() {
            return mineMenus;
        }

        public ArrayList<Application> getMainApplication() {
            return mainApplication;
        }

        public ArrayList<Menus.CategoryMenus> getCategoryMenus() {
            return categoryMenus;
        }
    }

    /**
     * Links one organization id to its MenuCategories through the field and getter named
     * menuCateories.
     */
    public static class OrgMenuInfo {
        private Menus.MenuCategories menuCateories;
        private String organizationId;

        public Menus.MenuCategories getMenuCateories() {
            return menuCateories;
        }

        public String getOrganizationId() {
            return organizationId;
        }
    }
}
