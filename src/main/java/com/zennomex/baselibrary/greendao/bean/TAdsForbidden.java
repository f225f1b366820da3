/*
 * Keeps a list of blocked adverts as greenDAO rows, one adsId per row. Nothing here stops the same
 * adsId from being stored twice.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An advert the user asked not to be shown again.
 */
@Entity
public class TAdsForbidden {
    /**
     * Generated key. The advert itself is identified only by adsId.
     */
    @Id(autoincrement = true)
    private Long id;

    private String adsId;

    public TAdsForbidden(Long id, String adsId) {
        this.id = id;
        this.adsId = adsId;
    }

    public TAdsForbidden() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdsId() {
        return this.adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }
}
