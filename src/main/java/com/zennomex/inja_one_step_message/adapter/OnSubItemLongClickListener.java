package com.zennomex.inja_one_step_message.adapter;

/**
 * Clicks and long presses on a message row and on the cards inside it (rich-text and link
 * messages carry several cards; subChildPosition is the card index).
 */
public interface OnSubItemLongClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);

    void onChildClickListener(int childPosition, int subChildPosition);

    void onChildLongClickListener(int position, int subChildPosition);
}
