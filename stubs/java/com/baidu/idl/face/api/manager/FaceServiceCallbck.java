// Stand-in for Baidu face (com.baidu.idl), which no registry serves.
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int code, Map<String, Object> resMap);
}
