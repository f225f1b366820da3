package com.zennomex.baselibrary.rxbus;

/**
 * An app was added to (operation 1) or removed from (operation 2) the common apps.
 */
public class UpdateCommonAppEvent {
    public int operation;
    public String menuId;

    public UpdateCommonAppEvent() {
    }

    public UpdateCommonAppEvent(int operation, String menuId) {
        this.operation = operation;
        this.menuId = menuId;
    }
}
