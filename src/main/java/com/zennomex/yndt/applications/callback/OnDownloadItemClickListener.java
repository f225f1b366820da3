package com.zennomex.yndt.applications.callback;

import com.zennomex.baselibrary.bean.Application;

/**
 * Taps on a row of the download list, by the row's action: update (or first download), open, or
 * pause the running download.
 */
public interface OnDownloadItemClickListener {
    void onUpdateClick(int position, Application app);

    void onOpenClick(int position, Application app);

    void onPauseClick(int position, Application app);
}
