/*
 * Drives SplashActivity from three kinds of start and checks which screen it starts next. A stored
 * pattern or fingerprint lock leads to the unlock page. A view link or an authorization link leads
 * to home, which then opens the linked page. A push registration id that arrives after start
 * reaches the message backend. The helpers keep one order: state goes into SPConfig first, then
 * start builds the splash and drains the main looper, and then the next started intent is read
 * from the application's shadow, which queues every activity started in the test.
 */
package com.zennomex.hippius;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import backend.ConsoleApi;
import backend.MessageApi;
import backend.Store;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.baselibrary.activity.ThirdAuthorizationActivity;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.inja_one_step_login.InjaLoginActivity;
import com.zennomex.inja_one_step_login.LoginJobsTest;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;
import com.zennomex.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * What the start hands on: the unlock page for a set lock, links to the launcher, and the
 * push id that arrives after start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPartsTest {

    /**
     * The shadow of this application collects the intents started by any activity; start, opened
     * and the assertions read them from it in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setLockIsAskedForAtNextStartAndTheRightPatternGoesHome() {
        Store.User user = signedIn();
        // The lock keys end with the user's id, so only this user's locks are set; the stored
        // password 0125 is the same cell sequence that is drawn below.
        SPConfig.putBoolean("sp_pattern_lock_enable" + user.id, true);
        SPConfig.putString("sp_pattern_password" + user.id, "0125");
        Intent unlock = start(launcher());
        assertEquals(InjaLoginActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(Constants.LoginPage.TYPE_UNLOCK_PATTERN, unlock.getIntExtra(Constants.LoginPage.TYPE, 0));
        // setup runs create, start and resume, and visible attaches the window, so the pattern
        // view is laid out before the cells are drawn on it.
        InjaLoginActivity login = Robolectric.buildActivity(InjaLoginActivity.class, unlock).setup().visible().get();
        TestSupport.idle();
        // Cells 0, 1, 2 and 5 match the stored 0125, and the login screen answers a right pattern
        // by starting home.
        LoginJobsTest.draw(login, 0, 1, 2, 5);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // a fingerprint lock is asked for only where the device can read one
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + user.id, true);
        // With the fingerprint flag on but no reader on the device yet, the start still asks for
        // the pattern.
        assertEquals(Constants.LoginPage.TYPE_UNLOCK_PATTERN, start(launcher()).getIntExtra(Constants.LoginPage.TYPE, 0));
        // The next four steps each give the device one more part of a usable reader: the system
        // feature, the permission, detected hardware and one enrolled fingerprint; only with all
        // of them does the start ask for the fingerprint.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        assertEquals(Constants.LoginPage.TYPE_UNLOCK_FINGERPRINT, start(launcher()).getIntExtra(Constants.LoginPage.TYPE, 0));
    }

    @Test
    public void linkOpensItsAppAfterStartAndAnAuthorizationLinkItsPage() {
        Store.User user = signedIn();
        // The tenant name carries the user's id, which makes it distinct for each signed-in user.
        Store.Tenant tenant = TestSupport.backend().store.addTenant("Link Co " + user.id);
        ConsoleApi.addRole(user, tenant, "Member");
        ConsoleApi.addApp(tenant, "Sales", "crm", "CRM", "online", null);
        home(start(launcher())); // an earlier start keeps the user's tenant
        // The id is compared as a string because SPConfig holds it as one; the wait ends only once
        // home has written the tenant of this run.
        TestSupport.await("tenant kept", () -> String.valueOf(tenant.id).equals(SPConfig.getString("inja_current_tenant_id", "")));
        TestSupport.settle();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.zennomex.hippius://open?menucode=crm"));
        // The custom-scheme link must resolve to SplashActivity through the manifest, so a link
        // start goes through the same splash as the launcher.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // home checks that the splash went on to home and builds home with that intent, which
        // still carries the link.
        home(start(link));
        TestSupport.settle(2); // the catalogue lands before home looks the link up, 500 ms after it shows
        // The expected address is the web address that the catalogue holds for the app whose menu
        // code is crm.
        assertEquals("https://apps.example.test/crm/index.html", opened(WebActivity.class).getStringExtra(WebActivity.URL));

        // The redirect address is percent-encoded inside the query; the authorization page is
        // expected to get the very same Uri as its data, unchanged.
        Uri auth = Uri.parse("com.zennomex.hippius://auth?client_id=partner&redirectUri=https%3A%2F%2Fpartner.example%2Fcb&state=s1");
        home(start(new Intent(Intent.ACTION_VIEW, auth)));
        assertEquals(auth, opened(ThirdAuthorizationActivity.class).getData());
    }

    @Test
    public void pushIdArrivingAfterStartIsRegistered() {
        // This start has no stored consent, so the privacy dialog shows; it is accepted before
        // anyone signs in.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        TestSupport.idle();
        ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("InjaPrivacyPolicyDialog"))
                .getDialog().findViewById(com.zennomex.baselibrary.R.id.btn_ok).performClick();
        // The phone number is 1390216 followed by nanoTime modulo 10000. For example, a remainder
        // of 4321 gives 13902164321, and a remainder of 42 gives the shorter 139021642.
        Store.User user = TestSupport.signIn("1390216" + (System.nanoTime() % 10000), "Pia");
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // The server's device id must be stored before the push id is assigned, because the device
        // entry that the test reads is keyed by it.
        TestSupport.await("server device id", () -> SPConfig.getString("sp_device_id_from_server", "").startsWith("DV"));

        // The registration id is assigned only after home has started, which is the late arrival
        // this test covers; the id ends with the user's id so that it is distinct for this user.
        JPushInterface.assignRegistrationId("jp-late-" + user.id);
        String device = SPConfig.getString("sp_device_id_from_server", "");
        // The wait needs both parts: an entry for the device exists, and its token is the late id,
        // not one registered earlier.
        TestSupport.await("device registered", () -> MessageApi.DEVICES.containsKey(device)
                && ("jp-late-" + user.id).equals(MessageApi.DEVICES.get(device).get("token")));
        assertEquals(user.id, MessageApi.DEVICES.get(device).get("userId"));
    }

    // ------------------------------------------------------------------ steps

    /** A user who agreed and went through the guide on an earlier start, still signed in. */
    private static Store.User signedIn() {
        // Stored consent and a finished first launch make the splash skip the privacy dialog and
        // the guide, as on a next start.
        SPConfig.putBoolean("agreeServiceAgreementAndPrivacyPolicy", true);
        SPConfig.putBoolean("inja_first_launch", false);
        Store.User user = TestSupport.signIn("1390216" + (System.nanoTime() % 10000), "Lia");
        // The user id is stored as a string, as the login flow would have stored it.
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        return user;
    }

    private Intent launcher() {
        // This is the launcher intent from the manifest, the same one a tap on the app icon sends.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the launcher with the intent and returns the screen it went on to. */
    private Intent start(Intent intent) {
        // The splash is only set up and not made visible; draining the looper lets its delayed
        // step start the next screen.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        TestSupport.idle();
        // This returns null when the splash started nothing, and callers then fail on
        // getComponent.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void home(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Building home with the intent lets it act on whatever link the splash passed on.
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** Waits for the screen of the given type, passing over what else was opened. */
    private Intent opened(Class<?> screen) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        TestSupport.await(screen.getSimpleName(), () -> {
            // Each poll drains every queued intent and keeps the last one of the wanted screen;
            // intents of other screens are thrown away and cannot be read later.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
