/*
 * Opens a screen that hosts a tip fragment for binding a phone number. The caller starts it for a
 * result and passes the number as an extra. onBindView reads that extra back, then places a
 * BindPhoneTipFragment built from the number in the container view.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.fragment.BindPhoneTipFragment;

public class BindPhoneActivity extends BaseActivity {
    private static final String PHONE = "PHONE";
    private String phone;

    public static void startActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(PHONE, phone);
        // The caller's onActivityResult gets request code 2 when this screen returns.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_activity_bind_phone;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // This must run before the fragment is created; otherwise the fragment is built with a
        // null phone.
        readIntent(getIntent());
        loadRootFragment(R.id.yndt_flt_container, BindPhoneTipFragment.newInstance(phone));
    }

    private void readIntent(Intent intent) {
        phone = intent.getStringExtra(PHONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
