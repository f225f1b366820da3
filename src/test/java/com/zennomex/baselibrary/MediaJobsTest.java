/*
 * Drives base-library screens end to end under Robolectric with native graphics, so bitmaps are
 * really encoded, decoded and drawn. The screens covered are picture browsing of files stored
 * through the web API, doodling on and clipping pictures, date picking, file browsing, authorizing
 * another app by deep link, and opening the app from a push notification. Small helpers make
 * solid-colour pictures, write them as PNG into the cache directory and play touch drags. Screens
 * are mostly started as the app does: by calling a screen's startActivity and building the intent
 * it recorded on the caller.
 */
package com.zennomex.baselibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Store;
import backend.WebApi;

import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.activity.ClipPictureActivity;
import com.zennomex.baselibrary.activity.DoodleActivity;
import com.zennomex.baselibrary.activity.NotificationActivity;
import com.zennomex.baselibrary.activity.ThirdAuthorizationActivity;
import com.zennomex.baselibrary.calendar.CalendarActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.filemanager.FileSelectFragment;
import com.zennomex.pushlibrary.HPushClient;
import com.zennomex.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** Pictures, calendar, files, third-party login, notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    /**
     * The Robolectric application, used as the context and for its cache and files directories.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Bitmap picture(int w, int h, int color) {
        // ARGB_8888 keeps full colour, so a solid fill compares exactly with constants such as
        // Color.WHITE.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so decoded pixels match the fill
        // colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static File file(String name, Bitmap bitmap) throws Exception {
        File file = new File(app().getCacheDir(), name);
        // try-with-resources closes the stream, so the whole picture is on disk before a screen
        // reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(bitmap));
        }
        return file;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All four events share the down time t and are spaced 10 ms apart. The halfway move, for
        // example (70, 70) in a drag from (20, 20) to (120, 120), gives the view a movement of
        // more than one step.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void browsePicturesSwipesThroughFilesOfTheBackend() {
        TestSupport.signIn("13900001101", "Viewer");
        String first = WebApi.storeFile("hipsmsg", "a.png", png(picture(60, 30, Color.RED)));
        String second = WebApi.storeFile("hipsmsg", "b.png", png(picture(30, 60, Color.BLUE)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowsePictureActivity.startActivity(caller, "1", new ArrayList<>(Arrays.asList(first, second)), "hipsmsg");
        Intent started = shadowOf(caller).getNextStartedActivity();
        BrowsePictureActivity activity = Robolectric.buildActivity(BrowsePictureActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Pictures load asynchronously, so the test waits until both pages exist and both image
        // views hold a drawable before reading their sizes.
        TestSupport.await("both pictures", () -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_browse_image)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1).findViewById(R.id.iv_browse_image)).getDrawable() != null);
        Drawable a = ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_browse_image)).getDrawable();
        Drawable b = ((ImageView) pager.getChildAt(1).findViewById(R.id.iv_browse_image)).getDrawable();
        // one wide (red 60x30) and one tall (blue 30x60) picture
        assertNotEquals(a.getIntrinsicHeight() > a.getIntrinsicWidth(), b.getIntrinsicHeight() > b.getIntrinsicWidth());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void doodleDrawsUndoesAndSaves() throws Exception {
        File original = file("doodle.png", picture(200, 150, Color.WHITE));
        File out = new File(app().getCacheDir(), "doodle-out.png");
        Intent intent = new Intent(app(), DoodleActivity.class)
                .putExtra(DoodleActivity.IMAGE_PATH_ORIGINAL, "file://" + original.getPath())
                .putExtra(DoodleActivity.IMAGE_PATH_AFTER_CROP, out.getPath());
        DoodleActivity activity = Robolectric.buildActivity(DoodleActivity.class, intent).setup().get();
        // The board view appears in mFrameLayout only after loading, so its presence is awaited
        // before idling and reading child 0.
        TestSupport.await("the board", () -> activity.mFrameLayout.getChildCount() > 0);
        TestSupport.idle();
        cn.hzw.doodle.DoodleView board = (cn.hzw.doodle.DoodleView) activity.mFrameLayout.getChildAt(0);
        assertEquals(cn.hzw.doodle.DoodleShape.HAND_WRITE, board.getShape()); // freehand to start

        // The rectangle tool and a diagonal drag from (20, 20) to (120, 120) add the first item.
        activity.findViewById(R.id.iv_rectangular).performClick();
        drag(board, 20, 20, 120, 120);
        activity.findViewById(R.id.iv_mosaic).performClick();
        assertEquals(View.GONE, activity.llSelectorContainer.getVisibility());
        // A vertical mosaic stroke at x = 150 becomes the second item. Revert then removes the
        // latest one, leaving the rectangle.
        drag(board, 150, 20, 150, 120);
        assertEquals(2, board.getAllItem().size());
        activity.findViewById(R.id.iv_revert).performClick();
        assertEquals(1, board.getAllItem().size());

        // Saving writes the picture to the output path and finishes the screen with RESULT_OK.
        activity.findViewById(R.id.tv_ok).performClick();
        TestSupport.await("saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(out));
        assertNotNull(saved);
        boolean drawn = false;
        // Both loops stop at the first pixel that is not pure white. The source was all white, so
        // any such pixel comes from the drawing.
        for (int x = 0; x < saved.getWidth() && !drawn; x++) {
            for (int y = 0; y < saved.getHeight() && !drawn; y++) {
                drawn = saved.getPixel(x, y) != Color.WHITE;
            }
        }
        assertTrue("the rectangle is in the saved picture", drawn);
    }

    @Test
    public void clipPictureCutsASquareAvatar() throws Exception {
        // The source is a wide 400 x 200 picture, so a square result shows that the clip cut it
        // rather than keeping its shape.
        File original = file("avatar.png", picture(400, 200, Color.GREEN));
        File out = new File(app().getCacheDir(), "avatar-clip.jpg");
        // What the profile screen (MineActivity.clipPhotoBySelf) sends.
        Intent intent = new Intent(app(), ClipPictureActivity.class)
                .putExtra("image_path_original", original.getPath())
                .putExtra("image_path_after_crop", out.getPath());
        ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();
        TestSupport.idle();
        // A 40 px horizontal drag moves the picture before the clip is taken.
        drag(activity.findViewById(R.id.src_pic), 100, 100, 140, 100);
        activity.findViewById(R.id.tv_done).performClick();
        // The result is checked right after done, with no waiting, and the written file must
        // decode with equal width and height.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap clip = BitmapFactory.decodeStream(new java.io.FileInputStream(out));
        assertEquals(clip.getWidth(), clip.getHeight());
        assertTrue(clip.getWidth() > 0);

        // A picture that can't be read closes the screen without a result.
        Intent bad = new Intent(app(), ClipPictureActivity.class).putExtra("image_path_original", "/no/such.png");
        // The unreadable path ends the screen during setup; no output path is needed for that.
        ClipPictureActivity failed = Robolectric.buildActivity(ClipPictureActivity.class, bad).setup().get();
        assertTrue(failed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
    }

    /**
     * Finds a day's cell among the months currently laid out in the calendar list; each month view
     * has its header as child 0 and the day grid as child 1. Headers read the year, a dash and the
     * month without zero padding, since Calendar.MONTH counts from 0 and gets 1 added. Throws when
     * the current month or the day is not among the visible cells.
     */
    private static TextView dayCell(RecyclerView list, int day) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup month = (ViewGroup) list.getChildAt(i);
            Calendar now = Calendar.getInstance();
            if (!((TextView) month.getChildAt(0)).getText().toString()
                    .equals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1))) {
                continue;
            }
            ViewGroup grid = (ViewGroup) month.getChildAt(1);
            for (int j = 0; j < grid.getChildCount(); j++) {
                TextView cell = (TextView) grid.getChildAt(j);
                if (cell.getText().toString().equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void calendarPicksOnlyAnAllowedDate() {
        Calendar now = Calendar.getInstance();
        // Dates go to the screen zero-padded as yyyy-MM-dd, while the result comes back unpadded.
        String ym = now.get(Calendar.YEAR) + "-" + String.format("%02d", now.get(Calendar.MONTH) + 1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the 3rd and the 5th of the current month are allowed.
        CalendarActivity.startActivity(caller, new ArrayList<>(Arrays.asList(ym + "-03", ym + "-05")), true, 5);
        Intent started = shadowOf(caller).getNextStartedActivity();
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, started).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.v7_dayPickerView);

        dayCell(list, 4).performClick(); // not in the allowed list
        assertFalse(activity.isFinishing());
        dayCell(list, 5).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen date comes back in EXTRA_RETURN_RESULT as year-month-day without padding; for
        // example, month index 2 gives "-3-5".
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-5",
                shadowOf(activity).getResultIntent().getStringExtra(Intent.EXTRA_RETURN_RESULT));
    }

    /**
     * Returns names in the order the rows are laid out, read from each row's tv_file_name.
     */
    private static ArrayList<String> names(RecyclerView list) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void fileSelectBrowsesSearchesAndOpens() throws Exception {
        // Builds a tree with a folder holding two files, a file at the top, and a dot-file that
        // the listing leaves out.
        File root = new File(app().getFilesDir(), "browse");
        File docs = new File(root, "docs");
        docs.mkdirs();
        new File(docs, "budget.pdf").createNewFile();
        new File(docs, "minutes.txt").createNewFile();
        new File(root, "notes.txt").createNewFile();
        new File(root, ".hidden").createNewFile();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FileSelectFragment fragment = FileSelectFragment.newInstance(root);
        // commitNow attaches the fragment synchronously, so its view can be queried once pending
        // work is idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.idle();
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_list);
        // The top level shows the folder and the visible file; .hidden is missing.
        assertEquals(Arrays.asList("docs", "notes.txt"), names(list));

        list.getChildAt(0).performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList("budget.pdf", "minutes.txt"), names(list));
        ((EditText) fragment.getView().findViewById(R.id.edit_search)).setText("MIN");
        TestSupport.idle();
        assertEquals(Arrays.asList("minutes.txt"), names(list));
        // Tapping a file is recorded as an ACTION_VIEW start whose data ends with the file name.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().endsWith("minutes.txt"));

        // true means the fragment handled back itself instead of leaving it to the host.
        assertTrue(fragment.onBackPressedSupport()); // back to the parent folder
        TestSupport.idle();
        assertEquals(Arrays.asList("docs", "notes.txt"), names(list));
    }

    @Test
    public void thirdPartyLoginFromTheDeepLinkGivesTheOtherAppACode() throws Exception {
        // This signed-in user is the one the other app should receive from the code exchange.
        Store.User user = TestSupport.signIn("13900001102", "Approver");
        WebApi.Client client = WebApi.registerClient("Expense Pro", null, "expensepro://auth");
        // The deep link carries the registered client id, the encoded redirect address, and the
        // state s9, which must come back unchanged.
        Uri link = Uri.parse("hippius://auth?client_id=" + client.clientId + "&redirectUri="
                + Uri.encode("expensepro://auth") + "&state=s9");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdAuthorizationActivity.startActivity(caller, link); // what HomeActivity does with the link
        Intent started = shadowOf(caller).getNextStartedActivity();
        ThirdAuthorizationActivity activity = Robolectric.buildActivity(ThirdAuthorizationActivity.class, started).setup().get();
        TextView name = activity.findViewById(R.id.tv_third_name);
        // Client details arrive asynchronously, and the approve button is enabled once the client
        // is known.
        TestSupport.await("client info", () -> "Expense Pro".contentEquals(name.getText()));
        View approve = activity.findViewById(R.id.btn_login);
        assertTrue(approve.isEnabled());

        approve.performClick();
        // The redirect starts asynchronously; its URI carries the client's scheme, the same state
        // and a code.
        TestSupport.await("redirect", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri back = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("expensepro", back.getScheme());
        assertEquals("s9", back.getQueryParameter("state"));
        String code = back.getQueryParameter("code");
        // The other app trades the code for the user, once.
        assertTrue(exchange(client.clientId, code).contains(user.loginName));
        assertTrue(exchange(client.clientId, code).contains("Invalid authorization code"));

        // An unknown application is refused.
        Intent unknown = new Intent(app(), ThirdAuthorizationActivity.class)
                .setData(Uri.parse("hippius://auth?client_id=nobody&redirectUri=x%3A%2F%2Fy"));
        ThirdAuthorizationActivity refused = Robolectric.buildActivity(ThirdAuthorizationActivity.class, unknown).setup().get();
        // An unknown client id produces a toast, and the approve button stays disabled.
        TestSupport.await("refusal", () -> "Unknown application".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(refused.findViewById(R.id.btn_login).isEnabled());
    }

    /**
     * POSTs the client id and code as query parameters to the token endpoint and returns the body.
     * For statuses of 400 and above it reads the error stream, since getInputStream throws there,
     * so refusals can be asserted by their text.
     */
    private static String exchange(String clientId, String code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().url()
                + "oauth/hippius/v1/third-party/token?clientId=" + clientId + "&code=" + code).openConnection();
        c.setRequestMethod("POST");
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void pushNotificationOpensTheApp() {
        // Posts notification id 7; the same id fetches it back from the notification manager's
        // shadow.
        HPushClient.getInstance().notification(7, "Approval", "Expense #12 approved");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(7);
        // The intent saved inside the content PendingIntent is what a tap would send.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tapped).setup().get();
        // The screen finishes during setup after starting an ACTION_MAIN intent in the app's own
        // package.
        assertTrue(activity.isFinishing());
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(app().getPackageName(), launch.getComponent().getPackageName());
    }
}
