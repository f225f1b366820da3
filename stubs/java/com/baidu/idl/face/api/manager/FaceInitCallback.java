// Stand-in for Baidu face (com.baidu.idl), which no registry serves.
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int code, String msg);
}
