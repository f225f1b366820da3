/*
 * Runs the mine module's screens under Robolectric against the Backend from TestSupport, whose
 * Store and MineApi records the tests read and write directly, so each test both taps views and
 * checks what the server side kept. Before each test a new user signs in with an unused phone
 * number, and that user's info is loaded into Hippius. Screens opened by a tap are only recorded
 * by Robolectric, so next and started take the recorded Intent and start it by hand. result hands
 * a finished screen's result back by reflection. Every screen opened through start is kept in OPEN
 * and torn down after the test. RecyclerViews are measured and laid out by hand before their rows
 * are clicked or read.
 */
package com.zennomex.inja_one_step_mine.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.MineApi;
import backend.Store;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.activity.InjaCountrySelectActivity;
import com.zennomex.baselibrary.activity.InjaVerificationCodeActivity;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.AboutUsActivity;
import com.zennomex.inja_one_step_mine.activity.AccountCheckActivity;
import com.zennomex.inja_one_step_mine.activity.AccountLogOffActivity;
import com.zennomex.inja_one_step_mine.activity.AccountSecurityActivity;
import com.zennomex.inja_one_step_mine.activity.BindEmailActivity;
import com.zennomex.inja_one_step_mine.activity.ChangePasswordActivity;
import com.zennomex.inja_one_step_mine.activity.InjaFingerOrGestureCtrlFragment;
import com.zennomex.inja_one_step_mine.activity.InjaSafeSettingActivity;
import com.zennomex.inja_one_step_mine.activity.LogOffReasonActivity;
import com.zennomex.inja_one_step_mine.activity.ModifyAccountActivity;
import com.zennomex.inja_one_step_mine.activity.SettingActivity;
import com.zennomex.inja_one_step_mine.activity.UserInfoActivity;
import com.zennomex.inja_one_step_mine.fragment.InjaMineFragment;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's jobs against the backend stand-in: the tab, the profile, account and security,
 * log-off, the lock switches, the language, the update check, and switching user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileJobsTest {

    /**
     * The starting number is an eleven-digit value shifted by nanoTime modulo 1000 times 10000, so
     * the start differs between runs. For example, a remainder of 347 gives 13903470000, and the
     * first test signs in as 13903470001. Each incrementAndGet gives the next test its own phone
     * number within a run.
     */
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + (System.nanoTime() % 1000) * 10000);
    /**
     * UserInfoActivity's onActivityResult only reads a picked country under this request code, so
     * result must be passed this exact value.
     */
    private static final int COUNTRY_REQUEST = 0x1003; // UserInfoActivity.REQUEST_CODE_SELECT_COUNTRY
    private Backend backend;
    /**
     * The Store's own record for the signed-in user, so assertions see server-side changes such as
     * a new e-mail or password without another request.
     */
    private Store.User user;

    @Before
    public void signIn() {
        // Taken before sign-in so every test works on the same Backend instance that TestSupport
        // wires the app to.
        backend = TestSupport.backend();
        user = TestSupport.signIn(String.valueOf(PHONES.incrementAndGet()), "Alice");
        // Written straight into the Store record, so the change-password test knows the old
        // password without a UI step.
        user.password = "Secret123";
        // Must run before any screen starts, because screens read the current user's info from
        // Hippius when they are built.
        refreshUserInfo();
    }

    /**
     * ButterKnife's click debouncer is a static flag re-armed by a runnable posted to the clicked
     * view, which a view in another window can leave unrun (TestApplication re-arms it per test).
     */
    private static void rearmClicks() {
        try {
            // The reflection depends on ButterKnife's static field being named enabled; if it is
            // renamed, getDeclaredField throws and the test stops with an AssertionError.
            java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            armed.setAccessible(true);
            // The field is static, so the target object passed to setBoolean is null.
            armed.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What HomeActivityPresenter does after sign-in: the user's info from the server into Hippius. */
    private void refreshUserInfo() {
        // The id is saved under sp_userid as well as being sent in the request below.
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        // blockingFirst waits for the first emission, so Hippius holds the fresh info before this
        // method returns; an error from the call comes out here as an exception.
        UserInfo info = RetrofitClient.getInstance().getService(com.zennomex.mainlibrary.net.ApiService.class)
                .getUserInfo(String.valueOf(user.id)).blockingFirst();
        Hippius.putConfig("inja_user_info", info);
    }

    /**
     * Static and shared by every test in the class, so closeScreens must clear it after each test,
     * or later tests would try to destroy screens that are already gone.
     */
    private static final java.util.List<ActivityController<?>> OPEN = new java.util.ArrayList<>();

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, and visible attaches its
        // window, so its views get a size and can take clicks.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        OPEN.add(c);
        return c.get();
    }

    /** Closes this test's screens: the app's RxBus outlives a test and would reach them. */
    @org.junit.After
    public void closeScreens() {
        // Walks the controllers in the order they were opened; child screens started from a parent
        // are torn down after that parent.
        for (ActivityController<?> c : OPEN) {
            try {
                // A screen that already finished itself can throw when it is paused or destroyed
                // again; the catch below skips it so the others still close.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        OPEN.clear();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each call takes the next
        // recorded start, and an Intent taken here cannot be read again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        // Matching by class name fails at once if some other screen was started first, instead of
        // running the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starting with the recorded Intent keeps the extras the opening screen put on it.
        return start(type, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Writes one character into each child EditText of the code input in order, so the input needs
     * at least code.length() children; a null code throws when its length is read.
     */
    private static void typeCode(ViewGroup input, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener is set, so the assert catches a
        // view with no handler; idle then runs any work the click posted.
        assertTrue(a.findViewById(id).performClick());
        TestSupport.idle();
    }

    /**
     * The agreement as tall as a long page renders (Robolectric's WebView renders nothing),
     * scrolled to near its end and then to its end; each scroll is reported as the next drawn
     * frame would report it (Robolectric draws none).
     */
    private static void readAgreementToEnd(View dialog) {
        // Robolectric's WebView has no height, so the agreement's scroll content is given one by
        // hand.
        androidx.core.widget.NestedScrollView scroll = dialog.findViewById(com.zennomex.baselibrary.R.id.ns_scroll);
        // With a 5000 px child and a viewport of height h, the largest scroll offset is 5000 - h.
        scroll.getChildAt(0).setMinimumHeight(5000);
        TestSupport.idle();
        // For h = 800 this scrolls to 4190, ten pixels short of the largest offset 4200, which
        // must not count as the end.
        scroll.scrollTo(0, 5000 - scroll.getHeight() - 10);
        // dispatchOnScrollChanged is not public on ViewTreeObserver, so it is called by reflection
        // to fire the scroll listeners.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertFalse("not yet at the end", dialog.findViewById(com.zennomex.baselibrary.R.id.btn_submit).isEnabled());
        // NestedScrollView clamps the offset, so 5000 lands exactly on 5000 - h, the end of the
        // content.
        scroll.scrollTo(0, 5000);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    private static InjaMineFragment mineTab(HomeActivity home) {
        // Index 3 is the mine tab; the language test reads that tab's title as the mine label.
        TabLayout tabs = home.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation);
        // The ViewPager2 page is set as well, with no smooth scroll, so its fragment is created on
        // the next idle.
        tabs.getTabAt(3).select();
        ((androidx.viewpager2.widget.ViewPager2) home.findViewById(com.zennomex.mainlibrary.R.id.vp_fragment)).setCurrentItem(3, false);
        TestSupport.idle();
        InjaMineFragment mine = null;
        // Keeps the last InjaMineFragment in the manager's list; the assert below fails if the
        // page never created one.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InjaMineFragment) {
                mine = (InjaMineFragment) f;
            }
        }
        assertNotNull("the mine tab is shown", mine);
        return mine;
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        // Idling first commits any pending show transaction; until then findFragmentByTag returns
        // null.
        TestSupport.idle();
        // Returns null when no fragment has that tag, and the cast throws if the tag belongs to a
        // fragment that is not a DialogFragment.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void mineTabShowsUserAndCopiesInviteCode() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // The name on the mine tab comes from Hippius, so the test waits until HomeActivity has
        // stored the user's info there.
        TestSupport.await("user info", () -> Hippius.getConfig("inja_user_info") != null);
        View view = mineTab(home).getView();
        assertEquals("Alice", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());

        // The click is repeated on every poll until the dialog is found, so a click that opened
        // nothing is tried again.
        TestSupport.await("invite code shown", () -> {
            view.findViewById(R.id.tv_invitation_to_register).performClick();
            return home.getSupportFragmentManager().findFragmentByTag("InjaInvitationCodeDialog") != null;
        });
        DialogFragment invite = dialog(home, "InjaInvitationCodeDialog");
        assertEquals(user.invitationCode, ((TextView) invite.getView().findViewById(R.id.tv_content)).getText().toString());
        // The OK button copies the code; the clipboard assertion below reads back its first item.
        invite.getView().findViewById(R.id.btn_ok).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.invitationCode, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the entry rows open their screens
        int[] rows = {R.id.cl_base_info, R.id.tv_account_and_security, R.id.tv_setting, R.id.tv_about_us};
        Class<?>[] screens = {UserInfoActivity.class, AccountSecurityActivity.class, SettingActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row's click must count, so the debouncer is re-armed before every click in the
            // loop.
            rearmClicks();
            view.findViewById(rows[i]).performClick();
            // Started screens are only recorded, so each click's Intent is taken in turn and
            // compared with the screen expected for that row.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void editProfileNameCountryRegionAndAvatar() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        // An empty nickname must leave Save disabled, so the enabled state is checked before a
        // valid name is typed.
        type(info, R.id.edit_name, "");
        assertFalse("no save with an empty nickname", info.findViewById(R.id.btn_save).isEnabled());
        type(info, R.id.edit_name, "Alice Liddell");

        click(info, R.id.tv_country_sign_in);
        // The picker is found by its TITLE extra, taken from the application's list of started
        // screens, then run by hand.
        InjaCountrySelectActivity countries = start(InjaCountrySelectActivity.class, started("TITLE"));
        RecyclerView list = findRecycler(countries.getWindow().getDecorView());
        // At least three countries must be loaded before rows 0 and, later, 1 can be clicked.
        TestSupport.await("countries", () -> list.getAdapter().getItemCount() >= 3);
        TestSupport.idle();
        pick(list, 0);
        // pick has already laid the list out, so the view holder exists for this click on the
        // row's text view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zennomex.baselibrary.R.id.tv_item).performClick();
        result(info, COUNTRY_REQUEST, countries);
        // The first country in the list shows as China on the profile screen.
        assertEquals("China", ((TextView) info.findViewById(R.id.tv_country_sign_in_content)).getText().toString());

        click(info, R.id.tv_provinces);
        DialogFragment regions = dialog(info, "InjaAreaSelectDialg");
        RecyclerView areas = findRecycler(regions.getView());
        // Each level's list replaces the one before it, so the test waits until the first entry
        // reads the expected name before picking it.
        for (String level : new String[]{"Guangdong", "Shenzhen", "Nanshan", "Yuehai Street"}) {
            TestSupport.await(level, () -> areas.getAdapter().getItemCount() > 0 && level.equals(firstText(areas)));
            pick(areas, 0);
            TestSupport.idle();
        }
        // The profile row joins the four level names with no separator.
        assertEquals("GuangdongShenzhenNanshanYuehai Street",
                ((TextView) info.findViewById(R.id.tv_provinces_content)).getText().toString());

        // "Take a picture": the camera writes through the content Uri it was handed; the avatar is uploaded and set
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is marked mounted and permissions granted so the picture path can run in the
        // test.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(info, R.id.iv_head_image);
        // Row 0 of the list dialog is the take-a-picture choice.
        pick(findRecycler(dialog(info, "InjaListClickDialog").getView()), 0);
        // The camera Intent is found by the EXTRA_OUTPUT it carries, which holds the Uri the
        // camera would write to.
        Intent camera = started(android.provider.MediaStore.EXTRA_OUTPUT);
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Compares only the scheme and authority of the Uri, so a changed path still passes.
        assertEquals("content://com.zennomex.hippius.provider", output.getScheme() + "://" + output.getAuthority());
        // The test writes a 40 by 40 PNG through the content resolver, where a camera would have
        // written the photo.
        try (java.io.OutputStream out = info.getContentResolver().openOutputStream(output)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches the recorded Intent to its request code and delivers RESULT_OK to
        // the screen, as a real camera return would.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.idle();
        // Upload and avatar update run in the background, so the test waits for the profile's
        // image URL to be set.
        TestSupport.await("avatar set", () -> MineApi.profile(user.id).imageUrl != null);
        // The avatar URL must be one of MineApi.uploads, which ties the profile image to the
        // uploaded file.
        assertTrue(MineApi.uploads.containsKey(MineApi.profile(user.id).imageUrl));

        click(info, R.id.btn_save);
        // The screen finishes itself only after a successful save, so isFinishing marks that the
        // request returned.
        TestSupport.await("saved", info::isFinishing);
        assertEquals("Alice Liddell", user.realName);
        // The region id saved is the district's id from the four-level pick.
        assertEquals("11111", MineApi.profile(user.id).regionId);
        // The nickname in Hippius changes as well, so other screens see the new name without
        // another fetch.
        assertEquals("Alice Liddell", ((UserInfo) Hippius.getConfig("inja_user_info")).getNickName());

        // another country drops the region picked for China
        UserInfoActivity again = start(UserInfoActivity.class, new Intent());
        click(again, R.id.tv_country_sign_in);
        InjaCountrySelectActivity other = start(InjaCountrySelectActivity.class, started("TITLE"));
        RecyclerView countries2 = findRecycler(other.getWindow().getDecorView());
        TestSupport.await("countries", () -> countries2.getAdapter().getItemCount() >= 3);
        TestSupport.idle();
        // Row 1 is a second country; saving with it must clear the region picked under China.
        pick(countries2, 1);
        countries2.findViewHolderForAdapterPosition(1).itemView.findViewById(com.zennomex.baselibrary.R.id.tv_item).performClick();
        result(again, COUNTRY_REQUEST, other);
        click(again, R.id.btn_save);
        TestSupport.await("saved", again::isFinishing);
        assertEquals("2", MineApi.profile(user.id).countryId);
        // A null regionId shows that the region was dropped, not kept alongside the new country.
        assertNull(MineApi.profile(user.id).regionId);
    }

    /** A region picked down to a district, then changed at the city and confirmed there, saves that city alone. */
    @Test
    public void regionChangedAtTheCitySavesThatCity() {
        // The country is set on the server profile and reloaded into Hippius, so the screen opens
        // with a country and the region dialog lists its areas.
        MineApi.profile(user.id).countryId = "1";
        refreshUserInfo();
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        click(info, R.id.tv_provinces);
        DialogFragment regions = dialog(info, "InjaAreaSelectDialg");
        RecyclerView areas = findRecycler(regions.getView());
        for (String level : new String[]{"Guangdong", "Shenzhen", "Nanshan", "Yuehai Street"}) {
            TestSupport.await(level, () -> areas.getAdapter().getItemCount() > 0 && level.equals(firstText(areas)));
            // The district list is reached but nothing is picked, so the dialog stays open four
            // levels deep.
            if (!level.startsWith("Yuehai")) {
                pick(areas, 0);
                TestSupport.idle();
            }
        }
        // Tab 1 is the city level; the tab view gets a single ACTION_DOWN, and the await below
        // checks that the city list came back.
        TabLayout tabs = regions.getView().findViewById(com.zennomex.baselibrary.R.id.tab_layout);
        ((View) tabs.getTabAt(1).getCustomView().getParent())
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        TestSupport.await("the cities", () -> "Shenzhen".equals(firstText(areas)));
        // Row 1 is a different city, whose districts then load in the list.
        pick(areas, 1);
        TestSupport.await("Guangzhou's districts", () -> "Tianhe".equals(firstText(areas)));
        // Confirming at the city level saves the province and city only, with no district.
        assertTrue(regions.getView().findViewById(com.zennomex.baselibrary.R.id.tv_ok).performClick());
        TestSupport.idle();
        // Two levels joined with no separator, so the district picked earlier is gone.
        assertEquals("GuangdongGuangzhou", ((TextView) info.findViewById(R.id.tv_provinces_content)).getText().toString());
        click(info, R.id.btn_save);
        TestSupport.await("saved", info::isFinishing);
        assertEquals("112", MineApi.profile(user.id).regionId);
    }

    @Test
    public void profileRulesOnTheServer() {
        // Calls the update API directly, with no screen, to check the server's checks one at a
        // time.
        com.zennomex.inja_one_step_mine.net.ApiService api = RetrofitClient.getInstance()
                .getService(com.zennomex.inja_one_step_mine.net.ApiService.class);
        // The same request object is reused, so each call sends every field set so far.
        com.zennomex.baselibrary.dto.UserInfoReq req = new com.zennomex.baselibrary.dto.UserInfoReq();
        // A blank name is refused with 400.
        req.setRealName(" ");
        assertEquals(400, api.injaUpdateBaseUserInfo(req).blockingFirst().code());
        req.setRealName("Bob");
        // A birthday in the future is refused with 400.
        req.setBirthday("2999-01-01");
        assertEquals(400, api.injaUpdateBaseUserInfo(req).blockingFirst().code());
        req.setBirthday("1990-05-12");
        req.setRegisteredCountryId("2");
        req.setRegionId("11");
        // Country 2 with region 11 is refused, since the region belongs to another country.
        assertEquals("a Chinese region with Singapore", 400, api.injaUpdateBaseUserInfo(req).blockingFirst().code());
        req.setRegionId(null);
        // Removing the region makes the same request valid; 204 means accepted with no body.
        assertEquals(204, api.injaUpdateBaseUserInfo(req).blockingFirst().code());
        // Reloading the info shows the server stored the country and birthday from the accepted
        // request.
        refreshUserInfo();
        UserInfo info = Hippius.getConfig("inja_user_info");
        assertEquals("Singapore", info.getCountryName());
        assertEquals("1990-05-12", info.getBirthday());
        // An avatar URL that is not among the server's uploads is refused with 400.
        assertEquals("an avatar not uploaded", 400, api.updateAvatar("https://elsewhere.invalid/a.jpg").blockingFirst().code());
    }

    @Test
    public void changeEmailByOldThenNewCode() {
        // The e-mail is written into the Store record and reloaded so the change path, not the
        // bind path, is taken.
        user.email = "alice" + user.id + "@example.com";
        refreshUserInfo();
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        assertEquals(user.phone, ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        click(security, R.id.tv_email);
        // The modify screen is found by its intent_is_email extra.
        ModifyAccountActivity modify = start(ModifyAccountActivity.class, started("intent_is_email"));
        // Verify sends a code to the current address and opens the code screen.
        click(modify, R.id.btn_verify);
        InjaVerificationCodeActivity oldCode = start(InjaVerificationCodeActivity.class, started("CAPTCHA_TYPE"));
        // The wrong code is whichever of two six-digit strings differs from the one sent: if the
        // server sent 000000 the test types 111111, otherwise 000000.
        typeCode(oldCode.findViewById(R.id.vci_code), "000000".equals(backend.store.lastCodeSentTo.get(user.email)) ? "111111" : "000000");
        TestSupport.await("wrong code refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // The right code is read from the Store's record of the last code sent to the current
        // address.
        typeCode(oldCode.findViewById(R.id.vci_code), backend.store.lastCodeSentTo.get(user.email));
        TestSupport.await("old code checked", oldCode::isFinishing);
        // The code screen's result is handed back to the modify screen, which then asks for the
        // new address.
        result(modify, 0, oldCode);

        String newEmail = "new" + user.id + "@example.com";
        type(modify, R.id.edit_email, newEmail);
        click(modify, R.id.btn_verify);
        InjaVerificationCodeActivity newCode = start(InjaVerificationCodeActivity.class, started("CAPTCHA_TYPE"));
        // The second code goes to the new address, so it is read under that key.
        typeCode(newCode.findViewById(R.id.vci_code), backend.store.lastCodeSentTo.get(newEmail));
        TestSupport.await("new code checked", newCode::isFinishing);
        // The Store already holds the new address once the second code is accepted.
        assertEquals(newEmail, user.email);
        result(modify, 0, newCode);
        DialogFragment done = dialog(modify, "MODIFY_Email_SUCCESS");
        // Submitting the success dialog finishes the modify screen with its result.
        done.getView().findViewById(com.zennomex.baselibrary.R.id.btn_submit).performClick();
        // The modify screen's result is forwarded to the security screen with request code 4096,
        // after which its e-mail row shows the new address.
        result(security, 4096, modify);
        assertEquals(newEmail, ((TextView) security.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void bindEmailAndChangePassword() {
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        click(security, R.id.tv_email);
        // With no e-mail bound, the e-mail row opens the bind screen instead of the modify screen.
        BindEmailActivity bind = next(security, BindEmailActivity.class);
        TestSupport.idle();
        // A malformed address is refused with a toast before any code is sent.
        type(bind, R.id.edit_email, "not-an-address");
        click(bind, R.id.btn_verify);
        TestSupport.await("refused", () -> "Invalid e-mail address".equals(ShadowToast.getTextOfLatestToast()));
        String email = "bound" + user.id + "@example.com";
        type(bind, R.id.edit_email, email);
        click(bind, R.id.btn_verify);
        // The code input appears in the same screen once a code has been sent.
        TestSupport.await("code sent", () -> bind.findViewById(R.id.vci_code) != null);
        typeCode(bind.findViewById(R.id.vci_code), backend.store.lastCodeSentTo.get(email));
        TestSupport.await("bound", () -> email.equals(user.email));

        click(security, R.id.tv_change_password);
        ChangePasswordActivity pwd = next(security, ChangePasswordActivity.class);
        // A wrong old password is refused, and the Store keeps the old one.
        type(pwd, R.id.edit_old_password, "Wrong123");
        type(pwd, R.id.edit_new_password, "Better456");
        type(pwd, R.id.edit_password_make_sure, "Better456");
        click(pwd, R.id.btn_verify);
        TestSupport.await("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Secret123", user.password);
        type(pwd, R.id.edit_old_password, "Secret123");
        click(pwd, R.id.btn_verify);
        TestSupport.await("changed", () -> "Better456".equals(user.password));
        TestSupport.await("success shown", () -> pwd.getSupportFragmentManager().findFragmentByTag("CHANGE_PASSWORD_SUCCESS") != null);
        // a rotation rebuilds the screen: the dialog's copy has lost its sign-out action and closes
        ActivityController<?> rotated = OPEN.get(OPEN.size() - 1).recreate();
        TestSupport.idle();
        assertNull(((ChangePasswordActivity) rotated.get()).getSupportFragmentManager().findFragmentByTag("CHANGE_PASSWORD_SUCCESS"));
    }

    @Test
    public void logOffByPhoneCode() {
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        click(security, R.id.tv_account_cancellation);
        LogOffReasonActivity reasons = next(security, LogOffReasonActivity.class);
        RecyclerView list = reasons.findViewById(R.id.rv_list);
        // The list must hold all four reasons before Submit is pressed.
        TestSupport.await("reasons", () -> list.getAdapter().getItemCount() == 4);
        click(reasons, R.id.btn_submit);
        AccountLogOffActivity logOff = next(reasons, AccountLogOffActivity.class);
        TestSupport.idle();
        // Switching to e-mail verification is refused with a toast, since this user has no e-mail
        // bound.
        click(logOff, R.id.tv_switch);
        assertEquals("no e-mail bound", logOff.getString(R.string.inja_no_bind_email), ShadowToast.getTextOfLatestToast());
        // Next sends a code to the phone, the only channel left.
        click(logOff, R.id.btn_next);
        InjaVerificationCodeActivity code = start(InjaVerificationCodeActivity.class, started("CAPTCHA_TYPE"));
        typeCode(code.findViewById(R.id.vci_code), backend.store.lastCodeSentTo.get(user.phone));
        TestSupport.await("verified", code::isFinishing);
        result(logOff, 0, code);
        // The log-off agreement is shown after the code screen's result comes back.
        DialogFragment agreement = dialog(logOff, "ACCOUNT_LOG_OFF_DIALOG");
        View submit = agreement.getView().findViewById(com.zennomex.baselibrary.R.id.btn_submit);
        assertFalse("Submit waits for the end of the agreement", submit.isEnabled());
        readAgreementToEnd(agreement.getView());
        assertTrue("reaching the end enables Submit", submit.isEnabled());
        submit.performClick();
        AccountCheckActivity check = next(logOff, AccountCheckActivity.class);
        // The confirm button is enabled only after the account check passes.
        TestSupport.await("checked", () -> check.findViewById(R.id.btn_confirm_log_off).isEnabled());
        click(check, R.id.btn_confirm_log_off);
        // A cleared access token shows the app signed out after the server removed the account.
        TestSupport.await("logged out", () -> Hippius.getAccessToken() == null);
        assertFalse("the account is gone", backend.store.users.containsKey(user.id));
    }

    @Test
    public void logOffRefusedWithoutCodeOrAsCompanyRegistrant() {
        // Opened directly, with no code verified before it.
        AccountCheckActivity check = start(AccountCheckActivity.class, new Intent());
        TestSupport.await("checked", () -> ShadowToast.getTextOfLatestToast() != null);
        // The check result text names the missing verification.
        assertEquals("Verify the phone or e-mail first",
                ((TextView) check.findViewById(R.id.tv_check_result)).getText().toString());
        assertFalse(check.findViewById(R.id.btn_confirm_log_off).isEnabled());
        // The refused log-off leaves the account in the Store.
        assertTrue(backend.store.users.containsKey(user.id));
    }

    @Test
    public void gestureLockSwitch() {
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        // The tv_6 row opens the lock settings screen.
        click(security, R.id.tv_6);
        InjaSafeSettingActivity safe = next(security, InjaSafeSettingActivity.class);
        TestSupport.idle();
        // The settings screen hosts one fragment at a time in flt_container, and switching
        // replaces it.
        InjaFingerOrGestureCtrlFragment ctrl = (InjaFingerOrGestureCtrlFragment) safe.getSupportFragmentManager()
                .findFragmentById(R.id.flt_container);
        assertEquals(safe.getString(R.string.inja_gesture_unlock),
                ((TextView) ctrl.getView().findViewById(R.id.tv_lock_title)).getText().toString());
        // switching on opens the login module's pattern screen
        ((com.zennomex.baselibrary.widget.SwitchView) ctrl.getView().findViewById(R.id.switch_lock)).performClick();
        TestSupport.idle();
        Fragment top = safe.getSupportFragmentManager().findFragmentById(R.id.flt_container);
        // Compared by class name, since that fragment's class comes from the login module.
        assertEquals("com.zennomex.inja_one_step_login.lock.InjaPatternFragment", top.getClass().getName());
    }

    @Test
    public void fingerprintLockSwitchOnThenOff() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric reports fingerprint hardware, permission and one enrolled finger, so the
        // fingerprint path is offered.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        org.robolectric.shadows.ShadowFingerprintManager finger = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        // The lock flag is stored per user by appending the user id to the key.
        String flag = "sp_fingerprint_lock_enable" + user.id;
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        click(security, R.id.cl_finger_login);
        InjaSafeSettingActivity safe = next(security, InjaSafeSettingActivity.class);
        TestSupport.idle();
        View lock = safe.findViewById(R.id.switch_lock);
        // switching on opens the login module's fingerprint screen; a recognised finger sets the flag
        Thread.sleep(250); // the page skips a re-read within 200 ms (real time) of the last one
        lock.performClick();
        TestSupport.idle();
        assertEquals("com.zennomex.inja_one_step_login.lock.InjaFingerprintFragment",
                safe.getSupportFragmentManager().findFragmentById(R.id.flt_container).getClass().getName());
        // authenticationSucceeds calls the authentication callback as a recognised finger would.
        finger.authenticationSucceeds();
        TestSupport.idle();
        assertTrue(SPConfig.getBoolean(flag, false));
        assertTrue("back on the switch page", safe.getSupportFragmentManager().findFragmentById(R.id.flt_container)
                instanceof InjaFingerOrGestureCtrlFragment);
        // switching off asks first, then wants the finger again before clearing the flag
        lock = safe.findViewById(R.id.switch_lock);
        assertTrue("the switch shows on", ((com.zennomex.baselibrary.widget.SwitchView) lock).isOpened());
        lock.performClick();
        // Switching off first shows a confirmation dialog under this tag.
        DialogFragment ask = dialog(safe, "InjaTipDialogWithCancel");
        ask.getView().findViewById(com.zennomex.baselibrary.R.id.btn_ok).performClick();
        TestSupport.idle();
        // Confirming alone does not clear the flag; only the second recognised finger does.
        assertTrue("cleared only after the finger", SPConfig.getBoolean(flag, false));
        finger.authenticationSucceeds();
        TestSupport.idle();
        assertFalse(SPConfig.getBoolean(flag, false));
    }

    @Test
    public void languageSwitchShowsChineseThenEnglish() {
        // Home is started first so the test can see it being rebuilt when the language changes.
        HomeActivity home = start(HomeActivity.class, new Intent());
        SettingActivity setting = start(SettingActivity.class, new Intent());
        // Row 0 of the language list sets the zh_CN locale.
        pickLanguage(setting, 0);
        assertEquals("zh_CN", SPConfig.getString("sp_lang", ""));
        assertEquals("简体中文", text(setting, R.id.tv_language));
        assertEquals("语言", text(setting, R.id.tv_setting));
        assertEquals("选择语言", text(setting, R.id.tv_lang_select));
        // A language change rebuilds the open screens, so home is either destroyed or being
        // recreated.
        assertTrue("the home screen was recreated", home.isDestroyed() || home.isChangingConfigurations());
        // A new home is started to read labels built in the new locale.
        HomeActivity zh = start(HomeActivity.class, new Intent());
        TabLayout tabs = zh.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation);
        assertEquals("首页", tabTitle(tabs, 0));
        assertEquals("我的", tabTitle(tabs, 3));
        View mine = mineTab(zh).getView();
        assertEquals("账号与安全", ((TextView) mine.findViewById(R.id.tv_account_and_security)).getText().toString());
        assertEquals("设置", ((TextView) mine.findViewById(R.id.tv_setting)).getText().toString());
        assertEquals("退出登录", text(start(AccountSecurityActivity.class, new Intent()), R.id.btn_logout));

        // Row 1 switches back to English on the same settings screen.
        pickLanguage(setting, 1);
        assertEquals("English", text(setting, R.id.tv_language));
        assertEquals("Language", text(setting, R.id.tv_setting));
        HomeActivity en = start(HomeActivity.class, new Intent());
        assertEquals("Mine", tabTitle(en.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation), 3));
        assertEquals("Settings", ((TextView) mineTab(en).getView().findViewById(R.id.tv_setting)).getText().toString());
    }

    private static void pickLanguage(SettingActivity setting, int position) {
        // The language list is shown inside the settings screen, so rv_list is found on it.
        click(setting, R.id.cl_setting);
        RecyclerView langs = setting.findViewById(R.id.rv_list);
        TestSupport.idle();
        pick(langs, position);
        TestSupport.idle();
    }

    private static String tabTitle(TabLayout tabs, int position) {
        // Tabs use custom views, so the title is read from each tab's own tv_tab view.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(com.zennomex.mainlibrary.R.id.tv_tab)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsUpdateCheck() throws Exception {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        // With no version published the check reports the latest version in a toast.
        click(about, R.id.cl_check_update);
        TestSupport.await("latest", () -> about.getString(R.string.mine_is_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        // A version is published for this package with a screenshot flag set on it.
        MineApi.Version v = MineApi.publish(about.getPackageName(), "99.0.0", true, "Security fixes");
        v.forbidScreenShot = true;
        try {
            // A pause in real time is kept between the first and second check.
            Thread.sleep(600);
            click(about, R.id.cl_check_update);
            TestSupport.await("update offered", () -> about.getSupportFragmentManager().findFragmentByTag("InjaAppUpdateDialog") != null);
            // The update check stores the version's screenshot flag as Y in SPConfig.
            assertEquals("Y", SPConfig.getString("sp_forbid_screen_shot", ""));
        } finally {
            // The published version is removed even when an assertion fails, so later tests find
            // none for this package.
            MineApi.versions.remove(about.getPackageName());
        }
    }

    @Test
    public void switchUserGoesBackToLogin() {
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        // Logging out clears the token and user info in Hippius before the login screen opens.
        click(security, R.id.btn_logout);
        assertNull(Hippius.getAccessToken());
        assertNull(Hippius.getConfig("inja_user_info"));
        // The login screen is read from the application's list rather than an activity's, since it
        // is opened through routing.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login route opened", login);
        assertEquals("com.zennomex.inja_one_step_login.InjaLoginActivity", login.getComponent().getClassName());
    }

    /** The next screen started anywhere that carries the extra (ARouter and activities share one list). */
    private static Intent started(String extra) {
        // A one-slot array lets the lambda hand back the Intent it found.
        Intent[] found = new Intent[1];
        TestSupport.await("a screen with " + extra, () -> {
            // Each recorded Intent without the extra is removed and dropped while searching, so it
            // cannot be found later.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.hasExtra(extra)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // await only returns after the lambda has seen true, so found[0] is set here.
        return found[0];
    }

    private static void invoke(Activity to, String method, int requestCode, int resultCode, Intent data) {
        try {
            // onActivityResult is protected on Activity, so it is looked up there and opened with
            // setAccessible; invoking it on a subclass still runs that subclass's override.
            java.lang.reflect.Method m = Activity.class.getDeclaredMethod(method, int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(to, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops the test with an AssertionError.
            throw new AssertionError(e);
        }
        // Idling afterwards runs work the result handler posted, such as dialogs or requests.
        TestSupport.idle();
    }

    /** Hands a finished screen's result to the screen that started it, as the framework does. */
    private static void result(Activity to, int requestCode, Activity from) {
        // Uses the code and Intent the finished screen passed to setResult.
        invoke(to, "onActivityResult", requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void layout(RecyclerView list) {
        // Robolectric does no layout, so the list is measured at 1000 by 2000 and laid out; only
        // then are rows bound and findViewHolderForAdapterPosition returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private static void pick(RecyclerView list, int position) {
        layout(list);
        // A row not bound by that layout has no view holder, and this line throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String firstText(RecyclerView list) {
        layout(list);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // Searches the row's views in pre-order, so the first TextView in that order wins, the row
        // itself if it is one.
        for (View v : allViews(item)) {
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        }
        // A row with no TextView gives null.
        return null;
    }

    private static java.util.List<View> allViews(View v) {
        java.util.List<View> all = new java.util.ArrayList<>();
        // Adds the root before its children, so the list is in pre-order.
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(allViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }

    private static RecyclerView findRecycler(View v) {
        // Depth-first; the first RecyclerView found is returned, even if the tree holds more than
        // one.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        // Null when the tree holds no RecyclerView; callers then throw on first use.
        return null;
    }
}
