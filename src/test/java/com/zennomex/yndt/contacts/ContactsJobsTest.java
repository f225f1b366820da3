/*
 * Robolectric tests that drive the contacts screens against the backend that TestSupport provides.
 * Each test calls seed with its own tag, which goes into every phone number and name so that
 * assertions can match exact strings. host puts a fragment on a visible activity, and next takes
 * the next activity the application started. laidOut, rows and clickRow give a RecyclerView a
 * fixed phone-sized layout so its rows exist as views, then read or click them by the text of
 * yndt_tv_name.
 */
package com.zennomex.yndt.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.ContactsApi;
import backend.Store;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IContactProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.testing.TestSupport;
import com.zennomex.yndt.contacts.activity.ContactActivity;
import com.zennomex.yndt.contacts.activity.ContactSearchActivity;
import com.zennomex.yndt.contacts.activity.EmployeeActivity;
import com.zennomex.yndt.contacts.activity.OtherTenantContactActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Contacts: the contacts home handed out by ContactProvider, the organisation
 * browser, the employee card with its often-contact record, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    /** Ann works in Sales of her company (master tenant) and in Ops of a second one; Bob in East under Sales. */
    static final class Org {
        /**
         * Filled in by seed: ann is the signed-in user, and the other fields hold the records that
         * the tests look up by id or by name.
         */
        Store.User ann;
        Store.User bob;
        Store.Tenant company;
        Store.Tenant other;
        ContactsApi.Unit sales;
        ContactsApi.Unit east;
    }

    /**
     * Builds this tree: Acme holds Sales and Research at the top, with East under Sales, and
     * Globex holds Ops. Ann is Manager in Sales and Adviser in Ops, Bob is Engineer in East, and
     * Research has nobody.
     */
    static Org seed(String tag) {
        Backend b = TestSupport.backend();
        Org org = new Org();
        org.ann = TestSupport.signIn("139" + tag, "Ann " + tag);
        // Ann's id goes under sp_userid, which MineJobsTest also reads to build per-user
        // preference keys.
        SPConfig.putString("sp_userid", String.valueOf(org.ann.id));
        SPConfig.putString("inja_sp_login_account", org.ann.loginName);
        org.bob = b.store.addUser("138" + tag, null, "Bob " + tag);
        org.company = b.store.addTenant("Acme " + tag);
        org.other = b.store.addTenant("Globex " + tag);
        org.sales = ContactsApi.addUnit(b, org.company.id, "Sales " + tag, null);
        ContactsApi.addUnit(b, org.company.id, "Research " + tag, null);
        // East takes Sales' unitId as its parent, so opening Sales lists East and then Ann, and
        // East is not a top unit of Acme.
        org.east = ContactsApi.addUnit(b, org.company.id, "East " + tag, org.sales.unitId);
        ContactsApi.Unit ops = ContactsApi.addUnit(b, org.other.id, "Ops " + tag, null);
        ContactsApi.addEmployee(b, org.company.id, org.sales.unitId, org.ann, "Manager");
        ContactsApi.addEmployee(b, org.other.id, ops.unitId, org.ann, "Adviser");
        ContactsApi.addEmployee(b, org.company.id, org.east.unitId, org.bob, "Engineer");
        return org;
    }

    static AppCompatActivity host(Fragment fragment) {
        // setup() runs the activity to resumed, and visible() attaches its window so that views
        // can be measured.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow runs the transaction at once, so fragment.getView() is not null when this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static Intent next() {
        // Each call takes one intent off the application's queue, so calls must follow the clicks
        // that started screens, in the same order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        return intent;
    }

    /** Lays the list out at a phone's size, so that its rows exist as views. */
    static RecyclerView laidOut(RecyclerView list) {
        // Without a measure and layout a RecyclerView has no children, so getChildCount would be
        // 0. Only the rows that fit in 1920 px become views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void clickRow(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the whole text exactly, so "Ann 0010001" does not match "Ann".
            if (text.equals(((TextView) row.findViewById(R.id.yndt_tv_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Also thrown when the row exists in the adapter but was not laid out within the screen.
        throw new AssertionError("no row " + text);
    }

    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        laidOut(list);
        // Only the rows that were laid out are read, so this is what shows on screen and not the
        // whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.yndt_tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void contactsHomeBrowseEmployeeCardAndOftenContact() {
        Org org = seed("0010001");
        // Looks the provider up by its route path and casts it to the shared interface.
        IContactProvider provider = (IContactProvider) ARouter.getInstance().build("/yndtcontact/contact/contactprovider").navigation();
        Fragment fragment = provider.getContactFragment();
        AppCompatActivity activity = host(fragment);
        ExpandableListView list = fragment.getView().findViewById(R.id.yndt_lsv_contact);
        // The home loads asynchronously, so the test polls until groups appear.
        TestSupport.await("contact home", () -> list.getExpandableListAdapter().getGroupCount() > 0);

        // Own company: its top units; then the other-tenants entry, then often contacts (none yet).
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int company = -1;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // The own company is the group with exactly two children, Sales and Research; East is
            // not a top unit. If several groups matched, the last one would win.
            if (adapter.getChildrenCount(g) == 2) company = g;
        }
        assertTrue("own company group with two units", company >= 0);
        // performItemClick needs a flat row index, so the packed (group, child) position is
        // converted first; child 0 is Sales.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(company, 0));
        list.performItemClick(null, flat, 0);

        Intent browse = next();
        assertEquals(ContactActivity.class.getName(), browse.getComponent().getClassName());
        Activity units = Robolectric.buildActivity(ContactActivity.class, browse).setup().visible().get();
        RecyclerView rcv = units.findViewById(R.id.yndt_rcv_list);
        TestSupport.await("sales unit", () -> rows(rcv).contains("East 0010001"));
        // Inside Sales, the sub-unit East comes before its member Ann.
        assertEquals(List.of("East 0010001", "Ann 0010001"), rows(rcv));

        clickRow(rcv, "East 0010001");
        TestSupport.await("east unit", () -> rows(rcv).contains("Bob 0010001"));
        LinearLayout trail = units.findViewById(R.id.yndt_lyt_nav_container);
        // The last view in the trail is the current unit, padded with two spaces on each side.
        assertEquals("  East 0010001  ", ((TextView) trail.getChildAt(trail.getChildCount() - 1)).getText().toString());
        clickRow(rcv, "Bob 0010001");

        // The employee card is started from ContactActivity, so the intent is read from that
        // activity's shadow.
        Intent card = shadowOf(units).getNextStartedActivity();
        assertEquals(EmployeeActivity.class.getName(), card.getComponent().getClassName());
        Activity employee = Robolectric.buildActivity(EmployeeActivity.class, card).setup().visible().get();
        RecyclerView records = employee.findViewById(R.id.yndt_rcv_list);
        // Bob belongs to one tenant only, so the card has one record.
        TestSupport.await("employee card", () -> records.getAdapter().getItemCount() == 1);
        // The card shows Bob's info (asked for by his id), and his record in the company.
        assertEquals("Bob 0010001", ((TextView) employee.findViewById(R.id.yndt_tv_name_bar)).getText().toString());
        View record = laidOut(records).getChildAt(0);
        assertEquals("Acme 0010001", ((TextView) record.findViewById(R.id.yndt_tv_name)).getText().toString());
        assertTrue(((TextView) record.findViewById(R.id.yndt_tv_sub)).getText().toString().startsWith("Engineer"));
        assertEquals(View.VISIBLE, employee.findViewById(R.id.yndt_rlt_dial).getVisibility());

        // The card is now the often contact on the contacts home (kept in greenDAO).
        ((com.zennomex.yndt.contacts.fragment.ContactFragment) fragment).onSupportVisible();
        ExpandableListAdapter home = list.getExpandableListAdapter();
        // The often contacts are the last group, one past the other-tenants entry at company + 2.
        int last = home.getGroupCount() - 1;
        assertEquals(1, home.getChildrenCount(last));
        OftenContact often = (OftenContact) home.getChild(last, 0);
        assertEquals(String.valueOf(org.bob.id), often.getUserId());

        // The other tenants' entry: Globex's organisation opens at its top units.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(company + 2)), 0);
        // Row 0 of the other-tenants list is Globex, the only other tenant Ann belongs to.
        Activity others = Robolectric.buildActivity(OtherTenantContactActivity.class, next()).setup().visible().get();
        ((ListView) others.findViewById(R.id.yndt_lv_list)).performItemClick(null, 0, 0);
        Activity globex = Robolectric.buildActivity(ContactActivity.class, next()).setup().visible().get();
        RecyclerView top = globex.findViewById(R.id.yndt_rcv_list);
        // Compares the whole list, so Globex shows Ops and nothing of Acme.
        TestSupport.await("Globex's top units", () -> rows(top).equals(List.of("Ops 0010001")));
    }

    @Test
    public void searchFindsUnitsAndPeopleAndForeignUnitIsRefused() {
        Org org = seed("0010002");
        Activity search = Robolectric.buildActivity(ContactSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("0010002");
        // The tag appears in every seeded unit and person name, so it matches all of them.
        RecyclerView rcv = search.findViewById(R.id.yndt_rcv_list);
        // Seven results, with the four units first, as the next line checks. The remaining three
        // rows are people.
        TestSupport.await("results", () -> rcv.getAdapter().getItemCount() == 7);
        assertEquals(List.of("Sales 0010002", "Research 0010002", "East 0010002", "Ops 0010002"), rows(rcv).subList(0, 4));
        clickRow(rcv, "Ops 0010002");
        Intent browse = shadowOf(search).getNextStartedActivity();
        // Opening Ops passes Globex's id as the tenant extra, and not Ann's first tenant.
        assertEquals(String.valueOf(org.other.id), browse.getStringExtra(ContactActivity.EXTRA_TENANT_ID));

        // A unit of a tenant Ann is not in: the server refuses, the browser says so.
        Store.Tenant foreign = TestSupport.backend().store.addTenant("Initech 0010002");
        ContactsApi.Unit hq = ContactsApi.addUnit(TestSupport.backend(), foreign.id, "HQ", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)
                .putExtra(ContactActivity.EXTRA_TENANT_ID, String.valueOf(foreign.id))
                .putExtra(ContactActivity.EXTRA_DEPT_ID, hq.unitId);
        // Not made visible: only the refusal toast and the empty view are checked.
        Activity units = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        TestSupport.await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not a member of Initech 0010002", ShadowToast.getTextOfLatestToast());
        // The empty view shows because the refused request leaves the list with no rows.
        assertEquals(View.VISIBLE, units.findViewById(R.id.yndt_empty_view).getVisibility());
    }
}
