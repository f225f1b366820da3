/*
 * Shows a user's profile (avatar, nickname, gender, phone, birthday) from the UserInfo and
 * TenantUserInfo list passed in the launch intent, and lets the user edit each item. Some edits go
 * to other screens started for a result (camera, gallery, crop, value editors), and their answers
 * come back through onActivityResult. Others go to the presenter, whose onUploadFile and
 * onUpdateKeyValue callbacks write the confirmed value into userInfo and redraw the views. The
 * avatar path runs camera or gallery, then ClipPictureActivity writing headClipFile, then upload,
 * then an imageUrl update. Every accepted change sets userInfoChangeFlag, and only then does
 * pressing back hand userInfo and the tenant list to the caller as RESULT_OK.
 */
package com.zennomex.yndt.contacts.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.ClipPictureActivity;
import com.zennomex.baselibrary.bean.Region;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BottomSheetListDialog;
import com.zennomex.baselibrary.widget.datepicker.CustomDatePicker;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.presenter.MineActivityPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * @Description : 我的页面
 */
public class MineActivity extends BaseActivity<MineActivityPresenter, IMineActivity> implements IMineActivity {

    /**
     * Extra keys used by the launch intent, by the result returned on back press, and by the
     * request code 1 result read in onActivityResult.
     */
    public static final String USER_INFO = "userInfo";
    public static final String TENANT_USER_INFOS = "tenant_user_infos";
    /**
     * Current time as "yyyy-MM-dd HH:mm", set once when the date picker is built; it is both the
     * picker's upper bound and the time it opens on.
     */
    private String now;

    private UserInfo userInfo;
    private ArrayList<TenantUserInfo> tenantUserInfos;

    // 头像
    @BindView(R2.id.yndt_iv_avatar)
    ImageView ivAvatar;

    @BindView(R2.id.yndt_tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.yndt_tv_gender)
    TextView tvGender;
    @BindView(R2.id.yndt_tv_phone)
    TextView tvPhone;

    @BindView(R2.id.yndt_tv_birthday)
    TextView tvBirthday;
    // 头像选择界面
    BottomSheetListDialog bottomSheetListAvatar;
    private BottomSheetListDialog bottomSheetListGender;

    private CustomDatePicker customDatePicker;
    /**
     * Other request codes are written as literals below: 4 for cropping, 5 for the gallery.
     */
    private final int TAKE_PHOTO_REQUEST_CODE = 3;

    /**
     * Where the camera app is told to save the photo; it always points at headIconFile.
     */
    private Uri imageUri;

    // 头像图片所在目录
    private String HEAD_ICON_DIC;
    private final String IMAGE_TYPE = "image/*";
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Both stay null until initHeadIconFile runs on the first camera or gallery request;
     * headIconFile receives the camera photo, headClipFile receives the cropped image that gets
     * uploaded.
     */
    private File headIconFile = null, headClipFile = null;
    private String headFileNameStr = "headIcon.jpg", clipFileNameStr = "clipIcon.jpg";

    /**
     * Set by every accepted change; onBackPressedSupport sets a result only when this is true.
     */
    private boolean userInfoChangeFlag = false;

    /**
     * The fragment starts this screen with request code 1, so its own onActivityResult receives
     * whatever onBackPressedSupport sets.
     */
    public static void startActivity(Fragment fragment, UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfos) {
        Intent intent = new Intent(fragment.getActivity(), MineActivity.class);
        intent.putExtra(USER_INFO, userInfo);
        intent.putParcelableArrayListExtra(TENANT_USER_INFOS, tenantUserInfos);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // getExternalCacheDir() is joined as a string, giving a headIcon folder under the app's
        // external cache; initHeadIconFile needs this set first.
        HEAD_ICON_DIC = getExternalCacheDir() + File.separator + "headIcon";
        readIntent(getIntent());
        init();
    }

    /**
     * The first File only names the folder so it can be created; the field is then replaced by the
     * photo file inside that folder.
     */
    private void initHeadIconFile() {
        headIconFile = new File(HEAD_ICON_DIC);
        if (!headIconFile.exists())
            headIconFile.mkdirs();
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        headClipFile = new File(HEAD_ICON_DIC, clipFileNameStr);
    }

