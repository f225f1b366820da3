/*
 * Shows the step where the user picks which qualifications to verify: general enterprise,
 * supplier, or both. It talks to its host only when the host implements
 * ICompanyVerifyActivityEvent; otherwise it neither sets up the host's controls nor reads the
 * verification status. Each time the fragment becomes visible, it sets the host's step and next
 * button. When the view is bound, it pre-checks the boxes from the status codes and locks any box
 * whose flag is 1. Two getters report the current box states, and there is no presenter.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;

/**
 * description: 认证目标 界面
 */
public class InjaCompanyIdentityQualificationFragment extends BaseFragment {

    /**
     * Set in onAttach only when the context implements the interface, and cleared in onDetach, so
     * every use checks for null.
     */
    private ICompanyVerifyActivityEvent activityEvent;
    /**
     * Loaded in onBindView and again on each visible event.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    @BindView(R2.id.cb_general_enterprise)
    CheckBox cbGeneralEnterprise;

    @BindView(R2.id.cb_supplier)
    CheckBox cbSupplier;

    public static InjaCompanyIdentityQualificationFragment newInstance() {
        return new InjaCompanyIdentityQualificationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityEvent = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (activityEvent != null) {
            // Every visit resets the host for this step: step 2, notice and policy hidden, and an
            // enabled, visible next button labelled base_next_step.
            activityEvent.setStep(2);
            activityEvent.setIsSuppliersFragment(false);
            activityEvent.setNoticeVisible(false);
            activityEvent.setPolicyProtocolVisible(false);
            activityEvent.setNextStepBtnTxt(Utils.getString(R.string.base_next_step));
            activityEvent.setNextStepBtnVisible(true);
            activityEvent.setNextStepBtnEnable(true);
            // The status refreshed here is only stored; the checkboxes are set from it in
            // onBindView alone.
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (activityEvent != null) {
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
        // With no status, both boxes keep the states they have in the layout.
        if (injaCompanyVerifyStatus != null) {
            ArrayList<String> codeList = injaCompanyVerifyStatus.getQualificationCodeList();
            boolean isEnterprise = false;
            boolean isVendor = false;
            // For codes ["VENDOR", "ENTERPRISE"] both boxes are checked, while other codes are
            // ignored; a null or empty list leaves both unchecked.
            if (codeList != null && codeList.size() > 0) {
                for (String type : codeList) {
                    if ("VENDOR".equals(type))
                        isVendor = true;
                    if ("ENTERPRISE".equals(type))
                        isEnterprise = true;
                }
            }
            cbGeneralEnterprise.setChecked(isEnterprise);
            cbSupplier.setChecked(isVendor);
            // A lock flag of 1 disables the box; any other value, such as 0, leaves it editable.
            cbGeneralEnterprise.setEnabled(injaCompanyVerifyStatus.getEnterpriseLockFlag() != 1);
            cbSupplier.setEnabled(injaCompanyVerifyStatus.getVendorLockFlag() != 1);

        }
    }

    /**
     * Reads the live box state, so it reflects what the user changed; the views must be bound.
     */
    public boolean isGeneralEnterpriseChecked() {
        return cbGeneralEnterprise.isChecked();
    }

    public boolean isVendorChecked() {
        return cbSupplier.isChecked();
    }

    @OnClick(R2.id.tv_payment_package)
    public void goPaymentPackagePage() {
        // The access token from Hippius is appended directly to the payment package base URL.
        String h5Url = Utils.getPaymentPkgUrl() + Hippius.getAccessToken();
        WebActivity.startActivity(getActivity(), h5Url, Utils.getString(R.string.inja_payment_package));
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_identity_and_qualification;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view interface is created, because this fragment makes no presenter
        // calls.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
