/*
 * DiffUtil callback that compares an old and a new list of Application menu entries so an adapter
 * can be sent specific change events instead of a full refresh. DiffUtil reads the two sizes first
 * and then asks areItemsTheSame about candidate pairs. A null list counts as empty.
 */
package com.zennomex.inja_one_step_console.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.utils.StringUtils;

import java.util.ArrayList;

public class InjaApplicationDiff extends DiffUtil.Callback {
    private ArrayList<Application> mOldDatas;

    private ArrayList<Application> mNewDatas;

    public InjaApplicationDiff(ArrayList<Application> oldDatas, ArrayList<Application> newDatas) {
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

    /**
     * Two entries match only when the old entry's id, name, icon, code and resource each pass
     * StringUtils.isEmpty as non-empty and each equal the new entry's value. For example, if the
     * id and name are the same but the icon has changed, this yields false, so DiffUtil reports a
     * removal plus an insertion rather than an update.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldDatas != null && mNewDatas != null
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getMenuId())
                && mOldDatas.get(oldItemPosition).getMenuId().equals(mNewDatas.get(newItemPosition).getMenuId())
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getMenuName())
                && mOldDatas.get(oldItemPosition).getMenuName().equals(mNewDatas.get(newItemPosition).getMenuName())
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getMenuIcon())
                && mOldDatas.get(oldItemPosition).getMenuIcon().equals(mNewDatas.get(newItemPosition).getMenuIcon())
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getMenuCode())
                && mOldDatas.get(oldItemPosition).getMenuCode().equals(mNewDatas.get(newItemPosition).getMenuCode())
                && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getMenuResource())
                && mOldDatas.get(oldItemPosition).getMenuResource().equals(mNewDatas.get(newItemPosition).getMenuResource());
    }

    /**
     * Always false, so every matched pair is reported as changed and its row is rebound.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }
}
