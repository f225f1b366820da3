/*
 * Starts HomeActivity signed in and lets its background requests fetch splash adverts through
 * SplashDownloadService into the TAdsInfo table. SplashActivity is then started to check what it
 * shows. A separate test checks that a mourning period on the server turns the whole app gray.
 * Adverts published in a test are kept in published and withdrawn afterwards, along with clearing
 * mourning and gray mode, so none of them carry into the next test. publish comes before
 * keepAdverts, whose wait expects the stored count to match what was published.
 */
package com.zennomex.hippius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.ShellApi;
import backend.Store;

import com.u2tzjtne.globalgray.GlobalGray;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.mainlibrary.service.SplashDownloadService;
import com.zennomex.testing.TestSupport;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start-up requests of HomeActivity against the backend stand-in: the splash adverts that
 * updateSplash fetches and SplashDownloadService keeps for the next start, and the mourning dates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellJobsTest {

    private final List<ShellApi.Advert> published = new ArrayList<>();

    @After
    public void withdraw() throws Exception {
        published.forEach(ShellApi::withdrawAdvert);
        ShellApi.setMourning(null, null);
        // GlobalGray is switched through a static call, so it is turned off explicitly for the
        // next test.
        GlobalGray.enable(false);
    }

    @Test
    public void homeKeepsSplashAdvertAndNextStartShowsItThenSkipsHome() {
        publish("Spring sale");
        // Waits for exactly one kept advert; the returned user's id keys the records checked next.
        long user = keepAdverts(1).id;
        // the other idle-time requests left their records with the stand-in
        TestSupport.await("language, survey and device", () -> ShellApi.LANGUAGES.containsKey(user)
                && ShellApi.USER_SURVEYS.containsKey(user) && ShellApi.DEVICES.containsKey(user)
                && SPConfig.getString("sp_device_id_from_server", "").startsWith("DV"));
        assertEquals("en_US", ShellApi.LANGUAGES.get(user)); // from the device language, en-US here

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rlt_ads).getVisibility());
        ImageView image = splash.findViewById(R.id.img_adds);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Width 27 is the width of the published bitmap, so the advert picture is shown rather
        // than another image.
        assertEquals(27, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        TextView skip = splash.findViewById(R.id.tv_skip_time);
        // The countdown starts from the advert's showTime of 5 and reads 3 after idling.
        assertEquals("Skip 5", skip.getText().toString());
        // Hidden because this advert's notShowFlag is not set to 1.
        assertEquals(View.GONE, splash.findViewById(R.id.tv_no_show_again).getVisibility());
        TestSupport.idle();
        assertEquals("Skip 3", skip.getText().toString());

        // Skipping opens the home page straight away and finishes the splash.
        skip.performClick();
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void advertBeforeItsDatesOrTurnedOffIsNotShown() {
        ShellApi.Advert later = publish("Autumn sale");
        // 86_400_000 ms is one day, so this advert becomes valid tomorrow and ends the day after.
        later.validDateFrom = date(System.currentTimeMillis() + 86_400_000L);
        later.validDateTo = date(System.currentTimeMillis() + 2 * 86_400_000L);
        ShellApi.Advert now = publish("Winter sale");
        // Flag 1 makes the splash offer "don't show again" for this advert.
        now.notShowFlag = 1;
        keepAdverts(2);

        // the future advert is kept but not shown; the current one offers "don't show again"
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View noShow = first.findViewById(R.id.tv_no_show_again);
        assertEquals(View.VISIBLE, noShow.getVisibility());
        // Choosing it closes the splash and keeps this advert from showing on later starts, as the
        // second start checks.
        noShow.performClick();
        assertTrue(first.isFinishing());

        // the next start shows neither: the splash image and then home
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the future advert still outside its dates and the other turned off, no advert area
        // is shown.
        assertEquals(View.GONE, second.findViewById(R.id.rlt_ads).getVisibility());
        TestSupport.idle();
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void mourningDateTurnsAppGray() throws Exception {
        TestSupport.backend();
        // A period from one hour ago to one hour ahead (3_600_000 ms each way) contains the
        // current time.
        ShellApi.setMourning(date(System.currentTimeMillis() - 3_600_000L), date(System.currentTimeMillis() + 3_600_000L));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        TestSupport.await("gray mode", GlobalGray::isEnabled);
        // Gray mode shows on the window's decor view as a hardware layer.
        assertEquals(View.LAYER_TYPE_HARDWARE, home.getWindow().getDecorView().getLayerType());

        // once the period is over, a refresh of the home page turns it back
        ShellApi.setMourning(null, null);
        // The refresh reads the mourning dates again, and they are now cleared.
        home.refreshHomePage();
        TestSupport.await("colour again", () -> !GlobalGray.isEnabled());
        assertEquals(View.LAYER_TYPE_NONE, home.getWindow().getDecorView().getLayerType());
    }

    /** An image advert on the platform's splash screen, shown for five seconds. */
    private ShellApi.Advert publish(String title) {
        TestSupport.backend();
        // 27 x 48 pixels; the splash test checks for this width.
        Bitmap bitmap = Bitmap.createBitmap(27, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Stored as a splash advert under the given title; showTime 5 is then set on the returned
        // record.
        ShellApi.Advert ad = ShellApi.addAdvert("0", "splash", title, png.toByteArray(), ".png");
        ad.showTime = 5;
        published.add(ad);
        return ad;
    }

    /**
     * A signed-in start of the home page: its idle-time requests fetch the adverts and start the
     * download service, which keeps them for SplashActivity.
     */
    private static Store.User keepAdverts(int count) {
        // Both preferences are set before the home page is built, so they are in place when it
        // starts.
        SPConfig.putBoolean("agreeServiceAgreementAndPrivacyPolicy", true);
        SPConfig.putBoolean("inja_first_launch", false);
        // The nanoTime remainder gives each call its own login name.
        Store.User user = TestSupport.signIn("1390107" + (System.nanoTime() % 10000), "Advert Viewer");
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.await("advert download started", () -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SplashDownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the service is built and
        // its start command run by hand with flags 0 and start id 1.
        Robolectric.buildService(SplashDownloadService.class, service).create().startCommand(0, 1);
        // The check is for equality, not at least, so count must match everything kept in the
        // table.
        TestSupport.await("adverts kept", () ->
                GreenDaoManager.getInstance().getDaoSession().getTAdsInfoDao().count() == count);
        // Drains the activities the home page started, so later getNextStartedActivity calls see
        // only what the splash starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home page opened on its own start is not part of these checks
        }
        return user;
    }

    private static String date(long millis) {
        // Formats the time in the default time zone as yyyy-MM-dd HH:mm:ss, the form used here for
        // advert validity and mourning dates.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
