package com.zennomex.inja_one_step_message.adapter;

/**
 * Row click of the message lists.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
