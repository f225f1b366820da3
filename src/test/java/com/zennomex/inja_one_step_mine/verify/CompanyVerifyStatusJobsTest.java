/*
 * Robolectric tests for the company status pages the mine tab opens according to the cached
 * verification status. signIn creates a user and tenant and stores the ids where the app reads
 * them; the tests then put the company into a state through VerifyApi, cache the status as home
 * does, and open the page by its route. The pages are checked for their titles, the company rows
 * and the reject reason, and for where their action button leads: the information page while under
 * manual check, the wizard once rejected.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.routerOnThisApp;
import static com.zennomex.inja_one_step_mine.bank.InvoiceTitleJobsTest.homeCachesCompanyStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultActivity;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultInfoActivity;
import com.zennomex.testing.TestSupport;

import backend.Store;
import backend.VerifyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The company verification status pages that the mine tab opens by the cached status: the company
 * information of a verified company, the manual-check page (which previews the information) and the
 * rejected page (which restarts the wizard).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyVerifyStatusJobsTest {

    private Store.User user;
    private Store.Tenant tenant;

    /**
     * The user is not added to the tenant's members here; only the current tenant id and the user
     * id are set for the app.
     */
    private void signIn(String phone) {
        user = TestSupport.signIn(phone, "Company Admin");
        tenant = TestSupport.backend().store.addTenant("Status Co " + phone);
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
    }

    /**
     * Routes the way the mine tab does, builds the started page and checks that the router chose
     * the expected class.
     */
    private static <T extends Activity> T route(String path, Class<T> type) {
        routerOnThisApp();
        ARouter.getInstance().build(path).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiedCompanyInformation() {
        signIn("13700000401");
        VerifyApi.verifiedCompany(user, tenant, "Status Co Ltd", "91440300MA5STAT01X");
        homeCachesCompanyStatus(tenant.id);
        InjaCompanyVerifyResultInfoActivity info = route("/injaMine/injaCompanyVerifyResultInfoActivity",
                InjaCompanyVerifyResultInfoActivity.class);
        assertEquals("Status Co Ltd", text(info, R.id.tv_company_name));
        assertEquals(info.getString(R.string.inja_verify_success), text(info, R.id.tv_verify_success));
        RecyclerView rows = info.findViewById(R.id.rcv_company_info);
        // A verified company's information page lists ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        // the payment tab: the payment package is the platform's billing, which is not here: unpaid
        rows.scrollToPosition(7);
        TestSupport.await("payment summary", () -> info.findViewById(R.id.tv_payment_status_content) != null
                && "Unpaid".equals(text(info, R.id.tv_payment_status_content)));
    }

    @Test
    public void manualCheckThenRejected() {
        signIn("13700000402");
        // MANUAL_CHECK with no reason puts the company under manual review.
        VerifyApi.companyReview(user, tenant, "Review Co Ltd", "91440300MA5STAT02X", "MANUAL_CHECK", null);
        homeCachesCompanyStatus(tenant.id);
        InjaCompanyVerifyResultActivity checking = route("/injaMine/injaCompanyVerifyResultActivity",
                InjaCompanyVerifyResultActivity.class);
        assertEquals(checking.getString(R.string.inja_company_verify_manual_check_title), text(checking, R.id.tv_result));
        // While under check, the action button previews the submitted information on the company
        // information page.
        click(checking, R.id.btn_ctrl);
        assertEquals(InjaCompanyVerifyResultInfoActivity.class.getName(),
                shadowOf(checking).getNextStartedActivity().getComponent().getClassName());

        // The same company is moved to MANUAL_FAIL with a reason; the status is cached again so
        // the route shows the new state.
        VerifyApi.companyReview(user, tenant, "Review Co Ltd", "91440300MA5STAT02X", "MANUAL_FAIL",
                "The business licence photo is blurred");
        homeCachesCompanyStatus(tenant.id);
        // A new activity is built for the rejected state, rather than the page under check being
        // reused.
        InjaCompanyVerifyResultActivity rejected = route("/injaMine/injaCompanyVerifyResultActivity",
                InjaCompanyVerifyResultActivity.class);
        assertEquals(rejected.getString(R.string.inja_company_verify_manual_fail_title), text(rejected, R.id.tv_result));
        assertEquals("The business licence photo is blurred", text(rejected, R.id.tv_reject_reason));
        // Once rejected, the action button restarts the verification wizard.
        click(rejected, R.id.btn_ctrl);
        Intent restart = shadowOf(rejected).getNextStartedActivity();
        assertEquals(CompanyVerifyActivity.class.getName(), restart.getComponent().getClassName());
    }
}
