/*
 * Base screen for identity verification built on the Baidu OCR and face SDKs. onCreate starts an
 * asynchronous OCR access-token request, pushes image-quality and liveness thresholds from the
 * console config into the face-live manager, and initializes the face service. Subclasses then
 * call the liveness, real-name recognition, OCR and photo-picker helpers, which report back
 * through the small listener interfaces declared here. The token and console config stored during
 * onCreate feed every later request map, and a failure in either SDK setup shows one shared tip
 * dialog. onDestroy releases both SDKs; image2Base64 shrinks, rotates and encodes a photo for
 * upload.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaListClickDialog;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.inja_one_step_mine.manager.ConsoleConfigManager;
import com.zennomex.inja_one_step_mine.model.Config;
import com.zennomex.inja_one_step_mine.model.ConsoleConfig;
import com.zennomex.inja_one_step_mine.presenter.BaseVerifyActivityPresenter;
import com.zennomex.inja_one_step_mine.utils.FaceException;
import com.zennomex.inja_one_step_mine.utils.IDCardUtil;
import com.zennomex.inja_one_step_mine.utils.LivenessVsIdcardResult;
import com.zennomex.inja_one_step_mine.utils.PoliceCheckResultParser;
import com.zennomex.webview.WebActivity;
import com.huawei.agconnect.apms.instrument.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The superclass is bound to the concrete presenter and view types rather than P and V, so
 * presenter calls such as the one in startPassCardOcr need an explicit cast.
 */
