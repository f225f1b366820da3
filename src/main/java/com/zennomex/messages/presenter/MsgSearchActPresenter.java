package com.zennomex.messages.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.messages.activity.IMsgSearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search history of the message search, kept in SP as one string, each key followed by "&0&".
 */
public class MsgSearchActPresenter extends BasePresenter<IMsgSearchActivity> {
    private static final String SP_KEY = "sp_msg_search_keys";
    private static final int MAX = 10;

    public ArrayList<String> getHistorySearch() {
        ArrayList<String> keys = new ArrayList<>();
        String[] stored = SPConfig.getString(SP_KEY, "").split("&0&");
        if (stored.length > 0 && stored[0].length() > 0) {
            Collections.addAll(keys, stored);
        }
        return keys;
    }

    /**
     * Moves key to the front of tags (at most MAX, the oldest dropped) and stores them.
     */
    public void putHistorySearch(List<String> tags, String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        tags.remove(key);
        tags.add(0, key);
        while (tags.size() > MAX) {
            tags.remove(tags.size() - 1);
        }
        StringBuilder save = new StringBuilder();
        for (String tag : tags) {
            save.append(tag).append("&0&");
        }
        SPConfig.putString(SP_KEY, save.toString());
    }

    public void clearHistorySearch(List<String> tags) {
        SPConfig.putString(SP_KEY, "");
    }
}
