/*
 * Popup window that lists organizations below a search bar; it reports the tapped one to a
 * listener and then closes. Two lists are kept. allTenantUserInfos holds the full copy of the
 * input, while mTenantUserInfos, the list object the adapter displays, is refilled in place by
 * search with the matching entries. Search runs on every text change and on the keyboard's search
 * action.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.adpter.InjaTenantSelectAdapter;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.contact.adpter.OnOrgClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

public class InjaSelectPopWindow extends PopupWindow {
    /**
     * The adapter holds this exact object, so the list must be changed in place and never
     * replaced.
     */
    private ArrayList<InjaOrganization> mTenantUserInfos = new ArrayList<>();
    private ArrayList<InjaOrganization> allTenantUserInfos = new ArrayList<>();
    private RecyclerView rvTenant;
    private InjaTenantSelectAdapter adapter;
    private InjaSearchBar searchBar;

    public InjaSelectPopWindow(Context context, ArrayList<InjaOrganization> datas, String separator, OnOrgClickListener onOrgClickListener) {
        mTenantUserInfos.clear();
        // Both lists start as separate copies of datas, so later filtering changes neither the
        // caller's list nor the full copy.
        mTenantUserInfos.addAll(datas);
        allTenantUserInfos.clear();
        allTenantUserInfos.addAll(datas);
        View view = LayoutInflater.from(context).inflate(R.layout.inja_select_pop, null);
        rvTenant = view.findViewById(R.id.rv_tenant);
        rvTenant.setLayoutManager(new LinearLayoutManager(context));
        rvTenant.setHasFixedSize(true);
        adapter = new InjaTenantSelectAdapter(mTenantUserInfos, separator, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onOrgClickListener != null) {
                    // position indexes the filtered list. If the filter shows only "B Co", a tap
                    // on row 0 passes "B Co" and not the first item of datas.
                    onOrgClickListener.onOrgClick(mTenantUserInfos.get(position));
                }
                dismiss();
            }
        });
        rvTenant.setAdapter(adapter);
        searchBar = view.findViewById(R.id.search_bar);
        searchBar.setListener(new InjaSearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String text) {
                search(text);
            }

            @Override
            public void onEditorAction(int actionId, String text) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search(text);
                }
            }
        });
        // With more than 4 entries the list is held at 220dp and scrolls; with 4 or fewer it keeps
        // the layout's height.
        if (datas != null && datas.size() > 4) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvTenant.getLayoutParams();
            layoutParams.height = Utils.dp2px(220);
            rvTenant.setLayoutParams(layoutParams);
        }
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus lets the search field inside the popup receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Utils.getColor(R.color.translucent)));
    }

    /**
     * Rebuilds the visible list from the full copy on every call, so each search is run against
     * all entries, not against the previous result.
     */
    private void search(String text) {
        mTenantUserInfos.clear();
        // Empty text restores every entry.
        if(StringUtils.isEmpty(text)){
            mTenantUserInfos.addAll(allTenantUserInfos);
        }else{
            if(mTenantUserInfos != null && allTenantUserInfos != null && allTenantUserInfos.size() > 0){
                for(InjaOrganization organization : allTenantUserInfos){
                    // This is a case-sensitive substring match. For example, "Bei" matches
                    // "Beijing Co" but not "beijing co".
                    if(organization.getTenantName().contains(text)){
                        mTenantUserInfos.add(organization);
                    }
                }
            }
        }
        // The whole list may have changed, so a full refresh is used.
        adapter.notifyDataSetChanged();
    }
}
