/*
 * Runs a three-step change of a company's verification record. Step one submits the basic company
 * info, and step two submits qualification codes. When the vendor box is checked, step two first
 * opens a supplier page and submits from there. The current step lives in mStep, and both goNext
 * and onBackPressedSupport branch on it. One InjaCompanyVerifyStatus, loaded from the presenter's
 * cache in onBindView, is handed out through getCompanyVerifyStatus and merged in place after each
 * successful call. Each request path shows loading before calling ChangeCompanyVerifyPresenter,
 * and every success or error callback it receives dismisses loading.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaListClickDialog;
import com.zennomex.baselibrary.widget.InjaThreeStepView;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.BaseVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultActivity;
import com.zennomex.inja_one_step_mine.fragment.IFragmentCallback;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ChangeCompanyVerifyActivity extends BaseActivity<ChangeCompanyVerifyPresenter, IChangeCompanyVerifyActivity> implements IChangeCompanyVerifyActivity, ICompanyVerifyActivityEvent {

    @BindView(R2.id.cl_notice)
    ConstraintLayout clNotice;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;
    @BindView(R2.id.isv)
    InjaThreeStepView isv;
    @BindView(R2.id.btn_next_step)
    Button btnNextStep;
    @BindView(R2.id.view_bottom_bg)
    View viewBottomBg;
    /**
     * Current step, starting at 1; the branches here handle only 1, 2 and 3. Only setStep changes
     * it, and setStep also moves the step indicator.
     */
    private int mStep = 1;
    private InjaChangeCompanyInfoFragment injaCompanyInfoFragment;
    private InjaChangeCompanyIdentityQualificationFragment injaCompanyIdentityQualificationFragment;
    private InjaChangeSuppliersFragment injaSuppliersFragment;
    /**
     * True while step two is on the supplier page. It decides which page back returns to and which
     * branch goNext takes.
     */
    private boolean isSuppliersFragment = false;
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    private IFragmentCallback mFragmentCallback;
    private InjaListClickDialog selectPhotoDialog;
    /**
     * Mirrors the last value passed to setNextStepBtnEnable.
     */
    private boolean cacheBtnEnable = false;
    /**
     * Taken from the intent extra of the same name. The value "qualification" opens the activity
     * on the qualification page instead of the info page.
     */
    private String changeWorkflowStatus;//进入变更资质认证流程状态

    @Override
    public void setIsSuppliersFragment(boolean suppliersFragment) {
        this.isSuppliersFragment = suppliersFragment;
    }

    /**
     * On step 1, back returns result code 8193 with an empty intent and closes the activity. On
     * step 2 it shows the previous page: supplier goes to qualification, and qualification goes to
     * info. It does not call setStep itself. On step 3 it falls through to the default back
     * handling, and any other step value does nothing.
     */
    @Override
    public void onBackPressedSupport() {
        if (mStep == 1) {
            setResult(8193, new Intent());
            finish();
        } else if (mStep == 2) {
            if (isSuppliersFragment)
                showHideFragment(injaCompanyIdentityQualificationFragment);
             else
                showHideFragment(injaCompanyInfoFragment);
        } else if (mStep == 3) {
            super.onBackPressedSupport();
        }

    }

    /**
     * Step 1 validates the shared status and sends it as basic info. Step 2 either submits
     * qualification codes directly or, when vendor is checked, first moves to the supplier page.
     * The results come back through the submitChange callbacks below.
     */
    @OnClick(R2.id.btn_next_step)
    public void goNext() {
        if (mStep == 1) {
            if (injaCompanyVerifyStatus == null)
                return;
            //检验日期是否符合要求
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate()) && !StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate()) && !StringUtils.isSmallThan(injaCompanyVerifyStatus.getLicenceStartDate(), injaCompanyVerifyStatus.getLicenceEndDate())) {
                Toast(Utils.getString(R.string.inja_start_date_big_than_txt));
                return;
            }
            //检验基本信息填写是否符合要求
            if (injaCompanyInfoFragment.checkCompanyVerifyInfo())
                return;
            showLoading();
            // Defaults to 0 when there is no info fragment. The flag is stored on the status so
            // that it travels with the submit.
            int manualFlag = 0;
            if (injaCompanyInfoFragment != null)
                manualFlag = injaCompanyInfoFragment.getManualCheckFlag();
            injaCompanyVerifyStatus.setManualCheckFlag(manualFlag);
            getPresenter().submitChangeCompanyVerifyStatus(injaCompanyVerifyStatus);

        } else if (mStep == 2) {

            if (!isSuppliersFragment) {//企业认证
                // The list is rebuilt on every press, so codes from an earlier attempt are never
                // carried over.
                ArrayList<String> qualificationCodeList = new ArrayList<>();
                if (injaCompanyIdentityQualificationFragment != null && injaCompanyIdentityQualificationFragment.isGeneralEnterpriseChecked()) {
                    qualificationCodeList.add("ENTERPRISE");
                }
                injaCompanyVerifyStatus.setQualificationCodeList(qualificationCodeList);

                // With vendor checked, no request is sent here. The supplier page opens, and the
                // next press takes the supplier branch below.
                if (injaCompanyIdentityQualificationFragment != null && injaCompanyIdentityQualificationFragment.isVendorChecked()) {
                    qualificationCodeList.add("VENDOR");  //如果勾选了 再走这个接口 提交选中供方资质的类型，否则直接提交审批
                    goSuppliersFragment();
                } else {
                    showLoading();
                    getPresenter().submitChangeQualification(injaCompanyVerifyStatus);
                }

            } else {//供方
                //提交供方
                if (injaSuppliersFragment.checkNextStep()) {
                    return;
                }
                if (injaSuppliersFragment != null)
                    injaSuppliersFragment.savePhoto();
                showLoading();
                getPresenter().submitChangeQualification(injaCompanyVerifyStatus);
            }
        }
    }

    /**
     * 提交修改
     */
    @Override
    public void submitChangeCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus status) {
        // Merges the server's status into the existing object instead of replacing the reference,
        // so the object handed out by getCompanyVerifyStatus stays the one in use. The
        // qualification page then opens.
        injaCompanyVerifyStatus.copy(status);
        dismissLoading();
        goIdentityQualificationFragment();
    }

    @Override
    public void submitChangeCompanyVerifyInfoError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    /**
     * 提交资质
     */
    @Override
    public void submitChangeQualificationSuccess(InjaCompanyVerifyStatus status) {
        dismissLoading();
        // Only the enterprise status "COMMIT_RE-AUTHENTICATING" opens the result screen. Every
        // other status just closes the activity.
        if ("COMMIT_RE-AUTHENTICATING".equals(status.getEnterpriseStatus())) {
            startActivity(new Intent(this, InjaCompanyVerifyResultActivity.class));
            finish();
        } else {
            finish();
        }
    }


    @Override
    public void submitChangeQualificationError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    /**
     * 切换到企业资质fragment
     */
    private void goIdentityQualificationFragment() {
        showHideFragment(injaCompanyIdentityQualificationFragment);
    }

    /**
     * 切换到供方fragment
     */
    private void goSuppliersFragment() {
        showHideFragment(injaSuppliersFragment);
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_change_company_verify;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Reads the workflow extra, then loads the cached status. With an empty cache the activity
     * closes before any fragment is created.
     */
    @Override
    protected void onBindView(Bundle bundle) {
        if (getIntent() != null) {
            changeWorkflowStatus = getIntent().getStringExtra("changeWorkflowStatus");
        }
        injaCompanyVerifyStatus = getPresenter().getChangeCompanyVerifyStatusByCache();
        if (injaCompanyVerifyStatus == null) {
            finish();
            return;
        }
        injaCompanyInfoFragment = InjaChangeCompanyInfoFragment.newInstance();
        injaCompanyIdentityQualificationFragment = InjaChangeCompanyIdentityQualificationFragment.newInstance();
        injaSuppliersFragment = InjaChangeSuppliersFragment.newInstance();
        // This is the index into the three fragments passed below: 0 is info, 1 is qualification
        // and 2 is suppliers. For example, the extra "qualification" gives 1, so the qualification
        // page is shown first.
        int showCompanyFragment;
        if ("qualification".equals(changeWorkflowStatus)) {
            showCompanyFragment = 1;
        } else {
            showCompanyFragment = 0;
        }
        loadMultipleRootFragment(R.id.flt_container, showCompanyFragment, injaCompanyInfoFragment, injaCompanyIdentityQualificationFragment, injaSuppliersFragment);
        // The header's right button asks whether to cancel the pending change.
        headerBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVerify();
            }
        });
    }

    /**
     * Built on first use by changeVerify and reused afterwards.
     */
    InjaTipDialogWithCancel changeDialog;

    /**
     * Confirming sends cancelChange with the status's enterpriseBasicId. A successful cancel
     * closes the activity, and a failure shows a toast. The isShow check keeps repeated taps from
     * stacking the dialog.
     */
    public void changeVerify() {
        if (changeDialog == null) {
            changeDialog = new InjaTipDialogWithCancel.Builder()
                    .setTitle(Utils.getString(com.zennomex.baselibrary.R.string.base_tip))
                    .setContent(Utils.getString(com.zennomex.baselibrary.R.string.inja_cancel_change_verify_message))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOkText(Utils.getString(R.string.base_ok))
                    .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                        @Override
                        public void onOkClick() {
                            getPresenter().cancelChange(injaCompanyVerifyStatus.getEnterpriseBasicId());
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    })
                    .build();
        }
        if (!changeDialog.isShow())
            changeDialog.show(getSupportFragmentManager());
    }

    @Override
    public void doCancelChangeCompanyError(String msg) {
        Toast(msg);
    }

    @Override
    public void doCancelChangeCompanySuccess() {
        finish();
    }

    @Override
    protected ChangeCompanyVerifyPresenter createPresenter() {
        return new ChangeCompanyVerifyPresenter();
    }

    @Override
    protected IChangeCompanyVerifyActivity createView() {
        return this;
    }

    /**
     * Shows the response's own message when it has one, and otherwise a generic verification error
     * text.
     */
    private void toastError(Response response) {
        if (!StringUtils.isEmpty(response.getMessage())) {
            Toast(response.getMessage());
        } else {
            Toast(Utils.getString(R.string.inja_verify_error));
        }
    }


    /**
     * A new dialog is built on each call. The chosen index is passed straight to the caller's
     * listener: 0 for the take-picture entry and 1 for the upload entry, matching the list order.
     */
    @Override
    public void showSelectPhotoDialog(OnItemClickListener listener) {
        selectPhotoDialog = new InjaListClickDialog(Arrays.asList(Utils.getString(R.string.base_take_picture), Utils.getString(R.string.inja_upload_photo)), index -> {
            listener.onItemClick(index);
        });
        if (!selectPhotoDialog.isShow()) {
            selectPhotoDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Dismisses the photo dialog only if it is showing, then drops the reference either way.
     */
    private void destroySelectPhotoDialog() {
        if (selectPhotoDialog != null && selectPhotoDialog.isShow()) {
            selectPhotoDialog.dismiss();
        }
        selectPhotoDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroySelectPhotoDialog();
    }


    /**
     * Sets the button's enabled state and records it in cacheBtnEnable.
     */
    @Override
    public void setNextStepBtnEnable(boolean enable) {
        btnNextStep.setEnabled(enable);
        cacheBtnEnable = enable;
    }

    @Override
    public void setNextStepBtnVisible(boolean visible) {
        btnNextStep.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewBottomBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps mStep and the three-step indicator on the same value, so back and next branch on the
     * step the user sees.
     */
    @Override
    public void setStep(int step) {
        mStep = step;
        isv.setStep(step);
    }

    @Override
    public void setNextStepBtnTxt(String txt) {
        btnNextStep.setText(txt);
    }

    /**
     * Merges into the held object rather than swapping it, like the submit-success path.
     */
    @Override
    public void refreshInjaCompanyVerifyStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);
    }

    @Override
    public void refreshSubmitRemitStatus() {

    }

    @Override
    public void setNoticeVisible(boolean visible) {
        clNotice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoticeTxt(String txt) {
        tvNotice.setText(txt);
    }

    @Override
    public void setPolicyProtocolVisible(boolean visible) {

    }

    @Override
    public InjaCompanyVerifyStatus getCompanyVerifyStatus() {
        return injaCompanyVerifyStatus;
    }

    /**
     * Shows the info page without changing mStep.
     */
    @Override
    public void goCompanyInfoPage() {
        showHideFragment(injaCompanyInfoFragment);
    }

    @Override
    public void doBusinessCardOcr(File file, BaseVerifyActivity.BusinessCardOcrListener listener) {
    }

    /**
     * 修改获取企业信息
     **/
    @Override
    public void doGetChangeCompanyVerifyInfoError(String msg) {

    }

    @Override
    public void doGetChangeCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus status) {

    }

    @Override
    public void doQcc(IFragmentCallback fragmentCallback) {

    }

    /**
     * TraceManager starts an activity trace before super.onCreate, and AppInstrumentation marks
     * the end afterwards, so the measured span covers the base class's creation work.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    /**
     * Each lifecycle override brackets its super call with begin and end marks named by this
     * class.
     */
    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
