/*
 * Loads the units and employees under an organisation and department for the current user. The
 * cached JSON is shown first, then the data is refreshed from the server. Cache rows are greenDAO
 * Contact entities keyed by user, org and dept; a missing dept is stored as "". idKeys remembers
 * the row id found at load time, so a refresh replaces that row. Helper methods flatten a UnitInfo
 * into one list and build a unit's ancestor chain.
 */
package com.zennomex.yndt.contacts.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.UnitEmployee;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.Contact;
import com.zennomex.baselibrary.greendao.gen.ContactDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IContactActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactActivityPresenter extends BasePresenter<IContactActivity> {

    private static final String TAG = "ContactActivityPresente";
    /**
     * Read once at construction, so a presenter keeps the user id it started with.
     */
    private String userId;
    private ContactDao contactDao;
    /**
     * Holds only the latest unit request, so starting a new one cancels the old one and a stale
     * reply cannot reach the view.
     */
    private Disposable disposable;
    /**
     * Maps "userId-orgId-deptId" to a cached row id. A null dept gives a key ending in "-", for
     * example "u1-o9-".
     */
    private HashMap<String, Long> idKeys = new HashMap<>();
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public ContactActivityPresenter() {
        userId = SPConfig.getString("sp_userid", "");
        contactDao = GreenDaoManager.getInstance().getDaoSession().getContactDao();
    }

    public void getUnitInfo(String orgId, String dpetId) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // show the cached copy first, then refresh from the server
        List<Contact> list = contactDao.queryBuilder().where(
                ContactDao.Properties.OrgId.eq(orgId),
                ContactDao.Properties.DeptId.eq(dpetId == null ? "" : dpetId),
                ContactDao.Properties.UserId.eq(userId)).list();
        Contact contact = null;
        // If several rows match, the last one listed is used.
        if (list != null && list.size() > 0) {
            contact = list.get(list.size() - 1);
        }
        if (contact != null) {
            String body = contact.getBody();
            idKeys.put(contact.getUserId() + "-" + contact.getOrgId() + "-" + contact.getDeptId(), contact.getId());
            UnitInfo unitInfo = new Gson().fromJson(body, UnitInfo.class);
            // On success the third argument carries the department id; on failure the same slot
            // carries the error message.
            getView().onUnitInfo(true, unitInfo, dpetId);
        }

        // The request sends dpetId as given, even null, while the cache query and key use "" for
        // null.
        disposable = apiService.getUnitsInfoOrg(orgId, dpetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((unitInfo) ->
                        onUnitInfoAccept(unitInfo, orgId, dpetId), this::onUnitInfoError);

    }

    private void onUnitInfoAccept(UnitInfo unitInfo, String orgId, String dpetId) {
        if (!unitInfo.isFailed()) {
            getView().onUnitInfo(true, unitInfo, dpetId);
            // The id is found only if getUnitInfo saw a cached row for this key. Without it the
            // Contact has no id and insertOrReplace adds a new row.
            Long id = idKeys.get(userId + "-" + orgId + "-" + (dpetId == null ? "" : dpetId));
            Contact contact = new Contact();
            if (id != null) {
                contact.setId(id);
            }
            contact.setUserId(userId);
            contact.setOrgId(orgId);
            contact.setDeptId(dpetId == null ? "" : dpetId);
            // Saves the fresh response as JSON so the next getUnitInfo can show it before the
            // network answers.
            contact.setBody(new Gson().toJson(unitInfo));
            contactDao.insertOrReplace(contact);
        } else {
            getView().onUnitInfo(false, null, unitInfo.getMessage());
        }
    }

    private void onUnitInfoError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onUnitInfo(false, null, error[1]);
    }

    /**
     * Child units come first, then employees, each wrapped in its own UnitEmployee; a null list is
     * skipped. For example, 2 units and 3 employees give 5 entries, with the units at positions 0
     * and 1.
     */
    public ArrayList<UnitEmployee> getUnitEmployees(UnitInfo unitInfo) {
        ArrayList<UnitEmployee> unitEmployees = new ArrayList<>();
        if (unitInfo.getChildUnits() != null) {
            for (ContactMain.Unit unit : unitInfo.getChildUnits()) {
                UnitEmployee unitEmployee = new UnitEmployee();
                unitEmployee.setUnit(unit);
                unitEmployees.add(unitEmployee);
            }
        }
        if (unitInfo.getEmployeeList() != null) {
            for (UnitInfo.Employee employee : unitInfo.getEmployeeList()) {
                UnitEmployee unitEmployee = new UnitEmployee();
                unitEmployee.setEmployee(employee);
                unitEmployees.add(unitEmployee);
            }
        }
        return unitEmployees;
    }


    /**
     * Walks up parent ids, inserting each found unit at index 0, so units ends root-first. For
     * example, C with parent B and grandparent A gives [A, B, C]. The walk stops when an id is not
     * in unitArraylist or a parent id is null.
     */
    public void sortUnits(String unit, ArrayList<ContactMain.Unit> unitArraylist, ArrayList<ContactMain.Unit> units) {
        ContactMain.Unit unitById = getUnitById(unitArraylist, unit);
        if (unitById != null) {
            units.add(0, unitById);
            if (unitById.getParentUnitId() != null) {
                sortUnits(unitById.getParentUnitId(), unitArraylist, units);
            }
        }
    }

    /**
     * Linear search that returns the first unit whose id equals unit. unit must not be null, since
     * equals is called on it.
     */
    private ContactMain.Unit getUnitById(ArrayList<ContactMain.Unit> unitArraylist, String unit) {
        for (ContactMain.Unit unit1 : unitArraylist) {
            if (unit.equals(unit1.getUnitId())) {
                return unit1;
            }
        }
        return null;
    }
}
