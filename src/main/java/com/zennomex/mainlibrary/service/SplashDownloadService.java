/*
 * Runs on the IntentService worker thread, one intent at a time, and reads the adverts from the
 * "extra_splash" list. Each picture is downloaded into files/splash under the advert id plus the
 * URL's extension. The matching TAdsInfo row is written only after that file is in place. A failed
 * download is skipped, so no row is written for it. Because the file name reuses the id, an advert
 * sent again overwrites its earlier file.
 */
package com.zennomex.mainlibrary.service;

import android.app.IntentService;
import android.content.Intent;

import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TAdsInfo;
import com.zennomex.baselibrary.greendao.gen.TAdsInfoDao;
import com.zennomex.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the splash adverts that HomeActivityPresenter found new or changed, and keeps one
 * TAdsInfo row per downloaded file for SplashActivity to show.
 */
public class SplashDownloadService extends IntentService {

    private static final String TAG = "SplashDownloadService";

    public SplashDownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A null intent or a missing extra ends the job without touching the database.
        ArrayList<AdsInfo> adsInfos = intent.getParcelableArrayListExtra("extra_splash");
        if (adsInfos == null) {
            return;
        }
        TAdsInfoDao tAdsInfoDao = GreenDaoManager.getInstance().getDaoSession().getTAdsInfoDao();
        File dir = new File(getFilesDir(), "splash");
        // mkdirs returns false when the directory already exists, and the result is ignored. A
        // real failure shows up later as a failed download, because opening the output stream
        // throws.
        dir.mkdirs();
        for (AdsInfo ads : adsInfos) {
            // Example: id 7 and a picture URL ending in "/b.png?v=2" give the file "7.png" in the
            // splash directory.
            File file = new File(dir, ads.getId() + suffix(ads.getPicUrl()));
            if (!download(ads.getPicUrl(), file)) {
                continue;
            }
            // The row copies every advert field and adds the absolute path of the downloaded file
            // for the reader to open.
            TAdsInfo tAdsInfo = new TAdsInfo();
            tAdsInfo.setId(ads.getId());
            tAdsInfo.setPicUrl(ads.getPicUrl());
            tAdsInfo.setFileName(file.getAbsolutePath());
            tAdsInfo.setLastUpdateDate(ads.getLastUpdateDate());
            tAdsInfo.setRedirectUrl(ads.getRedirectUrl());
            tAdsInfo.setShowTime(ads.getShowTime());
            tAdsInfo.setValidDateFrom(ads.getValidDateFrom());
            tAdsInfo.setValidDateTo(ads.getValidDateTo());
            tAdsInfo.setNotShowFlag(ads.getNotShowFlag());
            tAdsInfo.setShowIconFlag(ads.getShowIconFlag());
            tAdsInfo.setMaterialTitle(ads.getMaterialTitle());
            tAdsInfo.setMaterialType(ads.getMaterialType());
            tAdsInfo.setSubMenuId(ads.getSubMenuId());
            tAdsInfo.setSubMenuName(ads.getSubMenuName());
            tAdsInfo.setPageArgs(ads.getPageArgs());
            tAdsInfo.setSplashType(ads.getSplashType());
            // insertOrReplace overwrites an existing row with the same key instead of failing on a
            // duplicate.
            tAdsInfoDao.insertOrReplace(tAdsInfo);
        }
    }

    /**
     * Cuts off the query, then keeps the text from the last dot only when that dot comes after the
     * last slash. This way a dot in the host or in a directory gives no extension. Example: a URL
     * ending "/x.jpg?s=1" gives ".jpg", and one ending "/img" gives "".
     */
    private static String suffix(String url) {
        if (url == null) {
            return "";
        }
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    private boolean download(String url, File file) {
        if (url == null) {
            return false;
        }
        // The body goes to a ".tmp" sibling and is renamed only after it has fully arrived. An
        // interrupted download therefore never leaves a partial file under the final name that a
        // row would point to.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as a failure and creates no file. The finally block
            // still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // try-with-resources closes both streams before the rename, so the whole file is
            // flushed to disk when it gets its final name.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // If the rename fails, the temp file is removed and false is returned, so the caller
            // writes no row.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "splash download failed: " + e.getMessage());
            tmp.delete();
            return false;
        } finally {
            // Runs on every path, including the early return for a status other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
