/*
 * Drives the company verification wizard under Robolectric to its supplier page (identity VENDOR)
 * and checks what the backend keeps. toSupplierPage signs a user in, ties them to a new tenant and
 * opens the wizard by its route. It then uploads a licence picture, runs the company check, ticks
 * VENDOR and fills business nature and delivery scope, and both tests start from the page it
 * returns. pickBusinessType and photoFromAlbum then act on that page. The tests compare the
 * wizard's flow state with the qualification and file list that SupplierApi reports for the tenant
 * that toSupplierPage stored.
 */
package com.zennomex.inja_one_step_mine.verify;

import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.click;
import static com.zennomex.inja_one_step_mine.bank.BankCardJobsTest.routerOnThisApp;
import static com.zennomex.inja_one_step_mine.bank.InvoiceTitleJobsTest.homeCachesCompanyStatus;
import static com.zennomex.inja_one_step_mine.verify.PersonVerifyJobsTest.pickInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.fragment.InjaSuppliersFragment;
import com.zennomex.testing.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import backend.Store;
import backend.SupplierApi;
import backend.VerifyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The wizard's supplier page (identity VENDOR): business nature and delivery scope from the
 * dictionaries, the business-type picker whose categories mark the attachments they require, an
 * attachment uploaded under its group's UUID, and the qualification submitted with them.
 */
@RunWith(RobolectricTestRunner.class)
public class SuppliersJobsTest {

    /**
     * Set by toSupplierPage and read afterwards to query SupplierApi, so a test must open the
     * supplier page before it reads this field.
     */
    private Store.Tenant tenant;

    /** Opens the wizard from its route, fills step 1 (licence photo, company check), chooses VENDOR. */
    private CompanyVerifyActivity toSupplierPage(String phone, String creditCode) throws Exception {
        // The company check later looks the credit code up in this registry entry and copies its
        // address into the details field, which is what the wait after btn_check_company looks
        // for; the two addresses must stay equal.
        VerifyApi.registerInRegistry(creditCode, "Supply Co " + phone, "Li Na", "8 Harbour Road, Shenzhen", "500", "Trade");
        Store.User user = TestSupport.signIn(phone, "Supply Admin");
        tenant = TestSupport.backend().store.addTenant("Supply Co " + phone);
        user.tenantIds.add(tenant.id);
        // The new tenant becomes the current one and the user id goes into preferences, so the
        // wizard's calls are made for this tenant.
        Hippius.putConfig("inja_current_tenant_id", String.valueOf(tenant.id));
        SPConfig.putString("sp_userid", String.valueOf(user.id));
        // Camera and storage permissions are granted up front, so choosing a picture leads to a
        // chooser intent and not a permission prompt; photoFromAlbum depends on that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        homeCachesCompanyStatus(tenant.id);
        routerOnThisApp();
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyActivity").navigation();
        // Under Robolectric the route only records the intent it would start, so the wizard is
        // built from that intent and receives the route's extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CompanyVerifyActivity wizard = Robolectric.buildActivity(CompanyVerifyActivity.class, intent).setup().get();
        // The card type label reads "Business licence" only once the dictionaries have arrived, so
        // it marks the end of the first load.
        TestSupport.await("dictionaries", () -> "Business licence".equals(text(wizard, R.id.tv_card_type_content)));

        photoFromAlbum(wizard, R.id.iv_company_photo_bg);
        // The upload is asynchronous; the credentials picture URL is set only when its answer
        // lands.
        TestSupport.await("licence uploaded", () -> wizard.getCompanyVerifyStatus().getCredentialsPictureUrl() != null);
        Thread.sleep(300); // the page redraws at most once in 200 ms (BaseFragment.isFastClick); a user types slower
        ((EditText) wizard.findViewById(R.id.edit_company_name)).setText("Supply Co " + phone);
        ((EditText) wizard.findViewById(R.id.edit_social_credit_code)).setText(creditCode);
        ((EditText) wizard.findViewById(R.id.edit_legal_person)).setText("Li Na");
        // The check's answer fills the details address from the registry, and the wait below
        // blocks until it does before the step is left.
        click(wizard, R.id.btn_check_company);
        TestSupport.await("details", () -> "8 Harbour Road, Shenzhen".equals(text(wizard, R.id.edit_details_address)));
        click(wizard, R.id.btn_next_step);

        CheckBox vendor = wizard.findViewById(R.id.cb_supplier);
        TestSupport.await("qualification step", vendor::isShown);
        vendor.setChecked(true);
        click(wizard, R.id.btn_next_step);
        // The supplier page is shown once the qualification step has accepted VENDOR and the
        // business nature field becomes visible.
        TestSupport.await("supplier page", () -> wizard.findViewById(R.id.tv_business_nature_content).isShown());
        // business nature and delivery scope, each from its dictionary
        click(wizard, R.id.tv_business_nature_content);
        // Entry 0 of the business nature dictionary is saved as MANUFACTURER, which the first test
        // asserts.
        pickInSheet(wizard, "InjaListSelectDialog", 0);
        click(wizard, R.id.tv_scope_of_delivery_services_content);
        // Entry 1 of the delivery scope dictionary shows as "Within the province" and is saved as
        // PROVINCE.
        pickInSheet(wizard, "InjaListSelectDialog", 1);
        assertEquals("Within the province", text(wizard, R.id.tv_scope_of_delivery_services_content));
        return wizard;
    }

