/*
 * Reads and saves the console card list stored as Gson JSON in SPConfig under a key built from the
 * current role id and the user id.
 */
package com.zennomex.inja_one_step_console.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_console.activity.IConsoleItemManagerActivity;
import com.zennomex.inja_one_step_console.bean.ConsoleData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConsoleItemManagerPresenter extends BasePresenter<IConsoleItemManagerActivity> {
    private Gson mGson = new Gson();
    private String userId = SPConfig.getString("sp_userid", "");
    /**
     * Set only by getConsoleItemList, so getConsoleItemList has to run before saveConsoleItemList
     * for both to use the same key.
     */
    private String roleId;
    /**
     * Returns an empty list when nothing is stored; otherwise every stored entry, open or closed,
     * with no settings entry appended.
     */
    public ArrayList<ConsoleData> getConsoleItemList() {
        ArrayList<ConsoleData> consoleItemList = new ArrayList<>();
        roleId = SPConfig.getString("current_role_id", "");
        String json = SPConfig.getString("SP_KEY_CONSOLE_ITEM_DATA" + roleId + userId, "");
        if (!StringUtils.isEmpty(json)) {
            Type listType = new TypeToken<ArrayList<ConsoleData>>() {}.getType();
           consoleItemList = mGson.fromJson(json, listType);
        }
        return consoleItemList;
    }

    /**
     * A null or empty list is stored as "", which readers treat as nothing cached.
     */
    public void saveConsoleItemList(ArrayList<ConsoleData> itemList) {
        if (itemList!=null&&itemList.size()>0){
            SPConfig.putString("SP_KEY_CONSOLE_ITEM_DATA" + roleId + userId,mGson.toJson(itemList));
        }else {
            SPConfig.putString("SP_KEY_CONSOLE_ITEM_DATA" + roleId+ userId, "");
        }
    }
}
