/*
 * Paged search callbacks for employees and for units, each carrying the results, an error message,
 * the next page cursor, a success flag, and a first-search flag.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.ContactSearch;

public interface IContactSearchActivity extends IBaseActivity {
    void onContactSearch(boolean initSearch, ContactSearch<ContactSearch.Employee> contactSearch, String errorMsg, String nextCursor, boolean success);

    void onUnitSearch(boolean initSearch, ContactSearch<ContactSearch.Unit> contactSearch, String errorMsg, String nextCursor, boolean success);
}
