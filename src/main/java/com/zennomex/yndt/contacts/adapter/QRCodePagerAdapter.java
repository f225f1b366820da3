/*
 * Makes one QRCodeFragment page for each QR code of the tenant and supplies tab views whose text
 * colour shows the selection. getCustomView builds a tab with the right starting colour, and
 * onTabSelectedListener recolours the tab text as the selection moves, so a TabLayout must use
 * both for the colours to follow. The tenant id is passed unchanged to every page.
 */
package com.zennomex.yndt.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.fragment.QRCodeFragment;

import java.util.List;

/**
 * One QRCodeFragment page per QR code of the tenant, with custom tab views whose text colour
 * follows the selection.
 */
public class QRCodePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<QRCodeInfo> qrCodes;
    private String tenantId;

    public QRCodePagerAdapter(Context context, FragmentManager fm, List<QRCodeInfo> qrCodes, String tenantId) {
        // With this behaviour only the page on screen is resumed; the others stay at most started.
        // The state adapter also drops fragments that leave the window and keeps only their saved
        // state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.qrCodes = qrCodes;
        this.tenantId = tenantId;
    }

    @Override
    public Fragment getItem(int position) {
        return QRCodeFragment.newInstance(qrCodes.get(position), tenantId);
    }

    @Override
    public int getCount() {
        return qrCodes == null ? 0 : qrCodes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return qrCodes.get(position).getQrCodeName();
    }

    public View getCustomView(int position, boolean selected) {
        // Inflated without a parent because the TabLayout attaches it when it becomes the tab's
        // custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.yndt_contact_tab_qrcode, null);
        TextView tvTitle = view.findViewById(R.id.yndt_tv_name);
        tvTitle.setText(getPageTitle(position));
        setSelected(tvTitle, selected);
        return view;
    }

    private void setSelected(TextView textView, boolean selected) {
        textView.setTextColor(context.getResources().getColor(selected ? R.color.yndt_tab_selected : R.color.yndt_tab_normal));
    }

    /**
     * Tabs without a custom view are skipped, so only tabs built with getCustomView change colour;
     * reselecting a tab changes nothing.
     */
    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                setSelected(tab.getCustomView().findViewById(R.id.yndt_tv_name), true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                setSelected(tab.getCustomView().findViewById(R.id.yndt_tv_name), false);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
