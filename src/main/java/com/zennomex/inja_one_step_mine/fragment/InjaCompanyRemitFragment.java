/*
 * Shows one step of a company verification flow in which the user confirms a payment amount,
 * redrawing its sections from the flowProcess value of a status object supplied by the host
 * activity. The fragment keeps the activity callback from onAttach and reads the status in
 * onBindView and again each time it becomes visible. In the FILLING_PAY state it asks the
 * presenter for a code image, and the submit button sends the typed amount and code together with
 * account fields taken from the status. The presenter answers through getRemitVerifyCodeSuccess,
 * doSubmitRemitSuccess or doSubmitRemitError, and refreshSubmitRemitStatus lets the caller push a
 * new status and redraw.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.CodeImageRep;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.SubmitRemitReq;
import com.zennomex.baselibrary.bean.SubmitRemitRsp;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.presenter.InjaCompanyRemitPresenter;
import com.huawei.agconnect.apms.instrument.BitmapFactoryInstrumentation;

public class InjaCompanyRemitFragment extends BaseFragment<InjaCompanyRemitPresenter, IInjaCompanyRemitFragment> implements IInjaCompanyRemitFragment {

    /**
     * Status text, error text and update button of the first section; in every recognised state
     * refreshData shows exactly one of the status and error texts.
     */
    @BindView(R2.id.tv_payment_public_account_des)
    TextView tvPaymentPublicAccountDes;
    @BindView(R2.id.tv_payment_public_account_status)
    TextView tvPaymentPublicAccountStatus;
    @BindView(R2.id.tv_payment_public_account_error)
    TextView tvPaymentPublicAccountError;
    @BindView(R2.id.btn_update_now)
    Button btnUpdatePayment;
    @BindView(R2.id.tv_fill_amount_des)
    TextView tvFillAmountDes;
    /**
     * Success text, countdown and info container of the fill-amount section; the countdown and
     * info container are shown only in FILLING_PAY, and the success text only in the two
     * PAY_MANUAL states.
     */
    @BindView(R2.id.tv_fill_amount_success)
    TextView tvFillAmountSuccess;
    @BindView(R2.id.tv_fill_amount_countdown)
    TextView tvFillAmountCountdown;
    @BindView(R2.id.cl_fill_amount_info)
    ConstraintLayout clFillAmountInfo;
    @BindView(R2.id.btn_submit_remit)
    Button btnSubmitRemit;
    /**
     * Hidden only in FILLING_PAY, when the amount form takes its place.
     */
    @BindView(R2.id.view_border_2)
    View viewBorder2;
    /**
     * Review error text and its button, shown only in PAY_MANUAL_FAIL.
     */
    @BindView(R2.id.tv_date_review_error)
    TextView tvDateReviewError;
    @BindView(R2.id.btn_update_date_review)
    Button btnUpdateDateReview;
    /**
     * Three step markers joined by two lines; each state picks a drawable per marker and clears
     * the numeral whenever a result icon replaces it.
     */
    @BindView(R2.id.tv_step_first)
    TextView tvStepFirst;
    @BindView(R2.id.view_first_sed)
    View viewFirstSed;
    @BindView(R2.id.tv_step_sed)
    TextView tvStepSed;
    @BindView(R2.id.view_sed_thd)
    View viewSedThd;
    @BindView(R2.id.tv_step_thd)
    TextView tvStepThd;
    /**
     * Account texts, filled from the status only in the FILLING_PAY branch.
     */
    @BindView(R2.id.tv_remittance_account_name_content)
    TextView tvRemittanceAccountNameContent;
    @BindView(R2.id.tv_remittance_bank_content)
    TextView tvRemittanceBankContent;
    @BindView(R2.id.tv_remittance_account_num_content)
    TextView tvRemittanceAccountNumContent;
    @BindView(R2.id.tv_collection_account_num_content)
    TextView tvCollectionAccountNumContent;
    /**
     * Both inputs are read as plain strings by submitRemit.
     */
    @BindView(R2.id.edit_amount_received)
    EditText editAmountReceived;
    @BindView(R2.id.edit_verification_code)
    EditText editVerificationCode;
    @BindView(R2.id.iv_verification_code)
    ImageView ivVerificationCode;

    /**
     * Set in onAttach only when the host implements the interface, otherwise it stays null, which
     * is why every use of it is guarded.
     */
    private ICompanyVerifyActivityEvent activityEvent;
    /**
     * Replaced from the activity in onBindView and onSupportVisible and by
     * refreshSubmitRemitStatus; submitRemit and refreshData dereference it without a check, so it
     * must be set before either runs.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    public static InjaCompanyRemitFragment newInstance() {
        return new InjaCompanyRemitFragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_company_verify_remit;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The status is read before refreshData because refreshData dereferences it; without an
        // attached activity the field keeps whatever value it had.
        if (activityEvent != null) injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        refreshData();
    }

    @Override
    protected InjaCompanyRemitPresenter createPresenter() {
        return new InjaCompanyRemitPresenter();
    }

    /**
     * Returns the fragment itself, so presenter results arrive at the callback methods of this
     * class.
     */
    @Override
    protected IInjaCompanyRemitFragment createView() {
        return this;
    }

    /**
     * Configures the activity's shared controls for this step on every show, and re-reads the
     * status; it does not call refreshData, so the views keep their last drawn state until
     * refreshData runs again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (activityEvent != null) {
            // The step index is passed to the activity as is.
            activityEvent.setStep(4);
            activityEvent.setIsSuppliersFragment(false);
            activityEvent.setNoticeVisible(false);
            activityEvent.setPolicyProtocolVisible(false);
            activityEvent.setNextStepBtnVisible(false);
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

    /**
     * Both update buttons share this handler and hand navigation to the activity.
     */
    @OnClick({R2.id.btn_update_now, R2.id.btn_update_date_review})
    public void updateNow() {
        if (activityEvent != null) activityEvent.goCompanyInfoPage();
    }

    @OnClick(R2.id.btn_submit_remit)
    public void submitRemit() {
        // An empty amount or code returns silently, with no loading shown and no message.
        String remittanceAmountStr = editAmountReceived.getText().toString();
        if (StringUtils.isEmpty(remittanceAmountStr)) {
            return;
        }
        String verificationCode = editVerificationCode.getText().toString();
        if (StringUtils.isEmpty(verificationCode)) {
            return;
        }
        // The loading shown here is dismissed in doSubmitRemitSuccess or doSubmitRemitError.
        showLoading();
        // Four account fields come from the stored status and two from the inputs; the amount is
        // sent as the typed string without numeric parsing, and the entReqId travels as a separate
        // argument.
        getPresenter().submitRemitData(new SubmitRemitReq(injaCompanyVerifyStatus.getRemittanceAccountName(),injaCompanyVerifyStatus.getRemittanceBank(),
                injaCompanyVerifyStatus.getRemittanceAccount(), injaCompanyVerifyStatus.getBankAccountNum(), remittanceAmountStr,
                verificationCode), injaCompanyVerifyStatus.getEntReqId());
    }

    @OnClick(R2.id.iv_verification_code)
    public void refreshCodeImg(){
        // The image arrives later through getRemitVerifyCodeSuccess.
        getPresenter().getRemitVerifyCode();
    }

    @Override
    public void getRemitVerifyCodeSuccess(CodeImageRep codeImageRep) {
        // An empty image string leaves the previous image in place.
        if(StringUtils.isEmpty(codeImageRep.getCodeImg())) return;
        try {
            // The image text is Base64 decoded into bytes and then into a bitmap; any exception
            // from either step is caught and the image view is left unchanged.
            byte[] bytes = Base64.decode(codeImageRep.getCodeImg(), Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode, and passing null to
            // setImageBitmap clears the view.
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
            ivVerificationCode.setImageBitmap(bitmap);
        } catch (Exception e) {

        }
    }

    @Override
    public void doSubmitRemitSuccess(SubmitRemitRsp submitRemitRsp) {
        // Loading is dismissed first so it closes on every path, including the failed one.
        dismissLoading();
        // A failed response ends here with no dialog and no status refresh.
        if(submitRemitRsp.isFailed()) return;
        // A true flag asks the activity to refresh the status; a false flag shows a dialog whose
        // content has the response's bank id formatted into it.
        if(submitRemitRsp.isFlag()){
            if (activityEvent != null) activityEvent.refreshSubmitRemitStatus();
        }else {
            InjaTipDialog inputTipDialog = new InjaTipDialog.Builder()
                    .setTitle(Utils.getString(R.string.inja_submit_remit_title))
                    .setContent(String.format(Utils.getString(R.string.inja_submit_remit_content), submitRemitRsp.getBankId()))
                    .build();
            inputTipDialog.show(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void doSubmitRemitError() {
        dismissLoading();
    }

    /**
     * Each recognised flowProcess value sets the visibility of all ten section views, so the
     * result does not depend on the previous state; an unrecognised value changes nothing.
     */
    private void refreshData() {
        String flowProcess = injaCompanyVerifyStatus.getFlowProcess();
        // AUTH_SUCCESS and PAYING share the in-progress look: marker 1 highlighted, markers 2 and
        // 3 grey.
        if ("AUTH_SUCCESS".equals(flowProcess) || "PAYING".equals(flowProcess)) {
            tvPaymentPublicAccountStatus.setText(Utils.getString(R.string.inja_status_under_way));
            tvPaymentPublicAccountStatus.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvPaymentPublicAccountStatus.setVisibility(View.VISIBLE);
            tvPaymentPublicAccountError.setVisibility(View.GONE);
            btnUpdatePayment.setVisibility(View.GONE);
            tvFillAmountSuccess.setVisibility(View.GONE);
            tvFillAmountCountdown.setVisibility(View.GONE);
            clFillAmountInfo.setVisibility(View.GONE);
            btnSubmitRemit.setVisibility(View.GONE);
            viewBorder2.setVisibility(View.VISIBLE);
            tvDateReviewError.setVisibility(View.GONE);
            btnUpdateDateReview.setVisibility(View.GONE);
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_ff8200));
            tvStepFirst.setText("1");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepSed.setText("2");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_color_E6E7E9));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepThd.setText("3");
        } else if ("PAY_FAIL".equals(flowProcess)) {
            tvPaymentPublicAccountStatus.setVisibility(View.GONE);
            tvPaymentPublicAccountError.setVisibility(View.VISIBLE);
            tvPaymentPublicAccountError.setText(injaCompanyVerifyStatus.getPayFailedMessage());
            btnUpdatePayment.setVisibility(View.VISIBLE);
            tvFillAmountSuccess.setVisibility(View.GONE);
            tvFillAmountCountdown.setVisibility(View.GONE);
            clFillAmountInfo.setVisibility(View.GONE);
            btnSubmitRemit.setVisibility(View.GONE);
            viewBorder2.setVisibility(View.VISIBLE);
            tvDateReviewError.setVisibility(View.GONE);
            btnUpdateDateReview.setVisibility(View.GONE);
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_error));
            tvStepFirst.setText("");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepSed.setText("2");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_color_E6E7E9));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepThd.setText("3");
        } else if ("FILLING_PAY".equals(flowProcess)) {
            // FILLING_PAY is the only state that fetches the code image and shows the form and
            // submit button; marker 1 gets a success icon and marker 2 is highlighted.
            getPresenter().getRemitVerifyCode();
            tvPaymentPublicAccountStatus.setText(Utils.getString(R.string.inja_has_fill_amount));
            tvPaymentPublicAccountStatus.setTextColor(Utils.getColor(R.color.inja_color_00B42A));
            tvPaymentPublicAccountStatus.setVisibility(View.VISIBLE);
            tvPaymentPublicAccountError.setVisibility(View.GONE);
            btnUpdatePayment.setVisibility(View.GONE);
            tvFillAmountSuccess.setVisibility(View.GONE);
            tvFillAmountCountdown.setVisibility(View.VISIBLE);
            clFillAmountInfo.setVisibility(View.VISIBLE);
            btnSubmitRemit.setVisibility(View.VISIBLE);
            tvRemittanceAccountNameContent.setText(injaCompanyVerifyStatus.getRemittanceAccountName());
            tvRemittanceBankContent.setText(injaCompanyVerifyStatus.getRemittanceBank());
            tvRemittanceAccountNumContent.setText(injaCompanyVerifyStatus.getRemittanceAccount());
            tvCollectionAccountNumContent.setText(injaCompanyVerifyStatus.getBankAccountNum());
            viewBorder2.setVisibility(View.GONE);
            tvDateReviewError.setVisibility(View.GONE);
            btnUpdateDateReview.setVisibility(View.GONE);
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_success));
            tvStepFirst.setText("");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_ff8200));
            tvStepSed.setText("2");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepThd.setText("3");
        } else if ("PAY_MANUAL_CHECK".equals(flowProcess)) {
            tvPaymentPublicAccountStatus.setText(Utils.getString(R.string.inja_has_fill_amount));
            tvPaymentPublicAccountStatus.setTextColor(Utils.getColor(R.color.inja_color_00B42A));
            tvPaymentPublicAccountStatus.setVisibility(View.VISIBLE);
            tvPaymentPublicAccountError.setVisibility(View.GONE);
            btnUpdatePayment.setVisibility(View.GONE);
            tvFillAmountSuccess.setVisibility(View.VISIBLE);
            tvFillAmountCountdown.setVisibility(View.GONE);
            clFillAmountInfo.setVisibility(View.GONE);
            btnSubmitRemit.setVisibility(View.GONE);
            viewBorder2.setVisibility(View.VISIBLE);
            tvDateReviewError.setVisibility(View.GONE);
            btnUpdateDateReview.setVisibility(View.GONE);
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_success));
            tvStepFirst.setText("");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_success));
            tvStepSed.setText("");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_ff8200));
            tvStepThd.setText("3");
        } else if ("PAY_MANUAL_FAIL".equals(flowProcess)) {
            tvPaymentPublicAccountStatus.setText(Utils.getString(R.string.inja_has_fill_amount));
            tvPaymentPublicAccountStatus.setTextColor(Utils.getColor(R.color.inja_color_00B42A));
            tvPaymentPublicAccountStatus.setVisibility(View.VISIBLE);
            tvPaymentPublicAccountError.setVisibility(View.GONE);
            btnUpdatePayment.setVisibility(View.GONE);
            tvFillAmountSuccess.setVisibility(View.VISIBLE);
            tvFillAmountCountdown.setVisibility(View.GONE);
            clFillAmountInfo.setVisibility(View.GONE);
            btnSubmitRemit.setVisibility(View.GONE);
            viewBorder2.setVisibility(View.VISIBLE);
            tvDateReviewError.setVisibility(View.VISIBLE);
            tvDateReviewError.setText(injaCompanyVerifyStatus.getRejectReasonMeaning());
            btnUpdateDateReview.setVisibility(View.VISIBLE);
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_success));
            tvStepFirst.setText("");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_success));
            tvStepSed.setText("");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_icon_result_error));
            tvStepThd.setText("");
        }
    }

    /**
     * Replaces the stored status and redraws; apart from onBindView, this is the only path in the
     * class that calls refreshData.
     */
    public void refreshSubmitRemitStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        this.injaCompanyVerifyStatus = injaCompanyVerifyStatus;
        refreshData();
    }

}
