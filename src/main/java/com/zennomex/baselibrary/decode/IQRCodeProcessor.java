package com.zennomex.baselibrary.decode;

import android.content.Context;

/**
 * Handles one kind of scanned code.
 */
public interface IQRCodeProcessor {

    void process(Context context, String code);
}