    private static String text(Activity a, int id) {
        // Casts the view to TextView, so an id that names another kind of view throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void photoFromAlbum(CompanyVerifyActivity wizard, int id) throws Exception {
        // The file name includes the view id, so the licence picture and the attachment picture
        // are separate files in the cache directory.
        File png = new File(wizard.getCacheDir(), "photo" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(wizard, id);
        // The second entry of the click sheet is taken; it leads to a chooser intent started for a
        // result.
        pickInSheet(wizard, "InjaListClickDialog", 1);
        Intent chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        // Earlier intents started for a result are skipped until the chooser appears; if none is
        // recorded, the lookup returns null and reading its intent throws.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(wizard).getNextStartedActivityForResult().intent;
        }
        // The answer is delivered against the chooser intent, so the activity's result handling
        // receives the file URI of the PNG written above.
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Checks the root category at a position of the business-type picker and confirms. */
    private static void pickBusinessType(CompanyVerifyActivity wizard, int position) {
        click(wizard, R.id.tv_type_of_business_content);
        // Runs the main looper so the dialog fragment is attached and has a view before it is
        // looked up by tag.
        TestSupport.idle();
        DialogFragment sheet = (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("InjaSelectBusinessTypeDialog");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_business_type);
        // A RecyclerView creates no view holders until it is measured and laid out; a 1000 by 2000
        // box gives the rows room, because findViewHolderForAdapterPosition returns null for a row
        // that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_check).performClick();
        // Confirming with tv_ok applies the checked category to the page; the looper run below
        // lets the page react.
        sheet.getView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void supplierQualificationIsSubmittedWithItsAttachment() throws Exception {
        CompanyVerifyActivity wizard = toSupplierPage("13700000801", "91030158FJ5STP4563");
        // "Office supplies" requires the account licence: its title is marked required
        pickBusinessType(wizard, 1);
        // The expected title is inja_must_input formatted with the attachment label; the page
        // switches to it once the chosen category requires an attachment.
        String required = String.format(wizard.getString(R.string.inja_must_input), wizard.getString(R.string.inja_company_attachment));
        TestSupport.await("required attachment marked", () -> required.equals(text(wizard, R.id.tv_company_info_photo)));

        photoFromAlbum(wizard, R.id.tv_company_info_attachment);
        RecyclerView files = wizard.findViewById(R.id.rv_company_info_attachment);
        // One row in the attachment list means the upload answered and the file was added.
        TestSupport.await("attachment uploaded", () -> files.getAdapter().getItemCount() == 1);
        // the upload's OCR answer is written onto the attachment (the stand-in reads no text)
        Field imgs = InjaSuppliersFragment.class.getDeclaredField("companyInfoImgs");
        imgs.setAccessible(true);
        // The supplier fragment is found among the wizard's fragments; get() throws if it is not
        // attached.
        Object page = wizard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InjaSuppliersFragment).findFirst().get();
        TestSupport.await("ocr", () -> {
            try {
                return "FAIL".equals(((List<SupChangeQualified>) imgs.get(page)).get(0).getOcrStatus());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Next saves the qualification; the button then reads the face verification label, which
        // marks the verification method step.
        click(wizard, R.id.btn_next_step);
        TestSupport.await("verification method step", () -> wizard.getString(R.string.inja_do_face_verify)
                .equals(((Button) wizard.findViewById(R.id.btn_next_step)).getText().toString()));
        assertEquals("AUTH_WAY", wizard.getCompanyVerifyStatus().getFlowProcess());
        assertEquals("[VENDOR]", String.valueOf(wizard.getCompanyVerifyStatus().getQualificationCodeList()));
        JsonObject saved = SupplierApi.qualification(tenant.id);
        JsonObject business = saved.getAsJsonObject("changeBussiness");
        // These values follow from the picks: nature entry 0 gives MANUFACTURER, scope entry 1
        // gives PROVINCE, business type 1 gives OFFICE_SUPPLIES, and its attachment is saved as
        // ACCOUNT_LICENSE with the FAIL OCR status seen above.
        assertEquals("MANUFACTURER", business.get("businessNature").getAsString());
        assertEquals("PROVINCE", business.get("deliveryServiceScope").getAsString());
        assertEquals("OFFICE_SUPPLIES", business.getAsJsonArray("supChangeCategoryList").get(0).getAsJsonObject()
                .get("categoryCode").getAsString());
        assertEquals("ACCOUNT_LICENSE", saved.getAsJsonArray("supChangeQualifiedList").get(0).getAsJsonObject()
                .get("documentType").getAsString());
        assertEquals("FAIL", saved.getAsJsonArray("supChangeQualifiedList").get(0).getAsJsonObject()
                .get("ocrStatus").getAsString());
        // Exactly one file is stored for the tenant: the attachment.
        assertEquals(1, SupplierApi.fileNames(tenant.id).size());

        // back to the supplier page: the saved attachment is deleted on the platform
        wizard.onBackPressed();
        TestSupport.idle(); // past the next button's double-tap guard
        // Back leads to the step before the supplier page, and next from there opens the supplier
        // page again with the saved attachment listed.
        click(wizard, R.id.btn_next_step);
        TestSupport.await("supplier page again", files::isShown);
        // The list is laid out so that row 0 has a view holder whose delete icon can be clicked.
        files.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1000, 500);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        TestSupport.await("attachment deleted", () -> files.getAdapter().getItemCount() == 0);
        // Deleting the row also removes the file from the tenant's stored files.
        assertTrue(SupplierApi.fileNames(tenant.id).isEmpty());
    }

    @Test
    public void missingTypeOfBusinessOrRequiredAttachmentStopsThePage() throws Exception {
        // Starts from the same supplier page but with another phone number and credit code, so a
        // separate tenant is used.
        CompanyVerifyActivity wizard = toSupplierPage("13700000802", "91334057DK9GRV7942");
        // With no business type chosen, next only shows a toast: nothing is saved and the flow
        // stays at QUALIFICATION.
        click(wizard, R.id.btn_next_step);
        assertEquals(String.format(wizard.getString(R.string.inja_need_input), wizard.getString(R.string.inja_type_of_business)),
                ShadowToast.getTextOfLatestToast());
        assertNull(SupplierApi.qualification(tenant.id));
        assertEquals("QUALIFICATION", wizard.getCompanyVerifyStatus().getFlowProcess());

        // a type whose required attachment was not uploaded: the platform's file check keeps the page
        pickBusinessType(wizard, 1);
        // Now a type that requires an attachment is picked but no file is uploaded, so the
        // backend's file check rejects the save.
        click(wizard, R.id.btn_next_step);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        TestSupport.await("file check", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ACCOUNT_LICENSE"));
        assertEquals("QUALIFICATION", wizard.getCompanyVerifyStatus().getFlowProcess());
        // The button still reads the plain next label rather than the face verification label, so
        // the step did not advance.
        assertEquals(wizard.getString(R.string.base_next_step), text(wizard, R.id.btn_next_step));
        assertTrue(SupplierApi.fileNames(tenant.id).isEmpty());
    }
}
