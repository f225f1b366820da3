/*
 * Builds the fixed content for the help center screen: four manual entries, each an icon drawable
 * paired with a title from string resources, and four question strings. Nothing is fetched or
 * cached, and each call makes a new list.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaOperatingManualItem;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.IHelpCenterActivity;

import java.util.ArrayList;

public class HelpCenterPresenter extends BasePresenter<IHelpCenterActivity> {

    public ArrayList<InjaOperatingManualItem> getItemList() {
        ArrayList<InjaOperatingManualItem> list = new ArrayList<>();
        // Entries are added in the order register and login, efficiency tools, connecting, other.
        // Titles are resolved through Utils.getString on each call.
        list.add(new InjaOperatingManualItem(R.drawable.inja_register_and_login, Utils.getString(R.string.inja_help_register_login)));
        list.add(new InjaOperatingManualItem(R.drawable.inja_efficiency_tools, Utils.getString(R.string.inja_help_efficiency_tools)));
        list.add(new InjaOperatingManualItem(R.drawable.inja_connecting, Utils.getString(R.string.inja_help_connecting)));
        list.add(new InjaOperatingManualItem(R.drawable.inja_other, Utils.getString(R.string.inja_help_other)));
        return list;
    }

    /**
     * Returns four string literals in a fresh list; they are not read from resources.
     */
    public ArrayList<String> getQuestionList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("问题1xxxx");
        list.add("问题2xxxxxxx");
        list.add("问题3xxxxx");
        list.add("问题4xxxxxxxxxxxxxx");
        return list;
    }

}
