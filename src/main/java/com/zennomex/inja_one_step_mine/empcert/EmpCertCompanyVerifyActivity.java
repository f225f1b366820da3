/*
 * Runs a multi-step enterprise certification screen built around one InjaCompanyVerifyStatus taken
 * from the launching Intent. Three pages (company info, identity qualification, supplier) are
 * hosted in one container, and showHideFragment switches between them. The next-step button sends
 * the current step's data to the presenter, which answers through the submit...Success and
 * submit...Error callbacks here. The current step, the button state and text, the notice and the
 * shared status are changed through public interface methods such as setStep, setNextStepBtnEnable
 * and refreshInjaCompanyVerifyStatus. A successful qualification submit closes the screen and
 * posts a sticky EmpCertEvent.
 */
package com.zennomex.inja_one_step_mine.empcert;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.rxbus.EmpCertEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaThreeStepView;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.BaseVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyOrJoinSuccessActivity;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultActivity;
import com.zennomex.inja_one_step_mine.fragment.IFragmentCallback;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyIdentityQualificationFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyInfoFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaSuppliersFragment;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, since createView returns this, and as the
 * ICompanyVerifyActivityEvent host, whose methods let callers read the shared status, drive the
 * lookup request and change the bottom button, notice and policy area.
 */
public class EmpCertCompanyVerifyActivity extends BaseVerifyActivity<EmpCertCompanyVerifyActivityPresenter, IEmpCertCompanyVerifyActivity> implements IEmpCertCompanyVerifyActivity, ICompanyVerifyActivityEvent {
    @BindView(R2.id.isv)
    InjaThreeStepView isv;
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;



    @BindView(R2.id.tv_policy_protocol)
    TextView tvPolicyProtocol;


    @BindView(R2.id.cb_policy_protocol)
    CheckBox cbPolicyProtocol;

