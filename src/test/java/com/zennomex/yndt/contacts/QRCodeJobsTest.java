/*
 * Robolectric tests that open MyQRCodeActivity for one tenant against the shared in-memory backend
 * and wait for its asynchronous work to settle. The first test waits for one tab per code added
 * for the tenant and checks that the drawn bitmap decodes to the string the server issued. It then
 * presses save and share and switches pages to request the second code. The second test checks
 * that a tenant the user has not joined is refused with a toast and no tabs. Native graphics mode
 * gives real bitmap pixels, which the decode step needs.
 */
package com.zennomex.yndt.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import backend.ContactsApi;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.QRCodeUtil;
import com.zennomex.testing.TestSupport;
import com.zennomex.yndt.contacts.activity.MyQRCodeActivity;
import com.zennomex.yndt.contacts.fragment.QRCodeFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The QR-code card: the tenant's codes as tabs, each issued by the server and
 * drawn through QRCodeProvider (/qrcode/qrcodeprovider), saved and shared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeJobsTest {

    static MyQRCodeActivity open(long tenantId) {
        // The tenant id is passed as a String extra, not a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class)
                .putExtra(MyQRCodeActivity.TENANT_ID, String.valueOf(tenantId));
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so its views lay out and draw.
        return Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().visible().get();
    }

    static QRCodeFragment page(MyQRCodeActivity activity, String name) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet are skipped. The tip is matched by prefix,
            // so a name only has to start the tip text.
            if (f instanceof QRCodeFragment && f.getView() != null
                    && ((TextView) f.getView().findViewById(R.id.yndt_tv_tip)).getText().toString().startsWith(name)) {
                return (QRCodeFragment) f;
            }
        }
        // Null means no loaded page matches yet; the await loops in the tests poll until one does.
        return null;
    }

    @Test
    public void cardShowsServerCodesSavesAndShares() {
        // Each test seeds with its own suffix, because the backend is started once per JVM and its
        // store is shared by all tests.
        ContactsJobsTest.Org org = ContactsJobsTest.seed("0010005");
        ContactsApi.addQRCode(org.company.id, "card", "My card", "{\"user\":\"${userId}\",\"emp\":\"${employeeNum}\"}", List.of("save", "share"));
        ContactsApi.addQRCode(org.company.id, "visit", "Visitor pass", "${userId}", List.of("save"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MyQRCodeActivity activity = open(org.company.id);
        TabLayout tabs = activity.findViewById(R.id.yndt_tab_menu);
        // One tab is expected for each addQRCode call above.
        TestSupport.await("code tabs", () -> tabs.getTabCount() == 2);
        TestSupport.await("first code drawn", () -> page(activity, "My card") != null
                && ((ImageView) page(activity, "My card").getView().findViewById(R.id.yndt_iv_qrcode)).getDrawable() instanceof BitmapDrawable);
        QRCodeFragment card = page(activity, "My card");
        Bitmap drawn = ((BitmapDrawable) ((ImageView) card.getView().findViewById(R.id.yndt_iv_qrcode)).getDrawable()).getBitmap();
        String issued = ContactsApi.ISSUED.get(org.ann.id).get(0);
        // The drawn bitmap must decode to exactly the first string the server issued for the user,
        // so drawing does not change the content.
        assertEquals(issued, QRCodeUtil.syncDecodeQRCode(drawn));
        // The template's placeholders are filled in: ${userId} becomes the user's id and
        // ${employeeNum} an empty string.
        assertTrue(issued, issued.endsWith("{\"user\":\"" + org.ann.id + "\",\"emp\":\"\"}"));

        // Buttons follow the order of the action list given to addQRCode, so btn_0 saves and btn_1
        // shares.
        card.getView().findViewById(R.id.yndt_tv_btn_0).performClick();
        TestSupport.await("saved", () -> ShadowToast.getTextOfLatestToast() != null);
        // Removing the toast's prefix leaves the saved file's path, and that file must not be
        // empty.
        String saved = ShadowToast.getTextOfLatestToast().replace("Picture saved at ", "");
        assertTrue(saved, new File(saved).length() > 0);

        card.getView().findViewById(R.id.yndt_tv_btn_1).performClick();
        TestSupport.await("share board", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clicking the share board's first list entry must start an ACTION_SENDTO intent.
        MineJobsTest.listOf(ShadowDialog.getLatestDialog()).performItemClick(null, 0, 0);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());

        ((ViewPager) activity.findViewById(R.id.yndt_v_pager)).setCurrentItem(1);
        // Moving to the second page makes the app request that page's code, which raises the
        // user's issued count to two.
        TestSupport.await("second code", () -> ContactsApi.ISSUED.get(org.ann.id).size() == 2);
    }

    @Test
    public void codeOfATenantNotJoinedIsRefused() {
        ContactsJobsTest.Org org = ContactsJobsTest.seed("0010006");
        // The new tenant is created in the store, but the seeded user is never added to it.
        backend.Store.Tenant foreign = TestSupport.backend().store.addTenant("Initech 0010006");
        ContactsApi.addQRCode(foreign.id, "card", "Card", "${userId}", List.of("save"));
        MyQRCodeActivity activity = open(foreign.id);
        TestSupport.await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not a member of Initech 0010006", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.yndt_tab_menu)).getTabCount());
    }
}
