/*
 * Runs a personal identity verification form whose rules depend on the selected card type: for
 * "ID_CARD" the user types a name and number, grants camera and microphone, passes face
 * recognition, and the data is then saved through the presenter; for any other type the user must
 * also upload front and back photos and pick issue and expiry dates before submitting directly.
 * Photos are taken or picked, compressed with Luban into a cache folder, uploaded, and the
 * returned URLs kept in fields, with OCR filling the form for "PR", "GA_PASS" and "TW_PASS". Form
 * values are mirrored into member fields, and checkNextStepState recomputes the next button from
 * them after most edits. Each accepted server response is stored as JSON under one preferences key
 * before the screen routes to a success or result page and finishes.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaListSelectDialog;
import com.zennomex.baselibrary.widget.datepicker.CustomDatePicker;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.BaseVerifyActivityPresenter;
import com.zennomex.inja_one_step_mine.presenter.PersonVerifyActivityPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
  * 个人验证
  * 个人验证分两种模式：一种是需要证件照的模式，一种是不需要上传证件照的模式
  */
@Route(path = "/injaMine/injaPersonVerifyActivity")
public class PersonVerifyActivity extends BaseVerifyActivity<PersonVerifyActivityPresenter, IPersonVerifyActivity> implements IPersonVerifyActivity {

    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;
    @BindView(R2.id.tv_card_type)
    TextView tvCardType;
    @BindView(R2.id.edit_name)
    EditText editName;
    @BindView(R2.id.edit_card_num)
    EditText editCardNum;

    @BindView(R2.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R2.id.tv_upload_front)
    TextView tvUploadFront;
    @BindView(R2.id.iv_photo_back)
    ImageView ivPhotoBack;

    @BindView(R2.id.iv_upload_front)
    ImageView ivUploadFront;
    @BindView(R2.id.iv_upload_back)
    ImageView ivUploadBack;

    @BindView(R2.id.cb_policy_protocol)
    CheckBox cbPolicyProtocol;
    @BindView(R2.id.tv_policy_protocol)
    TextView tvPolicyProtocol;
    @BindView(R2.id.btn_next_step)
    Button btnNextStep;
    @BindView(R2.id.tv_upload_back)
    TextView tvUploadBack;
    @BindView(R2.id.cl_valid)
    ConstraintLayout clValid;
    @BindView(R2.id.el_photo)
    ExpandableLayout elPhoto;
    @BindView(R2.id.cl_photo)
    ConstraintLayout clPhoto;
    @BindView(R2.id.tv_issue_date)
    TextView tvIssueDate;
    @BindView(R2.id.tv_expiration_date)
    TextView tvExpirationDate;

    private Gson mGson;

    private int selectPosition = 0;//卡证件类型选择的位置

    private InjaSavePersonVerifyResponse verifyResponse;//申请信息数据，可能会为空，没有申请记录或者申请失败的需要重新填写

    private BaseValue selectCardType;//选中的证件类型数据

    private String frontImageUrl;//证件照正面照的地址，成功上传证件照后

    private String backImageUrl;//证件照反面照的地址，成功上传证件照后

    private String name;//姓名

    private String cardNum;//证件号

    private String issueDateTime;//签发时间

    private String expirationDateTime;//过期时间

    /**
     * Request codes for runtime permission prompts; onRequestPermissionsResult uses them to resume
     * face recognition, the camera or the album once permissions are granted.
     */
    private static final int REQUEST_CODE_PERSON_VERIFY = 0x1000;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x1001;
    private static final int REQUEST_CODE_SELECT_PIC = 0x1002;


    //日期选择器
    private String now;//当前日期
    private CustomDatePicker customDatePicker;

    private static final int SELECT_ISSUE_DATE = 0;//选择签发日期
    private static final int SELECT_EXPIRATION_DATE = 1;//选择过期日期
    private int selectDatePosition = SELECT_ISSUE_DATE;//选择日期的tag位置

