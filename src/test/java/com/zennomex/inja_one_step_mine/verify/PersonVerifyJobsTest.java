/*
 * Walks personal identity verification through ARouter routes and the profile screen under
 * Robolectric, checking each screen against the status VerifyApi records for the signed-in user.
 * Each test calls signIn first, which grants camera, audio and storage permissions and mounts
 * external storage so the photo and face steps can run. route and fromProfile open the first
 * screen. pickInSheet, photoFromAlbum and pickDate drive the bottom sheets, the album chooser and
 * the date dialog, and fillPassport combines them into a full manual submission. The tests then
 * review, withdraw, reapply or refuse that submission. pickInSheet is also used by
 * EmployeeCertificationJobsTest.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.PersonVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.PersonVerifyResultActivity;
import com.zennomex.inja_one_step_mine.activity.PersonVerifySuccessActivity;
import com.zennomex.inja_one_step_mine.activity.UserInfoActivity;
import com.zennomex.baselibrary.activity.InjaVerificationCodeActivity;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import android.view.ViewGroup;
import com.zennomex.inja_one_step_mine.net.ApiService;
import com.zennomex.testing.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;
import backend.VerifyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Person verification from its route (the home tab's role entry and the verification-code page
 * open it): the ID-card path stops while the face service is not available and, once face
 * recognition passes, is saved as verified; the manual path (another ID type, photos, dates) goes to
 * review; the result page withdraws or applies again; the success page shows the verified details.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonVerifyJobsTest {

    /**
     * The user signed in by the current test; VerifyApi status checks use its id.
     */
    private Store.User user;

    /**
     * The user id goes into SPConfig so the screens ask about this user. The granted permissions
     * and mounted storage let the camera, face and album steps proceed without a permission
     * prompt.
     */
    private void signIn(String phone) {
        user = TestSupport.signIn(phone, null);
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * info may be null, which opens a screen with no record and so a blank form. navigation() is
     * given no activity, so the started intent is read from the application's shadow and then
     * built as the given type.
     */
    private static <T extends Activity> T route(String path, InjaSavePersonVerifyResponse info, Class<T> type) {
        ARouter.getInstance().build(path).withParcelable("INTENT_VERIFY_INFO", info).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row of the bottom-sheet list the activity shows under the tag. */
    static void pickInSheet(FragmentActivity activity, String tag, int position) {
        // Idling first lets the sheet's fragment attach so it can be found by its tag.
        TestSupport.idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The RecyclerView inside a dialog is not laid out by itself, so it is measured and laid
        // out at an exact 1000 by 2000. Without that, the holder lookup returns null and the click
        // throws.
        RecyclerView list = sheet.getView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo from the album for the side tapped. */
    private static void photoFromAlbum(PersonVerifyActivity activity, int sideId) throws Exception {
        // The file name includes the side's view id, so the front and back photos are written to
        // separate files.
        File png = new File(activity.getCacheDir(), "doc" + sideId + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Item 1 of the sheet that the tap opens leads to the album chooser.
        click(activity, sideId);
        pickInSheet(activity, "InjaListClickDialog", 1);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {// skip the route's own start
            chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        // The PNG's file URI is returned as the chooser's result, which triggers the upload of
        // that side.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Sets the open date picker forward by some years, then confirms. */
    private static void pickDate(int yearsAhead) {
        // The latest dialog is the date picker opened by the click just before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker year = dialog.findViewById(com.zennomex.baselibrary.R.id.np_year);
        int old = year.getValue();
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with the old and new years. The shift is relative to whatever year the picker opened on,
        // for example -2 from that year.
        year.setValue(old + yearsAhead);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + yearsAhead);
        // Confirming applies the chosen date, and idle runs the dialog's callbacks.
        dialog.findViewById(com.zennomex.baselibrary.R.id.tv_picker_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manual path: passport, name and number, both photos, dates, policy; submits it. */
    private PersonVerifyActivity fillPassport(PersonVerifyActivity activity, String number) throws Exception {
        // The default type label appears once the ID types load, so it marks the form as ready.
        TestSupport.await("ID types", () -> "Resident identity card".equals(
                ((TextView) activity.findViewById(R.id.tv_card_type)).getText().toString()));
        click(activity, R.id.cl_select_card);
        // Sheet position 1 is Passport, which switches the form to the manual path.
        pickInSheet(activity, "InjaListSelectDialog", 1);
        assertEquals("Passport", ((TextView) activity.findViewById(R.id.tv_card_type)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Li Ming");
        ((EditText) activity.findViewById(R.id.edit_card_num)).setText(number);
        ((CheckBox) activity.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        // With name, number and policy filled in, OK is still disabled until both photos and both
        // dates are set.
        assertFalse("photos and dates still missing", activity.findViewById(R.id.btn_next_step).isEnabled());

        photoFromAlbum(activity, R.id.iv_front_photo_bg);
        // The front's upload hint disappears once its upload has finished, and the back is handled
        // the same way.
        TestSupport.await("front uploaded", () -> activity.findViewById(R.id.tv_upload_front).getVisibility() == View.GONE);
        photoFromAlbum(activity, R.id.iv_back_photo_bg);
        TestSupport.await("back uploaded", () -> activity.findViewById(R.id.tv_upload_back).getVisibility() == View.GONE);
        click(activity, R.id.tv_issue_date);
        // The issue date goes two years before the picker's starting year and the expiry eight
        // years after it, so the document is in date.
        pickDate(-2);
        click(activity, R.id.tv_expiration_date);
        pickDate(8);
        assertTrue(activity.findViewById(R.id.btn_next_step).isEnabled());
        // The method returns right after the tap, so callers await isFinishing themselves.
        click(activity, R.id.btn_next_step);
        return activity;
    }

    @Test
    public void manualPathIsWithdrawnThenIdCardPassesFaceRecognitionAndIsVerified() throws Exception {
        signIn("13700000301");
        // With no record yet, the profile row opens the blank form.
        PersonVerifyActivity activity = next(fromProfile(), PersonVerifyActivity.class); // no record: the blank form
        TestSupport.await("ID types", () -> "Resident identity card".equals(
                ((TextView) activity.findViewById(R.id.tv_card_type)).getText().toString()));
        // ID card: name and number, then face recognition, while the face service is not available
        ((EditText) activity.findViewById(R.id.edit_name)).setText("李明");
        ((EditText) activity.findViewById(R.id.edit_card_num)).setText("11010519491231002X");
        ((CheckBox) activity.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        // With the face service unavailable, submitting the ID card path records nothing and
        // leaves the form open.
        click(activity, R.id.btn_next_step);
        TestSupport.idle();
        assertEquals(null, VerifyApi.personStatus(user.id));
        assertFalse(activity.isFinishing());

        // The same form is then switched to the manual path and submitted as a passport.
        fillPassport(activity, "E30100001");
        TestSupport.await("submitted", activity::isFinishing);
        // A manual submission goes to review as MANUAL_CHECK.
        assertEquals("MANUAL_CHECK", VerifyApi.personStatus(user.id));
        PersonVerifyResultActivity result = next(activity, PersonVerifyResultActivity.class);
        // The result page shows the in-progress text while the application waits for review.
        assertEquals(result.getString(R.string.inja_verify_result_progress),
                ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // Withdrawing moves the record to CANCELLED and closes the page.
        click(result, R.id.btn_quash);
        TestSupport.await("withdrawn", result::isFinishing);
        assertEquals("CANCELLED", VerifyApi.personStatus(user.id));

        // withdrawn: the profile's row opens the result page, which applies again; ID card, now the face
        // the camera saw matches the name and number (Baidu's answer)
        PersonVerifyResultActivity withdrawn = next(fromProfile(), PersonVerifyResultActivity.class);
        // Applying again reopens the form, prefilled with the withdrawn passport record.
        click(withdrawn, R.id.btn_update);
        TestSupport.await("reopened", withdrawn::isFinishing);
        PersonVerifyActivity face = next(withdrawn, PersonVerifyActivity.class);
        TestSupport.await("prefilled", () -> "Passport".equals(((TextView) face.findViewById(R.id.tv_card_type)).getText().toString()));
        click(face, R.id.cl_select_card);
        // Position 0 switches the form back to the ID card path.
        pickInSheet(face, "InjaListSelectDialog", 0);
        ((EditText) face.findViewById(R.id.edit_name)).setText("李明");
        ((EditText) face.findViewById(R.id.edit_card_num)).setText("110105198806150411");
        ((CheckBox) face.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        // Sets the answer the face step will get for this submit, so face recognition passes.
        com.baidu.idl.face.api.manager.FaceServiceManager.setResultForTest(0,
                "{\"error_code\":0,\"error_msg\":\"SUCCESS\",\"log_id\":\"7\",\"result\":{\"score\":92.5,\"risk_level\":3}}");
        click(face, R.id.btn_next_step);
        TestSupport.await("saved", face::isFinishing);
        // After face recognition passes, the record is saved as SUCCEED at once and the user's
        // real name is set, without review.
        assertEquals("SUCCEED", VerifyApi.personStatus(user.id));
        assertEquals("李明", user.realName);
        PersonVerifySuccessActivity success = next(face, PersonVerifySuccessActivity.class);
        // The success page shows its jump button after this path.
        assertEquals(View.VISIBLE, success.findViewById(R.id.btn_jump).getVisibility());
    }

    /** The profile screen, once its verification record has been asked for; its verification row tapped. */
    private static UserInfoActivity fromProfile() {
        // settle lets the request for the verification record answer before the row is tapped,
        // since that record decides which screen the row opens.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.settle();
        click(profile, R.id.tv_verify_by_name);
        return profile;
    }

    @Test
    public void rejectedApplicationIsAppliedAgainThenPassedAndShown() throws Exception {
        signIn("13700000302");
        // A null record opens the blank form, which fillPassport completes as a passport.
        PersonVerifyActivity first = fillPassport(route("/injaMine/injaPersonVerifyActivity", null, PersonVerifyActivity.class), "E30200002");
        TestSupport.await("submitted", first::isFinishing);
        // Rejects the application with a reason, which the result page must show.
        VerifyApi.reviewPerson(user.id, false, "The photo of the back is unreadable");

        // the home tab opens the result page with the record it fetched
        ApiService api = RetrofitClient.getInstance().getService(ApiService.class);
        // Fetches the rejected record the way the home tab does, kept for reuse later in the test.
        InjaSavePersonVerifyResponse rejected = api.getPersonVerifyInfo().blockingFirst();
        PersonVerifyResultActivity result = route("/injaMine/injaPersonVerifyResultActivity", rejected, PersonVerifyResultActivity.class);
        assertEquals("The photo of the back is unreadable",
                ((TextView) result.findViewById(R.id.tv_result_info)).getText().toString());
        click(result, R.id.btn_update);
        TestSupport.await("reopened", result::isFinishing);
        PersonVerifyActivity again = next(result, PersonVerifyActivity.class);
        TestSupport.await("prefilled", () -> "Passport".equals(((TextView) again.findViewById(R.id.tv_card_type)).getText().toString()));
        // The number is prefilled from the record, so the form is submitted again without any
        // edits.
        assertEquals("E30200002", ((EditText) again.findViewById(R.id.edit_card_num)).getText().toString());
        click(again, R.id.btn_next_step);
        TestSupport.await("submitted again", again::isFinishing);
        // The resubmission goes back to MANUAL_CHECK.
        assertEquals("MANUAL_CHECK", VerifyApi.personStatus(user.id));

        // Approving moves the record to verified, and it is fetched again for the success page.
        VerifyApi.reviewPerson(user.id, true, null);
        PersonVerifySuccessActivity success = route("/injaMine/injaPersonVerifySuccessActivity",
                api.getPersonVerifyInfo().blockingFirst(), PersonVerifySuccessActivity.class);
        RecyclerView details = success.findViewById(R.id.rv_list);
        // The list holds 8 detail rows; a 4000-high layout binds enough of them for position 6 to
        // be read.
        assertEquals(8, details.getAdapter().getItemCount());
        details.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        details.layout(0, 0, 1000, 4000);
        assertEquals("New verification", ((TextView) details.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_value)).getText().toString());

        // the stale rejection page: applying again is refused, and the page says so
        PersonVerifyResultActivity stale = route("/injaMine/injaPersonVerifyResultActivity", rejected, PersonVerifyResultActivity.class);
        // This page still holds the old rejected record, so applying again is refused, the toast
        // explains why, and the page stays open.
        click(stale, R.id.btn_update);
        TestSupport.await("refusal shown", () -> "There is no application to withdraw".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());

        // change the verified details, confirmed by the code sent to the phone
        SPConfig.putString("sp_user_info" + user.id, new com.google.gson.Gson().toJson(RetrofitClient.getInstance() // as the home page keeps it
                .getService(com.zennomex.mainlibrary.net.ApiService.class).getUserInfo(String.valueOf(user.id)).blockingFirst()));
        // A fresh record is fetched for this success page.
        PersonVerifySuccessActivity change = route("/injaMine/injaPersonVerifySuccessActivity", api.getPersonVerifyInfo().blockingFirst(), PersonVerifySuccessActivity.class);
        // Changing the details first asks for confirmation; idle lets the dialog attach before it
        // is found by type.
        click(change, R.id.btn_update_verify);
        TestSupport.idle();
        ((InjaTipDialogWithCancel) change.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InjaTipDialogWithCancel).findFirst().get()).getView().findViewById(R.id.btn_ok).performClick();
        // Confirming sends a code and moves on to the code-entry page.
        TestSupport.await("code sent", change::isFinishing);
        InjaVerificationCodeActivity code = next(change, InjaVerificationCodeActivity.class);
        ViewGroup input = code.findViewById(R.id.vci_code);
        // Reads the code the backend recorded for the user's phone. Each of the six boxes takes
        // one character, so the code must be at least six characters long or substring throws.
        String sent = TestSupport.backend().store.lastCodeSentTo.get(user.phone);
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText(sent.substring(i, i + 1));
        }
        // The last digit completes the code, which starts the change, moves the status to CHANGE
        // and closes the page.
        TestSupport.await("change started", code::isFinishing);
        assertEquals("CHANGE", VerifyApi.personStatus(user.id));
        // The form is opened from the application, so its intent is read from the application's
        // shadow.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonVerifyActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void serverRefusesAnExpiredDocument() throws Exception {
        // Each test signs in with its own phone, so no record carries over.
        signIn("13700000303");
        PersonVerifyActivity activity = route("/injaMine/injaPersonVerifyActivity", null, PersonVerifyActivity.class);
        // Waits for any type label, which shows the types have loaded.
        TestSupport.await("ID types", () -> ((TextView) activity.findViewById(R.id.tv_card_type)).getText().length() > 0);
        click(activity, R.id.cl_select_card);
        // Position 1 is Passport, as in fillPassport.
        pickInSheet(activity, "InjaListSelectDialog", 1);
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Li Ming");
        ((EditText) activity.findViewById(R.id.edit_card_num)).setText("E7654321");
        ((CheckBox) activity.findViewById(R.id.cb_policy_protocol)).setChecked(true);
        photoFromAlbum(activity, R.id.iv_front_photo_bg);
        TestSupport.await("front uploaded", () -> activity.findViewById(R.id.tv_upload_front).getVisibility() == View.GONE);
        photoFromAlbum(activity, R.id.iv_back_photo_bg);
        TestSupport.await("back uploaded", () -> activity.findViewById(R.id.tv_upload_back).getVisibility() == View.GONE);
        click(activity, R.id.tv_issue_date);
        // The issue date is ten years and the expiry one year before the picker's starting year,
        // so the document has already expired.
        pickDate(-10);
        click(activity, R.id.tv_expiration_date);
        pickDate(-1);
        // The form accepts the input, but the server refuses it.
        click(activity, R.id.btn_next_step);
        // The refusal arrives as a toast containing "expired".
        TestSupport.await("refused", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("expired"));
        // The form stays open and no status is recorded.
        assertFalse(activity.isFinishing());
        assertEquals(null, VerifyApi.personStatus(user.id));
    }
}
