package com.zennomex.inja_one_step_console;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.bean.InjaUserInfo;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.bean.Menus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.ClickMenu;
import com.zennomex.baselibrary.greendao.gen.ClickMenuDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.net.cache.ACache;
import com.zennomex.baselibrary.rxbus.AppUnReadUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.callback.AppListener;
import com.zennomex.inja_one_step_console.net.ApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AppCenter {

    private static final String TAG = "AppCenter";
    private ArrayList<AppAdsInfo2> mAppAdsInfos;

    private static class SingletonHolder {
        private static AppCenter instance = new AppCenter();
    }

    public void setAdsInfo(ArrayList<AppAdsInfo2> mAppAdsInfos){
        this.mAppAdsInfos = mAppAdsInfos;
    }


    public AppAdsInfo2 getAppAdsInfo(String subId){
        if(mAppAdsInfos != null && subId != null){
            for (AppAdsInfo2 appAdsInfo2 : mAppAdsInfos) {
                if("sub".equals(appAdsInfo2.getAdStyle())){
                    if("1".equals(appAdsInfo2.getAllSub())){
                        return appAdsInfo2;
                    }
                    for (String ids : appAdsInfo2.getSubList()) {
                        if(subId.equals(ids)){
                            return appAdsInfo2;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void addAppListener(AppListener mAppListener) {
        this.mAppListeners.add(mAppListener);
        if(mCurrentMenuInfo != null){
            sendData(false);
            if(menuUnReadInfos != null)
            mAppListener.onMenuUnReadInfos(menuUnReadInfos);
        }else{
            sendOrganization(false);
            sendRoles(false);
        }
    }

    public void removeAppListener(AppListener appListener){
        this.mAppListeners.remove(appListener);
    }

    private ArrayList<AppListener> mAppListeners = new ArrayList<>();
    private String mCurrentOrgId;
    private String mCurrentOrgName;
    private String mCurrentRoleId;
    private String mCurrentRoleName;
    private ApiService apiService;

    private ArrayList<InjaOrganization> mOrganizations = new ArrayList<>(); // 租户id ，租户name
    private ArrayList<InjaRole> mRoles = new ArrayList<>();
    private InjaUserInfo injaUserInfo = null;
    private ArrayList<MenuUnReadInfo> menuUnReadInfos;
    private ArrayMap<String, ArrayList<Application>> mHotApplicationMap = new ArrayMap<>();
    private ArrayList<AppMaintenanceList> mAppMaintenanceLists = new ArrayList<>();
    private Gson mGson;
    private String mTempOrg = null;
    private String mTempRole = null;
    private Menus mMenus; // 菜单
    private Menus.OrgMenuInfo mCurrentMenuInfo; // 当前租户下的应用信息

    private InjaOrganization mCurrentOrg;
    private ClickMenuDao clickMenuDao;

    private AppCenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        mGson = new Gson();
        clickMenuDao = GreenDaoManager.getInstance().getDaoSession().getClickMenuDao();
    }

    public void setCurrentOrgId(String mCurrentOrgId, String mCurrentOrgName) {
        if(this.mCurrentOrgId == null || !this.mCurrentOrgId.equals(mCurrentOrgId)){
            setmCurrentOrgId(mCurrentOrgId, mCurrentOrgName);
            getData();
        }
    }

    public void setCurrentRoleId(String mCurrentRoleId, String mCurrentRoleName) {
        if(this.mCurrentRoleId == null || !this.mCurrentRoleId.equals(mCurrentRoleId)){
            this.mCurrentRoleId = mCurrentRoleId;
            this.mCurrentRoleName = mCurrentRoleName;
            SPConfig.putString("current_role_id", mCurrentRoleId);
            SPConfig.putString("current_role_name", mCurrentRoleName);
            getData();
        }

    }

    private void setmCurrentOrgId(String mCurrentOrgId, String mCurrentOrgName) {
        this.mCurrentOrgId = mCurrentOrgId;
        this.mCurrentOrgName = mCurrentOrgName;
        Hippius.putConfig("inja_current_tenant_id", mCurrentOrgId);
        SPConfig.putString("inja_current_tenant_id", mCurrentOrgId);
        SPConfig.putString("inja_current_tenant_name", mCurrentOrgName);
        getInjaUserInfo();
    }

    public void init() {
        mCurrentOrgId = null;
        mCurrentOrgName = null;
        mCurrentMenuInfo = null;
        mCurrentRoleId = null;
        mCurrentRoleName = null;
        injaUserInfo = null;
        mTempRole = null;
        mTempOrg = null;
        mOrganizations.clear();
        mRoles.clear();
        mHotApplicationMap.clear();
        mMenus = null;
        mCurrentOrg = null;
    }

    public ArrayList<Application> search(String text) {
        if (mCurrentMenuInfo == null)
            return new ArrayList<>();
        ArrayList<Application> searchResult = new ArrayList<>();
        ArrayList<Application> resource = new ArrayList<>();

        for (Menus.CategoryMenus categoryMenu : mCurrentMenuInfo.getMenuCateories().getCategoryMenus()) {
            resource.addAll(categoryMenu.getMenuVersionDTOList());
        }
        resource.addAll(mCurrentMenuInfo.getMenuCateories().getContactMenus());
        resource.addAll(mCurrentMenuInfo.getMenuCateories().getMineMenus());
        for (Application mMainApplication : resource) {
            if (mMainApplication.getMenuName() == null)
                continue;
            if (mMainApplication.getMenuName().toLowerCase().contains(text.toLowerCase())) {
                searchResult.add(mMainApplication);
            }
        }
        return searchResult;
    }

    /**
     * 常用应用
     *
     * @return
     */
    public ArrayList<Application> getCommonApps() {
        if (mCurrentMenuInfo == null)
            return new ArrayList<>();
        return new ArrayList<>(mCurrentMenuInfo.getMenuCateories().getCommonsApplication());
    }

    /**
     * 分类应用搜索
     *
     * @param text
     * @return
     */
    public ArrayList<Menus.CategoryMenus> searchCategoryApps(String text) {
        if (mCurrentMenuInfo == null)
            return new ArrayList<>();
        ArrayList<Menus.CategoryMenus> searchResult = new ArrayList<>();
        for (Menus.CategoryMenus category : mCurrentMenuInfo.getMenuCateories().getCategoryMenus()) {
            Menus.CategoryMenus searchCategory = new Menus.CategoryMenus();
            searchCategory.setCategoryIcon(category.getCategoryIcon());
            searchCategory.setCategoryId(category.getCategoryId());
            searchCategory.setCategoryName(category.getCategoryName());
            searchCategory.setTenantId(category.getTenantId());
            searchCategory.setMenuVersionDTOList(new ArrayList<>());
            for (Application application : category.getMenuVersionDTOList()) {
                if (application.getMenuName() == null)
                    continue;
                if (application.getMenuName().toLowerCase().contains(text.toLowerCase())) {
                    searchCategory.getMenuVersionDTOList().add(application);
                }
            }
            if (searchCategory.getMenuVersionDTOList().size() > 0) {
                searchResult.add(searchCategory);
            }
        }
        return searchResult;
    }


    public void refresh() {
        getOrgList();
        getData();
    }

    private void getOrgList() {
        apiService.getInjaOrganizations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInjaOrganizationsSuccess, this::onInjaOrganizationsError);
    }

    private void onInjaOrganizationsSuccess(ArrayList<InjaOrganization> organizations) {

        if (mOrganizations == null || organizations == null)
            return;
        mOrganizations.clear();
        /**
         * 用户的租户列表
         * 0 为 hzero ，不包括 Hzero
         */
        if (organizations.size() > 0) {
            for (InjaOrganization injaOrganization : organizations) {
                if (!"0".equals(injaOrganization.getTenantId())) {
                    mOrganizations.add(injaOrganization);
                }
            }
        }
        getInjaUserInfo();

    }


    public void getInjaUserInfo() {
        apiService.getInjaUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInjaUserInfoSuccess, this::onInjaUserInfoError);
    }

    /**
     * 获取用户信息
     *
     * @param userInfo
     */
    private void onInjaUserInfoSuccess(InjaUserInfo userInfo) {
        injaUserInfo = userInfo;
        mCurrentOrgId = userInfo.getTenantId();
        mCurrentOrgName = userInfo.getTenantName();
        mCurrentRoleId = userInfo.getCurrentRoleId();
        mCurrentRoleName = userInfo.getCurrentRoleName();
        Hippius.putConfig("inja_current_tenant_id", mCurrentOrgId);
        SPConfig.putString("inja_current_tenant_id", mCurrentOrgId);
        SPConfig.putString("inja_current_tenant_name", mCurrentOrgName);
        SPConfig.putString("current_role_id", mCurrentRoleId);
        SPConfig.putString("current_role_name", mCurrentRoleName);
        if (mOrganizations != null && mOrganizations.size() > 0) {
            if (!"0".equals(mCurrentOrgId)) {
                for (InjaOrganization organization : mOrganizations) {
                    if (mCurrentOrgId.equals(organization.getTenantId())) {
                        mCurrentOrg = organization;
                        break;
                    }
                }
                if(mTempOrg == null || !mTempOrg.equals(mGson.toJson(mOrganizations))){
                    mTempOrg = mGson.toJson(mOrganizations);
                    sendOrganization(false);
                }
                getRoleInfo();
            } else {
                changeOrgId(mOrganizations.get(0).getTenantId(), mOrganizations.get(0).getTenantName());
            }
        }
    }

    private void onInjaUserInfoError(Throwable e) {

    }

    /**
     * 切换租户id
     *
     * @param skinId
     */
    public void changeOrgId(String skinId, String orgName) {
        mCurrentOrgId = skinId;
        mCurrentOrgName = orgName;
        Hippius.putConfig("inja_current_tenant_id", mCurrentOrgId);
        SPConfig.putString("inja_current_tenant_id", mCurrentOrgId);
        SPConfig.putString("inja_current_tenant_name", mCurrentOrgName);
        apiService.setHzeroOrganization(skinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroTenantOrRoleSuccess, this::onSetHzeroTenantOrRoleError);
    }

    private void onInjaOrganizationsError(Throwable e) {

    }

    private void onSetHzeroTenantOrRoleSuccess(Response<ResponseBody> response) {
        getInjaUserInfo();
        getData();
    }

    private void onSetHzeroTenantOrRoleError(Throwable e) {

    }

    /**
     * 切换角色id
     *
     * @param roleId
     */
    public void changeRoleId(String roleId, String mCurrentRoleName) {
        mCurrentRoleId = roleId;
        this.mCurrentRoleName = mCurrentRoleName;
        SPConfig.putString("current_role_id", mCurrentRoleId);
        SPConfig.putString("current_role_name", this.mCurrentRoleName);
        if (injaUserInfo != null) {
            injaUserInfo.setCurrentRoleId(mCurrentRoleId);
            injaUserInfo.setCurrentRoleName(mCurrentRoleName);
        }
        apiService.setHzeroRole(roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroRoleSuccess, this::onSetHzeroRoleError);
    }

    private void onSetHzeroRoleSuccess(Response<ResponseBody> response) {

        getData();
    }

    private void onSetHzeroRoleError(Throwable e) {

    }

    public void getRoleInfo() {
        apiService.getInjaRoles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInjaRolesSuccess, this::onInjaRolesError);
    }

    private void onInjaRolesSuccess(ArrayList<InjaRole> roles) {
        mRoles.clear();
        mRoles.addAll(roles);
        if(mTempRole != null && mTempRole.equals(mGson.toJson(mRoles) + mCurrentRoleId))
            return;
        mTempRole = mGson.toJson(mRoles) + mCurrentRoleId;
        sendRoles(false);
    }

    private void onInjaRolesError(Throwable e) {

    }

    private void decryptMenuIds(Menus menus) {
        for (Menus.OrgMenuInfo orgMenuInfo : menus.getMenuInfo()) {
            Menus.MenuCategories menuCateories = orgMenuInfo.getMenuCateories();
            if (menuCateories != null) {
                decryptApps(menuCateories.getCommonsApplication());
                decryptApps(menuCateories.getContactMenus());
                decryptApps(menuCateories.getMineMenus());
                decryptApps(menuCateories.getMainApplication());
                ArrayList<Menus.CategoryMenus> categoryMenus = menuCateories.getCategoryMenus();
                if (categoryMenus != null) {
                    for (Menus.CategoryMenus categoryMenus1 : categoryMenus) {
                        decryptApps(categoryMenus1.getMenuVersionDTOList());
                    }
                }
            }

        }
    }

    private void decryptApps(ArrayList<Application> applications) {
        if (applications == null) return;
        for (Application application : applications) {
            if (application.getMenuId() != null && !application.getMenuId().startsWith("="))
                Hippius.putConfig("inja_encrypt_primary_key", false);
            application.setMenuId(Utils.de(application.getMenuId(), "hipssm"));
        }
    }

    private void getData() {
        if ("0".equals(mCurrentOrgId))
            return;
        apiService.getMaintenanceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMaintenanceList, this::onMaintenanceError);

        apiService.getMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Menus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.e(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(Menus menus) {
                        if (!menus.isFailed()) {
                            decryptMenuIds(menus);
                            if(mMenus != null && mGson.toJson(mMenus).equals(mGson.toJson(menus))){
                                sendComplete(false);
                            }else{
                                mMenus = menus;
                                cacheData(menus);
                                dealData(menus);
                                sendData(false);
                            }

                            getMenuUnReadInfos();
                        } else {
                            sendError(0, menus.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String[] errors = getError(e);
                        sendError(Integer.valueOf(errors[0]), errors[1]);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e(TAG, "onComplete");
                    }
                });
    }

    public ArrayList<Application> getMostUseApp(){
        String userId = SPConfig.getString("sp_userid", "");
        if(StringUtils.isEmpty(userId) || StringUtils.isEmpty(mCurrentOrgId) || StringUtils.isEmpty(mCurrentRoleId)){
            return null;
        }else {
            List<ClickMenu> list = clickMenuDao.queryBuilder().where(ClickMenuDao.Properties.UserId.eq(userId), ClickMenuDao.Properties.OrgId.eq(mCurrentOrgId), ClickMenuDao.Properties.RoleId.eq(mCurrentRoleId)).orderDesc(ClickMenuDao.Properties.ClickTimes).list();
            if(list != null && list.size() > 0 && mCurrentMenuInfo != null){
                ArrayList<Application> currentApplications = getCurrentApplications();
                Map<String, Application> map = new HashMap<>();
                for (Application currentApplication : currentApplications) {
                    map.put(currentApplication.getMenuId(), currentApplication);
                }
                if(map.size() > 0){
                    ArrayList<Application> applications = new ArrayList<>();
                    for (ClickMenu clickMenu : list) {
                        if(clickMenu != null && clickMenu.getMenuId() != null && map.get(clickMenu.getMenuId()) != null){
                            applications.add(map.get(clickMenu.getMenuId()));
                        }
                    }
                    return applications;
                }

            }
        }
        return null;
    }

    private String[] getMenuUnReadInfosFromAll() {
        ArrayList<String> hasUnReadData = new ArrayList<>();
        if (mMenus == null)
            return null;
        ArrayList<Application> list;
        if(mMenus.getMenuInfo() == null)
            return null;
        Map<String, ArrayList<Application>> map = getAllApplications();
        if(map == null)
            return null;
        Set<String> iterator = map.keySet();
        for (String key : iterator) {
            list = map.get(key);
            if(list == null)
                continue;
            for (Application application : list) {
                if (1 == application.getMessageShowFlag())
                    hasUnReadData.add(application.getMenuId());
            }
        }
        return hasUnReadData.toArray(new String[0]);
    }

    public void getMenuUnReadInfos() {
        String[] menuIds = getMenuUnReadInfosFromAll();
        if(menuIds == null || menuIds.length == 0)
            return;
        for (int i=0; i < menuIds.length; i++){
            menuIds[i] = Utils.en(menuIds[i], "hipssm");
        }
        LogUtils.e(TAG, menuIds.length + "======" + menuIds.toString());
        String ids = "";
        for (String menuId : menuIds) {
            ids = ids.concat(menuId + ",");
        }
        ids = ids.substring(0, ids.length() - 1);
        apiService.getMenuUnReadInfos(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetMenuUnReadInfos, this::onGetMenuUnReadInfoError);
    }

    private void decryptUnReadMenuIds(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
        for (MenuUnReadInfo menuUnReadInfo : menuUnReadInfos) {
            menuUnReadInfo.setMenuId(Utils.de(menuUnReadInfo.getMenuId(), "hipssm"));
        }
    }

    private void onGetMenuUnReadInfos(ArrayList<MenuUnReadInfo> menuUnReadInfos) {
        decryptUnReadMenuIds(menuUnReadInfos);
        AppUnReadUpdateEvent event = new AppUnReadUpdateEvent();
        event.menuUnReadInfos = menuUnReadInfos;
        RxBus.get().postSticky(event);
        this.menuUnReadInfos = menuUnReadInfos;
        for (int i = 0; i < mAppListeners.size(); i++) {
            if (mAppListeners.get(i) == null)
                continue;
            mAppListeners.get(i).onMenuUnReadInfos(menuUnReadInfos);
        }
    }

    private void onGetMenuUnReadInfoError(Throwable e) {
        e.printStackTrace();
    }

    private void decryptMaintenanceIds(ArrayList<AppMaintenanceList> menus) {
        if (menus == null) return;
        for (AppMaintenanceList menu : menus) {
            for (AppMaintenanceList.MaintenanceInfo maintenanceInfo : menu.getMaintenanceList()) {
                maintenanceInfo.setMenuId(Utils.de(maintenanceInfo.getMenuId(), "hipssm"));
            }

        }
    }

    private void onMaintenanceList(ArrayList<AppMaintenanceList> menus) {
        decryptMaintenanceIds(menus);
        mAppMaintenanceLists = menus;
        for (int i = 0; i < mAppListeners.size(); i++) {
            if (mAppListeners.get(i) == null)
                continue;
            mAppListeners.get(i).onMaintenanceInfoAccept();
        }
    }

    private void cacheData(Menus menus) {
        String userId = SPConfig.getString("sp_userid", "");
        // Before the user's tenant has answered, the menus are kept under the stored tenant, where the readers look.
        String orgId = StringUtils.isEmpty(mCurrentOrgId) ? SPConfig.getString("inja_current_tenant_id", "") : mCurrentOrgId;
        ACache.get(Hippius.getApplicationContext()).put("menus" + userId + "-" + orgId, mGson.toJson(menus));
    }


    private Menus getCacheData() {
        try {
            String userId = SPConfig.getString("sp_userid", "");
            String json = ACache.get(Hippius.getApplicationContext()).getAsString("menus" + userId + "-" + mCurrentOrgId);
            return mGson.fromJson(json, Menus.class);
        } catch (Exception e) {
        }
        return null;
    }

    public Application getApplicationFromCacheByTID(String menuId, String tenantId) {
        Menus menus;
        try {
            String userId = SPConfig.getString("sp_userid", "");
            String json = ACache.get(Hippius.getApplicationContext()).getAsString("menus" + userId + "-" + tenantId);
            menus = mGson.fromJson(json, Menus.class);
            if (menus == null)
                return null;
        } catch (Exception e) {
            return null;
        }
        mMenus = menus;
        for (Menus.OrgMenuInfo menuInfo : menus.getMenuInfo()) {
            for (Menus.CategoryMenus categoryMenus : menuInfo.getMenuCateories().getCategoryMenus()) {
                LogUtils.e("xxxxxx", mGson.toJson(categoryMenus.getMenuVersionDTOList()));
                Application application = getApplication(categoryMenus.getMenuVersionDTOList(), menuId);
                if (application != null)
                    return application;
            }
            Application application = getApplication(menuInfo.getMenuCateories().getCommonsApplication(), menuId);
            if (application != null)
                return application;

            application = getApplication(menuInfo.getMenuCateories().getContactMenus(), menuId);
            if (application != null)
                return application;

            application = getApplication(menuInfo.getMenuCateories().getMineMenus(), menuId);
            if (application != null)
                return application;
        }
        return null;
    }

    public Application getApplicationFromCacheByMenuId(String menuId) {
        Menus menus;
        try {
            String userId = SPConfig.getString("sp_userid", "");
            if(StringUtils.isEmpty(mCurrentOrgId)){
                mCurrentOrgId = SPConfig.getString("inja_current_tenant_id", "");
            }
            String json = ACache.get(Hippius.getApplicationContext()).getAsString("menus" + userId + "-" + mCurrentOrgId);
            LogUtils.e("xxxxxx", json);
            LogUtils.e("xxxxxx", menuId);
            menus = mGson.fromJson(json, Menus.class);
            if (menus == null)
                return null;
        } catch (Exception e) {
            return null;
        }
        mMenus = menus;
        for (Menus.OrgMenuInfo menuInfo : menus.getMenuInfo()) {
            for (Menus.CategoryMenus categoryMenus : menuInfo.getMenuCateories().getCategoryMenus()) {
                LogUtils.e("xxxxxx", mGson.toJson(categoryMenus.getMenuVersionDTOList()));
                Application application = getApplication(categoryMenus.getMenuVersionDTOList(), menuId);
                if (application != null)
                    return application;
            }
            Application application = getApplication(menuInfo.getMenuCateories().getCommonsApplication(), menuId);
            if (application != null)
                return application;

            application = getApplication(menuInfo.getMenuCateories().getContactMenus(), menuId);
            if (application != null)
                return application;

            application = getApplication(menuInfo.getMenuCateories().getMineMenus(), menuId);
            if (application != null)
                return application;
        }
        return null;
    }

    public Application getApplicationFromCacheByMenuCode(String menuCode) {
        Menus menus;
        try {
            String userId = SPConfig.getString("sp_userid", "");
            if(StringUtils.isEmpty(mCurrentOrgId)){
                mCurrentOrgId = SPConfig.getString("inja_current_tenant_id", "");
            }
            String json = ACache.get(Hippius.getApplicationContext()).getAsString("menus" + userId + "-" + mCurrentOrgId);
            menus = mGson.fromJson(json, Menus.class);
            if (menus == null)
                return null;
        } catch (Exception e) {
            return null;
        }
        mMenus = menus;
        for (Menus.OrgMenuInfo menuInfo : menus.getMenuInfo()) {
            for (Menus.CategoryMenus categoryMenus : menuInfo.getMenuCateories().getCategoryMenus()) {
                Application application = getApplicationByCode(categoryMenus.getMenuVersionDTOList(), menuCode);
                if (application != null)
                    return application;
            }
            Application application = getApplicationByCode(menuInfo.getMenuCateories().getCommonsApplication(), menuCode);
            if (application != null)
                return application;

            application = getApplicationByCode(menuInfo.getMenuCateories().getContactMenus(), menuCode);
            if (application != null)
                return application;

            application = getApplicationByCode(menuInfo.getMenuCateories().getMineMenus(), menuCode);
            if (application != null)
                return application;
        }
        return null;
    }

    private Application getApplication(ArrayList<Application> applications, String menuId) {
        for (Application application : applications) {
            if (menuId != null && menuId.equals(application.getMenuId()))
                return application;
        }
        return null;
    }

    private Application getApplicationByCode(ArrayList<Application> applications, String menuCode) {
        for (Application application : applications) {
            if (menuCode != null && menuCode.equals(application.getMenuCode()))
                return application;
        }
        return null;
    }


    public AppMaintenanceList.MaintenanceInfo getMaintenanceInfoByMenuId(String maintenanceId) {
        if (maintenanceId != null && mAppMaintenanceLists != null) {
            for (AppMaintenanceList appMaintenanceList : mAppMaintenanceLists) {
                for (AppMaintenanceList.MaintenanceInfo maintenanceInfo : appMaintenanceList.getMaintenanceList()) {
                    if (maintenanceId.equals(maintenanceInfo.getMenuId()))
                        return maintenanceInfo;
                }

            }
        }
        return null;
    }

    private void onMaintenanceError(Throwable e) {
        e.printStackTrace();
    }

    private void dealData(Menus menus) {
        if (menus != null && menus.getMenuInfo() != null && menus.getMenuInfo().size() > 0) {
            mCurrentMenuInfo = menus.getMenuInfo().get(0);
            makeHotApplication(mCurrentMenuInfo);
        }
    }

    private void makeHotApplication(Menus.OrgMenuInfo orgMenuInfo) {
        if (orgMenuInfo.getMenuCateories() == null)
            return;

        ArrayList<Application> applications = new ArrayList<>();

        applications.addAll(orgMenuInfo.getMenuCateories().getContactMenus());
        applications.addAll(orgMenuInfo.getMenuCateories().getMineMenus());
        for (Menus.CategoryMenus categoryMenus : orgMenuInfo.getMenuCateories().getCategoryMenus()) {
            applications.addAll(categoryMenus.getMenuVersionDTOList());
        }
        ArrayList<Application> hotApplications = new ArrayList<>();
        for (Application application : applications
        ) {
            if (application.getHotMenuFlag() == 1)
                hotApplications.add(application);
        }
        mHotApplicationMap.put(orgMenuInfo.getOrganizationId(), hotApplications);
    }

    public InjaOrganization getCurrentOrganization() {
        return mCurrentOrg;
    }

    private void sendData(boolean isRefresh) {
        sendApplications(isRefresh);
        sendComplete(isRefresh);
    }

    private void sendOrganization(boolean isRefresh) {
        for (int i = 0; i < mAppListeners.size(); i++) {
            if (mAppListeners.get(i) == null)
                continue;
            mAppListeners.get(i).onOrganization(mOrganizations, mCurrentOrgId, mCurrentOrgName, isRefresh);
        }
    }

    private void sendRoles(boolean isRefresh) {
        for (int i = 0; i < mAppListeners.size(); i++) {
            if (mAppListeners.get(i) == null)
                continue;
            mAppListeners.get(i).onRoles(mRoles, mCurrentRoleId, mCurrentRoleName, isRefresh);
        }
    }

    private void sendApplications(boolean isRefresh) {
        try {
            for (int i = 0; i < mAppListeners.size(); i++) {
                if (mAppListeners.get(i) == null || mCurrentMenuInfo == null)
                    continue;
                mAppListeners.get(i).onCommonApplications(mCurrentMenuInfo.getMenuCateories().getCommonsApplication());
                mAppListeners.get(i).onMainApplications(mCurrentMenuInfo.getMenuCateories().getMainApplication(), isRefresh);
                mAppListeners.get(i).onCategoryMenus(mCurrentMenuInfo.getMenuCateories().getCategoryMenus());
                mAppListeners.get(i).onMineApplications(mCurrentMenuInfo.getMenuCateories().getMineMenus());
                mAppListeners.get(i).onContactApplication(mCurrentMenuInfo.getMenuCateories().getContactMenus());
                mAppListeners.get(i).onHotApplications(mHotApplicationMap.get(mCurrentMenuInfo.getOrganizationId()));
            }
        } catch (Exception e) {

        }
    }

    public ArrayList<Application> getMainApplication() {
        if (mCurrentMenuInfo != null && mCurrentMenuInfo.getMenuCateories() != null && mCurrentMenuInfo.getMenuCateories().getMainApplication() != null)
            return mCurrentMenuInfo.getMenuCateories().getMainApplication();
        return new ArrayList<>();
    }

    public ArrayList<Application> getAllMainApplication() {
        ArrayList<Application> applications = new ArrayList<>();
        for (Application application : getCurrentAllApplications()) {
            if ("1".equals(application.getAreaMenuFlag()))
                applications.add(application);
        }
        return applications;
    }

    private void sendComplete(boolean isRefresh) {
        for (int i = 0; i < mAppListeners.size(); i++) {
            if (mAppListeners.get(i) == null)
                continue;
            mAppListeners.get(i).onComplete(isRefresh);
        }
    }

    private void sendError(int code, String message) {
        for (int i = 0; i < mAppListeners.size(); i++) {
            if (mAppListeners.get(i) == null)
                continue;
            mAppListeners.get(i).onError(code, message);
        }
    }

    public static AppCenter getInstance() {
        return SingletonHolder.instance;
    }


    protected String[] getError(Throwable e) {
        String[] error = Utils.getError(e);
        return new String[]{error[0], error[1]};
    }

    /**
     * 获得我的应用
     */

    public ArrayList<Application> getMineApplications() {
        try {
            return mCurrentMenuInfo.getMenuCateories().getMineMenus();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 常用联系人
     *
     * @return
     */
    public ArrayList<Application> getContactApplications() {
        try {
            return mCurrentMenuInfo.getMenuCateories().getContactMenus();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public ArrayList<Application> getAppApplications() {
        try {
            ArrayList<Menus.CategoryMenus> categoryMenuses = mCurrentMenuInfo.getMenuCateories().getCategoryMenus();
            ArrayList<Application> applications = new ArrayList<>();
            for (Menus.CategoryMenus categoryMenus : categoryMenuses) {
                applications.addAll(categoryMenus.getMenuVersionDTOList());
            }
            return applications;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public ArrayList<Application> getCurrentAllApplications() {
        ArrayList<Application> all = new ArrayList<>();
        all.addAll(getMineApplications());
        all.addAll(getContactApplications());
        all.addAll(getAppApplications());
        return all;
    }

    public Application getApplicationByMenuId(String menuId) {
        return getApplicationById(menuId);
    }

    public ArrayList<Application> getApplicationsByUrl(String menuUrl){
        ArrayList<Application> matchApplications = new ArrayList<>();
        if(menuUrl == null)
            return matchApplications;
        ArrayList<Application> mineApplications = getMineApplications();
        ArrayList<Application> contactApplications = getContactApplications();
        ArrayList<Application> appApplications = getAppApplications();
        ArrayList<Application> applications = new ArrayList<>();
        applications.addAll(mineApplications);
        applications.addAll(contactApplications);
        applications.addAll(appApplications);
        for (Application application : applications) {
            if(menuUrl.equals(application.getMenuResource())){
                matchApplications.add(application);
            }
        }
        return matchApplications;
    }

    Application getApplicationById(String menuId) {
        if (menuId == null || mMenus == null || mMenus.getMenuInfo() == null)
            return null;
        Map<String, ArrayList<Application>> map = getAllApplications();
        if(map == null)
            return null;
        ArrayList<Application> applications = new ArrayList<>();
        Set<String> iterator = map.keySet();
        for (String key : iterator) {
            applications.addAll(map.get(key));
        }
        for (Application application : applications) {
            if (menuId.equals(application.getMenuId()))
                return application;
        }
        return null;
    }

    public Application getCurrentOrganizationApplication(String menuCode) {
        if (menuCode == null || mMenus == null || mMenus.getMenuInfo() == null || mCurrentMenuInfo == null) {
            return null;
        }
        ArrayList<Application> applications = getCurrentApplications();
        for (Application application : applications) {
            if (menuCode.equals(application.getMenuCode()))
                return application;
        }
        return null;
    }

    public Application getApplicationByCode(String menuCode) {
        if (menuCode == null || mMenus == null || mMenus.getMenuInfo() == null)
            return null;
        if (mCurrentMenuInfo != null) {
            ArrayList<Application> applications = getCurrentApplications();
            for (Application application : applications) {
                if (menuCode.equals(application.getMenuCode()))
                    return application;
            }
        }
        Map<String, ArrayList<Application>> map = getAllApplications();
        if(map == null)
            return null;
        ArrayList<Application> applications = new ArrayList<>();
        Set<String> iterator = map.keySet();
        for (String key : iterator) {
            applications.addAll(map.get(key));
        }
        for (Application application : applications) {
            if (menuCode.equals(application.getMenuCode()))
                return application;
        }
        return null;
    }

    private ArrayList<Application> getCurrentApplications() {
        ArrayList<Application> all = new ArrayList<>();
        if (mCurrentMenuInfo != null) {
            for (Menus.CategoryMenus category : mCurrentMenuInfo.getMenuCateories().getCategoryMenus()) {
                all.addAll(category.getMenuVersionDTOList());
            }
            all.addAll(mCurrentMenuInfo.getMenuCateories().getContactMenus());
            all.addAll(mCurrentMenuInfo.getMenuCateories().getMineMenus());
        }
        return all;
    }

    private Map<String, ArrayList<Application>> getAllApplications() {
        if (mMenus == null || mMenus.getMenuInfo() == null)
            return null;
        Map<String, ArrayList<Application>> map = new HashMap<>();
        ArrayList<Application> applications;
        for (Menus.OrgMenuInfo orgMenuInfo : mMenus.getMenuInfo()) {
            applications = new ArrayList<>();
            if (orgMenuInfo.getMenuCateories() == null)
                continue;
            if (orgMenuInfo.getMenuCateories().getMineMenus() != null)
                applications.addAll(orgMenuInfo.getMenuCateories().getMineMenus());
            if (orgMenuInfo.getMenuCateories().getContactMenus() != null)
                applications.addAll(orgMenuInfo.getMenuCateories().getContactMenus());
            if (orgMenuInfo.getMenuCateories().getCategoryMenus() != null) {
                for (Menus.CategoryMenus categoryMenus : orgMenuInfo.getMenuCateories().getCategoryMenus()) {
                    applications.addAll(categoryMenus.getMenuVersionDTOList());
                }
            }
            map.put(orgMenuInfo.getOrganizationId(), applications);
        }
        return map;
    }

    public String getTenantIdByMenuId(String menuId) {
        if (menuId == null)
            return null;
        Map<String, ArrayList<Application>> map = getAllApplications();
        if(map == null)
            return null;
        ArrayList<Application> applications;
        Set<String> iterator = map.keySet();
        for (String key : iterator) {
            applications = map.get(key);
            for (Application application : applications) {
                if(menuId.equals(application.getMenuId()))
                    return key;
            }
        }
        return null;
    }

    /**
     * 通过菜单id获取组织信息，返回当前组织
     * @param menuId
     * @return
     */
    InjaOrganization getTenantInfoByMenuId(String menuId) {
        return mCurrentOrg;
    }

    InjaOrganization getTenantInfoByTenantId(String tenantId) {
        return mCurrentOrg;
    }

}
