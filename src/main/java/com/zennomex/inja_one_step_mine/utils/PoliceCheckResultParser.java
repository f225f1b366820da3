package com.zennomex.inja_one_step_mine.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the face service's identity-check answer:
 * {"error_code":0,"error_msg":"SUCCESS","log_id":"..","result":{"score":88.5,"risk_level":...}}.
 * A nonzero error_code or unreadable JSON is thrown as a FaceException; an answer without a
 * result object gives null.
 */
public class PoliceCheckResultParser {

    /** Code used when the answer is not valid JSON. */
    public static final int JSON_PARSE_ERROR = -1;

    public LivenessVsIdcardResult parse(String json) throws FaceException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int errorCode = jsonObject.optInt("error_code", 0);
            if (errorCode != 0) {
                throw new FaceException(errorCode, jsonObject.optString("error_msg"));
            }
            JSONObject resultObject = jsonObject.optJSONObject("result");
            if (resultObject == null) {
                return null;
            }
            LivenessVsIdcardResult result = new LivenessVsIdcardResult();
            result.setLogId(jsonObject.optString("log_id"));
            result.setScore(resultObject.optDouble("score", 0));
            result.setRiskLevel(resultObject.optInt("risk_level", 0));
            return result;
        } catch (JSONException e) {
            throw new FaceException(JSON_PARSE_ERROR, "Json parse error: " + json, e);
        }
    }
}
