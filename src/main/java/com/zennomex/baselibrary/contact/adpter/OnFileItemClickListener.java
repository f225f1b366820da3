/*
 * Lets a list report taps and delete requests on a SupChangeQualified entry, together with its
 * position.
 */
package com.zennomex.baselibrary.contact.adpter;

import com.zennomex.baselibrary.bean.SupChangeQualified;

public interface OnFileItemClickListener {
    void onItemClick(int pos, SupChangeQualified supChangeQualified);

    void onItemDelete(int pos, SupChangeQualified supChangeQualified);
}
