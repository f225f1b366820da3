/*
 * Drives the home module under Robolectric: each test seeds sections, notices, users or tenants
 * through HomeApi, ConsoleApi and TestSupport, starts a real activity, then clicks views and
 * checks which intents come out and what is shown. The helpers at the end find views by text
 * prefix with a depth-first walk, climb from a label to its clickable row, resolve ARouter paths
 * to destination classes, and write verification status JSON into SPConfigVerify so that role
 * clicks pick their route from that cache. Sections published under TAB are withdrawn after every
 * test and the access token is cleared before every test. Screens fill asynchronously, so checks
 * wait through TestSupport.await before asserting.
 */
package com.zennomex.inja_one_step_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.ConsoleApi;
import backend.HomeApi;
import backend.Store;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.InjaSearchHistory;
import com.zennomex.baselibrary.greendao.gen.InjaSearchHistoryDao;
import com.zennomex.inja_one_step_home.activity.InjaInviteTendersActivity;
import com.zennomex.inja_one_step_home.activity.InjaSearchActivity;
import com.zennomex.inja_one_step_home.fragment.InjaHomeFragment;
import com.zennomex.inja_one_step_home.fragment.InjaInviteTendersFragment;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab from HomeActivity's first tab against the backend stand-in: the feed, the
 * role entries, search with its history, the tender lists and the scan shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Tab key passed to HomeApi.publish and unpublish; every section code published below also
     * starts with it.
     */
    private static final String TAB = "MOBILE_Home_";

    @Before
    public void freshApp() {
        // Each test starts without an access token, which the role test relies on for its login
        // route; tests that need a user sign in themselves.
        Hippius.clearAccessToken();
    }

    @After
    public void withdrawContent() {
        // Without this, sections left by one test would show in the next test's feed; the feed
        // test also calls it midway to withdraw its banners.
        HomeApi.unpublish(TAB);
    }

    // ---- the feed ----

    @Test
    public void feedShowsPublishedSectionsAndOpensLinks() {
        // Called here only for its setup; the returned object is not used.
        TestSupport.backend();
        HomeApi.publish(TAB, "MOBILE_Home_banner_", "Spring fair", "top", "https://fair.example/spring");
        HomeApi.publish(TAB, "MOBILE_Home_banner_", "Coal week", "top", "https://fair.example/coal");
        HomeApi.publish(TAB, "MOBILE_Home_BulkCommodity_", "Steel", "rebar", "https://goods.example/steel");
        HomeApi.publish(TAB, "MOBILE_Home_BulkCommodity_", "Cement", "P.O 42.5", "https://goods.example/cement");
        HomeApi.publish(TAB, "MOBILE_Home_MaterialFlow_", "Rail freight", "by rail", "https://flow.example/rail");
        HomeApi.publish(TAB, "MOBILE_Home_MaterialFlow_", "Road freight", "by truck", "https://flow.example/road");
        // The bidding section has an empty subtitle and no link; the rows shown under it come from
        // the bid notice added next.
        HomeApi.publish(TAB, "MOBILE_Home_PublicBidding_", "Bidding", "", null);
        // The nanoTime suffix makes the title unique per run, while isText matches by prefix, so
        // the lookups on "Tender for pipes" still find it.
        HomeApi.addBidNotice(64, "BID", "Tender for pipes " + System.nanoTime(), "Pipe Co", "https://bid.example/pipes");

        HomeActivity home = startHome();
        InjaHomeFragment fragment = homeFragment(home);
        View root = fragment.getView();
        // Steel appearing is taken as the sign the feed has loaded; the banner and material-flow
        // checks below run without waits of their own.
        TestSupport.await("feed", () -> find(root, v -> isText(v, "Steel")) != null);

        // the banner section turns the top banner on; its pages open WebActivity with link and title
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_top_banner).getVisibility());
        // With banners published the title bar is hidden; the last block of this test checks the
        // reverse.
        assertEquals(View.GONE, root.findViewById(R.id.cl_title).getVisibility());
        // The search is limited to the banner view so a same-titled view elsewhere cannot be
        // picked.
        View bannerPage = find(root.findViewById(R.id.inja_home_banner), v -> isText(v, "Spring fair"));
        clickRow(bannerPage);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent from its own click.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://fair.example/spring", web.getStringExtra(WebActivity.URL));
        assertEquals("Spring fair", web.getStringExtra(WebActivity.TITLE));

        // bulk commodity card opens its link
        clickRow(find(root, v -> isText(v, "Steel")));
        assertEquals("https://goods.example/steel", shadowOf(home).getNextStartedActivity().getStringExtra(WebActivity.URL));

        // material flow: the header shows the first entry, picking the second switches it
        TextView flowTitle = root.findViewById(R.id.tv_materialflow_title);
        assertEquals("Rail freight", flowTitle.getText().toString());
        RecyclerView flows = root.findViewById(R.id.rv_materialflow);
        // Child 1 is expected to be Road freight because the two flows were published in that
        // order.
        flows.getChildAt(1).performClick();
        assertEquals("Road freight", flowTitle.getText().toString());

        // the public bidding block: its first tab lists the bid notices of the stand-in
        TestSupport.await("bid notices", () -> find(root, v -> isText(v, "Tender for pipes")) != null);
        clickRow(find(root, v -> isText(v, "Tender for pipes")));
        assertEquals("https://bid.example/pipes", shadowOf(home).getNextStartedActivity().getStringExtra(WebActivity.URL));

        // withdrawn banners: a refresh brings back the title bar with the time-of-day header
        HomeApi.unpublish(TAB);
        // Only a bulk-commodity section is published again, so the refreshed feed has no banner
        // section.
        HomeApi.publish(TAB, "MOBILE_Home_BulkCommodity_", "Glass", "float", "https://goods.example/glass");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refresh)).autoRefresh();
        // The title bar becoming visible is the sign the refresh has finished.
        TestSupport.await("refresh", () -> root.findViewById(R.id.cl_title).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.cl_top_banner).getVisibility());
    }

    // ---- role entries ----

    @Test
    public void roleEntriesGoToLoginThenToVerificationPages() {
        TestSupport.backend();
        HomeApi.publish(TAB, "MOBILE_Home_FeatureNavigation_", "Roles", "", null);
        HomeActivity home = startHome();
        View root = homeFragment(home).getView();
        // The role icons exist only once the feature-navigation section has loaded; until then
        // findViewById returns null.
        TestSupport.await("roles", () -> root.findViewById(R.id.iv_purchaser) != null);

        // without a token: the login route
        root.findViewById(R.id.iv_purchaser).performClick();
        // routeClass resolves the route path to its destination class, so the check compares the
        // class the click opened with the one the path names.
        assertEquals(routeClass("/injaLogin/injaLoginActivity"), nextStarted(home));

        // The suffix nanoTime % 10000 is 0 to 9999, so the number is seven fixed digits plus one
        // to four more and differs between runs.
        Store.User user = TestSupport.signIn("1390004" + (System.nanoTime() % 10000), "Role User");
        String tenant = String.valueOf(TestSupport.backend().store.addTenant("Role Co").id);
        // cacheCompanyStatus keys its entry by this tenant id, so the current tenant must be set
        // before the clicks below read the cache.
        Hippius.putConfig("inja_current_tenant_id", tenant);
        assertNotNull(user);

        // the cached company status decides the page
        cacheCompanyStatus(tenant, "AUTHENTICATED", null);
        root.findViewById(R.id.iv_supplier).performClick();
        assertEquals(routeClass("/injaMine/injaCompanyVerifyResultInfoActivity"), nextStarted(home));
        cacheCompanyStatus(tenant, "UNAUTHENTICATED", "MANUAL_CHECK");
        root.findViewById(R.id.iv_purchaser).performClick();
        assertEquals(routeClass("/injaMine/injaCompanyVerifyResultActivity"), nextStarted(home));
        cacheCompanyStatus(tenant, "UNAUTHENTICATED", "FILL");
        root.findViewById(R.id.iv_purchaser).performClick();
        assertEquals(routeClass("/injaMine/injaCompanyVerifyActivity"), nextStarted(home));

        // driver: no cached person verification opens the blank form
        root.findViewById(R.id.iv_driver).performClick();
        assertEquals(routeClass("/injaMine/injaPersonVerifyActivity"), nextStarted(home));
        // cachePersonStatus overwrites one fixed key, so each click sees only the latest status:
        // SUCCEED opens the success page, REJECTED the result page.
        cachePersonStatus("SUCCEED");
        root.findViewById(R.id.iv_driver).performClick();
        assertEquals(routeClass("/injaMine/injaPersonVerifySuccessActivity"), nextStarted(home));
        cachePersonStatus("REJECTED");
        root.findViewById(R.id.iv_driver).performClick();
        assertEquals(routeClass("/injaMine/injaPersonVerifyResultActivity"), nextStarted(home));
    }

    // ---- search ----

    @Test
    public void searchFindsAppsAndWorkflowsOpensThemAndKeepsHistory() {
        // The query "purchase" should match two of the three apps and both tasks but not Leave;
        // the titles start with a capital letter, so the match ignores case.
        Store.User user = TestSupport.signIn("1390005" + (System.nanoTime() % 10000), "Search User");
        Store.Tenant tenant = TestSupport.backend().store.addTenant("Search Co");
        ConsoleApi.addRole(user, tenant, "Buyer");
        ConsoleApi.addApp(tenant, "Purchasing", "srm.order", "Purchase order", "online", null);
        ConsoleApi.addApp(tenant, "Purchasing", "srm.request", "Purchase request", "online", null);
        ConsoleApi.addApp(tenant, "People", "hr.leave", "Leave", "online", null);
        ConsoleApi.addTask(user, tenant, "Purchase approval", false, true);
        ConsoleApi.addTask(user, tenant, "Purchase payment", false, true);

        // the home search bar opens the search screen (the console opens it by its route)
        HomeActivity home = startHome();
        // The search screen is opened only after home has set the current tenant; the empty-search
        // test sets the same key by hand instead.
        TestSupport.await("tenant", () -> String.valueOf(tenant.id).equals(Hippius.getConfig("inja_current_tenant_id")));
        homeFragment(home).getView().findViewById(R.id.cl_search).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(InjaSearchActivity.class.getName(), open.getComponent().getClassName());
        // Also checks that the route path resolves to the same activity the search bar opened.
        assertEquals(InjaSearchActivity.class, routeClass("/injaHome/injaSearchActivity"));
        // Robolectric records the intent without launching it, so the search activity is built
        // from the captured intent.
        InjaSearchActivity search = Robolectric.buildActivity(InjaSearchActivity.class, open).setup().visible().get();
        View root = search.getWindow().getDecorView();

        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("purchase");
        // Waiting for one app and one task covers both kinds of result.
        TestSupport.await("results", () -> isShown(root, "Purchase request") && isShown(root, "Purchase payment"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_search_result).getVisibility());
        assertNull(find(root, v -> isText(v, "Leave")));

        // the search key saves the typed text; the same text again moves to the top, not twice
        searchKey(edit, "[purchase]");
        edit.setText("leave");
        searchKey(edit, "[leave, purchase]");
        edit.setText("purchase");
        searchKey(edit, "[purchase, leave]");

        // a found app opens through IAppsProvider (the console's AppsProvider)
        TestSupport.await("results again", () -> isShown(root, "Purchase order"));
        // The first function row must be Purchase order, since the URL checked below is built from
        // its app code.
        search.findViewById(R.id.cl_function_item_one).performClick();
        Intent app = shadowOf(search).getNextStartedActivity();
        assertNotNull("found app opened", app);
        assertEquals(WebActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("https://apps.example.test/srm.order/index.html", app.getStringExtra(WebActivity.URL));

        // the next search screen shows the history, newest first; the clear icon empties it
        InjaSearchActivity again = Robolectric.buildActivity(InjaSearchActivity.class, open).setup().visible().get();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        // Two rows, not three, because the repeated "purchase" was saved once.
        TestSupport.await("history", () -> history.getChildCount() == 2);
        assertTrue(isText(history.getChildAt(0).findViewById(R.id.tv_search_history), "purchase"));
        assertTrue(isText(history.getChildAt(1).findViewById(R.id.tv_search_history), "leave"));
        again.findViewById(R.id.iv_clear).performClick();
        // Lets the clear action finish before the adapter count is read.
        TestSupport.idle();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /** Presses the search key and waits for the history the app keeps in greenDAO, newest first. */
    private static void searchKey(EditText edit, String expectedHistory) {
        // Lets pending text-change work run before the search key is pressed.
        TestSupport.idle();
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The match is exact string equality on the List.toString form, for example "[leave,
        // purchase]".
        TestSupport.await("history " + expectedHistory, () -> expectedHistory.equals(savedHistory().toString()));
        TestSupport.settle(); // the screen shows whichever search answer lands last: let this one land first
    }

    /**
     * Rows come back by Id descending, so the highest id comes first; "[purchase, leave]" after a
     * repeat therefore needs the repeated text to hold a higher id than leave.
     */
    private static List<String> savedHistory() {
        List<String> texts = new ArrayList<>();
        for (InjaSearchHistory h : GreenDaoManager.getInstance().getDaoSession().getInjaSearchHistoryDao()
                .queryBuilder().orderDesc(InjaSearchHistoryDao.Properties.Id).list()) {
            texts.add(h.getHistoryStr());
        }
        return texts;
    }

    @Test
    public void emptySearchKeySavesNoHistoryAndShowsNoResults() {
        Store.User user = TestSupport.signIn("1390006" + (System.nanoTime() % 10000), "Empty Search");
        Store.Tenant tenant = TestSupport.backend().store.addTenant("Empty Co");
        ConsoleApi.addRole(user, tenant, "Buyer");
        // Set by hand because home is not started here to pick the tenant.
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        // Built without an intent, and the search key is pressed with the box left empty.
        InjaSearchActivity search = Robolectric.buildActivity(InjaSearchActivity.class).setup().visible().get();
        searchKey(search.findViewById(R.id.edit_search), "[]");
        TestSupport.idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_history).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.cl_search_result).getVisibility());
    }

    // ---- tenders ----

    @Test
    public void tenderListPagesSearchesAndOpensNotices() {
        TestSupport.backend();
        // The mark makes every title unique, so searches hit only this run's notices.
        String mark = "T" + System.nanoTime();
        // Twelve valve notices plus one cable notice: with ten rows per page the first page is
        // full and the valve search needs a second page.
        for (int i = 1; i <= 12; i++) {
            HomeApi.addBidNotice(64, "BID", mark + " valve lot " + i, "Valve Co", "https://bid.example/" + mark + "/" + i);
        }
        HomeApi.addBidNotice(64, "BID", mark + " cable lot", "Cable Co", "https://bid.example/" + mark + "/cable");

        InjaInviteTendersActivity tenders = Robolectric.buildActivity(InjaInviteTendersActivity.class).setup().visible().get();
        InjaInviteTendersFragment first = null;
        // Takes the first InjaInviteTendersFragment in the fragment manager's order as the first
        // tab.
        for (Fragment f : fragments(tenders)) {
            if (first == null && f instanceof InjaInviteTendersFragment) {
                first = (InjaInviteTendersFragment) f;
            }
        }
        RecyclerView list = first.getView().findViewById(R.id.rv_invite_tender);
        EditText searchText = tenders.findViewById(R.id.search_bar).findViewById(com.zennomex.baselibrary.R.id.edit_search);

        // Ten rows is one full page, although thirteen notices were added.
        TestSupport.await("all bid notices", () -> list.getAdapter().getItemCount() == 10);

        searchText.setText(mark + " cable");
        TestSupport.await("search", () -> list.getAdapter().getItemCount() == 1 && find(list, v -> isText(v, mark + " cable")) != null);
        clickRow(find(list, v -> isText(v, mark + " cable")));
        assertEquals("https://bid.example/" + mark + "/cable", shadowOf(tenders).getNextStartedActivity().getStringExtra(WebActivity.URL));

        // a one-page result ends load-more; the next search pages again
        searchText.setText(mark + " valve");
        // Twelve valve matches give a first page of ten, and one load-more should bring the last
        // two: 10 + 2 = 12.
        TestSupport.await("first page", () -> find(list, v -> isText(v, mark + " valve lot 12")) != null);
        assertEquals(10, list.getAdapter().getItemCount());
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.getRootView().findViewById(R.id.refresh);
        // autoLoadMore returns true only when it actually starts a load.
        assertTrue(refresh.autoLoadMore());
        TestSupport.await("second page", () -> list.getAdapter().getItemCount() == 12);
        // After the second page a further autoLoadMore returns false, the sign that load-more has
        // ended.
        assertTrue(list.getAdapter().getItemCount() == 12 && !refresh.autoLoadMore());

        searchText.setText(mark + " nothing");
        TestSupport.await("no match", () -> list.getAdapter().getItemCount() == 0);
        // ll_empty is looked up from the list's parent, where the empty view sits beside the list.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.ll_empty).getVisibility());
    }

    // ---- scan ----

    @Test
    public void scanShortcutNavigatesHandScanForResult() {
        TestSupport.backend();
        HomeActivity home = startHome();
        View root = homeFragment(home).getView();
        // The fragment is needed to deliver the permission result by hand.
        InjaHomeFragment fragment = homeFragment(home);
        // without the camera permission it is asked for; granting it opens the scanner
        root.findViewById(R.id.iv_scan).performClick();
        TestSupport.idle();
        // Robolectric records the permission request as an activity started for result with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        // Granted in the application shadow before the result is delivered, so a later permission
        // check by the app passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 4105 is passed as the request code, and 0 in the results array is
        // PackageManager.PERMISSION_GRANTED.
        fragment.onRequestPermissionsResult(4105, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertScanner(home);
        // with the permission the icon opens it at once
        root.findViewById(R.id.iv_top_scan).performClick();
        assertScanner(home);
    }

    private static void assertScanner(HomeActivity home) {
        // One-element array so the lambda can hand back the intent it polled; a lambda cannot
        // assign a local variable.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        TestSupport.await("scanner", () -> (started[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = started[0];
        // The scanner must be started for result with request code 4096.
        assertEquals(4096, scan.requestCode);
        assertEquals(routeClass("/hand/scan").getName(), scan.intent.getComponent().getClassName());
    }

    /** A configuration with a single tab starts home alone, without the tab bar. */
    @Test
    public void singleTabConfigurationStartsHomeWithoutTheTabBar() {
        // Kept so the finally block can put the original configuration back.
        Object config = Hippius.getConfig("inja_hippius_config");
        // The Gson round trip builds a new HippiusConfig from whatever object is stored, so
        // trimming it leaves the saved one untouched.
        com.zennomex.baselibrary.bean.HippiusConfig single = new Gson().fromJson(new Gson().toJson(config),
                com.zennomex.baselibrary.bean.HippiusConfig.class);
        // subList(1, size).clear() removes every function after the first, leaving exactly one.
        single.getFunctions().subList(1, single.getFunctions().size()).clear();
        Hippius.putConfig("inja_hippius_config", single);
        try {
            HomeActivity home = startHome();
            assertEquals(View.GONE, home.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation).getVisibility());
            // homeFragment throws AssertionError when no home fragment exists, so this call checks
            // that home is still shown.
            homeFragment(home);
        } finally {
            Hippius.putConfig("inja_hippius_config", config);
        }
    }

    // ---- helpers ----

    private static HomeActivity startHome() {
        // Started with an empty intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        TestSupport.idle();
        // The loop body is empty on purpose: each call removes one queued intent, and the loop
        // stops when none is left.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home page opened on its own start is not part of these checks
        }
        return home;
    }

    /**
     * Returns the first InjaHomeFragment in the fragment manager's order.
     */
    private static InjaHomeFragment homeFragment(HomeActivity home) {
        for (Fragment f : fragments(home)) {
            if (f instanceof InjaHomeFragment) {
                return (InjaHomeFragment) f;
            }
        }
        throw new AssertionError("home tab not shown");
    }

    private static List<Fragment> fragments(androidx.fragment.app.FragmentActivity activity) {
        // The list is copied into a new ArrayList, so callers do not iterate the manager's own
        // list.
        return new ArrayList<>(activity.getSupportFragmentManager().getFragments());
    }

    /**
     * The key is the fixed prefix plus the tenant id; flow may be null, as for the AUTHENTICATED
     * case.
     */
    private static void cacheCompanyStatus(String tenant, String status, String flow) {
        InjaCompanyVerifyStatus s = new InjaCompanyVerifyStatus();
        s.setEnterpriseStatus(status);
        s.setFlowProcess(flow);
        SPConfigVerify.putString("sp_company_verify_status" + tenant, new Gson().toJson(s));
    }

    private static void cachePersonStatus(String status) {
        InjaSavePersonVerifyResponse s = new InjaSavePersonVerifyResponse();
        s.setAuthStatus(status);
        // A single key for all tenants, unlike the company status.
        SPConfigVerify.putString("sp_inja_person_verify_info", new Gson().toJson(s));
    }

    private static Class<?> routeClass(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // completion fills in the destination from ARouter's route table without starting
        // anything.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    /** The next activity started, by the activity or (ARouter without a context) the application. */
    private static Class<?> nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        TestSupport.await("an activity started", () -> {
            started[0] = shadowOf(activity).getNextStartedActivity();
            if (started[0] == null) {
                // Falls back to the application when the activity has recorded nothing.
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        try {
            return Class.forName(started[0].getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Clicks the clickable row that holds the view (the adapters put the listener on the row). */
    private static void clickRow(View view) {
        assertNotNull(view);
        // Climbs from the label to the nearest ancestor with a click listener, since the adapters
        // attach it to the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static boolean isText(View v, String prefix) {
        // Prefix match, so titles that carry a unique suffix are still found.
        return v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix);
    }

    private static boolean isShown(View root, String prefix) {
        View v = find(root, x -> isText(x, prefix));
        // Only the first match is checked, and isShown also needs every ancestor to be visible, so
        // a match inside a hidden pane counts as not shown.
        return v != null && v.isShown();
    }

    /**
     * Depth-first pre-order walk: the root is tested before its children, and children in index
     * order; a null root yields null.
     */
    private static View find(View root, Predicate<View> test) {
        if (root == null) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
