// Stand-in for the permission-tip library (com.calbedor.app.aim_tip.PermissionAimTipHelper), which
// no registry serves: the app-wide holder of the controller that explains, while permissions are
// being requested, what each one is used for.
package com.calbedor.app.aim_tip;

import android.app.Activity;

import com.calbedor.app.aim_tip.impl.TRSTipShowController;

public final class PermissionAimTipHelper {

    private static final PermissionAimTipHelper INSTANCE = new PermissionAimTipHelper();

    private TRSTipShowController showController;

    private PermissionAimTipHelper() {
    }

    public static PermissionAimTipHelper getInstance() {
        return INSTANCE;
    }

    public void setShowController(TRSTipShowController controller) {
        if (showController != null && showController != controller) {
            showController.dismiss();
        }
        showController = controller;
    }

    public TRSTipShowController getShowController() {
        return showController;
    }

    /** Shows the tips for the permissions (those without a tip are left out). */
    public void showTip(Activity activity, String... permissions) {
        if (showController != null) {
            showController.show(activity, permissions);
        }
    }

    public void dismissTip() {
        if (showController != null) {
            showController.dismiss();
        }
    }
}
