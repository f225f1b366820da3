/*
 * Robolectric tests for the "me" screens, reusing seed, host, next and laidOut from
 * ContactsJobsTest. listOf and find search a dialog's decor view for its ListView, so a test can
 * pick an item from the tenant picker or the gender picker. The screens are driven by clicks, and
 * each result is checked in the UI, in SPConfig, in the backend's store and APIs, or in greenDAO.
 * Screens that return a result are built on their own, so the test hands the result back by hand.
 * lockScreen starts LoginActivity from the intent a lock button fired and returns the fragment it
 * shows.
 */
package com.zennomex.yndt.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.ConsoleApi;
import backend.ContactsApi;
import backend.MineApi;
import backend.Store;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.communication.IContactProvider;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.greendao.gen.TApplicationDao;
import com.zennomex.baselibrary.service.AppDownloadService;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_login.lock.InjaFingerprintFragment;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_login.lock.InjaPatternFragment;
import com.zennomex.mainlibrary.FragmentProvider;
import com.zennomex.testing.TestSupport;
import com.zennomex.yndt.contacts.activity.AboutActivity;
import com.zennomex.yndt.contacts.activity.BackGroundImageSetActivity;
import com.zennomex.yndt.contacts.activity.MasterTenantSetActivity;
import com.zennomex.yndt.contacts.activity.ValueUpdateActivity;
import com.zennomex.yndt.contacts.activity.MineActivity;
import com.zennomex.yndt.contacts.fragment.MineFragment;
import com.zennomex.yndt.applications.activity.AppDownloadSetActivity;
import com.zennomex.yndt.applications.activity.DownloadActivity;
import com.zennomex.yndt.applications.fragment.DownloadFragment;
import com.zennomex.yndt.contacts.net.ApiService;
import com.zennomex.yndt.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The older "me" screens: the old mine tab by its route with the tenant
 * switcher, about and the profile editor; the "me" page's lock buttons open the older login
 * activity, which the current login module's lock screens serve.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The decor view holds the dialog's whole view tree, including any list of choices.
     */
    static ListView listOf(Dialog dialog) {
        return find((ViewGroup) dialog.getWindow().getDecorView());
    }

    /**
     * Searches depth-first in child order and returns the first ListView at any depth, or null
     * when there is none.
     */
    static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void mineTabSwitchesTenantOpensAboutAndEditsProfile() {
        // Uses its own tag so names and phones don't clash with the other tests.
        ContactsJobsTest.Org org = ContactsJobsTest.seed("0010003");
        // The home screen posts the signed-in user's info as it does after loading it.
        ApiService api = RetrofitClient.getInstance().getService(ApiService.class);
        // blockingFirst makes both API calls wait for their results. The event is posted sticky so
        // that the fragment, created afterwards, still gets it on subscribing.
        RxBus.get().postSticky(new UserInfoEvent(api.getUserInfo(String.valueOf(org.ann.id)).blockingFirst(),
                api.getTenantUserInfos(null, null, null, null, null).blockingFirst()));

        Fragment fragment = FragmentProvider.getInstance().getFragmentByRoute("/yndtcontact/contact/minefragment");
        assertTrue(fragment instanceof MineFragment);
        Activity host = ContactsJobsTest.host(fragment);
        View root = fragment.getView();
        TextView tenant = root.findViewById(R.id.tv_current_tenant);
        // Waits until the tenant label shows Acme, Ann's first tenant, which shows the tenant list
        // has loaded.
        TestSupport.await("tenant list", () -> "Acme 0010003".equals(tenant.getText().toString()));
        assertEquals("Ann 0010003", ((TextView) root.findViewById(R.id.yndt_tv_name)).getText().toString());
        // The position shown is from Ann's Acme record.
        assertEquals("Manager", ((TextView) root.findViewById(R.id.yndt_tv_position)).getText().toString());

        root.findViewById(R.id.rlt_tenant).performClick();
        TestSupport.idle();
        // Item 1 of the picker is Globex, as the next assertion confirms.
        listOf(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        assertEquals("Globex 0010003", tenant.getText().toString());
        // The chosen tenant's id is stored under tenant_id.
        assertEquals(String.valueOf(org.other.id), SPConfig.getString("tenant_id", null));

        RecyclerView rows = ContactsJobsTest.laidOut(root.findViewById(R.id.yndt_rcv_apps));
        // The last row of the apps grid is the one that opens About.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertEquals(AboutActivity.class.getName(), ContactsJobsTest.next().getComponent().getClassName());

        root.findViewById(R.id.yndt_card_business).performClick();
        TestSupport.idle();
        // The profile editor is started for a result, so it is read from the host's for-result
        // queue.
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MineActivity.class.getName(), edit.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(MineActivity.class, edit).setup().visible().get();
        assertEquals("Ann 0010003", ((TextView) profile.findViewById(R.id.yndt_tv_nick_name)).getText().toString());
        profile.findViewById(R.id.yndt_rlt_gender).performClick();
        TestSupport.idle();
        // Item 1 of the gender dialog is female, which the backend stores as "0".
        listOf(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        TextView gender = profile.findViewById(R.id.yndt_tv_gender);
        // The save goes through the backend asynchronously, so the test polls the stored profile.
        TestSupport.await("gender saved", () -> "0".equals(MineApi.profile(org.ann.id).gender));
        // Idles once more so that the label update after the save has run.
        TestSupport.idle();
        assertEquals(com.zennomex.baselibrary.utils.Utils.getString(R.string.base_female), gender.getText().toString());

        profile.findViewById(R.id.yndt_rlt_nick_name).performClick();
        TestSupport.idle();
        Intent nick = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(ValueUpdateActivity.class, nick).setup().visible().get();
        ((EditText) editor.findViewById(R.id.yndt_edt_value)).setText("Annie");
        // The header's right text saves the value.
        editor.findViewById(com.zennomex.baselibrary.R.id.header_tv_right_txt).performClick();
        // The editor finishes itself once the save succeeds.
        TestSupport.await("nickname saved", editor::isFinishing);
        // The nickname is written to Ann's realName in the store.
        assertEquals("Annie", org.ann.realName);
        // The editor and the profile were built separately, so the editor's result is handed to
        // the profile by hand.
        shadowOf(profile).receiveResult(nick, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Annie", ((TextView) profile.findViewById(R.id.yndt_tv_nick_name)).getText().toString());
    }

    /** The older screens without a caller: the master tenant and the business card's background. */
    @Test
    public void masterTenantAndBusinessCardBackground() {
        ContactsJobsTest.Org org = ContactsJobsTest.seed("0010005");
        ApiService api = RetrofitClient.getInstance().getService(ApiService.class);
        // The screen gets its tenants through the intent, since no screen in the app opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterTenantSetActivity.class)
                .putParcelableArrayListExtra(MasterTenantSetActivity.TENANT_USER_INFOS,
                        api.getTenantUserInfos(null, null, null, null, null).blockingFirst());
        Activity master = Robolectric.buildActivity(MasterTenantSetActivity.class, intent).setup().visible().get();
        RecyclerView tenants = ContactsJobsTest.laidOut(master.findViewById(R.id.yndt_rcv_tenants));
        // Child 1 is Globex, the second tenant in the list.
        tenants.getChildAt(1).performClick();
        // MASTER_TENANT maps a user id to the id of that user's master tenant.
        TestSupport.await("master tenant set", () -> Long.valueOf(org.other.id).equals(ConsoleApi.MASTER_TENANT.get(org.ann.id)));

        // The name and URL include Ann's id so this design is unique among those the backend
        // already holds.
        ContactsApi.addCardDesign("Blue " + org.ann.id, "https://files.invalid/blue-" + org.ann.id + ".png", "white");
        Activity background = Robolectric.buildActivity(BackGroundImageSetActivity.class).setup().visible().get();
        RecyclerView cards = background.findViewById(R.id.yndt_rlv_other_bg);
        TestSupport.await("card designs", () -> cards.getAdapter().getItemCount() > 0);
        int last = cards.getAdapter().getItemCount() - 1;
        // Scrolling first makes sure the last design gets a view holder after layout.
        cards.scrollToPosition(last);
        // The design is chosen with a touch-up event on its item view, not with performClick.
        ContactsJobsTest.laidOut(cards).findViewHolderForAdapterPosition(last).itemView
                .onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        background.findViewById(com.zennomex.baselibrary.R.id.header_tv_right_txt).performClick();
        TestSupport.await("background saved", background::isFinishing);
        // The card saved on the server now uses the chosen design's image.
        assertEquals("https://files.invalid/blue-" + org.ann.id + ".png", api.getSaveCard().blockingFirst().getCardImage());
    }

    @Test
    public void meLockButtonsOpenTheCurrentLoginModulesLockScreens() {
        ContactsJobsTest.seed("0010004");
        // Looks the provider up by interface type instead of by route path.
        IContactProvider provider = ARouter.getInstance().navigation(IContactProvider.class);
        Fragment me = provider.getMeFragment();
        ContactsJobsTest.host(me);

        me.getView().findViewById(R.id.yndt_btn_open_pattern).performClick();
        TestSupport.idle();
        Intent pattern = ContactsJobsTest.next();
        assertEquals(LoginActivity.class.getName(), pattern.getComponent().getClassName());
        // TYPE 3 opens the pattern screen and 4 the fingerprint screen.
        assertEquals(3, pattern.getIntExtra("TYPE", 0));
        assertTrue(lockScreen(pattern) instanceof InjaPatternFragment);

        // A device with a fingerprint reader: setting the lock from the fingerprint screen sets the flag.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Fakes a fingerprint reader: the system feature, the permission, detected hardware and
        // one enrolled fingerprint.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        me.getView().findViewById(R.id.yndt_btn_open_fingerprint).performClick();
        TestSupport.idle();
        Intent fingerprint = ContactsJobsTest.next();
        assertEquals(LoginActivity.class.getName(), fingerprint.getComponent().getClassName());
        assertEquals(4, fingerprint.getIntExtra("TYPE", 0));
        assertTrue(lockScreen(fingerprint) instanceof InjaFingerprintFragment);
        // The flag key is the prefix followed by the signed-in user's id from seed.
        String flag = "sp_fingerprint_lock_enable" + SPConfig.getString("sp_userid", "");
        assertFalse(SPConfig.getBoolean(flag, false));
        // Fires the success callback of the screen's pending authentication, which stores the
        // flag.
        reader.authenticationSucceeds();
        TestSupport.idle();
        assertTrue(SPConfig.getBoolean(flag, false));

        String key = "sp_pattern_lock_enable" + SPConfig.getString("sp_userid", "");
        // Set to true first, so that reading false with a default of true shows the button wrote
        // false.
        SPConfig.putBoolean(key, true);
        me.getView().findViewById(R.id.yndt_btn_clear_pattern).performClick();
        TestSupport.idle();
        assertFalse(SPConfig.getBoolean(key, true));
    }

    /** Starts the older login activity as the route opened it and gives the screen it shows. */
    static Fragment lockScreen(Intent intent) {
        // Not made visible; the test only needs the fragment that onCreate puts in the container.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestSupport.idle();
        // The container id comes from the login module's R, not from this module's.
        return login.getSupportFragmentManager().findFragmentById(com.zennomex.yndt.login.R.id.flt_container);
    }

    /**
     * The "me" page's downloads row: it counts the "me" apps with an update, opens the
     * downloads on the "me" tab, which lists only the apps whose installed package is not the
     * catalogue's; updating one installs the new package; the settings store auto-update on mobile data.
     */
    @Test
    public void downloadsRowOpensTheDownloadsWhereAnAppIsUpdated() {
        // Kim is signed in without seed, so the only tenant is Acme with the three apps added
        // here.
        Store.User kim = TestSupport.signIn("13900100077", "Kim");
        Store.Tenant acme = TestSupport.backend().store.addTenant("Acme 0010077");
        ConsoleApi.addRole(kim, acme, "Manager");
        ConsoleApi.addApp(acme, "Finance", "expense", "Expense", "local", null);
        // Adding a menu id to MINE makes that app a "me" app; Finance stays outside that group.
        ConsoleApi.MINE.add(ConsoleApi.addApp(acme, "Me", "notes", "Notes", "local", null).menuId);
        ConsoleApi.MINE.add(ConsoleApi.addApp(acme, "Me", "diary", "Diary", "local", null).menuId);
        AppCenter.getInstance().refresh();
        // Waits until the refreshed catalogue holds exactly the two "me" apps.
        TestSupport.await("the catalogue", () -> AppCenter.getInstance().getMineApplications().size() == 2);
        // Notes is installed at an older version, Diary at the catalogue's.
        TApplicationDao installed = GreenDaoManager.getInstance().getDaoSession().getTApplicationDao();
        for (Application app : AppCenter.getInstance().getMineApplications()) {
            // Each row is keyed by menu id and holds the installed version and a path.
            installed.insertOrReplace(new TApplication(app.getMenuId(), "Notes".equals(app.getMenuName()) ? "0.9.0" : "1.0.0", "/nowhere"));
        }

        Fragment mine = FragmentProvider.getInstance().getFragmentByRoute("/yndtcontact/contact/minefragment");
        ContactsJobsTest.host(mine);
        TestSupport.idle();
        TextView updates = mine.getView().findViewById(R.id.yndt_tv_new_versions);
        // Only Notes differs from the catalogue, so the count is 1.
        assertEquals("1 apps can be updated", updates.getText().toString());
        mine.getView().findViewById(R.id.yndt_rlt_new_versions).performClick();
        TestSupport.idle();
        Intent opened = ContactsJobsTest.next();
        // PAGE_CODE "me" picks the "me" tab of the downloads.
        assertEquals("me", opened.getStringExtra("PAGE_CODE"));
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, opened).setup().visible().get();
        TestSupport.idle();

        TabLayout pages = downloads.findViewById(R.id.yndt_tab_menu);
        assertEquals(2, pages.getTabCount());
        // Tab 1 is selected, the "me" page.
        assertEquals(1, pages.getSelectedTabPosition());
        // More than one DownloadFragment can exist, so the resumed one is taken as the page on
        // screen.
        View page = downloads.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadFragment && f.isResumed()).findFirst().get().getView();
        RecyclerView list = ContactsJobsTest.laidOut(page.findViewById(R.id.yndt_rcv_apps));
        // Diary's installed version matches the catalogue, so only Notes is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.yndt_tv_name)).getText().toString());
        TextView action = row.findViewById(R.id.yndt_tv_action);
        assertEquals(downloads.getString(R.string.base_update_now), action.getText().toString());

        action.performClick();
        // The update is carried out by a started service whose intent the test takes from the
        // queue.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppDownloadService.class.getName(), download.getComponent().getClassName());
        // The test creates the service and runs its start command itself, with flags 0 and start
        // id 1.
        Robolectric.buildService(AppDownloadService.class, download).create().startCommand(0, 1);
        // Lays the list out again on each poll so that the row's label is current.
        TestSupport.await("the update installed", () -> {
            ContactsJobsTest.laidOut(list);
            return downloads.getString(R.string.yndt_app_open).equals(((TextView) list.getChildAt(0).findViewById(R.id.yndt_tv_action)).getText().toString());
        });
        String notesId = AppCenter.getInstance().getMineApplications().stream()
                .filter(a -> "Notes".equals(a.getMenuName())).findFirst().get().getMenuId();
        // After the install, greenDAO holds the new version for Notes.
        assertEquals("1.0.0", installed.load(notesId).getMenuVersion());

        // The header's icon opens the auto-update settings: mobile data off at first, then on.
        downloads.findViewById(com.zennomex.baselibrary.R.id.header_iv_right).performClick();
        Activity settings = Robolectric.buildActivity(AppDownloadSetActivity.class, ContactsJobsTest.next()).setup().get();
        // The key reads false by default, so true means the switch stored the setting.
        settings.findViewById(R.id.yndt_switch_g).performClick();
        assertTrue(SPConfig.getBoolean("sp_app_auto_update_when_g", false));
    }
}
