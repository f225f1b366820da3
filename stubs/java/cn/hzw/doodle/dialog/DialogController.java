// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. (cn.hzw.doodle.dialog.DialogController)
// Asks for a text in a dialog. On OK the entered text is set as the tag of the clicked button and
// onOk is called with it; on cancel onCancel (if any) is called.
package cn.hzw.doodle.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Shows a plain EditText in an AlertDialog. OK stores the text as the clicked button's tag, then
 * calls onOk with that button. Cancel calls onCancel if one was given.
 */
public final class DialogController {

    private DialogController() {
    }

    public static AlertDialog showInputTextDialog(Activity activity, String text,
                                                  final View.OnClickListener onOk,
                                                  final View.OnClickListener onCancel) {
        final EditText input = new EditText(activity);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                final Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag(input.getText().toString());
                        dialog.dismiss();
                        if (onOk != null) {
                            onOk.onClick(v);
                        }
                    }
                });
                Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (onCancel != null) {
                            onCancel.onClick(v);
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }
}