    @BindView(R2.id.btn_next_step)
    Button btnNextStep;
    @BindView(R2.id.view_padding)
    View viewPadding;
    @BindView(R2.id.view_bottom_bg)
    View viewBottomBg;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.cl_notice)
    ConstraintLayout clNotice;
    /**
     * Current step, starting at 1 and changed only by setStep. goNext acts on steps 1 and 2,
     * onBackPressedSupport acts on steps 1 to 3, and checkNextStepState only acts on step 3.
     */
    private int mStep = 1;

    /**
     * Set only through setIsSuppliersFragment. At step 2 it decides whether goNext submits from
     * the supplier page and where the back key returns to.
     */
    private boolean isSuppliersFragment=false;//是否是供应商fragment
    /**
     * Status shared by every step. It is read from the Intent in onBindView, and most callbacks
     * update it by calling copy() on this same instance. submitVerifyMethodSuccess replaces it
     * with the reply, so a reference handed out earlier by getCompanyVerifyStatus then points to
     * the old object.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    //fragment
    private InjaCompanyInfoFragment injaCompanyInfoFragment;//企业信息fragment
    private InjaCompanyIdentityQualificationFragment injaCompanyIdentityQualificationFragment;//企业身份信息fragment
    private InjaSuppliersFragment injaSuppliersFragment;//供应商fragment

    /**
     * Caller saved by doQcc and told about the lookup result. Only the latest caller is kept, and
     * the field is not cleared after the result arrives.
     */
    private IFragmentCallback mFragmentCallback;

    @Override
    public void setIsSuppliersFragment(boolean suppliers) {
        isSuppliersFragment=suppliers;
    }

    /**
     * Last value given to setNextStepBtnEnable. Re-checking the policy box at step 3 restores this
     * value instead of forcing the button on.
     */
    private boolean cacheBtnEnable = false;//缓存按钮的可点击

    /**
     * Request codes that let onRequestPermissionsResult match a permission answer to the face
     * action that asked for it.
     */
    private static final int REQUEST_CODE_PERSON_VERIFY = 0x1000;
    private static final int REQUEST_CODE_FACE_LIVENESS = 0x1001;

    /**
     * LinkMovementMethod makes clickable spans in the protocol text react to taps. The transparent
     * highlight colour hides the tap feedback on those spans.
     */
    private void initPolicy(){
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyProtocol.setText(getPrivacyProtocolStr());
        tvPolicyProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Unchecking the box always disables the button. Checking it re-enables the button only at
     * step 3, and only when cacheBtnEnable is true; at other steps checking leaves the button as
     * it was.
     */
    @OnCheckedChanged(R2.id.cb_policy_protocol)
    void onCheckPolicyProtocol(boolean isCheck) {
        if (isCheck) {
            checkNextStepState();
        } else {
            btnNextStep.setEnabled(false);
        }
    }


    /**
     * Steps 1 and 3 post a sticky EmpCertEvent and then leave the screen. Step 2 stays on the
     * screen and switches pages: the supplier page goes back to identity qualification, otherwise
     * it goes back to company info. Any other step value ignores the back press.
     */
    @Override
    public void onBackPressedSupport() {
        if (mStep == 1) {
            RxBus.get().postSticky(new EmpCertEvent());
            super.onBackPressedSupport();
        } else if (mStep == 2) {
            if (isSuppliersFragment){
                showHideFragment(injaCompanyIdentityQualificationFragment);
            }else {
                showHideFragment(injaCompanyInfoFragment);
            }
        } else if (mStep == 3) {
            RxBus.get().postSticky(new EmpCertEvent());
            super.onBackPressedSupport();
        }
    }


    /**
     * Only step 3 ties the button to the policy box. For example, cacheBtnEnable true with the box
     * unchecked gives a disabled button. At other steps this call changes nothing.
     */
    private void checkNextStepState() {
        if (mStep == 3) {
            btnNextStep.setEnabled(cacheBtnEnable && cbPolicyProtocol.isChecked());
        }
    }




    /**
     * Step 1 checks the licence dates and sends the company info. Step 2 sends the qualification
     * list, or first opens the supplier page. A tap at any other step does nothing here.
     */
    @OnClick(R2.id.btn_next_step)
    public void goNext() {
        if (mStep == 1) {//保存企业信息
            // With no status there is nothing to send, so the tap is ignored without any message.
            if (injaCompanyVerifyStatus==null){
                return;
            }

            // The date order is checked only when both licence dates are filled in; if either is
            // empty the check is skipped. When isSmallThan does not report start before end, a
            // toast is shown and no request is sent.
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate())
                &&!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate())){
                if (!StringUtils.isSmallThan(injaCompanyVerifyStatus.getLicenceStartDate(),injaCompanyVerifyStatus.getLicenceEndDate())){
                    Toast(Utils.getString(R.string.inja_start_date_big_than_txt));
                    return;
                }
            }

            // The loading indicator is dismissed in either of the submitCompanyVerifyInfo
            // callbacks.
            showLoading();
            getPresenter().submitCompanyVerifyStatus(injaCompanyVerifyStatus);

        } else if (mStep == 2) {//保存身份信息
            if (!isSuppliersFragment){
                // ENTERPRISE is always in the list, and VENDOR is added when the vendor box is
                // checked. In that case no request is sent here; the supplier page opens and the
                // submit happens from there on the next tap. The list is stored on the status before
                // either branch.
                ArrayList<String>qualificationCodeList=new ArrayList<>();
                qualificationCodeList.add("ENTERPRISE");
                injaCompanyVerifyStatus.setQualificationCodeList(qualificationCodeList);
                //如果用户没选择供应商身份，直接走，有的话就跳到供应商页面，继续选择
                if (injaCompanyIdentityQualificationFragment!=null&&injaCompanyIdentityQualificationFragment.isVendorChecked()){
                    qualificationCodeList.add("VENDOR");
                    goSuppliersFragment();
                }else {
                    showLoading();
                    getPresenter().submitQualification(injaCompanyVerifyStatus);
                }
            }else {
                // savePhoto runs before the submit. The list stored on the earlier tap, ENTERPRISE
                // plus VENDOR, is still on the status when it is sent.
                if (injaSuppliersFragment!=null){
                    injaSuppliersFragment.savePhoto();
                }
                showLoading();
                getPresenter().submitQualification(injaCompanyVerifyStatus);
            }

        }
    }


    /**
     * Called from the face recognition and liveness success listeners. The result comes back in
     * submitVerifyMethodSuccess or submitVerifyMethodError, and both dismiss the loading
     * indicator.
     */
    private void submitVerifyMethod() {
        if (injaCompanyVerifyStatus==null){
            return;
        }
        showLoading();
        getPresenter().submitVerifyMethod(injaCompanyVerifyStatus);
    }

    /**
     * Branches on the reply's flow process. Pass or authenticated states finish the screen and
     * open the success page with FROM_PAGE_TYPE 0 and the company name. Payment states call
     * goCompanyRemitFragment and keep the screen open. Any other value, including null, finishes
     * the screen and opens the result page.
     */
    @Override
    public void submitVerifyMethodSuccess(InjaCompanyVerifyStatus d) {
        injaCompanyVerifyStatus = d;
        dismissLoading();
        String status =injaCompanyVerifyStatus.getFlowProcess();
        if ("PASS".equals(status)||"AUTHENTICATED".equals(status)||
                "RE-AUTHENTICATED".equals(status)||"AMALGAMATED".equals(status)){
            finish();
            Intent intent=new Intent(this, CompanyVerifyOrJoinSuccessActivity.class);
            intent.putExtra("FROM_PAGE_TYPE",0);
            intent.putExtra("COMPANY_NAME",injaCompanyVerifyStatus.getEnterpriseName());
            startActivity(intent);
        }else if ("PAYING".equals(status)||"PAY_FAIL".equals(status)
                ||"FILLING_PAY".equals(status)||"PAY_MANUAL_CHECK".equals(status)||
                "PAY_MANUAL_FAIL".equals(status)){
            goCompanyRemitFragment();
        }else {
            finish();
            startActivity(new Intent(this, InjaCompanyVerifyResultActivity.class));
        }

    }


    @Override
    public void submitVerifyMethodError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    /**
     * Merges the server reply into the held status, then shows the identity qualification page.
     * This also ends the loading that goNext started at step 1.
     */
    @Override
    public void submitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus d) {
        injaCompanyVerifyStatus.copy(d);
        dismissLoading();
        goIdentityQualificationFragment();
    }

    @Override
    public void submitCompanyVerifyInfoError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    private void goIdentityQualificationFragment() {
        showHideFragment(injaCompanyIdentityQualificationFragment);
    }

    private void goSuppliersFragment(){
        showHideFragment(injaSuppliersFragment);
    }



    /**
     * The reply is merged before the file check, so even a rejected file result updates the held
     * status. A false getFileCheckResult shows its message and keeps the screen open. Otherwise
     * the screen closes after posting a sticky EmpCertEvent. For PAY_FILL_TIME_OUT, MANUAL_CHECK
     * and MANUAL_FAIL, the router first opens the result page and passes it the reply d, not the
     * merged status.
     */
    @Override
    public void submitQualificationCodeSuccess(InjaCompanyVerifyStatus d) {
        injaCompanyVerifyStatus.copy(d);
        dismissLoading();
        if (!d.getFileCheckResult()){
            Toast(d.getFileCheckMsg());
            return;
        }

        String status = injaCompanyVerifyStatus.getFlowProcess();
        if ("PAY_FILL_TIME_OUT".equals(status)||"MANUAL_CHECK".equals(status)||
                "MANUAL_FAIL".equals(status)){
            ARouter.getInstance().build("/injaMine/injaCompanyVerifyResultActivity").withParcelable("InjaCompanyVerifyStatus",d).navigation(this);
            RxBus.get().postSticky(new EmpCertEvent());
            finish();
        }else {
            RxBus.get().postSticky(new EmpCertEvent());
            finish();
        }
    }

    @Override
    public void submitQualificationCodeError(String msg) {
        dismissLoading();
        Toast(msg);
    }
    private void goCompanyRemitFragment() {
    }

    private void goVerifyMethodFragment(){
    }



    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_emp_cert_company_verify;
    }

    /**
     * The status must arrive in the InjaCompanyVerifyStatus extra. Without it the activity
     * finishes before any page is created.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            injaCompanyVerifyStatus = getIntent().getParcelableExtra("InjaCompanyVerifyStatus");
        }
        if (this.injaCompanyVerifyStatus ==null){
            finish();
            return;
        }
        injaCompanyInfoFragment = InjaCompanyInfoFragment.newInstance();

        injaCompanyIdentityQualificationFragment = InjaCompanyIdentityQualificationFragment.newInstance();

        injaSuppliersFragment=InjaSuppliersFragment.newInstance();


        // Chooses the starting page index. QUALIFICATION gives 1 (identity qualification).
        // FILLING_INFO, an empty status or any other value gives 0 (company info). The supplier
        // page at index 2 is never the starting page.
        int position =0;
        if (this.injaCompanyVerifyStatus !=null) {
            String status = this.injaCompanyVerifyStatus.getFlowProcess();
            if (!StringUtils.isEmpty(status)) {
                if ("FILLING_INFO".equals(status)) {
                    position =0;
                } else if ("QUALIFICATION".equals(status)) {
                    position =1;
                }
            }
        }


        // All three pages are attached to flt_container at once, in the order the index above
        // counts them. Later moves between pages use showHideFragment, not new transactions.
        loadMultipleRootFragment(R.id.flt_container, position, injaCompanyInfoFragment, injaCompanyIdentityQualificationFragment,injaSuppliersFragment);

        initPolicy();
    }

    @Override
    public void onGetCardTypeSuccess() {

    }

    @Override
    public void onPassCardOcrSuccess(String base64Img) {
    }

    @Override
    protected EmpCertCompanyVerifyActivityPresenter createPresenter() {
        return new EmpCertCompanyVerifyActivityPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }





    @Override
    public void onUploadFile(boolean result, String errMsg) {

    }

    @Override
    public void onSaveIdCardVerifyInfo(InjaSavePersonVerifyResponse d) {
    }

    @Override
    public void onSaveIdCardVerifyInfoError(Throwable t) {
    }

    @Override
    public void onSubmitVerifyInfo(InjaSavePersonVerifyResponse d) {
    }

    @Override
    public void onSubmitVerifyInfoError(Throwable t) {
    }

    @Override
    public void onUpdateKeyValue(boolean result, String key, String value, String errMsg) {

    }

    /**
     * Shows the response's own message when it has one, and otherwise falls back to the generic
     * verification error string.
     */
    private void toastError(Response response) {
        if (!StringUtils.isEmpty(response.getMessage())) {
            Toast(response.getMessage());
        } else {
            Toast(Utils.getString(R.string.inja_verify_error));
        }
    }

    @Override
    public void showSelectPhotoDialog(OnItemClickListener listener) {
        selectPhoto(listener);
    }

    @Override
    public void doBusinessCardOcr(File file, BusinessCardOcrListener listener) {
        startBusinessCardOcr(file, listener);
    }

    /**
     * Sets the button directly and remembers the value, then at step 3 checks it against the
     * policy box. For example, passing true with the box unchecked at step 3 leaves the button
     * disabled.
     */
    @Override
    public void setNextStepBtnEnable(boolean b) {
        btnNextStep.setEnabled(b);
        cacheBtnEnable = b;
        checkNextStepState();
    }

    /**
     * The button, the bottom background and the padding view are shown or set to GONE together, so
     * no empty space is left when the button is hidden.
     */
    @Override
    public void setNextStepBtnVisible(boolean b) {
        btnNextStep.setVisibility(b ? View.VISIBLE : View.GONE);
        viewBottomBg.setVisibility(b ? View.VISIBLE : View.GONE);
        viewPadding.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * This is the only place mStep changes. It keeps the step indicator in line with the step
     * checks in goNext, back handling and checkNextStepState.
     */
    @Override
    public void setStep(int step) {
        this.mStep = step;
        isv.setStep(step);
    }

    @Override
    public void setNextStepBtnTxt(String des) {
        btnNextStep.setText(des);
    }

    /**
     * Merges into the held instance instead of replacing it, so the object returned by
     * getCompanyVerifyStatus stays current.
     */
    @Override
    public void refreshInjaCompanyVerifyStatus(InjaCompanyVerifyStatus status) {
        injaCompanyVerifyStatus.copy(status);
    }

    @Override
    public void setNoticeVisible(boolean isVisible) {
        clNotice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoticeTxt(String txt) {
        tvNotice.setText(txt);
    }

    @Override
    public void setPolicyProtocolVisible(boolean isVisible) {
        cbPolicyProtocol.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvPolicyProtocol.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void refreshSubmitRemitStatus() {

    }

    /**
     * Camera and audio must both be granted. If either is missing, a request is made and the face
     * step resumes in onRequestPermissionsResult under the matching code.
     */
    private void checkFaceRecognizePermissions() {
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            requestPermissions(REQUEST_CODE_PERSON_VERIFY, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        } else {
            doFaceRecognize();
        }
    }

    private void checkFaceLivenessPermissions() {
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            requestPermissions(REQUEST_CODE_FACE_LIVENESS, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        } else {
            doFaceLiveness();
        }
    }


    /**
     * Uses the auth name and ID number stored on the held status. Success moves on to
     * submitVerifyMethod.
     */
    private void doFaceRecognize() {
        startFaceRecognize(injaCompanyVerifyStatus.getAuthName(), injaCompanyVerifyStatus.getAuthIdNum(), new VerifyListener() {
            @Override
            public void onPersonVerifySuccess() {
                submitVerifyMethod();
            }
        });
    }

    private void doFaceLiveness() {
        startFaceLiveness(new LivenessListener() {
            @Override
            public void onLivenessSuccess() {
                submitVerifyMethod();
            }
        });
    }

    /**
     * After a permission request, the face action runs only if both permissions are now held. A
     * denial does nothing and shows no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERSON_VERIFY) {
            if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                doFaceRecognize();
            }
        } else if (requestCode == REQUEST_CODE_FACE_LIVENESS) {
            if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                doFaceLiveness();
            }
        }
    }

    /**
     * Saves the caller for the result and sends the held status for the enterprise lookup. The
     * answer arrives in qccSuccess or in one of the qccError overloads, and each of them dismisses
     * the loading.
     */
    @Override
    public void doQcc(IFragmentCallback callback) {
        showLoading();
        mFragmentCallback=callback;
        getPresenter().doEnterpriseBasicReq(injaCompanyVerifyStatus);
    }

    @Override
    public InjaCompanyVerifyStatus getCompanyVerifyStatus() {
        return injaCompanyVerifyStatus;
    }

    @Override
    public void goCompanyInfoPage() {
        showHideFragment(injaCompanyInfoFragment);
    }

    /**
     * The success toast is shown before isFailed is checked. A failed reply therefore shows two
     * toasts and leaves both the status and the callback untouched.
     */
    @Override
    public void qccSuccess(InjaCompanyVerifyStatus verifyStatus) {
        Toast(Utils.getString(R.string.inja_qcc_success));
        dismissLoading();
        if (verifyStatus.isFailed()){
            Toast(verifyStatus.getMessage());

        }else {
            injaCompanyVerifyStatus.copy(verifyStatus);
            if(mFragmentCallback!=null){
                mFragmentCallback.onQccSuccess();

            }
        }


    }

    @Override
    public void qccError(String msg) {
        dismissLoading();
        if(mFragmentCallback!=null){
            mFragmentCallback.onQccError();
        }
    }

    /**
     * Unlike the String overload, this one merges the reply into the held status before it
     * notifies the caller.
     */
    @Override
    public void qccError(InjaCompanyVerifyStatus verifyStatus) {
        dismissLoading();
        injaCompanyVerifyStatus.copy(verifyStatus);
        if(mFragmentCallback!=null){
            mFragmentCallback.onQccError();
        }
    }

    @Override
    protected IEmpCertCompanyVerifyActivity createView() {
        return this;
    }

    /**
     * Each begin/end pair wraps the super call, so the performance trace times only that lifecycle
     * step.
     */
    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    /**
     * startActivityTrace opens the trace before super.onCreate, so the work done inside
     * super.onCreate falls within the trace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }
}
