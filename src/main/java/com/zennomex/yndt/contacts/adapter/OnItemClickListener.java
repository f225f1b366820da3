package com.zennomex.yndt.contacts.adapter;

/**
 * Row click of the contact lists.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
