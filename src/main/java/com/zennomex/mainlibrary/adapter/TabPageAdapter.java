/*
 * Builds the bottom-navigation pages from a list of tab configs. The constructor loads titles,
 * icons and fragments in one pass, keyed by each tab's position in that list. Tabs flagged as pop
 * pages get a title and icon but no fragment, so adapter positions count only non-pop tabs, and
 * fragmentIndexMap maps a tab's config position (as a string) to its adapter position.
 * getCustomView and resetAppTheme build and refresh the tab views, using cached bitmaps or theme
 * colours where present.
 */
package com.zennomex.mainlibrary.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.baselibrary.net.cache.ACache;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.mainlibrary.FragmentProvider;
import com.zennomex.mainlibrary.R;
import com.zennomex.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 底部导航栏页面适配器
 *
 */
public class TabPageAdapter extends FragmentStateAdapter {

    private static final String TAG = "TabPageAdapter";
    private Context mContext;
    /**
     * Prebuilt page fragments, indexed by adapter position, not by tab config position.
     */
    private BaseFragment[] fragments;

    /**
     * Indexed by tab config position, like pageTitles, so pop tabs have entries too.
     */
    private Drawable[] pageIcons;
    private ColorStateList tabTextColor;

    private String[] pageTitles;
    /**
     * Icon names looked up by tab config position; with six names, at most six tabs can be loaded
     * without indexing past the end.
     */
    private static final String[] tabIconSelector={
            "main_tab_a_selector",
            "main_tab_b_selector",
            "main_tab_c_selector",
            "main_tab_d_selector",
            "main_tab_e_selector",
            "main_tab_f_selector"};
    private static final String[] tabIconLocation={
            "null",
            "null",
            "null",
            "null",//big or null
            "null",//big or null
            "null"};
    /**
     * Icons used for pop tabs when the theme is reset.
     */
    private static final String[] tabPopIcon={
            "main_tab_a_pop",
            "main_tab_b_pop",
            "main_tab_c_pop",
            "main_tab_d_pop",
            "main_tab_e_pop",
            "main_tab_f_pop"};
    private static final String PAGE_LOCATION_BIG = "big";
    /**
     * Key is String.valueOf(config index); value is the adapter position of that tab's fragment.
     * Pop tabs have no entry.
     */
    private HashMap<String, Integer> fragmentIndexMap;

    private int pageNum;
    private ArrayList<HippiusConfig.Function> tabConfigs;

    public TabPageAdapter(Context context, FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<HippiusConfig.Function> mTabConfigs) {
        super(fragmentManager, lifecycle);
        this.mContext = context;
        // Order matters: pageNum, tabConfigs and the map must be set before the init methods below
        // read them.
        tabTextColor = mContext.getResources().getColorStateList(R.color.main_tab_text_selector);
        pageNum = mTabConfigs.size();//页面数量
        this.tabConfigs = mTabConfigs;

        fragmentIndexMap = new HashMap<>();
        initTitles();
        initPageIcons();
        initFragments();
    }

    private void initTitles() {
        pageTitles=new String[pageNum];

        for (int i=0;i<pageNum;i++){
            // Titles come from string resources named by tab position, for example
            // main_tabs_lang_2 for the third tab.
            pageTitles[i] = Utils.getString("main_tabs_lang_"+i, mContext);
        }
    }

    private void initPageIcons() {
        pageIcons = new Drawable[pageNum];
        for (int i = 0; i< pageNum; i++) {
            pageIcons[i] = Utils.getDrawable(tabIconSelector[i], mContext);
        }
    }

    public BaseFragment[] getFragments() {
        return fragments;
    }

