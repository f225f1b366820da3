/*
 * Shows a bottom sheet with a company name and two actions: the close icon only dismisses, and the
 * join button dismisses and then calls the JoinCompanyListener. ButterKnife.bind in onCreateView
 * connects the bound field and the two click methods through
 * InjaCompanyInviteCodeDialog_ViewBinding, and only then is the name written into the text view.
 * The isShow flag is set in show and cleared in onDismiss, so one instance cannot be shown twice
 * at once. Callers must call setListener before the dialog starts, because onStart closes any
 * instance whose listener is still null.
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
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennomex.baselibrary.R;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

/**
 * 企业邀请码弹框
 */
public class InjaCompanyInviteCodeDialog extends BottomSheetDialogFragment {
    /**
     * Fragment tag that show(FragmentManager) passes on, so the FragmentManager can find the shown
     * dialog by it.
     */
    private static final String TAG = "InjaMoreLoginMethodDialog";

    @BindView(R.id.tv_company_name_content)
    TextView tvCompanyName;

    private String companyName;
    /**
     * 是否显示
     */
    private boolean isShow = false;
    private JoinCompanyListener listener;

    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its company name and listener.
     */
    public InjaCompanyInviteCodeDialog() {
    }

    /**
     * The name is only stored here; onCreateView copies it into tvCompanyName, so a null name
     * leaves the text view empty.
     */
    public InjaCompanyInviteCodeDialog(String companyName) {
        this.companyName = companyName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The begin and end instrumentation calls wrap the whole view creation, so inflation and
        // binding fall between them.
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog");
        View view = inflater.inflate(R.layout.inja_dialog_company_invite_code, container, false);
        // Binding must run before the setText below, since tvCompanyName stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        tvCompanyName.setText(companyName);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog");
        return view;
    }


    /**
     * Must be called before the dialog reaches onStart; otherwise onStart sees a null listener and
     * closes the dialog.
     */
    public void setListener(JoinCompanyListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.iv_cancel)
    public void doCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_join_company)
    public void joinCompany() {
        // Dismiss runs first, so the listener acts after the sheet has started closing; with a
        // null listener the button only closes it.
        dismiss();
        if (listener != null) {
            listener.doJoinCompany();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Blocks a second show on the same instance before onDismiss clears the flag, which would
        // otherwise commit another add of an already-added fragment.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing the flag here lets the same instance be shown again after any dismissal,
        // including one not started by this class.
        isShow = false;
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        // Bottom sheet style used for the dialog window in place of the default theme.
        return R.style.AppBottomSheetFragment;
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaCompanyInviteCodeDialog");
    }

    public interface JoinCompanyListener {

        void doJoinCompany();

    }
}
