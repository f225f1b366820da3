/*
 * Browses an organisation tree one unit at a time, showing the current unit's members as a list
 * under a breadcrumb bar. Startup reads the tenant and department ids from the intent and asks
 * ContactActivityPresenter for that unit. Results are handled in onUnitInfo, the IContactActivity
 * callback this activity supplies as its own view through createView. Tapping a sub-unit row,
 * tapping a breadcrumb label and pressing back all reload through the same getUnitInfo call, each
 * preceded by showLoading. onUnitInfo dismisses that loading indicator. mUnitEmployees backs the
 * list, and mUnits holds the breadcrumb path from the last successful load.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.UnitEmployee;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.WatermarkView;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.adapter.OnItemClickListener;
import com.zennomex.yndt.contacts.adapter.UnitEmployeeAdapter;
import com.zennomex.yndt.contacts.presenter.ContactActivityPresenter;

import java.util.ArrayList;

/**
 * 展示组织架构和调用搜索的界面.
 */
public class ContactActivity extends BaseActivity<ContactActivityPresenter, IContactActivity> implements IContactActivity {

    private final static String TAG = "ContactActivity";

    public static final String EXTRA_TENANT_ID = "tenantId";
    public static final String EXTRA_DEPT_ID = "deptId";

    @BindView(R2.id.yndt_hscrollview_contact_nav)
    HorizontalScrollView horizontalScrollView;
    @BindView(R2.id.yndt_header_bar)
    HeaderBar headerBar;
    @BindView(R2.id.yndt_lyt_nav_container)
    LinearLayout lytNavContainer;
    @BindView(R2.id.yndt_rcv_list)
    RecyclerView rcvList;
    @BindView(R2.id.yndt_empty_view)
    EmptyView emptyView;

    /**
     * This list is handed to the adapter in init, and onItemClick indexes into it by adapter
     * position, so it must stay the same object.
     */
    private ArrayList<UnitEmployee> mUnitEmployees = new ArrayList<>();
    private String tenantId, deptId;
    private UnitEmployeeAdapter mUnitEmployeeAdapter;
    /**
     * The breadcrumb path, with the unit now shown as its last entry. It stays null until the
     * first successful load.
     */
    private ArrayList<ContactMain.Unit> mUnits;

    public static void startActivity(Activity activity, String tenantId, String deptId) {
        Intent intent = new Intent(activity, ContactActivity.class);
        intent.putExtra(EXTRA_TENANT_ID, tenantId);
        intent.putExtra(EXTRA_DEPT_ID, deptId);
        activity.startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_contact;
    }

    @Override
    protected ContactActivityPresenter createPresenter() {
        return new ContactActivityPresenter();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readIntent(getIntent());
        init();
    }

