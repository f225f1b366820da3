/*
 * User profile screen contract; each update callback carries a success flag plus the values
 * involved, and the verification callback delivers the stored personal verification response.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.dto.UserInfoReq;

public interface IUserInfoActivity extends IBaseActivity {

    void onUpdateAvatar(boolean isSuccess, String originPath);

    void onUploadFile(boolean isSuccess, String remoteFileUrl);

    void onUpdateUserInfo(boolean isSuccess, UserInfoReq info);

    void onUpdateKeyValue(boolean isSuccess, String key, String value, String originValue);

    void onPersonVerifyInfo(InjaSavePersonVerifyResponse personVerifyVo);

}
