/*
 * Lets the user type a search key and lists the unit and employee hits in one RecyclerView. Text
 * changes are debounced through a Handler into search, which either clears the results for a blank
 * key or asks the presenter to search. The presenter answers through onUnitSearch and
 * onContactSearch, each filling its own list and then refreshing the list and the empty hint.
 * ResultAdapter reads both lists directly, with units at the top positions and employees after
 * them.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.ContactSearch;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.presenter.ContactSearchActPresenter;

import java.util.ArrayList;

/**
 * Searches units and employees of the user's tenants; units are listed before employees. A unit
 * opens the organisation browser at that unit, an employee opens the employee card.
 */
public class ContactSearchActivity extends BaseActivity<ContactSearchActPresenter, IContactSearchActivity> implements IContactSearchActivity {
    private EditText edtSearch;
    private TextView tvEmpty;
    /**
     * Filled only from the presenter callbacks and shown first by ResultAdapter; cleared on a
     * blank key or a first-page result.
     */
    private final ArrayList<ContactSearch.Unit> units = new ArrayList<>();
    private final ArrayList<ContactSearch.Employee> employees = new ArrayList<>();
    private ResultAdapter adapter;
    /**
     * Created on the main thread, so the posted search runs there and may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks can find and drop a pending search.
     */
    private final Runnable searchRunnable = this::search;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ContactSearchActivity.class));
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_search;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        edtSearch = findViewById(R.id.edt_search);
        tvEmpty = findViewById(R.id.yndt_tv_empty);
        RecyclerView rcvList = findViewById(R.id.yndt_rcv_list);
        findViewById(R.id.yndt_tv_cancel).setOnClickListener(v -> finish());
        adapter = new ResultAdapter();
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing quickly runs a single search 300 ms after the last key.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 300);
            }
        });
    }

    private void search() {
        // Trimmed, so a key of only spaces counts as blank.
        String key = edtSearch.getText().toString().trim();
        if (StringUtils.isEmpty(key)) {
            units.clear();
            employees.clear();
            adapter.notifyDataSetChanged();
            // The empty hint is hidden rather than shown, since a blank key means no search rather
            // than a search with no hits.
            tvEmpty.setVisibility(View.GONE);
            return;
        }
        getPresenter().search(key);
    }

    @Override
    public void onContactSearch(boolean initSearch, ContactSearch<ContactSearch.Employee> contactSearch, String errorMsg, String nextCursor, boolean success) {
        if (!success) {
            Toast(errorMsg);
            return;
        }
        // initSearch marks a first page, which replaces the employees; otherwise the page is
        // appended. A failure keeps the old list and only shows the message.
        if (initSearch) employees.clear();
        // A null result or null content adds nothing but still refreshes, so the empty hint can
        // appear.
        if (contactSearch != null && contactSearch.getContent() != null) {
            employees.addAll(contactSearch.getContent());
        }
        onResultChanged();
    }

    @Override
    public void onUnitSearch(boolean initSearch, ContactSearch<ContactSearch.Unit> contactSearch, String errorMsg, String nextCursor, boolean success) {
        if (!success) {
            Toast(errorMsg);
            return;
        }
        // Same rule as for employees, applied to the unit list only; each refresh shows what both
        // lists hold at that moment.
        if (initSearch) units.clear();
        if (contactSearch != null && contactSearch.getContent() != null) {
            units.addAll(contactSearch.getContent());
        }
        onResultChanged();
    }

    private void onResultChanged() {
        adapter.notifyDataSetChanged();
        // Shown only when both lists are empty; with 0 units and 2 employees it stays hidden.
        tvEmpty.setVisibility(units.isEmpty() && employees.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops a search still waiting out its delay, which would otherwise run on a finished
        // activity.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

    @Override
    protected ContactSearchActPresenter createPresenter() {
        return new ContactSearchActPresenter();
    }

    @Override
    protected IContactSearchActivity createView() {
        return this;
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(ContactSearchActivity.this).inflate(R.layout.yndt_contact_item_unit_employee, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Positions below units.size() are units and the rest are employees: with 2 units and
            // 3 employees, position 3 shows employee 1 (3 - 2).
            if (position < units.size()) {
                ContactSearch.Unit unit = units.get(position);
                holder.ivIcon.setImageResource(R.drawable.yndt_contact_icon_unit);
                holder.tvName.setText(unit.getUnitName());
                holder.tvSub.setText(unit.getTenantName());
                // Arrow visibility is set in both branches because holders are reused between unit
                // and employee rows.
                holder.ivArrow.setVisibility(View.VISIBLE);
                // The listener captures this unit, so it stays correct until the row is rebound
                // after the next change.
                holder.itemView.setOnClickListener(v ->
                        ContactActivity.startActivity(ContactSearchActivity.this, unit.getTenantId(), unit.getUnitId()));
            } else {
                ContactSearch.Employee employee = employees.get(position - units.size());
                holder.ivIcon.setImageResource(R.drawable.yndt_contact_icon_avatar);
                holder.tvName.setText(employee.getName());
                holder.tvSub.setText(employee.getTenantName());
                holder.ivArrow.setVisibility(View.GONE);
                // Opens the employee card with this hit's user, tenant and employee ids and its
                // name.
                holder.itemView.setOnClickListener(v ->
                        EmployeeActivity.startActivity(ContactSearchActivity.this, employee.getUserId(),
                                employee.getTenantId(), employee.getEmployeeId(), employee.getName(), false));
            }
        }

        @Override
        public int getItemCount() {
            return units.size() + employees.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvSub;
            ImageView ivArrow;

            Holder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.yndt_iv_icon);
                tvName = itemView.findViewById(R.id.yndt_tv_name);
                tvSub = itemView.findViewById(R.id.yndt_tv_sub);
                ivArrow = itemView.findViewById(R.id.yndt_iv_arrow);
            }
        }
    }
}
