/*
 * An app-update prompt shows a title, a version code and a description, with an OK action and a
 * close icon. Builder collects the values and copies them into a new dialog through its setters.
 * setView then pushes them into the views when the dialog inflates and wires both clicks to the
 * AppUpdateDialogClickListener. The isForce flag controls whether the dialog can be cancelled and
 * whether OK closes it. The isShow flag, set in show and cleared in onDestroyView, stops the same
 * instance from being shown twice at once.
 */
package com.zennomex.baselibrary.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment;

public class InjaAppUpdateDialog extends BaseTipDialogFragment {
    private static final String TAG = "InjaAppUpdateDialog";
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_ok)
    TextView tvOk;
    @BindView(R2.id.tv_version_code)
    TextView tvVersionCode;

    private String mTitle;
    private String mVersionCode;
    private String mContent;

    /**
     * When true, back and outside taps cannot close the dialog, and OK leaves it open; only the
     * close icon dismisses it.
     */
    private boolean isForce = false;
    /**
     * True from a successful show until the view is destroyed, so it also reads true while the
     * dialog is closing.
     */
    private boolean isShow = false;


    private AppUpdateDialogClickListener onOkClickListener;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_dialog_app_update, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(mTitle);
        tvVersionCode.setText(mVersionCode);
        tvContent.setText(mContent);
        setCancelable(!isForce);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkClickListener != null) onOkClickListener.onOkClick();
                // In forced mode OK notifies the listener but keeps the dialog up, so the user
                // cannot continue past it.
                if (!isForce) dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon always dismisses, even in forced mode, after calling
                // onCancelClick.
                if (onOkClickListener != null) onOkClickListener.onCancelClick();
                dismiss();
            }
        });
        return view;
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public AppUpdateDialogClickListener getOnOkClickListener() {
        return onOkClickListener;
    }

    public void setOnOkClickListener(AppUpdateDialogClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag here lets the same instance be shown again once its view has been torn
        // down.
        isShow = false;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call while the dialog is already showing is ignored instead of adding the
        // fragment again.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    public interface AppUpdateDialogClickListener {
        void onOkClick();

        void onCancelClick();
    }

    public static class Builder {
        private String title;
        private String content;
        private boolean isForce = false;
        private AppUpdateDialogClickListener onOkClickListener;
        private String versionCode;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setIsForce(boolean isForce) {
            this.isForce = isForce;
            return this;
        }

        public Builder setOnOkClickListener(AppUpdateDialogClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        /**
         * Values left unset reach the dialog as null strings, and isForce as false.
         */
        public InjaAppUpdateDialog build() {
            InjaAppUpdateDialog injaAppUpdateDialog = new InjaAppUpdateDialog();
            injaAppUpdateDialog.setTitle(title);
            injaAppUpdateDialog.setContent(content);
            injaAppUpdateDialog.setVersionCode(versionCode);
            injaAppUpdateDialog.setForce(isForce);
            injaAppUpdateDialog.setOnOkClickListener(onOkClickListener);
            return injaAppUpdateDialog;
        }
    }
}
