package com.zennomex.baselibrary.rxbus;

/**
 * A button on the one-tap login page was tapped; type tells which one.
 */
public class ClickJVerifyDialogEvent {
    private int type;

    public ClickJVerifyDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
