/*
 * Fetches an employee's user info together with the employee's tenant records and hands both to
 * the view at once. It also records viewed people in the local often-contact table that the
 * contact home reads. Often-contact rows are owned by the signed-in user's id, taken from
 * preferences.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.baselibrary.greendao.gen.OftenContactDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IEmployeeActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Loads an employee's user info and the employee records of every tenant the user belongs to.
 */
public class EmployeeActPresenter extends BasePresenter<IEmployeeActivity> {
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getUserInfo(String userId, String tenantId, String employeeId) {
        // zip emits only after both requests reply, so the view is never given half the data. If
        // either request fails, the error branch runs instead.
        Observable.zip(apiService.getUserInfo(userId),
                apiService.getTenantUserInfos(employeeId, null, tenantId, userId, null),
                (userInfo, tenantUserInfos) -> new Object[]{userInfo, tenantUserInfos})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUserInfo((UserInfo) result[0], (ArrayList<TenantUserInfo>) result[1]),
                        throwable -> {
                            // On any failure the view gets a null user info and an empty list,
                            // never a null list.
                            getView().onUserInfo(null, new ArrayList<>());
                        });
    }

    private void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfos) {
        getView().onUserInfo(userInfo, tenantUserInfos);
    }

    /**
     * Records the viewed employee as the current user's most recent often contact (the contact
     * home lists them newest id first); an earlier row for the same person and tenant is dropped.
     */
    public void saveOftenContact(String userId, String tenantId, String employeeId, String nickName,
                                 String avatar, String tenantName) {
        String ownerId = SPConfig.getString("sp_userid", "");
        // Nothing is recorded for a null id, or when the signed-in user views themselves.
        if (userId == null || userId.equals(ownerId)) return;
        OftenContactDao dao = GreenDaoManager.getInstance().getDaoSession().getOftenContactDao();
        // A null tenant id is matched with isNull because an equality test never matches SQL NULL.
        // This way the old row for a contact without a tenant is still found and removed.
        dao.queryBuilder()
                .where(OftenContactDao.Properties.OwnerId.eq(ownerId),
                        OftenContactDao.Properties.UserId.eq(userId),
                        tenantId == null ? OftenContactDao.Properties.TenantId.isNull()
                                : OftenContactDao.Properties.TenantId.eq(tenantId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The null key lets the database assign the id on insert. Because the delete runs first,
        // one row per person and tenant remains.
        dao.insert(new OftenContact(null, userId, tenantId, employeeId, nickName, ownerId, avatar, tenantName));
    }
}
