/*
 * A tip dialog with a title, a message, an OK label and an optional close icon, built through
 * Builder and shown at most once at a time. Builder copies its values into a new dialog. setView
 * inflates the layout, binds the views with ButterKnife and fills in the stored texts. OK closes
 * the dialog and then runs the listener, while the close icon only closes it. show is guarded by
 * isShow, which onDestroyView clears.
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

public class InjaSubAppUpdateDialog extends BaseTipDialogFragment {
    /**
     * Fragment tag used by the one-argument show.
     */
    private static final String TAG = "InjaSubAppUpdateDialog";
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_ok)
    TextView tvOk;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;

    /**
     * These values are read only in setView, so the setters must be called before the view is
     * built; changing them later does not refresh the texts on screen.
     */
    private String mTitle;
    private String mContent;
    private String mOkText;
    /**
     * When false, the close icon is set to GONE, so it takes no room in the layout.
     */
    private boolean showCancel = false;

    private SubAppUpdateDialogClickListener mListener;

    /**
     * True from the first show until onDestroyView; while true, further show calls on this
     * instance are ignored.
     */
    private boolean isShow = false;

    /**
     * A copy that the system rebuilt (after a rotation or a language switch) has lost its texts and
     * its OK action, so it closes; tapping the app again asks anew.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_dialog_subapp_update, container, false);
        ButterKnife.bind(this, view);

        // A title, content or OK text that was never set is null; setText then shows the view
        // empty.
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        tvOk.setText(mOkText);
        ivCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; with no listener, OK only closes it.
                InjaSubAppUpdateDialog.this.dismiss();
                if (mListener != null) {
                    mListener.onOkClick();
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InjaSubAppUpdateDialog.this.dismiss();
            }
        });

        return view;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getOkText() {
        return mOkText;
    }

    public void setOkText(String okText) {
        this.mOkText = okText;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public SubAppUpdateDialogClickListener getListener() {
        return mListener;
    }

    public void setListener(SubAppUpdateDialogClickListener listener) {
        this.mListener = listener;
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so that this same instance can be shown again after its
        // view is gone.
        isShow = false;
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Two quick calls, such as a double tap that shows the dialog twice, reach super.show only
        // once.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    public interface SubAppUpdateDialogClickListener {
        void onOkClick();
    }

    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private boolean showCancel = false;
        private SubAppUpdateDialogClickListener onOkClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder setOnOkClickListener(SubAppUpdateDialogClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        /**
         * Each call makes a new dialog, so one Builder can be reused. Values never set stay null,
         * and showCancel stays false.
         */
        public InjaSubAppUpdateDialog build() {
            InjaSubAppUpdateDialog dialog = new InjaSubAppUpdateDialog();

            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setOkText(okText);
            dialog.setShowCancel(showCancel);

            dialog.setListener(onOkClickListener);

            return dialog;
        }
    }
}
