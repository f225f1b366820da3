package com.zennomex.baselibrary.contact.adpter;

/**
 * Called with the adapter position of the item that was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
