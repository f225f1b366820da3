/*
 * DiffUtil callback for two lists of ConsoleData sections that matches items by title, type and
 * open flag, treating a null list as empty.
 */
package com.zennomex.inja_one_step_console.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_console.bean.ConsoleData;

import java.util.ArrayList;

public class InjaConsoleDataDiff extends DiffUtil.Callback {
    private ArrayList<ConsoleData> mOldDatas;
    private ArrayList<ConsoleData> mNewDatas;

    public InjaConsoleDataDiff(ArrayList<ConsoleData> oldDatas, ArrayList<ConsoleData> newDatas) {
        mOldDatas = oldDatas;
        mNewDatas = newDatas;
    }

    @Override
    public int getOldListSize() {
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A pair matches only if the old title and type are non-empty per StringUtils.isEmpty,
        // both equal the new item's values, and the open flags agree. Toggling isOpen on an
        // otherwise identical section therefore becomes a remove plus insert rather than an
        // update.
        return mOldDatas != null && mOldDatas.size()>0 && mNewDatas != null && mNewDatas.size()>0
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getTitle())
                && mOldDatas.get(oldItemPosition).getTitle().equals(mNewDatas.get(newItemPosition).getTitle())
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getType())
                && mOldDatas.get(oldItemPosition).getType().equals(mNewDatas.get(newItemPosition).getType())
                && mOldDatas.get(oldItemPosition).isOpen() == mNewDatas.get(newItemPosition).isOpen();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning false makes DiffUtil report a change for every matched pair.
        return false;
    }
}
