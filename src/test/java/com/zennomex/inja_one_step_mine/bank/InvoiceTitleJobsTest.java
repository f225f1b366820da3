/*
 * Runs the invoice title screens end to end the same way, reusing the navigation and list helpers
 * of BankCardJobsTest and reading stored titles back through BankApi. Personal titles come from
 * the mine tab's route. Company titles come from the console card's route, with the tenant's
 * verification first cached as homeCachesCompanyStatus does. Each save waits for the edit screen
 * to finish, hands its result to the list and waits for the reloaded row count; deletes go through
 * the confirm dialog first.
 */
package com.zennomex.inja_one_step_mine.bank;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.clickRow;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.next;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.open;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.returnResult;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.EditInvoiceTitleActivity;
import com.zennomex.inja_one_step_mine.activity.InvoiceTitleActivity;
import com.zennomex.testing.TestSupport;

import backend.BankApi;
import backend.Store;
import backend.VerifyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Invoice titles from the mine tab's route (personal: person or company type) and the console
 * card's route (the verified company's titles, edited by its registrant): list, add, edit, delete,
 * and the edit screen's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleJobsTest {

    /**
     * Set by signIn: personal titles are keyed by the user's id and company titles by the tenant's
     * id.
     */
    private Store.User user;
    private Store.Tenant tenant;

    /**
     * Same setup as the bank card tests: a fresh user and tenant for each phone number, with the
     * tenant made current and the user id stored.
     */
    private void signIn(String phone) {
        user = TestSupport.signIn(phone, "Title Owner");
        tenant = TestSupport.backend().store.addTenant("Title Co " + phone);
        user.tenantIds.add(tenant.id);
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
    }

    /** What the home page does at start: caches the tenant's company verification for the mine pages. */
    public static void homeCachesCompanyStatus(long tenantId) {
        // blockingFirst makes the request on the calling thread and waits for the first answer, so
        // the status is cached before any screen opens.
        InjaCompanyVerifyStatus status = RetrofitClient.getInstance()
                .getService(com.zennomex.mainlibrary.net.ApiService.class)
                .getCompanyVerifyInfo(String.valueOf(tenantId)).blockingFirst();
        // The key ends with the tenant id (tenant 42 gives sp_company_verify_status42), so each
        // tenant's status is cached separately. The company list in
        // companyTitlesFromConsoleCardByRegistrant is opened only after this.
        SPConfigVerify.putString("sp_company_verify_status" + tenantId, new Gson().toJson(status));
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void saved(InvoiceTitleActivity list, EditInvoiceTitleActivity edit, int expectRows) {
        // The edit screen finishes only once the save is accepted; without that, the await times
        // out.
        TestSupport.await("saved", edit::isFinishing);
        returnResult(list, edit);
        TestSupport.await("list reloaded", () -> rows(list, R.id.rv_list) == expectRows);
    }

    /**
     * Opens the delete confirm dialog and idles so the fragment is added, then presses OK and runs
     * the looper so the delete goes out. The caller still waits for the screen to finish.
     */
    private static void confirmDelete(EditInvoiceTitleActivity edit) {
        click(edit, R.id.btn_delete);
        TestSupport.idle();
        InjaTipDialogWithCancel dialog = (InjaTipDialogWithCancel) edit.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof InjaTipDialogWithCancel).findFirst().get();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalTitlesListAddEditDelete() {
        signIn("13700000201");
        InvoiceTitleActivity list = open("/injaMine/injaInvoiceTitleActivity", false, InvoiceTitleActivity.class);
        TestSupport.await("empty list", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // a person-type title: the tax id may stay empty
        click(list, R.id.btn_add);
        EditInvoiceTitleActivity person = next(list, EditInvoiceTitleActivity.class);
        // The person type is checked by default and needs no tax id.
        assertTrue(((CheckBox) person.findViewById(R.id.cb_person_title)).isChecked());
        type(person, R.id.edit_invoice_title, "Title Owner");
        type(person, R.id.edit_payee_phone, "13800001111");
        click(person, R.id.btn_save);
        saved(list, person, 1);

        // a company-type title
        click(list, R.id.btn_add);
        EditInvoiceTitleActivity company = next(list, EditInvoiceTitleActivity.class);
        ((CheckBox) company.findViewById(R.id.cb_company_title)).setChecked(true);
        type(company, R.id.edit_invoice_title, "Acme Trading Ltd");
        type(company, R.id.edit_tax_id, "91310000MA1FL2345X");
        click(company, R.id.btn_save);
        saved(list, company, 2);
        assertEquals(2, BankApi.personalTitles(user.id).size());
        assertEquals("91310000MA1FL2345X", BankApi.personalTitles(user.id).get(1).get("taxRegistrationNum"));
        // Only the company-type title is checked for an entInvoiceId.
        assertTrue(BankApi.personalTitles(user.id).get(1).get("entInvoiceId") != null);

        // edit the person title
        clickRow(list, R.id.rv_list, 0);
        EditInvoiceTitleActivity edit = next(list, EditInvoiceTitleActivity.class);
        // Once a title exists, its type can't be switched.
        assertFalse(edit.findViewById(R.id.cb_company_title).isEnabled());
        type(edit, R.id.edit_invoice_title, "Title Owner (home)");
        click(edit, R.id.btn_save);
        saved(list, edit, 2);
        assertEquals("Title Owner (home)", BankApi.personalTitles(user.id).get(0).get("invoiceHeader"));

        // delete the company-type one
        clickRow(list, R.id.rv_list, 1);
        EditInvoiceTitleActivity del = next(list, EditInvoiceTitleActivity.class);
        // Row 1 is the company-type title; the person title stays.
        confirmDelete(del);
        saved(list, del, 1);
        assertEquals(1, BankApi.personalTitles(user.id).size());
    }

    @Test
    public void companyTitlesFromConsoleCardByRegistrant() {
        signIn("13700000202");
        // The user becomes the registrant of a verified company for this tenant, whose name and
        // tax id prefill new company titles.
        VerifyApi.verifiedCompany(user, tenant, "Title Co Ltd", "91440300MA5ABCDE1X");
        homeCachesCompanyStatus(tenant.id);
        InvoiceTitleActivity list = open("/injaMine/injaInvoiceTitleActivity", true, InvoiceTitleActivity.class);
        TestSupport.await("empty list", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // Add is on here, with this user registered as the verified company's registrant.
        assertTrue(list.findViewById(R.id.btn_add).isEnabled());

        // Pre-incremented at the call, so the waits expect 1 and then 2 rows.
        int count = 0;
        for (String account : new String[]{"6222000011112222", "6222000033334444"}) {
            click(list, R.id.btn_add);
            EditInvoiceTitleActivity add = next(list, EditInvoiceTitleActivity.class);
            // prefilled from the company's verification
            assertEquals("Title Co Ltd", ((EditText) add.findViewById(R.id.edit_invoice_title)).getText().toString());
            assertEquals("91440300MA5ABCDE1X", ((EditText) add.findViewById(R.id.edit_tax_id)).getText().toString());
            type(add, R.id.edit_deposit_bank, "CCB Shenzhen");
            type(add, R.id.edit_bank_account_num, account);
            type(add, R.id.edit_reg_phone, "0755-12345678");
            type(add, R.id.edit_reg_address, "Nanshan, Shenzhen");
            // Every field but the payee phone is filled, and Save stays off until it is typed.
            assertFalse(add.findViewById(R.id.btn_save).isEnabled());
            type(add, R.id.edit_payee_phone, "13800002222");
            click(add, R.id.btn_save);
            saved(list, add, ++count);
        }
        assertEquals(2, rows(list, R.id.rv_list));

        clickRow(list, R.id.rv_list, 0);
        EditInvoiceTitleActivity del = next(list, EditInvoiceTitleActivity.class);
        confirmDelete(del);
        saved(list, del, 1);
        // Deleting row 0 removes the first account, so only the second remains.
        assertEquals("6222000033334444", BankApi.companyTitles(tenant.id).get(0).get("bankAccountNum"));
    }

    @Test
    public void checksOfTheEditScreen() {
        signIn("13700000203");
        // not the registrant of a verified company: the company list can't be added to
        InvoiceTitleActivity companyList = open("/injaMine/injaInvoiceTitleActivity", true, InvoiceTitleActivity.class);
        assertFalse(companyList.findViewById(R.id.btn_add).isEnabled());

        // The rest runs on the personal list, where adding is open.
        InvoiceTitleActivity list = open("/injaMine/injaInvoiceTitleActivity", false, InvoiceTitleActivity.class);
        click(list, R.id.btn_add);
        EditInvoiceTitleActivity edit = next(list, EditInvoiceTitleActivity.class);
        ((CheckBox) edit.findViewById(R.id.cb_company_title)).setChecked(true);
        type(edit, R.id.edit_invoice_title, "Acme Trading Ltd");
        assertFalse("a company title needs a tax id", edit.findViewById(R.id.btn_save).isEnabled());
        // Save turns on once the title and tax id are set, but on save this short tax id is
        // refused with a toast.
        type(edit, R.id.edit_tax_id, "9131000012");
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.injt_error_tax_id), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_tax_id, "91310000MA1FL2345X");
        // Each wrong field in turn gives its own toast, and the screen stays open.
        type(edit, R.id.edit_payee_phone, "1234567");
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.inja_phone_format_error), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_payee_phone, "13800003333");
        type(edit, R.id.edit_payee_email, "not-an-email");
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.inja_email_format_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // None of the refused saves reached the store.
        assertTrue(BankApi.personalTitles(user.id).isEmpty());
    }
}
