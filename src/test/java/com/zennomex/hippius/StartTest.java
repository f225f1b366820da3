/*
 * Runs the whole start once with native graphics. The first start goes through privacy consent,
 * the guide and home, then a tab that needs login is touched. Then a second start runs with the
 * consent already stored. Each step builds the next activity from the intent the previous one
 * started, drains the main looper for two seconds so delayed work runs, and asserts the started
 * component. shot prints each screen and writes a PNG under target/screenshots.
 */
package com.zennomex.hippius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.GuideActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start job, from the manifest's launcher through BaseApplication: splash, privacy consent and
 * guide on a first start, then the home page with its tab bar and the login gate; splash straight to
 * home on the next start. Also the README's start command: it prints the screens and saves PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstStartThenNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application class comes from the manifest, so this checks that Robolectric started
        // the app's own application class.
        assertTrue(app instanceof com.zennomex.baselibrary.BaseApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("manifest has a launcher", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // visible gives the decor view a size; without it shot prints the name but skips the PNG.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().visible().get();
        idle();
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("InjaPrivacyPolicyDialog");
        assertNotNull("privacy consent shown on first start", privacy);
        shot(splash, "1-splash-privacy");
        // Tapping the ok button stores the consent flag checked next and starts the guide from the
        // splash.
        privacy.getDialog().findViewById(com.zennomex.baselibrary.R.id.btn_ok).performClick();
        idle();
        assertTrue(SPConfig.getBoolean("agreeServiceAgreementAndPrivacyPolicy", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().visible().get();
        shot(guide, "2-guide");
        ViewPager pager = guide.findViewById(com.zennomex.mainlibrary.R.id.vp_guide);
        // An adapter with no pages gives -1 here, which the next assertion rejects.
        int last = pager.getAdapter().getCount() - 1;
        assertTrue("guide has pages", last >= 0);
        // Passing false for smooth scrolling moves to the page at once, so no scroll animation has
        // to run before the tap.
        pager.setCurrentItem(last, false);
        idle();
        // The pager's last child is taken as the view of the last page; tapping v_click there ends
        // the guide and starts home.
        View lastPage = pager.getChildAt(pager.getChildCount() - 1);
        lastPage.findViewById(com.zennomex.mainlibrary.R.id.v_click).performClick();
        idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().visible().get();
        idle();
        TabLayout tabs = homeActivity.findViewById(com.zennomex.mainlibrary.R.id.tb_navigation);
        assertEquals(4, tabs.getTabCount());
        shot(homeActivity, "3-home");

        // Without a token a tab other than home opens the login route instead.
        View consoleTab = (View) tabs.getTabAt(1).getCustomView().getParent();
        // The tab gets only a down event, at x 0 and y 0 of the parent of its custom view; that
        // parent is the tab's own view.
        consoleTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull("login route opened", login);
        System.out.println("screen: login route -> " + login.getComponent().getClassName());

        // The next start skips the consent and the guide.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Consent is already stored, so no dialog is added, even before the looper has run.
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("InjaPrivacyPolicyDialog"));
        // Two seconds of looper time cover the splash's delay before it starts home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent second = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());
    }

    private static void idle() {
        // Two seconds of simulated time run every task posted with a delay up to that long, not
        // only the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Saves a PNG of the screen, for a person to look at. */
    private static void shot(Activity activity, String name) throws Exception {
        System.out.println("screen: " + activity.getClass().getName() + " (" + name + ")");
        View decor = activity.getWindow().getDecorView();
        // A decor view with no width has not been laid out, so no bitmap can be made from it.
        if (decor.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
