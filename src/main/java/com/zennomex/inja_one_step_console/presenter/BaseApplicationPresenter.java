/*
 * Presenter for a console screen that fetches banners, app ads, console cards, roles, personal
 * tasks, workflow counts and dashboard data through ApiService, running each request on the io
 * scheduler and handing results to the attached view on the Android main thread. Organization,
 * role and application updates come instead from the AppCenter singleton through appListener,
 * which initData registers and detachView removes, so the results of refreshData and setOrgId
 * reach the view only between those two calls. Console cards and workflow counts are also kept as
 * Gson JSON in SPConfig, so cached values can reach the view before a request returns or after it
 * fails.
 */
package com.zennomex.inja_one_step_console.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Banner;
import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.ConsoleDashboardData;
import com.zennomex.baselibrary.bean.InjaConsoleAssembly;
import com.zennomex.baselibrary.bean.InjaConsoleAssemblyRsp;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.InjaTask;
import com.zennomex.baselibrary.bean.InjaWorkFlowCount;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.MasterTenantUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.InjaLanguageUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.bean.ConsoleData;
import com.zennomex.inja_one_step_console.callback.AppListener;
import com.zennomex.inja_one_step_console.fragment.IBaseApplicationFragment;
import com.zennomex.inja_one_step_console.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BaseApplicationPresenter extends BasePresenter<IBaseApplicationFragment> {
    private static final String TAG = "BaseApplicationPresente";
    /**
     * Forwards each AppCenter callback to the view with the same arguments; two view methods have
     * other names: main applications go to onShortcutApplications and maintenance info to
     * onMaintenanceInfo.
     */
    private AppListener appListener = new AppListener() {
        @Override
        public void onOrganization(ArrayList<InjaOrganization> organizations, String currentId, String currentName, boolean loadFromNet) {
            LogUtils.e(TAG, "Organization number:" + organizations.size());
            getView().onOrganizations(organizations, currentId, currentName, loadFromNet);
        }

        @Override
        public void onRoles(ArrayList<InjaRole> roles, String currentId, String currentName, boolean loadFromNet) {
            getView().onRoles(roles, currentId, currentName, loadFromNet);
        }

        @Override
        public void onMainApplications(ArrayList<com.zennomex.baselibrary.bean.Application> applications, boolean loadFromNet) {
            LogUtils.e(TAG, "MainApplications number:" + applications.size());
            getView().onShortcutApplications(applications, loadFromNet);
        }

        @Override
        public void onCommonApplications(ArrayList<com.zennomex.baselibrary.bean.Application> applications) {
            LogUtils.e(TAG, "CommonApplications number:" + applications.size());
            getView().onCommonApplications(applications);
        }

        @Override
        public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
            getView().onMenuUnReadInfos(menuUnReadInfos);
        }

        @Override
        public void onMaintenanceInfoAccept() {
            getView().onMaintenanceInfo();
        }

        @Override
        public void onComplete(boolean isRefresh) {
            getView().onComplete(isRefresh);
        }

        @Override
        public void onError(int cmd, String error) {
            getView().onError(cmd, error);
        }

        @Override
        public void onCategoryMenus(ArrayList<Menus.CategoryMenus> applications) {
            getView().onCategoryMenus(applications);
        }
    };
    /**
     * Shared by the console card and workflow count caches for JSON conversion.
     */
    private Gson mGson = new Gson();
    /**
     * Read once at construction; methods that build storage keys re-read it from SPConfig while it
     * is still empty, so an id stored after construction is picked up.
     */
    private String userId = SPConfig.getString("sp_userid", "");


    /**
     * Built per presenter from the shared RetrofitClient; every request method below goes through
     * it.
     */
    ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Always asks for the "banner" kind, whatever relationTo is; a failure only tells the view
     * through onBannerError, with no detail.
     */
    public void getBannerOrSplash(String relationTo){
        LogUtils.e(TAG, relationTo);
        apiService.getBannerOrSplash("banner",relationTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBannerAccept, this::onBannerError);
    }

    /**
     * Replaces each non-empty sub-menu id in place with the result of Utils.de, called with a
     * fixed second argument; ids that StringUtils.isEmpty reports as empty are left as they are.
     */
    private void decryptBanners(ArrayList<Banner> banners) {
        for (Banner banner : banners) {
            if (!StringUtils.isEmpty(banner.getSubMenuId())) {
                String decode = Utils.de(banner.getSubMenuId(),"hipsam");
                banner.setSubMenuId(decode);
            }
        }
    }

    /**
     * The list is changed in place before the view sees it, so the view only ever gets the
     * converted ids.
     */
    private void onBannerAccept(ArrayList<Banner> banners) {
        decryptBanners(banners);
        getView().onBannerList(banners);
    }
    private void onBannerError(Throwable throwable) {
        getView().onBannerError();
    }

    public void getAppAdsInfo(String appId){
        apiService.getAppAdsInfo2(appId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppAdsAccept,this::onAppAdsError);
    }
    /**
     * Collects the converted strings in a new list first, then clears and refills the same
     * sub-list, so each AppAdsInfo2 keeps its own list object with the new contents in the same
     * order.
     */
    private void decryptAppAds(ArrayList<AppAdsInfo2> appAdsInfoArrayList){
        for (AppAdsInfo2 appAdsInfo : appAdsInfoArrayList) {
            ArrayList<String> subStrings = new ArrayList<>();
            for (String sub : appAdsInfo.getSubList()) {
                subStrings.add(Utils.de(sub,"hipssm"));
            }
            appAdsInfo.getSubList().clear();
            appAdsInfo.getSubList().addAll(subStrings);
        }
    }
    /**
     * A null list is dropped: the view is not called at all in that case. On success the message
     * argument is an empty string.
     */
    private void onAppAdsAccept(ArrayList<AppAdsInfo2> appAdsInfo2ArrayList) {
        if (appAdsInfo2ArrayList != null) {
            decryptAppAds(appAdsInfo2ArrayList);
            getView().onAppAdsInfo(true, appAdsInfo2ArrayList, "");
        }
    }

    private void onAppAdsError(Throwable e) {
        // getError comes from BasePresenter; its second element is the message passed to the view.
        String[] error = getError(e);
        getView().onAppAdsInfo(false, null, error[1]);
    }

    /**
     * Must run before refreshData or setOrgId, since their results reach the view only through
     * this listener.
     */
    public void initData() {
        AppCenter.getInstance().addAppListener(appListener);
    }

    public void refreshData() {
        AppCenter.getInstance().refresh();
    }

    public void setOrgId(String orgId, String orgName) {
        AppCenter.getInstance().setCurrentOrgId(orgId, orgName);
    }

    /**
     * Removes the listener first, so AppCenter callbacks stop before the base class detaches the
     * view.
     */
    @Override
    public void detachView() {
        AppCenter.getInstance().removeAppListener(appListener);
        super.detachView();
    }

    /**
     * Returns null when no user id is stored, an empty list when nothing is cached, and otherwise
     * only the entries with isOpen true followed by one "TYPE_CONSOLE_SETTING" entry. With roleId
     * "r1" and userId "u9" the key is "SP_KEY_CONSOLE_ITEM_DATAr1u9".
     */
    public ArrayList<ConsoleData> getConsoleItemListByCache(String roleId){
        if (StringUtils.isEmpty(userId)) {
            userId = SPConfig.getString("sp_userid", "");
        }
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        ArrayList<ConsoleData> consoleItemList = new ArrayList<>();

        String json = SPConfig.getString("SP_KEY_CONSOLE_ITEM_DATA"+roleId + userId, "");
        if (!StringUtils.isEmpty(json)) {
            Type listType = new TypeToken<ArrayList<ConsoleData>>() {
            }.getType();
            ArrayList<ConsoleData> tempConsoleItemList = mGson.fromJson(json, listType);

            for (ConsoleData data : tempConsoleItemList) {
                if (data.isOpen()) {
                    consoleItemList.add(data);
                }
            }

            // The settings entry is added only when at least one open card exists, so a cache with
            // every card closed yields an empty list.
            if (consoleItemList.size() > 0)
                consoleItemList.add(new ConsoleData("TYPE_CONSOLE_SETTING"));
        }
        return consoleItemList;
    }
    /**
     * An empty roleId is sent as ""; a network failure is logged and the cached cards are shown in
     * its place.
     */
    public void getConsoleItemListWithNet(String roleId){
        if (StringUtils.isEmpty(userId)) {
            userId = SPConfig.getString("sp_userid", "");
        }
        apiService.getConsoleAssemblyList(StringUtils.isEmpty(roleId)?"":roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(injaConsoleAssemblyRsp -> onConsoleItemSuccess(injaConsoleAssemblyRsp,roleId), throwable -> {
                    onConsoleItemError(throwable);
                    showCachedConsoleItems(roleId);
                });
    }
    /**
     * Merges the server cards into the cached ones. Open cached cards keep their order and come
     * first, then each server card whose type is not among them is appended. Example: cached open
     * types A and B with server types B and C give A, B, C. A response marked failed falls back to
     * the cache.
     */
    private void onConsoleItemSuccess(InjaConsoleAssemblyRsp injaConsoleAssemblyRsp,String roleId){
        if (!injaConsoleAssemblyRsp.isFailed()) {
            ArrayList<ConsoleData> consoleItemList = new ArrayList<>();

            String json = SPConfig.getString("SP_KEY_CONSOLE_ITEM_DATA" + roleId + userId, "");
            if (!StringUtils.isEmpty(json)) {
                Type listType = new TypeToken<ArrayList<ConsoleData>>() {
                }.getType();
                ArrayList<ConsoleData> tempConsoleItemList = mGson.fromJson(json, listType);

                for (ConsoleData data : tempConsoleItemList) {
                    if (data.isOpen()) {
                        consoleItemList.add(data);
                    }
                }
            }
            // Keyed by type, so a server card that shares its type with any open cached card is
            // skipped.
            Map<String, ConsoleData> currentItemHashMap = new HashMap<>();
            for (ConsoleData data : consoleItemList) {
                currentItemHashMap.put(data.getType(), data);
            }

            ArrayList<ConsoleData> finalItemList = new ArrayList<>(consoleItemList);

            if (injaConsoleAssemblyRsp.getContent() != null && injaConsoleAssemblyRsp.getContent().size() > 0) {
                for (InjaConsoleAssembly data : injaConsoleAssemblyRsp.getContent()) {
                    if (currentItemHashMap.get(data.getMobileCardType()) == null) {
                        finalItemList.add(new ConsoleData(data.getMobileCardName(), data.getMobileCardType()));
                    }
                }
            }

            // Saved before the settings entry is appended, so the stored list holds only cards;
            // cached cards with isOpen false are not in this list and so are no longer stored.
            saveConsoleItemList(finalItemList, roleId);

            if (finalItemList.size() > 0)
                finalItemList.add(new ConsoleData("TYPE_CONSOLE_SETTING"));

            getView().doConsoleListSuccess(finalItemList);
        } else {
            showCachedConsoleItems(roleId);
        }
    }
    private void onConsoleItemError(Throwable throwable){
        LogUtils.e(TAG, throwable.toString());
    }
    /**
     * Does nothing when getConsoleItemListByCache returns null because no user id is stored, so
     * the view then gets no list at all.
     */
    private void showCachedConsoleItems(String roleId) {
        ArrayList<ConsoleData> cached = getConsoleItemListByCache(roleId);
        if (cached != null) {
            getView().doConsoleListSuccess(cached);
        }
    }
    /**
     * A null or empty list is stored as "" rather than "[]", which both readers treat as nothing
     * cached. The key is built the same way as in getConsoleItemListByCache, so the same roleId
     * and userId find it again.
     */
    public void saveConsoleItemList(ArrayList<ConsoleData> itemList, String roleId) {
        if (itemList != null && itemList.size() > 0) {
            SPConfig.putString("SP_KEY_CONSOLE_ITEM_DATA" + roleId + userId, mGson.toJson(itemList));
        } else {
            SPConfig.putString("SP_KEY_CONSOLE_ITEM_DATA" + roleId + userId, "");
        }
    }

    /**
     * Sends the current language, tenantId in two parameters, and false.
     */
    public void getRoleList(String tenantId){
        apiService.getRoleList(InjaLanguageUtil.getLanguage(),tenantId,tenantId,false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRoleListSuccess,this::onRoleListError);
    }
    private void onRoleListSuccess(ArrayList<InjaRole> roles){
        getView().onGetRoleListSuccess(roles);
    }
    private void onRoleListError(Throwable throwable){
        LogUtils.e("Tag",throwable.toString());
        getView().onGetRoleListError();
    }

    /**
     * The userId parameter hides the field and is sent exactly as given.
     */
    public void getPersonalTask(String userId) {
        apiService.getNewPersonWorkFLowList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPersonTaskSuccess, this::onPersonTaskError);
    }

    private void onPersonTaskSuccess(InjaTask injaTask) {
        getView().getPersonTaskSuccess(injaTask);
    }

    /**
     * A failure goes through the success callback with null, so the view has to treat null as no
     * task data.
     */
    private void onPersonTaskError(Throwable throwable) {
        getView().getPersonTaskSuccess(null);
    }

    /**
     * Any cached count is sent to the view before the request starts, so the view can be called
     * twice, once from the cache and once from the network. This key uses only roleId, not userId.
     */
    public void getWorkFlowCount(String roleId) {
        String string = SPConfig.getString("SP_KEY_CONSOLE_WORK_FLOW_COUNT" + roleId, "");
        if (!StringUtils.isEmpty(string)) {
            InjaWorkFlowCount injaTask = mGson.fromJson(string, InjaWorkFlowCount.class);
            getView().getWorkFlowCountSuccess(injaTask);
        }
        apiService.getWorkFLowCount(roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(injaWorkFlowCount -> onWorkFlowCountSuccess(injaWorkFlowCount,roleId), throwable -> onWorkFlowCountError(throwable,roleId));
    }

    /**
     * A response marked failed neither reaches the view nor replaces the cached count.
     */
    private void onWorkFlowCountSuccess(InjaWorkFlowCount injaWorkFlowCount,String roleId) {
        if (!injaWorkFlowCount.isFailed()) {
            getView().getWorkFlowCountSuccess(injaWorkFlowCount);
            SPConfig.putString("SP_KEY_CONSOLE_WORK_FLOW_COUNT" + roleId, mGson.toJson(injaWorkFlowCount));
        }
    }

    /**
     * Reports null to the view and writes null under this role's cache key.
     */
    private void onWorkFlowCountError(Throwable throwable,String roleId) {
        getView().getWorkFlowCountSuccess(null);
        SPConfig.putString("SP_KEY_CONSOLE_WORK_FLOW_COUNT" + roleId, null);


    }

    /**
     * Both setters share one success handler, which asks AppCenter to reload role info; errors are
     * ignored.
     */
    public void setHzeroTenantId(String tenantId){
        apiService.setHzeroOrganization(tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroTenantOrRoleSuccess,this::onSetHzeroTenantOrRoleError);
    }
    public void setHzeroRoleId(String roleId){
        apiService.setHzeroRole(roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroTenantOrRoleSuccess,this::onSetHzeroTenantOrRoleError);
    }

    /**
     * The response body is not read; any successful response triggers the reload.
     */
    private void onSetHzeroTenantOrRoleSuccess(Response<ResponseBody> bodyResponse) {
        AppCenter.getInstance().getRoleInfo();
    }

    private void onSetHzeroTenantOrRoleError(Throwable throwable) {

    }

    /**
     * The user id goes through Utils.en, with a fixed second argument, before it is sent along
     * with tenantId.
     */
    public void setMasterTenant(String tenantId){
        if (StringUtils.isEmpty(userId)) {
            userId = SPConfig.getString("sp_userid", "");
        }
        String encryptedUserId = Utils.en(userId,"iam");
        apiService.setMasterTenant(encryptedUserId,tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMasterTenantSetAccept(response,tenantId),this::onMasterTenantSetError);
    }

    /**
     * Only status 204 posts a sticky MasterTenantUpdateEvent carrying the new tenantId; other
     * status codes are ignored.
     */
    private void onMasterTenantSetAccept(Response<Void> response, String tenantId) {
        if (response.code()==204) {
            RxBus.get().postSticky(new MasterTenantUpdateEvent(tenantId));
        }
    }

    private void onMasterTenantSetError(Throwable throwable) {

    }

    /**
     * accountNumber fills both of the first two parameters, and the module code is fixed.
     */
    public void getDashBoardDataByTenantId(String accountNumber){
        String moduleCode="ONE_STOP_CARDAPPLY_MANAGEMENT";
        apiService.getDashBoardDataList(accountNumber,accountNumber,moduleCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::DashBoardDataSuccess,this::DashBoardDataError);
    }

    /**
     * The whole BaseListRsp goes to the view, with no check for failure here.
     */
    private void DashBoardDataSuccess(BaseListRsp<ConsoleDashboardData> tBaseListRsp) {
        getView().doDashboardDataSuccess(tBaseListRsp);
    }

    private void DashBoardDataError(Throwable throwable) {

    }
}
