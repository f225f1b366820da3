/*
 * Robolectric tests for changing an already verified company's data from its company information
 * page. verifiedCompanyPage walks the verification API through licence upload, company information
 * and identity, marks the company verified, caches its status as home does, and opens the
 * information page through the router. startChange opens the change editor from that page and
 * waits until it has loaded the stored information. Each test then drives the editor and reads the
 * backend's held change record through ChangeVerifyApi.change, keyed by the tenant field that
 * verifiedCompanyPage sets, so verifiedCompanyPage must run first in every test.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.next;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.returnResult;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.routerOnThisApp;
import static com.zennomex.inja_one_step_mine.bank.InvoiceTitleJobsTest.homeCachesCompanyStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultActivity;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultInfoActivity;
import com.zennomex.inja_one_step_mine.changeverify.ChangeCompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;
import com.zennomex.testing.TestSupport;

import java.util.ArrayList;
import java.util.List;

import backend.ChangeVerifyApi;
import backend.Store;
import backend.VerifyApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing a verified company's data from its company information page: start a change, edit the
 * company information, submit it with the identity for review; cancel a change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCompanyVerifyJobsTest {

    /**
     * Set by verifiedCompanyPage and read by the tests' ChangeVerifyApi.change lookups; it stays
     * null until that helper has run.
     */
    private Store.Tenant tenant;

    /** A company verified through the wizard's own steps (licence uploaded, information, identity). */
    private InjaCompanyVerifyResultInfoActivity verifiedCompanyPage(String phone, String code) {
        // Signs in a fresh user whose phone number is unique to each test, so the tenants and
        // records of one test never collide with another's.
        Store.User user = TestSupport.signIn(phone, "Change Admin");
        tenant = TestSupport.backend().store.addTenant("Change Co " + phone);
        user.tenantIds.add(tenant.id);
        // The current tenant id and the user id are stored where the app's requests read them, so
        // the calls below and the pages opened later act on this tenant.
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        // Uses the same Retrofit service the app uses, so the wizard's steps are replayed as
        // requests rather than written into the store directly.
        ApiService api = RetrofitClient.getInstance().getService(ApiService.class);
        InjaCompanyVerifyStatus s = new InjaCompanyVerifyStatus();
        s.setTenantId(String.valueOf(tenant.id));
        // Uploads a three-byte image as the licence; blockingFirst waits for the single response
        // and its value becomes the credentials picture URL.
        s.setCredentialsPictureUrl(api.uploadImage(MultipartBody.Part.createFormData("file", "licence.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))).blockingFirst());
        s.setClassificationCode("ENTERPRISE");
        s.setEnterpriseName("Change Co Ltd");
        s.setUnifiedSocialCode(code);
        s.setLegalRepName("Li Na");
        s.setRegisteredCountryId("1");
        s.setAddressDetail("1 Old Road, Shenzhen");
        s.setLicenceStartDate("2016-01-01");
        s.setLongTermFlag(1);
        s.setRegisteredCapital("500");
        s.setPaidInCapital("500");
        s.setBusinessScope("Trading");
        // Submitting the company information moves the flow to QUALIFICATION; the assertion stops
        // the setup early if the backend refused the information.
        assertEquals("QUALIFICATION", api.submitCompanyVerifyInfo(s).blockingFirst().getFlowProcess());
        List<String> identity = new ArrayList<>();
        identity.add("ENTERPRISE");
        // A copy of the list is stored, so the status object never shares the local list.
        s.setQualificationCodeList(new ArrayList<>(identity));
        // Submitting the ENTERPRISE identity moves the flow to the AUTH_WAY step, where the method
        // of verification would be chosen.
        assertEquals("AUTH_WAY", api.submitQualificationCode(s).blockingFirst().getFlowProcess());
        // Instead of going through a verification method, the backend marks the company verified
        // under this name and social credit code.
        VerifyApi.verifiedCompany(user, tenant, "Change Co Ltd", code);
        // Caches the company status the way the home page does; the information page reads that
        // cache to decide what it shows.
        homeCachesCompanyStatus(tenant.id);

        routerOnThisApp();
        // The router records the start on the application, so the intent is read from the
        // application's shadow and then built into a live activity.
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyResultInfoActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(InjaCompanyVerifyResultInfoActivity.class, intent).setup().get();
    }

    /**
     * Finds the open InjaTipDialogWithCancel on the activity and taps its OK button; get() throws
     * if no such dialog was shown.
     */
    private static void confirm(AppCompatActivity a) {
        // Idling first lets the pending fragment transaction attach the dialog, otherwise the
        // lookup below would find nothing.
        TestSupport.idle();
        InjaTipDialogWithCancel dialog = (InjaTipDialogWithCancel) a.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof InjaTipDialogWithCancel).findFirst().get();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // Runs the work the OK tap posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "Change" on the company information page (and confirms a new change): the change editor opens. */
    private ChangeCompanyVerifyActivity startChange(InjaCompanyVerifyResultInfoActivity info, boolean asks) {
        // The header's right text is the "Change" action on the information page.
        click(info, R.id.header_tv_right_txt);
        // asks is false when a change is already open, because the page then goes on with it
        // without showing the confirmation dialog.
        if (asks) {
            confirm(info);
        }
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // can only capture effectively final locals.
        Intent[] started = new Intent[1];
        TestSupport.await("change editor", () -> (started[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals(ChangeCompanyVerifyActivity.class.getName(), started[0].getComponent().getClassName());
        ChangeCompanyVerifyActivity change = Robolectric.buildActivity(ChangeCompanyVerifyActivity.class, started[0])
                .setup().get();
        // Waits for the address that verifiedCompanyPage stored, which shows the editor has loaded
        // the verified company's information and not just its layout.
        TestSupport.await("company information", () -> "1 Old Road, Shenzhen".equals(text(change, R.id.edit_details_address)));
        return change;
    }

    /**
     * Casts to TextView, so the id must belong to a TextView or one of its subclasses such as
     * EditText.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startEditAndSubmitAChange() {
        InjaCompanyVerifyResultInfoActivity info = verifiedCompanyPage("13700000801", "91573611AM9AUD9379");
        ChangeCompanyVerifyActivity change = startChange(info, true);
        // Only starting the change already switches the backend's status to RE-AUTHENTICATING,
        // before anything has been edited.
        assertEquals("RE-AUTHENTICATING", ChangeVerifyApi.change(tenant.id).get("enterpriseStatus").getAsString());

        ((EditText) change.findViewById(R.id.edit_details_address)).setText("8 New Road, Shenzhen");
        // The first next-step tap checks the edited information and, when it passes, moves to the
        // identity step.
        click(change, R.id.btn_next_step);
        CheckBox enterprise = change.findViewById(R.id.cb_general_enterprise);
        TestSupport.await("identity step", enterprise::isShown);
        // The ENTERPRISE identity submitted during setup comes back already ticked.
        assertTrue(enterprise.isChecked());
        click(change, R.id.btn_next_step);
        TestSupport.await("submitted", change::isFinishing);
        // The editor finishes and its next started activity must be the verification result page.
        next(change, InjaCompanyVerifyResultActivity.class);

        JsonObject held = ChangeVerifyApi.change(tenant.id);
        assertEquals("8 New Road, Shenzhen", held.get("addressDetail").getAsString());
        // After submission the held change record carries the new address and the
        // COMMIT_RE-AUTHENTICATING status.
        assertEquals("COMMIT_RE-AUTHENTICATING", held.get("enterpriseStatus").getAsString());
        // back on the company information page: the change is under review
        returnResult(info, change);
        TestSupport.await("status", () -> info.getString(R.string.inja_commit_re_authenticating)
                .equals(text(info, R.id.tv_verify_success)));
    }

    @Test
    public void cancelAChange() {
        InjaCompanyVerifyResultInfoActivity info = verifiedCompanyPage("13700000802", "91754671OT6CBL2631");
        ChangeCompanyVerifyActivity left = startChange(info, true);
        // leaving the editor keeps the change open; "Change" goes on with it without asking again
        left.onBackPressed();
        returnResult(info, left);
        TestSupport.await("status", () -> info.getString(R.string.inja_re_authenticating)
                .equals(text(info, R.id.tv_verify_success)));
        // No confirmation this time: with a change already open, "Change" goes straight to the
        // editor.
        ChangeCompanyVerifyActivity change = startChange(info, false);
        // In the editor the header's right text cancels the change, which asks for confirmation
        // first.
        click(change, R.id.header_tv_right_txt);
        confirm(change);
        TestSupport.await("cancelled", change::isFinishing);
        // Cancelling removes the held change record entirely, so the lookup returns null.
        assertNull(ChangeVerifyApi.change(tenant.id));
        returnResult(info, change);
        // With no open change the page falls back to the plain verified status.
        TestSupport.await("status", () -> info.getString(R.string.inja_verify_success)
                .equals(text(info, R.id.tv_verify_success)));
    }

    @Test
    public void aGroupEnterpriseCodeShowsTheGroupSwitch() {
        ChangeCompanyVerifyActivity change = startChange(verifiedCompanyPage("13700000804", "91153645SI7JQB8083"), true);
        View group = change.findViewById(R.id.switch_group_enterprise);
        // The group switch starts hidden for an ordinary social credit code.
        assertEquals(View.GONE, group.getVisibility());
        ((EditText) change.findViewById(R.id.edit_social_credit_code)).setText(VerifyApi.GROUP_CODE);
        // No wait is needed: typing the group code shows the switch straight away, within the
        // setText call.
        assertEquals(View.VISIBLE, group.getVisibility());
    }

    @Test
    public void anEmptiedRequiredFieldIsNotSubmitted() {
        InjaCompanyVerifyResultInfoActivity info = verifiedCompanyPage("13700000803", "91044225GF8AMB5895");
        ChangeCompanyVerifyActivity change = startChange(info, true);
        ((EditText) change.findViewById(R.id.edit_business_scope)).setText("");
        click(change, R.id.btn_next_step);
        // The toast is the "not input" template filled with the business scope's label.
        assertEquals(String.format(change.getString(R.string.inja_text_not_input),
                change.getString(R.string.inja_company_details_business_scope)), ShadowToast.getTextOfLatestToast());
        // Idling gives any request that might have been sent time to land, so the check below
        // proves none was.
        TestSupport.idle();
        // The held record still carries the setup's business scope, and the identity step never
        // appears.
        assertEquals("Trading", ChangeVerifyApi.change(tenant.id).get("businessScope").getAsString());
        assertTrue(!change.findViewById(R.id.cb_general_enterprise).isShown());
    }
}
