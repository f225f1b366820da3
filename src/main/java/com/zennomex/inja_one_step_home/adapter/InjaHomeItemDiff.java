/*
 * Compares two lists of home items so RecyclerView's DiffUtil can work out which rows to insert,
 * remove or rebind. An old and a new item count as the same only when the old item's title,
 * describe text and image URL are all non-empty and each equals the new item's value. Contents are
 * never reported equal, so every matched pair is also rebound. A null list is treated as empty.
 */
package com.zennomex.inja_one_step_home.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.utils.StringUtils;

import java.util.ArrayList;

/**
 * The callback keeps the two list references it is given, so the lists should not change while
 * DiffUtil is calculating.
 */
public class InjaHomeItemDiff extends DiffUtil.Callback{
    private ArrayList<InjaHomeItemBean> mOldDatas;
    private ArrayList<InjaHomeItemBean> mNewDatas;

    public InjaHomeItemDiff(ArrayList<InjaHomeItemBean> mOldDatas, ArrayList<InjaHomeItemBean> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        // A null old list gives size 0, so every new item is reported as an insertion.
        return  mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // If either list is null, no pair can match and the method falls through to false.
        if(mOldDatas != null && mNewDatas != null){
            //如果title、describe、imgUrl都不为空且都相同 则相同
            if( !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getTitle())
                    && mOldDatas.get(oldItemPosition).getTitle().equals(mNewDatas.get(newItemPosition).getTitle())
                    && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getDescribe())
                    && mOldDatas.get(oldItemPosition).getDescribe().equals(mNewDatas.get(newItemPosition).getDescribe())
                    && !StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getImgUrl())
                    && mOldDatas.get(oldItemPosition).getImgUrl().equals(mNewDatas.get(newItemPosition).getImgUrl())
            ){
                // Example: old ("Tips", "Daily", "a.png") against new ("Tips", "Daily", "a.png")
                // matches, but an empty old title against the same new item does not. Every branch
                // below this one returns false.
                return true;
            }else if(StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getTitle())
                    && !StringUtils.isEmpty(mNewDatas.get(newItemPosition).getTitle())){
                return false;
            }else if(StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getDescribe())
                    && !StringUtils.isEmpty(mNewDatas.get(newItemPosition).getDescribe())){
                return false;
            }else if(StringUtils.isEmpty(mOldDatas.get(oldItemPosition).getImgUrl())
                    && !StringUtils.isEmpty(mNewDatas.get(newItemPosition).getImgUrl())){
                return false;
            }else{
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning false makes DiffUtil dispatch a change for each matched pair, so those rows
        // are rebound even when nothing differs.
        return false;
    }
}
