/*
 * Lets the signed-in user view and edit their profile. It fills the form from the presenter's
 * UserInfo, tracks edits in fields, and sends them through UserInfoPresenter when save is pressed.
 * An avatar change runs the camera or gallery, then Luban compression into a cache folder, then
 * upload, then an avatar update, with each step continued from a presenter callback. The country
 * comes back from a picker activity and resets the region, which is then chosen in an area dialog.
 * The real-name verification label is refreshed on resume and after the network call, and tapping
 * it opens a screen chosen by that status.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.InjaCountrySelectActivity;
import com.zennomex.baselibrary.bean.InjaArea;
import com.zennomex.baselibrary.bean.InjaCountry;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.dto.UserInfoReq;
import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaAreaSelectDialg;
import com.zennomex.baselibrary.widget.InjaListClickDialog;
import com.zennomex.baselibrary.widget.InjaListSelectDialog;
import com.zennomex.baselibrary.widget.RoundAngleImageView;
import com.zennomex.baselibrary.widget.datepicker.CustomDatePicker;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.UserInfoPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改用户信息页面
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter, IUserInfoActivity> implements IUserInfoActivity {
    @BindView(R2.id.iv_head_image)//头像
    RoundAngleImageView iv_head_image;
    @BindView(R2.id.edit_name)//名字
    EditText edit_name;
    @BindView(R2.id.tv_email)//邮箱
    TextView tv_email;
    @BindView(R2.id.tv_gender)//性别
    TextView tv_gender;
    @BindView(R2.id.edit_address)//地址
    EditText edit_address;
    @BindView(R2.id.tv_verify_by_name)//实名认证
    TextView tv_verify_by_name;
    @BindView(R2.id.tv_login_account)//登录账号
    TextView tv_login_account;
    @BindView(R2.id.btn_save)
    Button btn_save;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_birthday_content)
    TextView tv_birthday_content;
    @BindView(R2.id.tv_country_sign_in)
    TextView tvCountrySignIn;
    @BindView(R2.id.tv_provinces)
    TextView tvProvinces;
    /**
     * Compared with the stored country name when the form is first filled, to decide whether the
     * province row is enabled; a country picked later is tested by its country code instead.
     */
    private static final String chinaName = "\u4e2d\u56fd";
    /**
     * Folder under the external cache where the camera writes its shot and where Luban writes
     * compressed images; initCardFile creates it.
     */
    private String PHOTO_FRONT_DIC = Utils.getExternalCacheDir() + File.separator + "headPhoto";
    private String userName;
    /**
     * Latest real-name verification record; until the cache or network supplies one it is null,
     * and the label then reads as not verified.
     */
    private InjaSavePersonVerifyResponse mInjaPersonVerifyInfo;
    private InjaListClickDialog selectPhotoDialog;
    /**
     * Codes 3 and 4 tag the camera and gallery activity results. The 0x1001 and 0x1002 codes tag
     * the matching permission requests, and 0x1003 tags the country picker result.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    private static final int SELECT_PHOTO_REQUEST_CODE = 4;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x1001;
    private static final int REQUEST_CODE_SELECT_PIC = 0x1002;
    private static final int REQUEST_CODE_SELECT_COUNTRY = 0x1003;
    /**
     * Target file the camera writes to; it is only usable after initCardFile has run, which
     * onBindView does at its end.
     */
    private File headPhotoFile = null;
    private Uri imageUri;
    private String headPhotoStr = "headPhoto.png";
    /**
     * 3 marks no gender chosen: it is the default when the profile has none and is sent as null on
     * save. Otherwise it holds the value saved back as a string, e.g. 1, which is shown as male.
     */
    private int gender = 3;
    private UserInfo userInfo;
    private String headImageUrl;
    private String address;
    private String birthday;
    private CustomDatePicker customDatePicker;
    private String countryId;
    private String countryName;
    private String regionId;
    private InjaArea area;
    private String regionPathName;
    private InjaAreaSelectDialg injaAreaSelectDialg;
    private InjaCountry country;
    /**
     * Current time in yyyy-MM-dd HH:mm, set when the date picker is first built and used as its
     * starting point when no birthday is known.
     */
    private String now;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_user_info;
    }

    /**
     * Fills the form from the presenter's UserInfo and copies each value into the fields that
     * saveClick sends, so an untouched field is sent back unchanged.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // 先刷新界面
        refreshPersonVerifyInfo();
        // 然后获取数据，获取成功后刷新实名认证状态
        getPresenter().getPersonVerifyInfoFromNet();
        // getUser may return null; the form then stays empty and saveClick sends nothing.
        userInfo = getPresenter().getUser();
        if (userInfo != null) {
            ImageLoadUtils.loadImage(iv_head_image, userInfo.getImageUrl(), R.drawable.inja_mine_default_head);
            edit_name.setText(userInfo.getNickName());
            tv_email.setText((StringUtils.isEmpty(userInfo.getEmail())) ? getString(R.string.inja_no_bind) : userInfo.getEmail());
            if (!StringUtils.isEmpty(userInfo.getGender())) {
                tv_gender.setText(getString(("1".equals(userInfo.getGender())) ? R.string.base_male : R.string.base_female));
            }
            edit_address.setText(userInfo.getAddressDetail());
            tv_login_account.setText(userInfo.getLoginName());
            tv_phone.setText(userInfo.getPhone());
            // An empty gender string is parsed as 3, the no-gender marker.
            gender = Integer.parseInt((StringUtils.isEmpty(userInfo.getGender())) ? "3" : userInfo.getGender());
            headImageUrl = userInfo.getImageUrl();
            userName = userInfo.getNickName();
            address = userInfo.getAddressDetail();
            birthday = userInfo.getBirthday();
            tv_birthday_content.setText(userInfo.getBirthday());

            countryId = userInfo.getCountryId();
            countryName = userInfo.getCountryName();
            tvCountrySignIn.setText(userInfo.getCountryName());
            regionId = userInfo.getRegionId();
            regionPathName = userInfo.getRegionPathName();
            tvProvinces.setText(userInfo.getRegionPathName());
            // The province row is enabled only when the stored country name equals chinaName;
            // otherwise the hint says no entry is needed.
            if (chinaName.equals(countryName)) {
                tvProvinces.setEnabled(true);
                tvProvinces.setHint(Utils.getString(R.string.inja_please_select));
            } else {
                tvProvinces.setEnabled(false);
                tvProvinces.setHint(Utils.getString(R.string.inja_not_need_fill_in));
            }
        }
        // Runs last so that the head photo folder exists, and headPhotoFile points at the file
        // inside it, before any camera launch.
        initCardFile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the verification record from the presenter's cache each time the screen returns to
        // the front, so a status changed on a verification screen shows without waiting for the
        // network.
        mInjaPersonVerifyInfo = getPresenter().getPersonVerifyInfoFromCache();
        refreshPersonVerifyInfo();
    }

    /**
     * Maps the record's authStatus to a label. Both fail statuses share one label and both check
     * statuses share another; a null record or any unlisted status falls back to the not-verified
     * text.
     */
    private void refreshPersonVerifyInfo() {
        if (mInjaPersonVerifyInfo != null) {
            if ("SUCCEED".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //已认证
                tv_verify_by_name.setText(getString(R.string.inja_person_verify_success));
            } else if ("FILLING".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //未认证
                tv_verify_by_name.setText(getString(R.string.inja_person_verify_fill_in));
            } else if ("MANUAL_FAIL".equals(mInjaPersonVerifyInfo.getAuthStatus()) || "AUTO_FAIL".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //认证失败
                tv_verify_by_name.setText(getString(R.string.inja_in_review_error));
            } else if ("AUTO_CHECK".equals(mInjaPersonVerifyInfo.getAuthStatus()) || "MANUAL_CHECK".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //审核中
                tv_verify_by_name.setText(Utils.getString(R.string.inja_in_review));
            } else if ("CHANGE".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //已认证可转让
                tv_verify_by_name.setText(getString(R.string.inja_change));
            } else if ("CHANGE_SUCCESS".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //转让完成
                tv_verify_by_name.setText(getString(R.string.inja_change_success));
            } else if ("CHANGE_FAILED".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //实名信息修改失败
                tv_verify_by_name.setText(getString(R.string.inja_change_failed));
            } else if ("SUBMIT_CHANGE".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
                //已提交转让信息
                tv_verify_by_name.setText(getString(R.string.inja_submit_change));
            } else {
                tv_verify_by_name.setText(getString(R.string.inja_no_person_verify));
            }
        } else {
            tv_verify_by_name.setText(getString(R.string.inja_no_person_verify));
        }
    }

    @OnTextChanged(value = R2.id.edit_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable editable) {
        // Keeps userName in step with the field; saveState then enables save only while it is
        // non-empty.
        userName = editable.toString();
        saveState();
    }

    @OnTextChanged(value = R2.id.edit_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAddressChanged(Editable editable) {
        // Only stores the address; whether the save button is enabled depends on the name alone.
        address = editable.toString();
        saveState();
    }

    /**
     * 控制确定按钮状态
     */
    private void saveState() {
        // Only the nickname gates saving: a blank name with a new birthday still leaves the button
        // disabled.
        if (!StringUtils.isEmpty(userName)) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    @OnClick(R2.id.iv_head_image)
    public void headImageClick() {
        // Position 0 is the take-picture entry and any other position is the album entry, matching
        // the order of items built in showSelectPhotoDialog.
        selectPhoto(position -> {
            if (position == 0) {
                takePhoto();
            } else {
                selectPhotoFromAlbum();
            }
        });
    }

    private void initDatePicker() {
        // Locale.CHINA fixes the digits and separators so the string keeps the yyyy-MM-dd HH:mm
        // form the picker is given.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns a date and time, and only the first 10 characters are kept.
                // For example, 1990-05-12 00:00 becomes 1990-05-12, the 10-character form that
                // selectBirthday later checks for.
                if (!StringUtils.isEmpty(time) && time.length() > 10) {
                    time = time.substring(0, 10);
                }
                tv_birthday_content.setText(time);
                birthday = time;
                saveState();
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.setPageColor(R.color.inja_main_color);
    }

    @OnClick({R2.id.ll_birthday, R2.id.tv_birthday_content})
    public void selectBirthday() {
        // The picker is built on the first tap and reused after that, so now keeps the time of
        // that first tap.
        if (customDatePicker == null) {
            initDatePicker();
        }
        // With no user or no birthday, the picker opens at now. A 10-character birthday opens and
        // preselects that day at midnight. A birthday of any other length opens nothing.
        if (userInfo == null || StringUtils.isEmpty(birthday)) {
            customDatePicker.show(now, false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.base_birthday)));
        } else if (birthday.length() == 10) {
            customDatePicker.show(birthday + " 00:00", false, String.format(Utils.getString(R.string.inja_select_data_start), Utils.getString(R.string.base_birthday)));
            customDatePicker.setSelectedTime(birthday + " 00:00");
        }
    }

    private void showSelectPhotoDialog(OnItemClickListener onItemClickListener) {
        // The dialog and its listener are built on the first call only; later calls reuse it, and
        // the listener given first stays in force.
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new InjaListClickDialog(Arrays.asList(Utils.getString(R.string.base_take_picture),
                    Utils.getString(R.string.inja_upload_photo)), position -> onItemClickListener.onItemClick(position));
        }
        // Skips showing when the dialog is already visible.
        if (!selectPhotoDialog.isShow()) {
            selectPhotoDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Dismisses a visible dialog and drops the reference, so a later showSelectPhotoDialog call
     * would build a fresh one.
     */
    private void destroySelectPhotoDialog() {
        if (selectPhotoDialog != null && selectPhotoDialog.isShow()) {
            selectPhotoDialog.dismiss();
        }
        selectPhotoDialog = null;
    }

    protected void selectPhoto(OnItemClickListener onItemClickListener) {
        showSelectPhotoDialog(onItemClickListener);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected IUserInfoActivity createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Camera results carry no data: the shot is read from headPhotoFile, the file openCamera
        // passed in EXTRA_OUTPUT.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {  //拍照
            ctlPhoto(headPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) { //相册
            if (result != null) {
                Uri uri = result.getData();
                if (uri != null) {
                    // GetImagePath turns the gallery Uri into a file path before compression;
                    // ctlPhoto(String) ignores a null or empty path.
                    ctlPhoto(GetImagePath.getPath(this, uri));
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_COUNTRY && resultCode == 8192 && result != null && result.getParcelableExtra("COUNTRY") != null) {
            // Accepted only when the picker returned result code 8192 with a COUNTRY extra; any
            // other outcome leaves country and region untouched.
            this.country = result.getParcelableExtra("COUNTRY");
            setCountryTxt();
            saveState();
        }
    }

    /**
     * Copies the picked country into the fields sent on save and clears the region, since it was
     * chosen under the previous country. The province row is enabled only when the country code is
     * CN, and its text is emptied in both cases.
     */
    private void setCountryTxt() {
        if (country != null) {
            countryId = String.valueOf(country.getCountryId());
            countryName = country.getCountryName();
            tvCountrySignIn.setText(country.getCountryName());
            regionId = null;
            regionPathName = null;
            if ("CN".equals(country.getCountryCode())) {
                tvProvinces.setEnabled(true);
                tvProvinces.setText("");
                tvProvinces.setHint(Utils.getString(R.string.inja_please_select));
            } else {
                tvProvinces.setEnabled(false);
                tvProvinces.setText("");
                tvProvinces.setHint(Utils.getString(R.string.inja_not_need_fill_in));
            }
        }
    }

    private void ctlPhoto(File file) {
        if (file != null && file.exists()) {
            // Compresses the camera file with Luban into PHOTO_FRONT_DIC; ignoreBy(300) sets the
            // size, in KB, under which Luban leaves the image as it is. A file that does not exist
            // is skipped without feedback.
            Luban.with(this).setTargetDir(PHOTO_FRONT_DIC).ignoreBy(300).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File compressedFile) {
                    showPhoto(compressedFile);
                }

                @Override
                public void onError(Throwable e) {
                    // A compression error is only logged; no loading indicator is showing yet,
                    // because showLoading runs in showPhoto.
                    LogUtils.e("error", e.toString());
                }
            }).launch();
        }
    }

    /**
     * Same compression as the File overload, for a gallery path; a null or empty path does
     * nothing.
     */
    private void ctlPhoto(String path) {
        if (path != null && path.length() > 0) {
            Luban.with(this).setTargetDir(PHOTO_FRONT_DIC).ignoreBy(300).load(path).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File compressedFile) {
                    showPhoto(compressedFile);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("error", e.toString());
                }
            }).launch();
        }
    }

    private void showPhoto(File file) {
        LogUtils.e("showPhoto", "file path = " + file.getAbsolutePath());
        // The indicator opened here closes in onUploadFile when the upload fails, or in
        // onUpdateAvatar after the avatar update.
        showLoading();
        getPresenter().uploadFile(file.getAbsolutePath());
    }

    private void initCardFile() {
        // First points at the folder so it can be created, then is reassigned to the headPhoto.png
        // file inside it; the camera creates the file itself.
        headPhotoFile = new File(PHOTO_FRONT_DIC);
        if (!headPhotoFile.exists()) {
            headPhotoFile.mkdirs();
        }
        headPhotoFile = new File(PHOTO_FRONT_DIC, headPhotoStr);
    }

    /**
     * 判断是否有sd卡，有则跳转去拍照
     */
    private void openCamera() {
        // Does nothing when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Up to API 23 a plain file Uri is passed. Newer versions need a content Uri from
            // FileProvider, whose authority (package name plus .provider) must match a provider
            // declared for the app.
            if (Build.VERSION.SDK_INT <= 23) {
                imageUri = Uri.fromFile(headPhotoFile);
            } else {
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", headPhotoFile);
            }
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentCamera, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    protected void takePhoto() {
        // When any of the three permissions is missing they are requested, and
        // onRequestPermissionsResult opens the camera once the grant arrives.
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            requestPermissions(REQUEST_CODE_TAKE_PHOTO, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        }
    }

    private final String IMAGE_TYPE = "image/*";

    /**
     * 判断是否有sd卡，有则跳转去相册选择
     */
    private void openAlbum() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            albumIntent.setType(IMAGE_TYPE);
            // 只选择图片
            albumIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            albumIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The result returns under SELECT_PHOTO_REQUEST_CODE, with the chosen image's Uri in
            // the result data.
            startActivityForResult(Intent.createChooser(albumIntent, "Select Picture"), SELECT_PHOTO_REQUEST_CODE);
        }
    }

    protected void selectPhotoFromAlbum() {
        // Checks the same three permissions as takePhoto, camera included, before opening the
        // album.
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openAlbum();
        } else {
            requestPermissions(REQUEST_CODE_SELECT_PIC, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dispatches on the permission request code and goes on only if hasPermissions accepts the
        // returned permissions; otherwise nothing happens.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && hasPermissions(permissions)) {
            openCamera();
        } else if (requestCode == REQUEST_CODE_SELECT_PIC && hasPermissions(permissions)) {
            openAlbum();
        }
    }

    @OnClick({R2.id.ll_perion_verify, R2.id.tv_verify_by_name, R2.id.tv_content})
    public void verifyByName() {
        // Routes by verification status. No record opens the verification form blank; SUCCEED and
        // CHANGE_SUCCESS open the success screen; FILLING and SUBMIT_CHANGE reopen the form with
        // the record; any other status opens the result screen.
        if (mInjaPersonVerifyInfo == null) {
            Intent intent = new Intent(this, PersonVerifyActivity.class);
            startActivity(intent);
        } else if ("SUCCEED".equals(mInjaPersonVerifyInfo.getAuthStatus()) || "CHANGE_SUCCESS".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
            // 认证成功
            Intent intent = new Intent(this, PersonVerifySuccessActivity.class);
            intent.putExtra("INTENT_VERIFY_INFO", mInjaPersonVerifyInfo);
            startActivity(intent);
        } else if ("FILLING".equals(mInjaPersonVerifyInfo.getAuthStatus()) || "SUBMIT_CHANGE".equals(mInjaPersonVerifyInfo.getAuthStatus())) {
            // 实名认证信息填写界面
            Intent intent = new Intent(this, PersonVerifyActivity.class);
            intent.putExtra("INTENT_VERIFY_INFO", mInjaPersonVerifyInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PersonVerifyResultActivity.class);
            intent.putExtra("INTENT_VERIFY_INFO", mInjaPersonVerifyInfo);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.tv_gender)
    public void genderClick() {
        // The presenter builds the dialog's list from the current gender. The chosen position
        // becomes the new gender: 0 is shown as female and any other position as male, e.g.
        // position 1 is later saved as 1.
        new InjaListSelectDialog(getPresenter().getGender(gender), getString(R.string.base_gender), selectedPosition -> {
            gender = selectedPosition;
            if (gender == 0) {
                tv_gender.setText(getString(R.string.base_female));
            } else {
                tv_gender.setText(getString(R.string.base_male));
            }
        }).show(getSupportFragmentManager());
    }

    @OnClick(R2.id.btn_save)
    public void saveClick() {
        // Nothing is sent when no user was loaded. Gender 3 is sent as null, and any other gender
        // is sent as its string, e.g. 1 becomes 1.
        if (userInfo != null) {
            getPresenter().updateBaseUserinfo(userName, (3 == gender) ? null : (gender + ""), countryId, regionId, address, birthday);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroySelectPhotoDialog();
    }

    @Override
    public void onUploadFile(boolean success, String url) {
        LogUtils.e("onUploadFile", "url = " + url);
        // On success, the uploaded URL goes to updateAvatar and the loading indicator stays up
        // until onUpdateAvatar; on failure it is closed here.
        if (success) {
            headImageUrl = url;
            getPresenter().updateAvatar(headImageUrl);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onPersonVerifyInfo(InjaSavePersonVerifyResponse injaSavePersonVerifyResponse) {
        // The network result replaces the cached record and the label is refreshed at once.
        this.mInjaPersonVerifyInfo = injaSavePersonVerifyResponse;
        refreshPersonVerifyInfo();
    }

    @Override
    public void onUpdateUserInfo(boolean success, UserInfoReq data) {
        // Copies the values just sent into userInfo; gender is copied only when one was chosen, so
        // 3 is never stored by this path. The screen then refreshes its views, shows a toast and
        // finishes, and the updated object is handed to the presenter.
        if (success) {
            userInfo.setNickName(userName);
            if (3 != gender) {
                userInfo.setGender(gender + "");
            }
            userInfo.setAddressDetail(address);
            userInfo.setBirthday(birthday);
            userInfo.setCountryId(countryId);
            userInfo.setCountryName(countryName);
            userInfo.setRegionId(regionId);
            userInfo.setRegionPathName(regionPathName);
            setUserInfo();
            Toast(getString(R.string.base_save_success));
            finish();
            getPresenter().updateUserInfo(userInfo);
        }
    }

    @Override
    public void onUpdateKeyValue(boolean success, String key, String value, String signature) {
        // Takes the image URL from the returned value, reloads the head image and passes the
        // updated user to the presenter.
        if (success) {
            userInfo.setImageUrl(value);
            ImageLoadUtils.loadImage(iv_head_image, userInfo.getImageUrl(), R.drawable.inja_mine_default_head);
            getPresenter().updateUserInfo(userInfo);
        }
    }

    @Override
    public void onUpdateAvatar(boolean success, String url) {
        // On success the new URL is stored, passed to the presenter and shown; the loading
        // indicator is closed either way.
        if (success) {
            userInfo.setImageUrl(url);
            getPresenter().updateUserInfo(userInfo);
            ImageLoadUtils.loadImage(iv_head_image, userInfo.getImageUrl(), R.drawable.inja_mine_default_head);
        }
        dismissLoading();
    }

    private void setUserInfo() {
        // Refreshes only name, gender, address and birthday from userInfo; the country and region
        // views keep what they show.
        edit_name.setText(userInfo.getNickName());
        if (!StringUtils.isEmpty(userInfo.getGender())) {
            tv_gender.setText(getString(("1".equals(userInfo.getGender())) ? R.string.base_male : R.string.base_female));
        }
        edit_address.setText(userInfo.getAddressDetail());
        tv_birthday_content.setText(userInfo.getBirthday());
    }

    @OnClick({R2.id.ll_phone, R2.id.tv_phone})
    public void modifyPhone() {
        // Does nothing until a user is loaded. The phone is passed without its international code,
        // which goes in its own extra, and intent_is_email is false here and true in modifyEmail.
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ModifyAccountActivity.class);
        intent.putExtra("intent_phone", userInfo.getPhoneWithoutTelCode());
        intent.putExtra("intent_international_tel_code", userInfo.getInternationalTelCode());
        intent.putExtra("intent_email", userInfo.getEmail());
        intent.putExtra("intent_is_email", false);
        startActivity(intent);
    }

    @OnClick({R2.id.ll_email, R2.id.tv_email})
    public void modifyEmail() {
        if (userInfo == null) {
            return;
        }
        // With an email set, the account screen opens in email mode; with none, the bind-email
        // screen opens instead.
        if (!StringUtils.isEmpty(userInfo.getEmail())) {
            Intent intent = new Intent(this, ModifyAccountActivity.class);
            intent.putExtra("intent_phone", userInfo.getPhone());
            intent.putExtra("intent_international_tel_code", userInfo.getInternationalTelCode());
            intent.putExtra("intent_email", userInfo.getEmail());
            intent.putExtra("intent_is_email", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, BindEmailActivity.class));
        }
    }

    @OnClick({R2.id.ll_country_sign_in, R2.id.tv_country_sign_in})
    public void selectCountry() {
        Intent intent = new Intent(this, InjaCountrySelectActivity.class);
        intent.putExtra("TITLE", Utils.getString(R.string.inja_choose_register_country));
        // The chosen country comes back in onActivityResult under REQUEST_CODE_SELECT_COUNTRY.
        startActivityForResult(intent, REQUEST_CODE_SELECT_COUNTRY);
    }

    @OnClick({R2.id.ll_provinces, R2.id.tv_provinces})
    public void selectProvinces() {
        // Region selection needs a country, either picked on this screen or loaded from the
        // profile.
        if (this.country == null && StringUtils.isEmpty(countryId)) {
            return;
        }
        showAreaSelectDialog();
    }

    private void showAreaSelectDialog() {
        // The dialog, and the country id it is built with, are fixed on first use; later taps
        // reuse the same dialog.
        if (injaAreaSelectDialg == null) {
            int id = 0;
            // A countryId that does not parse leaves id at 0, and a country picked on this screen
            // overrides the stored id.
            if (!StringUtils.isEmpty(countryId)) {
                try {
                    id = Integer.parseInt(countryId);
                } catch (Exception e) {
                }
            }
            if (country != null) {
                id = country.getCountryId();
            }
            injaAreaSelectDialg = new InjaAreaSelectDialg(id, (province, city, district, street) -> {
                // The deepest of street or district becomes area and later supplies regionId. With
                // neither, regionId comes from the city, or else the province, or becomes null.
                if (street != null) {
                    area = street;
                } else if (district != null) {
                    area = district;
                } else {
                    area = null;
                    InjaArea deepest = city != null ? city : province;
                    regionId = deepest == null ? null : String.valueOf(deepest.getRegionId());
                }
                // Builds the path text. With all four levels it reads province, city, district,
                // street. With a district but no street, the district is appended once, through
                // area. With only province and city it is those two, and regionId is the city's.
                StringBuilder builder = new StringBuilder();
                if (province != null) {
                    builder.append(province.getRegionName());
                }
                if (city != null) {
                    builder.append(city.getRegionName());
                }
                if (district != null && street != null) {
                    builder.append(district.getRegionName());
                }
                if (area != null) {
                    builder.append(area.getRegionName());
                    regionId = String.valueOf(area.getRegionId());
                }
                // regionPathName is copied into userInfo only after a successful update; saveState
                // still depends on the name alone.
                regionPathName = builder.toString();
                tvProvinces.setText(builder.toString());
                saveState();
            });
        }
        if (!injaAreaSelectDialg.isShow()) {
            injaAreaSelectDialg.show(getSupportFragmentManager());
        }
    }
}
