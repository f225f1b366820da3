package com.zennomex.inja_one_step_home.adapter;

/**
 * 成为供应商、采购商等事件监听
 */
public interface HomeAdapterClickListener {
    /**
     *　成为供应商
     */
    void clickBeSupplier();
    /**
     *　成为采购商
     */
    void clickBePurchaser();
    /**
     *　成为货源达人
     */
    void clickBeDiver();
    /**
     *　跳转到招募页面
     */
    void goInviteTenderPage();
    /**
     *　打开链接
     */
    void openUrl(String title, String url);
}