    private void initFragments() {
        // fragmentPos advances once per non-pop tab. For configs [normal, pop, normal], the array
        // holds 2 slots, config 0 maps to position 0, config 1 is skipped, and config 2 maps to
        // position 1.
        fragments = new BaseFragment[this.getFragmentNum()];
        int fragmentPos = -1;
        for (int i=0;i<this.pageNum;i++) {

            //防止图标数量和Fragment数量不对应，及时跳出，使其使用前者的图标
            fragmentPos = fragmentPos + 1;
            if (fragmentPos >= getFragmentNum()) return;

            if (this.tabConfigs.get(i).getIsPopPage() == 1) {
                // Undoes this iteration's increment, so the next non-pop tab reuses the same slot.
                fragmentPos = fragmentPos -1;
                continue;
            }

            if ("native".equals(this.tabConfigs.get(i).getPageType())) {
                // With no extra data the route is empty and the provider is asked for that empty
                // route.
                String routePath = "";
                if (this.tabConfigs.get(i).getExtra() != null) {
                    routePath = this.tabConfigs.get(i).getExtra().getRoutePath();
                }
                fragments[fragmentPos] = FragmentProvider.getInstance().getFragmentByRoute(routePath);
            }

            else if ("online".equals(this.tabConfigs.get(i).getPageType())) {
                fragments[fragmentPos] = WebViewFragment.newInstance(this.tabConfigs.get(i).getExtra().getOnlineUrl());
                ((WebViewFragment) fragments[fragmentPos]).setHomePage(true);
                ((WebViewFragment) fragments[fragmentPos]).setMenuInfo(this.tabConfigs.get(i).getPageCode(), this.tabConfigs.get(i).getParams().getDisplayName());
                ((WebViewFragment) fragments[fragmentPos]).setArgs(getWebArgs(this.tabConfigs.get(i).getPageCode()));
            }

            else if ("rn".equals(this.tabConfigs.get(i).getPageType())) {
                // The React Native fragment is obtained through the router. If it is not
                // available, the slot gets an error page instead of staying empty.
                BaseFragment rnFragment = (BaseFragment) ARouter.getInstance().build("/reactnative/reactnativefragment").navigation();
                Bundle bundle = new Bundle();
                // The bundle file path is prefixed with the tab's config index, for example 2/
                // plus the configured Android resource path for config 2.
                String js_bundle_file = i + "/" + this.tabConfigs.get(i).getExtra().getResourceAndroidPath();
                bundle.putString("js_bundle_file", js_bundle_file);
                bundle.putString("start_component", this.tabConfigs.get(i).getExtra().getResourceAndroidName());
                if (rnFragment != null){
                    rnFragment.setArguments(bundle);
                    fragments[fragmentPos] = rnFragment;
                } else {
                    fragments[fragmentPos] = ErrorFragment.newInstance();
                }
            }


            else if ("offline".equals(this.tabConfigs.get(i).getPageType())) {
                String scheme = "file:///android_asset/";
                // Offline pages load from the app assets, under a folder named by the tab's config
                // index followed by the tab's resource path.
                String offlinePath = scheme + i +"/" + this.tabConfigs.get(i).getExtra().getResourcePath();
                fragments[fragmentPos] = WebViewFragment.newInstance(offlinePath);
                ((WebViewFragment) fragments[fragmentPos]).setHomePage(true);
                ((WebViewFragment) fragments[fragmentPos]).setMenuInfo(this.tabConfigs.get(i).getPageCode(), this.tabConfigs.get(i).getParams().getDisplayName());
                ((WebViewFragment) fragments[fragmentPos]).setArgs(getWebArgs(this.tabConfigs.get(i).getPageCode()));
            }


            else if ("flutter".equals(this.tabConfigs.get(i).getPageType())) {
                // The Flutter fragment is also resolved through the router and falls back to an
                // error page when that returns null.
                BaseFragment flutterFragment = (BaseFragment) ARouter.getInstance().build("/flutter_module_code/main").navigation();
                Bundle bundle = new Bundle();
                String flutterRoute = this.tabConfigs.get(i).getExtra().getFlutterRoute();
                String flutterDartEntry = this.tabConfigs.get(i).getExtra().getFlutterDartEntry();
                bundle.putString("flutterRoute", flutterRoute);
                bundle.putString("flutterDartEntry", flutterDartEntry);
                if (flutterFragment != null){
                    flutterFragment.setArguments(bundle);
                    fragments[fragmentPos] = flutterFragment;
                } else {
                    fragments[fragmentPos] = ErrorFragment.newInstance();
                }
            }

            // Only reached for non-pop tabs, because pop tabs continue before this line.
            fragmentIndexMap.put(String.valueOf(i), fragmentPos);
        }
    }

