// Stand-in for Baidu face (com.baidu.idl), which no registry serves. Holds the face capture settings.
package com.baidu.idl.facelive.api;

import com.baidu.idl.facelive.api.entity.FaceLiveConfig;

public class FaceLiveManager {

    private static FaceLiveManager instance;
    private FaceLiveConfig faceConfig;

    private FaceLiveManager() {
    }

    public static synchronized FaceLiveManager getInstance() {
        if (instance == null) {
            instance = new FaceLiveManager();
        }
        return instance;
    }

    public void setFaceConfig(FaceLiveConfig config) {
        faceConfig = config;
    }

    public FaceLiveConfig getFaceConfig() {
        return faceConfig;
    }
}
