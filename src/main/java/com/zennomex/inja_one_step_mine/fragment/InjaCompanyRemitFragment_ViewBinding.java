/*
 * Wires the view fields and click handlers of InjaCompanyRemitFragment to views found by id under
 * a root view, and removes that wiring in unbind. The constructor assigns each field and attaches
 * debounced listeners to four clickable views that forward to updateNow, submitRemit and
 * refreshCodeImg. Those four views are also kept in fields of their own, because unbind nulls the
 * fragment's fields before it detaches the listeners. Calling unbind a second time throws.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaCompanyRemitFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; that null doubles as the marker that the bindings were already cleared.
     */
    private InjaCompanyRemitFragment target;

    /**
     * Kept only so unbind can detach listeners; both update buttons route to updateNow.
     */
    private View viewUpdatePayment;
    private View viewUpdateDateReview;
    private View viewSubmitRemit;
    private View viewVerificationCode;

    public InjaCompanyRemitFragment_ViewBinding(InjaCompanyRemitFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the description string appears in that exception's message.
        target.tvPaymentPublicAccountDes = Utils.findRequiredViewAsType(source, R.id.tv_payment_public_account_des, "field 'tvPaymentPublicAccountDes'", TextView.class);
        target.tvPaymentPublicAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_public_account_status, "field 'tvPaymentPublicAccountStatus'", TextView.class);
        target.tvPaymentPublicAccountError = Utils.findRequiredViewAsType(source, R.id.tv_payment_public_account_error, "field 'tvPaymentPublicAccountError'", TextView.class);
        // Clickable views are first fetched as plain View and then cast, so the same object serves
        // both as the field value and as the listener host.
        View view = Utils.findRequiredView(source, R.id.btn_update_now, "field 'btnUpdatePayment' and method 'updateNow'");
        target.btnUpdatePayment = Utils.castView(view, R.id.btn_update_now, "field 'btnUpdatePayment'", Button.class);
        viewUpdatePayment = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateNow();
            }
        });
        target.tvFillAmountDes = Utils.findRequiredViewAsType(source, R.id.tv_fill_amount_des, "field 'tvFillAmountDes'", TextView.class);
        target.tvFillAmountSuccess = Utils.findRequiredViewAsType(source, R.id.tv_fill_amount_success, "field 'tvFillAmountSuccess'", TextView.class);
        target.tvFillAmountCountdown = Utils.findRequiredViewAsType(source, R.id.tv_fill_amount_countdown, "field 'tvFillAmountCountdown'", TextView.class);
        target.clFillAmountInfo = Utils.findRequiredViewAsType(source, R.id.cl_fill_amount_info, "field 'clFillAmountInfo'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_remit, "field 'btnSubmitRemit' and method 'submitRemit'");
        target.btnSubmitRemit = Utils.castView(view, R.id.btn_submit_remit, "field 'btnSubmitRemit'", Button.class);
        viewSubmitRemit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitRemit();
            }
        });
        // The border and connector lines are bound as plain View, so no type cast is applied.
        target.viewBorder2 = Utils.findRequiredView(source, R.id.view_border_2, "field 'viewBorder2'");
        target.tvDateReviewError = Utils.findRequiredViewAsType(source, R.id.tv_date_review_error, "field 'tvDateReviewError'", TextView.class);
        // The second update button is wired to the same updateNow handler as the first.
        view = Utils.findRequiredView(source, R.id.btn_update_date_review, "field 'btnUpdateDateReview' and method 'updateNow'");
        target.btnUpdateDateReview = Utils.castView(view, R.id.btn_update_date_review, "field 'btnUpdateDateReview'", Button.class);
        viewUpdateDateReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateNow();
            }
        });
        target.tvStepFirst = Utils.findRequiredViewAsType(source, R.id.tv_step_first, "field 'tvStepFirst'", TextView.class);
        target.viewFirstSed = Utils.findRequiredView(source, R.id.view_first_sed, "field 'viewFirstSed'");
        target.tvStepSed = Utils.findRequiredViewAsType(source, R.id.tv_step_sed, "field 'tvStepSed'", TextView.class);
        target.viewSedThd = Utils.findRequiredView(source, R.id.view_sed_thd, "field 'viewSedThd'");
        target.tvStepThd = Utils.findRequiredViewAsType(source, R.id.tv_step_thd, "field 'tvStepThd'", TextView.class);
        target.tvRemittanceAccountNameContent = Utils.findRequiredViewAsType(source, R.id.tv_remittance_account_name_content, "field 'tvRemittanceAccountNameContent'", TextView.class);
        target.tvRemittanceBankContent = Utils.findRequiredViewAsType(source, R.id.tv_remittance_bank_content, "field 'tvRemittanceBankContent'", TextView.class);
        target.tvRemittanceAccountNumContent = Utils.findRequiredViewAsType(source, R.id.tv_remittance_account_num_content, "field 'tvRemittanceAccountNumContent'", TextView.class);
        target.tvCollectionAccountNumContent = Utils.findRequiredViewAsType(source, R.id.tv_collection_account_num_content, "field 'tvCollectionAccountNumContent'", TextView.class);
        target.editAmountReceived = Utils.findRequiredViewAsType(source, R.id.edit_amount_received, "field 'editAmountReceived'", EditText.class);
        target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'editVerificationCode'", EditText.class);
        // The code image is clickable, so tapping it requests a new image through refreshCodeImg.
        view = Utils.findRequiredView(source, R.id.iv_verification_code, "field 'ivVerificationCode' and method 'refreshCodeImg'");
        target.ivVerificationCode = Utils.castView(view, R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
        viewVerificationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshCodeImg();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before clearing, so a repeat call
        // hits the check above.
        InjaCompanyRemitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPaymentPublicAccountDes = null;
        target.tvPaymentPublicAccountStatus = null;
        target.tvPaymentPublicAccountError = null;
        target.btnUpdatePayment = null;
        target.tvFillAmountDes = null;
        target.tvFillAmountSuccess = null;
        target.tvFillAmountCountdown = null;
        target.clFillAmountInfo = null;
        target.btnSubmitRemit = null;
        target.viewBorder2 = null;
        target.tvDateReviewError = null;
        target.btnUpdateDateReview = null;
        target.tvStepFirst = null;
        target.viewFirstSed = null;
        target.tvStepSed = null;
        target.viewSedThd = null;
        target.tvStepThd = null;
        target.tvRemittanceAccountNameContent = null;
        target.tvRemittanceBankContent = null;
        target.tvRemittanceAccountNumContent = null;
        target.tvCollectionAccountNumContent = null;
        target.editAmountReceived = null;
        target.editVerificationCode = null;
        target.ivVerificationCode = null;

        // Listeners are detached through the stored references, since the fragment's own fields
        // were nulled just above.
        viewUpdatePayment.setOnClickListener(null);
        viewUpdatePayment = null;
        viewSubmitRemit.setOnClickListener(null);
        viewSubmitRemit = null;
        viewUpdateDateReview.setOnClickListener(null);
        viewUpdateDateReview = null;
        viewVerificationCode.setOnClickListener(null);
        viewVerificationCode = null;
    }
}
