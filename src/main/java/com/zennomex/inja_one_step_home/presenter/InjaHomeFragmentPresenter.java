/*
 * Loads the home page module list in two steps: first it shows the cached copy, then it fetches a
 * fresh one. A response string stored in SPConfig is parsed and shown at once, then a network
 * request is made and its body replaces the cache. The view is called again only when the new body
 * text differs from the cached text, so an unchanged response causes no second render. Parsing
 * turns the "MOBILE_Home_" JSON array into InjaHomeItem objects and a map from item type to that
 * item's beans, and both go to the view together.
 */
package com.zennomex.inja_one_step_home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.InjaHomeItem;
import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_home.fragment.IInjaHomeFragment;
import com.zennomex.inja_one_step_home.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class InjaHomeFragmentPresenter extends BasePresenter<IInjaHomeFragment> {

    /**
     * A single Gson instance is reused for every parse.
     */
    private Gson mGson = new Gson();
    private ApiService apiService;

    public InjaHomeFragmentPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 预生成首页模块列表
     * @return tabList
     */
    public ArrayList<InjaHomeItem> getTabList() {
        // Builds five placeholder items in a fixed order. Each one has only its item type set and
        // no beans, so a caller can lay out the module slots before any data arrives.
        ArrayList<InjaHomeItem> items = new ArrayList<>();
        InjaHomeItem item1 = new InjaHomeItem();
        item1.setItemType("MOBILE_Home_FeatureNavigation_");
        items.add(item1);
        InjaHomeItem item2 = new InjaHomeItem();
        item2.setItemType("MOBILE_Home_NormalBanner_");
        items.add(item2);
        InjaHomeItem item3 = new InjaHomeItem();
        item3.setItemType("MOBILE_Home_ConsumerGoods_");
        items.add(item3);
        InjaHomeItem item4 = new InjaHomeItem();
        item4.setItemType("MOBILE_Home_BulkCommodity_");
        items.add(item4);
        InjaHomeItem item5 = new InjaHomeItem();
        item5.setItemType("MOBILE_Home_PublicBidding_");
        items.add(item5);
        return items;
    }

    public void getHomeItemList() {
        // The cached text is read before the request is issued. It is then captured by the success
        // callback and becomes the value the new body is compared against; it is "" when nothing
        // is cached yet.
        String responseStr = SPConfig.getString("sp_inja_home_list", "");
        if (!StringUtils.isEmpty(responseStr)) {
            // The cached copy is parsed and pushed to the view right away, on the caller's thread,
            // before the network call starts.
            doVerifyHomeList(responseStr);
        }
        String moduleCode = "MOBILE_";
        String source = "APP";
        String lang = "zh_CN";
        apiService.getHomeItemList(moduleCode, source, lang).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        onHomeItemListSuccess(response, responseStr);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onHomeItemListError(throwable);
                    }
                });
    }

    private void onHomeItemListSuccess(Response<ResponseBody> response, String oldResponseStr) {
        if (response == null) {
            return;
        }
        if (response.body() == null) {
            return;
        }
        String responseStr = null;

        try {
            // string() reads the whole body, and an OkHttp ResponseBody can be read only once. A
            // read failure leaves responseStr null, and the empty check below then returns without
            // touching the cache or the view.
            responseStr = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(responseStr)) {
            return;
        }

        // The cache is overwritten even when the text is identical, so the next launch always
        // starts from the latest successful body.
        SPConfig.putString("sp_inja_home_list", responseStr);

        // For example, on first launch the cached value is "" and any non-empty body differs from
        // it, so the list is rendered. On a later launch with an identical body, the cache already
        // drew the list and this step is skipped.
        if (!responseStr.equals(oldResponseStr)) {
            doVerifyHomeList(responseStr);
        }
    }

    private void doVerifyHomeList(String responseStr) {
        ArrayList<InjaHomeItem> list = new ArrayList<>();
        HashMap<String, ArrayList<InjaHomeItemBean>> map = new HashMap<>();
        // An empty string or a missing "MOBILE_Home_" array returns early and never reaches the
        // view. A JSON or Gson exception, however, is caught, and the view still receives whatever
        // list and map were built before the failure.
        try{
            if(StringUtils.isEmpty(responseStr)){
                return;
            }
            JSONObject response = new JSONObject(responseStr);
            JSONArray jsonArray = response.optJSONArray("MOBILE_Home_");
            if (jsonArray == null) {
                return;
            }
            Type type = new TypeToken<ArrayList<InjaHomeItem>>(){}.getType();
            list = mGson.fromJson(jsonArray.toString(), type);
            if (list != null && list.size() > 0) {
                for (InjaHomeItem item : list) {
                    // If two items share a type, the later one overwrites the earlier entry. The
                    // stored value is whatever getInjaHomeItemBeans returns for that item, null
                    // included.
                    map.put(item.getItemType(), item.getInjaHomeItemBeans());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getView().doHomeItemListSuccess(list, map);
    }

    private void onHomeItemListError(Throwable throwable) {

    }
}
