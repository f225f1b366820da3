/*
 * Drives the bank card screens end to end under Robolectric, against a backend whose Store and
 * BankApi the tests read directly. Each test signs in a fresh user with its own tenant and opens
 * the card list by route. It moves between screens by taking the next started activity and
 * building it, and hands picker and edit results back with returnResult. Waits poll through
 * TestSupport.await until a load or save shows on screen. The static helpers are shared with the
 * invoice title tests.
 */
package com.zennomex.inja_one_step_mine.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.BankCardInfoActivity;
import com.zennomex.inja_one_step_mine.activity.EditBankCardInfoActivity;
import com.zennomex.inja_one_step_mine.activity.InjaSelectAccountBankActivity;
import com.zennomex.inja_one_step_mine.activity.InjaSelectBankActivity;
import com.zennomex.testing.TestSupport;

import java.util.List;
import java.util.Map;

import backend.BankApi;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank cards from the mine tab's and the console card's route: list, add through the bank and branch
 * pickers, edit, delete, and the rules the edit screen and the server check.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    /**
     * Set by signIn: the user's id keys the personal cards and the tenant's id keys the company
     * cards in BankApi.
     */
    private Store.User user;
    private Store.Tenant tenant;

    /**
     * Each test calls this first with its own phone number, so users and tenants don't carry over
     * between tests. The tenant is added to the user's tenants and written as the current tenant
     * id, and the user id is stored under sp_userid.
     */
    private void signIn(String phone) {
        user = TestSupport.signIn(phone, "Card Owner");
        tenant = TestSupport.backend().store.addTenant("Card Co " + phone);
        user.tenantIds.add(tenant.id);
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
    }

    /** Opens the route the mine tab (false) or the console card (true) opens. */
    public static <T extends Activity> T open(String route, boolean company, Class<T> type) {
        // navigation() launches nothing under Robolectric; the start is only recorded on the
        // application. The intent is taken back from there and checked against the expected class,
        // then setup() takes the activity through create, start and resume.
        ARouter.getInstance().build(route).withBoolean("is_company", company).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * ARouter keeps the context of the first Application it was given (init runs once per JVM), while
     * Robolectric makes a new Application for each test: point it at this test's one. TestApplication
     * now does this before every test; this stays only for the company-verification tests that call it.
     */
    public static void routerOnThisApp() {
        try {
            // mContext is a static field, hence set(null, ...); a missing class or field fails the
            // test as an AssertionError instead of being skipped.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Like open, but the start comes from a click on an activity, so it is read from that
     * activity's shadow. The test fails if the click started a different screen, and throws if it
     * started none.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The picker must already have finished itself after a choice. Its result code and intent are
     * then delivered to from's onActivityResult, with Robolectric looking up the request code of
     * the earlier start to the picker's class.
     */
    public static void returnResult(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(new Intent(from, picker.getClass()), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** A click, then the main looper runs (ButterKnife lets the next click through only after that). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures the list and lays it out in a 1000 by 4000 box before reading the count, so await
     * conditions can poll this. The count comes from the adapter, not from how many rows are on
     * screen.
     */
    public static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getAdapter().getItemCount();
    }

    public static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Exact measure specs give the rows real size, so the view holder for the position exists.
        // A position outside the laid-out area gives a null holder and throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a card through the edit screen and both pickers; returns the edit screen. */
    private EditBankCardInfoActivity addCard(BankCardInfoActivity list, String bankSearch, String account, String name) {
        // Each call starts from the list's add button, so the edit screen holds a new card, and
        // Save starts off.
        click(list, R.id.btn_add);
        EditBankCardInfoActivity edit = next(list, EditBankCardInfoActivity.class);
        assertFalse(edit.findViewById(R.id.btn_save).isEnabled());

        click(edit, R.id.tv_bank_name);
        InjaSelectBankActivity banks = next(edit, InjaSelectBankActivity.class);
        // the whole catalogue comes first; a search typed before it arrives could be overwritten by it
        TestSupport.await("bank catalogue", () -> rows(banks, R.id.rlv_bank_info) > 1);
        ((EditText) banks.findViewById(R.id.edit_search)).setText(bankSearch);
        // The search must narrow the catalogue to exactly one bank, which row 0 then picks; a
        // search matching two banks would time out here.
        TestSupport.await("bank list", () -> rows(banks, R.id.rlv_bank_info) == 1);
        clickRow(banks, R.id.rlv_bank_info, 0);
        returnResult(edit, banks);

        // The branch picker opens only after the bank has come back, since the edit screen refuses
        // it without one (see rulesOfTheEditScreenAndServer).
        click(edit, R.id.tv_bank_of_deposit);
        InjaSelectAccountBankActivity branches = next(edit, InjaSelectAccountBankActivity.class);
        TestSupport.await("branch list", () -> rows(branches, R.id.rlv_bank_info) > 0);
        RecyclerView branchRows = branches.findViewById(R.id.rlv_bank_info);
        assertTrue("a branch row shows the branch", ((TextView) branchRows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString().endsWith(" Branch"));
        clickRow(branches, R.id.rlv_bank_info, 0);
        returnResult(edit, branches);

        ((EditText) edit.findViewById(R.id.edit_bank_account)).setText(account);
        ((EditText) edit.findViewById(R.id.edit_account_name)).setText(name);
        // With bank, branch, account and name all set, Save turns on. The click only sends the
        // request; the caller waits for the screen to finish via saved.
        assertTrue(edit.findViewById(R.id.btn_save).isEnabled());
        click(edit, R.id.btn_save);
        return edit;
    }

    private void saved(BankCardInfoActivity list, EditBankCardInfoActivity edit, int expectRows) {
        // The edit screen finishes only after the save is accepted. Its result then goes back to
        // the list, which reloads until it shows expectRows rows.
        TestSupport.await("saved", edit::isFinishing);
        returnResult(list, edit);
        TestSupport.await("list reloaded", () -> rows(list, R.id.rv_list) == expectRows);
    }

    @Test
    public void personalCardsListAddEditDelete() {
        signIn("13700000101");
        BankCardInfoActivity list = open("/injaMine/injaBankCardInfoActivity", false, BankCardInfoActivity.class);
        // A new user has no cards, so the list shows its empty view first.
        TestSupport.await("empty list", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // Cards come back in the order they were added, and the first one added has masterFlag
        // set.
        saved(list, addCard(list, "Construction", "6217000010001234", "Card Owner"), 1);
        saved(list, addCard(list, "Industrial", "6222000020005678", "Card Owner"), 2);
        List<Map<String, Object>> cards = BankApi.personalCards(user.id);
        assertEquals("CCB", cards.get(0).get("bankCode"));
        assertEquals("105100000017", cards.get(0).get("bankBranchNum"));
        // The value must equal a boxed Double 1.0, so the stored number comes back as a double,
        // not an int.
        assertEquals(1.0, cards.get(0).get("masterFlag"));
        assertEquals("ICBC", cards.get(1).get("bankCode"));

        // edit the second: a new account name
        clickRow(list, R.id.rv_list, 1);
        EditBankCardInfoActivity edit = next(list, EditBankCardInfoActivity.class);
        // Opening a row prefills the edit screen with that card's data.
        assertEquals("6222000020005678", ((EditText) edit.findViewById(R.id.edit_bank_account)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_account_name)).setText("Owner Renamed");
        click(edit, R.id.btn_save);
        saved(list, edit, 2);
        assertEquals("Owner Renamed", BankApi.personalCards(user.id).get(1).get("bankAccountName"));

        // delete the first, confirmed in the dialog
        clickRow(list, R.id.rv_list, 0);
        EditBankCardInfoActivity del = next(list, EditBankCardInfoActivity.class);
        // TestSupport.idle lets the dialog fragment be added before it is looked up; get() throws
        // if no such dialog is showing.
        click(del, R.id.btn_delete);
        TestSupport.idle();
        InjaTipDialogWithCancel dialog = (InjaTipDialogWithCancel) del.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof InjaTipDialogWithCancel).findFirst().get();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the CCB card is deleted, only the ICBC one is left, now at index 0.
        saved(list, del, 1);
        assertEquals("6222000020005678", BankApi.personalCards(user.id).get(0).get("bankAccountNum"));
        assertEquals(1, rows(list, R.id.rv_list));
    }

    @Test
    public void companyCardsFromConsoleCard() {
        signIn("13700000102");
        // true takes the console card's route, so the cards go to the tenant instead of the user.
        BankCardInfoActivity list = open("/injaMine/injaBankCardInfoActivity", true, BankCardInfoActivity.class);
        TestSupport.await("empty list", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        saved(list, addCard(list, "Industrial", "6013000030009999", "Card Co"), 1);
        saved(list, addCard(list, "Construction", "6217000040004444", "Card Co"), 2);
        assertEquals(2, BankApi.companyCards(tenant.id).size());
        // Nothing lands among the user's personal cards.
        assertTrue(BankApi.personalCards(user.id).isEmpty());
        // enterpriseBasicId holds the tenant id as a string.
        assertEquals(String.valueOf(tenant.id), BankApi.companyCards(tenant.id).get(0).get("enterpriseBasicId"));
    }

    @Test
    public void rulesOfTheEditScreenAndServer() {
        signIn("13700000103");
        BankCardInfoActivity list = open("/injaMine/injaBankCardInfoActivity", false, BankCardInfoActivity.class);
        TestSupport.await("empty list", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // a branch only after a bank
        click(list, R.id.btn_add);
        EditBankCardInfoActivity edit = next(list, EditBankCardInfoActivity.class);
        // Choosing a branch before a bank only shows a toast. This screen is then finished by hand
        // and never returned to the list.
        click(edit, R.id.tv_bank_of_deposit);
        assertEquals(edit.getString(R.string.inja_please_select_bank_first), ShadowToast.getTextOfLatestToast());
        edit.finish();

        // an empty account number keeps Save off
        EditBankCardInfoActivity empty = addCard(list, "Construction", "6217000050005555", "Card Owner");
        saved(list, empty, 1);
        // A second add screen with only a name typed: Save stays off while the account number is
        // empty.
        click(list, R.id.btn_add);
        EditBankCardInfoActivity second = next(list, EditBankCardInfoActivity.class);
        ((EditText) second.findViewById(R.id.edit_account_name)).setText("Card Owner");
        assertFalse(second.findViewById(R.id.btn_save).isEnabled());

        // the same account twice: the server's message, the screen stays open
        EditBankCardInfoActivity dup = addCard(list, "Industrial", "6217000050005555", "Card Owner");
        TestSupport.await("server answer", () -> "This bank account has already been added".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dup.isFinishing());
        assertEquals(1, BankApi.personalCards(user.id).size());
        // The list masks the number down to its last four digits, so 6217000050005555 shows as
        // three masked groups followed by 5555.
        assertEquals("**** **** **** 5555",
                ((TextView) list.findViewById(R.id.rv_list).findViewById(R.id.tv_bank_account_num)).getText().toString());
    }
}
