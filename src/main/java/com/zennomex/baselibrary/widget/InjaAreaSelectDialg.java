/*
 * Shows a bottom sheet where the user drills down through up to four region levels, one tab per
 * level, and hands the picks to an onAreaSelectListener. onCreateView sizes the list and calls
 * getData. getData asks for the region list by countryId or by the id of the deepest picked
 * region. Each non-empty reply goes through addTab to open or reselect the tab for the next level,
 * then refills the shared injaAreas list. An item click stores the pick for the selected tab and
 * calls getData again, while touching a tab clears the deeper picks and reloads. The chain ends
 * through finishSelect when a reply comes back empty or a fourth-level item is clicked.
 */
package com.zennomex.baselibrary.widget;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.adpter.InjaAreaSelectAdapter;
import com.zennomex.baselibrary.bean.InjaArea;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class InjaAreaSelectDialg extends BottomSheetDialogFragment {
    private static final String TAG = "InjaAreaSelectDialg";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    private ApiService apiService;
    private onAreaSelectListener selectListener;
    private ArrayList<InjaArea> injaAreas;
    private InjaAreaSelectAdapter adapter;
    /**
     * Working pick for each level. The branches in getData and addTab only match when these are
     * set from the first level down without gaps.
     */
    private InjaArea provider,city,area,streets;
    private String pleaseSelect = Utils.getString(R.string.inja_please_select_area);
    /**
     * Last confirmed pick for the first three levels. finishSelect reports these, and onNext uses
     * them to mark the picked row again when that level's list is reloaded.
     */
    private InjaArea mSelectProvider,mSelectCity, mSelectArea;
    /**
     * Set by show and cleared in onDismiss, so a second show call while the sheet is up does
     * nothing.
     */
    private boolean isShow = false;
    private boolean isLast = false;
    /**
     * Only used when positive, and only to ask for the first level.
     */
    private int countryId;
    /**
     * Holds every request subscription so onDestroyView can cancel the ones still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its country and listener.
     */
    public InjaAreaSelectDialg() {
    }

    public InjaAreaSelectDialg(int countryId, onAreaSelectListener selectListener) {
        this.countryId = countryId;
        this.selectListener = selectListener;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),"com.zennomex.baselibrary.widget.InjaAreaSelectDialg");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        View root = inflater.inflate(R.layout.inja_dialog_area_select, container, false);
        ButterKnife.bind(this, root);
        // Gives the region list 80% of the screen height, e.g. 1600 px on a display 2000 px tall.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rvArea.getLayoutParams();
        params.height = (int) (height * 0.8);
        rvArea.setLayoutParams(params);
        // initData must run before getData, because onNext fills the injaAreas list and the
        // adapter that initData creates.
        initData();
        // The selected tab's title is bold in the main colour, and unselected ones are normal
        // weight in the dark colour.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView!=null){
                    TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                    tv_custom_title.setTextColor(Utils.getColor(R.color.inja_main_color));
                    tv_custom_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView!=null){
                    TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                    tv_custom_title.setTextColor(Utils.getColor(R.color.inja_black_e60));
                    tv_custom_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab layout is still empty here, so the first non-empty reply creates the first tab
        // through addTab.
        getData();
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),"com.zennomex.baselibrary.widget.InjaAreaSelectDialg");
        return root;
    }

    /**
     * Works out the current level from which working picks are set; e.g. provider set and city
     * null means the second level. If a tab already exists at that index it is reselected.
     * Otherwise a new tab with the prompt title is appended and selected. The view holding the
     * tab's custom view is tagged with the level name so the touch listener can tell which level
     * was touched.
     */
    private void addTab() {
        TabLayout.Tab newTab = null;
        View parent = null;
        if (provider == null && city == null && area == null && streets == null) {
            if (tabLayout.getTabCount() > 0) {
                newTab = tabLayout.getTabAt(0);
                tabLayout.getTabAt(0).select();
            } else {
                newTab = tabLayout.newTab();
                newTab.setCustomView(getTabView(pleaseSelect, "PROVIDER"));
                newTab.setTag("PROVIDER");
                tabLayout.addTab(newTab);
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            }
            parent = (View) newTab.getCustomView().getParent();
            if (parent != null) {
                parent.setTag("PROVIDER");
            }

        } else if (provider != null && city == null && area == null && streets == null) {
            if (tabLayout.getTabCount() > 1) {
                newTab = tabLayout.getTabAt(1);
                tabLayout.getTabAt(1).select();
            } else {
                newTab = tabLayout.newTab();
                newTab.setCustomView(getTabView(pleaseSelect, "CITY"));
                newTab.setTag("CITY");
                tabLayout.addTab(newTab);
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            }
            parent = (View) newTab.getCustomView().getParent();
            if (parent != null) {
                parent.setTag("CITY");
            }
        } else if (provider != null && city != null && area == null && streets==null) {
            if (tabLayout.getTabCount() > 2) {
                newTab = tabLayout.getTabAt(2);
                tabLayout.getTabAt(2).select();
            } else {
                newTab = tabLayout.newTab();
                newTab.setCustomView(getTabView(pleaseSelect, "AREA"));
                newTab.setTag("AREA");
                tabLayout.addTab(newTab);
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            }
            parent = (View) newTab.getCustomView().getParent();
            if (parent != null) {
                parent.setTag("AREA");
            }
        }else if (provider != null && city != null && area != null && streets==null) {
            if (tabLayout.getTabCount() > 3) {
                newTab = tabLayout.getTabAt(3);
                tabLayout.getTabAt(3).select();
            } else {
                newTab = tabLayout.newTab();
                newTab.setCustomView(getTabView(pleaseSelect, "STREETS"));
                newTab.setTag("STREETS");
                tabLayout.addTab(newTab);
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            }
            parent = (View) newTab.getCustomView().getParent();
            if (parent != null) {
                parent.setTag("STREETS");
            }
        }
        if (parent != null) {
            // Returning true consumes every touch, so TabLayout never switches tabs by itself.
            // Only an ACTION_DOWN on one of the first three levels moves back: it clears that
            // level and every deeper working pick, reselects that tab and reloads its list. A
            // STREETS tab ignores touches.
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        String tag = (String) v.getTag();
                        if ("PROVIDER".equals(tag)) {
                            provider = null;
                            city = null;
                            area = null;
                            streets = null;
                            if (tabLayout.getTabCount() > 0) {
                                tabLayout.getTabAt(0).select();
                            }
                            // getData now sees no working picks and asks by countryId again. Its
                            // onNext then restores provider from mSelectProvider and marks the old
                            // row.
                            getData();

                        } else if ("CITY".equals(tag)) {
                            city = null;
                            area = null;
                            streets = null;
                            if (tabLayout.getTabCount() > 1) {
                                tabLayout.getTabAt(1).select();
                            }
                            getData();
                        } else if ("AREA".equals(tag)) {
                            area = null;
                            streets = null;
                            if (tabLayout.getTabCount() > 2) {
                                tabLayout.getTabAt(2).select();
                            }
                            getData();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Inflated without a parent. The title starts in the selected style because addTab selects
     * each new tab right after adding it.
     */
    private View getTabView(String title, String tag) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.base_tab_customview, null);
        TextView tv_custom_title = view.findViewById(R.id.tv_custom_title);
        tv_custom_title.setText(title);
        tv_custom_title.setTextColor(Utils.getColor(R.color.inja_main_color));
        tv_custom_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        return view;
    }
    /**
     * Closes without calling the listener; onDismiss still clears the picks.
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        dismiss();
    }
    /**
     * 是否是正在展示状态
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * Uses a fixed fragment tag for the sheet.
     */
    public void show(FragmentManager manager) {
        show(manager, "InjaAreaSelectDialg");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    /**
     * Clears every pick so the next show starts again from the first level. countryId and the
     * listener are kept, so the same instance can be shown again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        isShow = false;
        provider =null;
        mSelectProvider =null;
        city=null;
        mSelectCity=null;
        area=null;
        mSelectArea=null;
        streets=null;
        super.onDismiss(dialog);
    }

    /**
     * Style for the sheet window, read when the dialog fragment builds its dialog.
     */
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetFragment;
    }

    /**
     * Confirms whatever has been picked so far, even if the last level was not reached.
     */
    @OnClick(R.id.tv_ok)
    public void ok() {
        finishSelect();
    }

    /**
     * Reports the confirmed picks of the first three levels and the working fourth-level pick,
     * then closes the sheet. Any of these may be null if the chain ended early.
     */
    private void finishSelect() {

        if (selectListener != null) {
            selectListener.onSelectArea(mSelectProvider,mSelectCity, mSelectArea,streets);
        }
        dismiss();
    }

    /**
     * Routes item clicks by the selected tab index. For the first three levels, the clicked row
     * becomes the working pick and the tab title. If it differs from the last confirmed pick,
     * deeper tab titles go back to the prompt and deeper confirmed picks are cleared. The row then
     * becomes the confirmed pick, and getData loads the next level. A fourth-level click ends the
     * selection.
     */
    private void initData() {
        injaAreas = new ArrayList<>();
        rvArea.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InjaAreaSelectAdapter(injaAreas, getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    provider = injaAreas.get(position);
                    if (tabLayout.getTabCount() > 0) {
                        TabLayout.Tab at = Objects.requireNonNull(tabLayout.getTabAt(0));
                        View customView = at.getCustomView();
                        if (customView != null) {
                            TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                            tv_custom_title.setText(provider.getRegionName());
                        }
                    }
                    //移除多余选中项
                    if (provider!=null&&mSelectProvider!=null&&provider.getRegionId() != mSelectProvider.getRegionId()){
                        for (int i = 1; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab page = tabLayout.getTabAt(i);
                            TextView tv = page.getCustomView().findViewById(R.id.tv_custom_title);
                            tv.setText(Utils.getString(R.string.inja_please_select_area));
                        }
                        mSelectCity = null;
                        mSelectArea = null;
                        //选择变更时移除多余的tab
                        if (tabLayout.getTabCount() == 3){
                            // Tabs are removed from the highest index first so the lower index
                            // stays valid. The second-level tab is kept for addTab to reuse; e.g.
                            // four tabs and a new province leave two, the second showing the
                            // prompt.
                            tabLayout.removeTabAt(2);
                        }else if (tabLayout.getTabCount() == 4){
                            tabLayout.removeTabAt(3);
                            tabLayout.removeTabAt(2);
                        }
                    }
                    // Set only after the comparison above, so that check still sees the previous
                    // pick.
                    mSelectProvider = injaAreas.get(position);
                    getData();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    city = injaAreas.get(position);
                    if (tabLayout.getTabCount() > 1) {
                        TabLayout.Tab at = Objects.requireNonNull(tabLayout.getTabAt(1));
                        View customView = at.getCustomView();
                        if (customView != null) {
                            TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                            tv_custom_title.setText(city.getRegionName());
                        }
                    }
                    // Same reset one level deeper: titles from the third tab on return to the
                    // prompt, and a fourth tab is dropped.
                    if (city!=null&&mSelectCity!=null&&city.getRegionId() != mSelectCity.getRegionId()){
                        for (int i = 2; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab page = tabLayout.getTabAt(i);
                            TextView tv = page.getCustomView().findViewById(R.id.tv_custom_title);
                            tv.setText(Utils.getString(R.string.inja_please_select_area));
                        }
                        mSelectArea = null;
                        if (tabLayout.getTabCount() == 4){
                            tabLayout.removeTabAt(3);
                        }
                    }
                    mSelectCity = injaAreas.get(position);
                    getData();
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    area = injaAreas.get(position);
                    if (tabLayout.getTabCount() > 2) {
                        TabLayout.Tab at = Objects.requireNonNull(tabLayout.getTabAt(2));
                        View customView = at.getCustomView();
                        if (customView != null) {
                            TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                            tv_custom_title.setText(area.getRegionName());
                        }
                    }
                    // At this level only titles beyond the third tab are reset; no tab is removed
                    // and no confirmed pick is cleared.
                    if (area!=null&&mSelectArea!=null&&area.getRegionId() != mSelectArea.getRegionId()){
                        for (int i = 3; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab page = tabLayout.getTabAt(i);
                            TextView tv = page.getCustomView().findViewById(R.id.tv_custom_title);
                            tv.setText(Utils.getString(R.string.inja_please_select_area));
                        }
                    }
                    mSelectArea = injaAreas.get(position);
                    getData();

                }else if (tabLayout.getSelectedTabPosition() == 3) {
                    // The fourth level has no confirmed field. streets is reported directly and
                    // getData is not called, which would return early anyway because streets is
                    // set.
                    streets = injaAreas.get(position);
                    if (tabLayout.getTabCount() > 3) {
                        TabLayout.Tab at = Objects.requireNonNull(tabLayout.getTabAt(3));
                        View customView = at.getCustomView();
                        if (customView != null) {
                            TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                            tv_custom_title.setText(streets.getRegionName());
                        }
                    }
                    finishSelect();

                }
            }
        });
        rvArea.setAdapter(adapter);
    }

    /**
     * Example: countryId 7 with no picks asks for "...region-list?countryId=7". After a province
     * with regionId 31 it asks for "...?parentRegionId=31", and after one of its cities with
     * regionId 310 it asks for "...?parentRegionId=310". parentId stays -1 unless the picks form a
     * gap-free run that stops before streets.
     */
    private void getData() {
        String url = "";
        if (countryId > 0) {
            url = "/iam/hzero/v1/cux-regions/region-list?countryId=" + countryId;
        }
        int parentId = -1;
        if (provider != null && city == null && area == null && streets == null) {
            parentId = provider.getRegionId();
        }
        if (provider != null && city != null&& area == null && streets == null) {
            parentId = city.getRegionId();
        }
        if (provider != null && city != null&& area != null&& streets == null) {
            parentId = area.getRegionId();
        }
        // Once a fourth-level pick exists there is nothing deeper to load.
        if (streets != null){
            return;
        }
        if (parentId != -1) {
            url = "/iam/hzero/v1/cux-regions/region-list?parentRegionId=" + parentId;
        }
        // The request runs on an IO thread and its callbacks run on the main thread. onNext needs
        // the main thread because it changes tabs and the adapter.
        apiService.queryArea(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<InjaArea>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<InjaArea> list) {
                        // addTab runs before the list is swapped, so the branch below reads the
                        // index of the tab that was just reselected or added.
                        if (!list.isEmpty()) {
                            isLast = false;
                            addTab();
                            injaAreas.clear();
                            injaAreas.addAll(list);
                            // 当执行点击item-出现刷新后，重新给injaAreas输入值，这时有重新遍历injaAreas.setSelect(true)
                            if (tabLayout.getSelectedTabPosition() == 0){
                                if (mSelectProvider!=null){
                                    provider = mSelectProvider;
                                    for (InjaArea area : injaAreas) {
                                        if (area.getRegionId() == provider.getRegionId()){
                                            area.setSelect(true);
                                        }
                                    }
                                }
                            }else if (tabLayout.getSelectedTabPosition() == 1){
                                if (mSelectCity!=null){
                                    city = mSelectCity;
                                    for (InjaArea area : injaAreas) {
                                        if (area.getRegionId() == city.getRegionId()){
                                            area.setSelect(true);
                                        }
                                    }
                                }
                            }else if (tabLayout.getSelectedTabPosition() == 2){
                                if (mSelectArea!=null){
                                    area = mSelectArea;
                                    for (InjaArea area1 : injaAreas) {
                                        if (area1.getRegionId() == area.getRegionId()){
                                            area1.setSelect(true);

                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty reply means the last pick has no children, so the selection
                            // ends at the last level that had rows.
                            isLast = true;
                            finishSelect();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Callback for the final result. Arguments run from the first level to the fourth, and deeper
     * ones may be null.
     */
    public interface onAreaSelectListener {
        /**
         * 选择结果回调
         */
        void onSelectArea(InjaArea provider,InjaArea city, InjaArea area,InjaArea streets);

    }

    /**
     * Clearing disposes pending requests so a late reply cannot touch the views of a destroyed
     * sheet.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Only wraps the superclass call in the performance-monitoring begin and end hooks.
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),"com.zennomex.baselibrary.widget.InjaAreaSelectDialg");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),"com.zennomex.baselibrary.widget.InjaAreaSelectDialg");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),"com.zennomex.baselibrary.widget.InjaAreaSelectDialg");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (selectListener == null) {
            dismissAllowingStateLoss();
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),"com.zennomex.baselibrary.widget.InjaAreaSelectDialg");
    }
}
