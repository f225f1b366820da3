package com.zennomex.inja_one_step_message.adapter;

/**
 * Row click and long press of the message group lists.
 */
public interface OnLongItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
