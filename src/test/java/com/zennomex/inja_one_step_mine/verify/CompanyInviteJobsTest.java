/*
 * Robolectric tests for joining a company by its invite code. signIn creates a user belonging only
 * to its own tenant and a second tenant to be joined, and stores the current tenant and user id
 * where the app reads them. One test opens the invite page from the mine tab on home, looks the
 * code up, confirms in the dialog, checks that both memberships are held, and follows the success
 * page back to home. The other opens the page by its route and checks that an empty code cannot be
 * looked up and that an unknown code is refused with nothing joined.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.routerOnThisApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.CompanyInviteCodeActivity;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyOrJoinSuccessActivity;
import com.zennomex.inja_one_step_mine.fragment.InjaMineFragment;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.TestSupport;

import backend.Store;
import backend.VerifyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Joining a company by its invite code: from the mine tab's entry, the company looked up, confirmed in
 * the dialog, joined, the success page and on to home; and an unknown code from the landing page's
 * route.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInviteJobsTest {

    /**
     * Set by signIn; the assertions read the tenant memberships of this user straight from the
     * store.
     */
    private Store.User user;
    private Store.Tenant own;
    /**
     * The tenant whose invite code is used; signIn creates it without adding the user, so joining
     * is the only way in.
     */
    private Store.Tenant other;

    private void signIn(String phone) {
        Store store = TestSupport.backend().store;
        user = TestSupport.signIn(phone, "Joiner");
        own = store.addTenant("Own Co " + phone);
        other = store.addTenant("Invite Co " + phone);
        user.tenantIds.add(own.id);
        user.currentTenantId = own.id;
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(own.id));
        // The current tenant is written to both config stores, because the pages involved read it
        // from either one.
        SPConfig.putString("inja_current_tenant_id", String.valueOf(own.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
    }

    /**
     * Checks that the started intent targets the expected page, then builds it visible so that
     * clicks and isShown behave as on screen.
     */
    private static <T extends Activity> T next(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * The join confirmation dialog is looked up under this tag; it returns null while no such
     * dialog is shown.
     */
    private static DialogFragment dialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("InjaMoreLoginMethodDialog");
    }

    @Test
    public void joinCompanyFromMineTabThenSuccessPageGoesHome() {
        signIn("13700000801");
        Store.User admin = TestSupport.backend().store.addUser("13700000802", null, "Admin");
        // The invited company is verified under another user, so the lookup finds a verified
        // company whose name the dialog can show.
        VerifyApi.verifiedCompany(admin, other, "Invite Co Ltd", "91440300MA5INVT01X");
        // Caches the user information as home would, fetched through the main library's service,
        // before home is built.
        Hippius.putConfig("inja_user_info", RetrofitClient.getInstance()
                .getService(com.zennomex.mainlibrary.net.ApiService.class).getUserInfo(String.valueOf(user.id)).blockingFirst());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().visible().get();
        ((ViewPager2) home.findViewById(com.zennomex.mainlibrary.R.id.vp_fragment)).setCurrentItem(3, false);
        // Idling attaches the page's fragment; the loop keeps the last InjaMineFragment found, and
        // the click below fails with a NullPointerException if none was attached.
        TestSupport.idle();
        InjaMineFragment mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            mine = f instanceof InjaMineFragment ? (InjaMineFragment) f : mine;
        }
        mine.getView().findViewById(R.id.iv_add_company).performClick();
        CompanyInviteCodeActivity invite = next(shadowOf(home).getNextStartedActivity(), CompanyInviteCodeActivity.class);

        ((EditText) invite.findViewById(R.id.edit_invite_code)).setText(other.code);
        invite.findViewById(R.id.btn_join_company).performClick();
        TestSupport.await("the company dialog", () -> dialog(invite) != null);
        DialogFragment confirm = dialog(invite);
        assertEquals("Invite Co Ltd", ((TextView) confirm.getView().findViewById(R.id.tv_company_name_content)).getText().toString());
        // Looking the code up only opens the dialog; the user joins nothing before confirming.
        assertFalse(user.tenantIds.contains(other.id));

        confirm.getView().findViewById(R.id.btn_join_company).performClick();
        TestSupport.await("joined", invite::isFinishing);
        assertTrue(user.tenantIds.contains(other.id));
        // Joining adds a membership and keeps the existing one.
        assertTrue(user.tenantIds.contains(own.id));

        CompanyVerifyOrJoinSuccessActivity success = next(shadowOf(invite).getNextStartedActivity(),
                CompanyVerifyOrJoinSuccessActivity.class);
        assertEquals(success.getString(R.string.inja_join_company_success),
                ((TextView) success.findViewById(R.id.tv_result)).getText().toString());
        // Routing must point at this app before the jump, because the success page's button leaves
        // through the router.
        routerOnThisApp();
        success.findViewById(R.id.btn_jump).performClick();
        Intent toHome = shadowOf(success).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Home is opened with pageCode "mine", so it lands on the mine tab.
        assertEquals("mine", toHome.getStringExtra("pageCode"));
        assertTrue("the page closes, which ends its countdown", success.isFinishing());
    }

    @Test
    public void unknownInviteCodeIsRefusedAndNothingJoined() {
        signIn("13700000803");
        routerOnThisApp();
        ARouter.getInstance().build("/injaMine/injaCompanyInviteCodeActivity").navigation();
        CompanyInviteCodeActivity invite = next(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                CompanyInviteCodeActivity.class);
        EditText code = invite.findViewById(R.id.edit_invite_code);
        // An empty code keeps the join button disabled, so no lookup can be sent.
        code.setText("");
        assertFalse("no lookup without a code", invite.findViewById(R.id.btn_join_company).isEnabled());

        code.setText("NO-SUCH-CODE");
        invite.findViewById(R.id.btn_join_company).performClick();
        TestSupport.await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The invitation code does not exist", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(invite));
        // One membership means only the user's own tenant; the unknown code added nothing.
        assertEquals(1, user.tenantIds.size());
        // The page stays open so the code can be corrected.
        assertFalse(invite.isFinishing());
    }
}