    private void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra(USER_INFO);
        tenantUserInfos = intent.getParcelableArrayListExtra(TENANT_USER_INFOS);
    }

    /**
     * With no userInfo the views stay empty. Region is requested only when both country id and
     * region id are non-empty.
     */
    private void init() {
        if (userInfo == null) return;
        setUserInfo();
        if (StringUtils.isEmpty(userInfo.getRegionId()) || StringUtils.isEmpty(userInfo.getCountryId()))
            return;
        getPresenter().getRegion(userInfo.getCountryId(), userInfo.getRegionId());
    }

    /**
     * Gender "1" shows the male label and "0" the female label; any other value leaves the text
     * unchanged, as does a null phone. Called after every update, so it redraws all fields from
     * userInfo.
     */
    private void setUserInfo() {
        ImageLoadUtils.loadImage(ivAvatar, userInfo.getImageUrl(), "public", R.drawable.base_default_icon);
        tvNickName.setText(userInfo.getNickName());
        if ("1".equals(userInfo.getGender()))
            tvGender.setText(Utils.getString(R.string.base_male));
        else if ("0".equals(userInfo.getGender()))
            tvGender.setText(Utils.getString(R.string.base_female));
        if (userInfo.getPhone() != null) tvPhone.setText(userInfo.getPhone());
        tvBirthday.setText(userInfo.getBirthday());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 replaces the tenant list with the one returned under TENANT_USER_INFOS.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            tenantUserInfos = data.getParcelableArrayListExtra(TENANT_USER_INFOS);
            userInfoChangeFlag = true;
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Code 2 returns a key and newValue pair that is written into userInfo locally,
            // without going through the presenter.
            String key = data.getStringExtra("key");
            String newValue = data.getStringExtra("newValue");
            updateKeyValue(key, newValue);
            userInfoChangeFlag = true;
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // The camera has written the photo into headIconFile, so that path goes on to
            // cropping.
            clipPhotoBySelf(headIconFile.getAbsolutePath());
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // The crop screen has written headClipFile, so it can now be uploaded.
            uploadImage();
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null) {
                // The gallery answers with a Uri; GetImagePath turns it into a file path, and
                // cropping starts only when a non-empty path comes back.
                String path = "";
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    path = GetImagePath.getPath(this, imageUri);
                }
                if (path != null && path.length() > 0) {
                    clipPhotoBySelf(path);
                }
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // Code 6 carries a chosen region id and its display name, both stored in userInfo.
            String regionId = data.getStringExtra("regionId");
            String region = data.getStringExtra("region");
            userInfo.setRegionId(regionId);
            userInfo.setRegionPathName(region);
            userInfoChangeFlag = true;
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            // Code 7 reads the list under the literal key "tenantUserInfos", not TENANT_USER_INFOS
            // as code 1 does.
            tenantUserInfos = data.getParcelableArrayListExtra("tenantUserInfos");
            userInfoChangeFlag = true;
        }

    }

    /**
     * The loading view stays up until onUploadFile reports failure or onUpdateKeyValue answers for
     * the new imageUrl.
     */
    private void uploadImage() {
        showLoading();
        getPresenter().uploadFile(headClipFile.getAbsolutePath());
    }

    /**
     * 裁剪剪切的图片
     */

    protected void clipPhotoBySelf(String path) {
        LogUtils.e(TAG, "" + path + "=");
        // ClipPictureActivity reads the source from image_path_original and writes into
        // headClipFile; its result arrives as request code 4, which starts the upload.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image_path_original", path);
        intent.putExtra("image_path_after_crop", headClipFile.getAbsolutePath());
        startActivityForResult(intent, 4);
    }

    /**
     * Writes one field into userInfo through setKeyValue, then redraws all profile views.
     */
    private void updateKeyValue(String key, String newValue) {
        userInfo.setKeyValue(key, newValue);
        setUserInfo();
    }

    @OnClick((R2.id.yndt_rlt_avatar))
    void onAvatarClick() {
        // Built once and reused; item 0 is take picture and item 1 is album, the order the
        // listener below relies on.
        if (bottomSheetListAvatar == null) {
            String[] items = new String[]{Utils.getString(R.string.base_take_picture), Utils.getString(R.string.base_from_album)};
            bottomSheetListAvatar = new BottomSheetListDialog(this, items, onItemAvatarClickListener);
        }
        bottomSheetListAvatar.show();
    }

    private AdapterView.OnItemClickListener onItemAvatarClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bottomSheetListAvatar.dismiss();
            if (position == 0) {
                onTakePicture();
            } else if (position == 1) {
                onAlbum();
            }
        }
    };

    private void onTakePicture() {
        // Permission request codes 1 and 2 are separate from activity request codes;
        // onRequestPermissionsResult uses them to resume the right action.
        if (hasPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)) {
            openCamera();
        } else {
            requestPermissions(1, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA});
        }
    }

    private void onAlbum() {
        if (hasPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)) {
            openAlbum();
        } else {
            requestPermissions(2, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA});
        }
    }

    private void openCamera() {
        // Creates the folder and file paths on first use.
        if (headIconFile == null)
            initHeadIconFile();

        // When external storage is not mounted, nothing is opened.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Up to API 23 a plain file Uri is given to the camera app; newer versions get a
            // FileProvider Uri with authority packageName + ".provider", and the read grant flag
            // lets the camera app use it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(headIconFile);
            } else {
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", headIconFile);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    private void openAlbum() {
        if (headIconFile == null)
            initHeadIconFile();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(IMAGE_TYPE);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions are checked again by name instead of reading grantResults; when any is still
        // missing, nothing is opened.
        if (requestCode == 1 && hasPermissions(permissions)) {
            openCamera();
        } else if (requestCode == 2 && hasPermissions(permissions)) {
            openAlbum();
        }
    }

    @OnClick(R2.id.yndt_rlt_nick_name)
    void onRltNickNameClick() {
        if (userInfo == null) return;
        // The editor is opened with the key "nickName" and the current value.
        ValueUpdateActivity.startActivity(this, "nickName", userInfo.getNickName());
    }

    @OnClick((R2.id.yndt_rlt_gender))
    void onGenderClick() {
        if (bottomSheetListGender == null) {
            String[] items = new String[]{Utils.getString(R.string.base_male), Utils.getString(R.string.base_female)};
            bottomSheetListGender = new BottomSheetListDialog(this, items, this::onGenderItemClick);
        }
        bottomSheetListGender.show();
    }

    /**
     * Position 0 (male) sends "1" and any other position sends "0", the same codes setUserInfo
     * reads. The label changes only after onUpdateKeyValue confirms.
     */
    public void onGenderItemClick(AdapterView<?> parent, View view, int position, long id) {
        bottomSheetListGender.dismiss();
        showLoading();
        if (position == 0) {
            getPresenter().updateKeyValue("gender", "1");
        } else {
            getPresenter().updateKeyValue("gender", "0");
        }
    }

    @OnClick((R2.id.yndt_rlt_birthday))
    void onBirthdayClick() {
        if (customDatePicker == null) {
            initDatePicker();
        }
        // The picker opens on now; when the stored birthday passes Utils.matchDate, that date is
        // selected instead.
        customDatePicker.show(now);
        if (userInfo != null && userInfo.getBirthday() != null && Utils.matchDate(userInfo.getBirthday()))
            customDatePicker.setSelectedTime(userInfo.getBirthday());
    }

    private void initDatePicker() {
        // The range runs from 1900-01-01 00:00 to the moment the picker is first built. now is not
        // refreshed later, so that upper bound stays fixed while the activity lives.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e(TAG, time);
                // The picker returns date and time joined by a space, and only the date part is
                // sent: "1990-05-20 00:00" becomes "1990-05-20".
                getPresenter().updateKeyValue("birthday", time.split(" ")[0]);
                showLoading();
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    @Override
    public void onBackPressedSupport() {
        // With no change recorded, no result is set and the caller sees the default cancelled
        // result.
        if(userInfoChangeFlag) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(TENANT_USER_INFOS, tenantUserInfos);
            intent.putExtra(USER_INFO, userInfo);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressedSupport();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_mine;
    }

    @Override
    protected MineActivityPresenter createPresenter() {
        return new MineActivityPresenter();
    }

    @Override
    public void onUploadFile(boolean success, String imageUrl) {
        if (success) {
            getPresenter().updateKeyValue("imageUrl", imageUrl);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onUpdateKeyValue(boolean success, String key, String value, String message) {
        dismissLoading();
        if (success) {
            userInfoChangeFlag = true;
            updateKeyValue(key, value);
        } else {
            Toast(message);
        }
    }

    @Override
    public void onRegion(boolean success,  Region region) {
    }

    /**
     * Returns the first tenant whose getMasterOrganization() equals 1, or null when none does.
     */
    private TenantUserInfo getMasterTenantUserInfo(ArrayList<TenantUserInfo> tenantUserInfos) {
        for (TenantUserInfo tenantUserInfo : tenantUserInfos) {
            if (tenantUserInfo.getMasterOrganization() == 1)
                return tenantUserInfo;
        }
        return null;
    }

    @Override
    protected IMineActivity createView() {
        return this;
    }

}
