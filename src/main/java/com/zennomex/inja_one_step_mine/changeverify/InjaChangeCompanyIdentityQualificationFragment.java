/*
 * Shows two checkboxes for the enterprise and vendor qualifications as one page of a company
 * verification flow run by its host activity. The host is reached through
 * ICompanyVerifyActivityEvent, which is captured in onAttach and dropped in onDetach.
 * onSupportVisible uses it to set up the host's step and buttons and to fetch the current
 * verification status. onBindView sets the boxes from that status, and the host reads the user's
 * choice back through the two checked-state getters. No presenter or view contract is created, so
 * the page makes no requests of its own.
 */
package com.zennomex.inja_one_step_mine.changeverify;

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

public class InjaChangeCompanyIdentityQualificationFragment extends BaseFragment {

    @BindView(R2.id.cb_general_enterprise)
    CheckBox cbGeneralEnterprise;
    @BindView(R2.id.cb_supplier)
    CheckBox cbSupplier;
    private ICompanyVerifyActivityEvent activityEvent;
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    public static InjaChangeCompanyIdentityQualificationFragment newInstance() {
        return new InjaChangeCompanyIdentityQualificationFragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_identity_and_qualification;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves activityEvent null. Every use checks
        // for that, and the checkboxes then keep the state they have in the layout.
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
            // Each time the page becomes visible it marks step 2 and shows only the next-step
            // button, enabled. The refreshed status is stored, but the checkboxes are not set
            // again here.
            activityEvent.setStep(2);
            activityEvent.setIsSuppliersFragment(false);
            activityEvent.setNoticeVisible(false);
            activityEvent.setPolicyProtocolVisible(false);
            activityEvent.setNextStepBtnTxt(Utils.getString(R.string.base_next_step));
            activityEvent.setNextStepBtnVisible(true);
            activityEvent.setNextStepBtnEnable(true);
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (activityEvent != null) {
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
        if (injaCompanyVerifyStatus != null) {
            ArrayList<String> list = injaCompanyVerifyStatus.getQualificationCodeList();
            boolean isChecked1 = false, isChecked2 = false;
            // Codes are compared exactly and in any order, and other codes are ignored. For
            // example, a list holding only "VENDOR" checks only the supplier box.
            if (list != null && list.size() > 0) {
                for (String str : list) {
                    if ("VENDOR".equals(str)) {
                        isChecked2 = true;
                    }
                    if ("ENTERPRISE".equals(str)) {
                        isChecked1 = true;
                    }
                }
            }
            cbGeneralEnterprise.setChecked(isChecked1);
            cbSupplier.setChecked(isChecked2);
            // A lock flag of 1 fixes a box in its loaded state; any other value leaves it
            // editable.
            cbGeneralEnterprise.setEnabled(injaCompanyVerifyStatus.getEnterpriseLockFlag() != 1);
            cbSupplier.setEnabled(injaCompanyVerifyStatus.getVendorLockFlag() != 1);
        }
    }

    /**
     * Reads the live checkbox, so the views must still be bound.
     */
    public boolean isGeneralEnterpriseChecked() {
        return cbGeneralEnterprise.isChecked();
    }

    public boolean isVendorChecked() {
        return cbSupplier.isChecked();
    }

    @OnClick(R2.id.tv_payment_package)
    public void goPaymentPackagePage() {
        // The access token is appended to the end of the base URL with no separator added here.
        String url = Utils.getPaymentPkgUrl() + Hippius.getAccessToken();
        WebActivity.startActivity(getActivity(), url, Utils.getString(R.string.inja_payment_package));
    }
}
