// Stand-in for Baidu face (com.baidu.idl), which no registry serves. There is no Baidu face service behind
// this build: init reports a failure code (not 1000, the success code), and liveness and
// recognition report CODE_NOT_AVAILABLE with an error message in resMap, unless a test first calls
// setResultForTest with the code and result JSON (Baidu's answer for the face the camera saw) that
// the next liveness or recognition should report.
package com.baidu.idl.face.api.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FaceServiceManager {

    public static final int CODE_INIT_SUCCESS = 1000;
    public static final int CODE_NOT_AVAILABLE = -1;
    private static final String MESSAGE = "the face service is not available";

    private static FaceServiceManager instance;
    private static Integer nextCode;
    private static String nextResultJson;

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

    /** Test hook: the next liveness or recognition reports this code and result JSON. */
    public static synchronized void setResultForTest(int code, String resultJson) {
        nextCode = code;
        nextResultJson = resultJson;
    }

    private static synchronized void answer(FaceServiceCallbck callback) {
        Map<String, Object> map = new HashMap<>();
        int code = nextCode != null ? nextCode : CODE_NOT_AVAILABLE;
        if (nextCode != null) {
            map.put("resultJson", nextResultJson);
        } else {
            map.put("error_msg", MESSAGE);
        }
        nextCode = null;
        nextResultJson = null;
        if (callback != null) {
            callback.onCallback(code, map);
        }
    }

    public void startFaceLiveness(Context context, Map<String, Object> params, FaceServiceCallbck callback) {
        answer(callback);
    }

    public void startFaceRecognize(Context context, Map<String, Object> params, FaceServiceCallbck callback) {
        answer(callback);
    }

    public static synchronized void release() {
        instance = null;
    }
}
