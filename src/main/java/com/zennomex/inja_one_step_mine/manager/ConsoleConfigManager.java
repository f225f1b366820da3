/*
 * The first getInstance call reads and parses the asset once. Every later call returns the same
 * ConsoleConfig object, whatever context it passes, so changes made through its setters are seen
 * by all callers. Each JSON key is read with the value already in the config as its fallback. The
 * actions list is then built from enum names and topped up with the three defaults if it ends up
 * empty.
 */
package com.zennomex.inja_one_step_mine.manager;

import android.content.Context;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.zennomex.inja_one_step_mine.model.ConsoleConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the face console settings once per process from the asset CONFIG_FILE (the JSON the face
 * console exports). Keys that are absent keep ConsoleConfig's defaults; a missing or unreadable
 * file gives the defaults with the actions eye, mouth and head-left.
 */
public class ConsoleConfigManager {

    public static final String CONFIG_FILE = "face_console_config.json";

    /**
     * volatile, so a thread that sees a non-null instance also sees its fully built config under
     * the double-checked lock.
     */
    private static volatile ConsoleConfigManager instance;
    private final ConsoleConfig config;

    private ConsoleConfigManager(Context context) {
        config = load(context);
    }

    public static ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsoleConfigManager.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold an activity;
                    // only the first caller's context matters.
                    instance = new ConsoleConfigManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }

    private static ConsoleConfig load(Context context) {
        ConsoleConfig consoleConfig = new ConsoleConfig();
        String json = readAsset(context, CONFIG_FILE);
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                // Each opt call falls back to the current field value, so a missing key, or a
                // value that cannot be converted, keeps the default; for example, no "yaw" key
                // leaves 18.
                consoleConfig.setFaceLiveType(obj.optInt("faceLiveType", consoleConfig.getFaceLiveType()));
                // optDouble returns a double, which is narrowed to float here; an integer 1 in the
                // JSON becomes 1.0f.
                consoleConfig.setBlur((float) obj.optDouble("blur", consoleConfig.getBlur()));
                consoleConfig.setIllumination((float) obj.optDouble("illumination", consoleConfig.getIllumination()));
                consoleConfig.setMaxIllumination((float) obj.optDouble("maxIllumination", consoleConfig.getMaxIllumination()));
                consoleConfig.setLeftEyeOcclu((float) obj.optDouble("leftEyeOcclu", consoleConfig.getLeftEyeOcclu()));
                consoleConfig.setRightEyeOcclu((float) obj.optDouble("rightEyeOcclu", consoleConfig.getRightEyeOcclu()));
                consoleConfig.setNoseOcclu((float) obj.optDouble("noseOcclu", consoleConfig.getNoseOcclu()));
                consoleConfig.setMouthOcclu((float) obj.optDouble("mouthOcclu", consoleConfig.getMouthOcclu()));
                consoleConfig.setLeftCheekOcclu((float) obj.optDouble("leftCheekOcclu", consoleConfig.getLeftCheekOcclu()));
                consoleConfig.setRightCheekOcclu((float) obj.optDouble("rightCheekOcclu", consoleConfig.getRightCheekOcclu()));
                consoleConfig.setChinOcclu((float) obj.optDouble("chinOcclu", consoleConfig.getChinOcclu()));
                // optInt truncates a fractional JSON number, so 20.7 becomes 20.
                consoleConfig.setPitch(obj.optInt("pitch", consoleConfig.getPitch()));
                consoleConfig.setYaw(obj.optInt("yaw", consoleConfig.getYaw()));
                consoleConfig.setRoll(obj.optInt("roll", consoleConfig.getRoll()));
                consoleConfig.setLiveScore((float) obj.optDouble("liveScore", consoleConfig.getLiveScore()));
                consoleConfig.setFaceActionNum(obj.optInt("faceActionNum", consoleConfig.getFaceActionNum()));
                consoleConfig.setPlanId(obj.optString("planId", consoleConfig.getPlanId()));
                consoleConfig.setOnlineImageQuality(obj.optString("onlineImageQuality", consoleConfig.getOnlineImageQuality()));
                consoleConfig.setOnlineLivenessQuality(obj.optString("onlineLivenessQuality", consoleConfig.getOnlineLivenessQuality()));
                consoleConfig.setRiskScore((float) obj.optDouble("riskScore", consoleConfig.getRiskScore()));
                JSONArray actions = obj.optJSONArray("actions");
                if (actions != null) {
                    List<LivenessTypeEnum> list = new ArrayList<>();
                    for (int i = 0; i < actions.length(); i++) {
                        try {
                            // valueOf needs the exact, case-sensitive enum constant name, such as
                            // Eye. Anything else throws and is skipped, so ["Eye", "foo"] gives
                            // just Eye.
                            list.add(LivenessTypeEnum.valueOf(actions.getString(i)));
                        } catch (IllegalArgumentException ignored) {
                            // unknown action names are skipped
                        }
                    }
                    // The list from the file replaces the default empty list, even when every name
                    // was skipped.
                    consoleConfig.setActions(list);
                }
            } catch (Exception e) {
                // Reached mainly when the text is not valid JSON; the constructor fails before any
                // key is read, so the config keeps every default.
                e.printStackTrace();
            }
        }
        // Runs whether or not the file was read, so the returned config always has at least one
        // action. An empty or all-unknown actions array also lands here.
        if (consoleConfig.getActions().isEmpty()) {
            List<LivenessTypeEnum> list = new ArrayList<>();
            list.add(LivenessTypeEnum.Eye);
            list.add(LivenessTypeEnum.Mouth);
            list.add(LivenessTypeEnum.HeadLeft);
            consoleConfig.setActions(list);
        }
        return consoleConfig;
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as a missing asset, gives null, which load treats as no file.
            return null;
        }
    }
}
