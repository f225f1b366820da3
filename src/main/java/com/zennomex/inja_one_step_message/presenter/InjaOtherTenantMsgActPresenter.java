/*
 * Builds the list for the screen of non-primary tenants. It loads every cached group row of the
 * current user, regroups the rows per tenant, and drops any tenant marked primary. Each remaining
 * group gets the latestTime used for sorting.
 */
package com.zennomex.inja_one_step_message.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.greendao.gen.TMessageGroupDao;
import com.zennomex.inja_one_step_message.activity.IInjaOtherTenantMsgActivity;
import com.zennomex.inja_one_step_message.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the message groups of every tenant other than the primary one from the local cache.
 */
public class InjaOtherTenantMsgActPresenter extends BasePresenter<IInjaOtherTenantMsgActivity> {

    private TMessageGroupDao mTMessageGroupDao;

    public InjaOtherTenantMsgActPresenter() {
        mTMessageGroupDao = GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao();
    }

    public ArrayList<TenantMsgGroup> getTenantList() {
        // Read on each call, so a change of user is seen; empty when no id is stored.
        String ownerId = SPConfig.getString("sp_userid", "");
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.OwnerId.eq(ownerId)).list();
        ArrayList<TenantMsgGroup> result = new ArrayList<>();
        // Tenants come out in the order their first row comes back from the query.
        for (TenantMsgGroup group : Utils.tMsgGroupsToTenantMsgGroups(list)) {
            if (!group.getPrimaryTenant()) {
                // Shares the latestTime rule with the single-tenant screen.
                InjaTenantMsgGroupActPresenter.setLatestTime(group);
                result.add(group);
            }
        }
        return result;
    }
}
