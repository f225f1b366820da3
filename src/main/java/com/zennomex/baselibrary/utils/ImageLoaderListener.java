package com.zennomex.baselibrary.utils;

import android.graphics.Bitmap;

/**
 * Told when an image load ends. Returning true means the listener handled it.
 */
public interface ImageLoaderListener {

    boolean onException(Exception e);

    boolean onResourceReady(Bitmap bitmap);
}
