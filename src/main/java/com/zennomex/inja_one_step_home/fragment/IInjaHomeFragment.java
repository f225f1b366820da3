/*
 * View callback contract whose doHomeItemListSuccess delivers a list of home items together with a
 * map from string keys to lists of item beans.
 */
package com.zennomex.inja_one_step_home.fragment;

import com.zennomex.baselibrary.bean.InjaHomeItem;
import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public interface IInjaHomeFragment extends IBaseFragment{
    void doHomeItemListSuccess(ArrayList<InjaHomeItem> homeItems,HashMap<String,ArrayList<InjaHomeItemBean>> listHashMap);
}
