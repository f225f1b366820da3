/*
 * Backs the contact home screen's expandable list. Each ContactBean's type picks its group view
 * and which of its lists supplies children: 0 and 3 have none, 1 shows the company's departments
 * and 2 the often-used contacts. Group and child views are recycled through convertView and filled
 * from the bean at the group position.
 */
package com.zennomex.yndt.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.ContactBean;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.yndt.contacts.R;

import java.util.List;

/**
 * The contact home list. Group types: 0 an "other" entry (other tenants, my groups), 1 the own
 * company with its departments as children, 2 the often-used contacts as children, 3 a spacer.
 */
public class ContactAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ContactBean> data;

    public ContactAdapter(Context context, List<ContactBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupTypeCount() {
        // Must cover every type getGroupType can return, 0 to 3, so recycled views are only reused
        // for groups of the same type.
        return 4;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return data.get(groupPosition).getType();
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ContactBean bean = data.get(groupPosition);
        if (bean.getType() == 1 && bean.getContactCompany() != null && bean.getContactCompany().getUnits() != null) {
            return bean.getContactCompany().getUnits().size();
        }
        if (bean.getType() == 2 && bean.getContactOften() != null && bean.getContactOften().getOftenContacts() != null) {
            return bean.getContactOften().getOftenContacts().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ContactBean bean = data.get(groupPosition);
        if (bean.getType() == 1) return bean.getContactCompany().getUnits().get(childPosition);
        if (bean.getType() == 2) return bean.getContactOften().getOftenContacts().get(childPosition);
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ContactBean bean = data.get(groupPosition);
        // A spacer gets its own layout and no binding; the type-count rule above keeps a spacer
        // view from being reused for a normal group.
        if (bean.getType() == 3) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_space, parent, false);
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_group, parent, false);
        }
        ImageView ivIcon = convertView.findViewById(R.id.yndt_iv_icon);
        TextView tvName = convertView.findViewById(R.id.yndt_tv_name);
        if (bean.getType() == 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(bean.getContactOther().getResIcon());
            tvName.setText(bean.getContactOther().getTitle());
        } else if (bean.getType() == 1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.yndt_contact_icon_unit);
            tvName.setText(bean.getContactCompany().getOrganizationName());
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(bean.getContactOften().getResId());
            tvName.setText(bean.getContactOften().getTitle());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_unit_employee, parent, false);
        }
        ImageView ivIcon = convertView.findViewById(R.id.yndt_iv_icon);
        TextView tvName = convertView.findViewById(R.id.yndt_tv_name);
        TextView tvSub = convertView.findViewById(R.id.yndt_tv_sub);
        ImageView ivArrow = convertView.findViewById(R.id.yndt_iv_arrow);
        ContactBean bean = data.get(groupPosition);
        if (bean.getType() == 1) {
            ivIcon.setImageResource(R.drawable.yndt_contact_icon_unit);
            tvName.setText(bean.getContactCompany().getUnits().get(childPosition).getDeptName());
            tvSub.setVisibility(View.GONE);
            // Department rows show an arrow and no sub line; contact rows show the tenant name and
            // no arrow, and both are set each time because views are reused.
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            OftenContact contact = bean.getContactOften().getOftenContacts().get(childPosition);
            ImageLoadUtils.loadImage(ivIcon, contact.getAvatar(), R.drawable.yndt_contact_icon_avatar);
            tvName.setText(contact.getNickName());
            tvSub.setText(contact.getTenantName());
            tvSub.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the list's child click listener.
        return true;
    }
}
