package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.routerOnThisApp;
import static com.zennomex.inja_one_step_mine.bank.InvoiceTitleJobsTest.homeCachesCompanyStatus;
import static com.zennomex.inja_one_step_mine.verify.PersonVerifyJobsTest.pickInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyInfoFragment;
import com.zennomex.testing.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;
import backend.VerifyApi;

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
 * details), identity and qualification, up to the verification method, whose face and liveness
 * checks stop at the face stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyVerifyWizardJobsTest {

    private CompanyVerifyActivity open(String phone) {
        Store.User user = TestSupport.signIn(phone, "Wizard Admin");
        Store.Tenant tenant = TestSupport.backend().store.addTenant("Wizard Co " + phone);
        user.tenantIds.add(tenant.id);
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        homeCachesCompanyStatus(tenant.id);
        routerOnThisApp();
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompanyVerifyActivity.class.getName(), intent.getComponent().getClassName());
        CompanyVerifyActivity wizard = Robolectric.buildActivity(CompanyVerifyActivity.class, intent).setup().get();
        View info = wizard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InjaCompanyInfoFragment).findFirst().get().getView();
        TestSupport.await("dictionaries", () -> "Business licence".equals(text(info, R.id.tv_card_type_content)));
        return wizard;
    }

    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void companyCheck(CompanyVerifyActivity wizard, String name, String code, String legalRep) {
        type(wizard, R.id.edit_company_name, name);
        type(wizard, R.id.edit_social_credit_code, code);
        type(wizard, R.id.edit_legal_person, legalRep);
        click(wizard, R.id.btn_check_company);
    }

    @Test
    public void walkTheWizardToTheVerificationMethod() throws Exception {
        VerifyApi.registerInRegistry("91440300MA5WIZ0011", "Wizard Co Ltd", "Zhang Wei",
                "1 Science Park Road, Shenzhen", "1000", "Software development");
        CompanyVerifyActivity wizard = open("13700000501");

        // the business licence from the album: OCR is not available, the photo is uploaded
        File png = new File(wizard.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(wizard, R.id.iv_company_photo_bg);
        pickInSheet(wizard, "InjaListClickDialog", 1);
        Intent chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        }
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.await("licence uploaded", () -> wizard.getCompanyVerifyStatus().getCredentialsPictureUrl() != null);
        assertEquals(View.GONE, wizard.findViewById(R.id.cl_company_details).getVisibility());

        // a legal representative the registry does not list: the check fails, the details open for manual entry
        companyCheck(wizard, "Wizard Co Ltd", "91440300MA5WIZ0011", "Wang Fang");
        TestSupport.await("manual entry", () -> wizard.findViewById(R.id.cl_company_details).getVisibility() == View.VISIBLE);
        assertEquals("", text(wizard, R.id.edit_details_address));
        // the registered one: the check fills the registered details
        companyCheck(wizard, "Wizard Co Ltd", "91440300MA5WIZ0011", "Zhang Wei");
        TestSupport.await("details", () -> "1 Science Park Road, Shenzhen".equals(text(wizard, R.id.edit_details_address)));

        click(wizard, R.id.btn_next_step);
        CheckBox enterprise = wizard.findViewById(R.id.cb_general_enterprise);
        TestSupport.await("qualification step", enterprise::isShown);
        enterprise.setChecked(true);
        click(wizard, R.id.btn_next_step);
        TestSupport.await("verification method step", () -> wizard.getString(R.string.inja_do_face_verify)
                .equals(((Button) wizard.findViewById(R.id.btn_next_step)).getText().toString()));
        assertEquals("AUTH_WAY", wizard.getCompanyVerifyStatus().getFlowProcess());
        assertEquals("[ENTERPRISE]", String.valueOf(wizard.getCompanyVerifyStatus().getQualificationCodeList()));
        assertEquals("Software development", wizard.getCompanyVerifyStatus().getBusinessScope());

        // the legal representative's face recognition: the face stand-in is not available
        TestSupport.await("methods", () -> "IDENTIFICATION".equals(wizard.getCompanyVerifyStatus().getAuthWay()));
        type(wizard, R.id.edit_name, "张伟");
        type(wizard, R.id.edit_card_num, "11010519491231002X");
        type(wizard, R.id.edit_phone_num, "13700000501");
        ((CheckBox) wizard.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        click(wizard, R.id.btn_next_step);
        assertEquals(wizard.getString(R.string.inja_verify_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("AUTH_WAY", wizard.getCompanyVerifyStatus().getFlowProcess());
    }

    @Test
    public void companyCheckNeedsTheLicencePhoto() {
        CompanyVerifyActivity wizard = open("13700000502");
        companyCheck(wizard, "Photo Co Ltd", "91440300MA5WIZ0033", "Chen Jie");
        assertEquals(String.format(wizard.getString(R.string.inja_image_not_upload),
                wizard.getString(R.string.inja_credential_pic)), ShadowToast.getTextOfLatestToast());
        assertNull(wizard.getCompanyVerifyStatus().getCredentialsPictureUrl());
        assertEquals(View.GONE, wizard.findViewById(R.id.cl_company_details).getVisibility());
    }
}
