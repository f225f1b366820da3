/*
 * Drives the employee-certification screens under Robolectric against the backend package's Store,
 * checking both the widgets and the records read back through EmployeeCertApi. The @Before method
 * signs in a fresh user who owns a verified company, and it must run first because seed and held
 * both key on the tenant it creates. Each test then seeds certifications through the app's own
 * Retrofit service and taps through the list, edit, accredit and company-verification screens. The
 * helpers pass control along one path: next takes the intent the previous screen started and
 * builds that activity, row and rowText make the list bind a position before reading it, and
 * TestSupport.await polls until asynchronous answers have landed.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.rows;
import static com.zennomex.inja_one_step_mine.verify.PersonVerifyJobsTest.pickInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.EmployeeCertApi;
import backend.Store;
import backend.VerifyApi;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.EmpCertEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.EmployeeCertificationActivity;
import com.zennomex.inja_one_step_mine.activity.EmployeeCertificationEditActivity;
import com.zennomex.inja_one_step_mine.empcert.EmpCertCompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.fragment.InjaCompanyInfoFragment;
import com.zennomex.inja_one_step_mine.fragment.InjaMineFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Employee certification from the mine tab's row (shown to the registrant of a verified company):
 * the list, adding and editing a certification with its password, accrediting one, and the company
 * verification an employee fills in for the customer (steps 1 and 2).
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeCertificationJobsTest {

    /**
     * Phone numbers are handed out one per test. The nanoTime term moves the starting point by a
     * multiple of 10000, so runs begun at different times start from different numbers. For
     * example, a remainder of 7 gives a start of 13600070000, and the first test then signs in as
     * 13600070001.
     */
    private static final AtomicLong PHONES = new AtomicLong(13600000000L + (System.nanoTime() % 1000) * 10000);
    private Store.User user;
    /**
     * The user's own company, created fresh for each test; seed, held and the accredit checks all
     * use its id.
     */
    private Store.Tenant tenant;

    /**
     * The tenant name and credit code are built from the phone so each test's company is distinct.
     * substring(8) of an 11-digit phone keeps its last three digits, so 13600070001 gives the code
     * 9144030000STAFF001.
     */
    @Before
    public void staffOfAVerifiedCompany() {
        String phone = String.valueOf(PHONES.incrementAndGet());
        user = TestSupport.signIn(phone, "Cert Admin");
        tenant = TestSupport.backend().store.addTenant("Staff Co " + phone);
        VerifyApi.verifiedCompany(user, tenant, "Staff Co " + phone, "9144030000STAFF" + phone.substring(8));
        // the server's current tenant too, so home's tenant check keeps it (and no earlier user's list is used)
        user.currentTenantId = tenant.id;
        // The tenant id goes into both the Hippius config and SPConfig, and the user id into
        // SPConfig, before any screen is built.
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        // Clears any EmpCertEvent left sticky by an earlier test, so the getStickyEvent check in
        // the company-verification test only sees an event posted during that test.
        RxBus.get().removeStickyEvent(EmpCertEvent.class);
    }

    /** A certification made through the stand-in's create endpoint, as the app sends it. */
    private void seed(String name, String phone) {
        // blockingFirst makes the create call finish before the method returns, so the records
        // exist before any list is loaded. The assertFalse fails the test if the response reports
        // failure.
        EmployeeCertification cert = new EmployeeCertification();
        cert.setCustomerName(name);
        cert.setPhoneNum(phone);
        cert.setDescription("seeded");
        cert.setPassword("Seed1234");
        cert.setHashPassword("Seed1234");
        assertFalse(RetrofitClient.getInstance().getService(ApiService.class)
                .createEmployeeCertification(String.valueOf(tenant.id), cert).blockingFirst().isFailed());
    }

    /**
     * Reads the records the backend holds for this test's tenant. The tests index it by position
     * in the same order as the list rows, and the last test expects it empty.
     */
    private List<Map<String, Object>> held() {
        return EmployeeCertApi.list(tenant.id);
    }

    /**
     * Consumes the next started intent, fails if none was started or if it names another class,
     * then builds that activity from the same intent so its extras carry over; setup runs it
     * through create, start and resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Setting the text directly fires the field's text watchers, which is what enables or disables
     * the submit buttons checked below.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * rows is called for its effect on the list and its count is discarded:
     * findViewHolderForAdapterPosition only finds a holder for a position the RecyclerView has
     * already bound, otherwise it returns null and itemView throws.
     */
    private static View row(Activity list, int position) {
        rows(list, R.id.rv_employee_certification);
        RecyclerView rv = list.findViewById(R.id.rv_employee_certification);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads one TextView inside the given row, found through row so the list is bound first.
     */
    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs whatever the click handler posted, such as opening a dialog or
     * starting an activity, before the caller looks for it.
     */
    private static void clickInRow(Activity list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mine tab of the home page, its row shown once query-emp answers, and the list it opens. */
    private EmployeeCertificationActivity openFromMineTab() {
        // The user info is fetched synchronously and put into the config before HomeActivity is
        // created, so the home page starts with it in place.
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        Hippius.putConfig("inja_user_info", RetrofitClient.getInstance()
                .getService(com.zennomex.mainlibrary.net.ApiService.class).getUserInfo(String.valueOf(user.id)).blockingFirst());
        // visible() attaches the window, and TestSupport.await then waits until the user info is
        // present in the config.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        TestSupport.await("user info", () -> Hippius.<UserInfo>getConfig("inja_user_info") != null);
        ((TabLayout) home.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation)).getTabAt(3).select();
        ((androidx.viewpager2.widget.ViewPager2) home.findViewById(com.zennomex.mainlibrary.R.id.vp_fragment)).setCurrentItem(3, false);
        // Tab 3 is selected and the pager is moved to page 3 without animation, then idle lets the
        // mine fragment be created.
        TestSupport.idle();
        // The loop keeps the last InjaMineFragment found; if none is attached, mine stays null and
        // the next line throws.
        InjaMineFragment mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InjaMineFragment) {
                mine = (InjaMineFragment) f;
            }
        }
        // The entry row is looked up in the mine fragment's view once that fragment has been
        // found.
        View entry = mine.getView().findViewById(R.id.cl_employee_certification);
        // The row only turns visible once the employee query has answered, so the test polls
        // rather than checking once.
        TestSupport.await("employee certification row", () -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        // The tap should start the certification list, which next verifies and builds.
        return next(home, EmployeeCertificationActivity.class);
    }

    /**
     * Both seeds go to this test's tenant, and the list shows them in seed order: Li Na at 0 and
     * Zhou Jie at 1.
     */
    @Test
    public void listAddEditAndAccreditFromTheMineTab() {
        seed("Li Na", "13800000001");
        seed("Zhou Jie", "13800000002");
        EmployeeCertificationActivity list = openFromMineTab();
        TestSupport.await("two records", () -> rows(list, R.id.rv_employee_certification) == 2);
        assertEquals("Li Na", rowText(list, 0, R.id.tv_customer_name));
        assertEquals("13800000002", rowText(list, 1, R.id.tv_phone_num));

        // add one with its password: saved, then its company verification opens; back reloads the list
        click(list, R.id.btn_add);
        // Adding opens the edit screen with empty fields; all four text fields plus the
        // description are filled before OK.
        EmployeeCertificationEditActivity add = next(list, EmployeeCertificationEditActivity.class);
        type(add, R.id.edit_customer_name, "Wu Lei");
        type(add, R.id.edit_customer_phone, "13800000003");
        type(add, R.id.edit_password, "Pass5678");
        type(add, R.id.edit_password_make_sure, "Pass5678");
        type(add, R.id.edit_description, "new customer");
        click(add, R.id.btn_ok);
        // The add screen finishes when it hands over to company verification, so isFinishing marks
        // that the save has completed.
        TestSupport.await("company verification opened", () -> add.isFinishing());
        // The new record is third, at index 2.
        assertEquals(3, held().size());
        // The stored passwordHash is compared with EmployeeCertApi.hash of the typed text, not
        // with the text itself.
        assertEquals(EmployeeCertApi.hash("Pass5678"), held().get(2).get("passwordHash"));
        // The company verification screen is started by the add screen, so its intent is taken
        // from there.
        EmpCertCompanyVerifyActivity verify = next(add, EmpCertCompanyVerifyActivity.class);
        // Backing out of verification returns to the list, which must reload to show the third
        // row.
        verify.onBackPressedSupport();
        TestSupport.await("three records", () -> rows(list, R.id.rv_employee_certification) == 3);
        assertEquals("Wu Lei", rowText(list, 2, R.id.tv_customer_name));

        // edit the first: new name and password; the phone cannot be changed
        clickInRow(list, 0, R.id.tv_edit);
        // Editing row 0 opens the same edit screen, prefilled from that record.
        EmployeeCertificationEditActivity edit = next(list, EmployeeCertificationEditActivity.class);
        assertEquals("Li Na", ((EditText) edit.findViewById(R.id.edit_customer_name)).getText().toString());
        // The phone field is disabled when editing, so the phone keeps its stored value.
        assertFalse(edit.findViewById(R.id.edit_customer_phone).isEnabled());
        // OK starts disabled because the password fields come back empty and must be typed again.
        assertFalse("the password must be typed again", edit.findViewById(R.id.btn_ok).isEnabled());
        type(edit, R.id.edit_customer_name, "Li Na (Shenzhen)");
        type(edit, R.id.edit_password, "NewPass9");
        type(edit, R.id.edit_password_make_sure, "NewPass9");
        click(edit, R.id.btn_ok);
        // The edit screen closes after saving, and the list then reloads with the new name.
        TestSupport.await("edited", edit::isFinishing);
        TestSupport.await("list reloaded", () -> "Li Na (Shenzhen)".equals(rowText(list, 0, R.id.tv_customer_name)));
        // Index 0 still refers to Li Na's record, now holding the hash of NewPass9.
        assertEquals(EmployeeCertApi.hash("NewPass9"), held().get(0).get("passwordHash"));

        // accredit the second, after confirming
        clickInRow(list, 1, R.id.tv_accredit);
        // Idling lets the confirm dialog attach before it is looked up by its tag.
        TestSupport.idle();
        DialogFragment confirm = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("InjaTipDialogWithCancel");
        confirm.getView().findViewById(R.id.btn_ok).performClick();
        // Map values are Objects, so the flag is compared as a boxed Integer; only the second
        // record turns to 1.
        TestSupport.await("accredited", () -> Integer.valueOf(1).equals(held().get(1).get("enableFlag")));
        // The first record's flag stays 0, so accrediting touches only the row tapped.
        assertEquals(0, held().get(0).get("enableFlag"));
    }

    /**
     * The registry entry is what the company check later matches on: the same name, code and legal
     * person fill in the address.
     */
    @Test
    public void companyVerificationForACustomerStepsOneAndTwo() throws Exception {
        VerifyApi.registerInRegistry("91440300MA5EMP0011", "Customer Co Ltd", "Sun Li",
                "8 Harbour Road, Shenzhen", "500", "Trading");
        // Sun Li becomes row 0, whose verification is opened below.
        seed("Sun Li", "13800000011");
        seed("Ma Yun", "13800000012");
        // Camera and storage permissions plus mounted storage let the photo step reach the album
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The list is built directly here, since this test does not go through the mine tab.
        EmployeeCertificationActivity list = Robolectric.buildActivity(EmployeeCertificationActivity.class).setup().get();
        TestSupport.await("two records", () -> rows(list, R.id.rv_employee_certification) == 2);

        // The drawing action in row 0 opens company verification for that customer.
        clickInRow(list, 0, R.id.tv_certified_drawing);
        // The verification screen starts asynchronously, so the test waits for an intent before
        // next consumes it.
        TestSupport.await("verification opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        EmpCertCompanyVerifyActivity verify = next(list, EmpCertCompanyVerifyActivity.class);
        // The customer's tenant id comes from the verification status and is distinct from the
        // staff's own tenant, which is checked untouched below.
        String customerTenant = verify.getCompanyVerifyStatus().getTenantId();
        assertEquals("FILLING_INFO", verify.getCompanyVerifyStatus().getFlowProcess());
        View info = verify.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InjaCompanyInfoFragment).findFirst().get().getView();
        // The card-type label fills in only after the dictionaries load, so it marks the form as
        // ready.
        TestSupport.await("dictionaries", () -> "Business licence".equals(
                ((TextView) info.findViewById(R.id.tv_card_type_content)).getText().toString()));

        // the business licence from the album (OCR is not available), then the company check
        File png = new File(verify.getCacheDir(), "licence.png");
        // A 40 by 30 PNG in the cache directory serves as the licence picture.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the photo area opens a sheet of choices; item 1 leads to the album chooser.
        click(verify, R.id.iv_company_photo_bg);
        pickInSheet(verify, "InjaListClickDialog", 1);
        Intent chooser = shadowOf(verify).getNextStartedActivityForResult().intent;
        // Earlier for-result starts are skipped until the chooser intent is reached, and the
        // result must be delivered to that intent.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(verify).getNextStartedActivityForResult().intent;
        }
        // Returning the file URI as the chooser's result starts the upload; the picture URL
        // appearing in the status marks it done.
        shadowOf(verify).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.await("licence uploaded", () -> verify.getCompanyVerifyStatus().getCredentialsPictureUrl() != null);
        // the page redraws its fields at most once in 200 ms of wall time (BaseFragment.isFastClick): a
        // user takes longer than that to type the company
        Thread.sleep(300);
        // The three fields must match the registry entry for the check to return details.
        type(verify, R.id.edit_company_name, "Customer Co Ltd");
        type(verify, R.id.edit_social_credit_code, "91440300MA5EMP0011");
        type(verify, R.id.edit_legal_person, "Sun Li");
        // The check fills the address from the registry entry, and the await polls for that text.
        click(verify, R.id.btn_check_company);
        TestSupport.await("details", () -> "8 Harbour Road, Shenzhen".equals(
                ((TextView) verify.findViewById(R.id.edit_details_address)).getText().toString()));

        // Step 1 is submitted, and the qualification step's checkbox shows once the flow has moved
        // on.
        click(verify, R.id.btn_next_step);
        CheckBox enterprise = verify.findViewById(R.id.cb_general_enterprise);
        TestSupport.await("qualification step", enterprise::isShown);
        assertEquals("QUALIFICATION", verify.getCompanyVerifyStatus().getFlowProcess());
        // The company name was saved on the customer's tenant.
        assertEquals("Customer Co Ltd", EmployeeCertApi.companyField(Long.parseLong(customerTenant), "enterpriseName"));
        // The employee's own tenant still reads AUTHENTICATED after the customer's step 1 was
        // saved.
        assertEquals("the staff's own company is untouched", "AUTHENTICATED",
                EmployeeCertApi.companyField(tenant.id, "enterpriseStatus"));

        // step 2, identity: the customer's verification waits for its verification method; the list is told
        enterprise.setChecked(true);
        // With the enterprise box checked, the second submit sends step 2 and closes the screen.
        click(verify, R.id.btn_next_step);
        TestSupport.await("step 2 submitted", verify::isFinishing);
        // The customer's flow now waits at AUTH_WAY.
        assertEquals("AUTH_WAY", EmployeeCertApi.companyField(Long.parseLong(customerTenant), "flowProcess"));
        // The sticky event was cleared in @Before, so a non-null event here was posted by this
        // submission.
        assertNotNull(RxBus.get().getStickyEvent(EmpCertEvent.class));
    }

    /**
     * Nothing is seeded here, so held must still be empty at the end.
     */
    @Test
    public void editPageChecksThePasswordAndRequiredFields() {
        // The list is built directly, and its add button opens a blank edit screen.
        EmployeeCertificationActivity list = Robolectric.buildActivity(EmployeeCertificationActivity.class).setup().get();
        click(list, R.id.btn_add);
        EmployeeCertificationEditActivity add = next(list, EmployeeCertificationEditActivity.class);
        type(add, R.id.edit_customer_phone, "13800000021");
        type(add, R.id.edit_password, "Pass5678");
        type(add, R.id.edit_password_make_sure, "Pass5678");
        // The phone and both password fields are filled but the name is empty, and OK stays
        // disabled.
        assertFalse("no name, no submit", add.findViewById(R.id.btn_ok).isEnabled());

        type(add, R.id.edit_customer_name, "Gao Fei");
        // The confirmation now differs from the password by one character.
        type(add, R.id.edit_password_make_sure, "Pass5679");
        // Mismatched passwords still enable OK; the mismatch is only caught when OK is pressed.
        assertTrue(add.findViewById(R.id.btn_ok).isEnabled());
        click(add, R.id.btn_ok);
        TestSupport.idle();
        // The mismatch is reported by a toast after idle runs the click's work; the screen stays
        // open.
        assertEquals(add.getString(R.string.toast_password_inconsistent), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No record was created for the tenant, so the refused submit never reached the create
        // endpoint.
        assertTrue("nothing created", held().isEmpty());
    }
}
