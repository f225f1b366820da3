// Stand-in for Baidu face (com.baidu.idl), which no registry serves. There is no Baidu face service behind
// this build: init reports a failure code (not 1000, the success code), and liveness and
// recognition report CODE_NOT_AVAILABLE with an error message in resMap.
package com.baidu.idl.face.api.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FaceServiceManager {

    public static final int CODE_INIT_SUCCESS = 1000;
    public static final int CODE_NOT_AVAILABLE = -1;
    private static final String MESSAGE = "the face service is not available";

    private static FaceServiceManager instance;

    private FaceServiceManager() {
    }

    public static synchronized FaceServiceManager getInstance() {
        if (instance == null) {
            instance = new FaceServiceManager();
        }
        return instance;
    }

    public void init(Context context, String licenseId, String licenseFileName, String keyName, FaceInitCallback callback) {
        if (callback != null) {
            callback.onCallback(CODE_NOT_AVAILABLE, MESSAGE);
        }
    }

    private static Map<String, Object> error() {
        Map<String, Object> map = new HashMap<>();
        map.put("error_msg", MESSAGE);
        return map;
    }

    public void startFaceLiveness(Context context, Map<String, Object> params, FaceServiceCallbck callback) {
        if (callback != null) {
            callback.onCallback(CODE_NOT_AVAILABLE, error());
        }
    }

    public void startFaceRecognize(Context context, Map<String, Object> params, FaceServiceCallbck callback) {
        if (callback != null) {
            callback.onCallback(CODE_NOT_AVAILABLE, error());
        }
    }

    public static synchronized void release() {
        instance = null;
    }
}
