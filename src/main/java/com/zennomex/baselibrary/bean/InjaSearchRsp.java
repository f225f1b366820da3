/*
 * Response subtype that pairs two nested result objects, info and notice, each null until set.
 * Both fields are package-private, so code in the same package can reach them without the
 * accessors.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaSearchRsp extends Response {
    InjaSearchSubmenuRsp info;
    InjaSearchAnnouncementRsp notice;

    public InjaSearchSubmenuRsp getInfo() {
        return info;
    }

    public void setInfo(InjaSearchSubmenuRsp info) {
        this.info = info;
    }

    public InjaSearchAnnouncementRsp getNotice() {
        return notice;
    }

    public void setNotice(InjaSearchAnnouncementRsp notice) {
        this.notice = notice;
    }
}