    //拍照使用
    private String PHOTO_FRONT_DIC = Utils.getExternalCacheDir() + File.separator + "cardPhoto";
    private File cardPhotoFile = null;
    private String cardPhotoStr = "cardPhoto.png";
    private Uri imageUri;
    private static final int CARD_PHOTO_FRONT = 0;
    private static final int CARD_PHOTO_BACK = 1;
    private int cardPhotoPosition = CARD_PHOTO_FRONT;//卡正反面选中tag位置
    /**
     * Activity result codes, distinct from the permission codes above; onActivityResult uses them
     * to tell a camera capture from an album pick.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    private static final int SELECT_PHOTO_REQUEST_CODE = 4;
    private final String IMAGE_TYPE = "image/*";

    /**
     * Layout resource the base class inflates for this screen.
     */
    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_person_verify;
    }

    /**
     * A previous application passed by the caller prefills the form and supplies server
     * bookkeeping fields for resubmission; null means a blank form.
     */
    private void readIntent() {
        verifyResponse = getIntent().getParcelableExtra("INTENT_VERIFY_INFO");
    }

    /**
     * Order matters: the intent is read before showSelectCardType so the prefill can use it, and
     * the card type list is requested first so the matching type can be located.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mGson = new Gson();
        readIntent();
        getPresenter().initCardTypeList();
        showSelectCardType();//显示下证件类型
        initPolicy();//初始化隐私政策协议

        initCardFile();//初始化照相工具
    }

    /**
     * The null checks let this run before the presenter has a card type list; onGetCardTypeSuccess
     * runs it again once the list arrives and repeats the prefill.
     */
    private void showSelectCardType() {
        //选择证件类型
        selectPosition = 0;
        // Finds the list index whose value equals the saved idType, e.g. a match at index 2 gives
        // selectPosition 2; when nothing matches, position 0, the first type, is kept.
        if (verifyResponse != null) {//如果有之前提交的审核数据，需要把数据显示在界面上，修改类型是身份证的时候，不需要保存照片
            ArrayList<BaseValue> lv = ((BaseVerifyActivityPresenter) getPresenter()).getCardTypeList();
            if (lv != null) {
                for (int i = 0; i < lv.size(); i++) {
                    if (lv.get(i).getValue().equals(verifyResponse.getIdType())) {
                        selectPosition = i;
                        break;
                    }
                }
            }
            name = verifyResponse.getRealName();
            // setText also fires onNameChanged, which stores the text again and rechecks the
            // button.
            editName.setText(name);

            cardNum = verifyResponse.getIdNum();
            editCardNum.setText(cardNum);

            issueDateTime = verifyResponse.getIssueDate();
            setIssueTime(issueDateTime);

            expirationDateTime = verifyResponse.getInvalidDate();
            setExpirationTime(expirationDateTime);

            // Saved photo URLs are restored only for types other than ID_CARD, since that type
            // never shows the photo area.
            if (!"ID_CARD".equals(verifyResponse.getIdType())) {//当类型是身份证时，不需要保存照片
                //正面
                frontImageUrl = verifyResponse.getObverseAttachmentUrl();
                if (!StringUtils.isEmpty(frontImageUrl)) {
                    ImageLoadUtils.loadImageFile(ivPhotoFront, frontImageUrl, "hskp",
                            Utils.dp2px(8), R.drawable.inja_card_photo_front);
                    tvUploadFront.setVisibility(View.GONE);
                } else {
                    ivPhotoFront.setImageResource(R.drawable.inja_card_photo_front);
                    tvUploadFront.setVisibility(View.VISIBLE);
                }
                //反面
                backImageUrl = verifyResponse.getReverseAttachmentUrl();
                if (!StringUtils.isEmpty(backImageUrl)) {
                    ImageLoadUtils.loadImageFile(ivPhotoBack, backImageUrl, "hskp",
                            Utils.dp2px(8), R.drawable.inja_card_photo_back);
                    tvUploadBack.setVisibility(View.GONE);
                } else {
                    ivPhotoBack.setImageResource(R.drawable.inja_card_photo_back);
                    tvUploadBack.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs whether or not a prefill happened, so the label and the photo area always match
        // selectPosition.
        selectCardType = getPresenter().getSelectCardType(selectPosition);
        if (selectCardType != null) {
            tvCardType.setText(selectCardType.getMeaning());
        }
        needShowClPhoto();
    }

    /**
     * Presenter callback after the card type list loads; reapplies the selection and prefill
     * against the real list.
     */
    @Override
    public void onGetCardTypeSuccess() {
        showSelectCardType();
    }

    /**
     * 需要显示ClPhoto吗？证件类型为身份证的时候，不需要显示
     */
    private void needShowClPhoto() {
        //当证件类型为身份证的时候，需要隐藏上传证件照的信息，使用人脸识别验证的方式
        if (selectCardType != null && "ID_CARD".equals(selectCardType.getValue())) {
            // ID_CARD hides the date row and collapses the photo section, because that type is
            // verified by face recognition rather than photos.
            clValid.setVisibility(View.GONE);
            elPhoto.collapse();
        } else {
            clValid.setVisibility(View.VISIBLE);
            elPhoto.expand();
        }
    }


    /**
     * 隐私政策协议
     */
    private void initPolicy() {
        // LinkMovementMethod is needed for clickable spans in the policy text to react to taps.
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyProtocol.setText(getPrivacyProtocolStr());
        tvPolicyProtocol.setHighlightColor(android.graphics.Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
    }

    /**
     * 选择隐私政策协议
     */
    @OnCheckedChanged(R2.id.cb_policy_protocol)
    void onCheckPolicyProtocol(boolean isChecked) {
        // Unchecking always disables the button; checking does not enable it directly, since the
        // other fields must be valid as well.
        if (isChecked) {
            checkNextStepState();//check选中后再次检测下下一步按钮的状态
        } else {
            btnNextStep.setEnabled(false);
        }
    }

    /**
     * ID_CARD needs only the agreement, name and number; every other type also needs both uploaded
     * photo URLs and both dates. Empty or null counts as missing, so clearing any one disables the
     * button.
     */
    private void checkNextStepState() {
        if (selectCardType != null && "ID_CARD".equals(selectCardType.getValue())) {
            if (cbPolicyProtocol.isChecked()
                    && !StringUtils.isEmpty(name)
                    && !StringUtils.isEmpty(cardNum)
            ) {
                btnNextStep.setEnabled(true);
            } else {
                btnNextStep.setEnabled(false);
            }
        } else {
            // These URLs are set only after a successful upload in onUploadFile, so a chosen but
            // not yet uploaded photo does not count.
            if (cbPolicyProtocol.isChecked()
                    && !StringUtils.isEmpty(name)
                    && !StringUtils.isEmpty(cardNum)
                    && !StringUtils.isEmpty(frontImageUrl)
                    && !StringUtils.isEmpty(backImageUrl)
                    && !StringUtils.isEmpty(issueDateTime)
                    && !StringUtils.isEmpty(expirationDateTime)
            ) {
                btnNextStep.setEnabled(true);
            } else {
                btnNextStep.setEnabled(false);
            }
        }
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // Captured once, when the picker is first built, and used as the opening date whenever no
        // usable date is stored.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        // Built lazily on the first date tap; one picker serves both date fields, and
        // selectDatePosition tells the callback which one to fill.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!StringUtils.isEmpty(time)) {
                    // The picker returns "yyyy-MM-dd HH:mm"; keeping the first 10 characters
                    // stores only the date, e.g. "2020-05-01 00:00" becomes "2020-05-01".
                    if (time.length() > 10) {
                        time = time.substring(0, 10);
                    }
                }

                if (selectDatePosition == SELECT_ISSUE_DATE) {// 选的是签发日期
                    setIssueTime(time);
                    issueDateTime = time;
                } else {
                    setExpirationTime(time);
                    expirationDateTime = time;
                }
                // A new date can complete the form for non-ID_CARD types, so the button state is
                // recomputed.
                checkNextStepState();//重新check按钮状态
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00"); // 日期格式：yyyy-MM-dd HH:mm

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.setPageColor(R.color.inja_main_color); // 标题栏颜色
    }

    /**
     * 选择发证日期
     */
    @OnClick(R2.id.tv_issue_date)
    public void selectIssueDate() {
        // Set before showing the picker so its shared callback writes to the issue date.
        selectDatePosition = SELECT_ISSUE_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (StringUtils.isEmpty(issueDateTime)) {
            customDatePicker.show(now, false,
                    String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_date_issue)));
        } else {
            // Only a 10-character "yyyy-MM-dd" value is extended with " 00:00" to match the
            // picker's format; any other length falls back to today.
            if (issueDateTime.length() == 10) {//如果发证时间已经选择过了，那么这个要提示的内容会提示回填的日子
                customDatePicker.show(issueDateTime + " 00:00", false,
                        String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_date_issue)));
            } else {
                customDatePicker.show(now, false,
                        String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_date_issue)));
            }
        }
        // Runs after show whatever the length of the stored value, so it receives the raw stored
        // string.
        if (!StringUtils.isEmpty(issueDateTime)) {
            customDatePicker.setSelectedTime(issueDateTime);
        }
    }

    /**
     * 选择过期日期
     */
    @OnClick(R2.id.tv_expiration_date)
    public void selectExpirationDate() {
        // Same flow as selectIssueDate, pointed at the expiration date field and label.
        selectDatePosition = SELECT_EXPIRATION_DATE;
        if (customDatePicker == null) {
            initDatePicker();
        }
        if (StringUtils.isEmpty(expirationDateTime)) {
            customDatePicker.show(now, false,
                    String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_expiration_date)));
        } else {
            if (expirationDateTime.length() == 10) {//如果过期时间已经选择过了，那么这个要提示的内容会提示回填的日子
                customDatePicker.show(expirationDateTime + " 00:00", false,
                        String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_expiration_date)));
            } else {
                customDatePicker.show(now, false,
                        String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.inja_expiration_date)));
            }
        }
        if (!StringUtils.isEmpty(expirationDateTime)) {
            customDatePicker.setSelectedTime(expirationDateTime);
        }
    }

    /**
     * 输入姓名
     */
    @OnTextChanged(value = R2.id.edit_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable s) {
        // Fires after every edit, including programmatic setText from prefill, OCR and clearData.
        name = s.toString();
        checkNextStepState();
    }

    /**
     * 输入证件号
     */
    @OnTextChanged(value = R2.id.edit_card_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCardNumChanged(Editable s) {
        cardNum = s.toString();
        // Same as onNameChanged, for the card number.
        checkNextStepState();
    }

    /**
     * 下一步：身份证走人脸识别，其他证件类型直接提交验证信息
     */
    @OnClick(R2.id.btn_next_step)
    public void next() {
        // Dates are compared only when both are present; an issue date that is not earlier than
        // the expiration date stops submission with a toast.
        if (!StringUtils.isEmpty(issueDateTime) && !StringUtils.isEmpty(expirationDateTime)) {
            if (!StringUtils.isSmallThan(issueDateTime, expirationDateTime)) {
                Toast(Utils.getString(R.string.inja_issue_date_big_than_txt));
                return;
            }
        }
        // ID_CARD continues to face recognition after the permission check; the request is built
        // only after recognition succeeds.
        if (selectCardType != null && "ID_CARD".equals(selectCardType.getValue())) {//如果是身份证，直接走人脸识别
            checkFaceRecognizePermissions();
        } else {
            //非身份证类型，直接发送验证请求，把数据传送给后台
            InjaSavePersonVerifyRequest request = new InjaSavePersonVerifyRequest();
            // Carries the current field values; for non-ID_CARD types the button is enabled only
            // when all of them are filled.
            request.setIdType(selectCardType.getValue());
            request.setRealName(name);
            request.setIdNum(cardNum);
            request.setIssueDate(issueDateTime);
            request.setInvalidDate(expirationDateTime);
            request.setObverseAttachmentUrl(frontImageUrl);
            request.setReverseAttachmentUrl(backImageUrl);
            // When resubmitting, the token, version number, auth way and type, and flow and basic
            // ids are copied from the previous application so the server can tie this request to
            // it.
            if (verifyResponse != null) {//如果是有之前的申请失败的记录的
                request.set_token(verifyResponse.get_token());
                request.setObjectVersionNumber(verifyResponse.getObjectVersionNumber());
                request.setAuthWay(verifyResponse.getAuthWay());
                request.setAuthType(verifyResponse.getAuthType());
                request.setPersonalAuthFlowId(verifyResponse.getPersonalAuthFlowId());
                request.setPersonalBasicId(verifyResponse.getPersonalBasicId());
            }

            // The loading indicator stays up until onSubmitVerifyInfo or onSubmitVerifyInfoError
            // dismisses it.
            showLoading();
            getPresenter().submitVerifyInfo(request);
        }
    }

    /**
     * Presenter callback for a non-ID_CARD submission; a failed response only shows a toast and
     * leaves the form as it was for another try.
     */
    @Override
    public void onSubmitVerifyInfo(InjaSavePersonVerifyResponse response) {
        //提交结果回调：保存上传的信息，方便重新验证的时候自动填充，并根据结果跳转
        dismissLoading();
        if (response.isFailed()) {//如果接口返回的是失败
            toastError(response);
        } else {
            //保存用户上传的信息
            if (verifyResponse != null && !StringUtils.isEmpty(verifyResponse.getIdNum())) {//如果之前的号码不为空，那么直接使用之前的号码
                // A non-empty id number from the earlier application replaces the one in the
                // response before it is stored.
                response.setIdNum(verifyResponse.getIdNum());
            }
            // The response is kept as JSON under this key whatever the status, so later screens
            // can read the last submitted data.
            SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(response));

            //根据验证结果跳转到对应的页面
            if ("SUCCEED".equals(response.getAuthStatus())
                    || "CHANGE_SUCCESS".equals(response.getAuthStatus())
            ) {//审核成功
                // Only SUCCEED and CHANGE_SUCCESS count as approved; this screen finishes in
                // either branch, so back does not return to the form.
                startActivity(new Intent(this, PersonVerifySuccessActivity.class));
                finish();
            } else {//跳转验证结果界面
                Intent intent = new Intent(this, PersonVerifyResultActivity.class);
                // Any other status, such as pending or rejected, goes to the result screen with
                // the full response.
                intent.putExtra("INTENT_VERIFY_INFO", response);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * A transport failure, as opposed to a server-reported failure, shows a generic message and
     * keeps the form.
     */
    @Override
    public void onSubmitVerifyInfoError(Throwable throwable) {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_verify_error));//请求发生错误时提示
    }

    /**
     * Pass-card OCR started in onUploadFile reports its raw JSON here.
     */
    @Override
    public void onPassCardOcrSuccess(String s) {
        doOcrResult(s);
    }

    /**
     * 开始人脸识别
     */
    private void doFaceRecognize() {
        // startFaceRecognize runs recognition against the typed name and number; only its success
        // callback continues, and nothing here handles other outcomes.
        startFaceRecognize(name, cardNum, new VerifyListener() {
            @Override
            public void onPersonVerifySuccess() {

                //走后台验证
                InjaSavePersonVerifyRequest request = new InjaSavePersonVerifyRequest();
                // The request sent after face recognition carries only the type, name, number and,
                // when resubmitting, the previous application's bookkeeping fields; no photos or
                // dates are sent.
                request.setIdType("ID_CARD");//要告诉后台是人脸识别过来的
                request.setRealName(name);
                request.setIdNum(cardNum);
                if (verifyResponse != null) {
                    request.set_token(verifyResponse.get_token());
                    request.setObjectVersionNumber(verifyResponse.getObjectVersionNumber());
                    request.setAuthWay(verifyResponse.getAuthWay());
                    request.setAuthType(verifyResponse.getAuthType());
                    request.setPersonalAuthFlowId(verifyResponse.getPersonalAuthFlowId());
                    request.setPersonalBasicId(verifyResponse.getPersonalBasicId());
                }

                // Dismissed in onSaveIdCardVerifyInfo or onSaveIdCardVerifyInfoError.
                showLoading();
                ((BaseVerifyActivityPresenter) getPresenter()).saveIdCardVerifyInfo(request);
            }
        });
    }

    /**
     * Same storage and routing as onSubmitVerifyInfo, except that the earlier id number is not put
     * back into the response.
     */
    @Override
    public void onSaveIdCardVerifyInfo(InjaSavePersonVerifyResponse response) {
        dismissLoading();
        if (response.isFailed()) {//如果接口返回的是失败
            toastError(response);
        } else {
            //保存用户上传的信息
            SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(response));

            //根据验证结果跳转到对应的页面
            if ("SUCCEED".equals(response.getAuthStatus())
                    || "CHANGE_SUCCESS".equals(response.getAuthStatus())
            ) {//审核成功
                startActivity(new Intent(this, PersonVerifySuccessActivity.class));
                finish();
            } else {//跳转验证结果界面
                Intent intent = new Intent(this, PersonVerifyResultActivity.class);
                intent.putExtra("INTENT_VERIFY_INFO", response);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Network or parsing failure of the ID card save; the user stays on the form.
     */
    @Override
    public void onSaveIdCardVerifyInfoError(Throwable throwable) {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_verify_error));//请求发生错误时提示
    }

    /**
     * 检查人脸识别权限
     */
    private void checkFaceRecognizePermissions() {
        // Face recognition needs both the camera and the microphone; if either is missing the
        // system prompt is shown and onRequestPermissionsResult resumes.
        if (!hasPermissions(Manifest.permission.CAMERA
                , Manifest.permission.RECORD_AUDIO)) {
            requestPermissions(REQUEST_CODE_PERSON_VERIFY,
                    new String[]{Manifest.permission.CAMERA
                            , Manifest.permission.RECORD_AUDIO
                    });
        } else {
            doFaceRecognize();
        }
    }

    /**
     * Each branch checks the permissions again rather than reading grantResults; if any is still
     * denied nothing happens and the user has to tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERSON_VERIFY) {
            if (hasPermissions(Manifest.permission.CAMERA
                    , Manifest.permission.RECORD_AUDIO
            )) {
                doFaceRecognize();
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // hasPermissions receives the exact array that was requested, so the camera or album
            // opens only when all of them are granted.
            if (hasPermissions(permissions)) {
                openCamera();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_PIC) {
            if (hasPermissions(permissions)) {
                openAlbum();
            }
        }
    }

    /**
     * 选择证件类型
     */
    @OnClick(2131427602)
    public void selectCardType() {
        // The lambda parameter shadows the field, so the field is written through
        // this.selectPosition.
        InjaListSelectDialog injaListSelectDialog = new InjaListSelectDialog(
                ((BaseVerifyActivityPresenter) getPresenter()).getCardTypeSelectBeans(selectPosition),
                selectPosition -> {
                    // Picking the type already selected changes nothing, which keeps the entered
                    // data.
                    if (this.selectPosition != selectPosition) {
                        this.selectPosition = selectPosition;
                        selectCardType = ((BaseVerifyActivityPresenter) getPresenter()).getSelectCardType(this.selectPosition);
                        tvCardType.setText(selectCardType.getMeaning());
                        needShowClPhoto();

                        //清空数据
                        clearData();
                    }
                }
        );
        injaListSelectDialog.show(getSupportFragmentManager());
    }

    /**
     * The setText("") calls fire the text watchers, which set the fields to "" and run
     * checkNextStepState; the fields are then set to null. Either way they count as empty, so the
     * button ends up disabled.
     */
    private void clearData() {
        editName.setText("");
        name = null;

        editCardNum.setText("");
        cardNum = null;

        ivPhotoFront.setImageResource(R.drawable.inja_card_photo_front);
        frontImageUrl = null;

        ivPhotoBack.setImageResource(R.drawable.inja_card_photo_back);
        backImageUrl = null;
        tvUploadFront.setVisibility(View.VISIBLE);
        tvUploadBack.setVisibility(View.VISIBLE);

        setIssueTime("");
        issueDateTime = null;

        setExpirationTime("");
        expirationDateTime = null;
    }

    /**
     * 正面照
     */
    @OnClick(2131427963)
    public void selectPhotoFront() {
        // The side is recorded before the chooser opens, because onUploadFile reads it later to
        // decide which image and URL to fill.
        cardPhotoPosition = CARD_PHOTO_FRONT;
        // Position 0 of the chooser is the camera; any other position opens the album.
        selectPhoto(position -> {
            if (position == 0) {
                takePhoto();
            } else {
                selectPhotoFromAlbum();
            }
        });
    }

    /**
     * 反面照
     */
    @OnClick(2131427940)
    public void selectPhotoBack() {
        // Same as selectPhotoFront, for the back of the card.
        cardPhotoPosition = CARD_PHOTO_BACK;
        selectPhoto(position -> {
            if (position == 0) {
                takePhoto();
            } else {
                selectPhotoFromAlbum();
            }
        });
    }


    /**
     * 拍照
     */
    protected void takePhoto() {
        // Storage and camera permissions are checked together; if any is missing, all three are
        // requested under REQUEST_CODE_TAKE_PHOTO.
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            requestPermissions(REQUEST_CODE_TAKE_PHOTO,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA});
        }
    }

    /**
     * 从文件中选照片
     */
    protected void selectPhotoFromAlbum() {// 检测用户是否授予访问SD卡的权限
        // Asks for the same three permissions as takePhoto, under REQUEST_CODE_SELECT_PIC.
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openAlbum();
        } else {
            requestPermissions(REQUEST_CODE_SELECT_PIC,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA});
        }
    }

    /**
     * 初始化文件
     */
    private void initCardFile() {
        // 如果目录不存在，就创建目录
        cardPhotoFile = new File(PHOTO_FRONT_DIC);
        // Creates the cache folder if it is missing; the same folder later receives Luban's
        // compressed output.
        if (!cardPhotoFile.exists()) {
            cardPhotoFile.mkdirs();
        }
        // The field changes from the folder to a fixed file inside it, so each capture overwrites
        // the previous one.
        cardPhotoFile = new File(PHOTO_FRONT_DIC, cardPhotoStr);
    }

    private void openCamera() {
        // When external storage is not mounted the camera is not launched and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Up to Android M a plain file URI is passed; later versions need a content URI from
            // FileProvider, since handing file URIs to other apps is disallowed there.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(cardPhotoFile);
            } else {
                // FileProvider的authority需与清单中声明的一致
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cardPhotoFile);
            }
            // Lets the camera app open the content URI it has to write into.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With EXTRA_OUTPUT the full image is written to cardPhotoFile, so onActivityResult
            // reads that file rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }


    /**
     * Like openCamera, does nothing when external storage is not mounted.
     */
    private void openAlbum() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(IMAGE_TYPE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Opens a system chooser limited to images; the chosen URI comes back in
            // onActivityResult under SELECT_PHOTO_REQUEST_CODE.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * Cancelled or failed results are ignored, and so is a request code this screen did not send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) { //拍照返回
            // A camera result goes through the File overload, which reads the fixed capture file.
            ctlPhoto(cardPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) { // 选取本地文件返回
            if (data != null) { //判断相册选择图片是否出错
                Uri uri = data.getData();
                if (uri != null) {
                    // The content URI is turned into a file path; when that yields null or empty,
                    // the String overload skips compression and nothing is uploaded.
                    ctlPhoto(GetImagePath.getPath(this, uri));
                }
            }
        }
    }

    /**
     * 对相片进行压缩等操作
     */
    private void ctlPhoto(String path) {
        // Luban writes the compressed copy into the cache folder and passes it to showPhoto;
        // ignoreBy(300) leaves images under 300 KB uncompressed. On error the photo is only logged
        // and never uploaded.
        if (path != null && path.length() > 0) {
            //通过luban框架压缩图片
            Luban.with(this)
                    .setTargetDir(PHOTO_FRONT_DIC)
                    .ignoreBy(300)
                    .load(path)     /** 传入要压缩的图片 */
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //会存入手机的指定目录中
                            showPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", e.toString());
                        }
                    }).launch();
        }
    }

    /**
     * Same pipeline for the camera capture; a missing file, e.g. when the camera wrote nothing,
     * stops here.
     */
    private void ctlPhoto(File pictureFile) {
        if (pictureFile != null && pictureFile.exists()) {
            //通过luban框架压缩图片
            Luban.with(this)
                    .setTargetDir(PHOTO_FRONT_DIC)
                    .ignoreBy(300)
                    .load(pictureFile)     /** 传入要压缩的图片 */
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //会存入手机的指定目录中
                            showPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", e.toString());
                        }
                    }).launch();
        }
    }

    /**
     * 显示照片，并上传后台
     */
    private void showPhoto(File file) {
        LogUtils.e("showPhoto", "file path = " + file.getAbsolutePath());

        //证件类型为PR时，先走身份证OCR识别回填到界面
        if (selectCardType != null) {
            // For PR cards, local ID card OCR runs on the compressed file for the current side and
            // fills the form through doIdCardOcrResult, alongside the upload.
            if (cardPhotoPosition == CARD_PHOTO_FRONT) {//正面
                if ("PR".equals(selectCardType.getValue())) {
                    startIdCardOcr(file, "front", result -> doIdCardOcrResult(result));
                }

            } else {//反面
                if ("PR".equals(selectCardType.getValue())) {
                    startIdCardOcr(file, "back", result -> doIdCardOcrResult(result));
                }

            }
        }
        //上传图片
        showLoading();
        // Every photo is uploaded whatever its type; the result comes back in onUploadFile.
        getPresenter().uploadFile(file.getAbsolutePath());
    }

    /**
     * Parses pass-card OCR JSON: the first "word" of card_number, name_chn and valid_date fill the
     * number, the name and both dates. Invalid JSON is only logged.
     */
    private void doOcrResult(String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject wordsResult = jsonObject.optJSONObject("words_result");
                // Without words_result the form stays unchanged.
                if (wordsResult == null) {
                    return;
                }
                // 卡号
                JSONArray card_number = wordsResult.optJSONArray("card_number");
                if (card_number != null && card_number.length() > 0) {
                    JSONObject card_number_result = card_number.optJSONObject(0);
                    // A null first element ends parsing here, so the fields after it are not
                    // filled either.
                    if (card_number_result == null) {
                        return;
                    }
                    String card_number_result_str = card_number_result.optString("word");
                    if (!StringUtils.isEmpty(card_number_result_str)) {
                        // setText also updates cardNum through onCardNumChanged.
                        editCardNum.setText(card_number_result_str);
                    }
                }

                // 姓名
                JSONArray name_chn = wordsResult.optJSONArray("name_chn");
                if (name_chn != null && name_chn.length() > 0) {
                    JSONObject card_number_name = name_chn.optJSONObject(0);
                    if (card_number_name == null) {
                        return;
                    }
                    String card_number_name_str = card_number_name.optString("word");
                    if (!StringUtils.isEmpty(card_number_name_str)) {
                        editName.setText(card_number_name_str);
                    }
                }

                // 有效期
                JSONArray valid_date = wordsResult.optJSONArray("valid_date");
                if (valid_date != null && valid_date.length() > 0) {
                    JSONObject card_number_validate_date = valid_date.optJSONObject(0);
                    if (card_number_validate_date == null) {
                        return;
                    }
                    String card_number_validate_date_str = card_number_validate_date.optString("word");

                    if (!StringUtils.isEmpty(card_number_validate_date_str)) {
                        // Splits the validity range on "-" and then turns dots into dashes, e.g.
                        // "2019.01.01-2029.01.01" gives issue "2019-01-01" and expiration
                        // "2029-01-01". A value with no "-" leaves both dates unchanged.
                        if (card_number_validate_date_str.contains("-")) {
                            String[] split = card_number_validate_date_str.split("-");
                            if (split.length > 1) {
                                issueDateTime = split[0].replace(".", "-");
                                setIssueTime(issueDateTime);
                                expirationDateTime = split[1].replace(".", "-");
                                setExpirationTime(expirationDateTime);
                                // Dates are assigned directly rather than through the picker, so
                                // the button is rechecked here.
                                checkNextStepState();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the form from the ID card OCR result; each field is written only when the SDK returns
     * a non-empty value, so the front side can fill the name and number and the back side the
     * dates without clearing each other.
     */
    private void doIdCardOcrResult(IDCardResult result) {
        if (result != null) {
            if (result.getName() != null && !StringUtils.isEmpty(result.getName().toString())) {
                editName.setText(result.getName().toString());
            }

            if (result.getIdNumber() != null && !StringUtils.isEmpty(result.getIdNumber().toString())) {
                editCardNum.setText(result.getIdNumber().toString());
            }

            // The SDK's date text is stored as returned; selectIssueDate reuses it as the picker's
            // start only when it is exactly 10 characters long.
            if (result.getSignDate() != null && !StringUtils.isEmpty(result.getSignDate().toString())) {
                setIssueTime(result.getSignDate().toString());
                issueDateTime = result.getSignDate().toString();
            }

            if (result.getExpiryDate() != null && !StringUtils.isEmpty(result.getExpiryDate().toString())) {
                setExpirationTime(result.getExpiryDate().toString());
                expirationDateTime = result.getExpiryDate().toString();
            }
            // Runs even when no field was filled, to keep the button in step.
            checkNextStepState();
        }
    }

    /**
     * Presenter callback for a photo upload; it updates the side chosen by the last tap on a
     * photo.
     */
    @Override
    public void onUploadFile(boolean success, String url) {
        //上传成功
        dismissLoading();
        LogUtils.e("onUploadFile", "url = " + url);
        if (!success) {// on failure url carries the error text, not an address
            Toast(url);
            return;
        }
        // The URL is stored before the image loads, so checkNextStepState sees the photo as done
        // even if the image fails to show.
        if (cardPhotoPosition == CARD_PHOTO_FRONT) {//正面
            frontImageUrl = url;
            tvUploadFront.setVisibility(View.GONE);
            ImageLoadUtils.loadImageFile(ivPhotoFront, frontImageUrl, "hskp",
                    Utils.dp2px(8), R.drawable.inja_card_photo_front);
            // Hong Kong/Macau and Taiwan passes start a server-side OCR on the uploaded URL, with
            // a template key per type and side; the result comes back in onPassCardOcrSuccess.
            if (selectCardType != null && "GA_PASS".equals(selectCardType.getValue())) {
                startPassCardOcr(url, "hk_mc_passport_front");
            } else if (selectCardType != null && "TW_PASS".equals(selectCardType.getValue())) {
                startPassCardOcr(url, "tw_passport_front");
            }
        } else {//反面
            backImageUrl = url;
            tvUploadBack.setVisibility(View.GONE);
            ImageLoadUtils.loadImageFile(ivPhotoBack, backImageUrl, "hskp",
                    Utils.dp2px(8), R.drawable.inja_card_photo_back);
            if (selectCardType != null && "GA_PASS".equals(selectCardType.getValue())) {
                startPassCardOcr(url, "hk_mc_passport_back");
            } else if (selectCardType != null && "TW_PASS".equals(selectCardType.getValue())) {
                startPassCardOcr(url, "tw_passport_back");
            }
        }
        // The new URL may complete the form.
        checkNextStepState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // APM tracing brackets super.onCreate, so the trace covers the base class setup as well.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    public void onUpdateKeyValue(boolean success, String key, String lastUpdateDate, String error) {

    }

    @Override
    public void submitVerifyMethodSuccess(InjaCompanyVerifyStatus status) {

    }

    @Override
    public void submitVerifyMethodError(String error) {

    }

    @Override
    public void qccSuccess(InjaCompanyVerifyStatus status) {

    }

    @Override
    public void qccError(InjaCompanyVerifyStatus status) {

    }

    @Override
    public void qccError(String error) {

    }

    @Override
    public void submitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus status) {

    }

    @Override
    public void submitCompanyVerifyInfoError(String error) {

    }

    @Override
    public void submitQualificationCodeSuccess(InjaCompanyVerifyStatus status) {

    }

    @Override
    public void submitQualificationCodeError(String error) {

    }

    /**
     * Presenter used by getPresenter for card types, uploads and submissions.
     */
    @Override
    protected PersonVerifyActivityPresenter createPresenter() {
        return new PersonVerifyActivityPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 如果接口访问失败弹出错误提示
     */
    private void toastError(Response response) {
        // Prefers the server's message and falls back to a generic verification error when it is
        // empty.
        if (!StringUtils.isEmpty(response.getMessage())) {//如果err信息不为空，就提示
            Toast(response.getMessage());
        } else {
            Toast(Utils.getString(R.string.inja_verify_error));
        }
    }

    /**
     * An empty or null time shows the placeholder label instead of a blank field.
     */
    private void setIssueTime(String time) {
        if (StringUtils.isEmpty(time)) {
            tvIssueDate.setText(Utils.getString(R.string.inja_date_issue));
        } else {
            tvIssueDate.setText(time);
        }
    }

    /**
     * Same placeholder behaviour as setIssueTime, for the expiration date.
     */
    private void setExpirationTime(String time) {
        if (StringUtils.isEmpty(time)) {
            tvExpirationDate.setText(Utils.getString(R.string.inja_expiration_date));
        } else {
            tvExpirationDate.setText(time);
        }
    }

    @Override
    protected int setStatusBarView() {
        // Status bar placeholder view id passed to the base class.
        return R.id.status_bar_view;
    }

    @Override
    protected IBaseVerifyActivity createView() {
        // This activity is its own view for the presenter callbacks.
        return this;
    }

    @Override
    protected void onRestart() {
        // Same APM begin/end bracketing as onCreate, applied to each lifecycle step.
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
