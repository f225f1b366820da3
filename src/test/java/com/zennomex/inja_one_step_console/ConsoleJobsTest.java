/*
 * Exercises the console tab and the app catalogue from end to end. Each test builds a World
 * through ConsoleApi and the shared Store, opens HomeActivity, switches to the console tab, then
 * drives the views and checks both what they show and what ConsoleApi recorded. The helpers do
 * what the tests need by hand: they lay out RecyclerViews so rows exist, wait out the app's guard
 * against double taps, drain started intents to find one screen, and walk view trees for text.
 * State such as AppCenter's singleton, SPConfig and ConsoleApi's static maps outlives a test, so
 * each World signs in a fresh user.
 */
package com.zennomex.inja_one_step_console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import backend.ConsoleApi;
import com.zennomex.hippius.R;
import backend.Store;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.inja_one_step_console.callback.AppListener;
import com.zennomex.inja_one_step_console.fragment.InjaConsoleFragment;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.huawei.hms.ml.scan.HmsScan;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.service.AppDownloadService;
import com.zennomex.inja_one_step_console.activity.ApplicationActivity;
import com.zennomex.inja_one_step_console.activity.ConsoleItemManagerActivity;
import com.zennomex.inja_one_step_console.activity.InjaMostUseAppActivity;
import com.zennomex.inja_one_step_console.activity.ScanToLoginActivity;
import com.zennomex.webview.WebActivity;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The console tab and the app catalogue, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleJobsTest {
    /**
     * Each World takes the next number as its phone, so the first is 13700001, and no two Worlds
     * in one run share a phone.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(13_700_000);

    /** A user in two tenants (two roles in the first), apps, cards, tasks and a dashboard. */
    static class World {
        /**
         * The constructor fills these fields, and tests read them to build the ids, names and keys
         * they expect.
         */
        Store.User user;
        Store.Tenant acme;
        Store.Tenant beta;
        ConsoleApi.Role manager;
        ConsoleApi.Role clerk;
        ConsoleApi.Role auditor;
        ConsoleApi.App crm;
        ConsoleApi.App expense;
        ConsoleApi.App workflow;
        ConsoleApi.App notice;
        ConsoleApi.App betaApp;

        /**
         * The user signs in first because the roles, apps, unread counts and tasks refer to it.
         * crm, expense and betaApp pass the user to addApp, while workflow and notice pass null.
         * The unread key joins the user id and the notice's menu id with a dash, for example
         * 42-<menuId> with 3 unread.
         */
        World() {
            user = TestSupport.signIn(String.valueOf(PHONES.incrementAndGet()), "Lin");
            Store store = TestSupport.backend().store;
            acme = store.addTenant("Acme " + user.id);
            beta = store.addTenant("Beta " + user.id);
            // The manager and the clerk are both in Acme and the auditor is in Beta, so switching
            // tenant changes the role as well.
            manager = ConsoleApi.addRole(user, acme, "Manager");
            clerk = ConsoleApi.addRole(user, acme, "Clerk");
            auditor = ConsoleApi.addRole(user, beta, "Auditor");
            crm = ConsoleApi.addApp(acme, "Sales", "crm", "CRM", "online", user);
            expense = ConsoleApi.addApp(acme, "Finance", "expense", "Expense", "local", user);
            workflow = ConsoleApi.addApp(acme, "Office", "hips.workflow", "Workflow", "online", null);
            notice = ConsoleApi.addApp(acme, "Office", "notice", "Notice", "online", null);
            notice.messageShowFlag = 1;
            betaApp = ConsoleApi.addApp(beta, "Audit", "audit", "Audit", "online", user);
            ConsoleApi.MAINTENANCE.put(notice.menuId, "Upgrade until 18:00");
            ConsoleApi.UNREAD.put(user.id + "-" + notice.menuId, 3);
            // The manager gets four cards and the clerk one. The console list shows one more row
            // than the role has cards, which gives 5 and 2, and it shows 0 for the auditor, who
            // has none.
            ConsoleApi.addCard(manager, "ONE_STOP_TODO_CATEGORY", "To-do");
            ConsoleApi.addCard(manager, "ONE_STOP_SUBAPP_CATEGORY", "Apps");
            ConsoleApi.addCard(manager, "ONE_STOP_ENTERPRISE_MANAGEMENT", "Enterprise");
            ConsoleApi.addCard(manager, "ONE_STOP_CARDAPPLY_MANAGEMENT", "Dashboard");
            ConsoleApi.addCard(clerk, "ONE_STOP_SUBAPP_CATEGORY", "Apps");
            // The console tab expects these two tasks to give the counts of 1 for to-do, done and
            // mine, with Purchase order as the title of the pending approval.
            ConsoleApi.addTask(user, acme, "Leave request", true, true);
            ConsoleApi.addTask(user, acme, "Purchase order", false, false);
            ConsoleApi.addDashboard(acme, "Sales report");
        }
    }

    /** HomeActivity gets the provider through ARouter and it loads the catalogue. */
    @Test
    public void appCatalogueService() throws Exception {
        World w = new World();
        List<ArrayList<InjaOrganization>> orgs = new ArrayList<>();
        List<ArrayList<InjaRole>> roles = new ArrayList<>();
        List<ArrayList<MenuUnReadInfo>> unread = new ArrayList<>();
        AppCenter.getInstance().addAppListener(new AppListener() {
            // Each list is copied when it arrives, so later changes to the passed list cannot
            // alter what was recorded.
            @Override public void onOrganization(ArrayList<InjaOrganization> o, String id, String name, boolean net) { orgs.add(new ArrayList<>(o)); }
            @Override public void onRoles(ArrayList<InjaRole> r, String id, String name, boolean net) { roles.add(new ArrayList<>(r)); }
            @Override public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> u) { unread.add(u); }
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The private appsProvider field is read by reflection to get the provider that
        // HomeActivity obtained for itself.
        java.lang.reflect.Field field = HomeActivity.class.getDeclaredField("appsProvider");
        field.setAccessible(true);
        IAppsProvider provider = (IAppsProvider) field.get(home);
        assertNotNull("HomeActivity's IAppsProvider", provider);
        // The wait covers every asynchronous part: an unread list that is not empty, both tenants,
        // Acme's two roles, a current tenant and two common apps.
        TestSupport.await("the catalogue", () -> unread.stream().anyMatch(u -> u != null && !u.isEmpty())
                && orgs.stream().anyMatch(o -> o.size() == 2) && roles.stream().anyMatch(r -> r.size() == 2)
                && AppCenter.getInstance().getCurrentOrganization() != null
                && AppCenter.getInstance().getCommonApps().size() == 2);
        assertEquals(String.valueOf(w.acme.id), AppCenter.getInstance().getCurrentOrganization().getTenantId());
        assertEquals(2, AppCenter.getInstance().getCommonApps().size());
        // The first unread entry is the notice, the only app given an unread count.
        assertTrue(unread.stream().anyMatch(u -> u != null && !u.isEmpty() && w.notice.menuId.equals(u.get(0).getMenuId())));
        assertEquals("Upgrade until 18:00", provider.getMaintenanceInfoByMenuId(w.notice.menuId).getMaintenanceDescribe());
        assertEquals("CRM", provider.getApplicationByCode("crm").getMenuName());
    }

    /** The console tab shows the role's cards, to-dos, dashboard; switches role and tenant; refreshes. */
    @Test
    public void consoleTab() {
        World w = new World();
        InjaConsoleFragment console = openConsoleTab();
        View root = console.getView();
        RecyclerView cards = root.findViewById(R.id.rv_console);
        // Five rows means four cards plus the one extra row; the counts come from the two tasks in
        // World.
        TestSupport.await("the manager's cards and to-dos", () -> cards.getAdapter().getItemCount() == 5
                && "1".equals(text(root, R.id.tv_todo_num)) && "Purchase order".equals(text(root, R.id.tv_pending_approval_title))
                && "1".equals(text(root, R.id.tv_have_done_num)) && "1".equals(text(root, R.id.tv_mine_num)));
        assertEquals(w.acme.name, text(root, R.id.tv_tenant_name));
        assertEquals("Manager", text(root, R.id.tv_role));
        assertEquals("1", text(root, R.id.tv_have_done_num));
        assertEquals("1", text(root, R.id.tv_mine_num));
        assertEquals("Purchase order", text(root, R.id.tv_pending_approval_title));
        TestSupport.await("dashboard", () -> ((RecyclerView) root.findViewById(R.id.rcv_data_dashboard)).getAdapter().getItemCount() == 1);

        // The role row opens a popup, and pick taps its second entry, the clerk, which was added
        // after the manager.
        root.findViewById(R.id.cl_role).performClick();
        pick(R.id.rv_role, 1);
        // The wait also checks the backend's current role, so the switch was stored and not only
        // shown.
        TestSupport.await("the clerk's cards", () -> cards.getAdapter().getItemCount() == 2 && "Clerk".equals(text(root, R.id.tv_role))
                && w.clerk.id.equals(ConsoleApi.CURRENT_ROLE.get(w.user.id)));
        assertEquals("Clerk", text(root, R.id.tv_role));
        assertEquals(w.clerk.id, ConsoleApi.CURRENT_ROLE.get(w.user.id));
        TestSupport.settle(); // the cards show whichever answer lands last: let the role switch's answers land first

        root.findViewById(R.id.tv_tenant_name).performClick();
        // The second tenant entry is Beta; the stored tenant id is a boxed Long, so it is compared
        // through Long.valueOf.
        pick(R.id.rv_tenant, 1);
        TestSupport.await("the switch to Beta", () -> Long.valueOf(w.beta.id).equals(w.user.currentTenantId)
                && "Auditor".equals(text(root, R.id.tv_role)) && w.beta.name.equals(text(root, R.id.tv_tenant_name)));
        // the switch reloads the cards twice, for the menu (with the role held then) and for the new role,
        // and the cards show whichever answer lands last: the auditor's (none) are checked after a refresh
        TestSupport.settle();
        ((SmartRefreshLayout) root.findViewById(R.id.refresh)).autoRefresh();
        // The auditor has no cards, and then the list shows no rows at all, not even the extra
        // row.
        TestSupport.await("the auditor's cards", () -> cards.getAdapter().getItemCount() == 0);
        TestSupport.settle();
        assertEquals(w.beta.name, text(root, R.id.tv_tenant_name));

        // One card added to the auditor gives two rows after the refresh: the card plus the extra
        // row.
        ConsoleApi.addCard(w.auditor, "ONE_STOP_ENTERPRISE_MANAGEMENT", "Enterprise");
        ((SmartRefreshLayout) root.findViewById(R.id.refresh)).autoRefresh();
        TestSupport.await("the refreshed cards", () -> cards.getAdapter().getItemCount() == 2);
        // Row 0 is the enterprise card, and its bank card area starts a screen whose class name
        // contains BankCard.
        row(cards, 0).findViewById(R.id.cl_company_bank_card).performClick();
        TestSupport.idle();
        assertTrue(next().getComponent().getClassName().contains("BankCard"));
    }

    static InjaConsoleFragment openConsoleTab() {
        // The activity is made visible, so the tab bar gets real views that take the touch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Signed in by token alone: let home store the user id, as the login would have, before the tab reads its cache.
        TestSupport.await("user id", () -> !com.zennomex.baselibrary.config.SPConfig.getString("sp_userid", "").isEmpty());
        TabLayout tabs = home.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation);
        // Tab 1 is the console; the touch goes to the tab's own view, the parent of its custom
        // view.
        View consoleTab = (View) tabs.getTabAt(1).getCustomView().getParent();
        consoleTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TestSupport.idle();
        // This returns the first console fragment that the fragment manager holds, and fails when
        // there is none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InjaConsoleFragment) {
                return (InjaConsoleFragment) fragment;
            }
        }
        throw new AssertionError("no console tab");
    }

    /** Taps a row of the latest popup's list. */
    static void pick(int listId, int position) {
        // A popup is not part of the activity's view tree, so the latest one is taken from the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(listId);
        // The popup's list is not laid out by itself, and without layout it has no view holders to
        // click.
        layout(list);
        // A position outside the list has no view holder, and this line then throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The tap goes to tv_item only when it has its own click listener; otherwise the whole row
        // gets it.
        View item = row.findViewById(R.id.tv_item);
        (item != null && item.hasOnClickListeners() ? item : row).performClick();
        TestSupport.idle();
    }

    static void layout(View view) {
        // The width is exactly 1080 and the height at most 4000, and layout then uses the measured
        // height; for example, five rows of 100 pixels give a height of 500.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // This gives null when the view is missing or has no text, so callers can compare with a
        // constant without a null check.
        return view == null || view.getText() == null ? null : view.getText().toString();
    }

    /** From the console's app card to all apps: online app, maintenance notice, offline package download. */
    @Test
    public void openSubApps() {
        World w = new World();
        // The all-apps list opened here has eight rows. The tests use rows 1, 3, 5 and 6 for CRM,
        // Expense, Workflow and Notice.
        ApplicationActivity apps = openAllApps(openConsoleTab());
        RecyclerView list = apps.findViewById(R.id.rcv_apps);
        // CRM is online, so a tap opens it in a WebActivity straight away.
        clickRow(list, 1);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // Notice has a maintenance message, so a tap shows that message in a dialog instead of
        // opening the app.
        clickRow(list, 6);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Upgrade until 18:00", text(notice.getWindow().getDecorView(), R.id.tv_dialog_content));

        List<AppDownloadEvent> events = new CopyOnWriteArrayList<>();
        // Download events may be posted from another thread, so they go into a
        // CopyOnWriteArrayList that the waiting lambda can read while it grows.
        RxBus.get().register(AppDownloadEvent.class, events::add);
        // Expense is local and not yet installed, so a tap offers the package and its version in
        // an update dialog.
        clickRow(list, 3);
        DialogFragment update = (DialogFragment) apps.getSupportFragmentManager().findFragmentByTag("InjaSubAppUpdateDialog");
        assertEquals("Expense 1.0.0", text(update.getView(), R.id.tv_content));
        update.getView().findViewById(R.id.tv_ok).performClick();
        // Robolectric records the start of the service without running it, so the test builds the
        // service and passes the start command itself, with flags 0 and start id 1.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(AppDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(AppDownloadService.class, download).create().startCommand(0, 1);
        // The wait ends on status 2, and the check after it needs an earlier event with status 0
        // at progress 100.
        TestSupport.await("the package installed", () -> events.stream().anyMatch(e -> e.getStatus() == 2));
        assertTrue(events.stream().anyMatch(e -> e.getStatus() == 0 && e.getProgress() == 100));
        // The package is unpacked under the app's files directory, in apps/<menuId>, with
        // index.html as its entry page.
        assertTrue(new File(app().getFilesDir(), "apps/" + w.expense.menuId + "/index.html").exists());
        assertEquals("1.0.0", GreenDaoManager.getInstance().getDaoSession().getTApplicationDao().queryBuilder().list().stream()
                .filter(t -> w.expense.menuId.equals(t.getMenuId())).findFirst().get().getMenuVersion());

        // installed, it opens its entry page
        while (next() != null) { }
        clickRow(list, 3);
        String url = next().getStringExtra(WebActivity.URL);
        assertTrue(url, url.startsWith("file://") && new File(url.substring(7)).isFile());
    }

    /** An app opens, and its use is recorded, for a user with no tenant or role stored. */
    @Test
    public void appOpensWithNoTenantOrRoleStored() {
        World w = new World();
        ApplicationActivity apps = openAllApps(openConsoleTab());
        // The keys are removed only after the catalogue and the list have loaded, so the tap
        // itself runs with neither a tenant nor a role stored.
        com.zennomex.baselibrary.config.SPConfig.removeKey("inja_current_tenant_id");
        com.zennomex.baselibrary.config.SPConfig.removeKey("current_role_id");
        clickRow(apps.findViewById(R.id.rcv_apps), 1);
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
        // The click record holds null tenant and role ids, while the user id is still stored, as a
        // string.
        assertTrue(GreenDaoManager.getInstance().getDaoSession().getClickMenuDao().queryBuilder().list().stream()
                .anyMatch(c -> c.getOrgId() == null && c.getRoleId() == null && String.valueOf(w.user.id).equals(c.getUserId())));
    }

    /** Edit the common apps (add one, remove one) and save the order; browse the categories. */
    @Test
    public void editCommonApps() {
        World w = new World();
        ApplicationActivity apps = openAllApps(openConsoleTab());
        TabLayout categories = apps.findViewById(R.id.tab_menu);
        // Acme's apps fall into three categories, Sales, Finance and Office; Beta's Audit app is
        // not listed.
        assertEquals(3, categories.getTabCount());
        apps.findViewById(R.id.tv_edit).performClick();
        // In edit mode, row 5 adds Workflow to the common apps, and row 0 of the common list then
        // removes the first common app.
        clickRow(apps.findViewById(R.id.rcv_apps), 5);
        clickRow(apps.findViewById(R.id.rcv_common_app), 0);
        apps.findViewById(R.id.tv_finish).performClick();
        // The saved order is kept under the user id and tenant id joined by a dash; Expense stays
        // first and Workflow follows it.
        TestSupport.await("the saved order", () -> List.of(w.expense.menuId, w.workflow.menuId)
                .equals(ConsoleApi.COMMON.get(w.user.id + "-" + w.acme.id)));
        TestSupport.await("the refreshed catalogue", () -> AppCenter.getInstance().getCommonApps().size() == 2
                && "Workflow".equals(AppCenter.getInstance().getCommonApps().get(1).getMenuName()));
    }

    /** Opened apps show under most used; swiping one away deletes it, and the row below still opens. */
    @Test
    public void mostUsedApps() {
        new World();
        InjaConsoleFragment console = openConsoleTab();
        ApplicationActivity apps = openAllApps(console);
        // Opening CRM and Workflow records two uses, which fill the most used list.
        clickRow(apps.findViewById(R.id.rcv_apps), 1);
        clickRow(apps.findViewById(R.id.rcv_apps), 5);
        View appCard = cardRow(console, 1);
        ((TabLayout) appCard.findViewById(R.id.tab_app)).getTabAt(1).select();
        appCard.findViewById(R.id.tv_more).performClick();
        InjaMostUseAppActivity most = Robolectric.buildActivity(InjaMostUseAppActivity.class, next()).setup().visible().get();
        RecyclerView list = most.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        String below = text(row(list, 1), R.id.tv_app_name);
        // Deleting row 0 moves the row below it up to position 0, which is what the next checks
        // compare.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, AppCenter.getInstance().getMostUseApp().size());
        View row = row(list, 0);
        assertEquals(below, text(row, R.id.tv_app_name));
        while (next() != null) { }
        // After the drain the test waits out the double-tap guard again before tapping the moved
        // row.
        sleep();
        row.findViewById(R.id.tv_app_name).performClick();
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The settings card opens the card manager; a card switched off and a move show on return. */
    @Test
    public void chooseAndReorderCards() throws Exception {
        new World();
        InjaConsoleFragment console = openConsoleTab();
        // Row 4 is the extra row, the fifth of the manager's five, and it opens the card manager.
        cardRow(console, 4).findViewById(R.id.cl_add_console_item).performClick();
        Intent intent = shadowOf(console.getActivity()).getNextStartedActivity();
        ConsoleItemManagerActivity manager = Robolectric.buildActivity(ConsoleItemManagerActivity.class, intent).setup().visible().get();
        RecyclerView items = manager.findViewById(R.id.rv_console_item);
        // The manager lists the role's four cards, without the extra row.
        assertEquals(4, items.getAdapter().getItemCount());
        ((CompoundButton) row(items, 3).findViewById(R.id.sw_console_item)).setChecked(false);
        // The callback of the ItemTouchHelper is private, so it is read by reflection; calling
        // onMove with rows 0 and 1 stands for a drag of the first card over the second.
        ItemTouchHelper helper = (ItemTouchHelper) items.getItemDecorationAt(1);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onMove(items, items.getChildViewHolder(row(items, 0)), items.getChildViewHolder(row(items, 1)));
        manager.finish();
        // The fragment does not receive the result of the finished activity by itself, so it is
        // passed in with request code 0x1001.
        console.onActivityResult(0x1001, Activity.RESULT_OK, null);
        TestSupport.idle();
        RecyclerView cards = console.getView().findViewById(R.id.rv_console);
        // One card is switched off, which leaves three cards plus the extra row.
        assertEquals(4, cards.getAdapter().getItemCount());
        assertTrue("the app card moved first", row(cards, 0).findViewById(R.id.tab_app) != null);
        // A fresh presenter reads the stored list, which shows that the move was saved and not
        // only shown.
        assertEquals("ONE_STOP_SUBAPP_CATEGORY", new com.zennomex.inja_one_step_console.presenter.ConsoleItemManagerPresenter().getConsoleItemList().get(0).getType());
    }

    /** The console's scan hands a PC login code to the confirmation screen; confirm and cancel. */
    @Test
    public void scanToLogin() {
        World w = new World();
        InjaConsoleFragment console = openConsoleTab();
        String confirmCode = ConsoleApi.newLoginQrCode();
        // The code is put into a login address here; the second scan passes a bare qrCodeId=<code>
        // text.
        ScanToLoginActivity confirm = scan(console, "https://portal.example.test/login?qrCodeId=" + confirmCode);
        // The scan alone moves the code to WAITING, before any button is tapped.
        TestSupport.await("the scan reported", () -> "WAITING".equals(ConsoleApi.QR_CODES.get(confirmCode).state));
        confirm.findViewById(R.id.btn_scan_login_confirm).performClick();
        TestSupport.await("the PC login confirmed", confirm::isFinishing);
        assertEquals("LOGGED_IN", ConsoleApi.QR_CODES.get(confirmCode).state);
        // Confirming logs the code in for this World's user.
        assertEquals(Long.valueOf(w.user.id), ConsoleApi.QR_CODES.get(confirmCode).userId);

        String cancelCode = ConsoleApi.newLoginQrCode();
        ScanToLoginActivity cancel = scan(console, "qrCodeId=" + cancelCode);
        TestSupport.await("the scan reported", () -> "WAITING".equals(ConsoleApi.QR_CODES.get(cancelCode).state));
        cancel.findViewById(R.id.btn_scan_login_cancel).performClick();
        TestSupport.await("the PC login cancelled", cancel::isFinishing);
        assertEquals("CANCELLED", ConsoleApi.QR_CODES.get(cancelCode).state);
    }

    /** A used or unknown login code: the stand-in answers hips.qrcode.invalid and the screen says so. */
    @Test
    public void invalidLoginCodeIsRefused() {
        new World();
        InjaConsoleFragment console = openConsoleTab();
        // The code nope was never issued by newLoginQrCode.
        ScanToLoginActivity screen = scan(console, "https://portal.example.test/login?qrCodeId=nope");
        TestSupport.await("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(com.zennomex.baselibrary.R.string.base_invalid_qr_code)));
    }

    static ScanToLoginActivity scan(InjaConsoleFragment console, String code) {
        // The scan button is tapped only to run its own handling; the scanner's answer is then
        // passed in by hand as a result for request code 0x1000.
        console.getView().findViewById(R.id.iv_sao).performClick();
        TestSupport.idle();
        // The scan result is carried as the extra scanResult, with the code and the format
        // QR_CODE.
        Intent data = new Intent().putExtra("scanResult", new HmsScan(code, "QR_CODE"));
        console.onActivityResult(0x1000, Activity.RESULT_OK, data);
        Intent started = shadowOf(console.getActivity()).getNextStartedActivity();
        // Other started screens are passed over until the confirmation screen's intent turns up.
        while (started != null && !ScanToLoginActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(console.getActivity()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(ScanToLoginActivity.class, started).setup().visible().get();
    }

    static ApplicationActivity openAllApps(InjaConsoleFragment console) {
        RecyclerView cards = console.getView().findViewById(R.id.rv_console);
        // The common apps must be loaded too, because the app card shows them.
        TestSupport.await("the cards", () -> cards.getAdapter().getItemCount() == 5 && !AppCenter.getInstance().getCommonApps().isEmpty());
        cardRow(console, 1).findViewById(R.id.tv_more).performClick();
        ApplicationActivity apps = Robolectric.buildActivity(ApplicationActivity.class, next()).setup().visible().get();
        RecyclerView list = apps.findViewById(R.id.rcv_apps);
        TestSupport.await("all apps", () -> list.getAdapter().getItemCount() == 8);
        return apps;
    }

    static View cardRow(InjaConsoleFragment console, int position) {
        RecyclerView cards = console.getView().findViewById(R.id.rv_console);
        // The wait for five rows ties cardRow to the manager's cards.
        TestSupport.await("the cards", () -> cards.getAdapter().getItemCount() == 5);
        return row(cards, position);
    }

    static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a scroll; the looper must run before the row is bound,
        // and a list without a size needs layout to get any rows.
        list.scrollToPosition(position);
        TestSupport.idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            layout(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        View row = row(list, position);
        // Each tap happens at least 600 ms after the previous one.
        sleep(); // the app ignores a second tap within 500 ms (Utils.isFastClick)
        row.performClick();
        TestSupport.idle();
    }

    static void sleep() {
        try {
            // 600 ms is longer than the 500 ms guard against double taps.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next() {
        // This gives null once every started intent has been read, which ends the draining loops.
        return shadowOf(app()).getNextStartedActivity();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static boolean containsText(View view, String wanted) {
        // The tree is searched depth first, and only text equal to the whole wanted string counts
        // as a match.
        if (view instanceof TextView && wanted.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