    /**
     * Gives startup arguments to a web tab only when the app was opened through the stored scheme
     * URI with t=submenu and a menucode equal to this tab's page code. In that case it returns
     * that URI's args parameter; otherwise it returns null.
     */
    private String getWebArgs(String pageCode) {
        Uri apScheme = (Uri) Hippius.getConfig("scheme_open_app");
        if (apScheme != null){
            if ("submenu".equals(apScheme.getQueryParameter("t"))) {
                String menuCode = apScheme.getQueryParameter("menucode");
                if (menuCode != null && menuCode.equals(pageCode)) {
                    return apScheme.getQueryParameter("args");
                }
            }
        }
        return null;
    }

    /**
     * Counts only tabs whose pop flag is 0; a null or empty list gives 0.
     */
    private int getFragmentNum() {
        int count = 0;
        if (this.tabConfigs != null && this.tabConfigs.size() > 0) {
            for (HippiusConfig.Function function : this.tabConfigs) {
                if (function.getIsPopPage() == 0)
                    count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // Equals the number of non-pop tabs that got a map entry, which sets how many pages the
        // pager shows.
        return fragmentIndexMap == null ? 0 : fragmentIndexMap.size();
    }

    public int getPageCurrentIndex(String pageCode){
        // Looks up the argument among the map keys, which are config indexes written as strings.
        // It returns the adapter position, or -1 when the key is absent.
        return fragmentIndexMap != null && fragmentIndexMap.containsKey(pageCode) ? fragmentIndexMap.get(pageCode) : -1;
    }

    /**
     * Returns the position in the full config list, pop tabs included, so it can differ from the
     * adapter position: in [normal, pop, normal], the third tab gives 2 here but 1 in the pager.
     */
    public int getPageIndex(String pageCode) {
        if (this.tabConfigs != null && this.tabConfigs.size() > 0) {
            for (int i = 0; i < this.tabConfigs.size(); i++) {
                if (pageCode.equals(this.tabConfigs.get(i).getPageCode())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public View getCustomView(int position) {
        if (this.tabConfigs != null && this.tabConfigs.size() > position)
            this.tabConfigs.get(position).getIsPopPage();

        // Title and icon are indexed by config position, so this is called once per tab, pop tabs
        // included.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_tab, null);
        ImageView ivIcon = view.findViewById(R.id.iv_tab);
        TextView tvTitle = view.findViewById(R.id.tv_tab);

        String cacheIcon = null;
        String cacheUnslecIcon = null;

        // Four page codes have cached icon names under their own key pairs and get the theme's
        // selected colour. Other codes keep the colour from the item layout.
        if ("console".equals(this.tabConfigs.get(position).getPageCode())) {
            cacheIcon = ACache.get(mContext.getApplicationContext()).getAsString("contact_select_icon");
            cacheUnslecIcon = ACache.get(mContext.getApplicationContext()).getAsString("contact_un_select_icon");
            setTextViewColorSelector(tvTitle, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
        } else if ("home".equals(this.tabConfigs.get(position).getPageCode())) {
            cacheIcon = ACache.get(mContext.getApplicationContext()).getAsString("app_select_icon");
            cacheUnslecIcon = ACache.get(mContext.getApplicationContext()).getAsString("app_un_select_icon");
            setTextViewColorSelector(tvTitle, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
        } else if ("mine".equals(this.tabConfigs.get(position).getPageCode())) {
            cacheIcon = ACache.get(mContext.getApplicationContext()).getAsString("me_select_icon");
            cacheUnslecIcon = ACache.get(mContext.getApplicationContext()).getAsString("me_un_select_icon");
            setTextViewColorSelector(tvTitle, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
        } else if ("message".equals(this.tabConfigs.get(position).getPageCode())) {
            cacheIcon = ACache.get(mContext.getApplicationContext()).getAsString("message_select_icon");
            cacheUnslecIcon = ACache.get(mContext.getApplicationContext()).getAsString("message_un_select_icon");
            setTextViewColorSelector(tvTitle, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
        }

        // Cached bitmaps are used only when both the selected and unselected names are present;
        // otherwise the resource selector icon is used.
        if (!StringUtils.isEmpty(cacheIcon) && !StringUtils.isEmpty(cacheUnslecIcon)) {
            StateListDrawable selectorIcon = new StateListDrawable();
            Bitmap selected = ACache.get(mContext.getApplicationContext()).getAsBitmap(cacheIcon);
            BitmapDrawable selectedDrawable = new BitmapDrawable(Hippius.getApplicationContext().getResources(), selected);
            selectorIcon.addState(new int[] {android.R.attr.state_selected}, selectedDrawable);
            Bitmap unSelected = ACache.get(mContext.getApplicationContext()).getAsBitmap(cacheUnslecIcon);
            BitmapDrawable unSelectedDrawable = new BitmapDrawable(Hippius.getApplicationContext().getResources(), unSelected);
            // A negative state id matches when the view is not selected, so this entry serves as
            // the unselected image.
            selectorIcon.addState(new int[] {- android.R.attr.state_selected}, unSelectedDrawable);
            ivIcon.setImageDrawable(selectorIcon);
        } else {
            ivIcon.setImageDrawable(pageIcons[position]);
        }

        tvTitle.setText(pageTitles[position]);
        return view;
    }

    private void setTextViewColorSelector(TextView textView, int selected, int unSelected) {
        // State order matters: ColorStateList uses the first matching row, so the selected row
        // must come before the not-selected row.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{- android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                selected,
                unSelected
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        textView.setTextColor(colorStateList);
    }

    /**
     * Reloads the resource icons and reapplies icons and text colours to tabs already in the
     * layout. Tab i is matched with config i, so the layout must hold one tab per config in the
     * same order.
     */
    public void resetAppTheme(final TabLayout tabLayout) {
        LogUtils.e(TAG, "resetAppTheme");
        initPageIcons();

        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = tab.getCustomView();
            ImageView icon = v.findViewById(R.id.iv_tab);
            // Pop tabs take their icon from the pop icon set by resource id; other tabs take the
            // reloaded selector drawable.
            if (this.tabConfigs.get(i).getIsPopPage() == 1) {
                icon.setImageResource(Utils.getDrawableResId(tabPopIcon[i], this.mContext));
            } else {
                icon.setImageDrawable(pageIcons[i]);
            }

            TextView textView = v.findViewById(R.id.tv_tab);
            // Views without a title text are left with the icon update only.
            if (null != textView) {
                if ("console".equals(this.tabConfigs.get(i).getPageCode())) {
                    setTextViewColorSelector(textView, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
                } else if ("home".equals(this.tabConfigs.get(i).getPageCode())) {
                    setTextViewColorSelector(textView, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
                } else if ("mine".equals(this.tabConfigs.get(i).getPageCode())) {
                    setTextViewColorSelector(textView, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
                } else if ("message".equals(this.tabConfigs.get(i).getPageCode())) {
                    setTextViewColorSelector(textView, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
                } else {
                    setTextViewColorSelector(textView, Utils.getColor(R.color.inja_main_color), Color.parseColor("#9AA3AE"));
                }
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance built in the constructor for this adapter position; valid positions
        // run from 0 to getItemCount() - 1.
        return fragments[position];
    }
}
