/*
 * Loads the contact home data. The tenant list is fetched on an IO thread and handed to the view
 * on the main thread. Helpers then split that list into the master tenant, reshaped as a company
 * whose units become departments, and the remaining tenants. Often-used contacts come from the
 * local greenDAO table, filtered by the signed-in user's id from preferences. Both split helpers
 * pick the master the same way, so for one list the company and the other-tenant list do not
 * overlap.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.bean.ContactCompany;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.baselibrary.greendao.gen.OftenContactDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.fragment.IContactFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact home: the tenants with their top-level units from the server, and the often-used
 * contacts kept locally per user.
 */
public class ContactFragPresenter extends BasePresenter<IContactFragment> {
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getMainContactList() {
        apiService.getContactMainListV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getView().onMainContactList(true, list, null),
                        throwable -> getView().onMainContactList(false, null, getError(throwable)[1]));
    }

    /**
     * The master tenant, or the first one when none is flagged.
     */
    private ContactMain getMasterTenant(ArrayList<ContactMain> contactMains) {
        // Null or empty input has no master, and callers receive null.
        if (contactMains == null || contactMains.size() == 0) return null;
        for (ContactMain main : contactMains) {
            if (main.isMaster()) return main;
        }
        // When no tenant is flagged, the first one becomes the master; for example, [A, B] with
        // neither flagged gives A.
        return contactMains.get(0);
    }

    /**
     * The master tenant's top-level units as the own-company group, or null without tenants.
     */
    public ContactCompany getContactCompany(ArrayList<ContactMain> contactMains) {
        ContactMain master = getMasterTenant(contactMains);
        if (master == null) return null;
        ContactCompany company = new ContactCompany();
        company.setOrganizationId(master.getTenantId());
        company.setOrganizationName(master.getTenantName());
        List<ContactCompany.Dept> depts = new ArrayList<>();
        // A tenant without units still yields a company, with an empty department list rather than
        // null.
        if (master.getUnits() != null) {
            for (ContactMain.Unit unit : master.getUnits()) {
                ContactCompany.Dept dept = new ContactCompany.Dept();
                dept.setDeptId(unit.getUnitId());
                dept.setDeptName(unit.getUnitName());
                depts.add(dept);
            }
        }
        company.setUnits(depts);
        return company;
    }

    /**
     * Every tenant but the master one.
     */
    public ArrayList<ContactMain> getOtherTenants(ArrayList<ContactMain> contactMains) {
        ArrayList<ContactMain> result = new ArrayList<>();
        ContactMain master = getMasterTenant(contactMains);
        if (contactMains != null) {
            for (ContactMain main : contactMains) {
                // Tenants are compared by reference, so only the one object picked as master is
                // left out. For example, [A, B(master), C] gives [A, C], and [A, B] with none
                // flagged gives [B].
                if (main != master) result.add(main);
            }
        }
        return result;
    }

    public ArrayList<ContactMain> getOtherTenantContactBeans(ArrayList<ContactMain> contactMains) {
        return getOtherTenants(contactMains);
    }

    /**
     * The often-used contacts of the current user, most recent first.
     */
    public List<OftenContact> getOftenContacts() {
        String userId = SPConfig.getString("sp_userid", "");
        return GreenDaoManager.getInstance().getDaoSession().getOftenContactDao().queryBuilder()
                .where(OftenContactDao.Properties.OwnerId.eq(userId))
                .orderDesc(OftenContactDao.Properties.Id)
                .list();
    }
}
