/*
 * Robolectric tests for the company verification wizard opened by its route. open signs in a user,
 * grants the camera, audio and storage permissions, mounts external storage, opens the wizard
 * through reopen and waits for its dictionaries to load. toVerificationMethod walks the first two
 * steps: it picks a generated PNG as the licence and waits for the upload, runs the company check
 * (optionally with a legal representative the registry does not list, which opens manual entry),
 * fills the registered details and ticks the enterprise identity. The tests then complete
 * verification by face recognition, by remittance whose amount and image code are reported, or
 * check that the company check is refused without a licence photo.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.clickRow;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.rows;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.routerOnThisApp;
import static com.zennomex.inja_one_step_mine.bank.InvoiceTitleJobsTest.homeCachesCompanyStatus;
import static com.zennomex.inja_one_step_mine.verify.PersonVerifyJobsTest.pickInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.CompanyVerifyEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyOrJoinSuccessActivity;
import com.zennomex.inja_one_step_mine.activity.InjaVerifySelectBankActivity;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyInfoFragment;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import backend.CompanyAuthApi;
import backend.Store;
import backend.VerifyApi;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The company verification wizard from its route: company information (the licence photo, whose
 * OCR stand-in is not available, so the fields are typed; the company check fills the registered
 * details), identity and qualification, the verification method: the legal representative's face
 * recognition to the success page, or the platform's remittance whose amount the company reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyVerifyWizardJobsTest {

    /**
     * Both fields are set by open, which every test calls first; reopen and the assertions rely on
     * them.
     */
    private Store.User user;
    private Store.Tenant tenant;

    private CompanyVerifyActivity open(String phone) {
        user = TestSupport.signIn(phone, "Wizard Admin");
        tenant = TestSupport.backend().store.addTenant("Wizard Co " + phone);
        user.tenantIds.add(tenant.id);
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        // Granting these permissions up front stops the pages from asking for them, which would
        // interrupt the photo and face steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        routerOnThisApp();
        CompanyVerifyActivity wizard = reopen();
        View info = wizard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InjaCompanyInfoFragment).findFirst().get().getView();
        // The card type shows "Business licence" only after the wizard's dictionaries have loaded,
        // so later steps do not race that load.
        TestSupport.await("dictionaries", () -> "Business licence".equals(text(info, R.id.tv_card_type_content)));
        return wizard;
    }

    /** The wizard as the mine tab opens it: the home caches the company's status, then the route. */
    private CompanyVerifyActivity reopen() {
        // Caching the status first lets the route open the wizard at the step the backend holds,
        // which is how the remittance test resumes after the remittance arrives.
        homeCachesCompanyStatus(tenant.id);
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompanyVerifyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CompanyVerifyActivity.class, intent).setup().get();
    }

    /** Steps 1 and 2 for a company the registry lists: licence photo, company check, enterprise identity. */
    private static void toVerificationMethod(CompanyVerifyActivity wizard, String name, String code, String legalRep,
                                             boolean checkUnlistedFirst) throws Exception {
        // A 40 by 30 PNG written to the cache directory serves as the licence photo the picker
        // returns.
        File png = new File(wizard.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(wizard, R.id.iv_company_photo_bg);
        // Picks the second entry of the photo source sheet, the one that leads to a chooser.
        pickInSheet(wizard, "InjaListClickDialog", 1);
        Intent chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        // Other activities may be started for a result before the chooser, so those are skipped
        // until the chooser intent is found.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        }
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.await("licence uploaded", () -> wizard.getCompanyVerifyStatus().getCredentialsPictureUrl() != null);
        // After the upload the company details section stays hidden until a company check has been
        // run.
        assertEquals(View.GONE, wizard.findViewById(R.id.cl_company_details).getVisibility());

        if (checkUnlistedFirst) {
            // a legal representative the registry does not list: the check fails, the details open for manual entry
            companyCheck(wizard, name, code, "王芳");
            TestSupport.await("manual entry", () -> wizard.findViewById(R.id.cl_company_details).getVisibility() == View.VISIBLE);
            // The failed check opens the details empty, since nothing is filled from the registry.
            assertEquals("", text(wizard, R.id.edit_details_address));
        }
        // the registered one: the check fills the registered details
        companyCheck(wizard, name, code, legalRep);
        // The registered address appears only when the check matches the registry entry, which
        // proves the details came from the registry.
        TestSupport.await("details", () -> "1 Science Park Road, Shenzhen".equals(text(wizard, R.id.edit_details_address)));

        click(wizard, R.id.btn_next_step);
        CheckBox enterprise = wizard.findViewById(R.id.cb_general_enterprise);
        TestSupport.await("qualification step", enterprise::isShown);
        // The enterprise identity is ticked explicitly before moving to the verification method
        // step.
        enterprise.setChecked(true);
        click(wizard, R.id.btn_next_step);
        // The button text switching to the face verification label marks the method step; the flow
        // also defaults the method to IDENTIFICATION.
        TestSupport.await("verification method step", () -> wizard.getString(R.string.inja_do_face_verify)
                .equals(((Button) wizard.findViewById(R.id.btn_next_step)).getText().toString()));
        TestSupport.await("methods", () -> "IDENTIFICATION".equals(wizard.getCompanyVerifyStatus().getAuthWay()));
    }

    /**
     * Reads text from a view tree such as a fragment's or a dialog's, where no activity is at
     * hand.
     */
    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills the company name, social credit code and legal representative, then taps the check.
     */
    private static void companyCheck(CompanyVerifyActivity wizard, String name, String code, String legalRep) throws Exception {
        Thread.sleep(300); // the page redraws at most once in 200 ms (BaseFragment.isFastClick); a user types slower
        type(wizard, R.id.edit_company_name, name);
        type(wizard, R.id.edit_social_credit_code, code);
        type(wizard, R.id.edit_legal_person, legalRep);
        click(wizard, R.id.btn_check_company);
    }

    @Test
    public void walkTheWizardToTheSuccessPage() throws Exception {
        // The registry entry holds code, name, legal representative, address, registered capital
        // and business scope, which the company check copies into the wizard.
        VerifyApi.registerInRegistry("91440300MA5WIZ0011", "Wizard Co Ltd", "张伟",
                "1 Science Park Road, Shenzhen", "1000", "Software development");
        CompanyVerifyActivity wizard = open("13700000501");
        toVerificationMethod(wizard, "Wizard Co Ltd", "91440300MA5WIZ0011", "张伟", true);
        assertEquals("AUTH_WAY", wizard.getCompanyVerifyStatus().getFlowProcess());
        // The qualification list prints through List.toString, so "[ENTERPRISE]" means a single
        // ENTERPRISE entry.
        assertEquals("[ENTERPRISE]", String.valueOf(wizard.getCompanyVerifyStatus().getQualificationCodeList()));
        assertEquals("Software development", wizard.getCompanyVerifyStatus().getBusinessScope());

        // the legal representative's face recognition (the name is the registered one)
        assertEquals("张伟", text(wizard, R.id.edit_name));
        type(wizard, R.id.edit_card_num, "11010519491231002X");
        type(wizard, R.id.edit_phone_num, "13700000501");
        ((CheckBox) wizard.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        // a face that matches the ID below the risk score: nothing is submitted
        FaceServiceManager.setResultForTest(0, "{\"error_code\":0,\"result\":{\"score\":61.5,\"risk_level\":3}}");
        click(wizard, R.id.btn_next_step);
        assertEquals(wizard.getString(R.string.inja_verify_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("AUTH_WAY", wizard.getCompanyVerifyStatus().getFlowProcess());
        // The rejected recognition leaves the flow at AUTH_WAY and does not make the user the
        // tenant's registrant.
        assertFalse(VerifyApi.isRegistrant(tenant.id, user.id));

        // a match: the method is submitted, the company is verified, the success page leads home
        TestObserver<CompanyVerifyEvent> verified = RxBus.get().toObservable(CompanyVerifyEvent.class).test();
        FaceServiceManager.setResultForTest(0, "{\"error_code\":0,\"result\":{\"score\":93.2,\"risk_level\":3}}");
        click(wizard, R.id.btn_next_step);
        TestSupport.await("submitted", wizard::isFinishing);
        assertTrue(VerifyApi.isRegistrant(tenant.id, user.id));
        Intent next = shadowOf(wizard).getNextStartedActivity();
        // The wizard may start other activities as it finishes, so those are skipped until the
        // success page's intent is found.
        while (!CompanyVerifyOrJoinSuccessActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(wizard).getNextStartedActivity();
        }
        CompanyVerifyOrJoinSuccessActivity success = Robolectric.buildActivity(CompanyVerifyOrJoinSuccessActivity.class, next).setup().get();
        assertEquals(success.getString(R.string.inja_verify_success), text(success, R.id.tv_result));
        verified.assertValueCount(1).dispose();
        click(success, R.id.btn_jump);
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("mine", home.getStringExtra("pageCode"));
    }

    @Test
    public void payByRemittanceAndReportTheAmount() throws Exception {
        VerifyApi.registerInRegistry("91440300MA5WIZ0022", "Remit Co Ltd", "李娜",
                "1 Science Park Road, Shenzhen", "500", "Trading");
        CompanyVerifyActivity wizard = open("13700000503");
        toVerificationMethod(wizard, "Remit Co Ltd", "91440300MA5WIZ0022", "李娜", false);

        // remittance: the deposit bank from its picker, the company's account, the person's liveness
        click(wizard, R.id.tv_select_verify_method_content);
        // The second entry of the method sheet switches the method to PAYMENT, which shows the
        // deposit bank and account fields.
        pickInSheet(wizard, "InjaListSelectDialog", 1);
        assertEquals("PAYMENT", wizard.getCompanyVerifyStatus().getAuthWay());
        click(wizard, R.id.tv_deposit_bank_content);
        Intent pick = shadowOf(wizard).getNextStartedActivityForResult().intent;
        InjaVerifySelectBankActivity banks = Robolectric.buildActivity(InjaVerifySelectBankActivity.class, pick).setup().get();
        // The bank list loads asynchronously; four rows are needed before the third can be tapped.
        TestSupport.await("banks", () -> rows(banks, R.id.rlv_bank) >= 4);
        clickRow(banks, R.id.rlv_bank, 2);
        // The bank picker's result code and intent are handed back to the wizard, as the system
        // would on return.
        shadowOf(wizard).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("China Construction Bank", text(wizard, R.id.tv_deposit_bank_content));
        type(wizard, R.id.edit_bank_card_num, "6217000010002000");
        ((CheckBox) wizard.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        // The liveness result carries only a risk level; with it the payment submission goes
        // ahead.
        FaceServiceManager.setResultForTest(0, "{\"risk_level\":3}");
        click(wizard, R.id.btn_next_step);
        TestSupport.await("remittance step", () -> "AUTH_SUCCESS".equals(wizard.getCompanyVerifyStatus().getFlowProcess()));
        assertEquals(wizard.getString(R.string.inja_status_under_way), text(wizard, R.id.tv_payment_public_account_status));
        // After submission the flow is AUTH_SUCCESS and the public account waits for the
        // platform's remittance, so the amount cannot be submitted yet.
        assertFalse(wizard.findViewById(R.id.btn_submit_remit).isShown());

        // the platform's remittance arrives; the wizard, opened again, asks for the amount and the image code
        CompanyAuthApi.remit(tenant.id);
        CompanyVerifyActivity again = reopen();
        // The reopened wizard is at the amount step once the image code has been loaded into its
        // view.
        TestSupport.await("code image", () -> ((ImageView) again.findViewById(R.id.iv_verification_code)).getDrawable() != null);
        assertEquals("6217000010002000", text(again, R.id.tv_collection_account_num_content));
        String amount = CompanyAuthApi.remittedAmount(tenant.id);
        // a wrong amount: the tip names the account to check, the code is used up
        type(again, R.id.edit_amount_received, new BigDecimal(amount).add(new BigDecimal("0.01")).toPlainString());
        type(again, R.id.edit_verification_code, CompanyAuthApi.remitCode(user.id));
        click(again, R.id.btn_submit_remit);
        String tip = String.format(again.getString(R.string.inja_submit_remit_content), "6217000010002000");
        TestSupport.await("tip", () -> again.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InjaTipDialog && tip.equals(text(f.getView(), R.id.tv_content))));
        // The wrong amount leaves the flow at FILLING_PAY, so the amount can be entered again.
        assertEquals("FILLING_PAY", again.getCompanyVerifyStatus().getFlowProcess());
        // the received amount with a fresh code: the remittance goes to the platform's check
        click(again, R.id.iv_verification_code);
        TestSupport.await("new code", () -> CompanyAuthApi.remitCode(user.id) != null);
        type(again, R.id.edit_amount_received, amount);
        type(again, R.id.edit_verification_code, CompanyAuthApi.remitCode(user.id));
        click(again, R.id.btn_submit_remit);
        TestSupport.await("checked", () -> "PAY_MANUAL_CHECK".equals(again.getCompanyVerifyStatus().getFlowProcess()));
        assertTrue(again.findViewById(R.id.tv_fill_amount_success).isShown());
        // A matching amount moves the flow to PAY_MANUAL_CHECK, which shows the success text and
        // hides the amount form.
        assertFalse(again.findViewById(R.id.cl_fill_amount_info).isShown());
    }

    @Test
    public void companyCheckNeedsTheLicencePhoto() throws Exception {
        CompanyVerifyActivity wizard = open("13700000502");
        // The check is tapped without any licence photo having been uploaded.
        companyCheck(wizard, "Photo Co Ltd", "91440300MA5WIZ0033", "Chen Jie");
        assertEquals(String.format(wizard.getString(R.string.inja_image_not_upload),
                wizard.getString(R.string.inja_credential_pic)), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any upload or check, so no picture URL exists and the details
        // stay hidden.
        assertNull(wizard.getCompanyVerifyStatus().getCredentialsPictureUrl());
        assertEquals(View.GONE, wizard.findViewById(R.id.cl_company_details).getVisibility());
    }
}
