/*
 * Drives the login activity through each sign-in flow under Robolectric and checks the outcome in
 * three places: the backend's store, the saved access token and the sticky login event on RxBus.
 * Each test opens InjaLoginActivity with a page type through open, then works the current page
 * with the step helpers. Those helpers resolve view ids inside the activity's top fragment, so a
 * step must first wait with awaitTop until the expected page is on top. Clicks, draws and opening
 * drain pending main-thread work with TestSupport.idle, while network results are polled with
 * TestSupport.await. setUp gives every test the shared backend and clears the token, so each test
 * starts signed out.
 */
package com.zennomex.inja_one_step_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import backend.Backend;
import backend.LoginApi;
import backend.Store;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.inja_one_step_login.bind.InjaThirdBindFragment;
import com.zennomex.inja_one_step_login.bind.InjaThirdBindVerifyFragment;
import com.zennomex.inja_one_step_login.landing.InjaLandingFragment;
import com.zennomex.inja_one_step_login.login.InjaLoginByAccountFragment;
import com.zennomex.inja_one_step_login.login.InjaLoginFragment;
import com.zennomex.inja_one_step_login.login.InjaLoginVerifyFragment;
import com.zennomex.inja_one_step_login.password.InjaForgetPasswordFragment;
import com.zennomex.inja_one_step_login.password.InjaForgetPwdVerifyFragment;
import com.zennomex.inja_one_step_login.password.InjaResetPasswordFragment;
import com.zennomex.inja_one_step_login.password.InjaResetPasswordSuccessFragment;
import com.zennomex.inja_one_step_login.register.InjaRegisterFragment;
import com.zennomex.inja_one_step_mine.activity.ChangePasswordActivity;
import com.zennomex.inja_one_step_mine.activity.CompanyInviteCodeActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;
import com.zennomex.webview.WebActivity;

import java.util.Map;

