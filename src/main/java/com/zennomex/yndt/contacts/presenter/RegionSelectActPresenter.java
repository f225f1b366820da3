/*
 * Loads either a country list or a region list and flattens it into one list of Region rows for an
 * index-sorted picker. Header rows carry only a quick index and are followed by that index's
 * entries. It also saves a chosen region id to the user profile. Every request runs on the IO
 * scheduler with handlers on the main thread, and results reach the view through
 * onRegionSelectList or onUpdateResponse.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.CountryGroup;
import com.zennomex.baselibrary.bean.Region;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IRegionSelectActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

public class RegionSelectActPresenter extends BasePresenter<IRegionSelectActivity> {
    /**
     * Sets the order of groups in onRegionList. Regions whose quick index is not exactly one of
     * these strings are left out.
     */
    private String[] abcs = new String[]{ "#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z" };

    private ApiService apiService;

    public RegionSelectActPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getCountryList() {
        apiService.getCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountryList, this::onCountryListError);
    }

    private void onCountryList(ArrayList<CountryGroup> countryGroups) {
        ArrayList<Region> regions = countryGroups2Regions(countryGroups);
        getView().onRegionSelectList(true, regions, null);
    }

    private void onCountryListError(Throwable error) {
        String[] errors = getError(error);
        getView().onRegionSelectList(false,null, errors[1]);
    }

    /**
     * Groups keep their server order. Each group with a non-null country list adds a header Region
     * holding the group index, then one Region per country. A group with an empty list still adds
     * its header.
     */
    private ArrayList<Region> countryGroups2Regions(ArrayList<CountryGroup> countryGroups) {
        ArrayList<Region> regions = new ArrayList<>();
        for (CountryGroup countryGroup : countryGroups) {
            if (countryGroup.getCountryList() == null) continue;

            Region title = new Region();
            title.setQuickIndex(countryGroup.getIndex());
            regions.add(title);

            for (CountryGroup.Country country : countryGroup.getCountryList()) {
                Region region = new Region();
                region.setQuickIndex(country.getQuickIndex());
                region.setCountryId(country.getCountryId());
                region.setCountryName(country.getCountryName());
                regions.add(region);
            }
        }

        return regions;
    }

    public void getRegionList(String regionId, String regionType) {
        apiService.getRegionList(regionId, regionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegionList, this::onRegionError);
    }

    /**
     * Example: entries indexed B, A, B yield header A, the A entry, header B, then both B entries
     * in their original order. Letters with no entries get no header.
     */
    private void onRegionList(ArrayList<Region> list) {
        ArrayList<Region> regions = new ArrayList<>();
        for (String abc : abcs) {
            ArrayList<Region> abcRegions = getRegionsByABC(abc, list);
            if (abcRegions.size() > 0) {
                Region region = new Region();
                region.setQuickIndex(abc);
                regions.add(region);

                regions.addAll(abcRegions);
            }
        }

        getView().onRegionSelectList(true, regions, null);
    }

    private void onRegionError(Throwable error) {
        String[] errors = getError(error);
        getView().onRegionSelectList(false, null, errors[1]);
    }

    /**
     * Removes matches from the passed list as it collects them, so the input shrinks on each pass
     * through the alphabet and later passes scan fewer entries. The server's list is consumed in
     * the process.
     */
    private ArrayList<Region> getRegionsByABC(String abc, ArrayList<Region> list) {
        ArrayList<Region> regions = new ArrayList<>();
        Iterator<Region> iterator = list.iterator();
        while (iterator.hasNext()) {
            Region region = iterator.next();
            // The comparison is exact and case-sensitive, so an index of "a" never matches "A".
            if (abc.equals(region.getQuickIndex())) {
                regions.add(region);
                iterator.remove();
            }
        }
        return regions;
    }

    /**
     * Saves the id under the key "regionId" through the same updateUserInfo call used for other
     * profile fields.
     */
    public void updateRegion(String regionId) {
        apiService.updateUserInfo(new KeyValue("regionId", regionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateKeyValueAccept, this::onUpdateKeyValueError);
    }

    private void onUpdateKeyValueAccept(Response response) {
        if (!response.isFailed()) {
            getView().onUpdateResponse(true, response.getMessage());
        } else {
            getView().onUpdateResponse(false, response.getMessage());
        }
    }

    private void onUpdateKeyValueError(Throwable error) {
        String[] errors = getError(error);
        getView().onUpdateResponse(false, errors[1]);
    }

}
