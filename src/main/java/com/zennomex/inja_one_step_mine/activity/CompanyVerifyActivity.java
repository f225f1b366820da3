/*
 * Runs a company verification wizard inside one activity, covering company info, identity
 * qualification with an optional supplier page, verification method, and remittance. onBindView
 * loads one InjaCompanyVerifyStatus from the presenter's cache and uses its flow process to choose
 * the first fragment. Presenter callbacks and fragments then update that object in place through
 * copy. The single next-step button and the back key act on mStep, which changes only through
 * setStep. Each presenter callback dismisses the loading indicator, then either shows the next
 * fragment or toasts an error. At the verification-method step, camera and audio permission and a
 * face check must pass before submitting.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaStepView;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.fragment.IFragmentCallback;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyIdentityQualificationFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyInfoFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyRemitFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyVerifyMethodFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaSuppliersFragment;
import com.zennomex.inja_one_step_mine.presenter.CompanyVerifyActivityPresenter;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/injaMine/injaCompanyVerifyActivity")
public class CompanyVerifyActivity extends BaseVerifyActivity<CompanyVerifyActivityPresenter, ICompanyVerifyActivity> implements ICompanyVerifyActivity, ICompanyVerifyActivityEvent {


    /**
     * Request codes tell onRequestPermissionsResult which face check to start once the user
     * answers the prompt, so the two values must differ.
     */
    private static final int REQUEST_CODE_PERSON_VERIFY = 0x1000;

    private static final int REQUEST_CODE_FACE_LIVENESS = 0x1001;

    @BindView(R2.id.status_bar_view)
    InjaHeaderBar headerBar;

    @BindView(R2.id.isv)
    InjaStepView isv;


    @BindView(R2.id.cl_notice)
    ConstraintLayout clNotice;

    @BindView(R2.id.tv_notice)
    TextView tvNotice;

    @BindView(R2.id.cb_policy_protocol)
    CheckBox cbPolicyProtocol;

    @BindView(R2.id.tv_policy_protocol)
    TextView tvPolicyProtocol;

    @BindView(R2.id.view_bottom_bg)
    View viewBottomBg;

    @BindView(R2.id.view_padding)
    View viewPadding;

    @BindView(R2.id.btn_next_step)
    Button btnNextStep;

    /**
     * The five fragments are created in onBindView and passed to loadMultipleRootFragment in this
     * order, so their positions are the indices chosen there: 0 info, 1 qualification, 2
     * suppliers, 3 method, 4 remit.
     */
    private InjaCompanyInfoFragment injaCompanyInfoFragment;

    private InjaCompanyIdentityQualificationFragment injaCompanyIdentityQualificationFragment;

    private InjaSuppliersFragment injaSuppliersFragment;

    private InjaCompanyVerifyMethodFragment injaCompanyVerifyMethodFragment;

    private InjaCompanyRemitFragment injaCompanyRemitFragment;


    /**
     * The one status object shared with fragments through getCompanyVerifyStatus; server results
     * are merged into it with copy, so the returned reference stays the same.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    /**
     * Current wizard step as used by goNext and back handling; it stays 1 until setStep is called,
     * and goNext does nothing at step 4.
     */
    private int mStep=1;

    /**
     * Within step 2, tells back and next whether the supplier page is showing instead of the
     * qualification page.
     */
    private boolean isSuppliersFragment=false;

    @Override
    public void setIsSuppliersFragment(boolean isSuppliersFragment) {
        this.isSuppliersFragment = isSuppliersFragment;
    }

    /**
     * 初始化隐私条款视图
     */
    private void initPolicy(){
        // LinkMovementMethod lets clickable spans in the privacy text respond to taps; the
        // transparent highlight stops a coloured box appearing when a link is pressed.
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvPolicyProtocol.setText(getPrivacyProtocolStr());

        tvPolicyProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Unchecking always disables the button, but checking only re-enables it through
     * checkNextStepState, which acts at step 3 alone; at other steps checking leaves the button as
     * it was.
     */
    @OnCheckedChanged(R2.id.cb_policy_protocol)
    void onCheckPolicyProtocol(boolean isChecked){
        if(isChecked){
            checkNextStepState();
        }else{
            btnNextStep.setEnabled(false);
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Steps 1 and 4 leave the activity through the base behaviour. Step 2 returns to the
        // qualification page from the supplier page, otherwise to company info. Step 3 returns to
        // qualification.
        if(mStep==1){
            super.onBackPressedSupport();
        }else if(mStep==2){
            if(isSuppliersFragment){
               showHideFragment(injaCompanyIdentityQualificationFragment);
            }else{
                showHideFragment(injaCompanyInfoFragment);
            }
        }else if(mStep==3){
            showHideFragment(injaCompanyIdentityQualificationFragment);
        }else if(mStep==4){
            super.onBackPressedSupport();
        }
    }

    /**
     * Last state requested through setNextStepBtnEnable, kept so the checkbox handler can combine
     * it with the policy checkbox.
     */
    private boolean cacheBtnEnable=false;

    private void checkNextStepState(){
        // Only step 3 needs the policy checkbox: with cacheBtnEnable true and the box unchecked,
        // the button ends up disabled.
        if(mStep==3){
            btnNextStep.setEnabled(cacheBtnEnable&&cbPolicyProtocol.isChecked());
        }

    }
    @OnClick(R2.id.btn_next_step)
    public void goNext(){
        // Step 1 checks licence dates, then the info fragment, then submits; the reply arrives in
        // submitCompanyVerifyInfoSuccess or submitCompanyVerifyInfoError.
        if(mStep==1){
            if(injaCompanyVerifyStatus==null){
                return;
            }

            // The date check runs only when both dates are non-empty, and blocks when
            // StringUtils.isSmallThan(start, end) is false.
            if(!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceStartDate())
                    &&!StringUtils.isEmpty(injaCompanyVerifyStatus.getLicenceEndDate())
                    &&!StringUtils.isSmallThan(injaCompanyVerifyStatus.getLicenceStartDate(),injaCompanyVerifyStatus.getLicenceEndDate() )){
                Toast(Utils.getString(R.string.inja_start_date_big_than_txt));
                return;
            }

            // A true result from the fragment's check stops the step before any request is sent.
            if(injaCompanyInfoFragment.checkCompanyVerifyInfo())return;


            showLoading();
            getPresenter().submitCompanyVerifyStatus(injaCompanyVerifyStatus);

        }else if(mStep==2){
            if(!isSuppliersFragment){

                // Builds qualification codes from the two checkboxes. With both checked the list
                // is [ENTERPRISE, VENDOR], which opens the supplier page instead of submitting.
                // With only ENTERPRISE it submits at once, and with none checked it submits an
                // empty list.
                ArrayList<String> list=new ArrayList<>();
                if(injaCompanyIdentityQualificationFragment!=null&&injaCompanyIdentityQualificationFragment.isGeneralEnterpriseChecked()){
                    list.add("ENTERPRISE");
                }

                if(injaCompanyIdentityQualificationFragment!=null&&injaCompanyIdentityQualificationFragment.isVendorChecked()){
                    list.add("VENDOR");
                }
                // Stored before branching so the later submit from the supplier page sends the
                // same list.
                injaCompanyVerifyStatus.setQualificationCodeList(list);
                if(list.contains("VENDOR")){
                    goSuppliersFragment();
                }else{
                    showLoading();
                    getPresenter().submitQualification(injaCompanyVerifyStatus);
                }

            }else{

                // On the supplier page, a true checkNextStep blocks the step, and photos are saved
                // before the status is submitted.
                if(injaSuppliersFragment!=null&&injaSuppliersFragment.checkNextStep())return;

                if(injaSuppliersFragment!=null){
                    injaSuppliersFragment.savePhoto();
                }

                showLoading();
                getPresenter().submitQualification(injaCompanyVerifyStatus);

            }
        }else if(mStep==3){
            // An IDENTIFICATION way with an ID_CARD type needs an ID number and a name, then runs
            // face recognition against them. Every other type or way uses liveness only, and both
            // paths end in submitVerifyMethod.
            if(injaCompanyVerifyMethodFragment.checkCompanyVerifyInfo())return;

            if("IDENTIFICATION".equals(injaCompanyVerifyStatus.getAuthWay())){
                if("ID_CARD".equals(injaCompanyVerifyStatus.getAuthIdType())){
                    if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthIdNum())){
                        Toast(Utils.getString(R.string.inja_verify_card_num_error));
                        return;
                    }
                    if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthName())){
                        Toast(Utils.getString(R.string.inja_verify_name_error));
                        return;
                    }
                    checkFaceRecognizePermissions();
                }else{
                    checkFaceLivenessPermissions();
                }
            }else{
                checkFaceLivenessPermissions();
            }

        }
    }

    private void submitVerifyMethod(){
        if(injaCompanyVerifyStatus==null){
            return;
        }

        showLoading();
        getPresenter().submitVerifyMethod(injaCompanyVerifyStatus);
    }


    @Override
    public void submitVerifyMethodSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // Merges the reply first, then routes on the merged flow process.
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);

        dismissLoading();

        String flowPrecess=this.injaCompanyVerifyStatus.getFlowProcess();

        // With AUTH_SUCCESS, IDENTIFICATION finishes to the success page and PAYMENT opens
        // remittance. Any other way falls through to the checks below, matches none of the listed
        // states, and lands on the result activity.
        if("AUTH_SUCCESS".equals(flowPrecess)){
            if("IDENTIFICATION".equals(this.injaCompanyVerifyStatus.getAuthWay())){
                finish();
                Intent intent=new Intent(this, CompanyVerifyOrJoinSuccessActivity.class);
                intent.putExtra("FROM_PAGE_TYPE",0);
                intent.putExtra("COMPANY_NAME",this.injaCompanyVerifyStatus.getEnterpriseName());
                startActivity(intent);
                return;
            }else if("PAYMENT".equals(this.injaCompanyVerifyStatus.getAuthWay())){
                goCompanyVerifyRemitFragment();
                return;
            }
        }

        // Completed states go to the success page. Payment-related states show the remittance
        // fragment, and any other state closes this activity and opens
        // InjaCompanyVerifyResultActivity.
        if("PASS".equals(flowPrecess)||"AUTHENTICATED".equals(flowPrecess)
                ||"RE-AUTHENTICATED".equals(flowPrecess)||"AMALGAMATED".equals(flowPrecess)){
            finish();
            Intent intent=new Intent(this, CompanyVerifyOrJoinSuccessActivity.class);
            intent.putExtra("FROM_PAGE_TYPE",0);
            intent.putExtra("COMPANY_NAME",this.injaCompanyVerifyStatus.getEnterpriseName());
            startActivity(intent);
        }else{
            if("PAYING".equals(flowPrecess)||
                    "PAY_FAIL".equals(flowPrecess)||
                    "FILLING_PAY".equals(flowPrecess)
                    ||"PAY_MANUAL_CHECK".equals(flowPrecess)
                    ||"PAY_MANUAL_FAIL".equals(flowPrecess)
            ){
                goCompanyVerifyRemitFragment();
            }else{
                finish();
                // finish is called before startActivity, so the result page replaces this activity
                // and back does not return to the wizard.
                startActivity(new Intent(this, InjaCompanyVerifyResultActivity.class));
            }

        }
    }

    @Override
    public void submitVerifyMethodError(String errorMsg) {
        dismissLoading();
        Toast(errorMsg);
    }

    @Override
    public void submitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {

        // A successful step-1 submit moves on to the qualification page.
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);

        dismissLoading();
        goCompanyVerifyIdentityQualificationFragment();
    }

    @Override
    public void submitCompanyVerifyInfoError(String errorMsg) {

        dismissLoading();
        Toast(errorMsg);

    }

    /**
     * 显示公司身份资质页面
     */
    private void goCompanyVerifyIdentityQualificationFragment(){
        showHideFragment(injaCompanyIdentityQualificationFragment);
    }


    private void goSuppliersFragment(){
        showHideFragment(injaSuppliersFragment);
    }

    @Override
    public void submitQualificationCodeSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // refreshPicture runs before the loading indicator is dismissed. A false file check keeps
        // the user on the current page and shows the server's message.
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);

        if(injaSuppliersFragment!=null){
            injaSuppliersFragment.refreshPicture();
        }

        dismissLoading();

        if(injaCompanyVerifyStatus.getFileCheckResult()){
            goVerifyMethodFragment();
        }else{
            Toast(injaCompanyVerifyStatus.getFileCheckMsg());
        }

    }

    @Override
    public void submitQualificationCodeError(String errorMsg) {
        dismissLoading();
        Toast(errorMsg);
    }

    private void goVerifyMethodFragment(){
        showHideFragment(injaCompanyVerifyMethodFragment);
    }

    private void goCompanyVerifyRemitFragment(){
        // The remit fragment receives the current status before it is shown, so it displays the
        // latest payment state.
        injaCompanyRemitFragment.refreshSubmitRemitStatus(injaCompanyVerifyStatus);
        showHideFragment(injaCompanyRemitFragment);
    }

    @Override
    protected Object setLayout() {
        return  R.layout.inja_activity_company_verify;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {


        // If there is no cached status the activity finishes before any fragment is created, so
        // the rest of onBindView never runs.
        injaCompanyVerifyStatus=getPresenter().getCompanyVerifyStatusByCache();

        if(injaCompanyVerifyStatus==null){
            finish();
            return;
        }

        injaCompanyInfoFragment=InjaCompanyInfoFragment.newInstance();

        injaCompanyIdentityQualificationFragment= InjaCompanyIdentityQualificationFragment.newInstance();

        injaSuppliersFragment=InjaSuppliersFragment.newInstance();

        injaCompanyVerifyMethodFragment=InjaCompanyVerifyMethodFragment.newInstance();

        injaCompanyRemitFragment=InjaCompanyRemitFragment.newInstance();


        // Chooses the starting fragment index from the flow process. Empty, FILLING_INFO and
        // unknown states give 0, QUALIFICATION gives 1, and AUTH_WAY or AUTHING give 3. Because &&
        // binds tighter than ||, the five PAY states give 4 on their own, while AUTH_SUCCESS gives
        // 4 only with a PAYMENT auth way; for example, AUTH_SUCCESS with IDENTIFICATION stays at
        // 0. Index 2, the supplier page, is never chosen here.
        int firstFragment = 0;
        if(injaCompanyVerifyStatus!=null){

            String flowPrecess=injaCompanyVerifyStatus.getFlowProcess();

            if (StringUtils.isEmpty(flowPrecess) || "FILLING_INFO".equals(flowPrecess)) {
                firstFragment = 0;
            } else if("QUALIFICATION".equals(flowPrecess)){
                firstFragment = 1;
            } else if("AUTH_WAY".equals(flowPrecess)||"AUTHING".equals(flowPrecess)){
                firstFragment = 3;
            } else if ("PAYING".equals(flowPrecess) ||
                    "PAY_FAIL".equals(flowPrecess) ||
                    "FILLING_PAY".equals(flowPrecess) ||
                    "PAY_MANUAL_CHECK".equals(flowPrecess) ||
                    "PAY_MANUAL_FAIL".equals(flowPrecess)
                    ||"AUTH_SUCCESS".equals(flowPrecess)
                        && "PAYMENT".equals(injaCompanyVerifyStatus.getAuthWay())) {

                firstFragment = 4;
            }

        }

        // The argument order must match the indices chosen above.
        loadMultipleRootFragment(R.id.flt_container,firstFragment,injaCompanyInfoFragment,injaCompanyIdentityQualificationFragment,
                injaSuppliersFragment,injaCompanyVerifyMethodFragment,injaCompanyRemitFragment);

        initPolicy();
    }

    @Override
    protected CompanyVerifyActivityPresenter createPresenter() {
        return new CompanyVerifyActivityPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected ICompanyVerifyActivity createView() {
        return this;
    }
    /**
     * Falls back to a generic verification error text when the response carries no message.
     */
    private void toastError(Response response){
        if(!StringUtils.isEmpty(response.getMessage())){
            Toast(response.getMessage());
        }else{
            Toast(Utils.getString(R.string.inja_verify_error));
        }
    }


    @Override
    public void showSelectPhotoDialog(OnItemClickListener itemClickListener) {

        selectPhoto(itemClickListener);

    }

    @Override
    public void doBusinessCardOcr(File file, BusinessCardOcrListener businessCardOcrListener) {
        startBusinessCardOcr(file,businessCardOcrListener);
    }



    @Override
    public void setNextStepBtnEnable(boolean isEnable) {
        // Sets the state directly, then checkNextStepState may override it at step 3 to also
        // require the policy checkbox.
        btnNextStep.setEnabled(isEnable);
        cacheBtnEnable=isEnable;
        checkNextStepState();
    }

    @Override
    public void setNextStepBtnVisible(boolean isVisible) {
        // The button, its background and its padding view are shown or hidden together, so no
        // empty bottom area is left behind.
        btnNextStep.setVisibility(isVisible?View.VISIBLE:View.GONE);
        viewBottomBg.setVisibility(isVisible?View.VISIBLE:View.GONE);
        viewPadding.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setStep(int step) {
        // Keeps the step indicator and mStep in step with each other.
        this.mStep=step;
        isv.setStep(step);
    }

    @Override
    public void setNextStepBtnTxt(String txt) {
        btnNextStep.setText(txt);
    }

    @Override
    public void refreshInjaCompanyVerifyStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);
    }

    @Override
    public void setNoticeVisible(boolean ishow) {
        clNotice.setVisibility(ishow?View.VISIBLE:View.GONE);
    }

    @Override
    public void setNoticeTxt(String str) {
        tvNotice.setText(str);
    }

    @Override
    public void setPolicyProtocolVisible(boolean ishow) {
        cbPolicyProtocol.setVisibility(ishow?View.VISIBLE:View.GONE);
        tvPolicyProtocol.setVisibility(ishow?View.VISIBLE:View.GONE);
    }


    /**
     * 验证人脸识别权限
     */
    private void checkFaceRecognizePermissions() {
        // Both CAMERA and RECORD_AUDIO are required; when either is missing a request is made, and
        // the flow continues in onRequestPermissionsResult.
        if (!hasPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
            requestPermissions(REQUEST_CODE_PERSON_VERIFY, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        } else {
            doFaceRecognize();
        }
    }

    /**
     * 验证人脸识别权限
     */
    private void checkFaceLivenessPermissions() {
        if (!hasPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
            requestPermissions(REQUEST_CODE_FACE_LIVENESS, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        } else {
            doFaceLiveness();
        }
    }

    /**
     * 人脸识别
     */
    private void doFaceRecognize() {

        // Face recognition uses the name and ID number that goNext checked as non-empty; on
        // success the verification method is submitted.
        super.startFaceRecognize(injaCompanyVerifyStatus.getAuthName(), injaCompanyVerifyStatus.getAuthIdNum(), new VerifyListener() {
            @Override
            public void onPersonVerifySuccess() {
                submitVerifyMethod();
            }
        });

    }

    /**
     * Liveness needs no identity data; success submits the verification method just as face
     * recognition does.
     */
    private void doFaceLiveness() {
        super.startFaceLiveness(new LivenessListener() {
            @Override
            public void onLivenessSuccess() {
                submitVerifyMethod();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions are checked again instead of reading grantResults; if they are still missing
        // nothing happens, and the user must press next again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERSON_VERIFY) {
            if (hasPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                doFaceRecognize();
            }
        } else if (requestCode == REQUEST_CODE_FACE_LIVENESS) {
            if (hasPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                doFaceLiveness();
            }
        }
    }

    /**
     * The fragment that last called doQcc; each call replaces it, and only it receives the lookup
     * result.
     */
    private IFragmentCallback mFragmentCallback;

    @Override
    public void doQcc(IFragmentCallback fragmentCallback) {
        // Starts the enterprise lookup with the shared status; the result arrives in qccSuccess or
        // one of the qccError overloads.
        showLoading();
        mFragmentCallback=fragmentCallback;
        getPresenter().doEnterpriseBasicReq(injaCompanyVerifyStatus);
    }

    @Override
    public InjaCompanyVerifyStatus getCompanyVerifyStatus() {
        return injaCompanyVerifyStatus;
    }

    @Override
    public void qccSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // The success toast is shown even when the result isFailed; in that case the failure
        // message follows, and neither the merge nor the fragment callback happens.
        Toast(Utils.getString(R.string.inja_qcc_success));
        dismissLoading();

        if(injaCompanyVerifyStatus.isFailed()){
            Toast(injaCompanyVerifyStatus.getMessage());
        }else{
            this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);
            if(mFragmentCallback!=null){
                mFragmentCallback.onQccSuccess();
            }
        }

    }

    @Override
    public void qccError(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // This overload merges the returned status before notifying the error, while the string
        // overload below only notifies.
        dismissLoading();

        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);

        if(mFragmentCallback!=null){
            mFragmentCallback.onQccError();
        }

    }

    @Override
    public void qccError(String errorMsg) {
        dismissLoading();

        if(mFragmentCallback!=null){
            mFragmentCallback.onQccError();
        }

    }

    @Override
    public void goCompanyInfoPage() {
        showHideFragment(injaCompanyInfoFragment);
    }

    @Override
    public void refreshSubmitRemitStatus() {
        // The reloaded status arrives in refreshSubmitRemitStatusSuccess, which merges it and
        // pushes it into the remit fragment.
        getPresenter().getCompanyVerifyInfo();
    }

    @Override
    public void refreshSubmitRemitStatusSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);
        if(injaCompanyRemitFragment!=null){
            injaCompanyRemitFragment.refreshSubmitRemitStatus(this.injaCompanyVerifyStatus);
        }
    }

    /**
     * The view interface requires these person-verification callbacks; in this activity they have
     * no effect.
     */
    @Override
    public void onSubmitVerifyInfo(InjaSavePersonVerifyResponse injaSavePersonVerifyResponse) {

    }

    @Override
    public void onSubmitVerifyInfoError(Throwable t) {

    }

    @Override
    public void onPassCardOcrSuccess(String faceUrl) {

    }

    @Override
    public void onUploadFile(boolean isSuccess, String filePath) {

    }

    @Override
    public void onSaveIdCardVerifyInfo(InjaSavePersonVerifyResponse injaSavePersonVerifyResponse) {

    }

    @Override
    public void onSaveIdCardVerifyInfoError(Throwable t) {

    }

    @Override
    public void onUpdateKeyValue(boolean isSuccess, String cardType, String cardNumber, String message) {

    }

    @Override
    public void onGetCardTypeSuccess() {

    }

}
