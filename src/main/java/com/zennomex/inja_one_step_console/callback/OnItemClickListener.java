package com.zennomex.inja_one_step_console.callback;

/**
 * Click on a list row, reported by its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
