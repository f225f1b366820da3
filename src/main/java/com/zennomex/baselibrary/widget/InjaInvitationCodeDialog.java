/*
 * Tip dialog with optional message text, an OK button that dismisses and then calls
 * TipClickListener.onOkClick, and a cancel button that only dismisses. Instances come from
 * Builder, which sets the content and listener through private setters and makes the dialog not
 * cancelable, so a back press or an outside touch does not close it. setView inflates and binds
 * the layout. The isShow flag is set in show and cleared in onDismiss, and it blocks a second show
 * of the same instance while it is up.
 */
package com.zennomex.baselibrary.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment;

/**
 * 邀请码弹框
 */
public class InjaInvitationCodeDialog extends BaseTipDialogFragment {
    private static final String TAG = "InjaInvitationCodeDialog";

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.btn_ok)
    TextView btnOK;

    /**
     * Null or empty content hides the text view in setView instead of leaving a blank line.
     */
    private String mContent;
    private TipClickListener clickListener;
    private boolean isShow = false;

    @Override
    protected View setView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_invitation_code_dialog, container, false);
        ButterKnife.bind(this, view);
        // Visibility is set both ways so the result depends only on mContent, not on the layout's
        // default.
        if (StringUtils.isEmpty(mContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        tvContent.setText(mContent);

        btnOK.setOnClickListener(v -> {
            // Dismiss comes first, then the callback; with a null listener the button just closes
            // the dialog.
            dismiss();
            if (clickListener != null) {
                clickListener.onOkClick();
            }
        });
        btnCancel.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Private, so only Builder sets the content, and it does so before setView reads mContent.
     */
    private void setContent(String content) {
        mContent = content;
    }

    private void setClickListener(TipClickListener click) {
        clickListener = click;
    }


    public static class Builder {
        private String content;
        private TipClickListener onOkClickListener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnOkClickListener(TipClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public InjaInvitationCodeDialog build() {
            // Each build returns a new dialog, so one Builder can produce several dialogs with the
            // same content and listener.
            final InjaInvitationCodeDialog invitationCodeDialog = new InjaInvitationCodeDialog();
            invitationCodeDialog.setContent(content);
            invitationCodeDialog.setClickListener(onOkClickListener);
            invitationCodeDialog.setCancelable(false);
            return invitationCodeDialog;
        }
    }

    public interface TipClickListener {
        void onOkClick();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after super.onDismiss, so isShow() still reads true while the base class handles
        // the dismiss.
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Repeated show calls on a shown instance are ignored until onDismiss resets the flag.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }
}