public abstract class BaseVerifyActivity<P extends BaseVerifyActivityPresenter, V extends IBaseVerifyActivity> extends BaseActivity<BaseVerifyActivityPresenter, IBaseVerifyActivity>
        implements IBaseVerifyActivity {

    /**
     * Stays false until the face init callback reports code 1000, so isFaceServiceEnable returns
     * false for any call made before that callback arrives.
     */
    private boolean faceServiceEnable = false;
    /**
     * Filled asynchronously by initOcrToken and read by every face and OCR request; before the
     * token callback arrives it is null, and the request maps then carry null for access_token.
     */
    private String ocrAccessToken;
    /**
     * 控制台配置
     */
    private ConsoleConfig consoleConfig;

    /**
     * Exposes the token for subclasses that build their own requests; it may still be null if the
     * token callback has not arrived or failed.
     */
    public String getOcrAccessToken() {
        return ocrAccessToken;
    }

    /**
     * 弹框
     */
    InjaTipDialog tipDialog;
    /**
     * 证件类型
     */
    public static final int MAIN_LAND_IDCARD = 0;
    /**
     * Document-type codes 0 to 3 offered to subclasses; nothing in this class branches on them.
     */
    public static final int HONGKONG_IDCARD = 1;
    public static final int FOREIGNER_PERMANENTCARD = 2;
    public static final int CHINESE_PASSPORT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token request only starts here; its result lands later in the listener, so nothing
        // in onCreate can rely on ocrAccessToken.
        initOcrToken();
        // Runs before face-service init and also loads consoleConfig, which startFaceLiveness and
        // startFaceRecognize read for plan_id and thresholds.
        setFaceQualityConfig();
        inFaceService();
    }

    /**
     * 获取ocrAccessToken
     */
    private void initOcrToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // An empty token is handled like an error: the field keeps its previous value and
                // the shared tip dialog is shown.
                if (!TextUtils.isEmpty(result.getAccessToken())) {
                    ocrAccessToken = result.getAccessToken();
                } else {
                    showTipDialog();
                }
            }

            @Override
            public void onError(OCRError error) {
                // Clearing the token here means later request maps carry null instead of an old
                // token.
                ocrAccessToken = null;
                showTipDialog();
            }
        }, getApplicationContext());
    }

    /**
     * Lets subclasses check the face SDK state before starting liveness or recognition.
     */
    public boolean isFaceServiceEnable() {
        return faceServiceEnable;
    }

    /**
     * 服务初始化
     */
    private void inFaceService() {
        FaceServiceManager.getInstance().init(this,
                Config.licenseID, Config.licenseFileName, Config.keyName,
                new FaceInitCallback() {
                    @Override
                    public void onCallback(int code, String msg) {

                        int tempCode = code;
                        // Only code 1000 enables the face service; every other code disables it
                        // and shows the same tip dialog as an OCR token failure.
                        if (tempCode == 1000) {
                            faceServiceEnable = true;
                        } else {
                            faceServiceEnable = false;
                            showTipDialog();
                        }
                    }
                });
    }


    private void showTipDialog() {
        // SDK callbacks may arrive off the main thread, so building and showing the dialog is
        // posted to the UI thread.
        runOnUiThread(() -> {
            // Built once and reused, so OCR and face-init failures share one dialog; title and
            // content use the same string.
            if (tipDialog == null) {
                tipDialog = new InjaTipDialog.Builder()
                        .setTitle(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_ocr_service_error))
                        .setContent(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_ocr_service_error))
                        .setOkText(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_close))
                        .build();
            }
            // Skipping an already visible dialog keeps two failures from stacking dialogs, and the
            // isDestroyed check avoids showing on a finished activity.
            if (tipDialog != null && !tipDialog.isShow() && !isDestroyed()) {
                tipDialog.show(getSupportFragmentManager());
            }
        });
    }


    /**
     * 设置默认人脸参数
     */
    private void setFaceQualityConfig() {
        // The config is stored in the field before the try block, so it stays set for later
        // requests even if applying the thresholds throws.
        consoleConfig = ConsoleConfigManager.getInstance(getApplicationContext()).getConfig();
        try {
            FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
            // Each setter copies one console threshold onto the SDK config object; nothing reaches
            // the face-live manager until setFaceLivenessConfig calls setFaceConfig at the end.
            faceLiveConfig.setShowResultView(false);

            /*图像质量：模糊度阈值。*/
            faceLiveConfig.setBlurnessValue(consoleConfig.getBlur());
            /*图像质量：人脸亮度，最小阈值。*/
            faceLiveConfig.setBrightnessValue(consoleConfig.getIllumination());
            /*图像质量：人脸亮度，最大阈值。*/
            faceLiveConfig.setBrightnessMaxValue(consoleConfig.getMaxIllumination());
            /*图像质量：遮挡，左眼阈值。*/
            faceLiveConfig.setOcclusionLeftEyeValue(consoleConfig.getLeftEyeOcclu());
            /*图像质量：遮挡，右眼阈值。*/
            faceLiveConfig.setOcclusionRightEyeValue(consoleConfig.getRightEyeOcclu());
            /*图像质量：遮挡，鼻子阈值。*/
            faceLiveConfig.setOcclusionNoseValue(consoleConfig.getNoseOcclu());
            /*图像质量：遮挡，嘴阈值。*/
            faceLiveConfig.setOcclusionMouthValue(consoleConfig.getMouthOcclu());
            /*图像质量：遮挡，左脸颊阈值。*/
            faceLiveConfig.setOcclusionLeftContourValue(consoleConfig.getLeftCheekOcclu());
            /*图像质量：遮挡，右脸颊阈值。*/
            faceLiveConfig.setOcclusionRightContourValue(consoleConfig.getRightCheekOcclu());
            /*图像质量：遮挡，下巴阈值。*/
            faceLiveConfig.setOcclusionChinValue(consoleConfig.getChinOcclu());
            /*图像质量：头部姿态，俯仰角度。*/
            faceLiveConfig.setHeadPitchValue(consoleConfig.getPitch());
            /*图像质量：头部姿态，左右角度。*/
            faceLiveConfig.setHeadYawValue(consoleConfig.getYaw());
            /*图像质量：头部姿态，翻滚角度。*/
            faceLiveConfig.setHeadRollValue(consoleConfig.getRoll());
            /*活体检测：是否开启录制视频*/
            faceLiveConfig.setOpenRecord(false);
            /*活体检测：是否显示检测超时弹框*/
            faceLiveConfig.setIsShowTimeoutDialog(true);
            /*输出图片类型*/
            faceLiveConfig.setOutputImageType(1);
            /*活体检测：是否忽略录屏失败原因*/
            faceLiveConfig.setIgnoreRecordError(true);
            /*活体检测：是否强校验模型结果*/
            faceLiveConfig.setActiveStrict(true);
            //活体检测类型
            setFaceLivenessConfig(faceLiveConfig);
        } catch (Exception e) {
            // An exception anywhere above also skips setFaceLivenessConfig, so setFaceConfig is
            // not called for this activity.
            e.printStackTrace();
        }
    }

    /**
     * 根据控制台配置设置活体检测类型
     */
    private void setFaceLivenessConfig(FaceLiveConfig faceLiveConfig) {
        // Each branch sets the color and action switches and then takes the model from the config
        // object, so list and score changes modify that same model before it is set back.
        LivenessValueModel livenessValueModel = null;
        try {
            // 0 enables color plus action liveness with the configured actions and score; 1
            // enables action only and adds a random action count; 2 is silent with a score; 3
            // enables color without setting actions or score.
            if (consoleConfig.getFaceLiveType() == 0) {
                /*活体检测：（炫彩活体）。*/
                FaceLivenessType livenessType = FaceLivenessType.COLORLIVENESS;
                faceLiveConfig.setIsOpenColorLive(true);
                faceLiveConfig.setIsOpenActionLive(true);
                livenessValueModel = faceLiveConfig.getLivenessValueModel();
                /*活体检测：活体动作。*/
                livenessValueModel.actionList.addAll(consoleConfig.getActions());

                /*活体检测：活体评分阈值。*/
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 1) {
                /*活体检测：（动作活体）。*/
                FaceLivenessType livenessType = FaceLivenessType.ACTIONLIVENESS;
                faceLiveConfig.setIsOpenColorLive(false);
                faceLiveConfig.setIsOpenActionLive(true);
                livenessValueModel = faceLiveConfig.getLivenessValueModel();
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                // Only the action-only mode sets how many actions are drawn at random from the
                // configured list.
                livenessValueModel.actionRandomNumber = consoleConfig.getFaceActionNum();
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();

            } else if (consoleConfig.getFaceLiveType() == 2) {
                /*活体检测：（静默活体）。*/
                FaceLivenessType livenessType = FaceLivenessType.SILENTLIVENESS;
                faceLiveConfig.setIsOpenColorLive(false);
                faceLiveConfig.setIsOpenActionLive(false);
                livenessValueModel = faceLiveConfig.getLivenessValueModel();
                /*活体检测：（静默活体）活体评分阈值。*/
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 3) {
                /*活体检测：（炫彩+静默活体）。*/
                faceLiveConfig.setIsOpenColorLive(true);
                faceLiveConfig.setIsOpenActionLive(false);
                livenessValueModel = faceLiveConfig.getLivenessValueModel();
            }
            // For a type outside 0 to 3 no branch runs, so null is passed here.
            faceLiveConfig.setLivenessValueModel(livenessValueModel);

            // This is the single point where the assembled quality and liveness settings reach the
            // face-live manager.
            FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts SDK liveness capture using the current OCR token and console plan id;
     * onLivenessSuccess runs only on a clean, high-enough risk result, and every failure shows a
     * toast instead of calling the listener.
     */
    protected void startFaceLiveness(LivenessListener listener) {
        Map<String, Object> map = new HashMap<>();
        /*百度ocr平台获取的accessToken*/
        map.put("access_token", ocrAccessToken);
        /*百度人脸平台创建的服务id*/
        map.put("plan_id", consoleConfig.getPlanId());

        FaceServiceManager.getInstance().startFaceLiveness(this, map, new FaceServiceCallbck() {
            @Override
            public void onCallback(int code, Map<String, Object> resMap) {
                // A non-zero SDK code or an empty resultJson both end with the generic liveness
                // error toast.
                if (code == 0) {
                    String resultJson = (String) resMap.get("resultJson");
                    if (StringUtils.isEmpty(resultJson)) {
                        Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_start_liveness_error));
                        return;
                    }
                    try {

                        JSONObject resultJsonObj = new JSONObject(resultJson);
                        // A present but zero error_code falls through to the risk check; a
                        // non-zero one shows the server message, or the generic text when that
                        // message is empty.
                        if (resultJsonObj.has("error_code")) {
                            int errorCode = resultJsonObj.optInt("error_code");
                            String errorMsg = resultJsonObj.optString("error_msg");
                            if (errorCode != 0) {

                                if (!StringUtils.isEmpty(errorMsg)) {
                                    Toast(errorMsg);
                                } else {
                                    Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_start_liveness_error));
                                }
                                return;
                            }
                        }

                        if (resultJsonObj.has("risk_level")) {
                            int riskLevel = resultJsonObj.optInt("risk_level");
                            // Risk levels of 3 and above count as success. For example,
                            // {"error_code":0,"risk_level":3} calls the listener, risk_level 2
                            // shows the error toast, and a missing risk_level also shows it.
                            if (riskLevel >= 3) {
                                // The listener may be null, in which case success goes unreported.
                                if (listener != null) listener.onLivenessSuccess();

                            } else {
                                Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_start_liveness_error));
                            }

                        } else {
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_start_liveness_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_start_liveness_error));
                    }

                } else {
                    Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_start_liveness_error));
                }

            }
        });
    }

    /**
     * Validates the name and ID number locally first, so malformed input never reaches the SDK; it
     * then sends a verify request, and success needs a parsed result, an allowed risk level and a
     * score at or above the console threshold.
     */
    protected void startFaceRecognize(String name, String idCardNumber, VerifyListener listener) {
        // name must be non-null, because isChineseName calls contains on it directly.
        if (!isChineseName(name)) {
            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_error_name));
            return;
        }
        if (!isIDCardValid(idCardNumber)) {
            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_error_id_card_num));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /*百度ocr平台获取的accessToken*/
        map.put("access_token", ocrAccessToken);
        /*百度人脸平台创建的服务id*/
        map.put("plan_id", consoleConfig.getPlanId());
        //校验类型
        map.put("verify_type", 0);
        /*姓名*/
        map.put("name", name);
        /*身份证号*/
        map.put("id_card_number", idCardNumber);
        /*在线人像质量检查*/
        map.put("quality_control", consoleConfig.getOnlineImageQuality());
        /*在线活体检测*/
        map.put("liveness_control", consoleConfig.getOnlineLivenessQuality());

        FaceServiceManager.getInstance().startFaceRecognize(this, map, new FaceServiceCallbck() {
            @Override
            public void onCallback(int code, Map<String, Object> resMap) {
                // A non-zero SDK code shows the invalid-verification toast without parsing.
                if (code == 0) {
                    String response = (String) resMap.get("resultJson");
                    PoliceCheckResultParser parser = new PoliceCheckResultParser();
                    try {
                        // The parser either returns a result, returns null (invalid toast) or
                        // throws FaceException carrying an error code, which is handled below.
                        LivenessVsIdcardResult vsIdcardResult = parser.parse(response);
                        if (vsIdcardResult == null) {
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_invalid));
                            return;
                        }
                        // Risk levels 1 and 2 are rejected before the score is looked at, whatever
                        // the score is.
                        if (vsIdcardResult.getRiskLevel() == 1 || vsIdcardResult.getRiskLevel() == 2) {
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_invalid));
                            return;
                        }
                        // The comparison is inclusive. With a console risk score of 80, a score of
                        // 80 or 85 succeeds and 79 shows the invalid toast. The listener is not
                        // null-checked, so callers must pass one.
                        if (vsIdcardResult.getScore() >= consoleConfig.getRiskScore()) {
                            listener.onPersonVerifySuccess();
                        } else {
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_invalid));
                        }
                    } catch (FaceException e) {
                        int errorCode = e.getErrorCode();
                        // Order matters: 222022 lies inside the 222001–222200 range below, so it
                        // must be tested first to get the ID-number message rather than the
                        // generic parameter message.
                        if (errorCode == 222022) {
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_error_id_card_num));
                        } else if (errorCode == 222351) {
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_error_name_match_id));
                        } else if (errorCode >= 222001 && errorCode <= 222200) {
                            // 参数错误
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_error_params));
                        } else {
                            // Any code outside the listed ones, including those above 222200 other
                            // than 222351, maps to the face error message.
                            Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_error_face));
                        }
                    }
                } else {
                    Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_verify_invalid));
                }

            }
        });
    }

    /**
     * Without a separator, the name must be one run of Han characters. With any of the five
     * separator marks, it must be exactly two Han runs joined by one separator, so a leading,
     * trailing or doubled separator fails.
     */
    private boolean isChineseName(String name) {
        if (name.contains("●") || name.contains("•") || name.contains("▪") || name.contains("·") || name.contains(".")) {
            return name.matches("^[\\u4e00-\\u9fa5]+[●•▪·.][\\u4e00-\\u9fa5]+$");
        }
        return name.matches("^[\u4e00-\u9fa5]+$");
    }

    /**
     * True only when the validator returns its fixed validity message exactly; any other message,
     * or a ParseException, gives false.
     */
    boolean isIDCardValid(String idCardNumber) {
        try {
            return IDCardUtil.iDCardValidate(idCardNumber).equals("该身份证有效");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 港澳台证件识别
     */
    protected void startPassCardOcr(String UrlParam, String ImagePath) {
        // The token goes into the query string as it stands, so a null token produces the literal
        // text null in the URL.
        String requestUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/hk_macau_taiwan_exitentrypermit?access_token=" + ocrAccessToken;
        ((BaseVerifyActivityPresenter) getPresenter()).doPassCardOcr(requestUrl, UrlParam, ImagePath);
    }

    protected void startPassportOcr(File file) {
        final OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(file);
        // Errors are only logged here.
        OCR.getInstance(this).recognizePassport(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {

            }

            @Override
            public void onError(OCRError error) {
                LogUtils.e("OCRError", error.getMessage());
            }

        });
    }

    /**
     * 调起身份证ocr扫描
     */
    protected void startIdCardOcr(File file, String side, IDCardOcrListener listener) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        param.setIdCardSide(side);
        // side is passed straight to IDCardParams to pick the card face. On error the failure is
        // only logged and the listener is never called, so callers get no failure callback; on
        // success listener must be non-null.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                listener.onIdCardOcrSuccess(result);
            }

            @Override
            public void onError(OCRError error) {
                LogUtils.e("OCRError", error.getMessage());
            }
        });
    }

    /**
     * 调起营业执照ocr扫描
     */
    protected void startBusinessCardOcr(File file, BusinessCardOcrListener listener) {
        //营业执照识别
        final OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(file);
        OCR.getInstance(this).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Both outcomes check for a null listener, and the error path forwards the OCR
                // error message so callers can show it.
                if (listener != null) {
                    listener.onBusinessCardOcrSuccess(result);
                }
            }

            @Override
            public void onError(OCRError error) {
                LogUtils.e("OCRError", error.getMessage());
                if (listener != null) {
                    listener.onBusinessCardOcrError(error.getMessage());
                }
            }
        });

    }

    /**
     * Holds only the most recent picker dialog, so destroySelectPhotoDialog can dismiss it in
     * onDestroy.
     */
    private InjaListClickDialog selectPhotoDialog;

    private void showSelectPhotoDialog(OnItemClickListener onItemClickListener) {
        // Position 0 is take picture and 1 is upload photo, in the order of this list; the
        // position is passed through unchanged. A new dialog replaces the field on every call.
        selectPhotoDialog = new InjaListClickDialog(Arrays.asList(Utils.getString(com.zennomex.inja_one_step_mine.R.string.base_take_picture), Utils.getString(com.zennomex.inja_one_step_mine.R.string.inja_upload_photo))
                , position -> onItemClickListener.onItemClick(position));
        if (!selectPhotoDialog.isShow())
            selectPhotoDialog.show(getSupportFragmentManager());
    }

    private void destroySelectPhotoDialog() {
        if (selectPhotoDialog != null && selectPhotoDialog.isShow()) {
            selectPhotoDialog.dismiss();
        }
        selectPhotoDialog = null;
    }

    /**
     * Entry point for subclasses; the chosen index arrives through onItemClickListener.
     */
    protected void selectPhoto(OnItemClickListener onItemClickListener) {
        showSelectPhotoDialog(onItemClickListener);
    }

    /**
     * 活体采集
     */
    public interface LivenessListener {
        void onLivenessSuccess();
    }

    /**
     * 校验
     */
    public interface VerifyListener {
        void onPersonVerifySuccess();
    }


    public interface IDCardOcrListener {
        void onIdCardOcrSuccess(IDCardResult idCardResult);

    }

    /**
     * 港澳台证件识别
     */
    @Override
    public void onPassCardOcrSuccess(String result) {

    }

    @Override
    public void onPassCardOcrError() {

    }

    /**
     * 营业执照回调
     */
    public interface BusinessCardOcrListener {
        void onBusinessCardOcrSuccess(OcrResponseResult result);

        void onBusinessCardOcrError(String error);
    }

    /**
     * ocr回调
     */
    public interface OcrListener {
        void onOcrSuccess(OcrResponseResult result);

    }


    /**
     * Builds one string in the fixed order content, privacy policy, separator, service protocol,
     * and marks the two document names as links. Clicks only reach these spans when the hosting
     * TextView has a link movement method.
     */
    protected SpannableString getPrivacyProtocolStr() {
        String fullPrivacyProtocolStr = contentString + privacyPolicyStr + withStr + serviceProtocolStr;
        SpannableString spannableString = new SpannableString(fullPrivacyProtocolStr);
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first link opens the privacy document URL from Utils in the in-app web
                // screen.
                WebActivity.startActivity(BaseVerifyActivity.this, Utils.getBaiduPrivacy());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling, and the lines after it
                // replace the color and underline and add fake bold.
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(com.zennomex.inja_one_step_mine.R.color.inja_main_color));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };

        ClickableSpan linkSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second link opens the user agreement URL.
                WebActivity.startActivity(BaseVerifyActivity.this, Utils.getInjaUserAgreement());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(com.zennomex.inja_one_step_mine.R.color.inja_main_color));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };

        // The offsets must follow the concatenation order in fullPrivacyProtocolStr. For example,
        // with contentString of length 5 and privacyPolicyStr of length 6, the first link covers
        // [5, 11). The second starts after the "、" separator.
        spannableString.setSpan(linkSpan, contentString.length(), contentString.length() + privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span out of the link.
        spannableString.setSpan(linkSpan1, contentString.length() + privacyPolicyStr.length() + withStr.length()
                , contentString.length() + privacyPolicyStr.length() + withStr.length() + serviceProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * These are instance initializers, so the strings are read when the activity object is
     * constructed, before onCreate, and are fixed for its lifetime.
     */
    private String contentString = Utils.getString(R.string.inja_base_read_protocol);
    private String privacyPolicyStr = Utils.getString(R.string.inja_base_face_verify_policy);
    private String withStr = "、";
    private String serviceProtocolStr = Utils.getString(R.string.inja_base_protocol);

    @Override
    protected void onDestroy() {
        // Exceptions from the SDK release calls are swallowed, so the picker dialog cleanup after
        // them still runs.
        super.onDestroy();
        try {
            /*页面销毁时调用释放*/
            FaceServiceManager.release();
            OCR.getInstance(this).release();
        } catch (Exception e) {
        }
        destroySelectPhotoDialog();

    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public String image2Base64(File file) {
        // Stays empty if anything below throws or JPEG compression fails, and the empty value is
        // returned without URL encoding.
        String imageBase64 = "";
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image bounds into options, so the size check below
            // costs no pixel memory.
            options.inJustDecodeBounds = true;

            BitmapFactoryInstrumentation.decodeFile(file.getPath(), options);

            //判断照片旋转角度
            int degree = FileUtils.readPictureDegree(file.getPath());

            int width = options.outWidth;
            int height = options.outHeight;

            // The factor doubles until both sides divided by it fit in 1600. For example,
            // 4000x3000 tries 2 (2000, still over) and then 4 (1000), so inSampleSize ends at 4;
            // images of 1600 or less on both sides keep 1.
            int inSampleSize = 1;
            if (width > 1600 || height > 1600) {
                int widthRatio = width / inSampleSize;
                int heightRatio = height / inSampleSize;

                while (true) {
                    int finalValue = Math.max(widthRatio, heightRatio);
                    if (finalValue <= 1600) {
                        break;
                    }
                    inSampleSize *= 2;
                    widthRatio = width / inSampleSize;
                    heightRatio = height / inSampleSize;
                }
            }

            // The same options object is reused for the real decode, so the bounds-only flag must
            // be turned off here, or no bitmap would be returned.
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(file.getPath(), options);
            //根据图片的旋转角度，显示图片(纵向的显示图片)
            if (degree > 0) {
                // The rotated bitmap replaces the decoded one, so later compression and recycling
                // act on the rotated copy.
                bitmap = FileUtils.rotatingImageView(degree, bitmap);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 80 keeps the upload small; compress returning false leaves the
            // result empty.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)) {
                byte[] bytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, and these are kept through
                // the URL encoding below.
                imageBase64 = new String(Base64.encode(bytes, Base64.DEFAULT));
                bitmap.recycle();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(imageBase64)) {
            try {
                // URL encoding turns +, / and = as well as the line breaks into percent escapes,
                // so the value survives being sent as a form parameter; on an encoding exception
                // the plain Base64 text is returned.
                imageBase64 = URLEncoder.encode(imageBase64, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return imageBase64;
    }
}
