/*
 * Presenter for the application screen. It registers a listener with the AppCenter singleton,
 * reshapes the menu data that listener receives and hands it to the IBaseApplicationActivity view.
 * It also sends the user's new menu order to the server. initData starts the updates and
 * detachView stops them. dealCategoryMenus flattens categories into one list and fills
 * titlePosition, which getTitlePosition and getTabPosition read to map between category tabs and
 * list rows. A successful reorder triggers an AppCenter refresh 800 ms later.
 */
package com.zennomex.inja_one_step_console.presenter;

import android.os.Handler;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.dto.SortMenuInfo;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.activity.IBaseApplicationActivity;
import com.zennomex.inja_one_step_console.callback.AppListener;
import com.zennomex.inja_one_step_console.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseAppActivityPresenter extends BasePresenter<IBaseApplicationActivity> {
    private static final String TAG = "BaseAppActivityPresente";
    /**
     * Maps a category index to the row of its title in the list last built by dealCategoryMenus;
     * each call of that method rebuilds it.
     */
    private HashMap<Integer,Integer> titlePosition = new HashMap<>();
    /**
     * Receives AppCenter callbacks. Each override drops null data and forwards the rest to the
     * view, so it should be registered only between initData and detachView.
     */
    private AppListener appListener = new AppListener() {
        @Override
        public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
            if (menuUnReadInfos != null) {
                getView().onMenuUnReadInfos(menuUnReadInfos);
            }
        }

        @Override
        public void onCommonApplications(ArrayList<Application> commonApps) {
            super.onCommonApplications(commonApps);
            if (commonApps != null) {
                getView().onCommonApplications(commonApps);
                LogUtils.e(TAG,"常用应用数量："+commonApps.size());
            }
        }

        @Override
        public void onCategoryMenus(ArrayList<Menus.CategoryMenus> categoryMenus) {
            super.onCategoryMenus(categoryMenus);
            if (categoryMenus != null) {
                // Flattening here also rewrites titlePosition, so tab lookups match the category
                // list just sent to the view.
                ArrayList<Application> categoryApps = dealCategoryMenus(categoryMenus);
                getView().onCategoryMenus(categoryMenus,categoryApps);
                LogUtils.e(TAG,"应用分类数量："+categoryMenus.size());
            }
        }

        @Override
        public void onMainApplications(ArrayList<Application> mainApps, boolean result) {
            super.onMainApplications(mainApps, result);
            if (mainApps != null) {
                getView().onMainApplications(mainApps);
            }
        }
    };
    private ApiService apiService;

    public BaseAppActivityPresenter() {
        this.apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void initData() {
        // Without this registration no menu, unread-count or application callbacks reach the view.
        AppCenter.getInstance().addAppListener(appListener);
    }

    /**
     * Example: categories A with a1 and a2, and B with b1, b2 and b3, give [A-title, a1, a2,
     * B-title, b1, b2, b3] and titlePosition {0→0, 1→3}.
     */
    public ArrayList<Application> dealCategoryMenus(ArrayList<Menus.CategoryMenus> multipleMenuItems) {
        ArrayList<Application> applications = new ArrayList<>();
        titlePosition.clear();
        // Keeps tab 0 mapped to row 0 when the category list is empty; otherwise the first title,
        // which also lands at row 0, overwrites it.
        titlePosition.put(0,0);
        for(int i = 0;i < multipleMenuItems.size();i ++) {
            Application title = new Application();
            title.setMenuName(multipleMenuItems.get(i).getCategoryName());
            // This marker lets the view tell header rows apart from real applications.
            title.setMenuType("application_category_title");
            applications.add(title);
            // The title was just appended, so its row is size minus one, recorded before the
            // category's applications follow it.
            titlePosition.put(i,applications.size() - 1);
            applications.addAll(multipleMenuItems.get(i).getMenuVersionDTOList());
        }
        return applications;
    }

    public int getTitlePosition(int position) {
        // position must be a category index in the map; an absent key gives null, which throws
        // NullPointerException when unboxed to int.
        return titlePosition.get(position);
    }

    /**
     * Reverse lookup from a list row to the category whose title sits there; a row that is not a
     * title yields 0, the first tab.
     */
    public int getTabPosition(int position) {
        for (Integer key : titlePosition.keySet()) {
            if (titlePosition.get(key) == position)
                return key;
        }
        return 0;
    }

    @Override
    public void detachView() {
        // Unregistering first means AppCenter no longer reaches this listener once the base class
        // detaches the view.
        AppCenter.getInstance().removeAppListener(appListener);
        super.detachView();
    }

    /**
     * Sends the common-apps order. Each menu id passes through Utils.en with "hipssm" and gets a
     * 1-based sequence, so three apps become 1, 2 and 3 in list order.
     */
    public void sortMenuList(ArrayList<Application> commonApps) {
        SortMenuInfo sortMenuInfo = new SortMenuInfo();
        // organizationId stays unset when there is no current organization.
        if (AppCenter.getInstance() != null && AppCenter.getInstance().getCurrentOrganization() != null) {
            sortMenuInfo.setOrganizationId(AppCenter.getInstance().getCurrentOrganization().getTenantId());
        }
        for (int i = 0; i < commonApps.size(); i++) {
            SortMenuInfo.Item item = new SortMenuInfo.Item();
            item.setMenuId(Utils.en(commonApps.get(i).getMenuId(), "hipssm"));
            item.setSequence(i + 1);
            sortMenuInfo.addItem(item);
        }
        // The request runs on the io scheduler; the result comes back on the main thread, where
        // onAccept and onError touch the view.
        apiService.sortCommonMenu(sortMenuInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccept, this::onError);
    }

    /**
     * Builds the same payload as sortMenuList but posts it to the main-area endpoint. This method
     * checks only for a current organization.
     */
    public void sortAreaMenuList(ArrayList<Application> areaApps) {
        SortMenuInfo sortMenuInfo = new SortMenuInfo();
        if (AppCenter.getInstance().getCurrentOrganization() != null) {
            sortMenuInfo.setOrganizationId(AppCenter.getInstance().getCurrentOrganization().getTenantId());
        }
        for (int i = 0; i < areaApps.size(); i++) {
            SortMenuInfo.Item item = new SortMenuInfo.Item();
            item.setMenuId(Utils.en(areaApps.get(i).getMenuId(), "hipssm"));
            item.setSequence(i + 1);
            sortMenuInfo.addItem(item);
        }
        apiService.sortAreaMenu(sortMenuInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccept, this::onError);
    }

    /**
     * Success means isFailed is false. The view shows the server message either way, with code 0
     * on failure.
     */
    private void onAccept(Response rsp) {
        if (!rsp.isFailed()) {
            getView().onSortMenuSuccess(rsp.getMessage());
            // The Handler is created on the main thread, because of observeOn, so the refresh runs
            // there after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppCenter.getInstance().refresh();
                }
            }, 800);
        } else {
            getView().onError(0, rsp.getMessage());
        }
    }

    private void onError(Throwable throwable) {
        // getError must give a code string at index 0 and a message at index 1; a code that does
        // not parse as an integer makes Integer.valueOf throw.
        String[] error = getError(throwable);
        getView().onError(Integer.valueOf(error[0]), error[1]);
    }
}
