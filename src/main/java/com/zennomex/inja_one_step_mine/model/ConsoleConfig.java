/*
 * A mutable holder of plain fields, each with a getter and setter and no validation. The manager
 * fills one instance from the console JSON, key by key under the same names, and hands that same
 * instance to every caller.
 */
package com.zennomex.inja_one_step_mine.model;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Face console settings: image-quality thresholds for the face SDK, the liveness mode and its
 * actions, and the online check settings (plan id, quality controls, the score a match needs).
 * The field values are the SDK's "normal" quality defaults until the manager loads a
 * configuration.
 */
public class ConsoleConfig {

    /** 0 colour + action, 1 action, 2 silent, 3 colour + silent. */
    private int faceLiveType = 0;
    /**
     * The defaults below are what stays in place when a key is absent from the console file,
     * because the manager reads each key with the current value as its fallback.
     */
    private float blur = 0.8f;
    private float illumination = 40f;
    private float maxIllumination = 220f;
    /**
     * The seven occlusion values share a default of 0.8, and each is read from a key named like
     * its field, for example "leftEyeOcclu".
     */
    private float leftEyeOcclu = 0.8f;
    private float rightEyeOcclu = 0.8f;
    private float noseOcclu = 0.8f;
    private float mouthOcclu = 0.8f;
    private float leftCheekOcclu = 0.8f;
    private float rightCheekOcclu = 0.8f;
    private float chinOcclu = 0.8f;
    /**
     * pitch, yaw and roll are whole numbers; optInt truncates a fractional value in the file, so
     * 18.9 gives 18.
     */
    private int pitch = 20;
    private int yaw = 18;
    private int roll = 20;
    private float liveScore = 0.8f;
    /**
     * Default 3; it is stored apart from actions, with no check against that list's size.
     */
    private int faceActionNum = 3;
    /**
     * Starts empty here; the manager never hands out the config while this list is still empty.
     */
    private List<LivenessTypeEnum> actions = new ArrayList<>();
    private String planId = "";
    /**
     * Both online quality settings are strings with default NORMAL, copied from the file as
     * written, with no check against any set of values.
     */
    private String onlineImageQuality = "NORMAL";
    private String onlineLivenessQuality = "NORMAL";
    /**
     * Float, default 80; it is read with optDouble, so a file value of 85 becomes 85.0f.
     */
    private float riskScore = 80f;

    public int getFaceLiveType() {
        return faceLiveType;
    }

    public void setFaceLiveType(int faceLiveType) {
        this.faceLiveType = faceLiveType;
    }

    public float getBlur() {
        return blur;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public void setIllumination(float illumination) {
        this.illumination = illumination;
    }

    public float getMaxIllumination() {
        return maxIllumination;
    }

    public void setMaxIllumination(float maxIllumination) {
        this.maxIllumination = maxIllumination;
    }

    public float getLeftEyeOcclu() {
        return leftEyeOcclu;
    }

    public void setLeftEyeOcclu(float leftEyeOcclu) {
        this.leftEyeOcclu = leftEyeOcclu;
    }

    public float getRightEyeOcclu() {
        return rightEyeOcclu;
    }

    public void setRightEyeOcclu(float rightEyeOcclu) {
        this.rightEyeOcclu = rightEyeOcclu;
    }

    public float getNoseOcclu() {
        return noseOcclu;
    }

    public void setNoseOcclu(float noseOcclu) {
        this.noseOcclu = noseOcclu;
    }

    public float getMouthOcclu() {
        return mouthOcclu;
    }

    public void setMouthOcclu(float mouthOcclu) {
        this.mouthOcclu = mouthOcclu;
    }

    public float getLeftCheekOcclu() {
        return leftCheekOcclu;
    }

    public void setLeftCheekOcclu(float leftCheekOcclu) {
        this.leftCheekOcclu = leftCheekOcclu;
    }

    public float getRightCheekOcclu() {
        return rightCheekOcclu;
    }

    public void setRightCheekOcclu(float rightCheekOcclu) {
        this.rightCheekOcclu = rightCheekOcclu;
    }

    public float getChinOcclu() {
        return chinOcclu;
    }

    public void setChinOcclu(float chinOcclu) {
        this.chinOcclu = chinOcclu;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public void setYaw(int yaw) {
        this.yaw = yaw;
    }

    public int getRoll() {
        return roll;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    public float getLiveScore() {
        return liveScore;
    }

    public void setLiveScore(float liveScore) {
        this.liveScore = liveScore;
    }

    public int getFaceActionNum() {
        return faceActionNum;
    }

    public void setFaceActionNum(int faceActionNum) {
        this.faceActionNum = faceActionNum;
    }

    public List<LivenessTypeEnum> getActions() {
        // Returns the held list itself, so changes to it change the config.
        return actions;
    }

    public void setActions(List<LivenessTypeEnum> actions) {
        // Stores the caller's list, not a copy, so later changes to that list show through the
        // config.
        this.actions = actions;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getOnlineImageQuality() {
        return onlineImageQuality;
    }

    public void setOnlineImageQuality(String onlineImageQuality) {
        this.onlineImageQuality = onlineImageQuality;
    }

    public String getOnlineLivenessQuality() {
        return onlineLivenessQuality;
    }

    public void setOnlineLivenessQuality(String onlineLivenessQuality) {
        this.onlineLivenessQuality = onlineLivenessQuality;
    }

    public float getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(float riskScore) {
        this.riskScore = riskScore;
    }
}
