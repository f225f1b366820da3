// Stand-in for the permission-tip library (com.calbedor.app.aim_tip.impl.view.DialogStyleData),
// which no registry serves: the app's layouts for the tip dialog and its rows. The stand-in's
// controller builds its views in code and keeps these only for reference.
package com.calbedor.app.aim_tip.impl.view;

public class DialogStyleData {

    private final int dialogLayoutId;
    private final int itemLayoutId;

    public DialogStyleData(int dialogLayoutId, int itemLayoutId) {
        this.dialogLayoutId = dialogLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public int getDialogLayoutId() {
        return dialogLayoutId;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }
}
