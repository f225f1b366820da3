/*
 * Lists the user's tenants other than the master one and opens the organisation browser of the
 * tenant tapped. The tenants travel as a Gson JSON string in the intent, written by startActivity
 * and parsed back in onBindView.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.yndt.contacts.R;

import java.util.ArrayList;

/**
 * The user's tenants other than the master one; a tap opens that tenant's organisation browser.
 * The tenants travel as JSON in the intent.
 */
public class OtherTenantContactActivity extends BaseActivity {
    public static final String EXTRA_TENANTS = "extra_tenants";
    /**
     * Starts empty, so a missing or unparsable extra leaves an empty list instead of null.
     */
    private ArrayList<ContactMain> tenants = new ArrayList<>();

    public static void startActivity(Activity activity, ArrayList<ContactMain> tenants) {
        Intent intent = new Intent(activity, OtherTenantContactActivity.class);
        intent.putExtra(EXTRA_TENANTS, new Gson().toJson(tenants));
        activity.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_other_tenant;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Null when started without the extra; the list then stays empty.
        String json = getIntent().getStringExtra(EXTRA_TENANTS);
        if (json != null) {
            ArrayList<ContactMain> list = new Gson().fromJson(json, new TypeToken<ArrayList<ContactMain>>() {
            }.getType());
            if (list != null) tenants = list;
        }
        // Names are collected in tenant order, so a row's position also indexes tenants in the
        // click handler.
        ArrayList<String> names = new ArrayList<>();
        for (ContactMain tenant : tenants) {
            names.add(tenant.getTenantName());
        }
        ListView lvList = findViewById(R.id.yndt_lv_list);
        lvList.setAdapter(new ArrayAdapter<>(this, R.layout.yndt_contact_item_text, R.id.yndt_tv_name, names));
        // Opens the tapped tenant by its id, with null as the second argument.
        lvList.setOnItemClickListener((parent, view, position, id) ->
                ContactActivity.startActivity(this, tenants.get(position).getTenantId(), null));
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
