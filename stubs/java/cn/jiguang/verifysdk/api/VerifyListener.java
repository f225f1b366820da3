// Stand-in for JVerification (cn.jiguang.verifysdk.api.VerifyListener), which no registry serves:
// the outcome of one-tap login (code 6000 with the login token in content on success).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
