package com.zennomex.yndt.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IContactProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_login.InjaLoginActivity;
import com.zennomex.inja_one_step_login.lock.InjaPatternFragment;
import com.zennomex.mainlibrary.FragmentProvider;
import com.zennomex.testing.TestSupport;
import com.zennomex.yndt.contacts.activity.AboutActivity;
import com.zennomex.yndt.contacts.activity.BackGroundImageSetActivity;
import com.zennomex.yndt.contacts.activity.MasterTenantSetActivity;
import com.zennomex.yndt.contacts.activity.ValueUpdateActivity;
import com.zennomex.yndt.contacts.activity.MineActivity;
import com.zennomex.yndt.contacts.fragment.MineFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older "me" screens (issue 10, jobs 3 and 4): the old mine tab by its route with the tenant
 * switcher, about and the profile editor; the "me" page's lock buttons served by the current login
 * module.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    static ListView listOf(Dialog dialog) {
        return find((ViewGroup) dialog.getWindow().getDecorView());
    }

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
        ContactsJobsTest.Org org = ContactsJobsTest.seed("0010003");
        // The home screen posts the signed-in user's info as it does after loading it.
        ApiService api = RetrofitClient.getInstance().getService(ApiService.class);
        RxBus.get().postSticky(new UserInfoEvent(api.getUserInfo(String.valueOf(org.ann.id)).blockingFirst(),
                api.getTenantUserInfos(null, null, null, null, null).blockingFirst()));

        Fragment fragment = FragmentProvider.getInstance().getFragmentByRoute("/yndtcontact/contact/minefragment");
        assertTrue(fragment instanceof MineFragment);
        Activity host = ContactsJobsTest.host(fragment);
        View root = fragment.getView();
        TextView tenant = root.findViewById(R.id.tv_current_tenant);
        TestSupport.await("tenant list", () -> "Acme 0010003".equals(tenant.getText().toString()));
        assertEquals("Ann 0010003", ((TextView) root.findViewById(R.id.yndt_tv_name)).getText().toString());
        assertEquals("Manager", ((TextView) root.findViewById(R.id.yndt_tv_position)).getText().toString());

        root.findViewById(R.id.rlt_tenant).performClick();
        TestSupport.idle();
        listOf(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        assertEquals("Globex 0010003", tenant.getText().toString());
        assertEquals(String.valueOf(org.other.id), SPConfig.getString("tenant_id", null));

        RecyclerView rows = ContactsJobsTest.laidOut(root.findViewById(R.id.yndt_rcv_apps));
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertEquals(AboutActivity.class.getName(), ContactsJobsTest.next().getComponent().getClassName());

        root.findViewById(R.id.yndt_card_business).performClick();
        TestSupport.idle();
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MineActivity.class.getName(), edit.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(MineActivity.class, edit).setup().visible().get();
        assertEquals("Ann 0010003", ((TextView) profile.findViewById(R.id.yndt_tv_nick_name)).getText().toString());
        profile.findViewById(R.id.yndt_rlt_gender).performClick();
        TestSupport.idle();
        listOf(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        TextView gender = profile.findViewById(R.id.yndt_tv_gender);
        TestSupport.await("gender saved", () -> "0".equals(MineApi.profile(org.ann.id).gender));
        TestSupport.idle();
        assertEquals(com.zennomex.baselibrary.utils.Utils.getString(R.string.base_female), gender.getText().toString());

        profile.findViewById(R.id.yndt_rlt_nick_name).performClick();
        TestSupport.idle();
        Intent nick = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(ValueUpdateActivity.class, nick).setup().visible().get();
        ((EditText) editor.findViewById(R.id.yndt_edt_value)).setText("Annie");
        editor.findViewById(com.zennomex.baselibrary.R.id.header_tv_right_txt).performClick();
        TestSupport.await("nickname saved", editor::isFinishing);
        assertEquals("Annie", org.ann.realName);
        shadowOf(profile).receiveResult(nick, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Annie", ((TextView) profile.findViewById(R.id.yndt_tv_nick_name)).getText().toString());
    }

    /** The older screens without a caller: the master tenant and the business card's background. */
    @Test
    public void masterTenantAndBusinessCardBackground() {
        ContactsJobsTest.Org org = ContactsJobsTest.seed("0010005");
        ApiService api = RetrofitClient.getInstance().getService(ApiService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterTenantSetActivity.class)
                .putParcelableArrayListExtra(MasterTenantSetActivity.TENANT_USER_INFOS,
                        api.getTenantUserInfos(null, null, null, null, null).blockingFirst());
        Activity master = Robolectric.buildActivity(MasterTenantSetActivity.class, intent).setup().visible().get();
        RecyclerView tenants = ContactsJobsTest.laidOut(master.findViewById(R.id.yndt_rcv_tenants));
        tenants.getChildAt(1).performClick();
        TestSupport.await("master tenant set", () -> Long.valueOf(org.other.id).equals(ConsoleApi.MASTER_TENANT.get(org.ann.id)));

        ContactsApi.addCardDesign("Blue " + org.ann.id, "https://files.invalid/blue-" + org.ann.id + ".png", "white");
        Activity background = Robolectric.buildActivity(BackGroundImageSetActivity.class).setup().visible().get();
        RecyclerView cards = background.findViewById(R.id.yndt_rlv_other_bg);
        TestSupport.await("card designs", () -> cards.getAdapter().getItemCount() > 0);
        int last = cards.getAdapter().getItemCount() - 1;
        cards.scrollToPosition(last);
        ContactsJobsTest.laidOut(cards).findViewHolderForAdapterPosition(last).itemView
                .onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        background.findViewById(com.zennomex.baselibrary.R.id.header_tv_right_txt).performClick();
        TestSupport.await("background saved", background::isFinishing);
        assertEquals("https://files.invalid/blue-" + org.ann.id + ".png", api.getSaveCard().blockingFirst().getCardImage());
    }

    @Test
    public void meLockButtonsOpenTheCurrentLoginModulesLockScreens() {
        ContactsJobsTest.seed("0010004");
        IContactProvider provider = ARouter.getInstance().navigation(IContactProvider.class);
        Fragment me = provider.getMeFragment();
        ContactsJobsTest.host(me);

        me.getView().findViewById(R.id.yndt_btn_open_pattern).performClick();
        TestSupport.idle();
        Intent lock = ContactsJobsTest.next();
        assertEquals(InjaLoginActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(3, lock.getIntExtra("TYPE", 0));
        InjaLoginActivity login = Robolectric.buildActivity(InjaLoginActivity.class, lock).setup().get();
        TestSupport.idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(com.zennomex.inja_one_step_login.R.id.flt_container) instanceof InjaPatternFragment);

        me.getView().findViewById(R.id.yndt_btn_open_fingerprint).performClick();
        TestSupport.idle();
        assertEquals(4, ContactsJobsTest.next().getIntExtra("TYPE", 0));

        String key = "sp_pattern_lock_enable" + SPConfig.getString("sp_userid", "");
        SPConfig.putBoolean(key, true);
        me.getView().findViewById(R.id.yndt_btn_clear_pattern).performClick();
        TestSupport.idle();
        assertFalse(SPConfig.getBoolean(key, true));
    }
}
