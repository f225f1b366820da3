package com.zennomex.yndt.applications.presenter;

import androidx.collection.ArrayMap;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.PageApplications;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.yndt.applications.activity.IDownloadActivity;

import java.util.ArrayList;

/**
 * Presenter of the download screen. It sorts the current tenant's packaged apps (cloud, local,
 * react) that have no installed package, or one of another version, into the pages of the portal
 * that show them: the app catalogue ("app"), the contacts page ("contact") and the "me" page
 * ("me"); a page without such apps is left out. It also keeps the installed packages (the
 * TApplication rows AppDownloadService writes) by menu id.
 */
public class DownloadActPresenter extends BasePresenter<IDownloadActivity> {

    private final ArrayMap<String, TApplication> cacheAppMap = new ArrayMap<>();

    public void init() {
        initAppCacheList();
        AppCenter appCenter = AppCenter.getInstance();
        ArrayList<PageApplications> pages = new ArrayList<>();
        addPage(pages, "app", "homecon_applications", appCenter.getAppApplications());
        addPage(pages, "contact", "base_contact_address", appCenter.getContactApplications());
        addPage(pages, "me", "homecon_mine", appCenter.getMineApplications());
        getView().onPageApplications(pages);
    }

    /**
     * Reads the installed packages again, e.g. after a download finished.
     */
    public void initAppCacheList() {
        cacheAppMap.clear();
        for (TApplication tApplication : GreenDaoManager.getInstance().getDaoSession().getTApplicationDao().queryBuilder().list()) {
            cacheAppMap.put(tApplication.getMenuId(), tApplication);
        }
    }

    /**
     * The installed package of this app, or null.
     */
    public TApplication getCacheApplicationByMenuId(String menuId) {
        return cacheAppMap.get(menuId);
    }

    private void addPage(ArrayList<PageApplications> pages, String pageCode, String nameRes, ArrayList<Application> applications) {
        ArrayList<Application> updateAble = new ArrayList<>();
        ArrayList<String> menuIds = new ArrayList<>();
        for (Application application : applications) {
            // An app listed under several categories is shown once.
            if (BaseAppFragment.isAppUpdateAble(application, cacheAppMap) && !menuIds.contains(application.getMenuId())) {
                menuIds.add(application.getMenuId());
                updateAble.add(application);
            }
        }
        if (!updateAble.isEmpty()) {
            pages.add(new PageApplications(pageCode, getView().getTabName(nameRes), updateAble));
        }
    }
}