import org.junit.Before;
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
 * The login jobs from the login route's activity against the backend stand-in: password,
 * SMS code, register and landing, forgot password by phone and e-mail, third-party login and bind,
 * one-tap login, gesture and fingerprint lock, and the privacy consent before login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The backend from TestSupport; its store keeps users, tokens and, in lastCodeSentTo, the last
     * code sent to each phone, e-mail or the "image" key, which the tests read to type a right or
     * wrong code.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // The reset presenters' full URLs go to the stand-in through the host setting.
        for (String host : new String[]{"auth.example", "oauth.portal.example", "auth-service.example"}) {
            RetrofitClient.HOST_OVERRIDES.put(host, backend.url());
        }
        // Clearing the token first lets the assertNull and userOfToken checks see only the login
        // made by the current test.
        Hippius.clearAccessToken();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void accountPasswordLogin() {
        Store.User user = backend.store.addUser("13800000101", null, "Ann");
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        click(activity, R.id.cl_password_login);
        assertTrue(activity.getTopFragment() instanceof InjaLoginByAccountFragment);
        passwordLogin(activity, "13800000101", "secret1");
        // Success shows as the activity finishing. The saved token must then map to the added user
        // in the store, and a sticky LoginSuccessEvent must be on RxBus.
        TestSupport.await("signed in", activity::isFinishing);
        assertEquals(user, backend.store.userOfToken(Hippius.getAccessToken()));
        assertNotNull(RxBus.get().getStickyEvent(LoginSuccessEvent.class));
    }

    @Test
    public void unknownAccountRefusedThenImageCaptcha() {
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        click(activity, R.id.cl_password_login);
        // Three refusals of an unknown account come first, each awaited and reset so the repeated
        // toast text is seen afresh every time.
        for (int i = 0; i < 3; i++) {
            passwordLogin(activity, "nobody-102", "secret1");
            awaitToast("The account does not exist");
        }
        // The fourth try is asked for the picture code; a wrong one gets a new picture.
        click(activity, R.id.btn_login);
        TestSupport.await("captcha dialog", () -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picture arrives asynchronously, so the test waits for two things: the store has
        // recorded a code under "image", and the dialog's ImageView holds a drawable. Only then is
        // the code read next the one for the shown picture.
        TestSupport.await("picture", () -> backend.store.lastCodeSentTo.get("image") != null
                && ((android.widget.ImageView) dialog.findViewById(R.id.iv_image_code)).getDrawable() != null);
        String code = backend.store.lastCodeSentTo.get("image");
        ((EditText) dialog.findViewById(R.id.edt_image_code)).setText(code);
        dialog.findViewById(R.id.tv_image_code_ok).performClick();
        // The right picture code only lets the login retry. The account is still unknown, so the
        // same refusal appears, the dialog closes and no token is saved.
        awaitToast("The account does not exist");
        assertTrue(!dialog.isShowing());
        assertNull(Hippius.getAccessToken());
    }

    @Test
    public void smsCodeLogin() {
        Store.User user = backend.store.addUser("13800000201", null, "Bea");
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        sendSmsCode(activity, "13800000201");
        String code = backend.store.lastCodeSentTo.get("13800000201");
        // wrong(code) changes only the first digit, so the first entry is refused with a toast.
        // The right code then goes into boxes that typeCode clears first.
        typeCode(activity, wrong(code));
        awaitToast("Wrong verification code");
        typeCode(activity, code);
        TestSupport.await("signed in", activity::isFinishing);
        assertEquals(user, backend.store.userOfToken(Hippius.getAccessToken()));
        assertNotNull(RxBus.get().getStickyEvent(LoginSuccessEvent.class));
    }

    @Test
    public void registerThenLandingJoinCompany() {
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        // A number with no user gets a code too, but a right code leads to the register page
        // instead of signing in.
        sendSmsCode(activity, "13800000301");
        typeCode(activity, backend.store.lastCodeSentTo.get("13800000301"));
        awaitTop(activity, InjaRegisterFragment.class);
        type(activity, R.id.edit_user_name, "Cai");
        type(activity, R.id.edit_password, "abc123");
        type(activity, R.id.edit_password_make_sure, "abc124");
        // The mismatch toast is read at once without awaiting, so the check happens on the page
        // before any request.
        click(activity, R.id.btn_register);
        assertEquals(Utils.getString(R.string.toast_password_inconsistent), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_password_make_sure, "abc123");
        click(activity, R.id.btn_register);
        awaitTop(activity, InjaLandingFragment.class);
        // Registering creates the store user with the typed name, and the saved token already
        // belongs to it before the landing choice is made.
        Store.User user = backend.store.findUser("13800000301");
        assertEquals("Cai", user.realName);
        assertEquals(user, backend.store.userOfToken(Hippius.getAccessToken()));
        // Choosing to join a company starts CompanyInviteCodeActivity and finishes the login
        // activity, with the login event still posted.
        click(activity, R.id.cl_join_company);
        assertEquals(CompanyInviteCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotNull(RxBus.get().getStickyEvent(LoginSuccessEvent.class));
    }

    @Test
    public void forgotPasswordByPhone() {
        Store.User user = backend.store.addUser("13800000401", null, "Dan");
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        click(activity, R.id.cl_password_login);
        click(activity, R.id.tv_forget_password);
        awaitTop(activity, InjaForgetPasswordFragment.class);
        // A number with no account is refused by toast, and the page stays so the right number can
        // be typed over it.
        type(activity, R.id.edit_phone, "13800000499");
        click(activity, R.id.btn_next_step);
        awaitToast("No account uses this phone number");
        type(activity, R.id.edit_phone, "13800000401");
        click(activity, R.id.btn_next_step);
        // The target must match the phone string exactly, since resetWithCode looks up the code
        // the store recorded for it.
        resetWithCode(activity, "13800000401", "newpass1");
        assertEquals("newpass1", user.password);
    }

    @Test
    public void forgotPasswordByEmailFromChangePassword() {
        Store.User user = TestSupport.signIn("13800000402", "Eve");
        // The e-mail is set on the store's user object so the e-mail reset can find this account.
        user.email = "eve402@example.com";
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The header's right text starts the forgot-password route. The started intent is read
        // from the application's shadow, not the activity's.
        change.findViewById(R.id.header_tv_right_txt).performClick();
        Intent route = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InjaForgetPasswordActivity.class.getName(), route.getComponent().getClassName());
        // InjaForgetPasswordActivity is built from that intent and held as an InjaLoginActivity,
        // so the same top-fragment helpers work on it.
        InjaLoginActivity activity = Robolectric.buildActivity(InjaForgetPasswordActivity.class, route).setup().visible().get();
        TestSupport.idle();
        awaitTop(activity, InjaForgetPasswordFragment.class);
        TextView method = activity.findViewById(R.id.tv_fp_method);
        ((Spanned) method.getText()).getSpans(0, method.length(), ClickableSpan.class)[0].onClick(method);
        type(activity, R.id.edit_email, "eve402@example.com");
        click(activity, R.id.btn_next_step);
        resetWithCode(activity, "eve402@example.com", "newpass2");
        assertEquals("newpass2", user.password);
    }

    @Test
    public void thirdPartyLoginBindsPhone() {
        Store.User user = backend.store.addUser("13800000501", null, "Fay");
        // The WeChat authorization result, holding an openid and access token, is set before the
        // login page opens and the WeChat button is pressed.
        UMShareAPI.setAuthResultForTest(SHARE_MEDIA.WEIXIN, Map.of("openid", "wx-501", "accessToken", "wx-token"));
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        ((CheckBox) view(activity, R.id.cb_policy_protocol)).setChecked(true);
        click(activity, R.id.cl_wechat_login);
        awaitTop(activity, InjaThirdBindFragment.class);
        type(activity, R.id.edit_phone, "13800000501");
        click(activity, R.id.btn_bind);
        awaitTop(activity, InjaThirdBindVerifyFragment.class);
        typeCode(activity, backend.store.lastCodeSentTo.get("13800000501"));
        TestSupport.await("bound", activity::isFinishing);
        // The binding is kept under "wechat:" plus the openid and maps to the id of the user whose
        // phone was verified.
        assertEquals(Long.valueOf(user.id), LoginApi.BINDINGS.get("wechat:wx-501"));

        // Bound now: the next WeChat login signs in at once.
        Hippius.clearAccessToken();
        UMShareAPI.setAuthResultForTest(SHARE_MEDIA.WEIXIN, Map.of("openid", "wx-501", "accessToken", "wx-token"));
        InjaLoginActivity again = open(Constants.LoginPage.TYPE_DEFAULT);
        click(again, R.id.cl_wechat_login);
        TestSupport.await("signed in", again::isFinishing);
        assertEquals(user, backend.store.userOfToken(Hippius.getAccessToken()));
    }

    @Test
    public void oneTapLoginRegistersNewNumber() {
        // One-tap login runs as the page opens, with no click. A token the backend does not accept
        // is refused by toast, and the activity stays on InjaLoginFragment.
        JVerificationInterface.setLoginResultForTest(JVerificationInterface.CODE_LOGIN_SUCCESS, "not-from-the-carrier");
        InjaLoginActivity refused = open(Constants.LoginPage.TYPE_DEFAULT);
        awaitToast("The one-tap login token is not valid");
        assertTrue(refused.getTopFragment() instanceof InjaLoginFragment);

        // LoginApi.carrierToken yields a token the backend accepts for that number. A number with
        // no user is registered and lands on InjaLandingFragment.
        JVerificationInterface.setLoginResultForTest(JVerificationInterface.CODE_LOGIN_SUCCESS, LoginApi.carrierToken("13800000601"));
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        awaitTop(activity, InjaLandingFragment.class);
        Store.User user = backend.store.findUser("13800000601");
        assertEquals(user, backend.store.userOfToken(Hippius.getAccessToken()));
    }

    @Test
    public void gestureLockSetUnlockAndFiveWrongTries() {
        Store.User user = TestSupport.signIn("13800000701", "Gus");
        // The pattern key is suffixed with the user id from sp_userid, so the id is stored before
        // the set page opens.
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        InjaLoginActivity set = open(Constants.LoginPage.TYPE_PATTERN_SET);
        // Setting takes the same pattern twice. It is then stored as the node indices joined in
        // order, here "0125".
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertEquals("0125", SPConfig.getString("sp_pattern_password" + user.id, null));

        InjaLoginActivity unlock = open(Constants.LoginPage.TYPE_UNLOCK_PATTERN);
        draw(unlock, 0, 1, 2, 5);
        assertEquals(HomeActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());

        // Five wrong draws sign the user out: the token becomes an empty string rather than null,
        // and the login page is shown.
        InjaLoginActivity wrong = open(Constants.LoginPage.TYPE_UNLOCK_PATTERN);
        for (int i = 0; i < 5; i++) {
            draw(wrong, 6, 7, 8, 5);
        }
        TestSupport.idle();
        assertEquals("", Hippius.getAccessToken());
        assertTrue(wrong.getTopFragment() instanceof InjaLoginFragment);
    }

    @Test
    public void fingerprintUnlock() {
        Application app = RuntimeEnvironment.getApplication();
        // Feature, permission, detected hardware and one enrolled fingerprint are all set up
        // before the unlock page opens.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager manager = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ((ShadowFingerprintManager) Shadow.extract(manager)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(manager)).setDefaultFingerprints(1);
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_UNLOCK_FINGERPRINT);
        ((ShadowFingerprintManager) Shadow.extract(manager)).authenticationFails();
        TestSupport.idle();
        TextView tip = activity.findViewById(R.id.txt_fingerprint_tip);
        assertEquals(activity.getString(R.string.base_check_fingerprint_fail), tip.getText().toString());
        assertTrue(!activity.isFinishing());
        ((ShadowFingerprintManager) Shadow.extract(manager)).authenticationSucceeds();
        TestSupport.idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyConsentBeforeLogin() {
        InjaLoginActivity activity = open(Constants.LoginPage.TYPE_DEFAULT);
        type(activity, R.id.edit_phone, "13800000801");
        // With the policy box unticked, the login button shows a consent dialog tagged
        // "BaseLoginFragment" instead of sending a code.
        click(activity, R.id.btn_login);
        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseLoginFragment");
        assertNotNull("consent asked", consent);
        TextView text = consent.getDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // links[0] opens the privacy policy and links[1] the user agreement, each as a WebActivity
        // with its URL extra from Utils.
        links[0].onClick(text);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Utils.getInjaPrivacyPolicy(), web.getStringExtra(WebActivity.URL));
        links[1].onClick(text);
        assertEquals(Utils.getInjaUserAgreement(), shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.URL));
        // Agreeing ticks the box, keeps the consent and goes on to send the code.
        consent.getDialog().findViewById(R.id.btn_ok).performClick();
        awaitTop(activity, InjaLoginVerifyFragment.class);
        assertTrue(SPConfig.getBoolean("sp_agree_privacy", false));
    }

    // ------------------------------------------------------------------ steps

    private static InjaLoginActivity open(int type) {
        // The type extra picks the first page shown. setup and visible bring the activity to
        // resumed and attached, and idle lets startup work finish before the top fragment is read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InjaLoginActivity.class).putExtra(Constants.LoginPage.TYPE, type);
        InjaLoginActivity activity = Robolectric.buildActivity(InjaLoginActivity.class, intent).setup().visible().get();
        TestSupport.idle();
        return activity;
    }

    private static void passwordLogin(InjaLoginActivity activity, String account, String password) {
        type(activity, R.id.edit_account, account);
        type(activity, R.id.edit_password, password);
        ((CheckBox) view(activity, R.id.cb_policy_protocol)).setChecked(true);
        // Toasts are reset just before the click, so awaitToast matches only a toast from this
        // attempt.
        ShadowToast.reset();
        click(activity, R.id.btn_login);
    }

    private static void sendSmsCode(InjaLoginActivity activity, String phone) {
        type(activity, R.id.edit_phone, phone);
        ((CheckBox) view(activity, R.id.cb_policy_protocol)).setChecked(true);
        click(activity, R.id.btn_login);
        // Returns only once the code has been requested and the verify page is on top, so callers
        // can read lastCodeSentTo right after.
        awaitTop(activity, InjaLoginVerifyFragment.class);
    }

    private void resetWithCode(InjaLoginActivity activity, String target, String password) {
        // Shared tail of both forgot-password flows: verify page, reset page, then the success
        // page. The target is the phone or e-mail the code was sent to.
        awaitTop(activity, InjaForgetPwdVerifyFragment.class);
        typeCode(activity, backend.store.lastCodeSentTo.get(target));
        awaitTop(activity, InjaResetPasswordFragment.class);
        type(activity, R.id.edit_new_password, password);
        type(activity, R.id.edit_password_make_sure, password);
        click(activity, R.id.btn_register); // the reset button's id, as its committed binding reads it
        awaitTop(activity, InjaResetPasswordSuccessFragment.class);
    }

    private static View view(InjaLoginActivity activity, int id) {
        // Ids resolve only inside the top fragment's view, so a lookup before that page is on top
        // finds nothing or the wrong view.
        return ((Fragment) activity.getTopFragment()).getView().findViewById(id);
    }

    private static void type(InjaLoginActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    private static void click(InjaLoginActivity activity, int id) {
        view(activity, id).performClick();
        // Idling after every click runs the posted work a click schedules before the next step
        // looks at the screen.
        TestSupport.idle();
    }

    /** Types a code into the six boxes of the top page's VerificationCodeInput. */
    private static void typeCode(InjaLoginActivity activity, String code) {
        // Toasts are reset so a wrong-code toast comes from this entry. The boxes are emptied from
        // last to first, then filled left to right with one character each.
        ShadowToast.reset();
        ViewGroup boxes = (ViewGroup) view(activity, R.id.vci_code);
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static String wrong(String code) {
        // Raises only the first digit and wraps 9 to 0: "123456" becomes "223456", "987654"
        // becomes "087654".
        return (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1);
    }

    /** Draws a pattern through the given nodes on the top page's PatternLockView. */
    public static void draw(InjaLoginActivity activity, int... nodes) {
        View lock = view(activity, R.id.lock_view);
        // The grid is a square of three cells on the shorter side, centred in the view. With a 300
        // x 300 view the cell is 100, and node 5 (column 2, row 1) is hit at x 250, y 150.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = (lock.getWidth() - cell * 3) / 2 + cell * (nodes[i] % 3 + 0.5f);
            float y = (lock.getHeight() - cell * 3) / 2 + cell * (nodes[i] / 3 + 0.5f);
            // The first node gets ACTION_DOWN and the rest ACTION_MOVE, all with one timestamp.
            // ACTION_UP at the last point ends the pattern.
            lock.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == nodes.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        TestSupport.idle();
    }

    private static void awaitTop(InjaLoginActivity activity, Class<?> page) {
        // Idles after the page appears so its own startup work has run before the caller types
        // into it.
        TestSupport.await(page.getSimpleName(), () -> page.isInstance(activity.getTopFragment()));
        TestSupport.idle();
    }

    private static void awaitToast(String text) {
        TestSupport.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after a match makes the next awaitToast wait for a new toast, even when its
        // text repeats.
        ShadowToast.reset();
    }
}
