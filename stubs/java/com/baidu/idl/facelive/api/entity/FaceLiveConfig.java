// Stand-in for Baidu face (com.baidu.idl), which no registry serves. Image quality and liveness settings of a
// face capture.
package com.baidu.idl.facelive.api.entity;

/**
 * Holds face-capture quality and liveness settings as plain fields. Every setter only stores its
 * value. The two liveness flags and the liveness model are the only values that can be read back.
 */
public class FaceLiveConfig {
    private boolean showResultView;
    private float blurnessValue;
    private float brightnessValue;
    private float brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;
    private boolean openRecord;
    private boolean showTimeoutDialog;
    private int outputImageType;
    private boolean ignoreRecordError;
    private boolean activeStrict;
    private boolean openColorLive;
    private boolean openActionLive;
    private LivenessValueModel livenessValueModel = new LivenessValueModel();

    public void setShowResultView(boolean v) { showResultView = v; }
    public void setBlurnessValue(float v) { blurnessValue = v; }
    public void setBrightnessValue(float v) { brightnessValue = v; }
    public void setBrightnessMaxValue(float v) { brightnessMaxValue = v; }
    public void setOcclusionLeftEyeValue(float v) { occlusionLeftEyeValue = v; }
    public void setOcclusionRightEyeValue(float v) { occlusionRightEyeValue = v; }
    public void setOcclusionNoseValue(float v) { occlusionNoseValue = v; }
    public void setOcclusionMouthValue(float v) { occlusionMouthValue = v; }
    public void setOcclusionLeftContourValue(float v) { occlusionLeftContourValue = v; }
    public void setOcclusionRightContourValue(float v) { occlusionRightContourValue = v; }
    public void setOcclusionChinValue(float v) { occlusionChinValue = v; }
    public void setHeadPitchValue(int v) { headPitchValue = v; }
    public void setHeadYawValue(int v) { headYawValue = v; }
    public void setHeadRollValue(int v) { headRollValue = v; }
    public void setOpenRecord(boolean v) { openRecord = v; }
    public void setIsShowTimeoutDialog(boolean v) { showTimeoutDialog = v; }
    public void setOutputImageType(int v) { outputImageType = v; }
    public void setIgnoreRecordError(boolean v) { ignoreRecordError = v; }
    public void setActiveStrict(boolean v) { activeStrict = v; }
    public void setIsOpenColorLive(boolean v) { openColorLive = v; }
    public void setIsOpenActionLive(boolean v) { openActionLive = v; }

    public boolean isOpenColorLive() { return openColorLive; }
    public boolean isOpenActionLive() { return openActionLive; }

    public LivenessValueModel getLivenessValueModel() {
        return livenessValueModel;
    }

    public void setLivenessValueModel(LivenessValueModel model) {
        livenessValueModel = model;
    }
}