    private void init() {
        // Publishes the tenant id through a static field, so it is shared by every WatermarkView
        // rather than set on one instance.
        WatermarkView.tenantId = tenantId;
        mUnitEmployeeAdapter = new UnitEmployeeAdapter(this, mUnitEmployees);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mUnitEmployeeAdapter);
        mUnitEmployeeAdapter.setOnItemClickListener(onItemClickListener);
        showLoading();
        getPresenter().getUnitInfo(tenantId, deptId);
    }

    private void readIntent(Intent intent) {
        tenantId = intent.getStringExtra(EXTRA_TENANT_ID);
        deptId = intent.getStringExtra(EXTRA_DEPT_ID);
    }

    @OnClick(R2.id.yndt_rlt_search)
    void onSearchClick() {
        ContactSearchActivity.startActivity(ContactActivity.this);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // A row that carries a unit drills into that unit. Only a row without a unit is
            // treated as an employee, and a row with neither does nothing.
            UnitEmployee unitEmployee = mUnitEmployees.get(position);
            if (unitEmployee.getUnit() != null) {
                showLoading();
                getPresenter().getUnitInfo(tenantId, unitEmployee.getUnit().getUnitId());
            } else if (unitEmployee.getEmployee() != null) {
                EmployeeActivity.startActivity(ContactActivity.this, unitEmployee.getEmployee().getUserId(),
                        tenantId, unitEmployee.getEmployee().getEmployeeId(),
                        unitEmployee.getEmployee().getName(), false);
            }
        }
    };

    @Override
    public void onUnitInfo(boolean success, UnitInfo unitInfo, String message) {
        dismissLoading();
        if (success) {
            // The title is the current unit name. When that name is empty, the first breadcrumb
            // entry's name replaces it; with no entries the title stays empty.
            headerBar.setTitle(unitInfo.getCurrentUnitName());
            if (StringUtils.isEmpty(unitInfo.getCurrentUnitName()) && unitInfo.getUnitInfos().size() > 0) {
                headerBar.setTitle(unitInfo.getUnitInfos().get(0).getUnitName());
            }

            ArrayList<UnitEmployee> unitEmployees = getPresenter().getUnitEmployees(unitInfo);
            // The list is refilled in place rather than replaced, because the adapter was built on
            // this list object and onItemClick reads from it.
            mUnitEmployees.clear();
            mUnitEmployees.addAll(unitEmployees);
            mUnitEmployeeAdapter.notifyDataSetChanged();
            onNaveBar(unitInfo.getUnitInfos(), message);
            setEmptyView(unitEmployees.size() == 0);
        } else {
            // On failure the previous unit's rows and breadcrumb stay as they were; only the empty
            // view is made visible.
            Toast(message);
            setEmptyView(true);
        }
    }

    private void setEmptyView(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void onNaveBar(ArrayList<ContactMain.Unit> units, String message) {
        mUnits = units;
        // Close is shown only when the path has an entry above the current unit, which is the same
        // case in which back press climbs instead of leaving.
        headerBar.setCloseVisibility(mUnits.size() > 1);
        lytNavContainer.removeAllViews();

        // 联系人地址
        TextView textView = new TextView(this);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setText(Utils.getString(R.string.base_contact_address) + "  ");
        // The leading label leaves the whole screen instead of loading a unit.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lytNavContainer.addView(textView);

        // 地址
        for (int i = 0; i < mUnits.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.yndt_contact_right_arrow);
            lytNavContainer.addView(imageView);

            ContactMain.Unit itemUnit = units.get(i);
            TextView mUnitTv = new TextView(this);
            mUnitTv.setTextSize(14);
            // The last entry is the unit being shown, so it is greyed. Earlier entries use the
            // main colour as clickable links.
            if (i == mUnits.size() - 1) {
                mUnitTv.setTextColor(getResources().getColor(R.color.gray_9b));
            } else {
                mUnitTv.setTextColor(getResources().getColor(R.color.main_color));
            }
            mUnitTv.setText("  " + itemUnit.getUnitName() + "  ");
            // onUnitClick reads this unit id back from the tag, so the tag and the click handler
            // must stay in step.
            mUnitTv.setTag(itemUnit.getUnitId());
            lytNavContainer.addView(mUnitTv);
            mUnitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUnitClick(v);
                }
            });
        }

        // Posted so it runs after layout, when the measured widths include the labels just added.
        // For example, with a 900 px container inside a 720 px view, offset is 180 and the bar
        // scrolls to 240, bringing the current unit at the end into view.
        horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                int offset = lytNavContainer.getMeasuredWidth() - horizontalScrollView.getMeasuredWidth();
                horizontalScrollView.scrollTo(offset + 60, 0);
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Back climbs one level: for a path A, B, C it loads B. With one entry, or before any
        // successful load, it falls through to the normal back behaviour.
        if (mUnits != null && mUnits.size() > 1) {
            String tag = mUnits.get(mUnits.size() - 2).getUnitId();
            showLoading();
            getPresenter().getUnitInfo(tenantId, tag);
        } else {
            super.onBackPressedSupport();
        }
    }

    private void onUnitClick(View view) {
        // The tag is the unit id set in onNaveBar, so tapping the greyed current unit reloads it.
        String tag = (String) view.getTag();
        showLoading();
        getPresenter().getUnitInfo(tenantId, tag);
    }

    @Override
    protected IContactActivity createView() {
        return this;
    }
}
